/*
 * Covers a bitmap with one color at a set opacity, or hands it to BitmapUtils for a background
 * fill when opacity is full or the transparent toggle is on.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageFillEffect extends Effect {
    public ImageFillEffect() {
        this.type = EffectType.ImageFill;
        this.intParams[0] = new OpacitySetting();
        this.layerToggles[0] = new TransparentSetting(false);
        this.params[0] = new ColorParam("Color", -1);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        int opacity = this.intParams[0].getValue();
        // With the toggle on or opacity exactly 100, the work goes to createBitmapWithBackground.
        // Otherwise a copy is filled at alpha opacity*255/100 (40 gives 102), and opacity 0
        // returns an unchanged copy.
        if (this.layerToggles[0].value || opacity == 100) {
            return BitmapUtils.createBitmapWithBackground(bitmap, this.params[0].getColor(), this.layerToggles[0].value);
        }
        Bitmap newBitmap = BitmapUtils.copyBitmap(bitmap);
        if (opacity > 0) {
            DrawUtils.fillRect(new Canvas(newBitmap), 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), this.params[0].getColor(), (opacity * 255) / 100);
        }
        return newBitmap;
    }

    @Override
    public void randomizeAll(boolean useSetAlpha) {
        this.layerToggles[0].value = false;
        this.params[0].setColor(ColorUtils.randomColor(this.random));
    }
}
