/*
 * Builds a square collage picture. The Photos choice picks a row of LAYOUTS, and the Layout
 * setting picks a CellGrid in that row, which splits a square of side() pixels into cells. Each
 * cell draws its own photo, or baseBitmap when it has none, scaled to cover the cell and shifted
 * by that cell's offset. getCollageBitmap caches the result in collageBitmap and redraws it only
 * while refresh is set, which almost every change sets. A drag runs selectAt, then moveSelected
 * while drawCollage redraws just that cell, then commitMove, which folds the drag into the offset;
 * filters reach cells through applyEffect or replaceSelectedBitmap, which keep the dragged
 * position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The collage: a square picture, size pixels wide (at least 100), cut into the cells of a layout. Each cell
 * holds one photo (bitmaps), cropped to fill the cell and moved inside it by dragging; a cell
 * without a photo shows the current image. Layouts are grouped by photo count: the "Photos"
 * choice picks the group and the hidden "Layout" setting the layout in it.
 */
public class EditorState extends Effect {

    /**
     * Sizes the per-cell arrays; the largest layout, the last of the "9 photos" group, has nine
     * cells, so no layout reaches past it.
     */
    private static final int MAX_CELLS = 9;

    /**
     * One row per entry of GROUP_NAMES, in the same order, and each layout in a row has exactly
     * the number of cells that entry names. After the column and row counts, grid reads four
     * numbers per cell, an origin pair then a size pair: grid(3, 1, 0, 0, 2, 1, 2, 0, 1, 1) gives
     * a cell at (0, 0) of size (2, 1) and one at (2, 0) of size (1, 1).
     */
    private static final CellGrid[][] LAYOUTS = {
            {grid(2, 1, 0, 0, 1, 1, 1, 0, 1, 1), grid(1, 2, 0, 0, 1, 1, 0, 1, 1, 1),
                    grid(3, 1, 0, 0, 2, 1, 2, 0, 1, 1), grid(1, 3, 0, 0, 1, 2, 0, 2, 1, 1)},
            {grid(3, 1, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1), grid(1, 3, 0, 0, 1, 1, 0, 1, 1, 1, 0, 2, 1, 1),
                    grid(2, 2, 0, 0, 1, 2, 1, 0, 1, 1, 1, 1, 1, 1), grid(2, 2, 0, 0, 2, 1, 0, 1, 1, 1, 1, 1, 1, 1)},
            {grid(2, 2, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1),
                    grid(3, 3, 0, 0, 2, 3, 2, 0, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1),
                    grid(3, 3, 0, 0, 3, 2, 0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1),
                    grid(4, 1, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1, 3, 0, 1, 1)},
            {grid(6, 2, 0, 0, 3, 1, 3, 0, 3, 1, 0, 1, 2, 1, 2, 1, 2, 1, 4, 1, 2, 1),
                    grid(3, 3, 0, 0, 2, 2, 2, 0, 1, 1, 2, 1, 1, 1, 0, 2, 1, 1, 1, 2, 2, 1)},
            {grid(3, 2, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1),
                    grid(2, 3, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 0, 2, 1, 1, 1, 2, 1, 1),
                    grid(3, 3, 0, 0, 2, 2, 2, 0, 1, 1, 2, 1, 1, 1, 0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1)},
            {grid(4, 2, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1, 3, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 3, 1, 1, 1)},
            {grid(3, 3, 0, 0, 1, 1, 1, 0, 1, 1, 2, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1)}
    };

    /**
     * The Photos choice's value indexes LAYOUTS directly, so the two arrays must stay the same
     * length.
     */
    private static final String[] GROUP_NAMES = {"2 photos", "3 photos", "4 photos", "5 photos", "6 photos", "8 photos", "9 photos"};

