/*
 * Recolours each pixel by reading two entries of a 512x512 lookup image and blending them.
 * backgroundPixels supplies the table, and tileStart turns a tile number into its top-left index,
 * to which the row and column offsets are added.
 */
package unnamed;

/**
 * Maps each colour through a lookup-table image: 512x512 pixels of 8x8 tiles of 64x64, where the
 * blue level picks the tile and red and green the column and row within it. Blue is interpolated
 * between the two nearest tiles.
 */
public class LookupAmatorkaFilter extends BitmapFilter {

    @Override
    protected void filterPixels(int[] pixels, int w, int h) {
        int[] table = backgroundPixels(512, 512);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Red and green are rounded from 0..255 to 0..63, e.g. red 128 gives (128*63+127)/255
            // = 32.
            int x = (((p >> 16) & 0xff) * 63 + 127) / 255;
            int y = (((p >> 8) & 0xff) * 63 + 127) / 255;
            // Blue keeps its fraction: blue 130 gives level 32.12, tile 32 and weight f 0.12
            // toward tile 33.
            float level = (p & 0xff) * 63f / 255f;
            int tile = (int) level;
            int c0 = table[tileStart(tile) + y * 512 + x];
            // Clamped to tile 63 so blue 255 (level 63, f 0) never reads past the last tile.
            int c1 = table[tileStart(Math.min(63, tile + 1)) + y * 512 + x];
            float f = level - tile;
            pixels[i] = rgb(p, red(c0) + (red(c1) - red(c0)) * f, green(c0) + (green(c1) - green(c0)) * f,
                    blue(c0) + (blue(c1) - blue(c0)) * f);
        }
    }

    private static int tileStart(int tile) {
        // Tiles run left to right, 8 per row: tile 9 starts at row 64, column 64, index 64*512 +
        // 64.
        return (tile / 8) * 64 * 512 + (tile % 8) * 64;
    }
}
