/*
 * An image channel of 0.5 always gives 0.5; black with white gives 1, white with white 0.
 */
package unnamed;

/**
 * Exclusion: like difference, with lower contrast.
 */
public class BlendExclusionFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b + s - 2f * b * s;
    }
}
