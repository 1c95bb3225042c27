/*
 * Permutes the red, green and blue channels of each pixel in place, following the chosen entry of
 * a five-item list whose order matches switch cases 0 to 4. Alpha is kept, and the array is also
 * returned.
 */
package unnamed;

public class RotateColorsFilter extends Effect {

	public RotateColorsFilter() {
		super();
		
		type = EffectType.RotateColors;
		
		pairParams[0] = new ChoiceSetting("Channels",0,new String[] {
				getTypeName(EffectType.SwapBGR),getTypeName(EffectType.SwapBRG),
				getTypeName(EffectType.SwapGBR),getTypeName(EffectType.SwapGRB),
				getTypeName(EffectType.SwapRBG)
		}, false);
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int mode = pairParams[0].getValue();
			
			for (int i = 0; i < pixels.length; i++) {
				int f1 = pixels[i];
				int fr = (f1 >> 16) & 0xff;
				int fg = (f1 >> 8) & 0xff;
				int fb = f1 & 0xff;
				
				// The original values are saved so that each case reads the unswapped channels. A
				// mode outside 0..4 leaves the pixel unchanged.
				int orgR = fr;
				int orgG = fg;
				int orgB = fb;
				
				switch (mode) {
				case 0:		// RGB -> BGR
					fr = orgB;
					fg = orgG;
					fb = orgR;
					break;
				case 1:		// RGB -> BRG
					fr = orgB;
					fg = orgR;
					fb = orgG;
					break;
				case 2:		// RGB -> GBR
					fr = orgG;
					fg = orgB;
					fb = orgR;
					break;
				case 3:		// RGB -> GRB
					fr = orgG;
					fg = orgR;
					fb = orgB;
					break;
				case 4:		// RGB -> RBG
					fr = orgR;
					fg = orgB;
					fb = orgG;
					break;
				}
				
				pixels[i] = (f1 & 0xff000000) | (fr<<16)&0xff0000 | (fg<<8)&0xff00 | fb&0xff;
			}
		} catch (Exception e) { }
		
		return pixels;
	}

}
