/*
 * Hands LookFilter exposure factor 2^0.15, a tone curve on three slots, saturation 0.9 and
 * vignette(0.4, 0.9).
 */
package unnamed;

import android.content.Context;

/**
 * Soft glow look: brighter, warm, slightly muted, light vignette.
 */
public class InstagramRiseFilter extends LookFilter {

    public InstagramRiseFilter(Context context) {
        super(new ExposureFilter(0.15f),
                new ToneCurveFilter(points(0, 25, 128, 140, 255, 250), points(0, 10, 255, 255), null, points(0, 0, 255, 230)),
                new SaturationFilter(0.9f),
                vignette(0.4f, 0.9f));
    }
}
