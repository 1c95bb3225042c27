/*
 * Hands LookFilter saturation and contrast of 1.4 each, plus vignette(0.2, 0.6).
 */
package unnamed;

import android.content.Context;

/**
 * Toy-camera look: saturated, high contrast, strong vignette.
 */
public class InstagramLomoFilter extends LookFilter {

    public InstagramLomoFilter(Context context) {
        super(new SaturationFilter(1.4f),
                new ContrastFilter(1.4f),
                vignette(0.2f, 0.6f));
    }
}
