/*
 * Keys on the image pixel, not the background: the image's colour is measured against pure green,
 * and the background shows where it is near.
 */
package unnamed;

/**
 * Chroma key: where the image is close to green in chroma (the CbCr plane), the background shows
 * instead, with a soft edge.
 */
public class BlendChromaKeyFilter extends BitmapFilter {
    private static final float THRESHOLD = 0.4f;
    private static final float SMOOTHING = 0.1f;
    // Cb and Cr of pure green
    private static final float KEY_CB = -0.3313f;
    private static final float KEY_CR = -0.4187f;

    @Override
    protected int blend(int base, int top) {
        float r = red(base);
        float g = green(base);
        float b = blue(base);
        // Subtracting the key's Cb and Cr moves pure green to (0, 0).
        float cb = -0.1687f * r - 0.3313f * g + 0.5f * b - KEY_CB;
        float cr = 0.5f * r - 0.4187f * g - 0.0813f * b - KEY_CR;
        float t = Math.max(0f, Math.min(1f, ((float) Math.sqrt(cb * cb + cr * cr) - THRESHOLD) / SMOOTHING));
        // A distance of 0.45 gives t = 0.5 and smoothstep 0.5, so the background shows at half its
        // alpha.
        return over(base, (1f - t * t * (3f - 2f * t)) * alpha(top), rgbOf(top));
    }
}
