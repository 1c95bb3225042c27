/*
 * Measures itself as a square at least 200 dp on a side.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareView extends View
{
    
    public SquareView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        minSize = (int) DrawUtils.dpToPx(context, 200);
    }
    
    private final int minSize;
    
    @Override
    protected void onMeasure(int wSpec, int hSpec)
    {
        
        int imageWidth = MeasureSpec.getSize(wSpec);
        int imageHeight = MeasureSpec.getSize(hSpec);
        int h = imageWidth;
        
        int wMode = MeasureSpec.getMode(wSpec);
        int hMode = MeasureSpec.getMode(hSpec);
        
        // An unconstrained width uses the height, two constrained sides use the smaller, and an
        // unconstrained height alone keeps the width.
        if (wMode == MeasureSpec.UNSPECIFIED)
            h = imageHeight;
        else if (hMode != MeasureSpec.UNSPECIFIED)
            h = Math.min(imageWidth, imageHeight);
        
        // The minimum can exceed the offered size, so a 300 px width at density 2 still measures
        // 400 px.
        h = Math.max(h, minSize);
        
        setMeasuredDimension(h, h);
    }
}
