/*
 * Turns a bitmap inside out within the largest centered circle. Each pixel at distance r from the
 * center takes the color found at distance maxRadius minus r along the same ray, so the rim and
 * the center swap places. Pixels outside the circle become transparent, and the outermost
 * one-pixel ring fades toward the edge. The warped image is then drawn centered onto a square
 * whose side is min(width, height), filled with either transparency or the chosen background
 * color, so only the circle's bounding square is kept.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class InsideOutEffect extends Effect {

    public InsideOutEffect() {
        super();
        this.type = EffectType.InsideOut;
        this.layerToggles[0] = new TransparentSetting(true);
        this.params[0] = new BackgroundColorParam();
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap result = null;
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int[] origPixels = new int[bitmapWidth * bitmapHeight];
            int[] resizedPixels = new int[bitmapWidth * bitmapHeight];
            bitmap.getPixels(origPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            // The transparent toggle takes priority: when it is on, the background color param is
            // ignored.
            int color = layerToggles[0].value ? Color.TRANSPARENT : params[0].getColor();
            float centerX = bitmapWidth / 2.0f;
            float centerY = bitmapHeight / 2.0f;
            // Radius of the largest circle that fits around the center; for example, a 200x100
            // bitmap gives centers 100 and 50, so maxRadius is 50.
            float maxRadius = Math.min(centerX, centerY);
            for (int y = 0; y < bitmapHeight; y++) {
                float deltaY = y - centerY;
                for (int x = 0; x < bitmapWidth; x++) {
                    float deltaX = x - centerX;
                    float radius = MathUtils.length(deltaX, deltaY);
                    if (radius > maxRadius) {
                        resizedPixels[y * bitmapWidth + x] = Color.TRANSPARENT;
                    } else {
                        float angle = (float)Math.atan2(deltaY, deltaX);
                        // For example, with maxRadius 50, a pixel at radius 10 samples at radius
                        // 40 on the same ray, and the center pixel samples the rim.
                        float newX = (float)(centerX + (maxRadius - radius) * Math.cos(angle));
                        float newY = (float)(centerY + (maxRadius - radius) * Math.sin(angle));
                        resizedPixels[y * bitmapWidth + x] = getInterpolatedPixel(origPixels, bitmapWidth, bitmapHeight, newX, newY, origPixels[y * bitmapWidth + x]);
                        // Feathers the last ring by scaling alpha by maxRadius minus radius, a
                        // factor between 0 and 1; at radius 49.5 with maxRadius 50, alpha is
                        // halved.
                        if (radius >= maxRadius - 1.0f) {
                            int oldAlpha = (resizedPixels[y * bitmapWidth + x] >> 24) & 0xff;
                            oldAlpha = (int)(oldAlpha * (maxRadius - radius));
                            resizedPixels[y * bitmapWidth + x] &= 0x00ffffff;
                            resizedPixels[y * bitmapWidth + x] |= (oldAlpha << 24) & 0xff000000;
                        }
                    }
                }
            }
            Bitmap tempBitmap = Bitmap.createBitmap(resizedPixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // centerX and centerY are reused here as the side length of the square output, not as
            // centers.
            centerX = Math.min(bitmapWidth, bitmapHeight);
            centerY = Math.min(bitmapWidth, bitmapHeight);
            result = BitmapUtils.createFilledBitmap((int)centerX, (int)centerY, color, false);
            Canvas canvas = new Canvas(result);
            // Offsets are zero or negative. For 200x100 the side is 100, so the left offset is
            // (100-200)/2 = -50 and the top offset is 0, which keeps the central 100x100 square.
            canvas.drawBitmap(tempBitmap, (int)(centerX - bitmapWidth) / 2, (int)(centerY - bitmapHeight) / 2, null);
            tempBitmap.recycle();
        } catch (Exception ex) {
            // Any failure while building the image yields null instead of a partial bitmap.
            result = null;
        }
        return result;
    }
}
