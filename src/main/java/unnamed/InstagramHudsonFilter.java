/*
 * Hands LookFilter a tone curve on every slot except the third, contrast 1.2 and exposure factor
 * 2^0.15.
 */
package unnamed;

import android.content.Context;

/**
 * Cool bright look: blue shadows, cooler reds, more contrast.
 */
public class InstagramHudsonFilter extends LookFilter {

    public InstagramHudsonFilter(Context context) {
        super(new ToneCurveFilter(points(0, 20, 128, 135, 255, 255), points(0, 0, 255, 230), null, points(0, 30, 255, 255)),
                new ContrastFilter(1.2f),
                new ExposureFilter(0.15f));
    }
}
