/*
 * Defines a look as tone curves with S-shaped middle slots (64 to 40 or 50, 192 to 220 or 210) and
 * a flattened last slot, then saturation raised by 1.2, then a vignette.
 */
package unnamed;

import android.content.Context;

/**
 * Cross-processed look: steep red and green curves, blue shadows, yellow highlights, vignette.
 */
public class InstagramXproIIFilter extends LookFilter {

    public InstagramXproIIFilter(Context context) {
        super(new ToneCurveFilter(null, points(0, 0, 64, 40, 192, 220, 255, 255), points(0, 0, 64, 50, 192, 210, 255, 255),
                points(0, 40, 255, 200)),
                new SaturationFilter(1.2f),
                vignette(0.3f, 0.75f));
    }
}
