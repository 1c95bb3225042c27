/*
 * Splits the image into a grid of tiles, twists each tile on its own with a TwistEffect, and
 * redraws each twisted tile at the tile's original position on a new blank bitmap of the same
 * size. Count sets the number of columns, and the number of rows is derived so that tiles come out
 * roughly square. Any exception, including a zero column width when Count exceeds the image width,
 * makes the method return null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CurlsEffect extends Effect {

	public CurlsEffect() {
		super();
		
		type = EffectType.Curls;
		
		intParams[0] = new IntSetting("Count", "", 4, 1, 100);
		
		intParams[1] = new AngleParam(25, -100, 100);
	}

	@Override
    public Bitmap applyToBitmap(Bitmap result) {
		try {
			int width = result.getWidth();
			int height = result.getHeight();
			
			// One TwistEffect, built from the angle setting, is reused for every tile.
			TwistEffect effect = new TwistEffect(intParams[1].getValue());
			
			int numBlocks = intParams[0].getValue();
			int blockWidth = width / numBlocks;
			
			// Rows are counted in column widths so tiles are near square: a 400x300 image with
			// Count 4 gives 100-px columns and 3 rows.
			int numLines = height / blockWidth;
			numLines = Math.max(1, numLines);
			
			int[] widths = new int[numBlocks];
			int[] heights = new int[numLines];
			
			int[] xPositions = new int[numBlocks];
			int[] yPositions = new int[numLines];
			
			if (numBlocks == 1) {
				widths[0] = width;
				xPositions[0] = 0;
			} else {
				// Example: width 403 and Count 4 give blockWidth 100 and remainder 3, so the
				// widths are 101, 101, 101, 100 and the x positions are 0, 101, 202, 303.
				int remainingWidth = width % numBlocks;
				
				// spread the leftover pixels over the first blocks
				for (int i = 0; i < numBlocks; i++) {
					widths[i] = i < remainingWidth ? blockWidth + 1 : blockWidth;
					xPositions[i] = i == 0 ? 0 : xPositions[i - 1] + widths[i - 1];
				}
			}
			
			if (numLines == 1) {
				heights[0] = height;
				yPositions[0] = 0;
			} else {
				int blockHeight = height / numLines;
				int remainingHeight = height % blockHeight;
				
				for (int i = 0; i < numLines; i++) {
					heights[i] = i < remainingHeight ? blockHeight + 1 : blockHeight;
					yPositions[i] = i == 0 ? 0 : yPositions[i - 1] + heights[i - 1];
				}
			}
			
			Bitmap newImage = BitmapUtils.createBlankBitmap(width, height);
			Canvas c = new Canvas(newImage);
			
			for (int i = 0; i < numBlocks; i++) {
				for (int j = 0; j < numLines; j++) {
					Bitmap curlBitmap = BitmapUtils.cropRegion(result, xPositions[i], yPositions[j], widths[i], heights[j]);
					Bitmap v = effect.applyToBitmap(curlBitmap);
					// The crop is released as soon as it is twisted, and the twisted tile is
					// released after drawing, because the canvas has already copied its pixels.
					curlBitmap.recycle();
					
					c.drawBitmap(v, xPositions[i], yPositions[j], null);
					v.recycle();
				}
			}
			
			return newImage;
		} catch (Exception ex) {
		}
		
		return null;
	}

	@Override
	public void randomizeAll(boolean random) {
		randomizeParamInRange(0, 2, 10);
		randomizeParamInRange(1, -50, 50);
	}

	
}
