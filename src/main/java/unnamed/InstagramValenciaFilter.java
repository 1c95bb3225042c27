/*
 * Defines a look as tone curves with the third slot left null, then a slight saturation cut to
 * 0.9, then a small exposure rise of 0.08, in that order.
 */
package unnamed;

import android.content.Context;

/**
 * Warm faded look: lifted shadows, warm highlights, a little brighter.
 */
public class InstagramValenciaFilter extends LookFilter {

    public InstagramValenciaFilter(Context context) {
        super(new ToneCurveFilter(points(0, 20, 255, 240), points(0, 15, 255, 255), null, points(0, 25, 255, 225)),
                new SaturationFilter(0.9f),
                new ExposureFilter(0.08f));
    }
}
