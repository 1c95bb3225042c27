/*
 * Builds a shattered copy of the image with a Voronoi-style split. A Random seeded from seed
 * places the shard centres and gives each a shift and a shade; then every output pixel finds its
 * two nearest centres and becomes crack colour near a border, background when its shifted source
 * falls off the image, or the shaded source pixel. The same seed and settings always give the same
 * picture.
 */
package unnamed;

import android.graphics.Color;

import java.util.Random;

/**
 * Breaks the image like a pane of glass: it is cut into random shards (the cells around random
 * points), each shard is shifted a little and lightened or darkened, and cracks are drawn where
 * shards meet.
 */
public class ShatterEffect extends Effect {

    public ShatterEffect() {
        super();
        type = EffectType.Shatter;
        intParams[0] = new IntSetting("Pieces", "", 30, 2, 200);
        // Largest shift of a shard in percent of the shorter image side.
        intParams[1] = new IntSetting("Spread", "%", 3, 0, 20);
        intParams[2] = new IntSetting("Crack width", "px", 2, 0, 20);
        params[0] = new ColorParam("Cracks", Color.BLACK);
        params[1] = new BackgroundColorParam(Color.BLACK);
    }

    @Override
    public int[] processPixels(int[] pixels, int w, int h) {
        // The draws for each shard come in a fixed order; changing that order or count changes
        // every pattern for existing seeds.
        Random r = new Random(seed);
        int n = intParams[0].getValue();
        // E.g. a 1000x800 image at 3% allows shifts of up to 24 pixels each way.
        float spread = Math.min(w, h) * intParams[1].getValue() / 100f;
        float crack = intParams[2].getValue();
        float[] px = new float[n];
        float[] py = new float[n];
        int[] dx = new int[n];
        int[] dy = new int[n];
        float[] shade = new float[n];
        for (int k = 0; k < n; k++) {
            px[k] = r.nextFloat() * w;
            py[k] = r.nextFloat() * h;
            // Shift in -spread..spread, rounded to whole pixels.
            dx[k] = Math.round((r.nextFloat() * 2 - 1) * spread);
            dy[k] = Math.round((r.nextFloat() * 2 - 1) * spread);
            // Shade 0.85 to 1.15: below 1 darkens, above 1 lightens.
            shade[k] = 0.85f + r.nextFloat() * 0.3f;
        }
        int crackColor = params[0].getColor();
        int background = params[1].getColor();
        int[] result = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Nearest and second nearest shard centre.
                int best = 0;
                float d1 = Float.MAX_VALUE;
                float d2 = Float.MAX_VALUE;
                // Checks every centre for every pixel, so the cost grows with w*h*n.
                for (int k = 0; k < n; k++) {
                    float ex = x - px[k];
                    float ey = y - py[k];
                    float d = ex * ex + ey * ey;
                    // A new nearest demotes the old nearest to second, so d2 stays correct.
                    if (d < d1) {
                        d2 = d1;
                        d1 = d;
                        best = k;
                    } else if (d < d2) {
                        d2 = d;
                    }
                }
                int i = y * w + x;
                // Half the difference of the two distances is about the distance to the border
                // between the two shards.
                if (n > 1 && (Math.sqrt(d2) - Math.sqrt(d1)) / 2 < crack / 2) {
                    // Example: crack width 2 marks pixels whose two distances differ by under 2,
                    // about one pixel each side of the border; width 0 never marks, and a single
                    // piece has no border.
                    result[i] = crackColor;
                    continue;
                }
                // Reading from x - dx makes the shard's content appear moved by +dx.
                int sx = x - dx[best];
                int sy = y - dy[best];
                // Source pixels off the image leave the background colour along the uncovered
                // edges.
                if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
                    result[i] = background;
                    continue;
                }
                int c = pixels[sy * w + sx];
                float f = shade[best];
                // Min caps lightening at 255; shade is never negative, so no lower clamp is
                // needed.
                int red = Math.min(255, (int) (((c >> 16) & 0xff) * f));
                int green = Math.min(255, (int) (((c >> 8) & 0xff) * f));
                int blue = Math.min(255, (int) ((c & 0xff) * f));
                // The source pixel's alpha is kept.
                result[i] = (c & 0xff000000) | (red << 16) | (green << 8) | blue;
            }
        }
        return result;
    }
}
