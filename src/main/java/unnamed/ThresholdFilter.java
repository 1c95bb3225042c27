/*
 * Reduces each pixel to two colors by comparing its luminance, taken from the grayscale filter's
 * weight tables, with the threshold, using a 10-unit soft edge above the threshold. In opaque mode
 * the two colors are the foreground and background, exchanged by the swap toggle. In transparent
 * mode only the foreground is drawn, and the swap toggle picks which side becomes fully
 * transparent. Drawn pixels take their alpha from the source or from the edge ramp.
 */
package unnamed;

import android.graphics.Color;

public class ThresholdFilter extends Effect {

	public ThresholdFilter() {
		super();
		
		type = EffectType.Threshold;
		
		intParams[0] = new ThresholdSetting();
		layerToggles[0] = new BoolParam("Swap colors",false);
		layerToggles[1] = new TransparentSetting(false);
		params[0] = new ColorParam("Foreground",Color.BLACK);
		params[1] = new BackgroundColorParam();
	}
	
	/**
	 * Sets the threshold after the default constructor has created the settings it writes to.
	 */
	public ThresholdFilter(int baseThreshold) {
		this();
		intParams[0].setValue(baseThreshold);
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		try {
			int threshold = intParams[0].getValue();
			boolean swapColors = layerToggles[0].value;
			boolean transparent = layerToggles[1].value;
			int bg1R = Color.red(params[0].getColor());
			int bg1G = params[0].getGreen();
			int bg1B = Color.blue(params[0].getColor());
			int bg2R = Color.red(params[1].getColor());
			int bg2G = params[1].getGreen();
			int bg2B = Color.blue(params[1].getColor());
			// Swapping only applies when transparency is off, so transparent mode always uses the
			// foreground as color 1.
			int bR1 = swapColors && !transparent ? bg2R : bg1R;
			int bG1 = swapColors && !transparent ? bg2G : bg1G;
			int bB1 = swapColors && !transparent ? bg2B : bg1B;
			int bR2 = swapColors && !transparent ? bg1R : bg2R;
			int bG2 = swapColors && !transparent ? bg1G : bg2G;
			int bB2 = swapColors && !transparent ? bg1B : bg2B;
			float[] redLut = GrayscaleFilter.redWeights();
			float[] greenLut = GrayscaleFilter.greenWeights();
			float[] blueLut = GrayscaleFilter.blueWeights();
			
			if (transparent) {
				for (int i = 0; i < pixels.length; i++) {		
					int f1 = pixels[i];
					int fr = (f1 >> 16) & 0xff;
					int fg = (f1 >> 8) & 0xff;
					int fb = f1 & 0xff;
						
					int lum = (int)(redLut[fr] + greenLut[fg] + blueLut[fb]);
					
					// When swapped, pixels below the threshold become 0 and the foreground fades
					// in across the edge; 4 above the threshold gives alpha 4*255/10 = 102. When
					// not swapped, the foreground fades out instead, giving 153, and brighter
					// pixels become 0.
					if (swapColors) {
						if (lum < threshold) {
							pixels[i] = 0;

						} else {
							if (lum - threshold <= 10) {
								int alpha = (lum - threshold) * 255 / 10;
								pixels[i] = ((alpha<<24)&0xff000000) | (bR1<<16)&0xff0000 | (bG1<<8)&0xff00 | bB1&0xff;

							} else {

								pixels[i] = (f1 & 0xff000000) | (bR1<<16)&0xff0000 | (bG1<<8)&0xff00 | bB1&0xff;
							}
						}
					} else {
						if (lum < threshold) {
							pixels[i] = (f1 & 0xff000000) | (bR1<<16)&0xff0000 | (bG1<<8)&0xff00 | bB1&0xff;

						} else {
							if (lum - threshold <= 10) {
								int invAlpha = 255 - (lum - threshold) * 255 / 10;
								pixels[i] = ((invAlpha<<24)&0xff000000) | (bR1<<16)&0xff0000 | (bG1<<8)&0xff00 | bB1&0xff;

							} else {
								pixels[i] = 0;
							}
						}
					} 
				}
				
			} else {
				for (int i = 0; i < pixels.length; i++) {
					int f1 = pixels[i];
					int fr = (f1 >> 16) & 0xff;
					int fg = (f1 >> 8) & 0xff;
					int fb = f1 & 0xff;
						
					// lum stays fractional here, so the edge blend below changes smoothly.
					float lum = (redLut[fr] + greenLut[fg] + blueLut[fb]);
				
					if (lum < threshold) {
						pixels[i] = (f1 & 0xff000000) | (bR1<<16)&0xff0000 | (bG1<<8)&0xff00 | bB1&0xff;

					} else {
						// The edge mixes in color 2 by (lum - threshold)/10. With threshold 128
						// and lum 133, each channel is half of each color, and lum equal to the
						// threshold gives pure color 1.
						if (lum - threshold <= 10f) {
							float alpha = (lum - (float)threshold);
						
							int r = (int)(((float)bR2 * alpha + (10f-alpha) * (float)bR1)/10f);
							int g = (int)(((float)bG2 * alpha + (10f-alpha) * (float)bG1)/10f);
							int b = (int)(((float)bB2 * alpha + (10f-alpha) * (float)bB1)/10f);
						
							pixels[i] = (f1 & 0xff000000) | (r<<16)&0xff0000 | (g<<8)&0xff00 | b&0xff;
						
						} else {
							pixels[i] = (f1 & 0xff000000) | (bR2<<16)&0xff0000 | (bG2<<8)&0xff00 | bB2&0xff;
						}
					}
				}
			}
		} catch (Exception e) { }
		
		return pixels;
	}
	
	@Override
	public void randomizeAll(boolean onTimer) {
		layerToggles[0].value = false;
		// The transparency toggle is left as it is; only swap and the two colors change.
		params[0].setColor(ColorUtils.randomDarkColor(random));
		params[1].setColor(ColorUtils.randomLightColor(random));
	}
}
