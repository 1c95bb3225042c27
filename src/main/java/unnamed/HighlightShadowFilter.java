/*
 * Adjusts tones by working out one factor k per pixel from its luminance and scaling red, green
 * and blue alike, so channel ratios are kept.
 */
package unnamed;

/**
 * Lightens the dark tones by shadows (0 = unchanged, 1 = most) and darkens the light tones by
 * 1 - highlights (1 = unchanged), keeping black, white and each colour's hue.
 */
public class HighlightShadowFilter extends PixelFilter {
    private final float shadows;
    private final float highlights;

    public HighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    protected int filterPixel(int argb) {
        float r = red(argb);
        float g = green(argb);
        float b = blue(argb);
        float l = luminance(r, g, b);
        // A pixel with zero luminance is returned as it is, which also avoids dividing by zero.
        if (l <= 0f) {
            return argb;
        }
        // The added term vanishes at l = 0 and l = 1; with shadows 1 and l = 0.25 it gives 0.25 +
        // 2 × 0.25 × 0.75² = 0.53125.
        float lifted = l + 2f * shadows * l * (1f - l) * (1f - l);
        // The highlight term also vanishes at both ends and is zero when highlights is 1; dividing
        // by l turns the new luminance into a factor.
        float k = (lifted - 2f * (1f - highlights) * lifted * lifted * (1f - lifted)) / l;
        return rgb(argb, r * k, g * k, b * k);
    }
}
