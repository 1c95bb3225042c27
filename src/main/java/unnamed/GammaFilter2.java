/*
 * Applies gamma correction to red, green and blue through a 256-entry lookup table, keeping alpha.
 * The setting is gamma times 100 within 10..999; 100, the default, returns null without touching
 * the pixels.
 */
package unnamed;

public class GammaFilter2 extends Effect
{
	public GammaFilter2()
	{
		setGamma(100);
	}

	public GammaFilter2(int gamma)
	{
		setGamma(gamma);
	}

	private void setGamma(int gamma)
	{
		type = EffectType.GammaCorrection;
		intParams[0] = new IntSetting("Gamma", gamma, 10, 999);
	}

	@Override
	public int[] processPixels(int[] srcPixels, int w, int h)
	{
		try
		{
			int gamma = intParams[0].getValue();
			if (gamma == 100)
				srcPixels = null;
			else
			{
				int[] lut = new int[256];
				// The exponent is 100/gamma, so gamma 200 gives 0.5, and input 64 maps to
				// 255·√(64/255)+0.5 ≈ 128.
				double d = 1 / (gamma / 100.0);
				int i;

				for (i = 0; i < 256; i++)
					lut[i] = Math.min(255, (int) (255.0 * Math.pow(i / 255.0, d) + 0.5));

				for (i = 0; i < srcPixels.length; i++)
				{
					int color = srcPixels[i];
					int destPixel = (color & 0xff000000);
					destPixel = destPixel | ((lut[(color >> 16) & 0xff] << 16) & 0xff0000);
					destPixel = destPixel | ((lut[(color >> 8) & 0xff] << 8) & 0xff00);
					destPixel = destPixel | (lut[color & 0xff] & 0xff);

					srcPixels[i] = destPixel;
				}
			}
		} catch (Exception e)
		{
		}
		return srcPixels;
	}

}
