/*
 * Hands LookFilter contrast 1.3, saturation 0.7, a monochrome tint of strength 0.25, then a tone
 * curve on the first slot only.
 */
package unnamed;

import android.content.Context;

/**
 * Metallic look: high contrast, low saturation, a yellow-green cast.
 */
public class InstagramBrannanFilter extends LookFilter {

    public InstagramBrannanFilter(Context context) {
        super(new ContrastFilter(1.3f),
                new SaturationFilter(0.7f),
                new MonochromeFilter(0.25f, new float[]{0.9f, 0.85f, 0.6f, 1f}),
                new ToneCurveFilter(points(0, 20, 128, 128, 255, 240), null, null, null));
    }
}
