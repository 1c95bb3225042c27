/*
 * Defines a look as four filters run in order: saturation cut to 0.6, exposure lowered by 0.2,
 * tone curves with the first slot left null, then a vignette from 0.2 to 0.7.
 */
package unnamed;

import android.content.Context;

/**
 * Dark moody look: darker, muted purple-brown tones, heavy vignette.
 */
public class InstagramSutroFilter extends LookFilter {

    public InstagramSutroFilter(Context context) {
        super(new SaturationFilter(0.6f),
                new ExposureFilter(-0.2f),
                new ToneCurveFilter(null, points(0, 20, 255, 230), points(0, 0, 255, 215), points(0, 20, 255, 220)),
                vignette(0.2f, 0.7f));
    }
}
