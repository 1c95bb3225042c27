/*
 * Converts pixels to luminance gray in place using the 0.2126/0.7152/0.0722 channel weights,
 * blends the gray with the original by the strength percent, and can invert the result. The static
 * luminance method and the three weight tables use the same weights, and the colorize and
 * threshold filters read those tables.
 */
package unnamed;

import android.graphics.Color;

public class GrayscaleFilter extends Effect {
	
	public GrayscaleFilter() {
		super();
		
		type = EffectType.Grayscale;
		
		intParams[0] = new IntSetting("Strength","%",100,0,100);
		layerToggles[0] = new BoolParam("Invert",false);
	}
	
	public static int luminance(int color) {
		return (int)(0.2126f * (float)Color.red(color) + 0.7152f * (float)Color.green(color) + 0.0722f * (float)Color.blue(color));
	}
	
	/**
	 * Each table holds one channel's weighted contribution for every byte value, so a pixel's
	 * luminance takes three lookups and two additions.
	 */
	public static float[] redWeights() {
		float[] lut = new float[256];
		
		for (int i = 0; i < 256; i++) {
			lut[i] = 0.2126f * (float)i;
		}
		
		return lut;
	}
	
	public static float[] greenWeights() {
		float[] lut = new float[256];
		
		for (int i = 0; i < 256; i++) {
			lut[i] = 0.7152f * (float)i;
		}
		
		return lut;
	}
	
	public static float[] blueWeights() {
		float[] lut = new float[256];
		
		for (int i = 0; i < 256; i++) {
			lut[i] = 0.0722f * (float)i;
		}
		
		return lut;
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int strength = intParams[0].getValue();
			int invAmount = 100 - strength;
			boolean invert = layerToggles[0].value;
			float[] redLut = redWeights();
			float[] greenLut = greenWeights();
			float[] blueLut = blueWeights();
			
			// Below full strength, each channel moves toward lum. For example, pixel (200,100,50)
			// with lum 117 at strength 50 gives red (200*50 + 117*50)/100 = 158. Inversion is
			// applied after the blend.
			if (strength < 100) {
				for (int i = 0; i < pixels.length; i++) {
					int f1 = pixels[i];
					int fr = (f1 >> 16) & 0xff;
					int fg = (f1 >> 8) & 0xff;
					int fb = f1 & 0xff;
					
					int lum = (int)(redLut[fr] + greenLut[fg] + blueLut[fb]);
					
					fr = ((fr * invAmount) + (lum * strength))/100;
					fg = ((fg * invAmount) + (lum * strength))/100;
					fb = ((fb * invAmount) + (lum * strength))/100;
					
					if (invert) {
						pixels[i] = (f1 & 0xff000000) | ((255 - fr)<<16)&0xff0000 | ((255 - fg)<<8)&0xff00 | (255 - fb)&0xff;
					
					} else {
						pixels[i] = (f1 & 0xff000000) | (fr<<16)&0xff0000 | (fg<<8)&0xff00 | fb&0xff;
					}
				}
				
			} else {
				// At full strength, all three channels take lum, which becomes 255 - lum when
				// inversion is on.
				for (int i = 0; i < pixels.length; i++) {
					int f1 = pixels[i];
					int fr = (f1 >> 16) & 0xff;
					int fg = (f1 >> 8) & 0xff;
					int fb = f1 & 0xff;
					
					int lum = (int)(redLut[fr] + greenLut[fg] + blueLut[fb]);
					
					if (invert) { lum = 255 - lum; }
					
					pixels[i] = (f1 & 0xff000000) | (lum<<16)&0xff0000 | (lum<<8)&0xff00 | lum&0xff;
				}
			}
			
			// don't need to return pixels, we're modifying the original array
		} catch (Exception e) { }
		
		// Returns null because the output is written into the input array. An exception leaves the
		// earlier pixels already converted.
		return null;
	}

	@Override
	public void randomizeAll(boolean onTimer) {
		randomizeParamInRange(0, 50, 100);
		layerToggles[0].value = false;
	}
}
