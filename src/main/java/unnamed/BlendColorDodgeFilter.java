/*
 * Black in the image stays black and a white background gives white; b 0.3, s 0.5 gives 0.6.
 */
package unnamed;

/**
 * Color dodge: brightens the image to reflect the background.
 */
public class BlendColorDodgeFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return b <= 0f ? 0f : s >= 1f ? 1f : Math.min(1f, b / (1f - s));
    }
}
