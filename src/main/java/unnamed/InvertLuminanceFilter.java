/*
 * Flips each pixel's lightness in place by converting it to HSL, replacing lightness L with 1 - L,
 * and converting back with the original alpha, so hue and saturation carry over. The method
 * returns null.
 */
package unnamed;

public class InvertLuminanceFilter extends Effect {

	public InvertLuminanceFilter() {
		super();
		
		type = EffectType.InvertLuminance;
	}
	
	@Override
	public int[] processPixels(int[] pixels, int width, int height) {
		
		for (int i = 0; i < pixels.length; ) {
			try {
				int f1 = pixels[i];
				int fr = (f1>>16)&0xff;
				int fg = (f1>>8)&0xff;
				int fb = f1&0xff;
				Hsb hsb = ColorConverter.rgbToHsl(fr,fg,fb);
				
				float brightness = 1f - hsb.getLightness();
				hsb.setLightness(brightness);
				
				pixels[i] = ColorConverter.hslToArgbWithAlpha(hsb, (f1 >> 24)&0xff);
				i++;
				
			} catch (Exception e) { }
		}
		
		return null;
	}
}
