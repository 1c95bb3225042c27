/*
 * Chains filters so that each gets the previous result, and each intermediate bitmap is recycled
 * once the next filter has returned.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Applies its filters one after another, each to the result of the one before.
 */
public class FilterGroup implements ImageFilter {
    private final List<ImageFilter> filters;

    public FilterGroup(List<ImageFilter> filters) {
        this.filters = filters;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        // An empty list returns the input bitmap itself.
        Bitmap result = bitmap;
        for (ImageFilter filter : filters) {
            Bitmap next = filter.applyToBitmap(result);
            // Intermediate results are dropped as soon as the next step has read them.
            if (result != bitmap && result != next) {
                // The caller's bitmap is never recycled, nor is one that a filter handed back
                // unchanged.
                result.recycle();
            }
            result = next;
        }
        return result;
    }
}
