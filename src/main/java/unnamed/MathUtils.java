/*
 * Static helpers with no shared state; randomBetween creates its own Random, while shuffle takes
 * the caller's so a seeded sequence repeats.
 */
package unnamed;

import java.util.Random;

/**
 * Small math helpers shared by the effects: clamping, vector length, shuffling.
 */
public class MathUtils {

    /** Truncated to an int and held to the colour channel range 0..255. */
    public static int clampChannel(float v) {
        // E.g. 254.9 gives 254 and -3 gives 0.
        return v < 0f ? 0 : v > 255f ? 255 : (int) v;
    }

    public static float clamp(float v, float min, float max) {
        return v < min ? min : v > max ? max : v;
    }

    public static int clamp(int v, int min, int max) {
        return v < min ? min : v > max ? max : v;
    }

    public static float max(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }

    /** Length of the vector (dx, dy). */
    public static float length(float dx, float dy) {
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Random int from min up to the smaller of a and b, never below min. */
    public static int randomBetween(int min, int a, int b) {
        // When a or b is below min the range collapses to min alone: min 5, a 3, b 9 gives max 5
        // and always returns 5.
        int max = Math.max(min, Math.min(a, b));
        // A new unseeded Random on every call, so results cannot be repeated.
        return min + new Random().nextInt(max - min + 1);
    }

    /** Fisher-Yates shuffle in place. */
    public static void shuffle(int[] values, Random random) {
        for (int i = values.length - 1; i > 0; i--) {
            // j ranges 0..i, including i itself, so every ordering is equally likely for a uniform
            // source.
            int j = random.nextInt(i + 1);
            int t = values[i];
            values[i] = values[j];
            values[j] = t;
        }
    }
}
