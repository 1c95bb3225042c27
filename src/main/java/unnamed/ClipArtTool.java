/*
 * Builds a Path for one clip-art shape, chosen from the shared presets array by a category index
 * and an index within that category. Until presets is filled, for example by createCategories, the
 * lookups return an empty array, zero or null. createShapePath keeps the last category and index
 * it drew. When either changes, it measures the new path and writes its size into intParams[0] and
 * intParams[12], which scale the shape on later calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

/**
 * Clip-art shape tool whose categories live in the shared presets array; category is chosen by
 * getCategory and shape within it by getIndexInCategory.
 */
public class ClipArtTool extends CategorizedShape {
    public ClipArtTool(EffectType type,Bitmap bitmap) {
        super(type,bitmap);
    }


    /**
     * Replaces the shared presets array with sixteen new categories in this fixed order; the slot
     * index is the category number that getShapes expects.
     */
    public static ClipArtCategory[] createCategories() {
        presets = new ClipArtCategory[16];

        presets[0]=ClipArtSet0.create();
        presets[1]=ClipArtSet1.create();
        presets[2]=ClipArtSet2.create();
        presets[3]=ComicFontData.createComicFont();
        presets[4]=ClipArtSet4.create();
        presets[5]=ClipArtSet5.create();
        presets[6]=ClipArtSet6.create();
        presets[7]=ClipArtSet7.create();
        presets[8]=FoodIcons.createFoodIcons();
        presets[9]=ClipArtSet9.create();
        presets[10]=ClipArtSet10.create();
        presets[11]=ClipArtSet11.create();
        presets[12]=SpeechBubbleCatalog.speechBubbles();
        presets[13]=ClipArtSet13.create();
        presets[14]=ClipArtSet14.create();
        presets[15]=ZapFactory.buildZap();
        
        return presets;
    }


    @Override
    public String[] getCategoryNames() {
        if (presets == null) return new String[0];
        // Each presets slot must hold a category here, since its name is read without a null
        // check.
        String[] result = new String[presets.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = presets[i].name;
        }
        return result;
    }
    
    public ShapePathBuilder getCurrentShape() {
        // For example, index 7 in a category of five shapes gives Math.min(7, 4), which is the
        // last shape.
        ShapePathBuilder[] stars=getShapes(getCategory());
        // The shape index range covers the largest category, so it is clamped to this one.
        return stars != null ? (stars[Math.min(getIndexInCategory(), stars.length - 1)]) : null;
    }
    
    

    @Override
    public int getMaxCount() {
        // Largest count over all categories, which sets the range of shape indices; 0 while
        // presets is null.
        int maxCount = 0;
        if (presets != null) {
            for (int i = 0; i < presets.length; i++) {
                if (presets[i].count > maxCount) maxCount = presets[i].count;
            }
        }
        return maxCount;
    }

    @Override
    public Path createShapePath(float cX, float cY, float currentScale,boolean inPreview) {
        try {
        final ShapePathBuilder shape=getCurrentShape();
        if ( shape== null) return null;
        
        // A different category or index means a new shape, so its natural size must be measured
        // again.
        final boolean shapeChanged = (cachedIndex != getCategory() || cachedColorIndex!=getIndexInCategory());
        if (shapeChanged) {
            cachedIndex = getCategory();
            cachedColorIndex = getIndexInCategory();
        }

        final Path shapePath = PathUtils.createPath(shape, cX, cY,currentScale*intParams[0].getValue(),currentScale*intParams[12].getValue(), isFlipHorizontal(), isFlipVertical(), shapeChanged);
        
        if (shapeChanged) {
            try{
            // Bounds are divided by currentScale so the settings hold the unscaled size; for
            // example, bounds of 300 by 150 at scale 2 store 150 and 75, with aspectRatio 2.0. A
            // failed measurement keeps the old values.
            final RectF bounds=PathUtils.getBounds(shapePath);
            intParams[0].setValue((int)(bounds.width()/currentScale));
            intParams[12].setValue((int)(bounds.height()/currentScale));
            
            aspectRatio=bounds.width()/bounds.height();
            }catch(Exception e2){}
        }

        return shapePath;
        
        }catch(Exception ex){
            // The failure is logged, and the method then falls through to return null.
            Log.e("Error in ClipArt:", ex.toString());
        }
        
        return null;
    }
    
    public ShapePathBuilder[] getShapes(int categoryIndex) {
        // No presets, or an index outside 0..length-1, gives null instead of throwing.
        if (presets != null && categoryIndex >= 0 && categoryIndex < presets.length) return presets[categoryIndex].shapes;
        return null;
    }
    
    @Override
    public int getCategoryCount(int categoryIndex) {
        ShapePathBuilder[] shapes=getShapes(categoryIndex);
        return shapes!=null ? shapes.length : 0;
    }

}
