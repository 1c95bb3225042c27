/*
 * White in the image stays white and a black background gives black; b 0.5, s 0.8 gives 0.375.
 */
package unnamed;

/**
 * Color burn: darkens the image to reflect the background.
 */
public class BlendColorBurnFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b >= 1f ? 1f : s <= 0f ? 0f : 1f - Math.min(1f, (1f - b) / s);
    }
}
