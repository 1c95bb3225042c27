/*
 * Black is neutral and white gives white; 0.5 and 0.5 give 0.75.
 */
package unnamed;

/**
 * Screen: the inverse of the product of the inverses; never darker.
 */
public class BlendScreenFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return 1f - (1f - b) * (1f - s);
    }
}
