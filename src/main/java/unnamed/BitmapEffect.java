/*
 * Stores drawings in image coordinates for the brush, pencil, eraser, line, polyline and polygon
 * tools. Freehand strokes and lines each use a count that can be lowered to hide later entries,
 * and those hidden entries are removed when a new stroke or line is started. Polyline points are
 * kept twice, in image and screen coordinates, and updateBounds rebuilds the screen copies after
 * every edit. drawOnCanvas maps everything onto the view, or draws it at scale 1 onto the image
 * when saving. applyToBitmap copies the input and draws onto that copy, so the input is never
 * changed. The effect brush and the eraser use bitmap shaders instead of a plain colour.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The drawing engine of the brush, pencil, eraser, line, polyline and polygon tools. Everything
 * drawn is kept in image coordinates: freehand strokes, straight lines and the polyline points.
 * drawOnCanvas shows it on the tools view after updateBounds has given the image position and
 * scale there, and applyToBitmap draws it into a copy of the image.
 */
public class BitmapEffect extends Effect {

    /** Effect brush: the revealed image at view size, placed at the left/top given with it. */
    public Bitmap cachedBitmap = null;
    /** Eraser: the tile shown where the image is erased. */
    public Bitmap eraserBitmap = null;
    /** Polyline and polygon points: altPoints in image coordinates, points on screen. */
    public StampGroup group = new StampGroup();
    /** Number of freehand strokes in use. */
    public int pointIndex = 0;
    /** Number of straight lines in use; the last one is the one being edited. */
    public int lineCount = 0;

    /**
     * Entries beyond pointIndex are never drawn, and beginStroke drops them.
     */
    private final ArrayList<ArrayList<PointF>> strokes = new ArrayList<ArrayList<PointF>>();
    /**
     * As with strokes, entries beyond lineCount are hidden, and dragSegment drops them before
     * adding a new line.
     */
    private final ArrayList<LineSegment> lines = new ArrayList<LineSegment>();
    /**
     * True while the last kept line is still being edited. Every line-editing method goes through
     * selectedLine, which checks this flag.
     */
    private boolean lineSelected = false;

    /**
     * The revealed image at image size, used only when saveResult is set.
     */
    private Bitmap effectBitmap = null;
    private float effectLeft = 0;
    private float effectTop = 0;
    private float eraserLeft = 0;
    private float eraserTop = 0;

    /**
     * The image-to-view mapping from updateBounds. It converts points to screen positions and
     * turns the 24 px hit radius into image pixels.
     */
    private float viewLeft = 0;
    private float viewTop = 0;
    private float viewScale = 1;

    public BitmapEffect(EffectType effectType, Bitmap bmp) {
        super();
        type = effectType;
        int side = bmp == null ? 0 : Math.min(bmp.getWidth(), bmp.getHeight());
        // Pen widths follow the image: fine tools get 1/100 of the shorter side, brushes 1/30.
        boolean fine = type == EffectType.Pencil || type == EffectType.Line || type == EffectType.Polyline || type == EffectType.Polygon;
        // For example, a 3000 x 2000 image gives the fine tools 20 px and the brushes 66 px. A
        // missing image falls back to 5 or 20, and the minimum is 2 or 5.
        int width = side == 0 ? (fine ? 5 : 20) : Math.max(fine ? 2 : 5, side / (fine ? 100 : 30));
        intParams[0] = new IntSetting("Size", "px", width, 1, 400);
        // The eraser and the effect brush have no colour or opacity settings. createPaint checks
        // these slots for null.
        if (type != EffectType.Eraser && type != EffectType.Effectbrush) {
            intParams[1] = new OpacitySetting(100);
            params[0] = new ColorParam("Color", type == EffectType.Pencil ? Color.BLACK : Color.RED);
        }
        if (type == EffectType.Polygon) {
            layerToggles[0] = new BoolParam("Fill", false);
        }
        if (type == EffectType.Effectbrush) {
            // The brush reveals the effect picked here; "Inverse" paints the original image back
            // over the effect instead, as colour accent does.
            pairParams[1] = new ChoiceSetting("Effect", indexOfType(EffectType.GaussianBlur), getParamNames(false), false);
            // Slot 3 is created only for the effect brush, and only that type reads it.
            layerToggles[3] = new BoolParam("Inverse", false);
        }
    }

