package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

public class VignetteFilter extends Effect {
	// centre as fractions of the width and height, and the vignette's RGB colour
	private float centerX = 0.5f;
	private float centerY = 0.5f;
	private int color = 0;

	public VignetteFilter() {
		
		super();
		type = EffectType.Vignette;
		intParams[0] = new IntSetting("Size", "%", 50, 1, 100);
		intParams[1] = new OpacitySetting(75);
	}

	/**
	 * Vignette in the colour rgb (0..1) around center (fractions of the size) that starts at the
	 * distance start and would be full at end, distances as fractions of the size (a corner is
	 * about 0.71 from the middle).
	 */
	public VignetteFilter(PointF center, float[] rgb, float start, float end) {
		this();
		centerX = center.x;
		centerY = center.y;
		color = (Math.round(rgb[0] * 255) << 16) | (Math.round(rgb[1] * 255) << 8) | Math.round(rgb[2] * 255);
		intParams[0].setValue(Math.round(100 - start * 141.42f));
		intParams[1].setValue(Math.round(Math.min(1f, (0.7071f - start) / (end - start)) * 100));
	}

	@Override
	public Bitmap applyToBitmap(Bitmap b) {

		try {
			int size = intParams[0].getValue();
			int opacity = intParams[1].getValue();

			// The mask is built at quarter resolution to keep the per-pixel loop and blur cheap.
			int width = b.getWidth() / 4;
			int height = b.getHeight() / 4;
			int[] pixels = new int[width * height];
			float maxDist = (float) MathUtils.length(width, height) / 2.0f;
			// Size 50% means darkening starts halfway from centre to corner, e.g. maxDist 100
			// gives startDist 50 and fadeDist 50.
			float startDist = (float) (maxDist * (100 - size) / 100.0f);
			float fadeDist = (float) (maxDist - startDist);
			float cx = width * centerX;
			float cy = height * centerY;

			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					float d = (float) MathUtils.length(x - cx, y - cy);

					if (d > startDist) {
						float a;

						// Alpha rises from 0 at startDist to opacity percent of 255 at the corner
						// distance.
						if (opacity < 100)
							a = ((d - startDist) * (opacity * 255) / fadeDist) / 100.0f;
						else
							a = ((d - startDist) * 255.0f / fadeDist);

						pixels[x + y * width] = ((int) Math.min(a, 255.0f) << 24) | color;
					}
					else
						pixels[x + y * width] = 0;
				}

			// the mask is built at quarter size, blurred, then stretched over a copy of the image
			Bitmap mask = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			Bitmap blurred = new GaussianBlurFilter(true, 50).applyToBitmap(mask);
			mask.recycle();
			Bitmap result = BitmapUtils.copyBitmap(b);
			Canvas c = new Canvas(result);
			Paint p = new Paint();
			p.setFilterBitmap(true);
			// Scaling the blurred mask up with filtering smooths the quarter-size steps.
			c.drawBitmap(blurred, new Rect(0, 0, width, height), new Rect(0, 0, b.getWidth(), b.getHeight()), p);
			blurred.recycle();
			return result;

		}
		catch (Exception e) {
			return null;
		}
	}

	@Override
	public void randomizeAll(boolean includeDestructive) {

		randomizeParamInRange(0, 20, 80);
		randomizeParamInRange(1, 50, 100);
	}
}
