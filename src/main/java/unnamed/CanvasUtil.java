/*
 * Every helper builds a new closed Path from the points through PathUtils, so the points array is
 * read afresh on each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * Polygon drawing helpers.
 */
public class CanvasUtil {

    /**
     * Whether the polygon is outlined or filled depends only on the given paint's style.
     */
    public static void drawPolygon(Canvas canvas, PointF[] points, Paint paint) {
        canvas.drawPath(PathUtils.buildPolygonPath(points, true), paint);
    }

    /** Fills the polygon in color, anti-aliased. */
    public static void fillPolygon(Canvas canvas, PointF[] points, int color) {
        drawPolygon(canvas, points, PaintFactory.createPaint(color, true));
    }

    /** Adds the closed polygon to path. */
    public static void addPolygon(Path path, PointF[] points) {
        path.addPath(PathUtils.buildPolygonPath(points, true));
    }
}
