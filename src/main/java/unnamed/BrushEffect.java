/*
 * Creates a BitmapEffect of the Brush type around a given source bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class BrushEffect extends BitmapEffect {
    public BrushEffect(Bitmap origBmp) {
        super(Effect.EffectType.Brush, origBmp);
    }
}
