/*
 * Works per channel, so (0.2, 0.8) against (0.6, 0.3) gives (0.2, 0.3).
 */
package unnamed;

/**
 * Darken: the darker of the two channels.
 */
public class BlendDarkenFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return Math.min(b, s);
    }
}
