/*
 * Draws a row of equal-width colour cells and reports which cell the user taps. setColors copies
 * the colour array in and getColors copies it out, so callers never share the view's array. Single
 * cells are read and written by index; an out-of-range index reads as 0 and writes are ignored.
 * Cell width is the padded width divided by the number of colours, and both drawing and hit
 * testing use it, so a finger lift maps to the cell under it. The setters do not redraw, so
 * callers invalidate after changing colours.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorCellRenderer;
import unnamed.MathUtils;

public class ColorPaletteView extends View
{
    private int[] colors;
    private OnColorChangedListener listener;

    public ColorPaletteView(Context context)
    {
        super(context);
        this.colors = new int[] { -65536, -16711936, -16776961 };
    }

    public ColorPaletteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.colors = new int[] { -65536, -16711936, -16776961 };
    }

    public ColorPaletteView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.colors = new int[] { -65536, -16711936, -16776961 };
    }

    /**
     * For example, 300 px of padded width with 3 colours gives 100 px cells. With no colours it
     * returns 0, which avoids dividing by zero.
     */
    private float getColorWidth()
    {
        if ((this.colors == null) || (this.colors.length == 0))
        {
            return 0.0F;
        }

        int paddedWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        return (float)paddedWidth / this.colors.length;
    }

    /**
     * A null array or an out-of-range index returns 0, which callers cannot tell apart from a
     * stored colour of 0.
     */
    public int getColor(int index)
    {
        if ((this.colors == null) || (index < 0) || (index >= this.colors.length))
        {
            return 0;
        }

        return this.colors[index];
    }

    public int[] getColors()
    {
        int[] result;

        if (this.colors == null)
        {
            result = null;
        }
        else
        {
            result = new int[this.colors.length];

            for (int index = 0; index < this.colors.length; index++)
            {
                result[index] = this.colors[index];
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if ((this.colors == null) || (this.colors.length == 0))
        {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        float cellWidth = getColorWidth();
        int cellHeight = getHeight() - paddingTop - paddingBottom;
        int length = this.colors.length;

        for (int index = 0; index < length; index++)
        {
            // Cells start at the left padding, and the last one ends at the inner edge of the
            // right padding.
            float left = paddingLeft + index * cellWidth;
            float right = left + cellWidth;
            float bottom = paddingTop + cellHeight;
            ColorCellRenderer.drawCell(canvas, new RectF(left, paddingTop, right, bottom), this.colors[index]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean result;
        switch (event.getActionMasked())
        {
            // The view consumes DOWN so that it keeps receiving the gesture and sees the UP.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                result = true;
                break;

            case MotionEvent.ACTION_UP:
                if ((this.colors != null) && (this.colors.length != 0))
                {
                    // Divides x, measured from the left padding, by the cell width, then clamps.
                    // With 100 px cells and no padding, a lift at x 250 gives index 2; a lift past
                    // the right edge still picks the last cell.
                    int colorIndex = MathUtils.clamp((int)((event.getX() - getPaddingLeft()) / getColorWidth()), 0, this.colors.length - 1);

                    if (this.listener != null)
                    {
                        this.listener.onColorChanged(colorIndex);
                    }
                }

                result = true;
                break;

            default:
                result = super.onTouchEvent(event);
                break;
        }

        return result;
    }

    public void setColor(int index, int color)
    {
        if ((this.colors != null) && (index >= 0) && (index < this.colors.length))
        {
            this.colors[index] = color;
        }
    }

    /**
     * A null argument leaves the current colours unchanged. A new length changes the cell widths
     * on the next draw.
     */
    public void setColors(int[] colors)
    {
        if (colors != null)
        {
            this.colors = new int[colors.length];

            for (int index = 0; index < colors.length; index++)
            {
                this.colors[index] = colors[index];
            }
        }
    }

    public void setOnColorChangedEventListener(OnColorChangedListener listener)
    {
        this.listener = listener;
    }

    public static abstract interface OnColorChangedListener
    {
        public abstract void onColorChanged(int colorIndex);
    }
}
