/*
 * Smears each pixel along a straight line at a chosen angle, averaging the RGB of equally weighted
 * samples taken one step apart on either side, while keeping the pixel's own alpha. A radius of 0
 * returns a copy, and any exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;

public class MotionBlurFilter extends Effect {

	public MotionBlurFilter() {

		super();
		type = EffectType.MotionBlur;
		intParams[0] = new AngleParam(0, 0, 180);
		intParams[1] = new IntSetting("Radius", "px", 10, 0, 100);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap b) {

		try {
			int angle = intParams[0].getValue();
			int radius = intParams[1].getValue();

			if (radius == 0)
				return BitmapUtils.copyBitmap(b);

			int width = b.getWidth();
			int height = b.getHeight();
			int[] pixels = new int[width * height];
			int[] result = new int[width * height];
			b.getPixels(pixels, 0, width, 0, 0, width, height);

			// The step is the unit vector at 180 − angle degrees: angle 0 gives (−1, 0), a
			// horizontal streak, and 90 gives (0, 1), a vertical one.
			double dx = Math.cos((180 - angle) / 180.0 * Math.PI);
			double dy = Math.sin((180 - angle) / 180.0 * Math.PI);

			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					int sumr = 0;
					int sumg = 0;
					int sumb = 0;
					int count = 0;

					// Takes 2 · radius + 1 samples; because (int) truncates towards zero, nearby
					// offsets on a diagonal can land on the same pixel and count it more than
					// once.
					for (int offset = -radius; offset < radius + 1; offset++) {
						int x1 = x + (int) (offset * dx);
						int y1 = y + (int) (offset * dy);

						// Samples that fall off the image are left out of count rather than
						// padded.
						if (x1 < 0 || x1 >= width || y1 < 0 || y1 >= height)
							continue;

						int c = pixels[x1 + y1 * width];
						int r = (c >> 16) & 0xff;
						int g = (c >> 8) & 0xff;
						int bl = c & 0xff;

						sumr += r;
						sumg += g;
						sumb += bl;
						count++;
					}

					// Color.argb equivalent
					if (count == 0)
						result[x + y * width] = pixels[x + y * width];
					else
						result[x + y * width] = ((pixels[x + y * width] >> 24) & 0xFF) << 24 & 0xff000000 | sumr / count << 16 & 0xff0000 | sumg / count << 8 & 0xff00 | sumb / count & 0xff;
				}

			return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
		}
		catch (Exception e) {
			return null;
		}
	}
}
