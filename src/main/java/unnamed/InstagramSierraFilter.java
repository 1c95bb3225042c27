/*
 * Hands LookFilter contrast 0.85, a tone curve on the first two slots, saturation 0.85 and
 * vignette(0.3, 0.8).
 */
package unnamed;

import android.content.Context;

/**
 * Soft faded look: low contrast, muted colours, vignette.
 */
public class InstagramSierraFilter extends LookFilter {

    public InstagramSierraFilter(Context context) {
        super(new ContrastFilter(0.85f),
                new ToneCurveFilter(points(0, 30, 255, 230), points(0, 10, 255, 245), null, null),
                new SaturationFilter(0.85f),
                vignette(0.3f, 0.8f));
    }
}
