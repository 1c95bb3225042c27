/*
 * Hands LookFilter saturation 0.7, a tone curve on the last three slots with the first null, and
 * vignette(0.3, 0.75).
 */
package unnamed;

import android.content.Context;

/**
 * Old-print look: muted colours, warm faded tones, vignette.
 */
public class InstagramEarlybirdFilter extends LookFilter {

    public InstagramEarlybirdFilter(Context context) {
        super(new SaturationFilter(0.7f),
                new ToneCurveFilter(null, points(0, 40, 255, 255), points(0, 20, 255, 235), points(0, 20, 255, 200)),
                vignette(0.3f, 0.75f));
    }
}