    /** The int settings; slots[0] is the margin between cells, in 1/400 of width plus height. */
    public IntSetting[] slots = intParams;
    /** The photo of each cell, or null for a cell that shows the current image. */
    public Bitmap[] bitmaps = new Bitmap[MAX_CELLS];
    /** Each cell's photo scaled to fill the cell, made when the collage is drawn. */
    public Bitmap[] displayBitmaps = new Bitmap[MAX_CELLS];
    /** The cell that filters from the filter strip go to. */
    public int layerIndex = 0;
    /** The cell the last touch on a cell selected; a later touch that misses keeps it. */
    public int width = 0;

    /**
     * Per cell, how far the photo's centre sits from the cell's centre, in collage pixels. The
     * constructor fills every slot, so the code calls set and offset on these without null checks.
     */
    private final PointF[] offsets = new PointF[MAX_CELLS];
    /**
     * The drag in progress, in collage pixels; it applies only to the selected cell and is zero
     * when nothing is being dragged.
     */
    private float moveX = 0;
    private float moveY = 0;
    /**
     * View pixels per collage pixel, from the last drawCollage call with drawCells false. A 1000
     * pixel collage shown 500 pixels wide gives 0.5, so a 50 pixel drag becomes 100 collage
     * pixels.
     */
    private float viewScale = 1;
    /**
     * The current image, shown in every cell without a photo; setLayer never recycles it.
     */
    private Bitmap baseBitmap = null;
    private Bitmap collageBitmap = null;
    /**
     * getCollageBitmap redraws collageBitmap only while this is true and clears it afterwards.
     */
    private boolean refresh = true;

    public EditorState() {
        super();
        type = EffectType.Collage;
        intParams[0] = new IntSetting("Margin", "", 2, 0, 20);
        // The range spans the largest group, four layouts, so 0 to 3; getLayout clamps the value
        // for smaller groups.
        intParams[1] = new IntSetting("Layout", "", 0, 0, getWidthUnits() - 1, true);
        pairParams[0] = new ChoiceSetting("Photos", 0, GROUP_NAMES, false);
        params[0] = new BackgroundColorParam(Color.WHITE);
        // Index 0 (not -1) so the parameters screen shows the layout picker; in the collage view
        // it is the selected cell.
        selectedIndex = 0;
        for (int i = 0; i < MAX_CELLS; i++) {
            offsets[i] = new PointF();
        }
    }

    private static CellGrid grid(int columns, int rows, int... cells) {
        // Numbers left over after the last full group of four are dropped by the integer division;
        // the eight cell numbers of grid(2, 1, 0, 0, 1, 1, 1, 0, 1, 1) make two cells.
        int n = cells.length / 4;
        Point[] origins = new Point[n];
        Point[] sizes = new Point[n];
        for (int i = 0; i < n; i++) {
            origins[i] = new Point(cells[i * 4], cells[i * 4 + 1]);
            sizes[i] = new Point(cells[i * 4 + 2], cells[i * 4 + 3]);
        }
        return new CellGrid(n, columns, rows, origins, sizes);
    }

    /** The collage side in pixels: the size setting, at least 100. */
    private int side() {
        return Math.max(100, size);
    }

    private CellGrid getLayout() {
        // The Photos choice must stay within 0 to 6, the rows of LAYOUTS; it is used unchecked.
        CellGrid[] group = LAYOUTS[getCategory()];
        // A layout index past the group's end falls back to the group's last layout; in the
        // one-layout "8 photos" group, index 3 gives layout 0.
        return group[Math.min(getIndexInCategory(), group.length - 1)];
    }

    @Override
    public int getCategory() {
        return pairParams[0].getValue();
    }

    @Override
    public int getIndexInCategory() {
        return intParams[1].getValue();
    }

    @Override
    public void onPositionChanged(int value) {
        pairParams[0].setValue(value);
        // The cell rectangles change with the layout, so the cached picture must be drawn again.
        refresh = true;
    }

    @Override
    public void onIndexChanged(int value) {
        intParams[1].setValue(value);
        refresh = true;
    }

    /** Picks the layout group, as onPositionChanged does. */
    public void selectIndex(int group) {
        onPositionChanged(group);
    }

