/*
 * Builds and reshapes Path objects with Matrix transforms computed from path bounds. createPath is
 * the main entry: it copies a ShapePathBuilder's path, scales and mirrors it about its own centre
 * and moves it to a target centre; the other helpers rotate, mirror, offset or build polygon
 * paths.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Path building and transforming helpers.
 */
public class PathUtils {

    /**
     * The builder's shape scaled to w x h and centred on cx, cy, mirrored as asked. With
     * keepAspect the shape keeps its own proportions and fits inside w x h, or is w wide when h is
     * zero. Null when the builder has no path.
     */
    public static Path createPath(ShapePathBuilder builder, float cx, float cy, float w, float h,
                                  boolean flipHorizontal, boolean flipVertical, boolean keepAspect) {
        Path source = builder.getPath();
        if (source == null) return null;
        // Works on a copy, so the builder's path keeps its shape.
        Path path = new Path(source);
        RectF bounds = getBounds(path);
        // A zero-width or zero-height shape keeps scale 1 on that axis instead of dividing by
        // zero, so a horizontal line is stretched to w but not to h.
        float sx = bounds.width() > 0 ? w / bounds.width() : 1f;
        float sy = bounds.height() > 0 ? h / bounds.height() : 1f;
        if (keepAspect) {
            // Example: bounds 100x50 and target 200x200 give sx 2 and sy 4, so both become 2 and
            // the result is 200x100; with h 0, sy would be 0, so sx is kept and the shape is w
            // wide.
            sx = sy = h == 0 ? sx : Math.min(sx, sy);
        }
        Matrix m = new Matrix();
        // Order matters: centre at the origin, then scale and mirror, then move to cx, cy, so
        // mirroring never moves the shape off its centre.
        m.setTranslate(-bounds.centerX(), -bounds.centerY());
        m.postScale(flipHorizontal ? -sx : sx, flipVertical ? -sy : sy);
        m.postTranslate(cx, cy);
        path.transform(m);
        return path;
    }

    public static RectF getBounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** Rotates the path in place about the centre of its bounds. */
    public static void rotatePath(Path path, int degrees) {
        // The pivot is recomputed on each call, so for an uneven shape two 45-degree calls can end
        // somewhere other than one 90-degree call.
        RectF bounds = getBounds(path);
        Matrix m = new Matrix();
        m.setRotate(degrees, bounds.centerX(), bounds.centerY());
        path.transform(m);
    }

    /** A rotated copy of the path, turned about the centre of rect. */
    public static Path rotatePath(Path path, RectF rect, int degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees, rect.centerX(), rect.centerY());
        Path rotated = new Path();
        // Writing into a separate destination leaves the source path unchanged.
        path.transform(m, rotated);
        return rotated;
    }

    /** Mirrors the path in place about the centre of its bounds. */
    public static void transform(Path path, boolean flipHorizontal, boolean flipVertical) {
        RectF bounds = getBounds(path);
        Matrix m = new Matrix();
        // A scale of -1 about the bounds' centre mirrors the path while the bounds stay where they
        // were.
        m.setScale(flipHorizontal ? -1f : 1f, flipVertical ? -1f : 1f, bounds.centerX(), bounds.centerY());
        path.transform(m);
    }

    public static void offsetPath(Path path, int dx, int dy) {
        path.offset(dx, dy);
    }

    /** Path through the points in order, closed when close is set. */
    public static Path buildPolygonPath(PointF[] points, boolean close) {
        Path path = new Path();
        // An empty array gives an empty path instead of failing on points[0]; a single point gives
        // a lone moveTo.
        if (points.length == 0) return path;
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        // close adds the edge from the last point back to the first.
        if (close) path.close();
        return path;
    }
}
