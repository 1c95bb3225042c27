/*
 * Pixelates in place block by block in row order; each block reads its centre before overwriting,
 * and no block reads another block's area.
 */
package unnamed;

/**
 * Splits the image into square blocks (a fortieth of its shorter side) and fills each with the
 * colour at the block's centre.
 */
public class PixelationFilter extends PixelFilter {

    @Override
    protected void filterPixels(int[] pixels, int w, int h) {
        // A 400x300 image gives 300/40 = 7-pixel blocks; a short side under 80 pixels uses the
        // minimum of 2.
        int size = Math.max(2, Math.min(w, h) / 40);
        for (int y0 = 0; y0 < h; y0 += size) {
            for (int x0 = 0; x0 < w; x0 += size) {
                // The last row and column of blocks are cut at the image edge, and their centre
                // comes from the cut size.
                int y1 = Math.min(h, y0 + size);
                int x1 = Math.min(w, x0 + size);
                int color = pixels[((y0 + y1) / 2) * w + (x0 + x1) / 2];
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        pixels[y * w + x] = color;
                    }
                }
            }
        }
    }
}
