/*
 * Holds a background bitmap with two sizes: the output size, always the bitmap's own, and the view
 * size set by the caller. draw stretches the whole bitmap into the view-size rectangle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The background under a StickerView's stickers. It is shown at the view's size and exported at
 * the background bitmap's own size.
 */
public class Viewport
{
    private final Bitmap background;
    /**
     * Bitmap filtering smooths the stretch whenever the view size and the bitmap size differ.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int width;
    private int height;
    
    public Viewport(Bitmap background)
    {
        this.background = background;
    }
    
    public int getOutputWidth()
    {
        return background.getWidth();
    }
    
    public int getOutputHeight()
    {
        return background.getHeight();
    }
    
    public int getViewWidth()
    {
        return width;
    }
    
    public int getViewHeight()
    {
        return height;
    }
    
    public void setWidth(int width)
    {
        this.width = width;
    }
    
    public void setHeight(int height)
    {
        this.height = height;
    }
    
    public void draw(Canvas c)
    {
        // Until setWidth and setHeight are called, both sizes are zero and the rectangle is empty,
        // so nothing is drawn.
        c.drawBitmap(background, null, new Rect(0, 0, width, height), paint);
    }
}
