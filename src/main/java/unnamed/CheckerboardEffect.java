/*
 * Draws a grid of flat squares or circles in two colours, or in a random colour per cell. The grid
 * is sized from the input bitmap's width and aspect ratio, and the input's pixels are never drawn.
 * applyToBitmap returns a new bitmap, or null if anything throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CheckerboardEffect extends Effect {
	public CheckerboardEffect() {
		this.type = EffectType.Checkerboard;
		
		intParams[0] = new IntSetting("Count", "", 8, 1, 200);
		layerToggles[0] = new BoolParam("Random Colors", false);
		layerToggles[1] = new BoolParam("Circles", false);
		layerToggles[2] = new BoolParam("Square image", false);
		params[0] = new ColorParam("Color1", 0xff000000);
		params[1] = new ColorParam("Color2", 0xffffffff);
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap inBitmap) {
		Bitmap workBitmap = null;
		try {
			int width = inBitmap.getWidth();
			int height = inBitmap.getHeight();
			boolean random = this.layerToggles[0].value;
			boolean circleShape = this.layerToggles[1].value;
			int divCount = intParams[0].getValue();
			// Cell size comes from the width alone and the row count from the aspect ratio:
			// 1000x600 with Count 8 gives 125px cells and 4 rows, so the output is 1000x500.
			int divSize = Math.max(1, width/divCount);
			int heightDivCount = Math.max(1, height*divCount/width);//ratio
			// Square image raises both counts to the larger of the two, so 8 columns and 4 rows
			// become 8x8.
			if (this.layerToggles[2].value) {
				heightDivCount = Math.max(divCount, heightDivCount);
				divCount = heightDivCount;
			}

			workBitmap = BitmapUtils.createFilledBitmap(divCount * divSize, heightDivCount * divSize, params[0].getColor(), false);

			Canvas canvas = new Canvas(workBitmap);
			Paint paint = PaintFactory.createPaint(params[1].getColor(), circleShape);

			for (int i=0; i<divCount; i++) {
				for (int j=0; j<heightDivCount; j++) {
					if (random) {
						paint.setColor(ColorUtils.randomColor(this.random));
					}

					// Without random colours only cells with odd i+j are painted, leaving the
					// Color1 fill in the rest; with random colours every cell is painted.
					if (random || (i+j) % 2 == 1) {
						//Flat
						if (!circleShape) {
							canvas.drawRect(i*divSize, j*divSize, i*divSize + divSize, j*divSize + divSize, paint);
						} else if (random) {
							//Circle
							float dimen = (1 + this.random.nextInt(25)) * divSize/100;
							canvas.drawOval(new RectF(
									i*divSize + dimen,
									j*divSize + dimen,
									i*divSize + divSize - dimen*2,
									j*divSize + divSize - dimen*2), paint);
						} else {
							canvas.drawOval(new RectF(
									i*divSize,
									j*divSize,
									i*divSize + divSize,
									j*divSize + divSize), paint);
						}
					}
				}
			}
		} catch (Exception e) {
			workBitmap = null;
		}
		return workBitmap;
	}
	
	@Override
	public void randomizeAll(boolean setToDefaultFirst) {
		super.randomizeAll(setToDefaultFirst);
		randomizeParamInRange(0, 2, 40);// count
		layerToggles[0].value = randomChance(33);// random
	}
}
