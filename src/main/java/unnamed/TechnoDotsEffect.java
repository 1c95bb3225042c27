/*
 * Draws dots on a checkerboard pattern of grid cells over a background-colour fill. Each dot is
 * largest at the image centre and shrinks towards the corners, and Invert reverses this. Dots can
 * be squares, and when preserve transparency is on the source alpha is copied onto the result. Any
 * exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TechnoDotsEffect extends Effect {

	public TechnoDotsEffect() {
		super();
		
		type = EffectType.TechnoDots;
		intParams[0] = new IntSetting("Count", "", 21, 5, 100);
		intParams[1] = new IntSetting("Size", "", 20, 1, 100);
		
		layerToggles[0] = new BoolParam("Squares", false);
		layerToggles[1] = new BoolParam("Invert", false);
		layerToggles[2] = new PreserveTransparencyParam(false);
		
		params[0] = new ForegroundColorParam(255, 255, 255);
		params[1] = new BackgroundColorParam(0x00, 0x71, 0xb3);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap src) {
		try {
			int width = src.getWidth();
			int height = src.getHeight();
			
			// Count is doubled and the cell size uses integer division, so width 1000 and Count 21
			// give 42 and 23-px cells.
			int count = intParams[0].getValue() * 2;
			
			float dotSize = width / count;
			dotSize = Math.max(1, dotSize);
			
			// The grid has 1.5 times as many columns as the cell size implies (63 × 23 = 1449 px
			// for a 1000-px image), and the canvas clips the cells that fall past the edge.
			int countSquaresX = count * 3 / 2;
			int countSquaresY = countSquaresX * height / width;
			countSquaresY = Math.max(1, countSquaresY);
			
			boolean useSquares = layerToggles[0].value;
			boolean inverse = layerToggles[1].value;
			
			Bitmap dst = BitmapUtils.createFilledBitmap(width, height, params[1].getColor(), false);
			
			Canvas c = new Canvas(dst);
			Paint paint = PaintFactory.createPaint(params[0].getColor(), true);
			
			float centerX = width / 2;
			float centerY = height / 2;
			
			float mostFar = (float) Math.sqrt(centerX * centerX + centerY * centerY);
			
			for (int i = 0; i < countSquaresX; i++) {
				for (int j = 0; j < countSquaresY; j++) {
					// Only cells whose indices have an odd sum get a dot, which gives the
					// checkerboard layout.
					if ((i + j) % 2 == 1) {
						// Distance is measured from the cell's top-left corner to the image
						// centre.
						float distance = (float) Math.sqrt((i * dotSize - centerX) * (i * dotSize - centerX) + (j * dotSize - centerY) * (j * dotSize - centerY));						
						float size = dotSize;
						// Size enlarges dots beyond their cell: Size 20 gives 1.3 times the cell
						// size.
						float maxSize = size * (100 + intParams[1].getValue() * 1.5f) / 100;
						if (!inverse) {
							// A dot reaches full size at the centre and zero at the corner
							// distance. Cells past the corners come out negative and are skipped
							// below.
							size = maxSize * (1 - distance / mostFar);
						} else {
							size = distance / mostFar * maxSize;
						}
						
						if (size > 0) {
							// The border goes negative when a dot is larger than its cell, and the
							// dot then spills into neighbouring cells.
							float borderSize = (dotSize - size) / 2;
							if (useSquares) {
								RectF rect = new RectF(i * dotSize + borderSize, j * dotSize + borderSize, i * dotSize + dotSize - borderSize, j * dotSize + dotSize - borderSize);
								c.drawRect(rect, paint);
							} else {
								RectF rect = new RectF(i * dotSize + borderSize, j * dotSize + borderSize, i * dotSize + dotSize - borderSize, j * dotSize + dotSize - borderSize);
								c.drawOval(rect, paint);
							}
						}
					}
				}
			}
			
			if (layerToggles[2].value) {
				copyAlphaMask(src, dst);
			}
			return dst;
		} catch (Exception ex) {
		}
		
		return null;
	}

	@Override
	public void randomizeAll(boolean random) {
		// The preserve transparency flag is kept across randomization, as in the other masked
		// effects.
		boolean isMasked = false;
		if (layerToggles[2] != null) {
			isMasked = layerToggles[2].value;
		}
		super.randomizeAll(random);
		randomizeParamInRange(0, 10, 40);
		randomizeParamInRange(1, 1, 60);
		
		layerToggles[2].value = isMasked;
	}
}
