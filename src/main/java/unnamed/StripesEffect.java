/*
 * Paints Count equal stripes, vertical or horizontal, on a new bitmap. The stripe colours cycle
 * through the first Colors entries of ten colour slots, and any exception returns null. Along the
 * stripe direction the output is exactly Count stripes long, so its size can differ from the
 * source: width 1000 and Count 12 give 83-px stripes and a 996-px-wide result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class StripesEffect extends Effect {

	public StripesEffect() {
		super();
		
		type = EffectType.Stripes;
		intParams[0] = new IntSetting("Count", "", 12, 1, 100);
		intParams[1] = new IntSetting("Colors", "", 6, 1, 10);
		
		layerToggles[0] = new BoolParam("Horizontal", false);
		
		extraParams = new ColorParam[10];
		extraParams[0] = new ColorParam(0xff, 0, 0);
		extraParams[1] = new ColorParam(0xff, 0x80, 0);
		extraParams[2] = new ColorParam(0x80, 0x40, 0);
		extraParams[3] = new ColorParam(0xff, 0xff, 0);
		extraParams[4] = new ColorParam(0, 0xa4, 0);
		extraParams[5] = new ColorParam(0x80, 0xff, 0);
		// The last four slots start with random colours drawn from the effect's random source.
		extraParams[6] = new ColorParam(ColorUtils.randomColor(random));
		extraParams[7] = new ColorParam(ColorUtils.randomColor(random));
		extraParams[8] = new ColorParam(ColorUtils.randomColor(random));
		extraParams[9] = new ColorParam(ColorUtils.randomColor(random));
	}

	@Override
	public Bitmap applyToBitmap(Bitmap src) {
		
		try {
			int width = src.getWidth();
			int height = src.getHeight();
			
			int count = intParams[0].getValue();
			int colorsCount = intParams[1].getValue();
			boolean horizontal = layerToggles[0].value;
			
			int stripeSize;
			if (horizontal) {
				stripeSize = height / count;
			} else {
				stripeSize = width / count;
			}
			
			// When Count exceeds the dimension, stripes are 1 px wide and the output is longer
			// than the source, for example 100 px wide for a 50-px image with Count 100.
			stripeSize = Math.max(1, stripeSize);
			
			Bitmap dst = null;
			if (horizontal) {
				dst = BitmapUtils.createFilledBitmap(width, count * stripeSize, 0xffffffff, false);
			} else {
				dst = BitmapUtils.createFilledBitmap(count * stripeSize, height, 0xffffffff, false);
			}
			
			int dstWidth = dst.getWidth();
			int dstHeight = dst.getHeight();
			
			Canvas canvas = new Canvas(dst);
			Paint paint = new Paint();
			// Anti-aliasing is off so adjacent stripes meet on hard pixel edges.
			paint.setAntiAlias(false);
			int colorIndex = 0;
			for (int i = 0; i < count; i++) {
				paint.setColor(extraParams[colorIndex].getColor());
				colorIndex++;
				// The index wraps at Colors, so Colors 6 with Count 12 uses colours 0 to 5 twice.
				if (colorIndex == colorsCount) {
					colorIndex = 0;
				}
				
				if (horizontal) {
					canvas.drawRect(0, i * stripeSize, dstWidth, i * stripeSize + stripeSize, paint);
				} else {
					canvas.drawRect(i * stripeSize, 0, i * stripeSize + stripeSize, dstHeight, paint);
				}
			}
			
			return dst;
		} catch (Exception ex) {
			
		}
		
		return null;
	}

	@Override
	public void randomizeAll(boolean random) {
		super.randomizeAll(random);
		// Count and Colors are narrowed after the base randomization.
		randomizeParamInRange(0, 12, 60);
		randomizeParamInRange(1, 2, 6);
	}
}
