/*
 * s 0.5 returns b unchanged; above it b moves toward sqrt(b), or a cubic for b up to 0.25.
 */
package unnamed;

/**
 * Soft light: darkens or lightens gently, as the background is dark or light.
 */
public class BlendSoftLightFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return s <= 0.5f ? b - (1f - 2f * s) * b * (1f - b)
                : b + (2f * s - 1f) * ((b <= 0.25f ? ((16f * b - 12f) * b + 4f) * b : (float) Math.sqrt(b)) - b);
    }
}