    /**
     * Effect brush: full is the revealed image at image size, preview the same at view size, drawn
     * with its top-left corner at (left, top) on the view.
     */
    public void applyEffectBitmap(Bitmap full, Bitmap preview, int left, int top) {
        effectBitmap = full;
        cachedBitmap = preview;
        effectLeft = left;
        effectTop = top;
    }

    /**
     * Eraser: tile is repeated from (left, top) on the view wherever the image is erased.
     */
    public void applyEraser(Bitmap tile, int left, int top) {
        eraserBitmap = tile;
        eraserLeft = left;
        eraserTop = top;
    }

    public void beginStroke() {
        // Strokes hidden by lowering pointIndex are discarded here, before the new stroke is
        // added.
        while (strokes.size() > pointIndex) {
            strokes.remove(strokes.size() - 1);
        }
        strokes.add(new ArrayList<PointF>());
        pointIndex++;
    }

    public void addStrokePoint(PointF point) {
        // Starts a stroke when none is open or the count is out of range, so a point always has a
        // stroke to join.
        if (pointIndex == 0 || pointIndex > strokes.size()) {
            beginStroke();
        }
        // The point is copied, so the caller may reuse its PointF.
        strokes.get(pointIndex - 1).add(new PointF(point.x, point.y));
    }

    /**
     * Where the image is drawn on the view: its top-left corner and screen pixels per image pixel.
     */
    public void updateBounds(float left, float top, float scale) {
        viewLeft = left;
        viewTop = top;
        viewScale = scale;
        // Screen positions are rebuilt from the image positions. The editing methods below call
        // this after every change to altPoints.
        for (int i = 0; i < group.count; i++) {
            group.points[i].set(toViewX(group.altPoints[i].x), toViewY(group.altPoints[i].y));
        }
    }

