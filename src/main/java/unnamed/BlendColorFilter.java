/*
 * setLum moves the background's RGB to the image's luminance, composited at the background's
 * alpha.
 */
package unnamed;

/**
 * Color: the background's hue and saturation with the image's luminance.
 */
public class BlendColorFilter extends BitmapFilter {

    @Override
    protected int blend(int base, int top) {
        return over(base, alpha(top), setLum(rgbOf(top), lum(rgbOf(base))));
    }
}
