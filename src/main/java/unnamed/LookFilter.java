/*
 * Wraps a fixed list of filters as a FilterGroup and gives subclasses two builders for their
 * constructor arguments.
 */
package unnamed;

import java.util.Arrays;

import android.graphics.PointF;

/**
 * Base of the strip's photo looks: each look is a fixed group of tone curves, colour and
 * vignette filters, applied in order.
 */
public abstract class LookFilter extends FilterGroup {

    protected LookFilter(ImageFilter... filters) {
        super(Arrays.asList(filters));
    }

    /** Black vignette around the middle, from start to end (fractions of the size). */
    protected static ImageFilter vignette(float start, float end) {
        // The centre is fixed at (0.5, 0.5) and the colour at black; start and end are passed
        // through unchanged.
        return new VignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, start, end);
    }

    /** Curve points as (input, output) pairs. */
    protected static int[] points(int... pairs) {
        // Returns the varargs array itself, so a call reads as a list of pairs; an odd count is
        // not checked here.
        return pairs;
    }
}
