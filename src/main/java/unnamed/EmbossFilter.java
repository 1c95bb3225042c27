/*
 * Embosses with a 3 x 3 kernel weighted from -2 at the upper left to 2 at the lower right. The
 * weights sum to 1, so flat areas keep their colour.
 */
package unnamed;

/**
 * Embosses the image: each channel convolved with a diagonal relief kernel.
 */
public class EmbossFilter extends PixelFilter {
    private static final int[] KERNEL = {-2, -1, 0, -1, 1, 1, 0, 1, 2};

    @Override
    protected void filterPixels(int[] pixels, int w, int h) {
        // A separate buffer means every neighbour read is still an original pixel; the results are
        // copied back at the end.
        int[] result = new int[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0f;
                float g = 0f;
                float b = 0f;
                for (int i = 0; i < 9; i++) {
                    // i % 3 - 1 and i / 3 - 1 walk the block row by row: i = 0 is the upper left
                    // neighbour, i = 8 the lower right.
                    int p = pixelAt(pixels, w, h, x + i % 3 - 1, y + i / 3 - 1);
                    r += KERNEL[i] * red(p);
                    g += KERNEL[i] * green(p);
                    b += KERNEL[i] * blue(p);
                }
                result[y * w + x] = rgb(pixels[y * w + x], r, g, b);
            }
        }
        System.arraycopy(result, 0, pixels, 0, pixels.length);
    }
}
