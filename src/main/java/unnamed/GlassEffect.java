/*
 * Builds a per-pixel offset grid for PixelDisplacer in which each pixel is shifted by its own
 * position inside its Size-by-Size block. Each pixel therefore samples from twice as far into the
 * block. With Size 40, a pixel 5 px into a block reads the pixel 10 px into it, which stretches
 * the first half of every block across the whole block. Any exception leaves the result null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

public class GlassEffect extends Effect {
	public GlassEffect() {
		super();
		
		type = EffectType.Glass;
		
		intParams[0] = new IntSetting("Size", "px", 40, 1, 200);
	}

	@Override
	public Bitmap applyToBitmap(Bitmap src) {
		Bitmap result = null;
		try {
			int width = src.getWidth();
			int height = src.getHeight();
			
			int blockSize = intParams[0].getValue();
			
			int wRects = width / blockSize;
			int hRects = height / blockSize;
			Point[][] points = new Point[width][height];
			
			// The inclusive bounds cover the partial blocks at the right and bottom edges, and the
			// check below drops cells that fall outside the image.
			for (int x = 0; x <= wRects; x++) {
				for (int y = 0; y <= hRects; y++) {
					for (int i = 0; i < blockSize; i++) {
						for (int j = 0; j < blockSize; j++) {
							int x1 = x * blockSize + i;
							int x2 = y * blockSize + j;
							
							if (x1 < width && x2 < height) {
								points[x1][x2] = new Point(0, 0);
								
								// An offset is stored only when its target stays inside the image,
								// otherwise it stays 0 and the pixel keeps its own colour.
								if (x1 + i >= 0 && x1 + i < width) {
									points[x1][x2].x = i;
								}
								
								if (x2 + j >= 0 && x2 + j < height) {
									points[x1][x2].y = j;
								}
							}
						}
					}
				}
			}
			
			result = PixelDisplacer.displace(src, points);
		} catch (Exception ex) {
			
		}
		
		return result;
	}
}
