/*
 * b is the image's RGB; saturation is applied to the background's RGB first and luminance last.
 */
package unnamed;

/**
 * Hue: the background's hue with the image's saturation and luminance.
 */
public class BlendHueFilter extends BitmapFilter {

    @Override
    protected int blend(int base, int top) {
        float[] b = rgbOf(base);
        return over(base, alpha(top), setLum(setSat(rgbOf(top), sat(b)), lum(b)));
    }
}
