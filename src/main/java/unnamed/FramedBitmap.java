/*
 * Draws one image or drawing object onto a canvas through its own Matrix transform, with an
 * optional outline, drop shadow, tiled texture or solid fill color. Each draw call takes one path:
 * the outline path draws either a cached shadow image or the bitmap with border strokes, and the
 * plain path recolors the bitmap's shape or draws it as it is. createShadow builds the image that
 * draw caches in cachedShadow, and setUseShadow releases that cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Encapsulates the bitmap and frame for image and drawing objects.
 */
public class FramedBitmap {

    /**
     * Builds an ARGB image 20 pixels wider and taller than width by height, holding a blurred
     * alpha mask of the source at the top left and the source scaled into the rectangle inset 10
     * pixels from each edge. A 100 by 50 bitmap gives a 120 by 70 result with the image spanning
     * 10,10 to 110,60. If this object's display size is below 1 in either direction, the source
     * itself is returned.
     */
    public Bitmap createShadow(Bitmap bitmap, int width, int height, BlurMaskFilter shadowFilter) {
        if (getDisplayWidth() < 1 || getDisplayHeight() < 1) {
            return bitmap;
        }

        Bitmap result = Bitmap.createBitmap(width + 10 + 10, height + 10 + 10, Bitmap.Config.ARGB_8888);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setMaskFilter(shadowFilter);
        shadowPaint.setColor(shadowColor);
        Canvas shadowCanvas = new Canvas(result);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        Bitmap alpha = bitmap.extractAlpha(shadowPaint, new int[]{bitmap.getWidth() / 2, bitmap.getHeight() / 2});
        Bitmap isolatedAlpha = bitmap;
        if (bitmap != alpha && bitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            isolatedAlpha = null;
        }
        // The filter is cleared so the already blurred mask is not blurred again; an alpha-only
        // bitmap is painted in the paint's color, here shadowColor.
        shadowPaint.setMaskFilter(null);
        shadowCanvas.drawBitmap(alpha, 0, 0, shadowPaint);
        // The source is drawn after the mask, so it lies on top of its own shadow.
        shadowCanvas.drawBitmap(bitmap, null, new RectF(10.0f, 10.0f, 10 + width, 10 + height), bitmapPaint);

        // The temporary mask is freed once drawn; it is kept only when extractAlpha handed back
        // the source itself.
        if (alpha != bitmap) {
            alpha.recycle();
        }

        if (isolatedAlpha != bitmap && isolatedAlpha != null && !isolatedAlpha.isRecycled()) {
            isolatedAlpha.recycle();
        }

        return result;
    }

    /**
     * The bitmap's height, or 0 when there is no bitmap, replaced by fixedHeight whenever
     * useFixedSize is set, even if a bitmap exists; getDisplayWidth follows the same rule for
     * width.
     */
    public int getDisplayHeight() {
        int height = bitmap != null ? bitmap.getHeight() : 0;
        if (useFixedSize) {
            height = fixedHeight;
        }
        return height;
    }

    public int getDisplayWidth() {
        int width = bitmap != null ? bitmap.getWidth() : 0;
        if (useFixedSize) {
            width = fixedWidth;
        }
        return width;
    }

