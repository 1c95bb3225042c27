/*
 * Holds one ImageFilter, given through setFilter, and applies it on render.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies the filter chosen in the filter strip to a layer bitmap.
 */
public class FilterRenderer {
    private ImageFilter filter;

    public FilterRenderer(Context context) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /** Returns the filtered copy of the bitmap; the bitmap itself is left as it is. */
    public Bitmap render(Bitmap bitmap) {
        // setFilter must be called first; until then filter is null and this call throws
        // NullPointerException.
        return filter.applyToBitmap(bitmap);
    }
}
