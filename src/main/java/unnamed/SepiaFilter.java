/*
 * Tints pixels toward sepia in place. A cloned copy is made fully gray by a grayscale filter at
 * its default settings, the gray level sets a warm color, and the strength percent blends that
 * color with the original pixel while alpha is kept.
 */
package unnamed;

public class SepiaFilter extends Effect {

	public SepiaFilter() {
		super();
		
		type = EffectType.Sepia;
		
		intParams[0] = new IntSetting("Strength","%",80,0,100);
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int[] grey = pixels.clone();
			new GrayscaleFilter().processPixels(grey,w,h);		// converts a copy to grayscale; the blend below reads the original pixels
			int strength = intParams[0].getValue();
			int invAmount = 100 - strength;	
			float[] redLut = new float[256];
			float[] greenLut = new float[256];
			float[] blueLut = new float[256];
			
			for (int i = 0; i < 256; i++) {
				redLut[i] = 0.299f * (float)i;
				greenLut[i] = 0.587f * (float)i;
				blueLut[i] = 0.114f * (float)i;
			}

			for (int i = 0; i < pixels.length; i++) {
				int f1 = pixels[i];
				int fr = (f1 >> 16) & 0xff;
				int fg = (f1 >> 8) & 0xff;
				int fb = f1 & 0xff;
				
				// The gray copy has equal channels, and these 0.299/0.587/0.114 weights also sum
				// to 1, so lum comes out at about the same gray level.
				int lum = (int)(redLut[(grey[i] >> 16) & 0xff] + greenLut[(grey[i] >> 8) & 0xff] + blueLut[grey[i] & 0xff]);

				// Red is lum + 49 capped at 255, green is lum - 14 and blue is lum - 56, both
				// floored at 0, so lum 117 gives (166,103,61). At strength 80, an original red of
				// 200 becomes (166*80 + 200*20)/100 = 172.
				float tr = 0;
				float tg = 0;
				float tb = 0;

				// offset each channel from the luminance to tint toward sepia
				if (lum > 206) tr = 255f;
				else { tr = lum + 49; }
				
				if (lum < 14) tg = 0f;
				else { tg = lum - 14; }
				
				if (lum < 56) tb = 0f;
				else { tb = lum - 56; }
			
				if (strength < 100) {
					fr = ((int)tr * strength + fr * invAmount)/100;
					fg = ((int)tg * strength + fg * invAmount)/100;
					fb = ((int)tb * strength + fb * invAmount)/100;
				} else {
					fr = (int)tr;
					fg = (int)tg;
					fb = (int)tb;
				}
				
				pixels[i] = (f1 & 0xff000000) | (fr<<16)&0xff0000 | (fg<<8)&0xff00 | fb&0xff;
			}
		} catch (Exception e) { }
		
		return pixels;
	}
	
	@Override
	public void randomizeAll(boolean isTimer) {
		randomizeParamInRange(0, 50, 100);
	}
}
