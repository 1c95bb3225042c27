/*
 * Posterizes an image to four configurable colors and can frame it. A contrast pass through a
 * GammaFilter can run first. Each pixel is then classed by how many of its channels fall under
 * fixed levels and replaced by one of the colors, with a striped mix for one middle range. With
 * Border on, the result is written into a larger array pre-filled with the fourth color, which
 * leaves a frame around the image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PosterizeBorderFilter extends Effect {
    /**
     * Reused on each call; its setting is overwritten from this filter's Contrast value before
     * every use.
     */
    private GammaFilter contrastFilter = new GammaFilter();

    public PosterizeBorderFilter() {
        type = EffectType.YesWeCan;
        intParams[0] = new IntSetting("Contrast", "", 100, 10, 400);
        layerToggles[0] = new BoolParam("Border", true);
        layerToggles[2] = new BoolParam("TextTool", true);

        extraParams = new ColorParam[4];
        extraParams[0] = new ColorParam("Dark Blue", Color.rgb(0, 50, 77));
        extraParams[1] = new ColorParam("Red", Color.rgb(215, 26, 33));
        extraParams[2] = new ColorParam("Light Blue", Color.rgb(124, 164, 174));
        extraParams[3] = new ColorParam("White", Color.rgb(252, 228, 168));
    }

    // True when at least two of the three channels are below the level.
    private boolean twoChannelsBelow(int level, int r, int g, int b) {
        return (r < level && (g < level || b < level)) ||
                (g < level && (r < level || b < level)) ||
                (b < level && (g < level || r < level));
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src) {
        int[] pixels, border;
        int w, h, c, r, g, b, nr, ng, nb, lines;
        int dr, dg, db, rr, rg, rb, lr, lg, lb, wr, wg, wb;
        int brd;
        Bitmap bmp;

        bmp = null;

        try {
            w = src.getWidth();
            h = src.getHeight();
            pixels = new int[w * h];

            // A value of 100 counts as neutral, so the gamma pass and its temporary bitmap are
            // skipped.
            if (intParams[0].getValue() != 100) {
                contrastFilter.intParams[0].setValue(intParams[0].getValue());
                bmp = contrastFilter.applyToBitmap(src);
                bmp.getPixels(pixels, 0, w, 0, 0, w, h);
                bmp.recycle();
                bmp = null;
            } else {
                src.getPixels(pixels, 0, w, 0, 0, w, h);
            }

            if (layerToggles[0].value) {
                // Frame width scales with the shorter side: 46 px at 1348 and 23 px at 674.
                brd = 46 * Math.min(w, h) / 1348;
                border = new int[((w + (2 * brd)) * (h + (2 * brd)))];
                c = extraParams[3].getColor();
                for (int i = 0; i < border.length; i += 1) {
                    border[i] = c;
                }
            } else {
                // Without a frame, output goes straight back into pixels; with brd = 0 the write
                // index reduces to y * w + x, and each pixel is read before that slot is
                // overwritten.
                border = pixels;
                brd = 0;
            }

            dr = Color.red(extraParams[0].getColor());
            dg = extraParams[0].getGreen();
            db = Color.blue(extraParams[0].getColor());

            rr = Color.red(extraParams[1].getColor());
            rg = extraParams[1].getGreen();
            rb = Color.blue(extraParams[1].getColor());

            lr = Color.red(extraParams[2].getColor());
            lg = extraParams[2].getGreen();
            lb = Color.blue(extraParams[2].getColor());

            wr = Color.red(extraParams[3].getColor());
            wg = extraParams[3].getGreen();
            wb = Color.blue(extraParams[3].getColor());

            // Stripe height in rows for the mixed tone: 1 when h is below 500, and 3 when h =
            // 1200.
            lines = (h / 500) + 1;

            for (int y = 0; y < h; y += 1) {
                for (int x = 0; x < w; x += 1) {
                    c = pixels[(y * w) + x];
                    r = (c >> 16) & 0xff;
                    g = (c >> 8) & 0xff;
                    b = c & 0xff;

                    // Checks run darkest first, so the first level with two channels under it
                    // wins: under 80 gives the first color, under 120 the second and under 160 the
                    // third.
                    if (twoChannelsBelow(80, r, g, b)) {
                        nr = dr;
                        ng = dg;
                        nb = db;
                    } else if (twoChannelsBelow(120, r, g, b)) {
                        nr = rr;
                        ng = rg;
                        nb = rb;
                    } else if (twoChannelsBelow(160, r, g, b)) {
                        nr = lr;
                        ng = lg;
                        nb = lb;
                    } else if (!twoChannelsBelow(200, r, g, b)) {
                        nr = wr;
                        ng = wg;
                        nb = wb;
                    } else if ((y / lines) % 2 == 0) {
                        nr = lr;
                        ng = lg;
                        nb = lb;
                    } else {
                        nr = wr;
                        ng = wg;
                        nb = wb;
                    }
                    // Writes at an offset of brd on both axes, with a row stride of w + 2·brd, and
                    // keeps the source alpha with the new RGB.
                    border[((y + brd) * ((2 * brd) + w)) + x + brd] = (c & 0xff000000) | ((nr << 16) & 0xff0000) | ((ng << 8) & 0xff00) | (nb & 0xff);
                }
            }

            bmp = Bitmap.createBitmap(border, (2 * brd) + w, (2 * brd) + h, Bitmap.Config.ARGB_8888);
            border = null;
            pixels = null;
        } catch (Exception e) {
        }

        return bmp;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        int[] colors;
        colors = ColorPalettes.pickRandomPalette(random, true);

        extraParams[0].setColor(colors[0]);
        extraParams[1].setColor(colors[1]);
        extraParams[2].setColor(colors[2]);
        // Last slot: palette entry 3 half the time, entry 4 a quarter of the time, and opaque
        // white a quarter.
        extraParams[3].setColor(random.nextBoolean() ? colors[3] : (random.nextBoolean() ? colors[4] : 0xffffffff));
    }

}
