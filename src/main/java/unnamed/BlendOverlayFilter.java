/*
 * Branches on the image channel: b 0.3, s 0.6 takes the multiply side and gives 0.36.
 */
package unnamed;

/**
 * Overlay: multiply or screen, as the image is dark or light.
 */
public class BlendOverlayFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b <= 0.5f ? 2f * b * s : 1f - 2f * (1f - b) * (1f - s);
    }
}
