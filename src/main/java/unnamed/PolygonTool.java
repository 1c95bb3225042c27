package unnamed;

import android.graphics.Bitmap;

/**
 * Draws a closed shape through the points the user places.
 */
public class PolygonTool extends BitmapEffect {
    public PolygonTool(Bitmap brushBitmap) {
        super(EffectType.Polygon, brushBitmap);
    }
}
