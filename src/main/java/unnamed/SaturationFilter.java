/*
 * Moves each channel toward or away from the pixel's luminance by one factor, keeping alpha.
 */
package unnamed;

/**
 * Mixes each colour with its grey: 0 gives grey, 1 leaves it, above 1 strengthens the colours.
 */
public class SaturationFilter extends PixelFilter {
    private final float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected int filterPixel(int argb) {
        float r = red(argb);
        float g = green(argb);
        float b = blue(argb);
        float l = luminance(r, g, b);
        // Example: pure red has grey 0.2125, so saturation 0.5 gives red 0.606; values past 0..1
        // are clamped by rgb.
        return rgb(argb, l + (r - l) * saturation, l + (g - l) * saturation, l + (b - l) * saturation);
    }
}
