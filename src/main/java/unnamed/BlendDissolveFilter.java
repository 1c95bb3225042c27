/*
 * Draws anew on each call, so the pattern differs per run; shown pixels keep the image's alpha
 * with the background's RGB.
 */
package unnamed;

import java.util.Random;

/**
 * Dissolve: half of the pixels, picked at random, show the background instead of the image.
 */
public class BlendDissolveFilter extends BitmapFilter {
    private final Random random = new Random();

    @Override
    protected int blend(int base, int top) {
        return random.nextFloat() < 0.5f * alpha(top) ? (base & 0xff000000) | (top & 0xffffff) : base;
    }
}
