/*
 * Turns an image into a two-tone pop-art picture split into six vertical bands. Each pixel's
 * brightness is summed from per-channel weight tables and compared with the threshold to pick one
 * of two colors. Each band takes its own pair from the five configurable colors, and the source
 * alpha is kept. randomizeAll refills those five colors from a random palette.
 */
package unnamed;

import android.graphics.Color;

public class PopArtFilter extends Effect {
    public PopArtFilter() {
        type = EffectType.PopArtGirls;
        intParams[0] = new ThresholdSetting();
        layerToggles[0] = new BoolParam("Invert", false);
        extraParams = new ColorParam[5];
        extraParams[0] = new ColorParam(88, 54, 26);
        extraParams[1] = new ColorParam(206, 139, 84);
        extraParams[2] = new ColorParam(108, 65, 31);
        extraParams[3] = new ColorParam(242, 226, 211);
        extraParams[4] = new ColorParam(59, 36, 18);
    }

    /**
     * Linear mix by f out of 255: f = 255 returns the first color and f = 0 the second; only 0 and
     * 255 are passed here, so each pixel becomes exactly one of the pair.
     */
    private int blendChannels(int a, int f, int r1, int g1, int b1, int r2, int g2, int b2) {
        return Color.argb(a,
                ((f * r1) + (255 - f) * r2) / 255,
                ((f * g1) + (255 - f) * g2) / 255,
                ((f * b1) + (255 - f) * b2) / 255);
    }

    @Override
    public int[] processPixels(int[] pixels, int w, int h) {
        int threshold, c, f, a, x, y, w1, w2, w3, w4, w5;
        float i1, i2, i3;
        int b1r, b1g, b1b, b2r, b2g, b2b, b3r, b3g, b3b, b4r, b4g, b4b, b5r, b5g, b5b;

        float[] redLuma, greenLuma, blueLuma;
        boolean invert;
        try {
            threshold = intParams[0].getValue();
            invert = layerToggles[0].value;

            // Band edges scale a 444-wide layout: at w = 444 the bands end at columns 60, 114,
            // 186, 330 and 390, and anything past 390 falls into the last band.
            w1 = w * 60 / 444;
            w2 = w * 114 / 444;
            w3 = w * 186 / 444;
            w4 = w * 330 / 444;
            w5 = w * 390 / 444;

            b1r = (extraParams[0].getColor() >> 16) & 0xff;
            b1g = (extraParams[0].getColor() >> 8) & 0xff;
            b1b = (extraParams[0].getColor() & 0xff);

            b2r = (extraParams[1].getColor() >> 16) & 0xff;
            b2g = (extraParams[1].getColor() >> 8) & 0xff;
            b2b = (extraParams[1].getColor() & 0xff);

            b3r = (extraParams[2].getColor() >> 16) & 0xff;
            b3g = (extraParams[2].getColor() >> 8) & 0xff;
            b3b = (extraParams[2].getColor() & 0xff);

            b4r = (extraParams[3].getColor() >> 16) & 0xff;
            b4g = (extraParams[3].getColor() >> 8) & 0xff;
            b4b = (extraParams[3].getColor() & 0xff);

            b5r = (extraParams[4].getColor() >> 16) & 0xff;
            b5g = (extraParams[4].getColor() >> 8) & 0xff;
            b5b = (extraParams[4].getColor() & 0xff);

            redLuma = GrayscaleFilter.redWeights();
            greenLuma = GrayscaleFilter.greenWeights();
            blueLuma = GrayscaleFilter.blueWeights();

            for (y = 0; y < h; y += 1) {
                for (x = 0; x < w; x += 1) {
                    c = pixels[(y * w) + x];
                    a = (c >> 24) & 0xff;
                    i1 = blueLuma[c & 0xff];
                    i2 = redLuma[(c >> 16) & 0xff];
                    i3 = greenLuma[(c >> 8) & 0xff];
                    c = (int) (i3 + i2 + i1);
                    // Pixels darker than the threshold get f = 255, the first color of the band's
                    // pair, and the rest get f = 0; Invert swaps the two.
                    f = (c < threshold) ? invert ? 0x00 : 0xff : invert ? 0xff : 0x0;
                    if (x <= w1) {
                        pixels[(y * w) + x] = blendChannels(a, f, b1r, b1g, b1b, b2r, b2g, b2b);
                    } else if (x <= w2) {
                        pixels[(y * w) + x] = blendChannels(a, f, b5r, b5g, b5b, b3r, b3g, b3b);
                    } else if (x <= w3) {
                        pixels[(y * w) + x] = blendChannels(a, f, b1r, b1g, b1b, b2r, b2g, b2b);
                    } else if (x <= w4) {
                        pixels[(y * w) + x] = blendChannels(a, f, b5r, b5g, b5b, b4r, b4g, b4b);
                    } else if (x <= w5) {
                        pixels[(y * w) + x] = blendChannels(a, f, b2r, b2g, b2b, b1r, b1g, b1b);
                    } else {
                        pixels[(y * w) + x] = blendChannels(a, f, b3r, b3g, b3b, b2r, b2g, b2b);
                    }
                }
            }

            return pixels;

        } catch (Exception e) {
        }
        return pixels;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        int[] colors;

        // Invert can only be turned on in this branch, and the palette's five colors fill the
        // slots in order; otherwise Invert is cleared and the palette from the other
        // pickRandomPalette mode is remapped.
        if (randomChance(25)) {
            layerToggles[0].value = random.nextBoolean();
            colors = ColorPalettes.pickRandomPalette(random, false);
            for (int i = 0; i < 5; i += 1)
                extraParams[i].setColor(colors[i]);
        } else {
            layerToggles[0].value = false;
            colors = ColorPalettes.pickRandomPalette(random, true);

            // Palette entries 1, 3, 2, 4 and 0 fill slots 0 to 4; intParams[0] is left as it is,
            // because super.randomizeAll is not called.
            extraParams[0].setColor(colors[1]);
            extraParams[1].setColor(colors[3]);
            extraParams[2].setColor(colors[2]);
            extraParams[3].setColor(colors[4]);
            extraParams[4].setColor(colors[0]);
        }
    }

}
