/*
 * Turns hue with a fixed 3 x 3 matrix, built once from the angle and applied to each pixel's
 * channels.
 */
package unnamed;

/**
 * Turns every colour's hue by the given degrees: a rotation of RGB space about the grey axis.
 */
public class HueFilter extends PixelFilter {
    private final float same;
    private final float plus;
    private final float minus;

    public HueFilter(float degrees) {
        double a = Math.toRadians(degrees);
        float c = (float) Math.cos(a);
        float s = (float) (Math.sin(a) * Math.sqrt(1.0 / 3.0));
        // Each matrix row sums to 1, so greys stay grey. At 120 degrees, c = -0.5 and s = 0.5, so
        // same = 0, plus = 1 and minus = 0; red then takes the old blue, and green the old red.
        same = c + (1f - c) / 3f;
        plus = (1f - c) / 3f + s;
        minus = (1f - c) / 3f - s;
    }

    @Override
    protected int filterPixel(int argb) {
        float r = red(argb);
        float g = green(argb);
        float b = blue(argb);
        return rgb(argb, same * r + minus * g + plus * b, plus * r + same * g + minus * b,
                minus * r + plus * g + same * b);
    }
}
