package com.meldenex.collage.Artistphotoeditor.insta_activity_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import java.io.IOException;

import unnamed.AppFlags;
import unnamed.CollageSelectionState;
import unnamed.EditMode;
import unnamed.ColorAlphaUtils;
import unnamed.EditorState;
import unnamed.StickerLayer;
import unnamed.Effect;
import unnamed.OvalSelectionTool;
import unnamed.PatternBrushTool;
import unnamed.EffectShape;
import unnamed.ShapePathFactory;
import unnamed.CutoutShape;
import unnamed.SpeechBubble;
import unnamed.BitmapEffect;
import unnamed.LineSegment;
import unnamed.StampGroup;
import unnamed.BitmapUtils;
import unnamed.PathUtils;

public class ToolsView extends View {
    /**
     * Latest position of pointer 0 and pointer 1, indexed by the event's action index. These
     * arrays are static, so every instance shares them, and each constructor replaces them with
     * fresh zeroed arrays.
     */
    public static float[] touchX;
    public static float[] touchY;
    /**
     * Drag of the zoomed image still in progress, in screen pixels. onDraw adds it to
     * imageOffsetX/imageOffsetY, and it is folded into them and zeroed when the finger lifts.
     */
    public static float offsetX;
    public static float offsetY;
    /**
     * Drag of the shape, sticker or selection still in progress, in screen pixels. drawToolContent
     * adds it to panX/panY, and it is folded into them and zeroed on lift or when a second finger
     * starts a pinch.
     */
    public static float dragDx;
    public static float dragDy;
    /**
     * Sticker or inserted-file layer, used when effectType is Sticker or FileInsert. It is static
     * and is assigned only by setTool or the constructors.
     */
    public static StickerLayer insertBase;
    /**
     * Shape, text or speech-bubble layer. It is static, and initPaints replaces the constructor's
     * null with a new EffectShape, so it is non-null from construction on unless other code clears
     * it.
     */
    public static EffectShape pathBase;
    /**
     * Where each pointer went down, in screen pixels. The line and polyline translate steps move
     * the start forward after every move event, so their deltas are incremental rather than
     * measured from the original touch.
     */
    public static float[] startX;
    public static float[] startY;
    public static String zoomTag = "ZOOM";
    /**
     * touchMode values, read and written only by handleZoomTouch.
     */
    private static final int DRAG = 1;
    private static final int NONE = 0;
    private static final int ZOOM = 2;
    private ActionUpListener actionUpListener;
    private OpenPictureListener openPictureListener;
    private SingleTapListener singleTapListener;
    /**
     * Content area inside the padding. It is measured on the first draw, while it is still 0, and
     * is not measured again afterwards.
     */
    private int contentHeight = 0;
    private int contentWidth = 0;
    /**
     * Chooses which tool field the draw and touch code uses: lineBase, magicPen, pathBase,
     * insertBase, selectionTool or collageTool.
     */
    public Effect.EffectType effectType = Effect.EffectType.None;
    /**
     * Whether the first finger went down inside selectionRect grown by 1.5; only then does a drag
     * move the layer, and text width is changed only then.
     */
    boolean touchInBounds = false;
    private PatternBrushTool magicPen = null;
    // Zoom the center point
    PointF zoomMid = new PointF();
    int touchMode = 0;
    /**
     * Finger spacing in pixels recorded when a second finger goes down; a value over 10 switches
     * touchMode to ZOOM.
     */
    float oldDist = 1.0F;
    PointF lastVector = new PointF();
    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    /**
     * Current editor mode and selection; it is dereferenced on every draw and touch, so it has to
     * be assigned before the view is shown.
     */
    public CollageSelectionState editorState = null;
    // Set while the view is drawn into the picture: the whole image is drawn, fitted, and the
    // checkerboard, the outlines and the handles are left out.
    public boolean hideMarks = false;
    // Last touch
    PointF lastTouch = new PointF();
    private OvalSelectionTool selectionTool;
    /**
     * Screen rectangle of the active layer, rebuilt during each draw; the touch code uses it for
     * hit tests and as the divisor of every scale ratio.
     */
    private RectF selectionRect;
    /**
     * Collage model used in COLLAGE mode: it supplies the collage bitmap, the cell hit tests and
     * the moves.
     */
    private EditorState collageTool;
    private boolean collageMoved;
    private BitmapEffect lineBase;
    /**
     * Which part of a line is being dragged: -2 none (a drag then bends the segment), -1 the whole
     * line through its arrow handle, 0 the start point, 1 the end point.
     */
    private int lineIndex;
    /**
     * Screen position of the line's move handle from the last draw, kept for hit testing on the
     * next touch-down.
     */
    private PointF lineEndPoint;
    /**
     * Polyline target: -3 a vertex was just removed and moves are ignored until lift, -2 nothing
     * hit so moves append points, -1 the whole shape through its arrow handle, 0 or more the index
     * of a dragged vertex.
     */
    private int polyIndex;
    private PointF polyEndPoint;
    /**
     * Vertex whose remove handle is drawn next to it; -2 means none is shown.
     */
    private int polyHandleIndex;
    private PointF polyHandlePoint;
    /**
     * Speech-bubble tail handle under the finger: -1 none, 0 the single tail's base, 1 the left
     * base, 2 the right base.
     */
    private int bubbleHandle;
    private Bitmap bitmap;
    /**
     * Second image: for Effectbrush it is the backdrop when lineBase's toggle 3 is set, and the
     * source of the brush bitmap when it is not.
     */
    private Bitmap effectImg;
    /**
     * Scratch bitmap handed to lineBase: a copy of the image scaled to dstRect for the effect
     * brush, or the checker tile for the eraser.
     */
    private Bitmap tempBitmap;
    /**
     * Region of the image that is drawn, in image pixels; the whole image when fitted, the visible
     * window when zoomed in.
     */
    private Rect srcRect;
    /**
     * Screen rectangle the image is drawn into: the fitted rectangle at 100 %, otherwise the
     * zoomed size cut down to the content area.
     */
    private Rect dstRect;
    /**
     * Screen rectangle of the whole image at the current zoom; when zoomed in it extends past the
     * view and carries the pan, so the grid and strokes line up with the visible part.
     */
    private RectF imageRect;
    public boolean showGrid;
    public boolean snapToGrid;
    /**
     * Grid spacing in image pixels; on screen it becomes gridSize × scale.
     */
    public int gridSize;
    public int gridColor;
    private final Paint gridPaint;
    /**
     * Zoom in percent, where 100 is the fitted view; setScale keeps it between minZoom and
     * maxZoom.
     */
    private float zoomPercent;
    private int minZoom;
    private int maxZoom;
    /**
     * Screen pixels per image pixel, recomputed on each draw from dstRect or the zoomed width.
     */
    private float scale;
    /**
     * True while zoomPercent is above 100; only then can a touch inside dstRect start MOVEIMAGE.
     */
    private boolean imageZoomed;
    /**
     * Committed pan of the zoomed image in screen pixels; onDraw clamps the sum with offsetX so
     * the image never leaves its window.
     */
    private float imageOffsetX;
    private float imageOffsetY;
    private final Paint outlinePaint;
    private final Paint dashPaint;
    private final Paint checkerBasePaint;
    private final Paint checkerPaint;
    private final Paint strokePaint;
    private final Paint handlePaint;
    private final Paint handleMidPaint;
    private final Paint handleLightPaint;
    private final Paint bitmapPaint;
    /**
     * Time of the last touch-down, used by handleBubbleTouch to decide whether a lift counts as a
     * tap.
     */
    long touchTime;
    /**
     * Committed offset of the active layer from the image center, in screen pixels; zoomBy
     * rescales it with the zoom so the layer keeps its place on the image.
     */
    private float panX;
    private float panY;
    /**
     * Squared distance between the two fingers at the last zoom step; each step compares against
     * it and then replaces it.
     */
    private float pinchDist;
    private int shapeWidth;
    private int shapeHeight;
    /**
     * Hit rectangle tested on touch-down to enter ROTATE.
     */
    private RectF rotateHandleRect;
    private float handleRadius;
    /**
     * Hit rectangle around the selection's corner handle, rewritten by drawAngleHandle on every
     * draw of a selection.
     */
    private RectF deformHandleRect;
    private TouchState touchState;
    /**
     * Latest finger position in handleToolTouch, kept separate from startX/startY because the line
     * drag moves the start point forward while this keeps the current end.
     */
    private float[] origX;
    private float[] origY;
    /**
     * Base color of the handle paints; initPaints derives the three handle paints from it with
     * different alphas.
     */
    private int handleColor;

    /**
     * Each constructor resets the shared static arrays, offsets and layers, so creating another
     * ToolsView discards whatever state a live one holds in them.
     */
    public ToolsView(Context context) {
        super(context);
        pathBase = null;
        insertBase = null;
        selectionTool = null;
        selectionRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        collageTool = null;
        collageMoved = false;
        lineBase = null;
        lineIndex = -2;
        lineEndPoint = null;
        polyIndex = -2;
        polyEndPoint = null;
        polyHandleIndex = -2;
        polyHandlePoint = null;
        bubbleHandle = -1;
        bitmap = null;
        effectImg = null;
        tempBitmap = null;
        srcRect = null;
        dstRect = null;
        imageRect = null;
        showGrid = false;
        snapToGrid = false;
        gridSize = 50;
        gridColor = Color.BLACK;
        gridPaint = new Paint();
        zoomPercent = 100.0F;
        minZoom = 25;
        maxZoom = 2000;
        scale = 1.0F;
        imageZoomed = false;
        offsetX = 0.0F;
        offsetY = 0.0F;
        imageOffsetX = 0.0F;
        imageOffsetY = 0.0F;
        outlinePaint = new Paint();
        dashPaint = new Paint();
        checkerBasePaint = new Paint();
        checkerPaint = new Paint();
        strokePaint = new Paint();
        handlePaint = new Paint();
        handleMidPaint = new Paint();
        handleLightPaint = new Paint();
        bitmapPaint = new Paint();
        touchTime = 0L;
        dragDx = 0.0F;
        dragDy = 0.0F;
        panX = 0.0F;
        panY = 0.0F;
        pinchDist = 0.0F;
        shapeWidth = 0;
        // Default shape height until setTool reads one from a shape.
        shapeHeight = AppFlags.getDefaultHeight();
        rotateHandleRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        handleRadius = 20.0F;
        deformHandleRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        touchState = TouchState.NONE;
        startX = new float[2];
        startY = new float[2];
        origX = new float[2];
        origY = new float[2];
        touchX = new float[2];
        touchY = new float[2];
        handleColor = -13388315;
        initPaints();
    }

