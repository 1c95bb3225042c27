/*
 * Binds the Pencil effect type to a brush bitmap; all drawing behaviour comes from BitmapEffect.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Pencil that draws freehand strokes in one colour.
 */
public class PencilBrush extends BitmapEffect {
    public PencilBrush(Bitmap brushBitmap) {
        super(EffectType.Pencil, brushBitmap);
    }
}
