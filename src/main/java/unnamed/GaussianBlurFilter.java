package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Applies Gaussian blur using a pair of convolution passes. */
public class GaussianBlurFilter extends KernelBlurFilter {

	private ResizeEffect preBlur = new ResizeEffect();
	private boolean fastMode = false;

	public GaussianBlurFilter() {

		this(false, 10);
	}

	public GaussianBlurFilter(int radius) {

		this(false, radius);
	}

	public GaussianBlurFilter(boolean fastMode, int radius) {

		super();
		type = Effect.EffectType.GaussianBlur;
		this.fastMode = fastMode;
		intParams[0] = new IntSetting("Radius", "px", radius, 1, 200);
		// The pre-blur resize uses a fixed setting of 6.
		preBlur.pairParams[0].setValue(6);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap b) {

		int radius = intParams[0].getValue();
		int w = b.getWidth();
		int h = b.getHeight();

		// The fast path is skipped outside fast mode, for small images, or a radius of at least half a
		// side.
		if (fastMode && w >= 64 && h >= 64 && radius < w / 2 && radius < h / 2) {
			// Only the shrunken copy is blurred here, so the plain radius is used rather than
			// 2*radius+1.
			buildKernel(radius);

			// blur a shrunken copy, then scale the result back up to full size
			Bitmap small = preBlur.applyToBitmap(b);

			Bitmap working = super.applyToBitmap(small);
			small.recycle();

			Bitmap result = BitmapUtils.createBlankBitmap(w, h);
			Canvas c = new Canvas(result);
			Paint p = new Paint();
			p.setFilterBitmap(true);
			c.drawBitmap(working, new Rect(0, 0, working.getWidth(), working.getHeight()), new Rect(0, 0, w, h), p);
			working.recycle();
			return result;
		}
		else {
			// For full-size blurring, the kernel length is 2*radius+1, so radius 10 gives 21 taps.
			buildKernel(2 * radius + 1);
			return super.applyToBitmap(b);
		}
	}
}
