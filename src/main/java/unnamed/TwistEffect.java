/*
 * Twists the disc of radius min(width, height)/2 by rotating each pixel's five sub-pixel samples
 * about the center. The rotation grows with the cube of (1 - distance/maxRadius) and with the
 * signed square of the intensity setting. The sampled ARGB values are averaged per pixel, and
 * pixels beyond maxRadius+1 are copied unchanged. The result is a new ARGB_8888 bitmap, or null if
 * anything throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class TwistEffect extends Effect {
    
    public TwistEffect() {
        super();
        this.type = EffectType.Twist;
        this.intParams[0] = new AngleParam(20, -100, 100);
    }

    /**
     * Sets the intensity after the default constructor has installed the AngleParam.
     */
    public TwistEffect(int intensity) {
        this();
        intParams[0].setValue(intensity);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        Bitmap result = null;
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float centerX = bitmapWidth / 2.0f;
            float centerY = bitmapHeight / 2.0f;
            float maxRadius = Math.min(centerX, centerY);
            // Signed square: 20 gives 400 and -20 gives -400, keeping the direction while growing
            // quadratically.
            float intensity = intParams[0].getValue() * intParams[0].getValue() * Math.signum(intParams[0].getValue());
            int samples = 5;
            PointF[] points = new PointF[samples];
            for (int i = 0; i < samples; i++) {
                // Offsets are (0,0), (0.4,0.2), (0.8,0.4), (1.2,0.6) and (1.6,0.8). Each p.y is
                // below 1, so (int)p.y is 0 and the subtraction leaves x unchanged.
                PointF p = new PointF(i * 2 / (float) samples, i / (float)samples);
                p.x -= (int)p.y;
                points[i] = p;
            }
            int[] origPixels = new int[bitmapWidth * bitmapHeight];
            int[] resizedPixels = new int[bitmapWidth * bitmapHeight];
            bitmap.getPixels(origPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            for (int y = 0; y < bitmapHeight; y++) {
                float sampleY = y - centerY;
                for (int x = 0; x < bitmapWidth; x++) {
                    float sampleX = x - centerX;
                    int sampleIndex = y * bitmapWidth + x;
                    int origColor = origPixels[sampleIndex];
                    // Compares squared distances to avoid a square root; the +1 margin lets the
                    // boundary ring be processed.
                    if (sampleX * sampleX + sampleY * sampleY > (maxRadius + 1.0f) * (maxRadius + 1.0f)) {
                        resizedPixels[sampleIndex] = origColor;
                        continue;
                    }
                    int alpha = 0;
                    int red = 0;
                    int green = 0;
                    int blue = 0;
                    int nSamples = 0;
                    for (PointF s: points) {
                        float x2 = s.x + sampleX;
                        float y2 = s.y + sampleY;
                        double radius = MathUtils.length(x2, y2);
                        double angle = Math.atan2(y2, x2);
                        double factor = 1 - radius / maxRadius;
                        double pull = factor < 0.0 ? 0.0 : factor * factor * factor;
                        // The rotation in radians is intensity × pull / 100. With the default 20
                        // this is 4 × pull: up to 4 radians at the center and 0.5 at half the
                        // radius.
                        double newAngle = angle + intensity * pull / 100.0;
                        float newX = (float)(radius * Math.cos(newAngle));
                        float newY = (float)(radius * Math.sin(newAngle));
                        int bmpColor;
                        int pixelX = (int)(newX + centerX);
                        int pixelY = (int)(newY + centerY);
                        // Samples past the right or bottom edge are dropped and not counted in
                        // nSamples.
                        if (pixelX < bitmapWidth && pixelY < bitmapHeight) {
                            bmpColor = origPixels[pixelY * bitmapWidth + pixelX];
                        } else {
                            continue;
                        }
                        ++nSamples;
                        alpha += (bmpColor >> 24) & 0xff;
                        red += (bmpColor >> 16) & 0xff;
                        green += (bmpColor >> 8) & 0xff;
                        blue += bmpColor & 0xff;
                    }
                    // If every sample was dropped, the pixel keeps its original color.
                    if (nSamples == 0) {
                        resizedPixels[sampleIndex] = origColor;
                        continue;
                    }
                    // Integer division truncates each channel's average.
                    alpha /= nSamples;
                    red /= nSamples;
                    green /= nSamples;
                    blue /= nSamples;
                    alpha = alpha << 24 & 0xff000000;
                    red = red << 16 & 0xff0000;
                    green = green << 8 & 0xff00;
                    resizedPixels[sampleIndex] = alpha | red | green | blue;
                }
            }
            result = Bitmap.createBitmap(resizedPixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception ex) { }
        return result;
    }

    @Override
    public void randomizeAll(boolean mutate) {
        // Randomization is limited to -50..50 within the -100..100 setting range.
        randomizeParamInRange(0, -50, 50);
    }
}