    /** Picks the layout inside the group, as onIndexChanged does. */
    public void selectItem(int item) {
        onIndexChanged(item);
    }

    /** The number of layouts in the current group. */
    public int getCount() {
        // Can be smaller than the Layout setting's range, which getWidthUnits sizes for the
        // largest group.
        return LAYOUTS[getCategory()].length;
    }

    /** The number of layouts in the largest group. */
    public int getWidthUnits() {
        int n = 0;
        for (CellGrid[] group : LAYOUTS) {
            n = Math.max(n, group.length);
        }
        return n;
    }

    /**
     * Draws the current layout's cells into rect as a small preview, lighter when highlight (the
     * paint of the selected entry) is given.
     */
    public void drawItem(Canvas canvas, RectF rect, Paint highlight) {
        CellGrid layout = getLayout();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(highlight != null ? Color.WHITE : 0xffb0bec5);
        for (int i = 0; i < layout.count; i++) {
            // Cells are laid out at rect's own size and then moved to its corner, so the preview
            // fits any rect.
            RectF cell = layout.cellRect(i, rect.width(), rect.height(), intParams[0].getValue());
            cell.offset(rect.left, rect.top);
            canvas.drawRect(cell, paint);
        }
    }

    /**
     * The collage picture, drawn again from the cells when something changed since the last
     * time. It has the background colour between the cells.
     */
    public Bitmap getCollageBitmap() {
        if (collageBitmap == null || refresh) {
            int side = side();
            // The old bitmap is reused only when a Canvas can draw into it at the right size;
            // setBitmap may have stored one that is immutable, recycled or of another size.
            if (collageBitmap == null || collageBitmap.isRecycled() || !collageBitmap.isMutable()
                    || collageBitmap.getWidth() != side || collageBitmap.getHeight() != side) {
                collageBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(collageBitmap);
            // The background goes down first, so the margins left between the cells keep this
            // colour.
            canvas.drawColor(params[0].getColor());
            // Passing baseBitmap itself keeps drawCollage from treating it as a new image, and
            // highlight false keeps the selection outline out of the picture.
            drawCollage(canvas, baseBitmap, new Rect(0, 0, side, side), false, true);
            refresh = false;
        }
        return collageBitmap;
    }

    /**
     * Draws the collage into rect on canvas. base is the current image, shown in cells without a
     * photo. With drawCells every cell is drawn; otherwise only the selected cell while it is
     * being dragged, over a collage already drawn there. highlight outlines the selected cell.
     */
    public void drawCollage(Canvas canvas, Bitmap base, Rect rect, boolean highlight, boolean drawCells) {
        // A new current image is drawn into every cell at once; the collage picture follows.
        boolean all = drawCells;
        // getCollageBitmap passes the same baseBitmap, so its own redraw never sets refresh again
        // here.
        if (base != null && base != baseBitmap) {
            baseBitmap = base;
            refresh = true;
            all = true;
        }
        float scale = rect.width() / (float) side();
        if (!drawCells) {
            // Only view drawing records its scale; otherwise the full-size draw at scale 1 would
            // undo the conversion that moveSelected needs.
            viewScale = scale;
        }
        CellGrid layout = getLayout();
        for (int i = 0; i < layout.count; i++) {
            boolean moving = i == selectedIndex && (moveX != 0 || moveY != 0);
            if (all || moving) {
                // The pending drag shows only in a partial view redraw; full draws use the
                // committed offsets, so an uncommitted drag never reaches the saved picture.
                drawCell(canvas, i, layout, rect, scale, moving && !drawCells);
            }
        }
        // selectedIndex can be -1, or past this layout's cells, after a missed touch or a layout
        // change.
        if (highlight && selectedIndex >= 0 && selectedIndex < layout.count) {
            Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(4);
            outline.setColor(0xff33b5e5);
            canvas.drawRect(cellOnCanvas(layout, selectedIndex, rect, scale), outline);
        }
    }

    private RectF cellOnCanvas(CellGrid layout, int i, Rect rect, float scale) {
        RectF cell = layout.cellRect(i, side(), side(), intParams[0].getValue());
        return new RectF(rect.left + cell.left * scale, rect.top + cell.top * scale,
                rect.left + cell.right * scale, rect.top + cell.bottom * scale);
    }

    private void drawCell(Canvas canvas, int i, CellGrid layout, Rect rect, float scale, boolean withMove) {
        RectF cell = layout.cellRect(i, side(), side(), intParams[0].getValue());
        RectF target = cellOnCanvas(layout, i, rect, scale);
        Bitmap photo = bitmaps[i] != null ? bitmaps[i] : baseBitmap;
        // A grey fill stands in when there is no usable image, or when a cell under one pixel
        // would give degenerate scaled sizes.
        if (photo == null || photo.isRecycled() || cell.width() < 1 || cell.height() < 1) {
            Paint empty = new Paint();
            empty.setColor(0xffbdbdbd);
            canvas.drawRect(target, empty);
            return;
        }
        // The photo is scaled to cover the cell; the offset moves it inside, never past an edge.
        float fill = Math.max(cell.width() / photo.getWidth(), cell.height() / photo.getHeight());
        int w = Math.max(1, Math.round(photo.getWidth() * fill));
        int h = Math.max(1, Math.round(photo.getHeight() * fill));
        // Only a cell's own photo is cached; the current image is shared by cells of different
        // sizes, so it is scaled again on every draw.
        Bitmap shown = photo == bitmaps[i] ? displayBitmaps[i] : null;
        if (shown == null || shown.isRecycled() || shown.getWidth() != w || shown.getHeight() != h) {
            shown = Bitmap.createScaledBitmap(photo, w, h, true);
            if (photo == bitmaps[i]) {
                displayBitmaps[i] = shown;
            }
        }
        PointF offset = new PointF(offsets[i].x + (withMove ? moveX : 0), offsets[i].y + (withMove ? moveY : 0));
        clampOffset(offset, w, h, cell);
        // Centres the scaled photo on the cell, then shifts it by the clamped offset, all in
        // collage pixels.
        float left = cell.centerX() - w / 2f + offset.x;
        float top = cell.centerY() - h / 2f + offset.y;
        canvas.save();
        // Clipping to the cell hides the overflow and keeps the margins clear.
        canvas.clipRect(target);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(shown, null, new RectF(rect.left + left * scale, rect.top + top * scale,
                rect.left + (left + w) * scale, rect.top + (top + h) * scale), paint);
        canvas.restore();
    }

    /** Keeps the offset of a w x h photo within the part of it that lies outside the cell. */
    private static void clampOffset(PointF offset, float w, float h, RectF cell) {
        // Half the overflow on each axis, so the photo's edges never come inside the cell; a 600 x
        // 300 photo in a 300 x 300 cell allows x from -150 to 150 and y only 0.
        float maxX = (w - cell.width()) / 2;
        float maxY = (h - cell.height()) / 2;
        offset.set(Math.max(-maxX, Math.min(maxX, offset.x)), Math.max(-maxY, Math.min(maxY, offset.y)));
    }

    /**
     * The cell under (x, y) when the collage is drawn in rect; a point in a margin gives the
     * nearest cell, a point outside the collage -1.
     */
    public int findIndexAt(Rect rect, float x, float y) {
        if (!rect.contains((int) x, (int) y)) {
            return -1;
        }
        float scale = rect.width() / (float) side();
        // Turns the view point into collage pixels, the space that cellRect works in.
        float cx = (x - rect.left) / scale;
        float cy = (y - rect.top) / scale;
        CellGrid layout = getLayout();
        int index = layout.indexAt(cx, cy, side(), side(), intParams[0].getValue());
        // A negative index means the point fell in a margin between cells.
        if (index < 0) {
            float best = Float.MAX_VALUE;
            for (int i = 0; i < layout.count; i++) {
                RectF cell = layout.cellRect(i, side(), side(), intParams[0].getValue());
                // Distance from the point to the cell on each axis, zero when inside. A point 10
                // pixels left of and 5 above a cell gives 100 + 25 = 125; distances are compared
                // squared, so no square root is needed.
                float dx = Math.max(0, Math.max(cell.left - cx, cx - cell.right));
                float dy = Math.max(0, Math.max(cell.top - cy, cy - cell.bottom));
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    index = i;
                }
            }
        }
        return index;
    }

