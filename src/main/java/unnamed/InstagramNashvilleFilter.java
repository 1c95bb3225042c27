/*
 * Hands LookFilter a tone curve on three slots, a monochrome tint of strength 0.15, then contrast
 * 0.9.
 */
package unnamed;

import android.content.Context;

/**
 * Creamy pink look: faded, low contrast, pink tint.
 */
public class InstagramNashvilleFilter extends LookFilter {

    public InstagramNashvilleFilter(Context context) {
        super(new ToneCurveFilter(points(0, 40, 255, 235), points(0, 10, 255, 255), null, points(0, 60, 255, 210)),
                new MonochromeFilter(0.15f, new float[]{1f, 0.8f, 0.75f, 1f}),
                new ContrastFilter(0.9f));
    }
}
