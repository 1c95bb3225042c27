/*
 * Draws a one-dimensional color picker strip and handles touch on it, while a subclass supplies
 * the gradient bitmap, the color at a position and a change callback. The position runs from 0 to
 * 1, left to right when the view is wider than tall and bottom to top otherwise. A size change
 * rebuilds the border path and the bitmap. A touch is mapped to a clamped position, recolors the
 * indicator, notifies the subclass and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class AbstractPickerView extends View
{
    
    private int width;
    private int height;
    private float pos;
    
    private final Rect bounds = new Rect();
    private final Paint fillPaint;
    private final Paint borderPaint;
    private final Paint indicatorPaint;
    private final Path indicatorPath;
    private final Path borderPath;
    private Bitmap bitmap;
    
    public AbstractPickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        fillPaint = DrawUtils.createCheckerPaint(context);
        borderPaint = DrawUtils.createStrokePaint(context);
        indicatorPaint = DrawUtils.createStrokePaint(context);
        indicatorPath = DrawUtils.createCirclePath(context);
        borderPath = new Path();
    }
    
    private boolean isHorizontal()
    {
        return width > height;
    }
    
    private void updateIndicatorColor()
    {
        indicatorPaint.setColor(getColorAt(pos));
    }
    
    /**
     * Example: when horizontal and 200 px wide, x = 50 gives 0.25; when vertical and 200 px tall,
     * y = 50 gives 0.75; points outside the view clamp to 0 or 1.
     */
    private float touchToPos(float x, float y)
    {
        float z;
        if (isHorizontal())
            z = x / width;
        else
            z = 1f - y / height;
        return Math.max(0, Math.min(1, z));
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The checker fill goes under the bitmap so transparent parts of the gradient show the
        // pattern, and the border is stroked last, on top.
        canvas.drawPath(borderPath, fillPaint);
        canvas.drawBitmap(bitmap, null, bounds, null);
        canvas.drawPath(borderPath, borderPaint);
        
        // The translate moves the origin to the current position, where the origin-centred
        // indicator circle is drawn, and restore undoes it.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        if (isHorizontal())
            canvas.translate(width * pos, height / 2);
        else
            canvas.translate(width / 2, height * (1f - pos));
        
        canvas.drawPath(indicatorPath, indicatorPaint);
        canvas.restore();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int ww, int hh)
    {
        width = w;
        height = h;
        bounds.set(0, 0, w, h);
        // Insetting by half the stroke keeps the whole border inside the view; a 3 px stroke gives
        // a rectangle from 1.5 to w - 1.5.
        float stroke = borderPaint.getStrokeWidth() / 2;
        borderPath.reset();
        borderPath.addRect(new RectF(stroke, stroke, w - stroke, h - stroke), Path.Direction.CW);
        updateBitmap();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pos = touchToPos(e.getX(), e.getY());
                updateIndicatorColor();
                onPosChanged(pos);
                invalidate();
                // Stops parents such as scroll containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
        }
        
        return super.onTouchEvent(e);
    }
    
    /**
     * Only stores the position and recolors the indicator; it neither redraws nor calls
     * onPosChanged.
     */
    protected void setPos(float p)
    {
        pos = p;
        updateIndicatorColor();
    }
    
    protected void updateBitmap()
    {
        // -ve width or height just crashes the app
        if (width > 0 && height > 0)
        {
            bitmap = createBitmap(width, height);
            // The indicator color comes from the subclass and may depend on the new bitmap, so it
            // is refreshed here.
            updateIndicatorColor();
        }
    }
    
    protected abstract void onPosChanged(float position);
    
    protected abstract int getColorAt(float x);
    
    protected abstract Bitmap createBitmap(int width, int height);
}
