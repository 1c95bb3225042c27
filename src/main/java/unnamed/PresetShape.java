/*
 * Builds the outline for a categorized shape from the ShapeCatalog created by the parent
 * constructor for shape types. Categories 4 and 5 come from point data through PathUtils,
 * positioned by their centre. Categories 0–3 use CutoutShape entries drawn by ShapePathFactory
 * from their top-left corner. If the lookup or building fails, or gives no path, a rectangle of
 * the same size is returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;

public class PresetShape extends CategorizedShape {
    public PresetShape(Effect.EffectType value, Bitmap bitmap) {
        super(value, bitmap);
    }

    @Override
    public int getMaxCount() {
        return this.shapeTable.getMaxCount();
    }

    @Override
    public String[] getCategoryNames() {
        return this.shapeTable.getCategoryNames();
    }

    @Override
    public int getCategoryCount(int index) {
        return this.shapeTable.getCategoryCount(index);
    }

    @Override
    public Path createShapePath(float offsetX, float offsetY, float scaleFactor, boolean useOriginalSize) {

        // Size is width and height times scaleFactor: 300×300 at 0.5 gives 150×150 with halves of
        // 75.
        float scaledWidth = ((float) this.intParams[0].getValue()) * scaleFactor;
        float scaledHeight = ((float) this.intParams[12].getValue()) * scaleFactor;
        float halfWidth = scaledWidth / 2.0F;
        float halfHeight = scaledHeight / 2.0F;

        Path shapePath = null;
        boolean encounteredError = false;

        try {
            int categoryIndex = getCategory();
            int shapeIndex = getIndexInCategory();

            if (categoryIndex == 4) {
                shapePath = PathUtils.createPath(this.shapeTable.heartShapes.shapes[shapeIndex], offsetX, offsetY, scaledWidth, scaledHeight, isFlipHorizontal(), isFlipVertical(), false);
            } else if (categoryIndex == 5) {
                shapePath = PathUtils.createPath(this.shapeTable.variousShapes.shapes[shapeIndex], offsetX, offsetY, scaledWidth, scaledHeight, isFlipHorizontal(), isFlipVertical(), false);
            } else {
                // Any category outside 0–5 falls back to the Circles1 cutout.
                CutoutShape cutoutShape = CutoutShape.Circles1;
                if (categoryIndex == 0) {
                    cutoutShape = this.shapeTable.basicShapes[shapeIndex];
                } else if (categoryIndex == 1) {
                    cutoutShape = this.shapeTable.arrowShapes[shapeIndex];
                } else if (categoryIndex == 2) {
                    cutoutShape = this.shapeTable.starShapes[shapeIndex];
                } else if (categoryIndex == 3) {
                    cutoutShape = this.shapeTable.crossShapes[shapeIndex];
                }
                // ShapePathFactory takes the top-left corner, so the centre offset is shifted back
                // by half the size.
                shapePath = ShapePathFactory.createPath(cutoutShape, offsetX - halfWidth, offsetY - halfHeight, scaledWidth, scaledHeight, isFlipHorizontal(), isFlipVertical());
            }
        } catch (Exception e) {
            encounteredError = true;
        }
        // Any exception, such as an index out of range for the category, discards the partial
        // result and takes the rectangle fallback.
        if (encounteredError) {
            shapePath = null;
        }
        if (shapePath == null) {
            try {
                shapePath = new Path();
                shapePath.addRect(offsetX - halfWidth, offsetY - halfHeight, offsetX + halfWidth, offsetY + halfHeight, Path.Direction.CW);
            } catch (Exception ignored) {
            }
        }
        return shapePath;
    }
}
