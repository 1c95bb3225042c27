/*
 * Creates a new Paint on every call, so callers may change what they get; nothing is cached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Paints used by the effects.
 */
public class PaintFactory {

    /** Fill paint in color. */
    public static Paint createPaint(int color, boolean antiAlias) {
        return createPaint(color, Paint.Style.FILL, antiAlias);
    }

    /**
     * style picks fill, stroke or both; color is a packed ARGB int including alpha.
     */
    public static Paint createPaint(int color, Paint.Style style, boolean antiAlias) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /** Paint that fills with the bitmap, its top-left corner at 0, 0. */
    public static Paint createBitmapPaint(Bitmap bitmap) {
        return createBitmapPaint(bitmap, 0, 0);
    }

    /** Paint that fills with the bitmap, its top-left corner at dx, dy. */
    public static Paint createBitmapPaint(Bitmap bitmap, int dx, int dy) {
        // CLAMP repeats the edge pixels beyond the bitmap instead of tiling it.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        // The local matrix moves the shader, not the drawn shape, so the bitmap's top-left lands
        // at dx, dy in canvas space whatever shape is filled.
        m.setTranslate(dx, dy);
        shader.setLocalMatrix(m);
        // Bitmap filtering smooths the image when it is drawn scaled or at fractional offsets.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        return paint;
    }
}
