/*
 * Remaps each pixel's HSL lightness linearly from an input range to an output range, clamping
 * values outside it, in place. setBrightness and setContrast only replace the two ranges that
 * processPixels reads.
 */
package unnamed;

public class LevelsFilter extends Effect
{
	private Range inputRange = new Range(0, 1);
	private Range outputRange = new Range(0, 1);

	public class Range
	{
		public float low;
		public float high;

		public Range(float l, float h)
		{
			low = l;
			high = h;
		}
	}

	@Override
	public int[] processPixels(int[] srcPixels, int w, int h)
	{
		try
		{
			int i;

			float m = 0, b = 0;
			// When the input bounds are equal, every lightness falls in a clamp branch, so the
			// zero slope is never used.
			if (inputRange.high != inputRange.low)
			{
				// Input 0..0.8 and output 0.2..1 give m=1 and b=0.2.
				m = (outputRange.high - outputRange.low) / (inputRange.high - inputRange.low);
				b = outputRange.low - m * inputRange.low;
			}

			for (i = 0; i < srcPixels.length; i++)
			{
				int alpha = srcPixels[i];
				int alpha2 = (alpha >> 24) & 0xff;
				alpha = (alpha >> 16) & 0xff;

				Hsb hsl = ColorConverter.rgbToHsl(alpha, (srcPixels[i] >> 8) & 0xff, srcPixels[i] & 0xff);
				float v = hsl.getLightness();
				if (v >= inputRange.high)
					hsl.setLightness(outputRange.high);
				else if (v <= inputRange.low)
					hsl.setLightness(outputRange.low);
				else
					hsl.setLightness(v * m + b);

				alpha = ColorConverter.hslToArgbWithAlpha(hsl, alpha2);
				srcPixels[i] = alpha;
			}
		} catch (Exception e)
		{
		}
		return null;
	}

	public void setBrightness(float val)
	{
		val = MathUtils.clamp(val, -1, 1);
		// Brightness 0.2 maps input 0..0.8 onto 0.2..1, so lightness 0.5 becomes 0.7; −0.2 maps
		// 0.2..1 onto 0..0.8.
		if (val > 0)
		{
			inputRange = new Range(0, 1 - val);
			outputRange = new Range(val, 1);
		} else
		{
			inputRange = new Range(-val, 1);
			outputRange = new Range(0, 1 + val);
		}
	}

	public void setContrast(float val)
	{
		// Values below 0 are raised to 0; below 1 the output range narrows toward the middle.
		val = Math.max(0, val);
		inputRange = new Range(0, 1);
		outputRange = new Range(0, 1);

		// Contrast 2 stretches input 0.25..0.75 over 0..1; contrast 0.5 squeezes 0..1 into
		// 0.25..0.75.
		if (val > 1)
			inputRange = new Range(0.5f - 0.5f / val, 0.5f + 0.5f / val);
		else
			outputRange = new Range(0.5f - 0.5f * val, 0.5f + 0.5f * val);
	}

}
