/*
 * A single tone curve step for LookFilter, with the first slot null and three-point curves in the
 * other three.
 */
package unnamed;

import android.content.Context;

/**
 * Hot orange look: red lifted, blue pressed down.
 */
public class InstagramLordKelvinFilter extends LookFilter {

    public InstagramLordKelvinFilter(Context context) {
        super(new ToneCurveFilter(null, points(0, 50, 128, 190, 255, 255), points(0, 10, 128, 135, 255, 230),
                points(0, 30, 128, 90, 255, 150)));
    }
}
