/*
 * The image's RGB takes the background's luminance and is composited at the background's alpha.
 */
package unnamed;

/**
 * Luminosity: the background's luminance with the image's hue and saturation.
 */
public class BlendLuminosityFilter extends BitmapFilter {

    @Override
    protected int blend(int base, int top) {
        return over(base, alpha(top), setLum(rgbOf(base), lum(rgbOf(top))));
    }
}
