/*
 * Rewrites the alpha byte of each pixel in place from a -100..100 percent setting, keeping the low
 * 24 colour bits; the return value is null either way.
 */
package unnamed;

public class AlphaFilter extends ChannelAdjustFilter
{
	public AlphaFilter()
	{
		type = EffectType.Opacity;
		intParams[0] = new IntSetting("Alpha", "%", 0, -100, 100);
	}

	@Override
	public int[] processPixels(int[] srcPixels, int w, int h)
	{
		try
		{
			int alpha = intParams[0].getValue();
			if (alpha != 0)
			{
				for (int i = 0; i < srcPixels.length; i++)
				{
					int pixel = srcPixels[i];
					pixel = adjustChannel((pixel >> 24) & 0xff, alpha);
					// Masking the shifted result to the top byte keeps the colour bits taken from
					// the original pixel.
					srcPixels[i] = ((pixel << 24) & 0xff000000) | (srcPixels[i] & 0xffffff);
				}
			}
		} catch (Exception e)
		{
		}
		return null;
	}

}
