/*
 * Snaps each channel value to a multiple of a step equal to 256 minus the level setting, working
 * in place through a lookup table.
 */
package unnamed;

public class PosterizeFilter extends Effect {

	public PosterizeFilter() {
		this(180);		// default range > midrange
	}
	
	public PosterizeFilter(int levels) {
		super();
		
		type = EffectType.Posterize;
		
		intParams[0] = new IntSetting("Levels",levels,1,255);
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int[] lut = new int[256];
			int range = 256 - intParams[0].getValue();
			
			for (int i = 0; i < 256; i++) {
				// alternate the snap points
				if (i%range > range/2) {
					lut[i] = Math.min(255, range * (i/range + 1));

				} else {
					lut[i] = range * (i/range);
				}
			}
			
			for (int i = 0; i < pixels.length; i++) {
				int f1 = pixels[i];
				int fr = lut[(f1 >> 16) & 0xff];
				int fg = lut[(f1 >> 8) & 0xff];
				int fb = lut[f1 & 0xff];
								
				pixels[i] = (f1 & 0xff000000) | (fr<<16)&0xff0000 | (fg<<8)&0xff00 | fb&0xff;
			}
			
			// don't need to return pixels, we're modifying the original array
		} catch (Exception e) { }
		
		return null;
	}

}
