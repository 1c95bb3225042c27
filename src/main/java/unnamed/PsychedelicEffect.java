/*
 * Remaps each colour channel through one 256-entry sine-shaped table built from Amount and
 * Frequency, changing rgbData in place and keeping alpha.
 */
package unnamed;

public class PsychedelicEffect extends Effect
{
	public PsychedelicEffect()
	{
		super();
		type = EffectType.Psychedelic;
		intParams[0] = new IntSetting("Amount",100 / 2,0,100);
		intParams[1] = new IntSetting("Frequency",20,0,40);
	}
	
	@Override
	public int[] processPixels(int[] rgbData, int offset, int w)
	{
		try
		{
			int p;
			int strength = intParams[0].getValue();
			int frequency = intParams[1].getValue();
			int[] lbyte = new int[256];
			
			for (int c = 0; c < 256; c++)
			{
				// f is the headroom in the direction the sine pushes, 255-c upward and c downward.
				// A full push therefore stays within 0..255, and Frequency 0 or Amount 0 leaves
				// values unchanged.
				double f = (Math.sin((double) c / 255 * 2 * Math.PI * frequency / 10) >= 0) ? 255 - (double) c : (double) c;
				double pos =  f * Math.sin((double) c / 255 * 2 * Math.PI * frequency / 10) * strength / 100 + c;
				// Example with Frequency 20 and Amount 50: c=32 gives a sine of about 1, so the
				// result is 32 + 223*0.5, truncated to 143.
				pos = Math.min(255,Math.max(0,pos));				
				lbyte[c] = (int)pos;
			}

			/* Change out each pixel in data */
			for (int i = 0; i < rgbData.length; i++)
			{
				p = rgbData[i];
				
				/* Split into channels */
				int r = (p >> 16) & 0xff;
				int g = (p >> 8) & 0xff;
				int b = p & 0xff;

				/* Combine into new pixel */
				rgbData[i] = 
				  (p & 0xff000000) | ((lbyte[r] << 16) & 0x00ff0000) |
				    ((lbyte[g] << 8) & 0x0000ff00) | (lbyte[b] & 0x000000ff);
				
			}

		} catch (Exception e) {}
		
		// The result is left in rgbData; the method always returns null.
		return null;
	}
}
