/*
 * Applies brightness and then contrast to a bitmap as up to two chained LevelsFilter passes, and
 * returns a new bitmap while the input is left as it is. A setting at its neutral value
 * (brightness 0, contrast 100) skips its pass. When both are neutral the result is a plain copy,
 * and any exception yields null.
 */
package unnamed;

import android.graphics.Bitmap;

public class BrightnessContrastFilter extends Effect {

    public BrightnessContrastFilter() {

        type = EffectType.BrightnessContrast;

        intParams[0] = new IntSetting(
                "Brightness", 0, -200, 200);
        intParams[1] = new IntSetting(
                "Contrast", 100, 0, 500);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {

        Bitmap result = null;
        try {
            Bitmap brightened = null;

            if (intParams[0].getValue() != 0) {
                LevelsFilter brightnessFilter = new LevelsFilter();
                // Maps -200..200 onto -1..1, so a setting of 100 becomes 0.5.
                brightnessFilter.setBrightness(intParams[0].getValue() / 200f);
                brightened = brightnessFilter.applyToBitmap(bitmap);
            }

            if (intParams[1].getValue() != 100) {
                LevelsFilter contrastFilter = new LevelsFilter();
                // Maps 0..500 onto 0..5, so a setting of 250 becomes 2.5.
                contrastFilter.setContrast(intParams[1].getValue() / 100f);
                if (brightened == null) {
                    result = contrastFilter.applyToBitmap(bitmap);
                } else {
                    // The brightened intermediate is held only by this method, so it can be
                    // recycled once the contrast pass has read it; the caller's bitmap is never
                    // recycled.
                    result = contrastFilter.applyToBitmap(brightened);

                    // As long as we are chaining, release.
                    brightened.recycle();
                }
            } else {
                result = brightened;
            }

            if (result == null) {
                // This means no filter was applied.
                // Create a copy.
                result = BitmapUtils.copyBitmap(bitmap);
            }
        } catch (Exception ignore) {
            result = null;
        }
        return result;
    }
}
