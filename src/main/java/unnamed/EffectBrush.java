/*
 * Creates a bitmap brush that is always typed Effectbrush; a ColorAccent request also enables
 * layer toggle 3 and points pair setting 1 at Grayscale.
 */
package unnamed;

import android.graphics.Bitmap;

public class EffectBrush extends BitmapEffect {
    public EffectBrush(Bitmap brushBitmap, EffectType effectType) {
        super(EffectType.Effectbrush, brushBitmap);
        if (effectType == EffectType.ColorAccent) {
            this.layerToggles[3].value = true;
            this.pairParams[1].setValue(indexOfType(EffectType.Grayscale));
        }
    }
}
