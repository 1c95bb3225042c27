/*
 * Provides helpers that match a color to the nearest palette entry by straight-line RGB distance,
 * ignoring alpha, and that pack ARGB ints.
 */
package unnamed;

import android.graphics.Color;

public class ColorAlphaUtils {

    public static int nearestColor(int[] colorPalette, int color)
    {
        return nearestColorRgb(colorPalette,Color.red(color),Color.green(color),Color.blue(color));
    }

    public static int nearestColorRgb(int[] colorPalette, int r1, int g1, int b1)
    {
        // With no palette, the input comes back fully opaque.
        if (colorPalette == null || colorPalette.length == 0)
            return Color.rgb(r1, g1, b1);

        int color = 0;
        // This start value is above the largest possible RGB distance, about 441.7, so the first
        // entry always becomes the candidate, and the strict < keeps the earliest of tied entries.
        double min = 1000d;

        for (int i = 0; i < colorPalette.length; i++)
        {
            double distance = colorDistance(colorPalette[i], r1, g1, b1);
            if (distance < min) {
                color = i;
                min = distance;
            }
        }
        return colorPalette[color];
    }

    public static double colorDistance(int color, int r1, int g1, int b1) {
        int r2 = Color.red(color),   g2 = Color.green(color), b2 = Color.blue(color);
        return Math.sqrt((r1 - r2)*(r1 - r2) + (g1 - g2)*(g1 - g2) + (b1 - b2)*(b1 - b2));
    }

    public static int withAlpha(int alpha, int c) {
        // Replaces only the top byte, so alpha 128 on 0xFF112233 gives 0x80112233.
        return (alpha << 24) | (0xffffff & c);
    }

    public static int opaqueColor(int r, int g, int b) {
        return argbColor(255, r, g, b);
    }

    public static int argbColor(int a, int r, int g, int b) {
        return (a << 24) | ((0xff & r) << 16) | ((0xff & g) << 8) | (0xff & b);
    }

}
