/*
 * Shifts hue by degrees and moves saturation and lightness toward 0 or 1 by percentages,
 * converting each pixel through HSL and back in place. With Gradient on, alpha also fades from 0
 * at the left column to full at the right.
 */
package unnamed;

public class HslCorrectionFilter extends Effect
{
	public HslCorrectionFilter()
	{
		type = EffectType.HSLCorrection;
		intParams[0] = new IntSetting("Hue", 0, -180, 180);
		intParams[1] = new IntSetting("Saturation", "%", 0, -100, 100);
		intParams[2] = new IntSetting("Luminance", "%", 0, -100, 100);
		layerToggles[0] = new BoolParam("Gradient", false, true);
	}

	private float adjustComponent(float val, int delta)
	{
		// Negative deltas scale toward 0 and positive toward 1: val 0.4 with −50 gives 0.2, with
		// +50 gives 0.4+0.3 = 0.7.
		if (delta < 0)
			val += delta * val / 100;
		else if (delta > 0)
			val += delta * (1 - val) / 100;
		return val;
	}

	@Override
	public int[] processPixels(int[] srcPixels, int w, int h)
	{
		try
		{
			int h2 = intParams[0].getValue();
			int s = intParams[1].getValue();
			int l = intParams[2].getValue();

			// All three at zero returns null without touching the array.
			if (h2 == 0 && s == 0 && l == 0)
				srcPixels = null;
			else
			{
				for (int i = 0; i < srcPixels.length; i++)
				{
					int alpha = srcPixels[i];
					int alpha2 = (alpha >> 24) & 0xff;
					// From here alpha holds the red byte, while alpha2 keeps the real alpha.
					alpha = (alpha >> 16) & 0xff;

					Hsb hsl = ColorConverter.rgbToHsl(alpha, (srcPixels[i] >> 8) & 0xff, srcPixels[i] & 0xff);
					hsl.setHue(hsl.getHue() + h2);
					hsl.setSaturation(adjustComponent(hsl.getSaturation(), s));
					hsl.setLightness(adjustComponent(hsl.getLightness(), l));

					if (layerToggles[0].value)
						alpha2 = alpha2 * (i % w) / (w - 1);
					alpha = ColorConverter.hslToArgbWithAlpha(hsl, alpha2);
					srcPixels[i] = alpha;
				}
			}
		} catch (Exception e)
		{
		}
		return srcPixels;
	}

	@Override
	public void randomizeAll(boolean includeShape)
	{
		// Keeps the Gradient toggle out of the base class's randomization.
		boolean b = layerToggles[0].value;
		super.randomizeAll(includeShape);
		layerToggles[0].value = b;
	}

}
