/*
 * Holds five colors in their given order, plus a copy sorted by ascending
 * GrayscaleFilter.luminance.
 */
package unnamed;

public class ColorPalette {

    public int[] colors = null;
    public int[] sortedColors = null;

    // Keeps the 5 colors as given and a copy sorted by luminance
    public ColorPalette (int color0, int color1, int color2, int color3, int color4) {
        colors = new int[]{ color0, color1, color2, color3, color4};
        sortedColors = new int[] {  color0, color1, color2, color3, color4};
        // Selection-style sort: each slot i swaps in any later color darker than it, and iLum is
        // refreshed after each swap so later comparisons use the new occupant.
        for (int i = 0; i < 4; i++) {
            int iLum = GrayscaleFilter.luminance(sortedColors[i]);
            for (int j = i + 1; j < 5; j++) {
                if (GrayscaleFilter.luminance(sortedColors[j]) < iLum) {
                    int temp = sortedColors[i];
                    sortedColors[i] = sortedColors[j];
                    sortedColors[j] = temp;
                    iLum = GrayscaleFilter.luminance(sortedColors[i]);
                }
            }
        }
    }
}
