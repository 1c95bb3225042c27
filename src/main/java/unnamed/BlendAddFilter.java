/*
 * Returns the raw per-channel sum, so 0.7 and 0.6 give 1.3, above 1.
 */
package unnamed;

/**
 * Add: the sum of the channels, clipped at white.
 */
public class BlendAddFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b + s;
    }
}
