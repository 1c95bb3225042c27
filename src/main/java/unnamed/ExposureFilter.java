/*
 * Brightens or darkens by one fixed factor per channel.
 */
package unnamed;

/**
 * Multiplies each channel by 2 to the power of the exposure in stops (0 = unchanged).
 */
public class ExposureFilter extends PixelFilter {
    private final float factor;

    public ExposureFilter(float exposure) {
        // Exposure 1 gives factor 2, -1 gives 0.5 and 0 gives 1; the factor is worked out once, so
        // filterPixel only multiplies.
        factor = (float) Math.pow(2.0, exposure);
    }

    @Override
    protected int filterPixel(int argb) {
        return rgb(argb, red(argb) * factor, green(argb) * factor, blue(argb) * factor);
    }
}
