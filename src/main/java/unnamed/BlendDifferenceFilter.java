/*
 * Symmetric in its inputs, and equal channels give 0; 0.3 and 0.8 give 0.5.
 */
package unnamed;

/**
 * Difference: the distance between the two colours.
 */
public class BlendDifferenceFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return Math.abs(b - s);
    }
}