    /** Selects the cell under (x, y), or none. */
    public void selectAt(Rect rect, float x, float y) {
        // A miss clears the selection, while layerIndex and width keep the last cell that was hit.
        selectedIndex = findIndexAt(rect, x, y);
        // A new touch drops any drag that was never committed.
        moveX = 0;
        moveY = 0;
        if (selectedIndex >= 0) {
            layerIndex = selectedIndex;
            width = selectedIndex;
        }
    }

    /** Shows the selected cell's photo moved by (dx, dy) view pixels, until commitMove. */
    public void moveSelected(float dx, float dy) {
        // The values replace the previous ones, so dx and dy must be the total since the touch
        // began, not the step since the last call.
        moveX = dx / viewScale;
        moveY = dy / viewScale;
    }

    /** Keeps the move of the selected cell's photo and draws the collage again. */
    public void commitMove() {
        if (selectedIndex >= 0 && selectedIndex < getLayout().count) {
            // The drag is added to the stored offset and then clamped to the overflow of the image
            // the cell shows.
            offsets[selectedIndex].offset(moveX, moveY);
            // For a cell without its own photo this is the current image, whose size then sets the
            // clamp.
            Bitmap photo = getLayer(selectedIndex);
            RectF cell = getLayout().cellRect(selectedIndex, side(), side(), intParams[0].getValue());
            if (photo != null) {
                float fill = Math.max(cell.width() / photo.getWidth(), cell.height() / photo.getHeight());
                clampOffset(offsets[selectedIndex], photo.getWidth() * fill, photo.getHeight() * fill, cell);
            }
        }
        // Cleared even when no valid cell is selected, so an old drag cannot carry over to the
        // next selection.
        moveX = 0;
        moveY = 0;
        refresh = true;
    }

