/*
 * Each helper takes the caller's Random, so a seeded Random gives the same colours in the same
 * order; the HSV helpers pick any hue and draw saturation and value from fixed ranges.
 */
package unnamed;

import android.graphics.Color;

import java.util.Random;

/**
 * Random opaque colours for the effects' randomize buttons.
 */
public class ColorUtils {

    /** Random hue, with saturation and value drawn from the given ranges. */
    private static int randomHsv(Random random, float sMin, float sMax, float vMin, float vMax) {
        // nextFloat stays below 1, so each range excludes its maximum unless minimum and maximum
        // are equal.
        float[] hsv = {
                random.nextFloat() * 360f,
                sMin + random.nextFloat() * (sMax - sMin),
                vMin + random.nextFloat() * (vMax - vMin)
        };
        // HSVToColor without an alpha argument gives an opaque colour.
        return Color.HSVToColor(hsv);
    }

    public static int randomColor(Random random) {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public static int randomDarkColor(Random random) {
        return randomHsv(random, 0.5f, 1f, 0.1f, 0.45f);
    }

    /** Pale colour: low saturation, high value. */
    public static int randomLightColor(Random random) {
        return randomHsv(random, 0.15f, 0.5f, 0.85f, 1f);
    }

    /** Vivid colour: high saturation and value. */
    public static int randomBrightColor(Random random) {
        return randomHsv(random, 0.8f, 1f, 0.9f, 1f);
    }

    /** A grey from black to white. */
    public static int randomShade(Random random) {
        // nextInt(256) gives 0 to 255, so both black and white can come out.
        int v = random.nextInt(256);
        return Color.rgb(v, v, v);
    }

    /** A hue mixed with white. */
    public static int randomTint(Random random) {
        // Value is always 1; saturation from 0.3 to 0.7 sets how much white is mixed in.
        return randomHsv(random, 0.3f, 0.7f, 1f, 1f);
    }

    /** Saturated colour that stands out on a palette background. */
    public static int randomForegroundColor(Random random) {
        return randomHsv(random, 0.6f, 1f, 0.6f, 1f);
    }

    /** Text colour: dark or vivid, never pale, so it stays readable on a photo. */
    public static int randomTextColor(Random random) {
        // Consumes one random boolean before the colour, shifting later draws from a shared
        // Random.
        return random.nextBoolean() ? randomDarkColor(random) : randomBrightColor(random);
    }
}
