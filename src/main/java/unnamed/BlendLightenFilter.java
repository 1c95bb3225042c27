/*
 * Works per channel, so (0.2, 0.8) against (0.6, 0.3) gives (0.6, 0.8).
 */
package unnamed;

/**
 * Lighten: the lighter of the two channels.
 */
public class BlendLightenFilter extends BitmapFilter {

    @Override
    protected float blend(float b, float s) {
        return Math.max(b, s);
    }
}