    /** The image shown in cell i: its photo, or the current image. */
    public Bitmap getLayer(int i) {
        if (i < 0 || i >= MAX_CELLS) {
            return null;
        }
        return bitmaps[i] != null ? bitmaps[i] : baseBitmap;
    }

    public Bitmap getBitmap(int i) {
        return getLayer(i);
    }

    /** Puts bmp in cell i; recycle frees the photo it replaces. */
    public void setLayer(int i, Bitmap bmp, boolean recycle) {
        if (i < 0 || i >= MAX_CELLS) {
            return;
        }
        // Never recycles the bitmap being put in, or the current image, which other cells may
        // still show.
        if (recycle && bitmaps[i] != null && bitmaps[i] != bmp && bitmaps[i] != baseBitmap) {
            bitmaps[i].recycle();
        }
        bitmaps[i] = bmp;
        // The scaled copy and the offset belonged to the old photo; setFilteredLayer puts the
        // offset back afterwards.
        displayBitmaps[i] = null;
        offsets[i].set(0, 0);
        refresh = true;
    }

    /** The selected cell's own photo, or null when no cell or an empty one is selected. */
    public Bitmap getSelectedBitmap() {
        // Checked against MAX_CELLS rather than the layout, so a photo left in a cell the layout
        // doesn't show can still be returned.
        return selectedIndex >= 0 && selectedIndex < MAX_CELLS ? bitmaps[selectedIndex] : null;
    }

    public void replaceSelectedBitmap(Bitmap bmp, boolean recycle) {
        setFilteredLayer(selectedIndex, bmp, recycle);
    }

