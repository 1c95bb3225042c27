/*
 * The 0.1 shift is fixed, so 0.95 becomes 1.05 and is passed to rgb() unclamped here.
 */
package unnamed;

/**
 * Adds the same amount to each channel.
 */
public class BrightnessFilter extends PixelFilter {
    // On the 0..1 channel scale.
    private final float brightness = 0.1f;

    @Override
    protected int filterPixel(int argb) {
        return rgb(argb, red(argb) + brightness, green(argb) + brightness, blue(argb) + brightness);
    }
}
