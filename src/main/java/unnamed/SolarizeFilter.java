/*
 * Inverts, in place, each channel whose value lies within factor of 128, keeping alpha. With
 * factor 64, values 64 to 192 become 255 minus themselves; factor 0 changes only 128, and factor
 * 128 inverts every value.
 */
package unnamed;

public class SolarizeFilter extends Effect {

	public SolarizeFilter() {
		super();
		
		type = EffectType.Solarize;
		
		intParams[0] = new IntSetting("Factor",64,0,128);
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int factor = intParams[0].getValue();
			
			for (int i = 0; i < pixels.length; i++) {
				int f1 = pixels[i];
				int fr = (f1 >> 16) & 0xff;
				int fg = (f1 >> 8) & 0xff;
				int fb = f1 & 0xff;
								
				if (fr >= 128-factor && fr <= 128+factor) fr = 255-fr;
				if (fg >= 128-factor && fg <= 128+factor) fg = 255-fg;
				if (fb >= 128-factor && fb <= 128+factor) fb = 255-fb;
				
		
				pixels[i] = (f1 & 0xff000000) | (fr<<16)&0xff0000 | (fg<<8)&0xff00 | fb&0xff;
			}
			
		} catch (Exception e) { }
		
		return pixels;
	}

}
