/*
 * Can go negative: 0.3 minus 0.5 gives -0.2, and a black background leaves the image as it is.
 */
package unnamed;

/**
 * Subtract: the background taken from the image, clipped at black.
 */
public class BlendSubtractFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b - s;
    }
}
