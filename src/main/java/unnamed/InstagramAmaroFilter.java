/*
 * Hands LookFilter five steps: exposure factor 2^0.2, contrast 1.1, a curve on the fourth slot,
 * saturation 1.2 and vignette(0.4, 0.9).
 */
package unnamed;

import android.content.Context;

/**
 * Bright airy look: more exposure and contrast, lifted blue shadows, light vignette.
 */
public class InstagramAmaroFilter extends LookFilter {

    public InstagramAmaroFilter(Context context) {
        super(new ExposureFilter(0.2f),
                new ContrastFilter(1.1f),
                new ToneCurveFilter(null, null, null, points(0, 40, 255, 255)),
                new SaturationFilter(1.2f),
                vignette(0.4f, 0.9f));
    }
}
