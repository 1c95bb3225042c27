/*
 * Adds a rippled reflection below a waterline. Rows above the line are copied. Each row below it
 * samples the row mirrored about the line, shifted sideways by a sine wobble, and fades to
 * transparency or into the water color as it moves away from the line. Distance over 50% first
 * stacks a flipped copy under the image, within the app's size limit; otherwise the reflection
 * covers the image's own lower part.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class WaterReflectionFilter extends Effect {
    private OrientationEffect flipFilter;

    public WaterReflectionFilter() {
        flipFilter = new OrientationEffect(EffectType.FlipVertical);
        type = EffectType.WaterReflection;
        intParams[0] = new IntSetting("Distance", "%", 90, 0, 100);
        intParams[1] = new IntSetting("Frequency", 10, 1, 100);
        intParams[2] = new IntSetting("Duration", 100, 1, 200);
        intParams[3] = new IntSetting("Distort", 20, -100, 100);
        layerToggles[0] = new BoolParam("Transparent", false);
        params[0] = new ColorParam("Color", Color.rgb(0, 96, 128));
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src) {
        Bitmap bmp, work, resizedBitmap, flipped;
        boolean trans;
        double noise, th, dr, ul, wlen, dy, fade, keep, mix;
        float ox, oy, sx;
        int[] pixels, newPixels;
        int dist, sh, p, w, h, a, r, g, b;
        Canvas cnv;

        bmp = null;

        try {
            w = src.getWidth();
            h = src.getHeight();
            dist = intParams[0].getValue();
            trans = layerToggles[0].value;
            r = Color.red(params[0].getColor());
            g = params[0].getGreen();
            b = Color.blue(params[0].getColor());

            if (dist > 50) {
                // Stacked height: h = 1000 and Distance = 90 give 1780 rows, so only the top 780
                // rows of the flipped copy are shown.
                sh = h * 2 * (dist - 1) / 100;
                resizedBitmap = null;

                if (sh > AppFlags.getMaxSize()) {
                    // Works back from the fitted stacked height to a source height, then scales
                    // the width by the same ratio.
                    h = BitmapUtils.fitToMaxSize(w, sh).y * 100 / 2 / (dist - 1);
                    w = (w * h) / src.getHeight();
                    resizedBitmap = Bitmap.createScaledBitmap(src, w, h, true);
                }

                work = BitmapUtils.createFilledBitmap(w, h * 2 * (dist - 1) / 100, 0xffffffff, false);
                flipped = flipFilter.applyToBitmap(resizedBitmap == null ? src : resizedBitmap);
                cnv = new Canvas(work);
                cnv.drawBitmap(resizedBitmap != null ? resizedBitmap : src, 0, 0, null);
                cnv.drawBitmap(flipped, 0, h, null);
                flipped.recycle();

                if (resizedBitmap != null) {
                    resizedBitmap.recycle();
                }
                w = work.getWidth();
                h = work.getHeight();
            } else {
                work = BitmapUtils.copyBitmap(src);
            }

            pixels = new int[w * h];
            newPixels = new int[w * h];
            work.getPixels(pixels, 0, w, 0, 0, w, h);

            noise = 2.0 + intParams[3].getValue();
            th = intParams[2].getValue() / 50.0;
            dr = w * 50d / 100;
            ul = (dist > 50 ? 50 : dist) * h / (double) 100;
            // Integer division: h = 1000 and Frequency = 10 give a wave length of 100.
            wlen = h / intParams[1].getValue();

            for (int y = 0; y < h; y += 1) {
                for (int x = 0; x < w; x += 1) {
                    if (y <= ul) {
                        newPixels[(y * w) + x] = pixels[(y * w) + x];
                    } else {
                        // dy grows from 0 at the line to wlen at 2·ul; a zero dy is nudged so the
                        // sine argument does not divide by zero.
                        dy = (y - ul) * wlen / ul;
                        if (dy == 0.0) {
                            dy = 1.0E-5;
                        }

                        ox = (float) (Math.sin((x + dr) / dy) * noise);
                        // Row 2·ul - y mirrors y about the line, so with ul = 500, y = 600 reads
                        // row 400, shifted by the wobble; rows outside the image wrap by h.
                        oy = (float) ((float) (dy * Math.sin(0.0) + ox) + (2.0 * ul - y));

                        if (oy < 0) {
                            oy += h;
                        }

                        if (oy >= h) {
                            oy -= h;
                        }

                        sx = x + ox;
                        // If the wobble pushes the column outside the image, the shift is applied
                        // in the other direction instead.
                        if (sx < 0) {
                            sx = x - ox;
                        }
                        if (sx >= w) {
                            sx = x - ox;
                        }
                        p = getInterpolatedPixel(pixels, w, h, sx, oy, pixels[(y * w) + x]);

                        a = (p >> 24) & 255;
                        // th is Duration / 50, so at 100 th = 2 and fade runs from 1 at the line
                        // to 0 at 2·ul; it scales the sampled alpha, which is clamped to 0..255.
                        fade = (th * ul - y) / ul;

                        if (trans) {
                            newPixels[(y * w) + x] = 0xffffff & p | (int) Math.min(255.0, Math.max(0.0, fade * a)) << 24 & 0xff000000;
                        } else {
                            // keep is the share of the sampled color and mix the share of the
                            // water color; the result is always opaque.
                            keep = Math.min(255.0, Math.max(0.0, fade * a)) / 255.0;
                            mix = 1.0 - keep;

                            newPixels[(y * w) + x] = 0xff000000
                                    | ((int) (((p >> 16) & 255) * keep + r * mix) << 16 & 0xff0000)
                                    | ((int) (keep * ((p >> 8) & 255) + mix * g) << 8 & 0xff00)
                                    | ((int) ((p & 255) * keep + b * mix) & 0xff);
                        }
                    }
                }
            }
            work.recycle();
            bmp = Bitmap.createBitmap(newPixels, w, h, Bitmap.Config.ARGB_8888);

        } catch (Exception e) {
        }

        return bmp;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        super.randomizeAll(mutate);
        randomizeParamInRange(0, 50, 100);
        randomizeParamInRange(1, 5, 20);
        randomizeParamInRange(2, 100, 150);
        randomizeParamInRange(3, -40, 40);
        // The water color keeps red at 0, with green in 64..128 and blue in 96..160.
        params[0].setColor(Color.rgb(0, random.nextInt(65) + 64, random.nextInt(65) + 96));
    }

}
