/*
 * Sharpens by delegating to a GlowFilter in UnsharpMask mode set to amount 8, radius 8 and
 * threshold 0; setSharpness only rewrites the amount.
 */
package unnamed;

import android.graphics.Bitmap;

public class SharpenFilter extends Effect
{
	private GlowFilter glowFilter = null;

	public SharpenFilter()
	{
		type = EffectType.Sharpen;
		glowFilter = new GlowFilter(EffectType.UnsharpMask);
		glowFilter.intParams[0].setValue(8);
		glowFilter.intParams[1].setValue(8);
		glowFilter.intParams[2].setValue(0);
	}

	/** Sharpness 0..25: the unsharp-mask amount over 4, so the default amount 8 is sharpness 2. */
	public void setSharpness(float sharpness) {
		glowFilter.intParams[0].setValue(Math.round(sharpness * 4));
	}

	@Override
	public Bitmap applyToBitmap(Bitmap srcBmp)
	{
		Bitmap bmp = null;
		// Any exception yields a null result.
		try
		{
			bmp = glowFilter.applyToBitmap(srcBmp);
		} catch (Exception ex)
		{
		}
		return bmp;
	}
}
