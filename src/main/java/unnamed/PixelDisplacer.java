/*
 * Builds a new ARGB_8888 bitmap in which each pixel (i, j) takes the source pixel at (i + dx, j +
 * dy), using the offset stored in points[i][j]. The grid is indexed [x][y] and needs a non-null
 * Point for every pixel.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;

public class PixelDisplacer {

	public static Bitmap displace(Bitmap src, Point[][] points) {
		int width = src.getWidth();
		int height = src.getHeight();
		
		// The output is written to a separate buffer, so every read comes from unshifted source
		// pixels whatever order the loop visits them in.
		int[] pixels = new int[width * height];
		int[] resultPixels = new int[width * height];
		
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int dx = points[i][j].x;
				int dy = points[i][j].y;
				
				// offsets that leave the image keep the original pixel
				if (i + dx >= 0 && i + dx < width && j + dy >= 0 && j + dy < height) {
					// Pixels are stored row by row, so (x, y) sits at index y times width plus x.
					resultPixels[j * width + i] = pixels[(j + dy) * width + i + dx];
				} else {
					resultPixels[j * width + i] = pixels[j * width + i];
				}
			}
		}
		
		Bitmap image = Bitmap.createBitmap(resultPixels, width, height, Bitmap.Config.ARGB_8888);
		return image;
	}
}
