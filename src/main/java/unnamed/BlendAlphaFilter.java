/*
 * Halves the background's alpha first, so an opaque background covers the image at 0.5.
 */
package unnamed;

/**
 * Alpha: the background laid over the image at half its opacity.
 */
public class BlendAlphaFilter extends BitmapFilter {

    @Override
    protected int blend(int base, int top) {
        return over(base, 0.5f * alpha(top), rgbOf(top));
    }
}
