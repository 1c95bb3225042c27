/*
 * Scales only the alpha byte and keeps the low 24 colour bits; e.g. alpha 200 at opacity 0.5
 * becomes channel(0.392) = 100.
 */
package unnamed;

/**
 * Leaves the colours as they are and scales the alpha by the opacity (1 = unchanged).
 */
public class NormalFilter extends PixelFilter {
    private final float opacity;

    public NormalFilter(float opacity) {
        this.opacity = opacity;
    }

    @Override
    protected int filterPixel(int argb) {
        return (channel(alpha(argb) * opacity) << 24) | (argb & 0xffffff);
    }
}
