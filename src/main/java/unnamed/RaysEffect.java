/*
 * Draws Count wedge-shaped rays from the image centre in Color1. They go over a transparent
 * bitmap, a plain Color2 fill, or, when Gradient is on and the background is not transparent, a
 * radial gradient built with the two colours in swapped slots. Round confines the rays to the oval
 * inscribed in the image. When preserve transparency is on, the source alpha is copied onto the
 * result. Any exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RaysEffect extends Effect {

	public RaysEffect() {
		super();
		
		type = EffectType.Rays;
		intParams[0] = new IntSetting("Count", "", 30, 1, 100);
		
		layerToggles[0] = new TransparentSetting(false);
		layerToggles[1] = new BoolParam("Round", false);
		layerToggles[2] = new BoolParam("Gradient", false);
		layerToggles[3] = new PreserveTransparencyParam(false);
		
		params[0] = new ColorParam("Color1", 0x00, 0x40, 0x80);
		params[1] = new ColorParam("Color2", 0x40, 0xc0, 0xff);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap src) {
		try {
			int width = src.getWidth();
			int height = src.getHeight();
			
			int count = intParams[0].getValue();
			
			boolean transparent = layerToggles[0].value;
			boolean isRound = layerToggles[1].value;
			
			Bitmap backgroundBitmap;
			
			if (!transparent && layerToggles[2].value) {
				GradientEffect gradientEffect = new GradientEffect(EffectType.RadialGradient);
				gradientEffect.params[0].setColor(params[1].getColor());
				gradientEffect.params[1].setColor(params[0].getColor());
				
				backgroundBitmap = gradientEffect.applyToBitmap(src);
			} else {
				if (transparent) {
					backgroundBitmap = BitmapUtils.createEmptyLike(src);
				} else {
					backgroundBitmap = BitmapUtils.createFilledBitmap(width, height, params[1].getColor(), false);
				}
			}
			
			Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(params[0].getColor());
            
            RectF rect;
            
            if (isRound) {
            	rect = new RectF(0, 0, width, height);
            } else {
            	// This oval is twice the image size and centred on it. A corner sits at half of
            	// each semi-axis, well inside the oval, so the wedges run past every corner and
            	// the rays reach the edges.
            	rect = new RectF(-width / 2, -height / 2, width * 3 / 2, height * 3 / 2);
            }
            
            // Each ray fills half of its slot, so Count 30 gives 6° rays starting at 0°, 12°, 24°
            // and so on. Angles run clockwise from the 3 o'clock direction.
            float arcAngle = 360f / count;
            float sweepAngle = 180f / count;
            
            Canvas canvas = new Canvas(backgroundBitmap);
            
            for (int i = 0; i < count; i++) {
            	float startFrom = i * arcAngle;
            	// Passing true connects each arc to the oval's centre, which turns it into a
            	// wedge.
            	canvas.drawArc(rect, startFrom, sweepAngle, true, paint);
            }
            
            if (layerToggles[3].value) {
                copyAlphaMask(src, backgroundBitmap);
            }
            
			return backgroundBitmap;
		} catch (Exception ex) {
		}
		
		return null;
	}

	@Override
	public void randomizeAll(boolean random) {
		// The preserve transparency flag is saved before the base randomization and restored
		// afterwards, so randomizing never changes masking. The result is also forced to be opaque
		// and not round.
		boolean isMasked = false;
		if (layerToggles[3] != null) {
			isMasked = layerToggles[3].value;
		}
		
		super.randomizeAll(random);
		
		randomizeParamInRange(0, 2, 50);
		layerToggles[0].value = false;
		layerToggles[1].value = false;
		layerToggles[3].value = isMasked;
	}
}
