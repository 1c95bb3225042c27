/*
 * Draws a grid of dots, one centred in each cell, in random palette colours and random sizes. The
 * dots are drawn over a background bitmap built from the background colour, or a transparent one.
 * Count sets the number of columns and the number of rows follows the image's aspect ratio. Dots
 * can be drawn as squares, and the source alpha can be copied onto the result. Any exception
 * returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RandomDotsEffect extends Effect {

	public RandomDotsEffect() {
		super();
		
		type = EffectType.RandomSizedDots;
		
		intParams[0] = new IntSetting("Count", "", 50, 1, 200);
		intParams[1] = new IntSetting("Maximum size", "", 5, 1, 20);
		
		layerToggles[0] = new TransparentSetting(false);
		layerToggles[1] = new BoolParam("Squares", false);
		layerToggles[2] = new PreserveTransparencyParam(false);
		
		params[0] = new BackgroundColorParam(0x6b, 0x30, 0x21);
		
		extraParams = new ColorParam[5];
		extraParams[0] = new ColorParam(0x00, 0xb2, 0xa0);
		extraParams[1] = new ColorParam(0xfc, 0x07, 0x4f);
		extraParams[2] = new ColorParam(0xf9, 0xe0, 0x8c);
		extraParams[3] = new ColorParam(0x00, 0x80, 0x80);
		extraParams[4] = new ColorParam(0x00, 0x00, 0x00);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap result) {
		try {
			int width = result.getWidth();
        	int height = result.getHeight();
			
        	int count = intParams[0].getValue();
        	
        	boolean isSquares = layerToggles[1].value;
        	
        	// Integer division runs before the float conversion: width 1000 and Count 50 give 20,
        	// which becomes 5 after the division by 4. When Count exceeds the width, the clamp
        	// gives 1 and the base size becomes 0.25.
        	float size = width / count;
        	size = Math.max(1, size);
        	size /= 4;
        	
            int sizeX = count;
            // Rows follow the aspect ratio, so a 1000x600 image with Count 50 gets 30 rows, and
            // there is always at least one.
            int sizeY = sizeX * height / width;
            sizeY = Math.max(1, sizeY);
            
        	Bitmap bmpResult = BitmapUtils.createBitmapWithBackground(result, params[0].getColor(), layerToggles[0].value);
        	
            Canvas c = new Canvas(bmpResult);
            int color = extraParams[0].getColor();
            Paint paint = PaintFactory.createPaint(color, true);

            // One dot per grid cell, centred in it, its size random from size up to Maximum size
            // times size, its colour one of the effect's colours.
            for (int i = 0; i < sizeX; i++) {
                for (int j = 0; j < sizeY; j++) {
                    // A Maximum size of 1 makes every dot exactly the base size, because the
                    // random factor is multiplied by zero.
                    float dotSize = size * (1 + random.nextFloat() * (intParams[1].getValue() - 1));
                    float x = (i + 0.5f) * width / sizeX;
                    float y = (j + 0.5f) * height / sizeY;
                    // Any of the five extra colours can be picked here, with no slot reserved.
                    paint.setColor(extraParams[random.nextInt(extraParams.length)].getColor());
                    if (isSquares) {
                        c.drawRect(x - dotSize / 2, y - dotSize / 2, x + dotSize / 2, y + dotSize / 2, paint);
                    } else {
                        c.drawCircle(x, y, dotSize / 2, paint);
                    }
                }
            }

            // When preserve transparency is on, the source alpha is copied onto the dots so they
            // vanish wherever the source is transparent.
            if (layerToggles[2].value) {
                copyAlphaMask(result, bmpResult);
            }
            return bmpResult;
		} catch (Exception ex) {
		}
		
		return null;
	}

	@Override
	public void randomizeAll(boolean random) {
		randomizeParamInRange(0, 10, 80);
		randomizeParamInRange(1, 1, 10);
		
		// The Preserve transparency toggle is left as it was.
		layerToggles[0].value = randomChance(10);
		layerToggles[1].value = randomChance(25);
		
		params[0].setColor(ColorUtils.randomColor(this.random));
		
		int[] palette = ColorPalettes.pickRandomPalette(this.random, true);
		for (int i = 0; i < extraParams.length; i++) {
			if (extraParams[i] != null) {
				extraParams[i].setColor(palette[i]);
			}
		}
	}
}
