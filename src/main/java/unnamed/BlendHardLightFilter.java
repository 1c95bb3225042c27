/*
 * Overlay with the inputs swapped: s 0.8, b 0.5 gives 1 - 2·0.5·0.2 = 0.8.
 */
package unnamed;

/**
 * Hard light: multiply or screen, as the background is dark or light.
 */
public class BlendHardLightFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return s <= 0.5f ? 2f * b * s : 1f - 2f * (1f - b) * (1f - s);
    }
}
