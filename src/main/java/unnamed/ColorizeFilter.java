/*
 * Tints pixels in place. Each pixel's luminance, built from the grayscale filter's weight tables,
 * scales a chosen tint color, and the result is blended with the original by the strength percent
 * while alpha is kept. randomizeAll picks a new strength and a new tint through randomColor.
 */
package unnamed;

import android.graphics.Color;

import java.util.Random;

public class ColorizeFilter extends Effect {

	public ColorizeFilter() {
		super();
		
		type = EffectType.Colorize;
		
		intParams[0] = new IntSetting("Strength","%",90,0,100);
		params[0] = new ColorParam("Color",Color.rgb(224,128,32));		// a peachy sort of orangish color
	}
	
	@Override
	public int[] processPixels(int[] pixels, int w, int h) {
		// The output is written into the passed array, and null is returned. An exception stops
		// the loop and leaves the pixels done so far.
		try {
			int strength = intParams[0].getValue();
			int invAmount = 100 - strength;	
			float[] redLut = GrayscaleFilter.redWeights();
			float[] greenLut = GrayscaleFilter.greenWeights();
			float[] blueLut = GrayscaleFilter.blueWeights();
			int tr = (params[0].getColor() >> 16) & 0xff;
			int tg = (params[0].getColor() >> 8) & 0xff;
			int tb = params[0].getColor() & 0xff;
			
			for (int i = 0; i < pixels.length; i++) {
				int f1 = pixels[i];
				int fr = (f1 >> 16) & 0xff;
				int fg = (f1 >> 8) & 0xff;
				int fb = f1 & 0xff;
				
				// The three weights sum to 1, so lum stays within 0..255.
				int lum = (int)(redLut[fr] + greenLut[fg] + blueLut[fb]);
				
				// Example: pixel (200,100,50) gives lum 117, and tint red 224 gives 117*224/255 =
				// 102. At strength 90 the new red is (200*10 + 102*90)/100 = 111.
				if (strength < 100) {
					fr = (fr * invAmount + (lum * tr/255) * strength)/100;
					fg = (fg * invAmount + (lum * tg/255) * strength)/100;
					fb = (fb * invAmount + (lum * tb/255) * strength)/100;
				} else {
					fr = (lum * tr/255);
					fg = (lum * tg/255);
					fb = (lum * tb/255);
				}
				
				pixels[i] = (f1 & 0xff000000) | (fr<<16)&0xff0000 | (fg<<8)&0xff00 | fb&0xff;
			}
			
			// don't need to return pixels, we're modifying the original array
		} catch (Exception e) { }
		return null;
	}

	
	
	/**
	 * Half of the calls return a fully random color. The rest split evenly between the chosen
	 * channel bright (160..255) with the others dark (32..95), and the reverse.
	 */
	public int randomColor(Random rng, int channel) {
		channel = channel % 3;
		
		if (rng.nextInt(100) < 50) {
			return ColorUtils.randomColor(rng);
		
		} else if (rng.nextInt(100) < 50) {
			// bright chosen channel, dark others
			return Color.rgb(channel == 0 ? rng.nextInt(96) + 160 : rng.nextInt(64) + 32,
					channel == 1 ? rng.nextInt(96) + 160 : rng.nextInt(64) + 32,
					channel == 2 ? rng.nextInt(96) + 160 : rng.nextInt(64) + 32);
		
		} else {
			// dark chosen channel, bright others
			return Color.rgb(channel == 0 ? rng.nextInt(64) + 32 : rng.nextInt(96) + 160,
					channel == 1 ? rng.nextInt(64) + 32 : rng.nextInt(96) + 160,
					channel == 2 ? rng.nextInt(64) + 32 : rng.nextInt(96) + 160);
		}
	}
	
	@Override
	public void randomizeAll(boolean onTimer) {
		randomizeParamInRange(0, 60, 100);
		params[0].setColor(randomColor(random,random.nextInt(3)));
	}
}