    /** Puts a filtered photo in cell i at the place the photo it replaces was dragged to. */
    private void setFilteredLayer(int i, Bitmap bmp, boolean recycle) {
        if (i >= 0 && i < MAX_CELLS) {
            // Copied first because setLayer zeroes the same PointF in place; the kept offset is
            // only clamped when drawn, since the new photo may differ in size.
            PointF kept = new PointF(offsets[i].x, offsets[i].y);
            setLayer(i, bmp, recycle);
            offsets[i].set(kept);
        }
    }

    /**
     * Puts a new photo in the selected cell, or in the first cell of the layout without one when
     * none is selected.
     */
    public void addBitmap(Bitmap bmp, boolean recycle) {
        int target = selectedIndex;
        CellGrid layout = getLayout();
        if (target < 0 || target >= layout.count) {
            target = 0;
            // Walking down to 0 leaves target at the lowest empty cell, and cell 0 is replaced
            // when every cell is full. With cells 0 and 2 full in a three-cell layout, the photo
            // goes to cell 1.
            for (int i = layout.count - 1; i >= 0; i--) {
                if (bitmaps[i] == null) {
                    target = i;
                }
            }
        }
        setLayer(target, bmp, recycle);
    }

    /** Runs effect over every cell of the layout; cells without a photo get the effect of current. */
    public void applyEffect(Bitmap current, Effect effect) {
        if (current != null) {
            // A null current keeps the previous image.
            baseBitmap = current;
        }
        CellGrid layout = getLayout();
        for (int i = 0; i < layout.count; i++) {
            // A cell without a photo gets a filtered copy of the current image as its own photo,
            // so from then on it no longer follows the current image.
            Bitmap source = getLayer(i);
            if (source != null) {
                Bitmap result = effect.applyToBitmap(source);
                if (result != null) {
                    // recycle is false, so the photos being replaced are not freed here.
                    setFilteredLayer(i, result, false);
                }
            }
        }
    }

    /** The collage picture as last drawn or set, or null before the first. */
    public Bitmap getBitmap() {
        return collageBitmap;
    }

    /**
     * Makes bmp the collage picture, kept until a cell changes; recycle frees the one it
     * replaces.
     */
    public void setBitmap(Bitmap bmp, boolean recycle) {
        if (recycle && collageBitmap != null && collageBitmap != bmp) {
            collageBitmap.recycle();
        }
        collageBitmap = bmp;
        // The given picture stands until a change sets refresh; a later redraw reuses it only if
        // it is mutable and side() pixels square.
        refresh = false;
    }

    /** With true, the collage is drawn again from the cells on next use. */
    public void setRefresh(boolean value) {
        refresh = value;
    }

    /** New settings (layout, margin, background) redraw the collage. */
    @Override
    public int parseSettingsArray(String[] settings, int index) {
        int next = super.parseSettingsArray(settings, index);
        refresh = true;
        return next;
    }

    /** Empties every cell. */
    public void clearCollage() {
        // Photos are dropped without being recycled.
        for (int i = 0; i < MAX_CELLS; i++) {
            bitmaps[i] = null;
            displayBitmaps[i] = null;
            offsets[i].set(0, 0);
        }
        refresh = true;
    }

    /** Starts a new collage: no photos, no picture, no selection, no current image. */
    public void clearSession() {
        clearCollage();
        collageBitmap = null;
        baseBitmap = null;
        // Back to cell 0, as in the constructor, so the parameters screen shows the layout picker
        // again.
        selectedIndex = 0;
        layerIndex = 0;
        width = 0;
    }

    /** The collage of the current layout with inputBmp in the cells without a photo. */
    @Override
    public Bitmap applyToBitmap(Bitmap inputBmp) {
        if (inputBmp == null) {
            return null;
        }
        try {
            baseBitmap = inputBmp;
            refresh = true;
            // Returns a mutable copy, so the caller's result does not change when collageBitmap is
            // drawn again; any exception gives null.
            return getCollageBitmap().copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            return null;
        }
    }
}
