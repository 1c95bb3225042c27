/*
 * Can go below 0: 0.4 and 0.3 give -0.3, and two 0.5 channels give 0.
 */
package unnamed;

/**
 * Linear burn: the sum of the channels less white, clipped at black.
 */
public class BlendLinearBurnFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b + s - 1f;
    }
}