    /**
     * With saveResult the canvas is the image itself; otherwise it is the tools view, and the
     * drawing is placed and scaled as updateBounds was told.
     */
    public void drawOnCanvas(Canvas canvas, boolean saveResult, float scale) {
        Matrix toCanvas = new Matrix();
        if (!saveResult) {
            // Scale first, then translate, so image x maps to viewLeft + x * scale. This is the
            // same as toViewX when scale equals viewScale.
            toCanvas.setScale(scale, scale);
            toCanvas.postTranslate(viewLeft, viewTop);
        }
        // The width is stored in image pixels, so on screen it scales with the image.
        float strokeScale = saveResult ? 1 : scale;
        Paint paint = createPaint(strokeScale);

        if (type == EffectType.Effectbrush) {
            Bitmap reveal = saveResult ? effectBitmap : cachedBitmap;
            if (reveal == null) {
                return;
            }
            BitmapShader shader = new BitmapShader(reveal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // On the view, the preview is offset to its place. When saving, the image-size bitmap
            // already lines up at the origin.
            if (!saveResult) {
                Matrix m = new Matrix();
                m.setTranslate(effectLeft, effectTop);
                shader.setLocalMatrix(m);
            }
            paint.setShader(shader);
        } else if (type == EffectType.Eraser) {
            if (saveResult) {
                // CLEAR makes the erased pixels transparent in the saved image.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else if (eraserBitmap != null) {
                // On screen, the repeated tile shows through where the image is erased, and it is
                // anchored at the given corner.
                BitmapShader shader = new BitmapShader(eraserBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Matrix m = new Matrix();
                m.setTranslate(eraserLeft, eraserTop);
                shader.setLocalMatrix(m);
                paint.setShader(shader);
            } else {
                paint.setColor(Color.GRAY);
            }
        }

        if (type == EffectType.Line) {
            // Drawing stops at whichever is smaller, the count or the list size, so a count that
            // is out of step never indexes past the list.
            for (int i = 0; i < Math.min(lineCount, lines.size()); i++) {
                LineSegment l = lines.get(i);
                float[] p = {l.startX, l.startY, l.endX, l.endY};
                toCanvas.mapPoints(p);
                canvas.drawLine(p[0], p[1], p[2], p[3], paint);
            }
        } else if (type == EffectType.Polyline || type == EffectType.Polygon) {
            if (group.count > 0) {
                // Only the first count entries are used, because the point arrays may be longer
                // than count.
                Path path = PathUtils.buildPolygonPath(Arrays.copyOf(group.altPoints, group.count), type == EffectType.Polygon);
                // Only a polygon has slot 0, so the type is checked before the toggle is read.
                if (type == EffectType.Polygon && layerToggles[0].value) {
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                path.transform(toCanvas);
                canvas.drawPath(path, paint);
            }
        } else {
            for (int i = 0; i < Math.min(pointIndex, strokes.size()); i++) {
                ArrayList<PointF> stroke = strokes.get(i);
                if (stroke.isEmpty()) {
                    continue;
                }
                float[] p = {stroke.get(0).x, stroke.get(0).y};
                toCanvas.mapPoints(p);
                if (stroke.size() == 1) {
                    // A tap leaves a round dot as wide as the pen.
                    Paint dot = new Paint(paint);
                    dot.setStyle(Paint.Style.FILL);
                    // The dot's radius is half the stroke width, so it is exactly as wide as a
                    // line drawn with the same pen.
                    canvas.drawCircle(p[0], p[1], paint.getStrokeWidth() / 2, dot);
                    continue;
                }
                Path path = PathUtils.buildPolygonPath(stroke.toArray(new PointF[0]), false);
                path.transform(toCanvas);
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Draws everything into a copy of the image. The effect brush works out its own revealed
     * image from the chosen effect (and with "Inverse" lays the effect under the original).
     */
    @Override
    public Bitmap applyToBitmap(Bitmap inputBmp) {
        if (inputBmp == null) {
            return null;
        }
        try {
            Bitmap base = inputBmp;
            // The save pass replaces effectBitmap temporarily. Saving it here and restoring it
            // afterwards keeps what applyEffectBitmap set.
            Bitmap savedReveal = effectBitmap;
            if (type == EffectType.Effectbrush) {
                Effect effect = getEffectAt(pairParams[1].getValue());
                // With no effect, or an effect that returns null, the input stands in, so the
                // brush reveals the unchanged image.
                Bitmap effected = effect == null ? inputBmp : effect.applyToBitmap(inputBmp);
                if (effected == null) {
                    effected = inputBmp;
                }
                // With Inverse set, the effect becomes the base and the strokes reveal the
                // original image over it.
                if (layerToggles[3].value) {
                    base = effected;
                    effectBitmap = inputBmp;
                } else {
                    effectBitmap = effected;
                }
            }
            // The base is copied, so the input bitmap is never drawn on.
            Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
            drawOnCanvas(new Canvas(result), true, 1);
            effectBitmap = savedReveal;
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /** The line being edited, on screen, or null when none is. */
    public LineSegment getLineSegment() {
        LineSegment l = selectedLine();
        if (l == null) {
            return null;
        }
        // A new segment in screen coordinates. The stored line is left in image coordinates.
        return new LineSegment(toViewX(l.startX), toViewY(l.startY), toViewX(l.endX), toViewY(l.endY));
    }

    /** On-screen spot of the handle that moves the whole line: its middle. */
    public PointF getLineEnd() {
        LineSegment l = selectedLine();
        if (l == null) {
            // With no line selected, the handle goes to the screen position of the image origin.
            return new PointF(toViewX(0), toViewY(0));
        }
        return new PointF(toViewX((l.startX + l.endX) / 2), toViewY((l.startY + l.endY) / 2));
    }

    /** On-screen spot of the handle that moves the whole polyline: the middle of its bounds. */
    public PointF getPolyEnd() {
        if (group.count == 0) {
            return new PointF(toViewX(0), toViewY(0));
        }
        // The handle is placed at the centre of the bounding box of the points, not at their
        // average.
        float minX = group.altPoints[0].x, maxX = minX, minY = group.altPoints[0].y, maxY = minY;
        for (int i = 1; i < group.count; i++) {
            minX = Math.min(minX, group.altPoints[i].x);
            maxX = Math.max(maxX, group.altPoints[i].x);
            minY = Math.min(minY, group.altPoints[i].y);
            maxY = Math.max(maxY, group.altPoints[i].y);
        }
        return new PointF(toViewX((minX + maxX) / 2), toViewY((minY + maxY) / 2));
    }

    /** Leaves the current line as it is; the next drag starts a new one. */
    public void clearLineSelection() {
        lineSelected = false;
    }

    public void translateLine(float dx, float dy) {
        LineSegment l = selectedLine();
        if (l != null) {
            l.startX += dx;
            l.startY += dy;
            l.endX += dx;
            l.endY += dy;
        }
    }

    /** Starts a new line from start to end, or moves the ends of the line being drawn. */
    public void dragSegment(PointF start, PointF end) {
        LineSegment l = selectedLine();
        if (l == null) {
            // Hidden lines are dropped so that the new line becomes entry lineCount - 1.
            while (lines.size() > lineCount) {
                lines.remove(lines.size() - 1);
            }
            lines.add(new LineSegment(start.x, start.y, end.x, end.y));
            lineCount++;
            lineSelected = true;
        } else {
            l.startX = start.x;
            l.startY = start.y;
            l.endX = end.x;
            l.endY = end.y;
        }
    }

    /** Moves the start (end 0) or the end (end 1) of the current line to point. */
    public void moveLineEnd(PointF point, int end) {
        LineSegment l = selectedLine();
        if (l == null) {
            return;
        }
        if (end == 0) {
            l.startX = point.x;
            l.startY = point.y;
        } else {
            l.endX = point.x;
            l.endY = point.y;
        }
    }

    public void removePoint(int index) {
        if (index >= 0 && index < group.count) {
            group.remove(index);
        }
    }

    /**
     * The index at which a point at p would be inserted into the polyline, because p lies on the
     * segment ending there (for a polygon also the closing segment), or -1.
     */
    public int findPointIndex(PointF p) {
        // The tolerance is in image pixels. It is the pen width or 24 screen pixels, whichever is
        // larger; at viewScale 0.5 the 24 px become 48.
        float tolerance = Math.max(intParams[0].getValue(), 24 / viewScale);
        // A polygon with more than two points also checks the closing segment: when i equals
        // count, i % count is 0 and the segment wraps back to the first point. With fewer than two
        // points, the loop does not run.
        int segments = type == EffectType.Polygon && group.count > 2 ? group.count : group.count - 1;
        for (int i = 1; i <= segments; i++) {
            PointF a = group.altPoints[i - 1];
            PointF b = group.altPoints[i % group.count];
            if (distanceToSegment(p, a, b) <= tolerance) {
                // i is the index of the segment's end point, so inserting at i puts p between a
                // and b.
                return i;
            }
        }
        return -1;
    }

    public void insertPoint(PointF p, int index) {
        group.insert(index, p.x, p.y);
        // Screen positions are rebuilt with the current mapping, so the new point shows at once.
        updateBounds(viewLeft, viewTop, viewScale);
    }

    public void addPoint(PointF p) {
        insertPoint(p, group.count);
    }

    public void translateShape(float dx, float dy) {
        for (int i = 0; i < group.count; i++) {
            group.altPoints[i].offset(dx, dy);
        }
        updateBounds(viewLeft, viewTop, viewScale);
    }

    public void movePoint(PointF p, int index) {
        if (index >= 0 && index < group.count) {
            group.altPoints[index].set(p.x, p.y);
            updateBounds(viewLeft, viewTop, viewScale);
        }
    }

    /** Drags the point being appended, the last one, to p. */
    public void appendPoint(PointF p) {
        // With no points, the index is -1 and movePoint does nothing.
        movePoint(p, group.count - 1);
    }

    private LineSegment selectedLine() {
        // A line counts as selected only while the flag is set and the last kept line exists.
        return lineSelected && lineCount > 0 && lineCount <= lines.size() ? lines.get(lineCount - 1) : null;
    }

    private Paint createPaint(float strokeScale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(intParams[0].getValue() * strokeScale);
        if (params[0] != null) {
            paint.setColor(params[0].getColor());
        }
        if (intParams[1] != null) {
            // Opacity goes from a percentage to 0..255 using integer maths; for example, 50 gives
            // 127.
            paint.setAlpha(intParams[1].getValue() * 255 / 100);
        }
        return paint;
    }

    private float toViewX(float x) {
        return viewLeft + x * viewScale;
    }

    private float toViewY(float y) {
        return viewTop + y * viewScale;
    }

    private static float distanceToSegment(PointF p, PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float len2 = dx * dx + dy * dy;
        // t is the projection of p onto ab, clamped to the segment, and a zero-length segment
        // measures to a. For example, with a = (0,0), b = (10,0) and p = (5,3), t = 0.5 and the
        // distance is 3.
        float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len2));
        return MathUtils.length(a.x + t * dx - p.x, a.y + t * dy - p.y);
    }
}
