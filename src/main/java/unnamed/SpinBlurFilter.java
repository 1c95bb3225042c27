/*
 * Blurs in circles around the image centre. Each pixel averages the RGB of samples at its own
 * distance from the centre, taken one degree apart on either side of its angle, and keeps its own
 * alpha. The inherited kernel fields are not used here. A setting of 0 returns a copy, and an
 * exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

public class SpinBlurFilter extends KernelBlurFilter {
	
	public SpinBlurFilter() {

		super();
		type = Effect.EffectType.SpinBlur;
		intParams[0] = new IntSetting("Radius", "px", 10, 0, 100);
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap b) {
		
		try {
			// Counts degrees on each side; for example, 10 takes 21 samples spanning 20 degrees.
			int spread = intParams[0].getValue();

			if (spread == 0)
				return BitmapUtils.copyBitmap(b);
			
			int w = b.getWidth();
			int h = b.getHeight();
			int[] pixels = new int[w * h];
			int[] result = new int[w * h];
			b.getPixels(pixels, 0, w, 0, 0, w, h);

			Point center = new Point();
			center.x = w / 2;
			center.y = h / 2;					

			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int sumr = 0;
					int sumg = 0;
					int sumb = 0;
					int count = 0;
					int dx = x - center.x;
					int dy = y - center.y;
					double ang = Math.atan2(dy, dx);
					double dist = MathUtils.length(dx, dy);
					
					// sample along the arc through this pixel, one degree per step
					for (int i = -spread; i < spread + 1; i++) {
						// The + x and − x cancel, leaving the centre plus the rotated offset;
						// truncation can put neighbouring samples on the same pixel.
						int x1 = x + center.x + (int) (dist * Math.cos(ang + i * (Math.PI / 180))) - x;
						int y1 = y + center.y + (int) (dist * Math.sin(ang + i * (Math.PI / 180))) - y;
						
						// Samples that fall off the image are dropped, which happens wherever the
						// circle leaves the frame, for instance near the corners.
						if (x1 < 0 || x1 >= w || y1 < 0 || y1 >= h)
							continue;
						
						int c = pixels[x1 + y1 * w];
						int r = (c >> 16) & 0xff;
						int g = (c >> 8) & 0xff;
						int bl = c & 0xff;
						
						sumr += r;
						sumg += g;
						sumb += bl;
						count++;
					}
					
					//Color.argb equivalent
					if (count == 0)
						result[x + y * w] = pixels[x + y * w];
					else
						result[x + y * w] = ((pixels[x + y * w] >> 24) & 0xFF) << 24 & 0xff000000 |
													sumr / count << 16 & 0xff0000 |
													sumg / count << 8 & 0xff00 |
													sumb / count & 0xff;
				}
			
			return Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888);
		}
		catch (Exception e) {
			return null;
		}
	}
}
