/*
 * Hands LookFilter saturation 0, a four-point curve on the first slot only, then contrast 1.1.
 */
package unnamed;

import android.content.Context;

/**
 * Black and white with a gentle S curve.
 */
public class InstagramInkwellFilter extends LookFilter {

    public InstagramInkwellFilter(Context context) {
        super(new SaturationFilter(0f),
                new ToneCurveFilter(points(0, 15, 64, 55, 192, 205, 255, 250), null, null, null),
                new ContrastFilter(1.1f));
    }
}
