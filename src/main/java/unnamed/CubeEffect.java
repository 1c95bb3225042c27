/*
 * Maps the image onto a cube through ProjectionEffect and returns the result either directly or
 * composited over the background colour. When the same-image toggle is on, the centred square is
 * first tiled 2x2 so that every source quadrant the projection reads is identical. Null input or
 * any exception gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CubeEffect extends Effect {
	public CubeEffect() {
		this.type = EffectType.Cube;
		
		layerToggles[0] = new BoolParam("Same image on each face", true);
		layerToggles[1] = new TransparentSetting(true);
		params[0] = new BackgroundColorParam();
	}
	
	@Override
	public Bitmap applyToBitmap(Bitmap inBitmap) {
		Bitmap workBitmap = null;
		if (inBitmap != null) {
			try {
				Bitmap outBitmap;
				int width = inBitmap.getWidth();
				int height = inBitmap.getHeight();
				Effect effect = new ProjectionEffect(EffectType.MapCube1);
				
				if (this.layerToggles[0].value == true) {
					// Tile the centered square 2x2 so every face shows the same image
					int squareSize = Math.min(width, height);
					// The tiled bitmap is twice the square, so the square shrinks to
					// AppFlags.getMaxSize()/2 when doubling it would exceed that limit. A 600x400
					// input gives a 400 square cropped at (100, 0) and an 800x800 tile.
					if (squareSize*2 > AppFlags.getMaxSize()) {
						squareSize = AppFlags.getMaxSize()/2;
					}
					Bitmap croppedBitmap = BitmapUtils.cropRegion(inBitmap,
						(width - squareSize)/2, (height - squareSize)/2,
						squareSize, squareSize);
					Bitmap fourAlikeBitmap = BitmapUtils.createBlankBitmap(squareSize * 2, squareSize * 2);
					Canvas fourAlikeBitmapCanvas = new Canvas(fourAlikeBitmap);
					fourAlikeBitmapCanvas.drawBitmap(croppedBitmap, 0, 0, null);
					fourAlikeBitmapCanvas.drawBitmap(croppedBitmap, squareSize, 0, null);
					fourAlikeBitmapCanvas.drawBitmap(croppedBitmap, 0, squareSize, null);
					fourAlikeBitmapCanvas.drawBitmap(croppedBitmap, squareSize, squareSize, null);
					croppedBitmap.recycle();

					outBitmap = effect.applyToBitmap(fourAlikeBitmap);
					fourAlikeBitmap.recycle();
				} else {
					outBitmap = effect.applyToBitmap(inBitmap);
				}

				//draw background color
				if (this.layerToggles[1].value == true ) {
					workBitmap = outBitmap;
				} else {
					workBitmap = BitmapUtils.createBitmapWithBackground(outBitmap, params[0].getColor(), false);
					Canvas workBitmapCanvas = new Canvas(workBitmap);
					workBitmapCanvas.drawBitmap(outBitmap, 0, 0, null);

					// Only the projection is recycled here; on the transparent path the projection
					// is the returned bitmap itself.
					outBitmap.recycle();
				}
			} catch (Exception e) {
				workBitmap = null;
			}
		}
		return workBitmap;
	}
}
