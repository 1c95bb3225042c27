/*
 * Builds a two-tone look from three helper stages. The pixels are run through blurStage and
 * snapshotted, then adjusted in place by contrastStage, while a separate blank buffer is coloured
 * by levelsStage. Each pixel then takes the levelsStage colour where the snapshot is dark and the
 * adjusted colour where it is light, with a 16-step blend just above the threshold. Four of
 * levelsStage's parameters are exposed as this effect's params and copied back into it before each
 * run.
 */
package unnamed;

public class ShadowHighlightFilter extends Effect {
	
	private GrayscaleFilter blurStage = new GrayscaleFilter();
	private LevelsFilter contrastStage = new LevelsFilter();
	private FourColorGradientEffect levelsStage = new FourColorGradientEffect();
	
	public ShadowHighlightFilter() {
		
		super();
		type = Effect.EffectType.UrbanInk;
		intParams[0] = new IntSetting("Threshold", 100, 0, 255);
		intParams[1] = new IntSetting("Brightness", 40, 0, 100);
		
		params[0] = levelsStage.params[1].copy(); 
		params[1] = levelsStage.params[2].copy(); 
		params[2] = levelsStage.params[3].copy(); 
		params[3] = levelsStage.params[4].copy(); 
	}
	
	public int[] processPixels(int[] pixels, int w, int h) {
		
		try {
			
			int threshold = intParams[0].getValue();
			
			blurStage.layerToggles[0].value = true;
			blurStage.processPixels(pixels, w, h);
			// The snapshot is taken after blurStage and before contrastStage changes pixels in
			// place.
			int[] orig = copyArray(pixels);
			
			// Maps the 0–100 setting onto 0.5–1.0; for example, 40 gives 0.7.
			contrastStage.setBrightness((intParams[1].getValue() + 100) / 200.0f);
			contrastStage.processPixels(pixels, w, h);
			// A fresh all-zero buffer, so levelsStage colours a blank input rather than the image.
			int[] edges = new int[w * h];
			
			levelsStage.params[1].setFrom(params[0]);
			levelsStage.params[2].setFrom(params[1]);
			levelsStage.params[3].setFrom(params[2]);
			levelsStage.params[4].setFrom(params[3]);
			levelsStage.processPixels(edges, w, h);
			
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int c = pixels[y * w + x];
					int r = (c >> 16) & 0xff;
					int g = (c >> 8) & 0xff;
					int b = c & 0xff;
					c = edges[y * w + x];
					int ro = (c >> 16) & 0xff;
					int go = (c >> 8) & 0xff;
					int bo = c & 0xff;
					
					// Subtraction binds tighter than &, so this is (255 − pixel) & 0xFF, which
					// equals 255 minus the snapshot's blue byte.
					c = 255 - orig[y * w + x] & 0xFF;
					
					if (c >= threshold) {
						
						// With threshold 100, c below 100 keeps the edges colour, 116 and above
						// takes the adjusted pixel, and c = 104 mixes 12/16 of the edges colour
						// with 4/16 of the pixel.
						if (c >= threshold + 16) {
							ro = r;
							go = g;
							bo = b;
						}
						else {
							ro = ((16 - (c - threshold)) * ro + (c - threshold) * r) / 16;
							go = ((16 - (c - threshold)) * go + (c - threshold) * g) / 16;
							bo = ((16 - (c - threshold)) * bo + (c - threshold) * b) / 16;
						}
					}
					
					c = pixels[y * w + x];
					pixels[y * w + x] = (c & 0xFF000000) | ((ro << 16) & 0xFF0000) | ((go << 8) & 0x0000FF00) | (bo & 0xFF);
				}
			}
			
			// The output is written back into pixels in place; both paths return null.
			return null;
		}
		catch (Exception e) {
			return null;
		}
	}

	public void randomizeAll(boolean includeDestructive) {

		levelsStage.randomizeAll(includeDestructive);
		
		// Copies the freshly randomised values back, so params and levelsStage stay in step.
		params[0].setFrom(levelsStage.params[1]); 
		params[1].setFrom(levelsStage.params[2]); 
		params[2].setFrom(levelsStage.params[3]); 
		params[3].setFrom(levelsStage.params[4]); 		
	}
}