    /**
     * Same initialization as the single-argument constructor, for inflation from layout XML with
     * attributes.
     */
    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathBase = null;
        insertBase = null;
        selectionTool = null;
        selectionRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        collageTool = null;
        collageMoved = false;
        lineBase = null;
        lineIndex = -2;
        lineEndPoint = null;
        polyIndex = -2;
        polyEndPoint = null;
        polyHandleIndex = -2;
        polyHandlePoint = null;
        bubbleHandle = -1;
        bitmap = null;
        effectImg = null;
        tempBitmap = null;
        srcRect = null;
        dstRect = null;
        imageRect = null;
        showGrid = false;
        snapToGrid = false;
        gridSize = 50;
        gridColor = Color.BLACK;
        gridPaint = new Paint();
        zoomPercent = 100.0F;
        minZoom = 25;
        maxZoom = 2000;
        scale = 1.0F;
        imageZoomed = false;
        offsetX = 0.0F;
        offsetY = 0.0F;
        imageOffsetX = 0.0F;
        imageOffsetY = 0.0F;
        outlinePaint = new Paint();
        dashPaint = new Paint();
        checkerBasePaint = new Paint();
        checkerPaint = new Paint();
        strokePaint = new Paint();
        handlePaint = new Paint();
        handleMidPaint = new Paint();
        handleLightPaint = new Paint();
        bitmapPaint = new Paint();
        touchTime = 0L;
        dragDx = 0.0F;
        dragDy = 0.0F;
        panX = 0.0F;
        panY = 0.0F;
        pinchDist = 0.0F;
        shapeWidth = 0;
        shapeHeight = AppFlags.getDefaultHeight();
        rotateHandleRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        handleRadius = 20.0F;
        deformHandleRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        touchState = TouchState.NONE;
        startX = new float[2];
        startY = new float[2];
        origX = new float[2];
        origY = new float[2];
        touchX = new float[2];
        touchY = new float[2];
        handleColor = -13388315;
        initPaints();
    }

    /**
     * Same initialization again, with a default style attribute.
     */
    public ToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pathBase = null;
        insertBase = null;
        selectionTool = null;
        selectionRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        collageTool = null;
        collageMoved = false;
        lineBase = null;
        lineIndex = -2;
        lineEndPoint = null;
        polyIndex = -2;
        polyEndPoint = null;
        polyHandleIndex = -2;
        polyHandlePoint = null;
        bubbleHandle = -1;
        bitmap = null;
        effectImg = null;
        tempBitmap = null;
        srcRect = null;
        dstRect = null;
        imageRect = null;
        showGrid = false;
        snapToGrid = false;
        gridSize = 50;
        gridColor = Color.BLACK;
        gridPaint = new Paint();
        zoomPercent = 100.0F;
        minZoom = 25;
        maxZoom = 2000;
        scale = 1.0F;
        imageZoomed = false;
        offsetX = 0.0F;
        offsetY = 0.0F;
        imageOffsetX = 0.0F;
        imageOffsetY = 0.0F;
        outlinePaint = new Paint();
        dashPaint = new Paint();
        checkerBasePaint = new Paint();
        checkerPaint = new Paint();
        strokePaint = new Paint();
        handlePaint = new Paint();
        handleMidPaint = new Paint();
        handleLightPaint = new Paint();
        bitmapPaint = new Paint();
        touchTime = 0L;
        dragDx = 0.0F;
        dragDy = 0.0F;
        panX = 0.0F;
        panY = 0.0F;
        pinchDist = 0.0F;
        shapeWidth = 0;
        shapeHeight = AppFlags.getDefaultHeight();
        rotateHandleRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        handleRadius = 20.0F;
        deformHandleRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        touchState = TouchState.NONE;
        startX = new float[2];
        startY = new float[2];
        origX = new float[2];
        origY = new float[2];
        touchX = new float[2];
        touchY = new float[2];
        handleColor = -13388315;
        initPaints();
    }

    private void initPaints() {
        // Forces software rendering for this view, so every draw here goes to a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Stroke widths are in dp: at density 3.0 this is 6 px, giving white dashes of 12 px
        // separated by 18 px gaps.
        float lineWidth = dpToPx(2);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(dpToPx(1));
        // The grid is drawn at half alpha (128); drawGrid applies this again each frame so a
        // changed gridColor takes effect.
        gridPaint.setColor(ColorAlphaUtils.withAlpha(128, gridColor));

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(false);
        outlinePaint.setStrokeWidth(lineWidth);
        outlinePaint.setColor(Color.BLACK);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(false);
        dashPaint.setStrokeWidth(lineWidth);
        dashPaint.setColor(Color.WHITE);
        float dashLength = lineWidth * 2;
        float gapLength = lineWidth * 3;
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setColor(Color.parseColor("#ffffff"));

        checkerBasePaint.setStyle(Paint.Style.FILL);
        checkerBasePaint.setAntiAlias(false);
        checkerBasePaint.setColor(0xFF404040);

        checkerPaint.setStyle(Paint.Style.FILL);
        checkerPaint.setAntiAlias(false);
        checkerPaint.setColor(0xFF606060);

        handlePaint.setColor(handleColor);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);

        // Two translucent variants of the handle color: alpha 160 for arrow handles and 200 for
        // corner handles.
        handleMidPaint.setColor(ColorAlphaUtils.withAlpha(160, handleColor));
        handleMidPaint.setStyle(Paint.Style.FILL);
        handleMidPaint.setAntiAlias(true);

        handleLightPaint.setColor(ColorAlphaUtils.withAlpha(200, handleColor));
        handleLightPaint.setStyle(Paint.Style.FILL);
        handleLightPaint.setAntiAlias(true);

        // Replaces the constructor's 20 px with 16 dp, for example 32 px at density 2.0; every
        // handle size and hit area is derived from it.
        handleRadius = dpToPx(16.0f);

        // Gives pathBase a plain shape, so isBubbleMode and refreshBitmapSize find a non-null
        // shape before any setTool call.
        pathBase = new EffectShape();
    }

    /**
     * Converts dp to pixels with the display density factor: 20 dp at density 2.5 gives 50 px.
     */
    private float dpToPx(float dp) {
        float densityDpi = getResources().getDisplayMetrics().densityDpi;
        return getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Paints a two-tone checkerboard. With a null clipRect it fills the canvas clip bounds, as for
     * the eraser tile. With a non-null clipRect it fills this view's dstRect, clipped to it, and
     * the argument itself only selects that case.
     */
    private void drawCheckerboard(Canvas canvas, Rect clipRect, float cellSize) {
        Rect bounds;
        if (clipRect == null) {
            bounds = canvas.getClipBounds();
        } else {
            bounds = dstRect;
        }

        if (clipRect != null) {
            canvas.save();
            canvas.clipRect(bounds);
        }

        // One extra cell per direction covers a partial cell at the far edge: bounds of 200 × 100
        // with 40 px cells give 6 columns and 3 rows, and the clip or the canvas edge trims the
        // overflow.
        int rows = (int) (bounds.width() / cellSize) + 1;
        int cols = (int) (bounds.height() / cellSize) + 1;

        // The dark base covers everything, and only cells whose column plus row is odd are
        // overdrawn in the lighter gray.
        canvas.drawRect(bounds, checkerBasePaint);

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                boolean isAlternateTile = ((row + col) % 2 == 1);
                if (isAlternateTile) {
                    float left = bounds.left + row * cellSize;
                    float top = bounds.top + col * cellSize;
                    canvas.drawRect(left, top, left + cellSize, top + cellSize, checkerPaint);
                }
            }
        }

        if (clipRect != null) {
            canvas.restore();
        }
    }

    /**
     * Draws the square remove handle shown beside the chosen polyline vertex, with a side of 1.6 ×
     * handleRadius centered on the point; tapping it removes that vertex in handleToolTouch.
     */
    private void drawCornerHandle(Canvas canvas, float cx, float cy) {
        if (hideMarks) {
            return;
        }
        float halfSize = handleRadius * 4.0f / 5.0f;
        Path squarePath = ShapePathFactory.createPath(CutoutShape.Bin, cx - halfSize, cy - halfSize, halfSize * 2.0f, halfSize * 2.0f, false, false);
        canvas.drawPath(squarePath, handleLightPaint);
    }

    /**
     * Small filled dot, one third of handleRadius, marking line ends, polyline vertices and bubble
     * tail bases; nothing is drawn while hideMarks is set.
     */
    private void drawDot(Canvas canvas, float x, float y) {
        if (hideMarks) {
            return;
        }
        canvas.drawCircle(x, y, handleRadius / 3.0f, handlePaint);
    }

    /**
     * Places a dot at the given angle and radius from the center and stores its hit rectangle, so
     * the next touch-down tests the position drawn in this frame. The rectangle is stored even
     * when hideMarks suppresses the dot.
     */
    private void drawAngleHandle(Canvas canvas, float cx, float cy, float radius, double angle, boolean isRotate) {
        float x = (float) (cx + radius * Math.cos(angle));
        float y = (float) (cy + radius * Math.sin(angle));
        drawDot(canvas, x, y);
        if (isRotate) {
            rotateHandleRect = touchRect(x, y);
        } else {
            deformHandleRect = touchRect(x, y);
        }
    }

    /**
     * Hands this view's own bitmap and dstRect to the collage model, which draws the cells; its
     * marks are shown unless hideMarks is set.
     */
    private void drawCollageBitmap(Canvas canvas, Bitmap bitmap) {
        float centerX = this.dstRect.centerX() + 0.0F + this.imageOffsetX + ToolsView.offsetX;
        float centerY = this.dstRect.centerY() + 0.0F + this.imageOffsetY + ToolsView.offsetY;
        bitmap.getWidth();
        bitmap.getHeight();
        this.collageTool.drawCollage(canvas, this.bitmap, dstRect, !hideMarks, false);
    }

    /**
     * Draws interior grid lines only; the first line on each side sits at one spacing from
     * imageRect's edge. With gridSize 50 and scale 0.5 the spacing is 25 px, so a 100 px wide
     * rectangle gets lines at 25, 50, 75 and 100 px.
     */
    private void drawGrid(Canvas canvas) {
        float gridSpacing = gridSize * scale;
        int verticalLines = (int) (imageRect.width() / gridSpacing) + 1;
        int horizontalLines = (int) (imageRect.height() / gridSpacing) + 1;

        gridPaint.setColor(ColorAlphaUtils.withAlpha(128, gridColor));

        for (int i = 1; i < verticalLines; i++) {
            float x = imageRect.left + i * gridSpacing;
            canvas.drawLine(x, imageRect.top, x, imageRect.bottom, gridPaint);
        }

        for (int i = 1; i < horizontalLines; i++) {
            float y = imageRect.top + i * gridSpacing;
            canvas.drawLine(imageRect.left, y, imageRect.right, y, gridPaint);
        }
    }

    /**
     * Outlines selectionRect and places the deform handle on a corner. The selection tool draws an
     * oval or a rectangle, chosen by its first toggle, as a rotated black line under an unrotated
     * white dashed one; other layers get a white frame, rotated unless a speech bubble is active.
     */
    private void drawSelection(Canvas canvas, int rotation) {
        if (hideMarks) {
            return;
        }
        float diameter = handleRadius * 2.0f;
        float width = selectionRect.width();
        float height = selectionRect.height();
        float centerX = selectionRect.centerX();
        float centerY = selectionRect.centerY();

        Path selectionPath = new Path();

        if (editorState.isSelected()) {
            if (selectionTool.layerToggles[0].value) {
                selectionPath.addOval(selectionRect, Path.Direction.CW);
            } else {
                selectionPath.addRect(selectionRect, Path.Direction.CW);
            }

            Path rotatedPath = PathUtils.rotatePath(selectionPath, selectionRect, rotation);
            canvas.drawPath(rotatedPath, outlinePaint);
            canvas.drawPath(selectionPath, dashPaint);
        } else {
            selectionPath.addRect(selectionRect, Path.Direction.CW);

            if (isBubbleMode()) {
                canvas.drawPath(selectionPath, strokePaint);
            } else {
                selectionPath.moveTo(centerX, selectionRect.top);
                strokePaint.setColor(Color.parseColor("#ffffff"));
                Path rotatedPath = PathUtils.rotatePath(selectionPath, selectionRect, rotation);
                canvas.drawPath(rotatedPath, strokePaint);
            }
        }

        // The handle sits half a diagonal from the center at (rotation − 180)° minus the
        // diagonal's own angle. For a 100 × 100 rectangle at rotation 0 that is −225°, so the
        // handle lands 50 px left and 50 px below the center, on the bottom-left corner.
        double diagonal = Math.sqrt(width * width + height * height);
        double baseAngle = Math.atan2(height, width);
        double handleAngle = ((rotation - 180) * Math.PI) / 180.0;
        double angle = handleAngle - baseAngle;

        drawAngleHandle(canvas, centerX, centerY, (float) diagonal / 2.0f, angle, false);
    }

    /**
     * Draws the image under an image-editing tool and then the tool's strokes or stamps. Line,
     * polyline and polygon are left unclipped, so their strokes and handles may draw outside
     * dstRect.
     */
    private void drawEditContent(Canvas canvas) {
        if (this.effectType != Effect.EffectType.Line && this.effectType != Effect.EffectType.Polyline && this.effectType != Effect.EffectType.Polygon) {
            canvas.clipRect(this.dstRect);
        }
        // The effect brush gets its source scaled to dstRect only while lineBase has no cached
        // bitmap. With toggle 3 set the source is the main image, otherwise effectImg, and toggle
        // 3 also decides at 544 which image is shown underneath.
        if (this.effectType == Effect.EffectType.Effectbrush && this.lineBase.cachedBitmap == null) {
            if (this.lineBase.layerToggles[3].value) {
                this.tempBitmap = Bitmap.createScaledBitmap(this.bitmap, this.dstRect.width(), this.dstRect.height(), true);
                this.lineBase.applyEffectBitmap(this.bitmap, this.tempBitmap, this.dstRect.left, this.dstRect.top);
            } else {
                this.tempBitmap = Bitmap.createScaledBitmap(this.effectImg, this.dstRect.width(), this.dstRect.height(), true);
                this.lineBase.applyEffectBitmap(this.effectImg, this.tempBitmap, this.dstRect.left, this.dstRect.top);
            }
        }
        // The eraser gets a square checker tile of four cells per side; at density 2.0 a cell is
        // 40 px and the tile 160 × 160 px, so the erased areas show the same checkerboard as the
        // backdrop.
        if (this.effectType == Effect.EffectType.Eraser && this.lineBase.eraserBitmap == null) {
            float dH = dpToPx(20.0f);
            this.tempBitmap = BitmapUtils.createBlankBitmap((int) (4.0f * dH), (int) (4.0f * dH));
            drawCheckerboard(new Canvas(this.tempBitmap), null, dH);
            this.lineBase.applyEraser(this.tempBitmap, this.dstRect.left, this.dstRect.top);
        }
        if (this.effectType == Effect.EffectType.Effectbrush && this.lineBase != null && this.lineBase.layerToggles[3].value) {
            canvas.drawBitmap(this.effectImg, this.srcRect, this.dstRect, this.bitmapPaint);
        } else {
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.bitmapPaint);
        }
        if (this.showGrid) {
            drawGrid(canvas);
        }
        // Screen origin of image pixel (0, 0): dstRect's corner when fitted, or imageRect's corner
        // when zoomed in, which already contains the pan. Strokes are then placed at origin plus
        // image coordinate × scale.
        float canvasLeft = this.zoomPercent <= 100.0f ? this.dstRect.left : this.imageRect.left;
        float canvasTop = this.zoomPercent <= 100.0f ? this.dstRect.top : this.imageRect.top;
        // Magic-pen stamps are moved to the current origin and scale before drawing, so they
        // follow zoom and pan.
        if (this.effectType == Effect.EffectType.ToolsMagicPen) {
            this.magicPen.moveStamps(canvasLeft, canvasTop, this.scale);
            this.magicPen.drawStamps(canvas, false, this.scale);
        } else {
            this.lineBase.updateBounds(canvasLeft, canvasTop, this.scale);
            this.lineBase.drawOnCanvas(canvas, false, this.scale);
            // A line shows a dot at each end and an arrow handle that drags the whole line; the
            // handle's position is kept in lineEndPoint for hit testing in handleToolTouch.
            if (this.lineBase.type == Effect.EffectType.Line) {
                LineSegment lineSegment = this.lineBase.getLineSegment();
                if (lineSegment != null) {
                    drawDot(canvas, lineSegment.startX, lineSegment.startY);
                    drawDot(canvas, lineSegment.endX, lineSegment.endY);
                    this.lineEndPoint = this.lineBase.getLineEnd();
                    drawArrowHandle(canvas, this.lineEndPoint.x, this.lineEndPoint.y);
                }
            } else if (this.lineBase.type == Effect.EffectType.Polyline || this.lineBase.type == Effect.EffectType.Polygon) {
                // A polyline or polygon shows a dot on every vertex, an arrow handle that drags
                // the whole shape and, for the chosen vertex, a remove handle three handle radii
                // to its right: 96 px to the right when handleRadius is 32.
                StampGroup group = this.lineBase.group;
                if (group != null && group.count > 0) {
                    for (int i = 0; i < group.count; i++) {
                        drawDot(canvas, group.points[i].x, group.points[i].y);
                    }
                    this.polyEndPoint = this.lineBase.getPolyEnd();
                    drawArrowHandle(canvas, this.polyEndPoint.x, this.polyEndPoint.y);
                    if (this.polyHandleIndex >= 0) {
                        float hx = group.points[this.polyHandleIndex].x + 3.0f * handleRadius;
                        float hy = group.points[this.polyHandleIndex].y;
                        drawCornerHandle(canvas, hx, hy);
                        this.polyHandlePoint = new PointF(hx, hy);
                    }
                }
            }
        }
    }

    /**
     * Draws the layer of the current tool at its panned position and stores that position back on
     * the layer in image pixels. The screen center is dstRect's center plus committed and current
     * pan and image offsets: with a center x of 540, panX 100, dragDx 20 and imageOffsetX −50 it
     * is 610.
     */
    private void drawToolContent(Canvas canvas, int canvasWidth, int canvasHeight) {
        float moveX = this.panX + dragDx;
        float moveY = this.panY + dragDy;
        float x = this.dstRect.centerX() + moveX + this.imageOffsetX + ToolsView.offsetX;
        float y = this.dstRect.centerY() + moveY + this.imageOffsetY + ToolsView.offsetY;
        if (this.effectType == Effect.EffectType.Selection) {
            this.selectionTool.updateBounds(x, y, this.scale);
            this.selectionRect = this.selectionTool.bounds;
            drawSelection(canvas, 0);
            // canvasWidth and canvasHeight are the image size passed by onDraw, so the stored
            // center is in image pixels. With an image 2000 wide, moveX 120 and scale 0.5 the x
            // becomes 1000 + 240 = 1240. The image offsets are not part of it.
            this.selectionTool.setCenter(new PointF(canvasWidth / 2 + moveX / this.scale, canvasHeight / 2 + moveY / this.scale));
        } else if (this.effectType != Effect.EffectType.FileInsert && this.effectType != Effect.EffectType.Sticker) {
            // Text is shifted left by half its path width, so its middle sits on the layer center.
            if (this.effectType == Effect.EffectType.Text) {
                x -= PathUtils.getBounds(pathBase.createShapePath(0.0f, 0.0f, this.scale, false)).width() / 2.0f;
            }
            // Speech bubbles place their tail points from the center and the image origin; when
            // initTailPoints returns false, the existing tail points are instead remapped to the
            // current origin and scale.
            if (isBubbleMode()) {
                float canvasLeft = this.zoomPercent <= 100.0f ? this.dstRect.left : this.imageRect.left;
                float canvasTop = this.zoomPercent <= 100.0f ? this.dstRect.top : this.imageRect.top;
                SpeechBubble bubble = (SpeechBubble) pathBase;
                if (!bubble.initTailPoints(x, y, canvasLeft, canvasTop, this.scale)) {
                    bubble.updateTailPoints(canvasLeft, canvasTop, this.scale);
                }
                bubble.drawShape(canvas, x, y, this.scale);
                bubble.drawPlaceholder(canvas, x, y, this.scale);
                // The bubble's own rectangle becomes selectionRect, so hit tests and scale ratios
                // use the bubble body; the dots drawn next mark the tail bases that
                // handleBubbleTouch hit-tests.
                this.selectionRect = bubble.getBubbleRect(x, y, this.scale);
                if (bubble.isSingleTail()) {
                    drawDot(canvas, bubble.basePoint.x, bubble.basePoint.y);
                } else if (bubble.isDoubleTail()) {
                    drawDot(canvas, bubble.leftBasePoint.x, bubble.leftBasePoint.y);
                    drawDot(canvas, bubble.rightBasePoint.x, bubble.rightBasePoint.y);
                }
            } else {
                pathBase.drawShape(canvas, x, y, this.scale);
                // For other shapes selectionRect is the bounds of the shape path at the current
                // center and scale.
                Path path = pathBase.createShapePath(x, y, this.scale, false);
                path.computeBounds(this.selectionRect, true);
            }
            drawSelection(canvas, pathBase.getAngle());
            pathBase.setAnchor(new PointF(canvasWidth / 2 + moveX / this.scale, canvasHeight / 2 + moveY / this.scale));
        } else {
            // Stickers and inserted files draw themselves from the center and scale, and their
            // bounds object becomes selectionRect.
            insertBase.updateBounds(x, y, this.scale);
            insertBase.drawOnCanvas(canvas, false);
            this.selectionRect = insertBase.bounds;
            drawSelection(canvas, insertBase.getRotation());
            insertBase.setCenter(new PointF(canvasWidth / 2 + moveX / this.scale, canvasHeight / 2 + moveY / this.scale));
        }
    }

    /**
     * Draws the four-arrow move handle with a center dot. It first sets handleMidPaint to opaque
     * white, so after the first call that paint no longer carries the alpha given in initPaints.
     */
    private void drawArrowHandle(Canvas canvas, float x, float y) {
        if (hideMarks) {
            return;
        }
        this.handleMidPaint.setColor(Color.parseColor("#ffffff"));
        Path path = ShapePathFactory.createPath(CutoutShape.ArrowQuad, x - this.handleRadius, y - this.handleRadius, this.handleRadius * 2.0f, this.handleRadius * 2.0f, false, false);
        canvas.drawPath(path, this.handleMidPaint);
        canvas.drawCircle(x, y, this.handleRadius / 3.0f, this.handlePaint);
    }

    // A tap: the first finger is lifted within the touch slop of where it went down.
    private boolean isTap() {
        // Only pointer 0 is measured, as the straight distance between its start and its latest
        // position.
        return Math.hypot(touchX[0] - startX[0], touchY[0] - startY[0]) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Hit area around a handle
    private RectF touchRect(float centerX, float centerY) {
        // The hit square is 5 px wider than the handle radius on each side: 74 × 74 px when
        // handleRadius is 32.
        float halfSize = this.handleRadius + 5.0f;
        return new RectF(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
    }

    private RectF touchRect(PointF point) {
        return touchRect(point.x, point.y);
    }

    /**
     * Finds the grid intersection nearest to a screen point by squared distance, including the
     * intersections on imageRect's top and left edges. Intersections with a negative coordinate,
     * which are off screen when zoomed, are skipped, and (0, 0) is returned when none remain. With
     * 25 px spacing and imageRect at (10, 10), a touch at (47, 20) snaps to (35, 10).
     */
    private PointF nearestGridPoint(float x, float y) {
        float gridSpacing = this.gridSize * this.scale;
        int verticalLines = (int) (this.imageRect.width() / gridSpacing) + 1;
        int horizontalLines = (int) (this.imageRect.height() / gridSpacing) + 1;
        PointF nearest = new PointF(0.0f, 0.0f);
        // −1 marks that no candidate has been seen yet, since squared distances are never
        // negative.
        float minDistance = -1.0f;

        for (int row = 0; row < verticalLines; row++) {
            float gx = this.imageRect.left + row * gridSpacing;
            for (int col = 0; col < horizontalLines; col++) {
                float gy = this.imageRect.top + col * gridSpacing;
                if (gx >= 0.0f && gy >= 0.0f) {
                    float distance = ((x - gx) * (x - gx)) + ((y - gy) * (y - gy));
                    if (distance < minDistance || minDistance == -1.0f) {
                        minDistance = distance;
                        nearest.x = gx;
                        nearest.y = gy;
                    }
                }
            }
        }

        return nearest;
    }

    /**
     * True only for object mode with a shape that reports itself as a speech bubble; pathBase is
     * cast to SpeechBubble only after this test.
     */
    private boolean isBubbleMode() {
        return this.editorState.state == EditMode.OBJECT && pathBase != null && pathBase.isSpeechBubble();
    }

    /**
     * Midpoint of the first two pointers; callers must pass an event with at least two pointers.
     */
    private void setMidpoint(PointF output, MotionEvent event) {
        float midX = (event.getX(0) + event.getX(1)) / 2.0f;
        float midY = (event.getY(0) + event.getY(1)) / 2.0f;
        output.set(midX, midY);
    }

    /**
     * Converts a screen point to image pixels: subtract dstRect's corner, divide by scale, and
     * when zoomed in add srcRect's corner. At scale 0.5 with dstRect.left 40, x = 140 maps to 200,
     * and to 640 if srcRect.left is 440.
     */
    private PointF toImageCoords(float x, float y) {
        float localX = (x - this.dstRect.left) / this.scale;
        float localY = (y - this.dstRect.top) / this.scale;
        if (this.zoomPercent > 100.0f) {
            return new PointF(localX + this.srcRect.left, localY + this.srcRect.top);
        }
        return new PointF(localX, localY);
    }

    /**
     * Distance between the first two pointers; as with deltaVector, the event must carry two
     * pointers.
     */
    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    private PointF deltaVector(MotionEvent event) {
        PointF result = new PointF();
        result.x = event.getX(0) - event.getX(1);
        result.y = event.getY(0) - event.getY(1);
        return result;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Bitmap getEffectImg() {
        return this.effectImg;
    }

    public BitmapEffect getLineBase() {
        return this.lineBase;
    }

    public PatternBrushTool getMagicPen() {
        return this.magicPen;
    }

    public EffectShape getPathBase() {
        return pathBase;
    }

    /**
     * This view has no surface, so callers get null.
     */
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.editorState.state != EditMode.COLLAGE || this.collageMoved) {
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
        // Padding and content size are read on the first frame with a measured width and are
        // reused from then on.
        if (this.contentWidth == 0) {
            this.paddingLeft = getPaddingLeft();
            this.paddingTop = getPaddingTop();
            this.paddingRight = getPaddingRight();
            this.paddingBottom = getPaddingBottom();
            this.contentWidth = (getWidth() - this.paddingLeft) - this.paddingRight;
            this.contentHeight = (getHeight() - this.paddingTop) - this.paddingBottom;
        }
        // Collage mode shows the collage model's bitmap, every other mode this view's bitmap; when
        // that is null nothing is drawn beyond the superclass.
        Bitmap currentBitmap = this.editorState.state == EditMode.COLLAGE ? this.collageTool.getCollageBitmap() : this.bitmap;
        if (currentBitmap != null) {
            int imageWidth = currentBitmap.getWidth();
            int imageHeight = currentBitmap.getHeight();
            this.srcRect = new Rect(0, 0, imageWidth, imageHeight);
            // fitRect is the image scaled to fit the content area, keeping its aspect ratio.
            Rect fitRect = BitmapUtils.fitRect(currentBitmap, this.paddingLeft, this.paddingTop, this.contentWidth, this.contentHeight, true);

            if (this.hideMarks) {
                // The picture is the whole image: the view is fitted (100 %, no pan) as after Done,
                // and a moved layer or shape keeps its place on the image.
                this.panX = this.panX * 100.0f / this.zoomPercent;
                this.panY = this.panY * 100.0f / this.zoomPercent;
                this.imageOffsetX = this.imageOffsetY = 0.0f;
                this.zoomPercent = 100.0f;
            }

            // Collage, effect brush and color accent are always shown fitted; the effect brush's
            // source bitmap is built at dstRect's size, so it only lines up at 100 %.
            if (this.editorState.state == EditMode.COLLAGE) {
                this.zoomPercent = 100.0f;
            } else if (this.editorState.state == EditMode.EDIT_IMAGE || this.editorState.state == EditMode.EDIT_INSERTED_IMAGE) {
                if (this.effectType == Effect.EffectType.Effectbrush || this.effectType == Effect.EffectType.ColorAccent) {
                    this.zoomPercent = 100.0f;
                }
            }

            int zoomedWidth;
            int zoomedHeight;
            int centeredRectWidth;
            int centeredRectHeight;

            // Fitted view: an image 2000 px wide shown 1000 px wide gives scale 0.5, and srcRect
            // stays the whole image.
            if (this.zoomPercent == 100.0f) {
                this.dstRect = fitRect;
                zoomedWidth = 0;
                zoomedHeight = 0;
                centeredRectWidth = 0;
                centeredRectHeight = 0;
                this.scale = this.dstRect.width() / (float) imageWidth;
            } else {
                // Zoomed view: at 300 % a fitted 1000 × 750 becomes 3000 × 2250, dstRect is cut to
                // the 1080 × 1600 content area, and scale is 3000 / 2000 = 1.5. Below 100 % the
                // zoomed size is smaller than the content area and becomes dstRect whole.
                zoomedWidth = (int) ((this.zoomPercent * fitRect.width()) / 100.0f);
                zoomedHeight = (int) ((this.zoomPercent * fitRect.height()) / 100.0f);
                centeredRectWidth = Math.min(this.contentWidth, zoomedWidth);
                centeredRectHeight = Math.min(this.contentHeight, zoomedHeight);
                this.dstRect = BitmapUtils.centerRect(centeredRectWidth, centeredRectHeight, this.paddingLeft, this.paddingTop, this.contentWidth, this.contentHeight, false);
                this.scale = zoomedWidth / (float) imageWidth;
            }

            if (this.zoomPercent <= 100.0f) {
                this.imageZoomed = false;
                this.imageRect = new RectF(this.dstRect);
            } else {
                this.imageZoomed = true;

                // Keep the panned image inside its visible window
                float horizontalOverflow = Math.max(0, (zoomedWidth - centeredRectWidth) / 2);
                if (horizontalOverflow == 0.0f) {
                    ToolsView.offsetX = 0.0f;
                    this.imageOffsetX = 0.0f;
                } else if (this.imageOffsetX + ToolsView.offsetX < -horizontalOverflow) {
                    if (ToolsView.offsetX == 0.0f) {
                        this.imageOffsetX = -horizontalOverflow;
                    } else {
                        ToolsView.offsetX = (-horizontalOverflow) - this.imageOffsetX;
                    }
                } else if (this.imageOffsetX + ToolsView.offsetX > horizontalOverflow) {
                    if (ToolsView.offsetX == 0.0f) {
                        this.imageOffsetX = horizontalOverflow;
                    } else {
                        ToolsView.offsetX = horizontalOverflow - this.imageOffsetX;
                    }
                }

                float verticalOverflow = Math.max(0, (zoomedHeight - centeredRectHeight) / 2);
                if (verticalOverflow == 0.0f) {
                    ToolsView.offsetY = 0.0f;
                    this.imageOffsetY = 0.0f;
                } else if (this.imageOffsetY + ToolsView.offsetY < -verticalOverflow) {
                    if (ToolsView.offsetY == 0.0f) {
                        this.imageOffsetY = -verticalOverflow;
                    } else {
                        ToolsView.offsetY = (-verticalOverflow) - this.imageOffsetY;
                    }
                } else if (this.imageOffsetY + ToolsView.offsetY > verticalOverflow) {
                    if (ToolsView.offsetY == 0.0f) {
                        this.imageOffsetY = verticalOverflow;
                    } else {
                        ToolsView.offsetY = verticalOverflow - this.imageOffsetY;
                    }
                }

                // Left edge of the whole zoomed image: (1080 − 3000) / 2 = −960 plus the offsets,
                // measured from the view's left edge without the padding.
                float imageLeft = ((this.contentWidth - zoomedWidth) / 2) + (this.imageOffsetX + ToolsView.offsetX);
                float imageTop = ((this.contentHeight - zoomedHeight) / 2) + (this.imageOffsetY + ToolsView.offsetY);
                this.imageRect = new RectF(imageLeft, imageTop, zoomedWidth + imageLeft, zoomedHeight + imageTop);

                // The visible window in image pixels is the content size divided by scale: 1080 /
                // 1.5 = 720 wide. It starts centered at (2000 − 720) / 2 = 640 and moves against
                // the pan, so an offset of +300 px gives 640 − 200 = 440. It is then kept inside 0
                // to 2000 − 720.
                float srcFloatWidth = centeredRectWidth / this.scale;
                float srcFloatHeight = centeredRectHeight / this.scale;
                float srcLeft = (imageWidth - srcFloatWidth) / 2.0f;
                if (horizontalOverflow > 0.0f) {
                    srcLeft -= (this.imageOffsetX + ToolsView.offsetX) / this.scale;
                }
                if (srcLeft < 0.0f) {
                    srcLeft = 0.0f;
                }
                if (srcLeft + srcFloatWidth > imageWidth) {
                    srcLeft = imageWidth - srcFloatWidth;
                }

                float srcTop = (imageHeight - srcFloatHeight) / 2.0f;
                if (verticalOverflow > 0.0f) {
                    srcTop -= (this.imageOffsetY + ToolsView.offsetY) / this.scale;
                }
                if (srcTop < 0.0f) {
                    srcTop = 0.0f;
                }
                if (srcTop + srcFloatHeight > imageHeight) {
                    srcTop = imageHeight - srcFloatHeight;
                }

                this.srcRect = new Rect((int) srcLeft, (int) srcTop, (int) (srcLeft + srcFloatWidth), (int) (srcTop + srcFloatHeight));
            }

            this.bitmapPaint.setFilterBitmap(true);
            // The checkerboard shows through transparent image areas and is left out of the
            // exported picture.
            if (!hideMarks) {
                drawCheckerboard(canvas, this.dstRect, dpToPx(20.0f));
            }

            if (this.editorState.state == EditMode.COLLAGE) {
                // currentBitmap is known to be non-null here, so the decode from
                // MainActivity.inputUri runs only when the collage bitmap has been recycled; a
                // decoding error is printed and the frame keeps only the checkerboard.
                if (currentBitmap != null && !currentBitmap.isRecycled()) {
                    canvas.drawBitmap(currentBitmap, this.srcRect, this.dstRect, this.bitmapPaint);
                    drawCollageBitmap(canvas, currentBitmap);
                    return;
                }
                try {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(MainActivity.instance.getContentResolver(), MainActivity.inputUri);
                    canvas.drawBitmap(bm, this.srcRect, this.dstRect, this.bitmapPaint);
                    drawCollageBitmap(canvas, bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (this.editorState.state == EditMode.EDIT_IMAGE || this.editorState.state == EditMode.EDIT_INSERTED_IMAGE) {
                try {
                    // Errors in tool drawing are logged, and the frame keeps whatever was drawn
                    // before the failure.
                    drawEditContent(canvas);
                } catch (Exception e2) {
                    Log.e("Erorrrrrr:toolsView", e2.toString());
                }
            } else {
                if (currentBitmap != null && !currentBitmap.isRecycled()) {
                    canvas.drawBitmap(currentBitmap, this.srcRect, this.dstRect, this.bitmapPaint);
                } else {
                    try {
                        Bitmap bm2 = MediaStore.Images.Media.getBitmap(MainActivity.instance.getContentResolver(), MainActivity.inputUri);
                        canvas.drawBitmap(bm2, this.srcRect, this.dstRect, this.bitmapPaint);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }

                if (this.showGrid) {
                    try {
                        drawGrid(canvas);
                    } catch (Exception e4) {
                        Log.e("Erorrrrrr:ToolsView", e4.toString());
                    }
                }

                // Layers are drawn in object and inserted-image modes and while a selection is
                // active. The image size is passed as the canvas size so that layer centers are
                // stored in image pixels.
                if (this.editorState.state == EditMode.OBJECT || this.editorState.state == EditMode.INSERTED_IMAGE || this.editorState.isSelected()) {
                    try {
                        drawToolContent(canvas, imageWidth, imageHeight);
                    } catch (Exception e6) {
                        Log.e("Erorrrrrr:ToolsView", e6.toString());
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        // Only the first two pointers are handled; any further pointer goes straight to the
        // default View handling.
        if (pointerIndex > 1) {
            return super.onTouchEvent(event);
        }

        float rawX = event.getX(pointerIndex);
        float rawY = event.getY(pointerIndex);

        // While selectedIndex is set, every touch event samples the pixel under the finger into
        // selectionCount, or 0 outside the image, and notifies the tap listener, whatever the
        // action is.
        if (this.editorState.selectedIndex != -1) {
            this.editorState.selectionCount = 0;

            if (this.bitmap != null) {
                PointF imagePoint = toImageCoords(rawX, rawY);
                int x = (int) imagePoint.x;
                int y = (int) imagePoint.y;

                boolean withinBounds = x >= 0 && y >= 0 &&
                        x < this.bitmap.getWidth() &&
                        y < this.bitmap.getHeight();

                if (withinBounds) {
                    this.editorState.selectionCount = this.bitmap.getPixel(x, y);
                }
            }

            if (this.singleTapListener != null) {
                this.singleTapListener.onSingleTap();
            }
        } else {
            PointF adjustedPoint = new PointF(rawX, rawY);

            // Snapping replaces only the point used for movement; the raw point is still used for
            // handle hit tests, and collage mode ignores the snap.
            if (this.showGrid && this.snapToGrid) {
                adjustedPoint = nearestGridPoint(rawX, rawY);
            }

            if (this.editorState.state == EditMode.COLLAGE) {
                if (pointerIndex == 0) {
                    return handleCollageTouch(event, action, rawX, rawY);
                }
            } else if (this.editorState.state == EditMode.EDIT_IMAGE || this.editorState.state == EditMode.EDIT_INSERTED_IMAGE) {
                if (pointerIndex == 0) {
                    return handleToolTouch(event, action, adjustedPoint.x, adjustedPoint.y, rawX, rawY);
                }
            } else {
                // Object, inserted-image and selection modes, plus any other mode, go to
                // handleBubbleTouch with the pointer index.
                return handleBubbleTouch(event, action, pointerIndex, adjustedPoint.x, adjustedPoint.y, rawX, rawY);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Handles touches for layers (stickers, shapes, bubbles, selections) and, in other modes, zoom
     * and pan of the image. It keeps touchState from down to up, applies the move for that state,
     * and commits or clears every offset on lift.
     */
    public boolean handleBubbleTouch(MotionEvent event, int action, int pointerIndex, float imageX,
                                     float imageY, float rawX, float rawY)
    {
        if (editorState.state == EditMode.OBJECT || editorState.state == EditMode.INSERTED_IMAGE || editorState.isSelected()) {
            // non-null unless a file is being inserted
            Integer stickerMode;
            if (effectType == Effect.EffectType.FileInsert && effectType != Effect.EffectType.Sticker) {
                stickerMode = null;
            } else {
                stickerMode = 1;
            }
            // non-null unless the selection tool is active
            Integer pathMode;
            if (effectType != Effect.EffectType.Selection) {
                pathMode = 1;
            } else {
                pathMode = null;
            }

            // Any finger going down records its start and current position under its pointer
            // index.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    touchTime = System.currentTimeMillis();
                    touchX[pointerIndex] = (startX[pointerIndex] = imageX);
                    touchY[pointerIndex] = (startY[pointerIndex] = imageY);
                    // The first finger hit-tests the bubble tail handles against the base points
                    // drawn in the last frame, using raw screen coordinates.
                    if (pointerIndex == 0) {
                        this.bubbleHandle = -1;
                        Log.e("isBubble:.......", ("" + this.isBubbleMode()));
                        if (this.isBubbleMode()) {
                            SpeechBubble speech = (SpeechBubble) pathBase;
                            if (speech.isSingleTail()) {
                                if (this.touchRect(speech.basePoint).contains(rawX, rawY)) {
                                    this.bubbleHandle = 0;
                                }
                            } else if (speech.isDoubleTail()) {
                                if (this.touchRect(speech.leftBasePoint).contains(rawX, rawY)) {
                                    this.bubbleHandle = 1;
                                } else if (this.touchRect(speech.rightBasePoint).contains(rawX, rawY)) {
                                    this.bubbleHandle = 2;
                                }
                            }
                        }
                        // Without a tail handle the state becomes MOVEBUBBLE, which the move step
                        // treats as a drag of the layer. Every branch of the other path ends at
                        // the final POINTER_DOWN, so a touch on a tail handle leaves touchState at
                        // POINTER_DOWN, which the move step uses to drag that tail.
                        if (this.bubbleHandle < 0) {
                            touchState = TouchState.MOVEBUBBLE;
                        } else {
                            if (deformHandleRect.contains(rawX, rawY)) {
                                touchState = TouchState.DEFORM;
                            }
                            if (!this.isBubbleMode()) {
                                if (!editorState.isSelected() && rotateHandleRect.contains(rawX, rawY)) {
                                    touchState = TouchState.ROTATE;
                                }
                            }
                            if (effectType == Effect.EffectType.SpeechBubble) {
                                touchState = TouchState.NONE;
                            } else if (selectionRect.contains(rawX, rawY)) {
                                touchState = TouchState.MOVE;
                            }
                            if (imageZoomed) {
                                if (dstRect.contains((int) rawX, (int) rawY)) {
                                    touchState = TouchState.MOVEIMAGE;
                                }
                            }
                            touchState = TouchState.POINTER_DOWN;
                        }
                    } else if (pointerIndex != 1) {
                        if (touchState == TouchState.MOVE && touchState != TouchState.ROTATE) {
                            if (touchState == TouchState.MOVEIMAGE) {
                                imageOffsetX += offsetX;
                                imageOffsetY += offsetY;
                                offsetY = 0.0F;
                                offsetX = 0.0F;
                            }
                        } else {
                            panX += dragDx;
                            panY += dragDy;
                            dragDy = 0.0F;
                            dragDx = 0.0F;
                        }
                        touchState = TouchState.SCALE;
                        float x = startX[1] - startX[0];
                        float y = startY[1] - startY[0];
                        pinchDist = x * x + y * y;
                    } else if (effectType == Effect.EffectType.SpeechBubble) {
                        touchState = TouchState.DEFORM;
                    } else {
                        touchState = TouchState.NONE;
                    }

                    // inflateRect grows selectionRect itself by half its size around the same
                    // center, so 200 × 100 becomes 300 × 150; touchInBounds records whether this
                    // touch lies in that grown area.
                    touchInBounds = inflateRect(selectionRect, 1.5f).contains(event.getX(), event.getY());
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    Integer singleTap;
                    // A lift counts as a tap only when the state is not MOVEIMAGE, the touch
                    // lasted over 150 ms, the point lies lower than 40 dp from the top and inside
                    // dstRect, and the finger moved less than the touch slop.
                    if (touchState == TouchState.MOVEIMAGE && touchState != TouchState.POINTER_DOWN) {
                        singleTap = null;
                    } else {
                        singleTap = 1;
                    }
                    if (singleTap != null) {
                        if (System.currentTimeMillis() - touchTime > 150L) {
                            singleTap = 1;
                        } else {
                            singleTap = null;
                        }
                    }
                    if (singleTap != null) {
                        if (!(imageY <= dpToPx(40.0F)) && dstRect.contains((int) imageX, (int) imageY)) {
                            singleTap = isTap() ? 1 : null;
                        } else {
                            singleTap = null;
                        }
                    }
                    if (singleTap != null && singleTapListener != null) {
                        singleTapListener.onSingleTap();
                    }
                    // Every lift commits the current drags into the pan and image offsets and
                    // clears the touch arrays, so the next gesture starts from zero deltas.
                    panX += dragDx;
                    panY += dragDy;
                    dragDy = 0.0F;
                    dragDx = 0.0F;
                    imageOffsetX += offsetX;
                    imageOffsetY += offsetY;
                    offsetY = 0.0F;
                    offsetX = 0.0F;
                    startX[1] = 0.0F;
                    startX[0] = 0.0F;
                    startY[1] = 0.0F;
                    startY[0] = 0.0F;
                    touchX[1] = 0.0F;
                    touchX[0] = 0.0F;
                    touchY[1] = 0.0F;
                    touchY[0] = 0.0F;
                    bubbleHandle = -1;
                    touchState = TouchState.NONE;
                    touchInBounds = false;
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    touchX[pointerIndex] = imageX;
                    touchY[pointerIndex] = imageY;
                    try {
                        // getActionIndex is 0 for a move event, so for any state but MOVEBUBBLE
                        // this block handles the move and returns; a MOVEBUBBLE drag falls through
                        // to the drag step below.
                        if (touchState != TouchState.MOVEBUBBLE && pointerIndex == 0) {
                            float x = touchX[0] - this.selectionRect.centerX();
                            float y = touchY[0] - this.selectionRect.centerY();
                            // hyp is twice the distance from the finger to the selection center,
                            // split along the layer's axes into width and height ratios. For a 200
                            // × 100 selection at rotation 0 with the finger 150 px right of
                            // center, hyp is 300, giving ratios 1.5 and 0.
                            double hyp = 2.0 * Math.sqrt(x * x + y * y);
                            if (insertBase != null) {
                                double angle = (stickerMode != null ? insertBase.getRotation() : pathMode != null ? 0 : pathBase.getAngle())
                                        * Math.PI / 180.0 - Math.atan2(y, x);
                                double hypo = Math.abs(Math.cos(angle) * hyp);
                                double hypv = Math.abs(Math.sin(angle) * hyp);
                                if (stickerMode != null) {
                                    // Angle in degrees of the line between the two fingers; atan
                                    // yields −90 to 90, so after adding 360 to negatives the
                                    // result is 0 to 90 or 270 to 360, for example −45 becomes
                                    // 315. Exceptions here are logged by the catch below.
                                    int realRotation = (int) (Math.atan((event.getY(0) - event.getY(1))
                                            / (event.getX(0) - event.getX(1))) * 180.0 / Math.PI);
                                    if (realRotation < 0) {
                                        realRotation += 360;
                                    } else if (realRotation > 360) {
                                        realRotation -= 360;
                                    }
                                    // While the menu is shown the scale ratios are damped to a
                                    // fifth.
                                    if (MainActivity.menuVisible) {
                                        insertBase.setRotation(realRotation);
                                        insertBase.scaleBy(hypo / this.selectionRect.width() * 0.2, hypv / this.selectionRect.height() * 0.2);
                                        invalidate();
                                    } else {
                                        insertBase.setRotation(realRotation);
                                        insertBase.scaleBy(hypo / this.selectionRect.width(), hypv / this.selectionRect.height());
                                        invalidate();
                                    }
                                    invalidate();
                                } else if (pathMode == null) {
                                    pathBase.scaleSize(hypo / this.selectionRect.width(), hypv / this.selectionRect.height());
                                } else if (selectionTool == null) {
                                    int realRotation = (int) (Math.atan((event.getY(0) - event.getY(1))
                                            / (event.getX(0) - event.getX(1))) * 180.0 / Math.PI);
                                    if (realRotation < 0) {
                                        realRotation += 360;
                                    } else if (realRotation > 360) {
                                        realRotation -= 360;
                                    }
                                    // Here the damping is 0.4, and the rotation and scale go to
                                    // insertBase.
                                    if (MainActivity.menuVisible) {
                                        insertBase.setRotation(realRotation);
                                        insertBase.scaleBy(hypo / this.selectionRect.width() * 0.4, hypv / this.selectionRect.height() * 0.4);
                                        invalidate();
                                    } else {
                                        insertBase.setRotation(realRotation);
                                        insertBase.scaleBy(hypo / this.selectionRect.width(), hypv / this.selectionRect.height());
                                        invalidate();
                                    }
                                } else {
                                    selectionTool.scaleSize(hypo / this.selectionRect.width(), hypv / this.selectionRect.height());
                                }
                            }
                            invalidate();
                            if (pathBase != null) {
                                // For speech bubbles, DEFORM scales the bubble body along its
                                // axes, while POINTER_DOWN moves the grabbed tail base to the
                                // finger, converted to image pixels.
                                if (effectType == Effect.EffectType.SpeechBubble) {
                                    Log.e("this.touchState =", "" + touchState);
                                    if (touchState == TouchState.DEFORM) {
                                        double angle = pathBase.getAngle() * Math.PI / 180.0 - Math.atan2(y, x);
                                        pathBase.scaleSize(Math.abs(Math.cos(angle) * hyp) / this.selectionRect.width(),
                                                Math.abs(Math.sin(angle) * hyp) / this.selectionRect.height());
                                    } else if (touchState == TouchState.POINTER_DOWN) {
                                        ((SpeechBubble) pathBase).setTailPoint(toImageCoords(imageX, imageY), bubbleHandle);
                                    }
                                    invalidate();
                                } else if (MainActivity.isShapeMode || MainActivity.gridVisible) {
                                    int realRotation = (int) (Math.atan((event.getY(0) - event.getY(1))
                                            / (event.getX(0) - event.getX(1))) * 180.0 / Math.PI);
                                    if (realRotation < 0) {
                                        realRotation += 360;
                                    } else if (realRotation > 360) {
                                        realRotation -= 360;
                                    }
                                    double angle = (pathMode != null ? 0 : pathBase.getAngle()) * Math.PI / 180.0
                                            - Math.atan2(y, x);
                                    double hypo = Math.abs(Math.cos(angle) * hyp);
                                    double hypv = Math.abs(Math.sin(angle) * hyp);
                                    if (effectType != Effect.EffectType.Text) {
                                        pathBase.setRotation(realRotation);
                                        pathBase.scaleSize(hypo / this.selectionRect.width(), hypv / this.selectionRect.height());
                                    } else if (touchInBounds) {
                                        pathBase.setWidth((int) (pathBase.getWidth() * hypo / this.selectionRect.width()));
                                        pathBase.setRotation(realRotation);
                                        invalidate();
                                    }
                                    invalidate();
                                }
                            }
                            invalidate();
                            return true;
                        }
                        // A drag moves the layer only when it began inside the grown selection;
                        // the delta is measured from the touch-down, and drawToolContent adds it
                        // to the pan.
                        if (touchState != TouchState.MOVE && pointerIndex == 0) {
                            if (touchInBounds) {
                                dragDx = touchX[0] - startX[0];
                                dragDy = touchY[0] - startY[0];
                                invalidate();
                            }
                            return true;
                        }
                        // Drags the zoomed image; onDraw clamps offsetX/offsetY so it cannot leave
                        // its window.
                        if (touchState != TouchState.MOVEIMAGE && pointerIndex == 0) {
                            offsetX = touchX[0] - startX[0];
                            offsetY = touchY[0] - startY[0];
                            invalidate();
                            return true;
                        }
                        if (touchState != TouchState.DEFORM && pointerIndex == 0) {
                            float x = touchX[0] - this.selectionRect.centerX();
                            float y = touchY[0] - this.selectionRect.centerY();
                            double hyp = 2.0 * Math.sqrt(x * x + y * y);
                            double angle = (stickerMode != null ? insertBase.getRotation() : pathMode != null ? 0 : pathBase.getAngle())
                                    * Math.PI / 180.0 - Math.atan2(y, x);
                            double hypo = Math.abs(Math.cos(angle) * hyp);
                            double hypv = Math.abs(Math.sin(angle) * hyp);
                            if (stickerMode != null || pathMode != null) {
                                insertBase.scaleBy(hypo / this.selectionRect.width(), hypv / this.selectionRect.height());
                            }
                            invalidate();
                            return true;
                        }
                        // The +90 makes straight up from the center 0°. Angles within 5° of 0, 90,
                        // 180 or 270 snap to that angle: 93 becomes 90 and both 357 and 3 become
                        // 0.
                        if (touchState != TouchState.ROTATE && pointerIndex == 0) {
                            int realRotation = (int) (180.0 * Math.atan2(touchY[0] - this.selectionRect.centerY(),
                                    touchX[0] - this.selectionRect.centerX()) / Math.PI + 90.0);
                            if (realRotation < 0) {
                                realRotation += 360;
                            } else if (realRotation > 360) {
                                realRotation -= 360;
                            }
                            // snap to the nearest right angle
                            if (realRotation <= 355 && realRotation >= 5) {
                                if (realRotation > 85 && realRotation < 95) {
                                    realRotation = 90;
                                } else if (realRotation > 175 && realRotation < 185) {
                                    realRotation = 180;
                                } else if (realRotation > 265 && realRotation < 275) {
                                    realRotation = 270;
                                }
                            } else {
                                realRotation = 0;
                            }
                            if (stickerMode != null) {
                                insertBase.setRotation(realRotation);
                            } else if (pathMode == null) {
                                pathBase.setRotation(realRotation);
                            }
                            invalidate();
                            return true;
                        }
                        // Pinch zoom compares squared finger distances: spreading the fingers
                        // calls zoomBy(94), a 6 % step down, and bringing them together calls
                        // zoomBy(106), a 6 % step up.
                        if (touchState == TouchState.SCALE) {
                            float x = touchX[1] - touchX[0];
                            float y = touchY[1] - touchY[0];
                            float distance = y * y + x * x;
                            if (distance != pinchDist) {
                                this.zoomBy(distance >= pinchDist ? 94 : 106);
                                pinchDist = distance;
                                invalidate();
                            }
                        }
                        return true;
                    } catch (Exception ee) {
                        Log.e("Error.....", ee.toString());
                        break;
                    }
                }
                case MotionEvent.ACTION_CANCEL: {
                    return super.onTouchEvent(event);
                }
                default: {
                    return super.onTouchEvent(event);
                }
            }
        }
        // Modes without an active layer, and moves that threw above, first update touchMode and
        // may zoom, then run the image pan and pinch handling below.
        handleZoomTouch(event, action, pointerIndex, imageX, imageY, rawX, rawY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                touchTime = System.currentTimeMillis();
                touchX[pointerIndex] = (startX[pointerIndex] = imageX);
                touchY[pointerIndex] = (startY[pointerIndex] = imageY);
                if (pointerIndex == 0) {
                    this.bubbleHandle = -1;
                    if (this.isBubbleMode()) {
                        SpeechBubble speech = (SpeechBubble) pathBase;
                        if (speech.isSingleTail()) {
                            if (this.touchRect(speech.basePoint).contains(rawX, rawY)) {
                                this.bubbleHandle = 0;
                            }
                        } else if (speech.isDoubleTail()) {
                            if (this.touchRect(speech.leftBasePoint).contains(rawX, rawY)) {
                                this.bubbleHandle = 1;
                            } else if (this.touchRect(speech.rightBasePoint).contains(rawX, rawY)) {
                                this.bubbleHandle = 2;
                            }
                        }
                    }
                    // Later tests override earlier ones, so a touch inside dstRect while zoomed in
                    // becomes MOVEIMAGE whatever else it hit.
                    if (this.bubbleHandle < 0) {
                        touchState = TouchState.POINTER_DOWN;
                        if (deformHandleRect.contains(rawX, rawY)) {
                            touchState = TouchState.DEFORM;
                        }
                        if (editorState.isSelected() && rotateHandleRect.contains(rawX, rawY)) {
                            touchState = TouchState.ROTATE;
                        }
                        if (selectionRect.contains(rawX, rawY)) {
                            touchState = TouchState.MOVE;
                        }
                        if (imageZoomed && dstRect.contains((int) rawX, (int) rawY)) {
                            touchState = TouchState.MOVEIMAGE;
                        }
                        break;
                    }
                    touchState = TouchState.MOVEBUBBLE;
                } else if (pointerIndex != 1) {
                    touchState = TouchState.NONE;
                } else if (touchState == TouchState.MOVE) {
                    panX += dragDx;
                    panY += dragDy;
                    dragDy = 0.0F;
                    dragDx = 0.0F;
                    touchState = TouchState.SCALE;
                    float x = startX[1] - startX[0];
                    float y = startY[1] - startY[0];
                    pinchDist = x * x + y * y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The tap listener is called without a null check, so it has to be set before a
                // lift reaches this point.
                if (isTap()) {
                    singleTapListener.onSingleTap();
                }
                // Only an image pan commits its offsets here; other states keep their values until
                // the next gesture changes them.
                if (touchState == TouchState.MOVEIMAGE) {
                    panX += dragDx;
                    panY += dragDy;
                    dragDy = 0.0F;
                    dragDx = 0.0F;
                    imageOffsetX += offsetX;
                    imageOffsetY += offsetY;
                    offsetY = 0.0F;
                    offsetX = 0.0F;
                    startX[1] = 0.0F;
                    startX[0] = 0.0F;
                    startY[1] = 0.0F;
                    startY[0] = 0.0F;
                    touchX[1] = 0.0F;
                    touchX[0] = 0.0F;
                    touchY[1] = 0.0F;
                    touchY[0] = 0.0F;
                    bubbleHandle = -1;
                    touchState = TouchState.NONE;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX[pointerIndex] = imageX;
                touchY[pointerIndex] = imageY;
                // Image pan measured from the touch-down; onDraw keeps the result inside the
                // window.
                if (touchState == TouchState.MOVEIMAGE) {
                    offsetX = touchX[0] - startX[0];
                    offsetY = touchY[0] - startY[0];
                    invalidate();
                }
                if (touchState == TouchState.SCALE) {
                    float x = touchX[1] - touchX[0];
                    float y = touchY[1] - touchY[0];
                    float distance = y * y + x * x;
                    if (distance != pinchDist) {
                        this.zoomBy(distance >= pinchDist ? 94 : 106);
                        pinchDist = distance;
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Collage touches: a touch-down inside dstRect selects the cell under it, notifies the
     * open-picture listener when a cell is selected, and in swap mode exchanges two cells. Moves
     * then shift the selected cell by the offset from the touch-down, and lifting commits the
     * move. A touch outside dstRect leaves the state at NONE, so its moves and lift do nothing but
     * reset.
     */
    public boolean handleCollageTouch(
            MotionEvent event,
            int action,
            float imageX,
            float imageY) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                touchState = TouchState.NONE;

                if (dstRect.contains((int) imageX, (int) imageY)) {
                    touchX[0] = startX[0] = imageX;
                    touchY[0] = startY[0] = imageY;

                    collageTool.selectAt(dstRect, imageX, imageY);

                    if (openPictureListener != null && collageTool.selectedIndex >= 0) {
                        openPictureListener.onOpenPicture();
                    }

                    // swap the touched cell with the previously chosen one
                    if (MainActivity.filterListVisible) {
                        // The touched cell is swapped with the cell whose index is held in
                        // MainActivity.layoutWidth, in both bitmap arrays.
                        MainActivity.canvasHeight = collageTool.findIndexAt(dstRect, imageX, imageY);

                        Bitmap temp = collageTool.bitmaps[MainActivity.canvasHeight];
                        collageTool.bitmaps[MainActivity.canvasHeight] = collageTool.bitmaps[MainActivity.layoutWidth];
                        collageTool.bitmaps[MainActivity.layoutWidth] = temp;

                        temp = collageTool.displayBitmaps[MainActivity.canvasHeight];
                        collageTool.displayBitmaps[MainActivity.canvasHeight] = collageTool.displayBitmaps[MainActivity.layoutWidth];
                        collageTool.displayBitmaps[MainActivity.layoutWidth] = temp;

                        // Swap mode lasts for a single touch: the flag is cleared and the hint
                        // text hidden.
                        MainActivity.filterListVisible = false;
                        MainActivity.hideText.setVisibility(GONE);
                    }

                    touchState = TouchState.MOVE;
                }

                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                if (touchState == TouchState.MOVE) {
                    collageTool.commitMove();
                }

                touchX[0] = startX[0] = 0.0f;
                touchY[0] = startY[0] = 0.0f;
                touchState = TouchState.NONE;

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchState == TouchState.MOVE) {
                    touchX[0] = imageX;
                    touchY[0] = imageY;
                    collageTool.moveSelected(touchX[0] - startX[0], touchY[0] - startY[0]);
                    // Marks that the collage has been moved.
                    collageMoved = true;
                    invalidate();
                }
                return true;
            }
            default: {
                return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Touches for image-editing tools. imageX/imageY are the snapped screen point, converted to
     * image pixels with toImageCoords, and rawX/rawY the unsnapped point used for handle hits.
     * Touch-down starts a stroke, stamp or line or polyline edit, moves extend it, and lifting
     * clears the indices and notifies the action-up listener.
     */
    public boolean handleToolTouch(
            MotionEvent event,
            int action,
            float imageX,
            float imageY,
            float rawX,
            float rawY) {

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                origX[0] = touchX[0] = startX[0] = imageX;
                origY[0] = touchY[0] = startY[0] = imageY;

                // A magic-pen touch adds a new stamp and places it under the finger.
                if (effectType == Effect.EffectType.ToolsMagicPen) {
                    magicPen.addStamp();
                    magicPen.placeStamp(toImageCoords(imageX, imageY));
                } else if (effectType == Effect.EffectType.Effectbrush || effectType == Effect.EffectType.Eraser || effectType == Effect.EffectType.Pencil) {
                    lineBase.beginStroke();
                    lineBase.addStrokePoint(toImageCoords(imageX, imageY));
                } else if (effectType == Effect.EffectType.Line) {
                    // Handles are tried in order: the move handle, then the start point, then the
                    // end point; a touch on none clears the line's selection, and dragging then
                    // bends the segment.
                    lineIndex = -2;

                    if (lineEndPoint != null && touchRect(lineEndPoint).contains(rawX, rawY)) {
                        lineIndex = -1;
                    } else {
                        LineSegment segment = lineBase.getLineSegment();
                        if (segment != null) {
                            if (touchRect(segment.startX, segment.startY).contains(rawX, rawY)) {
                                lineIndex = 0;
                            } else if (touchRect(segment.endX, segment.endY).contains(rawX, rawY)) {
                                lineIndex = 1;
                            }
                        }
                        if (lineIndex == -2) {
                            lineBase.clearLineSelection();
                        }
                    }
                } else if (effectType == Effect.EffectType.Polyline || effectType == Effect.EffectType.Polygon) {
                    // Touching the remove handle deletes its vertex, and polyIndex −3 keeps the
                    // rest of this gesture from adding or moving points.
                    if (polyHandleIndex >= 0 && polyHandlePoint != null && touchRect(polyHandlePoint).contains(rawX, rawY)) {
                        lineBase.removePoint(polyHandleIndex);
                        polyHandleIndex = -2;
                        polyIndex = -3;
                        polyHandlePoint = null;
                        invalidate();
                    } else {
                        polyIndex = -2;

                        if (polyEndPoint != null && touchRect(polyEndPoint).contains(rawX, rawY)) {
                            polyIndex = -1;
                        } else {
                            StampGroup group = lineBase.group;
                            if (group != null && group.count > 0) {
                                for (int i = 0; i < group.count; i++) {
                                    // The first vertex whose hit square contains the touch wins,
                                    // so of two overlapping vertices the one with the lower index
                                    // is taken.
                                    if (touchRect(group.points[i]).contains(rawX, rawY)) {
                                        polyIndex = i;
                                        break;
                                    }
                                }
                            }
                        }

                        if (polyIndex == -2) {
                            PointF imagePoint = toImageCoords(imageX, imageY);

                            // With at least two points, a touch on an existing segment inserts a
                            // vertex there, and it becomes the dragged vertex.
                            if (lineBase.group.count > 1) {
                                int insertIndex = lineBase.findPointIndex(imagePoint);
                                if (insertIndex != -1) {
                                    lineBase.insertPoint(imagePoint, insertIndex);
                                    polyIndex = insertIndex;
                                }
                            }

                            if (polyIndex == -2) {
                                lineBase.addPoint(imagePoint);
                                // The first point is added twice, so a shape always has a second
                                // point to drag; an empty shape becomes two points at the touch.
                                if (lineBase.group.count == 1) {
                                    lineBase.addPoint(imagePoint);
                                }
                            }
                        }

                        // The remove handle follows the vertex that was hit or inserted, and
                        // otherwise the last vertex.
                        polyHandleIndex = polyIndex >= 0 ? polyIndex : lineBase.group.count - 1;
                    }
                }

                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting clears the start and target indices, so the next touch-down hit-tests
                // from scratch.
                origX[0] = touchX[0] = startX[0] = 0.0f;
                origY[0] = touchY[0] = startY[0] = 0.0f;
                polyIndex = -2;
                lineIndex = -2;

                if (actionUpListener != null) {
                    actionUpListener.onActionUp();
                }

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                origX[0] = touchX[0] = imageX;
                origY[0] = touchY[0] = imageY;

                if (effectType == Effect.EffectType.ToolsMagicPen) {
                    magicPen.placeStamp(toImageCoords(imageX, imageY));
                } else if (effectType == Effect.EffectType.Effectbrush || effectType == Effect.EffectType.Eraser || effectType == Effect.EffectType.Pencil) {
                    lineBase.addStrokePoint(toImageCoords(imageX, imageY));
                } else if (effectType == Effect.EffectType.Line) {
                    if (lineIndex == -1) {
                        // The whole line moves by the finger's step converted to image pixels, 10
                        // px at scale 0.5 being 20 image pixels, and the start is moved forward so
                        // the next step is measured from here.
                        float dx = (touchX[0] - startX[0]) / scale;
                        float dy = (touchY[0] - startY[0]) / scale;
                        lineBase.translateLine(dx, dy);
                        startX[0] = touchX[0];
                        startY[0] = touchY[0];
                    } else if (lineIndex == -2) {
                        // Bending passes the latest start and the current finger, both converted
                        // to image pixels.
                        lineBase.dragSegment(toImageCoords(startX[0], startY[0]), toImageCoords(origX[0], origY[0]));
                    } else {
                        lineBase.moveLineEnd(toImageCoords(imageX, imageY), lineIndex);
                    }
                } else if (effectType == Effect.EffectType.Polyline || effectType == Effect.EffectType.Polygon) {
                    if (polyIndex == -1) {
                        lineBase.translateShape(
                                (touchX[0] - startX[0]) / scale,
                                (touchY[0] - startY[0]) / scale
                        );
                        startX[0] = touchX[0];
                        startY[0] = touchY[0];
                    } else if (polyIndex >= 0) {
                        lineBase.movePoint(toImageCoords(imageX, imageY), polyIndex);
                    } else if (polyIndex != -3) {
                        lineBase.appendPoint(toImageCoords(imageX, imageY));
                    }
                }

                invalidate();
                return true;
            }
            default: {
                return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Keeps touchMode for pinch zoom: a first finger sets DRAG, a second one set more than 10 px
     * apart sets ZOOM and records the midpoint, and any lift clears it. In ZOOM each move compares
     * the squared finger distance with pinchDist: a smaller distance calls zoomBy(94) and a larger
     * one zoomBy(106).
     */
    public boolean handleZoomTouch(MotionEvent event, int action, int pointerIndex, float imageX, float imageY, float rawX, float rawY) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                Log.d(zoomTag, "mode=DRAG");
                touchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                Log.d(zoomTag, "mode=NONE");
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode != DRAG && touchMode == ZOOM) {
                    touchX[pointerIndex] = imageX;
                    touchY[pointerIndex] = imageY;
                    try {
                        float x = touchX[1] - touchX[0];
                        float y = touchY[1] - touchY[0];
                        float distance = y * y + x * x;
                        if (distance != pinchDist) {
                            this.zoomBy(distance <= pinchDist ? 94 : 106);
                            pinchDist = distance;
                            invalidate();
                            break;
                        }
                    } catch (Exception ee) {
                        Log.e("Error.....", ee.toString());
                        break;
                    }
                }
                break;
            // multi-touch
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                lastVector = deltaVector(event);
                Log.d(zoomTag, "oldDist=" + oldDist);
                if (oldDist > 10.0f) {
                    setMidpoint(zoomMid, event);
                    touchMode = ZOOM;
                    Log.d(zoomTag, "mode=ZOOM");
                }
                System.out.println("current time :" + System.currentTimeMillis());
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Clears every pan and offset, the magic pen's stamp count and the line or polyline's points,
     * so the next tool starts at the image center with an empty shape.
     */
    public void resetTouchState() {
        dragDx = 0.0F;
        panX = 0.0F;
        dragDy = 0.0F;
        panY = 0.0F;
        offsetX = 0.0F;
        imageOffsetX = 0.0F;
        offsetY = 0.0F;
        imageOffsetY = 0.0F;
        origX[0] = startX[0] = 0.0F;
        origY[0] = startY[0] = 0.0F;
        if (magicPen != null) {
            this.magicPen.stampCount = 0;
        }
        if (lineBase != null) {
            lineBase.pointIndex = 0;
            lineBase.lineCount = 0;
            lineBase.group = new StampGroup();
        }
    }

    // Grows the rectangle in place by the given factor around its center
    public RectF inflateRect(RectF rect, float factor) {
        // With factor 1.5 a 200 px wide rectangle widens by 100 px, 50 px on each side.
        float dh = (rect.right - rect.left) * (factor - 1.0f);
        float dv = (rect.bottom - rect.top) * (factor - 1.0f);
        rect.top -= dv / 2.0f;
        rect.bottom = dv / 2.0f + rect.bottom;
        rect.left -= dh / 2.0f;
        rect.right = dh / 2.0f + rect.right;
        return rect;
    }

    /**
     * Tells the current shape, or the inserted layer when no shape is set, the image size; nothing
     * is done while there is no bitmap.
     */
    public void refreshBitmapSize() {
        if (bitmap != null) {
            if (pathBase != null) {
                pathBase.onRangeChanged(bitmap.getWidth(), bitmap.getHeight());
            } else if (insertBase != null) {
                insertBase.onRangeChanged(bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }

    public void setActionUpListener(ActionUpListener listener) {
        this.actionUpListener = listener;
    }

    public void setAngleClipart(int angle) {
        pathBase.setRotation(angle);
    }

    /**
     * newBitmap must be non-null, since its size is read at once; srcRect is reset to the whole
     * image until the next draw recomputes it.
     */
    public void setBitmap(Bitmap newBitmap) {
        this.bitmap = newBitmap;
        this.srcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        refreshBitmapSize();
        invalidate();
    }

    public void setEffectImg(Bitmap bitmap) {
        if (bitmap != null) {
            // The old effect and temp bitmaps are recycled before replacement, but not the temp
            // bitmap when it is the image itself. A null argument leaves everything unchanged.
            BitmapUtils.recycleBitmap(this.effectImg);
            if (this.tempBitmap != this.bitmap) {
                BitmapUtils.recycleBitmap(this.tempBitmap);
            }
            this.effectImg = bitmap;
        }
    }

    public void setFilter(Effect newFilter) {
        setTool(newFilter, false, newFilter.type);
    }

    /**
     * Stores newTool in the field for its kind and then redraws; a null tool changes nothing, not
     * even effectType. Shapes go to pathBase only when isShape is true; any other tool whose type
     * is not collage, magic pen, sticker, file insert or selection is cast to BitmapEffect as
     * lineBase.
     */
    public void setTool(Effect newTool, boolean isShape, Effect.EffectType type) {
        if (newTool != null) {
            this.effectType = type;
            if (this.effectType == Effect.EffectType.Collage) {
                this.collageTool = (EditorState) newTool;
            } else if (isShape) {
                pathBase = (EffectShape) newTool;
                this.shapeWidth = pathBase.getWidth();
                // The shape's height comes from integer parameter 12 when it is present, otherwise
                // from its width.
                this.shapeHeight = pathBase.intParams[12] != null ? pathBase.intParams[12].getValue() : pathBase.getWidth();
            } else if (this.effectType == Effect.EffectType.ToolsMagicPen) {
                this.magicPen = (PatternBrushTool) newTool;
            } else if (this.effectType == Effect.EffectType.FileInsert || this.effectType == Effect.EffectType.Sticker) {
                insertBase = (StickerLayer) newTool;
            } else if (this.effectType == Effect.EffectType.Selection) {
                this.selectionTool = (OvalSelectionTool) newTool;
            } else {
                this.lineBase = (BitmapEffect) newTool;
            }
            refreshBitmapSize();
            invalidate();
        }
    }

    public void setOpenPictureListener(OpenPictureListener listener) {
        this.openPictureListener = listener;
    }

    public void setScale(float newScale) {
        // Clamps the zoom to the allowed range: 3000 becomes 2000 and 10 becomes 25.
        this.zoomPercent = Math.max((float) this.minZoom, Math.min((float) this.maxZoom, newScale));
    }

    public void setSingleTapListener(SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /**
     * Multiplies the zoom by the given percentage and rescales the pan with it. From 100 % with
     * panX 50, zoomBy(106) gives 106 % and panX 53; at the 2000 % limit the zoom stays put and so
     * does the pan.
     */
    public void zoomBy(int zoomDirection) {
        float oldZoom = zoomPercent;
        float newZoom = zoomPercent * zoomDirection / 100f;
        setScale(newZoom);

        // keep the pan proportional to the new zoom
        panX = panX * zoomPercent / oldZoom;
        panY = panY * zoomPercent / oldZoom;
    }

    /**
     * Gesture states: MOVE drags the layer, MOVEBUBBLE is a touch-down on no tail handle,
     * MOVEIMAGE pans the zoomed image, SCALE is a two-finger pinch, DEFORM resizes along the axes,
     * ROTATE turns the layer, POINTER_DOWN drags a bubble tail, NONE ignores moves.
     */
    public enum TouchState {
        NONE,
        DEFORM,
        MOVE,
        MOVEBUBBLE,
        MOVEIMAGE,
        SCALE,
        POINTER_DOWN,
        ROTATE
    }

    /**
     * Called after each lift in the image-editing modes.
     */
    public interface ActionUpListener {
        void onActionUp();
    }

    /**
     * Called when a collage touch-down selects a cell.
     */
    public interface OpenPictureListener {
        void onOpenPicture();
    }

    /**
     * Called for taps, and for every touch event while a pixel is being sampled.
     */
    public interface SingleTapListener {
        void onSingleTap();
    }
}
