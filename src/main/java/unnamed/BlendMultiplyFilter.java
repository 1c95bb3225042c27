/*
 * White is neutral and black gives black; 0.5 times 0.5 gives 0.25.
 */
package unnamed;

/**
 * Multiply: the product of the channels; never lighter.
 */
public class BlendMultiplyFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b * s;
    }
}
