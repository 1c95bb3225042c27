/*
 * The common contract: take a bitmap, return the filtered one.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A filter of the editor's filter strip: returns the filtered image as a new bitmap. Every Effect
 * is one.
 */
public interface ImageFilter {
    Bitmap applyToBitmap(Bitmap bitmap);
}
