/*
 * A bitmap brush of the Eraser type, built on the given brush bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class EraserBrush extends BitmapEffect {
    public EraserBrush(Bitmap brushBitmap) {
        super(EffectType.Eraser, brushBitmap);
    }
}
