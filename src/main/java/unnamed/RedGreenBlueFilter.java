/*
 * Adjusts each ARGB channel by its own percentage setting through the inherited adjustChannel, in
 * place; all four at zero returns null without touching pixels. With Gradient on, the adjusted
 * alpha is further scaled by column, from 0 at x=0 to full at x=w−1.
 */
package unnamed;

public class RedGreenBlueFilter extends ChannelAdjustFilter
{
	public RedGreenBlueFilter()
	{
		type = EffectType.RedGreenBlue;
		intParams[0] = new IntSetting("Red", "%", 0, -100, 100);
		intParams[1] = new IntSetting("Green", "%", 0, -100, 100);
		intParams[2] = new IntSetting("Blue", "%", 0, -100, 100);
		intParams[3] = new IntSetting("Alpha", "%", 0, -100, 100);
		layerToggles[0] = new BoolParam("Gradient", false, true);
	}

	@Override
	public int[] processPixels(int[] srcPixels, int w, int h)
	{
		try
		{
			int r = intParams[0].getValue();
			int g = intParams[1].getValue();
			int b = intParams[2].getValue();
			int a = intParams[3].getValue();

			if (r == 0 && g == 0 && b == 0 && a == 0)
				srcPixels = null;
			else
			{
				for (int i = 0; i < srcPixels.length; i++)
				{
					int pixel = srcPixels[i];
					int alpha, red, green, blue;

					red = adjustChannel((pixel >> 16) & 0xff, r);
					green = adjustChannel((pixel >> 8) & 0xff, g);
					blue = adjustChannel(pixel & 0xff, b);
					alpha = adjustChannel((pixel >> 24) & 0xff, a);

					if (layerToggles[0].value)
						alpha = alpha * (i % w) / (w - 1);

					// Each shift is masked to its own byte, so values from adjustChannel cannot
					// spill into a neighbouring channel.
					alpha = ((alpha << 24) & 0xff000000);
					red = (red << 16) & 0xff0000;
					green = (green << 8) & 0xff00;
					blue = blue & 0xff;

					srcPixels[i] = alpha | red | green | blue;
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
		boolean g = layerToggles[0].value;
		super.randomizeAll(includeShape);
		layerToggles[0].value = g;
	}

}
