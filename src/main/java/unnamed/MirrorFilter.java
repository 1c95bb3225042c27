/*
 * Builds a mirrored copy of a bitmap. A leading share of the width, or of the height when Vertical
 * is set, is written once as is and once reversed, so the output is twice that share wide or tall.
 * The share comes from the X percent setting, and the image is halved once first when the output
 * would exceed the app's size limit.
 */
package unnamed;

import android.graphics.Bitmap;

public class MirrorFilter extends Effect {

    public MirrorFilter() {
        type = EffectType.Mirror;
        intParams[0] = new IntSetting("X", "%", 50, 0, 100);
        layerToggles[0] = new BoolParam("Vertical", false);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src) {
        int p, s, w, h, x, y, mx, dx, dy, df;
        int[] pixels, newPixels;
        boolean v;
        Bitmap bmp, bmp2;

        bmp = null;
        bmp2 = null;

        try {
            x = intParams[0].getValue();
            w = src.getWidth();
            h = src.getHeight();
            v = layerToggles[0].value;
            // p is the kept span in pixels: with w = 1000 and X = 50 it is 500 and the output
            // stays 1000 wide, while X = 80 gives p = 800 and a 1600-wide result.
            p = (v ? h : w) * x / 100;
            dx = v ? w : 2 * p;
            dy = v ? 2 * p : h;

            // Scales the source to half size once and recomputes p, dx and dy from the halved
            // dimensions.
            if (dx > AppFlags.getMaxSize() || dy > AppFlags.getMaxSize()) {
                w /= 2;
                h /= 2;
                bmp2 = Bitmap.createScaledBitmap(src, w, h, true);
                p = (v ? h : w) * x / 100;
                dx = v ? w : 2 * p;
                dy = v ? 2 * p : h;
            }

            pixels = new int[w * h];

            if (bmp2 == null) {
                src.getPixels(pixels, 0, w, 0, 0, w, h);
            } else {
                bmp2.getPixels(pixels, 0, w, 0, 0, w, h);
            }

            newPixels = new int[dx * dy];

            if (v) {
                // x is reused as the column counter because the percentage is already folded into
                // p; source row y fills output row y and its mirror row dy-1-y.
                for (y = 0; y < p; y += 1) {
                    mx = y * w;
                    df = y * dx;
                    s = (dy - 1 - y) * dx;

                    for (x = 0; x < w; x += 1) {
                        newPixels[df + x] = pixels[mx + x];
                        newPixels[s + x] = pixels[mx + x];
                    }
                }
            } else {
                for (y = 0; y < h; y += 1) {
                    mx = y * w;
                    df = y * dx;

                    for (x = 0; x < p; x += 1) {
                        newPixels[df + x] = pixels[mx + x];
                        newPixels[df + dx - 1 - x] = pixels[mx + x];
                    }
                }
            }

            if (bmp2 != null) {
                bmp2.recycle();
                bmp2 = null;
            }

            bmp = Bitmap.createBitmap(newPixels, dx, dy, Bitmap.Config.ARGB_8888);

            newPixels = null;
            pixels = null;
        } catch (Exception e) {
        }

        // Null whenever a step throws, since the empty catch leaves bmp unset.
        return bmp;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        super.randomizeAll(mutate);
        randomizeParamInRange(0, 40, 80);
    }

}
