/*
 * Hands LookFilter a tone curve on three of its four slots, with the third null, then saturation
 * 1.1.
 */
package unnamed;

import android.content.Context;

/**
 * Faded rose look: lifted blacks, softened whites, warm reds.
 */
public class Instagram1977Filter extends LookFilter {

    public Instagram1977Filter(Context context) {
        super(new ToneCurveFilter(points(0, 30, 128, 140, 255, 240), points(0, 20, 128, 150, 255, 255), null,
                points(0, 30, 255, 220)),
                new SaturationFilter(1.1f));
    }
}
