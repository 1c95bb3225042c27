/*
 * Exposes a 10..400 gamma setting, where 100 means no change, and applies it through its own
 * GammaFilter2 instance. At 100 it returns a copy, and any exception returns null.
 */
package unnamed;

import android.graphics.Bitmap;

public class GammaFilter extends Effect {
    private GammaFilter2 gammaFilter;

    public GammaFilter() {
        this.gammaFilter = new GammaFilter2();

        type = EffectType.GammaCorrection;

        intParams[0] = new IntSetting("Gamma", 100, 10, 400);
    }

    /** Gamma as a factor, 1.0 meaning no change. */
    public GammaFilter(float gamma) {
        this();
        // A gamma of 1.5 becomes the setting 150.
        intParams[0].setValue(Math.round(gamma * 100));
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap result = null;
        try {
            int gamma = intParams[0].getValue();
            if (gamma == 100) {
                result = BitmapUtils.copyBitmap(bitmap);
            } else {
                // 100 is no change; values above it are stretched from 100..400 onto 100..999.
                if (gamma > 100) {
                    // Worked case: 250 gives 150*899/300 + 100 = 549 with integer division, and
                    // 400 gives 999. Settings below 100 pass through unchanged.
                    gamma = (gamma - 100) * 899 / 300 + 100;
                }

                gammaFilter.intParams[0].setValue(gamma);

                result = gammaFilter.applyToBitmap(bitmap);
            }
        } catch (Exception ignore) {
        }
        return result;
    }
}
