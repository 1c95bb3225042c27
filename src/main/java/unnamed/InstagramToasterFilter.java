/*
 * Defines a look as three filters run in order: tone curves that raise or lower the ends of three
 * slots, contrast raised by 1.2, then a vignette from 0.3 to 0.75.
 */
package unnamed;

import android.content.Context;

/**
 * Burnt warm look: orange cast, more contrast, vignette.
 */
public class InstagramToasterFilter extends LookFilter {

    public InstagramToasterFilter(Context context) {
        super(new ToneCurveFilter(null, points(0, 60, 255, 255), points(0, 20, 255, 230), points(0, 0, 255, 180)),
                new ContrastFilter(1.2f),
                vignette(0.3f, 0.75f));
    }
}
