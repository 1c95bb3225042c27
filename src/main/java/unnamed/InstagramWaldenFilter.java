/*
 * Defines a look as four filters in order: exposure up by 0.1, tone curves in the first and last
 * slots (the first with a midpoint 128 to 145), saturation 0.8, then a 0.2 monochrome tint with
 * its third factor at 0.6.
 */
package unnamed;

import android.content.Context;

/**
 * Washed-out yellow look: brighter, blue lifted in the shadows and lowered in the highlights.
 */
public class InstagramWaldenFilter extends LookFilter {

    public InstagramWaldenFilter(Context context) {
        super(new ExposureFilter(0.1f),
                new ToneCurveFilter(points(0, 30, 128, 145, 255, 255), null, null, points(0, 50, 255, 200)),
                new SaturationFilter(0.8f),
                new MonochromeFilter(0.2f, new float[]{1f, 1f, 0.6f, 1f}));
    }
}
