/*
 * Computes edge strength into a separate array so every neighbourhood reads unchanged pixels, then
 * copies the result back; border pixels reuse their nearest neighbour through pixelAt.
 */
package unnamed;

/**
 * Shows the edges: the Sobel gradient strength of the grey image, white on black.
 */
public class SobelEdgeFilter extends PixelFilter {

    @Override
    protected void filterPixels(int[] pixels, int w, int h) {
        float[] grey = new float[9];
        int[] result = new int[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int i = 0; i < 9; i++) {
                    // i walks the 3x3 window in row order: 0 is top-left, 4 the centre, 8
                    // bottom-right.
                    int p = pixelAt(pixels, w, h, x + i % 3 - 1, y + i / 3 - 1);
                    grey[i] = luminance(red(p), green(p), blue(p));
                }
                float gx = grey[2] + 2f * grey[5] + grey[8] - grey[0] - 2f * grey[3] - grey[6];
                float gy = grey[6] + 2f * grey[7] + grey[8] - grey[0] - 2f * grey[1] - grey[2];
                // Flat areas give 0 (black); a vertical black-to-white step gives gx 4, which rgb
                // clamps to white.
                float edge = (float) Math.sqrt(gx * gx + gy * gy);
                int p = pixels[y * w + x];
                // Keeps the centre pixel's alpha.
                result[y * w + x] = rgb(p, edge, edge, edge);
            }
        }
        System.arraycopy(result, 0, pixels, 0, pixels.length);
    }
}
