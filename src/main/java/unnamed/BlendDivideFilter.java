/*
 * A zero background gives white unless the image is also black; 0.3 over 0.6 gives 0.5.
 */
package unnamed;

/**
 * Divide: the image divided by the background.
 */
public class BlendDivideFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return s <= 0f ? (b > 0f ? 1f : 0f) : b / s;
    }
}
