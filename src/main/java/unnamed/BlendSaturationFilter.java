/*
 * The image's array b feeds both steps, so only saturation comes from the background; luminance is
 * restored last.
 */
package unnamed;

/**
 * Saturation: the background's saturation with the image's hue and luminance.
 */
public class BlendSaturationFilter extends BitmapFilter {

    @Override
    protected int blend(int base, int top) {
        float[] b = rgbOf(base);
        return over(base, alpha(top), setLum(setSat(b, sat(rgbOf(top))), lum(b)));
    }
}