    /**
     * Renders this object through transform. Without an outline, a texture takes precedence over
     * fillColor, and the bitmap is drawn unchanged only when neither is set. The texture and fill
     * paths read the bitmap's size without a null check, so bitmap must be set whenever either of
     * them is.
     */
    public void draw(Canvas canvas) {
        if (outlineEnabled) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Path outline = new Path();
            outline.moveTo(0.0f, 0.0f);
            outline.lineTo(width, 0.0f);
            outline.lineTo(width, height);
            outline.lineTo(0.0f, height);
            outline.close();
            float offset = 0.0f;

            outline.transform(transform);
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(true);
            int thickness = (int) ((borderThickness / 2.0f + 1.0f) / 2.0f + 0.5f);

            // Corners in the order top-left, top-right, bottom-right, bottom-left as x,y pairs;
            // mapPoints turns them into canvas coordinates for the lines below.
            float[] coords = new float[]{
                    offset, offset,
                    offset + width, offset,
                    offset + width, offset + height,
                    offset, offset + height
            };

            transform.mapPoints(coords);

            // Synchronizes on the bitmap, or on this object when there is none, so the recycled
            // check and the drawing run as one step with respect to other code holding the same
            // lock.
            synchronized (bitmap != null ? bitmap : this) {
                if (bitmap != null && !bitmap.isRecycled()) {

                    // The cached shadow image already contains the bitmap, so it replaces the
                    // bitmap and no border is drawn; it is built on the first shadowed draw and
                    // reused afterwards.
                    if (useShadow) {
                        if (cachedShadow == null) {
                            cachedShadow = createShadow(bitmap, bitmap.getWidth(), bitmap.getHeight(), shadowFilter);
                        }
                        canvas.drawBitmap(cachedShadow, transform, bitmapPaint);
                    } else {
                        // The cache is not recycled when it is the bitmap itself, which
                        // createShadow returns when the display size is zero.
                        if (cachedShadow != null && cachedShadow != bitmap && !cachedShadow.isRecycled()) {
                            cachedShadow.recycle();
                            cachedShadow = null;
                        }

                        borderPaint.setStyle(Paint.Style.STROKE);
                        // Half the thickness plus one, so a borderThickness of 6 gives a 4 pixel
                        // stroke.
                        borderPaint.setStrokeWidth(borderThickness / 2.0f + 1.0f);
                        borderPaint.setColor(borderColor);
                        if (showDiagonals) {
                            canvas.drawPath(outline, borderPaint);
                        }

                        canvas.drawBitmap(bitmap, transform, bitmapPaint);

                        // Drawn after the bitmap, these four lines trace its top, right, left and
                        // bottom edges over the image.
                        if (showDiagonals) {
                            borderPaint.setStyle(Paint.Style.STROKE);
                            borderPaint.setStrokeWidth(borderThickness / 2.0f + 1.0f);

                            canvas.drawLine(
                                    coords[0], coords[1],
                                    coords[2], coords[3],
                                    borderPaint);

                            canvas.drawLine(
                                    coords[2], coords[3],
                                    coords[4], coords[5],
                                    borderPaint);

                            canvas.drawLine(
                                    coords[0], coords[1],
                                    coords[6], coords[7],
                                    borderPaint);

                            canvas.drawLine(
                                    coords[6], coords[7],
                                    coords[4], coords[5],
                                    borderPaint);
                        }
                    }
                }
            }
        } else {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // An opaque layer is painted, the bitmap is copied over it with SRC_IN, and the tiled
            // texture is then drawn with the same SRC_IN paint, so the texture shows only where
            // the bitmap has alpha: the object's silhouette filled with the texture.
            if (textureBitmap != null && !textureBitmap.isRecycled()) {
                Bitmap texture = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Rect r1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Canvas canvas1 = new Canvas(texture);
                canvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas1.drawPaint(paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas1.drawBitmap(bitmap, r1, r1, paint);
                if (textureBitmap != null) {
                    try {
                        BitmapShader shader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        paint.setShader(shader);
                        canvas1.translate(0.0f, 0.0f);
                        canvas1.drawRect(new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                canvas.drawBitmap(texture, transform, bitmapPaint);
            } else if (fillColor != 0) {
                Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                try {
                    Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    Canvas cv = new Canvas(bmp);
                    cv.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    cv.drawPaint(paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    cv.drawBitmap(bitmap, r, r, paint);

                    paint.setColor(fillColor);
                    cv.translate(0.0f, 0.0f);
                    cv.drawRect(new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                canvas.drawBitmap(bmp, transform, bitmapPaint);
            } else {
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, transform, bitmapPaint);
                }
            }
        }
    }

    /**
     * Switching the shadow off frees the cache at once, except when the cache is the bitmap
     * itself; switching it on only sets the flag, and draw builds the shadow later.
     */
    public void setUseShadow(boolean useShadow) {
        this.useShadow = useShadow;
        if (!useShadow) {
            if (cachedShadow != null && cachedShadow != bitmap && !cachedShadow.isRecycled()) {
                cachedShadow.recycle();
            }
            cachedShadow = null;
        }
    }

    public boolean hasOutline() {
        return outlineEnabled;
    }

    /**
     * Indicates whether a shadow should be displayed.
     */
    private boolean useShadow;
    private Bitmap textureBitmap;
    private int fillColor;
    private boolean outlineEnabled;
    protected Bitmap bitmap;
    protected Paint bitmapPaint;
    private boolean showDiagonals;
    Paint borderPaint;
    Paint shadowPaint;
    /**
     * Shadow color.
     */
    private int shadowColor;
    BlurMaskFilter shadowFilter;
    /**
     * Set by draw from createShadow and released by setUseShadow or by a draw without shadow; it
     * can be the same object as bitmap.
     */
    Bitmap cachedShadow;
    protected boolean useFixedSize;
    public int fixedWidth;
    public int fixedHeight;
      public int borderColor;
    public float borderThickness;

    /**
     * Maps the unrotated width by height rectangle into canvas coordinates for the bitmap, the
     * shadow, the outline and the corner points.
     */
    public Matrix transform;
    /** The unrotated width of the image */
    public float width;
    /** The unrotated height of the image */
    public float height;

}
