/*
 * Builds glow and unsharp-mask effects by blurring with GaussianBlurFilter and blending blur and
 * source per channel. Glow and NeonGlow add a Strength share of the blur; every other type
 * subtracts the blur where a channel differs from it by at least Threshold. NeonGlow first inverts
 * a copy and scales it by the colour param, then blurs it and uses that tinted copy as the source
 * too. applyGlow can take alpha from a mask bitmap instead of the source.
 */
package unnamed;

import android.graphics.Bitmap;

public class GlowFilter extends Effect
{
	public GlowFilter(EffectType filterType)
	{
		type = filterType;
		// Only the glow types get a colour param; randomizeAll checks params[0] for null before
		// recolouring.
		if (filterType == EffectType.Glow || filterType == EffectType.NeonGlow)
		{
			intParams[0] = new IntSetting("Strength", "", 20, 0, 100);
			intParams[1] = new IntSetting("Radius", "px", 80, 5, 100, true);
			intParams[2] = new IntSetting("Threshold", "", 0, 0, 100, true);
			params[0] = new ColorParam("Color", 0x75D41E, filterType == EffectType.Glow);
		} else
		{
			intParams[0] = new IntSetting("Amount", "", 20, 0, 100);
			intParams[1] = new IntSetting("Radius", "px", 30, 1, 100);
			intParams[2] = new IntSetting("Threshold", "", 0, 0, 100);
		}
	}

	private void tintBitmap(Bitmap bmp)
	{
		try
		{
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			int[] srcPixels = new int[w * h];
			int pixel, r, g, b, r2, g2, b2, red, green, blue;

			bmp.getPixels(srcPixels, 0, w, 0, 0, w, h);

			b2 = params[0].getBlue();
			g2 = params[0].getGreen();
			r2 = params[0].getRed();

			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
				{
					pixel = srcPixels[y * w + x];
					b = (pixel >> 16) & 0xff;
					g = (pixel >> 8) & 0xff;
					r = pixel & 0xff;

					// Each channel is inverted and then scaled by a colour component: r=55 with a
					// component of 255 gives 200.
					red = (255 - r) * r2 / 255;
					red = red & 0xff;
					green = (255 - g) * g2 / 255;
					green = (green << 8) & 0xff00;
					blue = (255 - b) * b2 / 255;
					blue = (blue << 16) & 0xff0000;

					srcPixels[y * w + x] = (pixel & 0xff000000) | blue | green | red;
				}
			bmp.setPixels(srcPixels, 0, w, 0, 0, w, h);
		} catch (Exception ex)
		{
		}
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcBmp)
	{
		return applyGlow(srcBmp, null);
	}

	public Bitmap applyGlow(Bitmap srcBmp, Bitmap maskBmp)
	{
		Bitmap bitmap = null;
		try
		{
			int r, g, b, r2, g2, b2, pixel, a;
			int strength = intParams[0].getValue();
			int radius = intParams[1].getValue();
			int threshold = intParams[2].getValue();
			int w = srcBmp.getWidth();
			int h = srcBmp.getHeight();
			int srcPixels[] = new int[w * h];
			int blurredPixels[] = new int[w * h];

			// For NeonGlow both the sharp and blurred terms come from the tinted copy, which is
			// recycled once its pixels are read.
			if (type == EffectType.NeonGlow)
			{
				Bitmap bmp = BitmapUtils.copyBitmap(srcBmp);
				tintBitmap(bmp);
				Effect f = new GaussianBlurFilter(radius);
				Bitmap blurBmp = f.applyToBitmap(bmp);

				bmp.getPixels(srcPixels, 0, w, 0, 0, w, h);
				BitmapUtils.recycleBitmap(bmp);
				blurBmp.getPixels(blurredPixels, 0, w, 0, 0, w, h);
				BitmapUtils.recycleBitmap(blurBmp);

			} else
			{
				Effect f = new GaussianBlurFilter(radius);
				Bitmap blurBmp = f.applyToBitmap(srcBmp);

				srcBmp.getPixels(srcPixels, 0, w, 0, 0, w, h);
				blurBmp.getPixels(blurredPixels, 0, w, 0, 0, w, h);
				// Only the blur is recycled here; srcBmp stays with the caller.
				BitmapUtils.recycleBitmap(blurBmp);
			}

			int newPixels[] = new int[w * h];
			int min = 0;
			int max = 255;

			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
				{
					pixel = srcPixels[y * w + x];
					r = (pixel >> 16) & 0xff;
					g = (pixel >> 8) & 0xff;
					b = pixel & 0xff;

					pixel = blurredPixels[y * w + x];
					r2 = (pixel >> 16) & 0xff;
					g2 = (pixel >> 8) & 0xff;
					b2 = pixel & 0xff;

					if (type == EffectType.Glow || type == EffectType.NeonGlow)
					{
						// Adds Strength percent of the blur to a boosted source: strength 20,
						// r=100, r2=150 gives (12000+3000)/100 = 150, clamped to 0..255.
						r = Math.max(min, Math.min(max, (r * (100 + strength) + r2 * strength) / 100));
						g = Math.max(min, Math.min(max, (g * (100 + strength) + g2 * strength) / 100));
						b = Math.max(min, Math.min(max, (b * (100 + strength) + b2 * strength) / 100));
					} else
					{
						if (Math.abs(r - r2) >= threshold)
							r = Math.max(min, Math.min(max, (r * (strength + 10) - r2 * strength) / 10));
						if (Math.abs(g - g2) >= threshold)
							g = Math.max(min, Math.min(max, (g * (strength + 10) - g2 * strength) / 10));
						if (Math.abs(b - b2) >= threshold)
							b = Math.max(min, Math.min(max, (b * (strength + 10) - b2 * strength) / 10));
					}

					// The mask is read per pixel with getPixel, so it must be at least w×h.
					if (maskBmp != null)
					{
						a = maskBmp.getPixel(x, y) & 0xff000000;
						newPixels[y * w + x] = a | (r << 16 & 0xff0000) | (g << 8 & 0xff00) | (b & 0xff);
					} else
						newPixels[y * w + x] = (srcPixels[y * w + x] & 0xff000000) | (r << 16 & 0xff0000) | (g << 8 & 0xff00) | (b & 0xff);
				}

			// Any exception above leaves bitmap null, and null is returned.
			bitmap = Bitmap.createBitmap(newPixels, w, h, Bitmap.Config.ARGB_8888);
		}
		catch (Exception ex)
		{
		}
		return bitmap;
	}

	@Override
	public void randomizeAll(boolean includeShape)
	{
		// Strength and Radius are randomized within the ranges passed, and Threshold is reset to
		// 0.
		randomizeParamInRange(0, 10, 50);
		randomizeParamInRange(1, 10, 60);
		intParams[2].setValue(0);
		if (params[0] != null)
			params[0].setColor(ColorUtils.randomColor(random));
	}

}
