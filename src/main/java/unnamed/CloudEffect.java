/*
 * Fills every pixel from fractal value noise: processPixels reseeds a 256 by 256 lattice, sums
 * several octaves per pixel, each at double the frequency and half the weight, and normalizes the
 * total. Fire turns that value into heat fading from the bottom edge and mixes a palette colour
 * over the source; Clouds replaces the RGB with a blend of two chosen colours. The pixel array is
 * changed in place and its alpha kept.
 */
package unnamed;

import android.graphics.Color;

import java.util.Random;

/**
 * Renders fractal noise: soft clouds in two colours (Clouds), or flames rising from the bottom
 * edge over the image (Fire). The seed fixes the pattern.
 */
public class CloudEffect extends Effect {

    /**
     * Refilled from seed at the start of every processPixels, so the same seed always gives the
     * same pattern.
     */
    private final float[] lattice = new float[256 * 256];

    public CloudEffect(EffectType effectType) {
        super();
        type = effectType;
        // Scale is the size of the largest features in percent of the shorter image side; each
        // detail level adds features half as large.
        intParams[0] = new IntSetting("Scale", "%", 30, 1, 100);
        intParams[1] = new IntSetting("Detail", "", 5, 1, 8);
        intParams[2] = new OpacitySetting(100);
        // Only Fire gets a Height in intParams[3], and only the other type gets the two colours;
        // processPixels reads each just for its own type.
        if (type == EffectType.Fire) {
            intParams[3] = new IntSetting("Height", "%", 60, 10, 100);
        } else {
            params[0] = new ColorParam("Sky", 0xff3a7bd5);
            params[1] = new ColorParam("Clouds", Color.WHITE);
        }
    }

    @Override
    public int[] processPixels(int[] pixels, int w, int h) {
        Random r = new Random(seed);
        for (int i = 0; i < lattice.length; i++) {
            lattice[i] = r.nextFloat();
        }
        // An 800 by 600 image at Scale 30 gives 180-pixel features; tiny images never go below 2
        // pixels.
        float cell = Math.max(2f, Math.min(w, h) * intParams[0].getValue() / 100f);
        int octaves = intParams[1].getValue();
        // Sum of the amplitudes 1, 1/2, 1/4 and so on: 5 octaves give 1.9375, so dividing by it
        // keeps v between 0 and 1.
        float norm = 2f - 2f / (1 << octaves);
        boolean fire = type == EffectType.Fire;
        float flameHeight = fire ? Math.max(1f, h * intParams[3].getValue() / 100f) : 1f;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float v = 0;
                float amp = 1;
                float freq = 1 / cell;
                for (int o = 0; o < octaves; o++) {
                    v += amp * noise(x * freq, y * freq);
                    amp /= 2;
                    freq *= 2;
                }
                v /= norm;
                int i = y * w + x;
                int src = pixels[i];
                if (fire) {
                    // Heat fades from the bottom edge to the top of the flames.
                    float t = MathUtils.clamp(v * 1.6f - (h - y) / flameHeight, 0f, 1f);
                    // With Height 60 on a 1000-pixel image, flameHeight is 600; v is below 1, so
                    // rows more than 1.6 times 600 above the bottom get t = 0.
                    int flame = firePalette(t);
                    // Full flame opacity once t reaches 2/3.
                    float a = MathUtils.clamp(t * 1.5f, 0f, 1f);
                    pixels[i] = (src & 0xff000000) | mix(src, flame, a);
                } else {
                    // v at or below 0.3 gives pure sky, at or above 0.8 pure cloud colour.
                    float t = MathUtils.clamp((v - 0.3f) / 0.5f, 0f, 1f);
                    pixels[i] = (src & 0xff000000) | mix(params[0].getColor(), params[1].getColor(), t);
                }
            }
        }
        // Only the opacity goes back to the caller; the pixels were changed in place.
        return new int[]{intParams[2].getValue()};
    }

    /** Smoothly interpolated value noise on the 256x256 lattice, repeating beyond it. */
    private float noise(float x, float y) {
        int x0 = (int) Math.floor(x);
        int y0 = (int) Math.floor(y);
        float fx = x - x0;
        float fy = y - y0;
        fx = fx * fx * (3 - 2 * fx);
        fy = fy * fy * (3 - 2 * fy);
        // Masking with 255 wraps both coordinates, so x 257 reads column 1; the index is row times
        // 256 plus column.
        float a = lattice[((y0 & 255) << 8) | (x0 & 255)];
        float b = lattice[((y0 & 255) << 8) | ((x0 + 1) & 255)];
        float c = lattice[(((y0 + 1) & 255) << 8) | (x0 & 255)];
        float d = lattice[(((y0 + 1) & 255) << 8) | ((x0 + 1) & 255)];
        return (a + (b - a) * fx) * (1 - fy) + (c + (d - c) * fx) * fy;
    }

    /** Black through red, orange and yellow to white as t goes from 0 to 1. */
    private static int firePalette(float t) {
        // t 0.5 gives r 255, g 127, b 0, an orange.
        int r = (int) (255 * MathUtils.clamp(t * 3, 0f, 1f));
        int g = (int) (255 * MathUtils.clamp(t * 3 - 1, 0f, 1f));
        int b = (int) (255 * MathUtils.clamp(t * 3 - 2, 0f, 1f));
        return (r << 16) | (g << 8) | b;
    }

    /** RGB of c1 blended toward c2 by t, without alpha. */
    private static int mix(int c1, int c2, float t) {
        // Casting truncates: halfway from 0 to 255 gives 127.
        int r = (int) (((c1 >> 16) & 0xff) * (1 - t) + ((c2 >> 16) & 0xff) * t);
        int g = (int) (((c1 >> 8) & 0xff) * (1 - t) + ((c2 >> 8) & 0xff) * t);
        int b = (int) ((c1 & 0xff) * (1 - t) + (c2 & 0xff) * t);
        return (r << 16) | (g << 8) | b;
    }
}
