/*
 * Turns the selected category and shape index into an android.graphics.Path sized to the bitmap.
 * It then draws through that path onto a new bitmap that was first filled with the background
 * color. The Category setting (pairParams[0]) and the Shape setting (intParams[0]) are the shared
 * state: getCategory and getIndexInCategory read them, onPositionChanged and onIndexChanged write
 * them, and randomizeAll sets both. Categories 4 and 5 go to clip-art builders through PathUtils,
 * and the rest go to ShapePathFactory. A failure while building the path makes applyToBitmap
 * return an unchanged copy of the input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

/** Cuts the bitmap out in a chosen shape, drawn over a background color or transparency */
public class ShapeCutoutTool extends Effect
{
    private ShapeCatalog catalog;
    
    public ShapeCutoutTool()
    {
        type = EffectType.ShapeCutout;
        catalog = new ShapeCatalog();
        // The shape index range is sized to the largest category, so for a smaller category the
        // stored index can run past its end and is clamped at lookup.
        intParams[0] = new IntSetting("Shape", "", 0, 0, getMaxCount(), true);
        layerToggles[0] = new TransparentSetting(true);
        layerToggles[1] = new BoolParam("Flip Horizontal", false);
        layerToggles[2] = new BoolParam("Flip Vertical", false);
        params[0] = new BackgroundColorParam();
        pairParams[0] = new ChoiceSetting("Category", 4, getCategoryNames(), false);
        selectedIndex = 0;
    }
    
    private Path createCutoutPath(Bitmap bitmap)
    {
        Path path = null;
        try
        {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // x and y are the center of the bitmap.
            float x = w / 2;
            float y = h / 2;
    
            boolean flipHorizontal = layerToggles[1].value;
            boolean flipVertical = layerToggles[2].value;
    
            // The pair setting holds the category and the int setting holds the shape index.
            int categoryID = getCategory();
            // Clamps an index left over from a larger category. For example, Arrows has 11 shapes,
            // so a stored index of 20 gives min(20, 10) = 10, the last arrow. For an unknown
            // category the count is 0, so shapeID becomes -1, but the else branch never indexes an
            // array and the shape stays Circles1.
            int shapeID = Math.min(getIndexInCategory(), getCategoryCount(categoryID) - 1);
            if ( categoryID == 4 )
            {
                    ShapePathBuilder shapeData = catalog.heartShapes.shapes[shapeID];
                    path = PathUtils.createPath(shapeData, x, y, w, h, flipHorizontal, flipVertical, false);
            }
            else if ( categoryID == 5 )
            {
                    ShapePathBuilder shapeData = catalog.variousShapes.shapes[shapeID];
                    path = PathUtils.createPath(shapeData, x, y, w, h, flipHorizontal, flipVertical, false);
            }
            else
            {
                CutoutShape shape = CutoutShape.Circles1;
                if ( categoryID == 0 )
                    shape = catalog.basicShapes[shapeID];
                else if ( categoryID == 1 )
                    shape = catalog.arrowShapes[shapeID];
                else if ( categoryID == 2 )
                    shape = catalog.starShapes[shapeID];
                else if ( categoryID == 3 )
                    shape = catalog.crossShapes[shapeID];
            
                // x - x and y - y are both 0, so the factory gets the origin, while the clip-art
                // branches get the center.
                path = ShapePathFactory.createPath(shape, x - x, y - y, w, h, flipHorizontal, flipVertical);
            }
        }
        catch(Exception e)
        {
            // Logging leaves path null, and applyToBitmap treats that as "return a copy".
            Log.e("Error:ShapeCutout:",e.toString());
        }
        
        return path;
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap)
    {
        if (bitmap == null)
            return null;
        
        Bitmap result = null;

        try
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Path path = createCutoutPath(bitmap);
            if (path == null)
                return BitmapUtils.copyBitmap(bitmap);

            Paint paint = PaintFactory.createBitmapPaint(bitmap);
            // Turns on bitmap filtering, which smooths the sampled pixels when the bitmap is
            // scaled or transformed as it is drawn.
            paint.setFilterBitmap(true);
            
            boolean alphaEnabled = layerToggles[0].value;
            int bgColor = params[0].getColor();
            // Pixels outside the path keep this fill; the Transparent toggle is passed along as
            // alphaEnabled.
            Bitmap maskedBitmap = BitmapUtils.createFilledBitmap(w, h, bgColor, alphaEnabled);
            Canvas canvas = new Canvas(maskedBitmap);
            canvas.drawPath(path, paint);
            result = maskedBitmap;
        }
        catch(Exception e){}
        
        return result;
    }

    @Override
    public void randomizeAll(boolean fast)
    {
        params[0].setColor(ColorUtils.randomColor(random));
        // Sets the category before its size is read. For example, if Stars is chosen, the shape
        // index is randomized within 0..20.
        randomizeSecondary(0);
        int categoryID = getCategory();
        int count = getCategoryCount(categoryID);
        randomizeParamInRange(0, 0, count - 1);
    }

    public String[] getCategoryNames()
    {
        return catalog.getCategoryNames();
    }

    @Override
    public int getCategory()
    {
        return pairParams[0].getValue();
    }

    public int getMaxCount()
    {
        return catalog.getMaxCount();
    }

    public int getCategoryCount(int categoryID)
    {
        return catalog.getCategoryCount(categoryID);
    }

    @Override
    public int getIndexInCategory()
    {
        return intParams[0].getValue();
    }

    @Override
    public void onPositionChanged(int value)
    {
        // Changing the category does not reset the shape index; the clamp in createCutoutPath
        // deals with any index that falls out of range.
        pairParams[0].setValue(value);
    }

    @Override
    public void onIndexChanged(int value)
    {
        intParams[0].setValue(value);
    }
}
