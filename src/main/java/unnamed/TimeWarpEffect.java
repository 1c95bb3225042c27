/*
 * Resamples each pixel from the same ray through the integer center, at distance sqrt(d) × factor,
 * where d is the pixel's own distance from the center. Out-of-range coordinates collapse to 0 on
 * each axis independently.
 */
package unnamed;

import android.graphics.Point;

public class TimeWarpEffect extends Effect {

    public TimeWarpEffect() {
        super();
        this.type = EffectType.TimeWarp;
        this.intParams[0] = new IntSetting("Factor", "", 25, 0, 100);
    }

    @Override
    public int[] processPixels(int[] origPixels, int width, int height) {
        int[] resizedPixels = null;
        try {
            resizedPixels = new int[width * height];
            int factor = intParams[0].getValue();
            Point center = new Point();
            center.x = width / 2;
            center.y = height / 2;
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int dX = x - center.x;
                    int dY = y - center.y;
                    double angle = Math.atan2(dY, dX);
                    // For example, with factor 25, d=100 samples at 250 and d=4 samples at 50.
                    // Points closer than 625 px sample farther out, and points beyond 625 px
                    // sample closer in.
                    double length = Math.sqrt(MathUtils.length(dX, dY)) * factor;
                    float newX = (float) (center.x + Math.cos(angle) * length);
                    // An out-of-range axis is set to 0, so that sample comes from the left column
                    // or top row.
                    if (newX < 0 || newX >= width) {
                        newX = 0;
                    }
                    float newY = (float) (center.y + Math.sin(angle) * length);
                    if (newY < 0 || newY >= height) {
                        newY = 0;
                    }
                    resizedPixels[y * width + x]
                            = getInterpolatedPixel(origPixels, width, height, newX, newY, origPixels[y * width + x]);
                }
            }
        } catch (Exception ex) {
            resizedPixels = null;
        }
        return resizedPixels;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        // Randomization is limited to 10..50 within the 0..100 setting range.
        randomizeParamInRange(0, 10, 50);
    }
}
