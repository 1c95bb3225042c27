package unnamed;

import android.graphics.Bitmap;

/**
 * Draws an open line through the points the user places.
 */
public class PolylineTool extends BitmapEffect {
    public PolylineTool(Bitmap brushBitmap) {
        super(EffectType.Polyline, brushBitmap);
    }
}
