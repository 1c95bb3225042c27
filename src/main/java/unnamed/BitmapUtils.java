/*
 * Static helpers to create, crop, clear, resize and fit bitmaps. Bitmaps are created through
 * createBlankBitmap and then drawn into with a Canvas. Sizing runs through fitToMaxSize, which is
 * bounded by AppFlags.getMaxSize, and through centerRect, which places an image inside an area for
 * display.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap helpers. Every bitmap returned is a new mutable ARGB_8888 bitmap, so callers may draw on
 * it and recycle the source.
 */
public class BitmapUtils {

    public static Bitmap copyBitmap(Bitmap src) {
        // A null source gives null instead of failing.
        if (src == null) return null;
        return src.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Transparent w x h bitmap. */
    public static Bitmap createBlankBitmap(int w, int h) {
        // Sizes are raised to at least 1, so a zero or negative size still produces a 1 x 1
        // bitmap.
        return Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
    }

    /** Transparent bitmap of the size of src. */
    public static Bitmap createEmptyLike(Bitmap src) {
        return createBlankBitmap(src.getWidth(), src.getHeight());
    }

    /** w x h bitmap filled with color, or left transparent when transparent is set. */
    public static Bitmap createFilledBitmap(int w, int h, int color, boolean transparent) {
        Bitmap b = createBlankBitmap(w, h);
        if (!transparent) {
            b.eraseColor(color);
        }
        return b;
    }

    /** Bitmap of the size of src, filled with color or left transparent. */
    public static Bitmap createBitmapWithBackground(Bitmap src, int color, boolean transparent) {
        return createFilledBitmap(src.getWidth(), src.getHeight(), color, transparent);
    }

    /** Recycles b when it is still live; returns null so the caller can drop its reference. */
    public static Bitmap recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
        // Callers write b = recycleBitmap(b) to drop the reference in the same step.
        return null;
    }

    /** The part of rect that lies on the bitmap, or null when they do not overlap. */
    public static Rect getVisibleRect(Bitmap b, Rect rect) {
        Rect visible = new Rect(0, 0, b.getWidth(), b.getHeight());
        // intersect shrinks visible in place and returns false when there is no overlap.
        return visible.intersect(rect) ? visible : null;
    }

    /** Copy of the part of rect that lies on the bitmap, or null when nothing does. */
    public static Bitmap cropBitmap(Bitmap src, Rect rect) {
        Rect visible = getVisibleRect(src, rect);
        if (visible == null) return null;
        Bitmap b = createBlankBitmap(visible.width(), visible.height());
        // The visible part is drawn at the origin of the new bitmap, so a rect that hangs off the
        // edge gives a smaller bitmap.
        new Canvas(b).drawBitmap(src, visible, new Rect(0, 0, visible.width(), visible.height()), null);
        return b;
    }

    public static Bitmap cropRegion(Bitmap src, int x, int y, int w, int h) {
        return cropBitmap(src, new Rect(x, y, x + w, y + h));
    }

    /** Makes the w x h area at x, y transparent. */
    public static void clearRegion(Bitmap b, int x, int y, int w, int h) {
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(b).drawRect(x, y, x + w, y + h, clear);
    }

    public static Bitmap resizeBitmap(Bitmap src, int w, int h) {
        Bitmap b = createBlankBitmap(w, h);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // A null source rect takes the whole bitmap and stretches it to the new size, and the
        // filter flag smooths the scaling.
        new Canvas(b).drawBitmap(src, null, new Rect(0, 0, b.getWidth(), b.getHeight()), paint);
        return b;
    }

    /** w x h scaled down, aspect kept, so neither side passes AppFlags.getMaxSize(). */
    public static Point fitToMaxSize(int w, int h) {
        int max = AppFlags.getMaxSize();
        // Sizes that already fit are returned unchanged, so small images are never enlarged.
        if (w <= max && h <= max) return new Point(w, h);
        // The tighter side sets the scale. For example, with a maximum of 2896, 4000 x 3000
        // becomes 2896 x 2172.
        float scale = Math.min((float) max / w, (float) max / h);
        return new Point(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)));
    }

    /** Copy of src, scaled down when it is larger than the maximum size. */
    public static Bitmap scaleToMaxSize(Bitmap src) {
        Point size = fitToMaxSize(src.getWidth(), src.getHeight());
        return resizeBitmap(src, size.x, size.y);
    }

    /** The centred square of src when square is set, else a copy of src. */
    public static Bitmap makeSquare(Bitmap src, boolean square) {
        if (!square) return copyBitmap(src);
        int w = src.getWidth();
        int h = src.getHeight();
        int side = Math.min(w, h);
        // For example, 400 x 300 is cropped at (50, 0) to 300 x 300.
        return cropRegion(src, (w - side) / 2, (h - side) / 2, side, side);
    }

    /**
     * A w x h rect centred in the area at left, top. When it is larger than the area, or smaller
     * and upscale is set, it is scaled to fit with its aspect kept.
     */
    public static Rect centerRect(int w, int h, int left, int top, int areaW, int areaH, boolean upscale) {
        // The scale makes the whole rect fit the area. For example, 200 x 100 in a 100 x 100 area
        // gives 0.5, so the rect becomes 100 x 50 placed 25 px down.
        float scale = Math.min((float) areaW / w, (float) areaH / h);
        // A rect smaller than the area keeps its size when upscale is off, and is only centred.
        if (scale < 1f || upscale) {
            w = Math.round(w * scale);
            h = Math.round(h * scale);
        }
        int x = left + (areaW - w) / 2;
        int y = top + (areaH - h) / 2;
        return new Rect(x, y, x + w, y + h);
    }

    /** Where the bitmap goes when fitted into the area, as centerRect does. */
    public static Rect fitRect(Bitmap b, int left, int top, int areaW, int areaH, boolean upscale) {
        return centerRect(b.getWidth(), b.getHeight(), left, top, areaW, areaH, upscale);
    }
}
