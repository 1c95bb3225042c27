/*
 * Shows a horizontal strip of square preview cells for one row, either of a collage layout list or
 * of a shape category, and records which cell was tapped. setup switches the view to collage mode
 * with an EditorState, and setEffect switches it to shape mode with a CategorizedShape prepared
 * for previews. MainActivity.activeEffect's type decides which of the two onDraw uses. onMeasure
 * sizes the view at one 50 dp square per cell. A tap stores this view's index as selectedIndex and
 * the tapped column as selectedOffset; the highlight and getPosistion apply only while
 * selectedIndex equals the view's own index.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import unnamed.CategorizedShape;
import unnamed.Effect;
import unnamed.EditorState;

public class PathListView extends View
{
    /**
     * Fill colour behind the selected cell.
     */
    private static final int highlightColor = Color.parseColor("#002727");
    /**
     * Cell size in dp; onMeasure converts it to pixels.
     */
    private final int cellSize = 50;
    public int selectedIndex = 0;

    private EditorState collage = null;
    private final android.graphics.Paint paint = new android.graphics.Paint();
    /**
     * The row this view shows. It is compared with selectedIndex to decide whether the selection
     * belongs to this strip.
     */
    public int index = 0;

    private CategorizedShape effect = null;
    /**
     * Column of the selected cell within the strip.
     */
    public int selectedOffset = 0;

    public PathListView(Context context)
    {
        super(context);
    }

    public PathListView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PathListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private float dpToPx(float dp)
    {
        return getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Returns the selected cell's left x, using the view height as the cell pitch, or 0 when this
     * strip is not selected. For example, with height 100, no padding and offset 3, collage mode
     * gives 300 and shape mode gives 300 - 100 = 200.
     */
    public int getPosistion()
    {
        if (this.selectedIndex == this.index)
        {
            int cellSize = getHeight();
            int xOffset = this.selectedOffset;
            int paddingOffset = (this.collage == null) && (xOffset > 0) ? cellSize : 0;

            return getPaddingLeft() + cellSize * xOffset - paddingOffset;
        }
        return 0;
    }

    /**
     * Enters collage mode; the paint set here fills the selection background.
     */
    public void setup()
    {
        this.collage = new EditorState();
        this.collage.slots[0].setValue(5);
        this.paint.setColor(highlightColor);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
    }

    /**
     * Prepares the shape for small previews by turning off the outline effect, shadow, 3D and
     * glow, and the outline of an unfilled shape so that its fill shows; the white option forces
     * the first colour to white and clears flag 14 (gradient).
     */
    public void setEffect(CategorizedShape effect, boolean shouldSetWhite)
    {
        this.effect = effect;

        if (shouldSetWhite)
        {
            this.effect.params[0].setColor(Color.parseColor("#ffffff"));
            this.effect.layerToggles[14].value = false;
        }

        this.effect.setOutlineEffect(false);

        if (!this.effect.isFill())
        {
            this.effect.setOutline(false);
        }

        this.effect.setShadow(false);
        this.effect.set3DEffect(false);
        this.effect.setGlowEffect(false);

        if (this.effect.simplified)
        {
            this.effect.intParams[13].setValue(4);
        }

        this.paint.setColor(highlightColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if ((this.collage == null) && (this.effect == null))
        {
            return;
        }

        int xOffset = getPaddingLeft();
        int yOffset = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Cell content height inside the padding. Cells are spaced by the full view height, so the
        // vertical padding shows up as gaps between cells.
        int cellSize = viewHeight - yOffset - paddingBottom;

        // The branch depends on the global MainActivity.activeEffect, not on which of collage or
        // effect was set, so the matching one must be non-null.
        if (MainActivity.activeEffect.type == Effect.EffectType.Collage)
        {
            // Insets each cell by a tenth on every side; for example, 10 px inside a 100 px cell.
            int cellPadding = cellSize / 10;
            this.collage.selectIndex(this.index);
            int cellCount = this.collage.getCount();

            for (int currentCell = 0; currentCell < cellCount; currentCell++)
            {
                this.collage.selectItem(currentCell);

                int cellX = xOffset + currentCell * viewHeight;
                int cellY = yOffset;
                int cellWidth = cellX + cellSize;
                int cellHeight = cellY + cellSize;

                // Stops at the first cell that starts past the right edge, since every later cell
                // lies further right.
                if (cellX > viewWidth)
                {
                    return;
                }

                // Non-null only for the selected cell. It decides both whether the background is
                // drawn and whether the paint is passed to drawItem.
                Integer isCurrentSelection = ((this.index == this.selectedIndex) && (currentCell == this.selectedOffset)) ? 1 : null;

                if (isCurrentSelection != null)
                {
                    canvas.drawRect(cellX, cellY, cellWidth, cellHeight, this.paint);
                }

                this.collage.drawItem(canvas, new RectF(cellX + cellPadding, cellY + cellPadding, cellWidth - cellPadding, cellHeight - cellPadding), isCurrentSelection != null ? this.paint : null);
            }
        }
        else
        {
            // Each shape is centred half a height into its column and sized to three quarters of
            // the cell; for example, 75 for a 100 px cell.
            int halfHeight = viewHeight / 2;
            int shapeSize = cellSize * 3 / 4;
            this.effect.onPositionChanged(this.index);
            int symbolCount = this.effect.getCategoryCount(this.index);

            for (int counter = 0; counter < symbolCount; counter++)
            {
                this.effect.onIndexChanged(counter);
                int shapeX = xOffset + counter * viewHeight;
                int shapeY = yOffset;

                if (shapeX > viewWidth)
                {
                    return;
                }

                if ((this.index == this.selectedIndex) && (counter == this.selectedOffset))
                {
                    // The highlight is a cell-wide square centred on the shape's x.
                    canvas.drawRect(shapeX + halfHeight - cellSize / 2, shapeY, shapeX + halfHeight + cellSize / 2, shapeY + cellSize, this.paint);
                }

                this.effect.intParams[0].setValue(shapeSize);
                // Simplified shapes get a quarter smaller intParams[12] and are drawn at three
                // quarters of the half height; for example, centre y 37 instead of 50 for height
                // 100.
                this.effect.intParams[12].setValue(this.effect.simplified ? shapeSize * 3 / 4 : shapeSize);
                this.effect.drawShape(canvas, shapeX + halfHeight, this.effect.simplified ? halfHeight * 3 / 4 : halfHeight, 1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The width counts cells: the effect's max count in shape mode, the collage width units in
        // collage mode, or one cell when neither is set. The measure specs are not consulted. For
        // example, 4 cells at density 2 measure 400 by 100 px.
        int measuredCellSize = cellSize;
        measuredCellSize = (int)dpToPx(measuredCellSize);
        int cellCount;

        if (this.effect == null)
        {
            if (this.collage == null)
            {
                cellCount = 1;
            }
            else
            {
                cellCount = this.collage.getWidthUnits();
            }
        }
        else
        {
            cellCount = this.effect.getMaxCount();
        }

        setMeasuredDimension(cellCount * measuredCellSize, measuredCellSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean returnVal;
        int action = event.getActionMasked();

        // Only events for the first pointer are handled here; any other pointer goes to the
        // default View handling.
        if (event.getActionIndex() != 0)
        {
            returnVal = super.onTouchEvent(event);
            return returnVal;
        }

        switch (action)
        {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // The column is x, measured from the left padding, divided by the view height and
                // truncated. With height 100, a lift at x 250 selects column 2.
                int index = (int)((event.getX(0) - getPaddingLeft()) / getHeight());
                this.selectedIndex = this.index;
                this.selectedOffset = index;
                invalidate();
                returnVal = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            // Consuming the down is what lets the view receive the matching up.
            case MotionEvent.ACTION_DOWN:
                returnVal = true;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                returnVal = super.onTouchEvent(event);
                break;
            default:
                returnVal = super.onTouchEvent(event);
                break;
        }
        return returnVal;
    }
}
