/*
 * A bitmap brush of the Line type, built on the given brush bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public class LineBrush extends BitmapEffect {
    public LineBrush(Bitmap brushBitmap) {
        super(EffectType.Line, brushBitmap);
    }
}
