/*
 * Places a fading mirror image under a picture, like a reflection on a glossy floor. The flipped
 * copy's alpha falls linearly from the Opacity percent at its top to zero at Size percent of its
 * height. The copy is drawn below the original on a canvas twice as tall, over a solid color
 * unless Transparent is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class WetFloorReflectionFilter extends Effect {
    private OrientationEffect flipFilter;

    public WetFloorReflectionFilter() {
        flipFilter = new OrientationEffect(EffectType.FlipVertical);
        type = EffectType.WetFloorReflection;
        intParams[0] = new IntSetting("Size", "%", 95, 0, 100);
        intParams[1] = new OpacitySetting(90);
        layerToggles[0] = new BoolParam("Transparent", false);
        params[0] = new ColorParam("Color", Color.WHITE);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src) {
        Bitmap bmp, resizedBitmap, flipped;
        int d, c, w, h, y, x;
        float ul;
        int[] pixels;

        bmp = null;

        try {
            w = src.getWidth();
            h = src.getHeight();

            resizedBitmap = null;
            // Caps the height so the doubled canvas fits the limit, and scales the width by the
            // same ratio.
            if (h * 2 > AppFlags.getMaxSize()) {
                h = AppFlags.getMaxSize() / 2;
                w = (w * h) / src.getHeight();
                resizedBitmap = Bitmap.createScaledBitmap(src, w, h, true);
            }

            flipped = flipFilter.applyToBitmap(resizedBitmap == null ? src : resizedBitmap);

            pixels = new int[w * h];

            flipped.getPixels(pixels, 0, w, 0, 0, w, h);

            d = (h * intParams[0].getValue()) / 100;

            c = intParams[1].getValue();

            for (y = 0; y < h; y += 1) {
                // With h = 1000, Size 95 and Opacity 90, d = 950 and ul is 0.9 at row 0 and 0.45
                // at row 475, while rows from d on get alpha 0. With d = 0, ul is not finite but
                // is never used, since y < d never holds.
                ul = c * (1 - (float) y / (float) d) / 100;

                for (x = 0; x < w; x += 1) {
                    pixels[(y * w) + x] = ((int) (((pixels[(y * w) + x] >> 24) & 0xff) * (y < d ? ul : 0)) << 24 & 0xff000000) | (pixels[(y * w) + x] & 0xffffff);
                }
            }

            flipped.setPixels(pixels, 0, w, 0, 0, w, h);

            bmp = BitmapUtils.createBlankBitmap(w, (2 * h));
            Canvas cnv = new Canvas(bmp);

            cnv.drawBitmap(resizedBitmap == null ? src : resizedBitmap, 0, 0, null);
            if (!layerToggles[0].value) {
                // The fill goes in before the faded copy so that it shows through the copy's
                // transparent parts.
                DrawUtils.fillRect(cnv, 0, h, w, h, params[0].getColor());
            }
            cnv.drawBitmap(flipped, 0, h, null);

            if (resizedBitmap != null) {
                resizedBitmap.recycle();
            }
            flipped.recycle();

        } catch (Exception e) {
            bmp = null;
        }

        return bmp;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        super.randomizeAll(mutate);
        randomizeParamInRange(0, 50, 100);
        randomizeParamInRange(1, 75, 100);
        // If none of the three branches picks a color, the current color is kept.
        if (randomChance(20)) {
            params[0].setColor(Color.WHITE);
        } else if (random.nextInt(80) < 20) {
            params[0].setColor(Color.rgb(0, 96, 128));
        } else if (random.nextInt(60) < 20) {
            params[0].setColor(Color.DKGRAY);
        }
    }

}
