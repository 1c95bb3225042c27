/*
 * Blurs an image while keeping edges sharp. Within each channel, only neighbours whose value is
 * within a threshold of the centre pixel's own value are averaged. applyToBitmap builds the kernel
 * and blurs the rows with the overridden blurHorizontal. It then turns the image a quarter turn so
 * the columns become rows, blurs again and turns it back. Both passes read the kernel and radius
 * fields that buildKernel sets, so buildKernel must run before them.
 */
package unnamed;

import android.graphics.Bitmap;

public class EdgePreservingBlurFilter extends KernelBlurFilter {
	
	public EdgePreservingBlurFilter() {

		super();
		type = Effect.EffectType.EdgePreservingBlur;
		intParams[0] = new IntSetting("Radius", "px", 20, 5, 200);
		intParams[1] = new IntSetting("Threshold", "", 10, 0, 100);
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap b) {
		
		try {
			int radius = intParams[0].getValue();

			if (radius == 0)
				b = BitmapUtils.copyBitmap(b);
			else {
				buildKernel(radius);
				// blur the rows, rotate so the columns become rows, blur again, rotate back
				Bitmap h = blurHorizontal(b);
				
				if (h == null)
					b = h;
				else {
					Bitmap rotated = new OrientationEffect(EffectType.Rotate90).applyToBitmap(h);
					// h is recycled here once the rotation succeeded, so it must not be drawn from then.
					if (rotated != null)
						h.recycle();
					
					if (rotated == null)
						b = h;
					else {
						Bitmap v = blurHorizontal(rotated);
						rotated.recycle();
						
						if (v == null)
							b = v;
						else {
							Bitmap result = new OrientationEffect(EffectType.Rotate270).applyToBitmap(v);
							v.recycle();
							b = result;
						}
					}
				}
			}
		}
		catch (Exception e) {
		}
		
		// b is only reassigned at the end of each branch, so an exception thrown before then
		// returns the input bitmap itself.
		return b;
	}
	
	@Override
	public Bitmap blurHorizontal(Bitmap original) {

		int w = original.getWidth();
		int h = original.getHeight();
		int i, j, k;

		int[] buffer = new int[w * h];
		int[] result = new int[w * h];

		original.getPixels(buffer, 0, w, 0, 0, w, h);

		int threshold = intParams[1].getValue();
		// buildKernel stores an odd kernel length in radius, so this is the kernel's half-width;
		// for example, size 19 gives boxSize 9, and kernel[boxSize + k] then indexes 0 to 18.
		int boxSize = radius / 2;

		if (boxSize > w / 2)
			boxSize = w / 2;

		for (i = 0; i < h; i++) {
			for (j = 0; j < w; j++) {
				int c = buffer[j + (i * w)];
				int ac = (c >> 24) & 0xFF;
				int rc = (c >> 16) & 0xFF;
				int gc = (c >> 8) & 0xFF;
				int bc = c & 0xFF;

				double av = 0;
				double ar = 0;
				double ag = 0;
				double ab = 0;
				int avw = 0;
				int arw = 0;
				int agw = 0;
				int abw = 0;

				for (k = -boxSize; k <= boxSize; k++) {
					// Taps past either end of the row are skipped, and their weight stays out of
					// the sums, so pixels at the edges are averaged over fewer neighbours instead
					// of being darkened.
					if (j + k < 0 || j + k >= w)
						continue;

					int c2 = buffer[j + k + (i * w)];
					int ac2 = (c2 >> 24) & 0xFF;
					int rc2 = (c2 >> 16) & 0xFF;
					int gc2 = (c2 >> 8) & 0xFF;
					int bc2 = c2 & 0xFF;

					// For example, with threshold 10 and a centre red of 100, a neighbour with red
					// 108 adds to the red sum and one with red 115 does not.
					int weight = kernel[boxSize + k];

					// Each channel is filtered separately; the centre tap always counts, so a
					// threshold of 0 keeps the pixel as it is.
					if (Math.abs(ac2 - ac) <= threshold) {
						av += ac2 * weight;
						avw += weight;
					}

					if (Math.abs(rc2 - rc) <= threshold) {
						ar += rc2 * weight;
						arw += weight;
					}

					if (Math.abs(gc2 - gc) <= threshold) {
						ag += gc2 * weight;
						agw += weight;
					}

					if (Math.abs(bc2 - bc) <= threshold) {
						ab += bc2 * weight;
						abw += weight;
					}
				}

				if (avw != 0)
					av /= avw;
				if (arw != 0)
					ar /= arw;
				if (agw != 0)
					ag /= agw;
				if (abw != 0)
					ab /= abw;

				int r = (int) Math.max(0, Math.min(255, ar));
				int g = (int) Math.max(0, Math.min(255, ag));
				int b = (int) Math.max(0, Math.min(255, ab));
				int a = (int) Math.max(0, Math.min(255, av));

				result[j + (i * w)] = (a << 24) & 0xFF000000 | (r << 16) & 0x00FF0000 | (g << 8) & 0x0000FF00 | b & 0x000000FF;
			}
		}

		return Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888);
	}
}
