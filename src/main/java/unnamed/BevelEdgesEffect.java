/*
 * Makes the image look raised by recolouring a band along each edge. processPixels works on the
 * ARGB int array in place and returns that same array. For each pixel it picks one of four edge
 * bands and scales the RGB by a brightness that depends on the distance from that edge, keeping
 * alpha. The Round toggle selects a sine profile; otherwise a straight ramp is used with a
 * different fixed tint for each side.
 */
package unnamed;

import android.graphics.Bitmap;

public class BevelEdgesEffect extends Effect {
	public BevelEdgesEffect(Bitmap originalBitmap) {
		this.type = EffectType.BevelEdges;
		
		// The default Size is a twentieth of the shorter side, so 1200x800 gives 40; with no
		// bitmap it is 30.
		intParams[0] = new IntSetting("Size", "px", (originalBitmap == null ? 30 : Math.min(originalBitmap.getWidth(), originalBitmap.getHeight())/20), 1, 500);
		intParams[1] = new IntSetting("Strength", "%", 50, 0, 100);
		layerToggles[0] = new BoolParam("Round", false);
	}

	@Override
	public int[] processPixels(int[] pixels, int width, int height) {
		try {
			// Cap bevel size to fit in image
			int bevelSize = Math.min(intParams[0].getValue(), Math.min(width*3/8, height*3/8));
			int strength = intParams[1].getValue();

			if (layerToggles[0].value == true) {
				// Rounded bevel using sin curves
				for (int y=0; y<height; y++) {
					for (int x=0; x<width; x++) {
						int pixel = pixels[y*width + x];
						int alpha = (pixel >> 24) & 0xff;
						int red = (pixel >> 16) & 0xff;
						int green = (pixel >> 8) & 0xff;
						int blue = pixel & 0xff;

						// The y < x and y < width - x tests split the corners along diagonals.
						// Because top and bottom are tested before left and right, the corner
						// triangles above and below the diagonals take the top or bottom profile.
						if (y < bevelSize && y < x && y < width - x) {
							// Bevel top if inside bevelSize from edge and not closer to left or right edge
							float brightness = ((8f + strength*(float)Math.sin(Math.PI*0.5f*y/bevelSize)) / (8 + strength));
							red = MathUtils.clampChannel(red * brightness);
							green = MathUtils.clampChannel(green * brightness);
							blue = MathUtils.clampChannel(blue * brightness);
						} else if (y > height - 1 - bevelSize && y > height - x && y > x + height - width) {
							// Bevel bottom
							float brightness = ((8f + strength*(float)Math.sin(Math.PI*0.5f*(height-y)/bevelSize)) / (8 + strength));
							red = MathUtils.clampChannel(red * brightness);
							green = MathUtils.clampChannel(green * brightness);
							blue = MathUtils.clampChannel(blue * brightness);
						} else if (x < bevelSize) {
							//Bevel left side
							float brightness = (8f + strength*(float)Math.sin(Math.PI*0.5f*x/(float)bevelSize)) / (8 + strength);
							red = MathUtils.clampChannel(red * brightness);
							green = MathUtils.clampChannel(green * brightness);
							blue = MathUtils.clampChannel(blue * brightness);
						} else if (x > width - bevelSize - 1) {
							//Bevel right side
							float brightness = (8f + strength*(float)Math.sin(Math.PI*0.5f*(width-x)/bevelSize)) / (8 + strength);
							red = MathUtils.clampChannel(red * brightness);
							green = MathUtils.clampChannel(green * brightness);
							blue = MathUtils.clampChannel(blue * brightness);
						}

						pixels[y*width + x] =
								(alpha << 24 & 0xff000000) |
								(red << 16 & 0xff0000) |
								(green << 8 & 0xff00) |
								blue & 0xff;
					}
				}
			} else {
				//Linear bevel
				float bevelWidth = 2*strength/100f;
				// With Strength 50, bevelWidth is 1, which gives left 0.9, right 1.1, top 1.3 and
				// bottom 0.7, so the top and right bands end up brighter than the bottom and left
				// ones.
				float leftFactor = 1 - bevelWidth*0.1f;
				float rightFactor = 1 + bevelWidth*0.1f;
				float topFactor = 1 + bevelWidth*0.3f;
				float bottomFactor = 1 - bevelWidth*0.3f;

				for (int y=0; y<height; y++) {
					for (int x=0; x<width; x++) {
						int pixel = pixels[y*width + x];
						int alpha = (pixel >> 24) & 0xff;
						int red = (pixel >> 16) & 0xff;
						int green = (pixel >> 8) & 0xff;
						int blue = pixel & 0xff;

						if (y < bevelSize && y < x && y < width - x) {
							//Bevel top if inside bevelSize from edge and not closer to left or right edge
							float brightness = (2f*bevelSize + y)/(float)(3*bevelSize);
							red = MathUtils.clampChannel(red * (brightness * topFactor));
							green = MathUtils.clampChannel(green * (brightness * topFactor));
							blue = MathUtils.clampChannel(blue * (brightness * topFactor));
						} else if (y > height - 1 - bevelSize && y > height - x && y > x + height - width) {
							//Bevel bottom
							float brightness = (2f*bevelSize + (height-y))/(float)(3*bevelSize);
							red = MathUtils.clampChannel(red * (brightness * bottomFactor));
							green = MathUtils.clampChannel(green * (brightness * bottomFactor));
							blue = MathUtils.clampChannel(blue * (brightness * bottomFactor));
						} else if (x < bevelSize) {
							//Bevel left side
							float brightness = (2f*bevelSize + x)/(float)(3*bevelSize);
							red = MathUtils.clampChannel(red * (brightness * leftFactor));
							green = MathUtils.clampChannel(green * (brightness * leftFactor));
							blue = MathUtils.clampChannel(blue * (brightness * leftFactor));
						} else if (x > width - bevelSize - 1) {
							//Bevel right side
							float brightness = (2f*bevelSize + (width-x))/(float)(3*bevelSize);
							red = MathUtils.clampChannel(red * (brightness * rightFactor));
							green = MathUtils.clampChannel(green * (brightness * rightFactor));
							blue = MathUtils.clampChannel(blue * (brightness * rightFactor));
						}

						pixels[y*width + x] =
								(alpha << 24 & 0xff000000) |
								(red << 16 & 0xff0000) |
								(green << 8 & 0xff00) |
								blue & 0xff;
					}
				}
			}
		} catch (Exception e) {}

		// If an exception is thrown, the array keeps whatever rows were already rewritten and is
		// still returned.
		return pixels;
	}

	@Override
	public void randomizeAll(boolean setToDefaultFirst) {
		// This override does not call super.randomizeAll; only Size, Strength and the Round toggle
		// are re-rolled here.
		randomizeParamInRange(0, 10, 200);
		randomizeParamInRange(1, 25, 75);
		layerToggles[0].value = randomChance(33);// rounded
	}
}
