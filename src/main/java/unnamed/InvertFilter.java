/*
 * Inverts each color channel in place through a 255 - v lookup table while keeping alpha, so 10
 * becomes 245. The method returns null, and the inverted pixels stay in the passed array.
 */
package unnamed;

public class InvertFilter extends Effect {

	public InvertFilter() {
		super();
		
		type = EffectType.Invert;
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int[] lut = new int[256];
			for (int i = 0; i < 256; i++) {
				lut[i] =  255 - i;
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
