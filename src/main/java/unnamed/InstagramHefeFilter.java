/*
 * Hands LookFilter contrast and saturation of 1.3 each, a tone curve on the second and fourth
 * slots, and vignette(0.3, 0.75).
 */
package unnamed;

import android.content.Context;

/**
 * Vivid warm look: strong contrast and saturation, vignette.
 */
public class InstagramHefeFilter extends LookFilter {

    public InstagramHefeFilter(Context context) {
        super(new ContrastFilter(1.3f),
                new SaturationFilter(1.3f),
                new ToneCurveFilter(null, points(0, 0, 128, 140, 255, 255), null, points(0, 0, 255, 220)),
                vignette(0.3f, 0.75f));
    }
}
