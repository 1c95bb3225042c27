/*
 * Applies a polar inversion that blends each pixel's offset from the center between no change and
 * a mirror through the circle of radius min(width, height)/2. Each output pixel averages ten
 * sub-pixel samples. Each sample scales its offset, wraps the target position into the image like
 * a tile, and bilinearly interpolates RGB from up to four neighbors. Alpha is copied from the
 * source pixel, and any exception makes the method return null.
 */
package unnamed;

import android.graphics.PointF;

public class PolarInversionEffect extends Effect {

    public PolarInversionEffect() {
        this.type = EffectType.PolarInversion;
        this.intParams[0] = new IntSetting("Amount", "", 100, -200, 200);

    }

    @Override
    public int[] processPixels(int[] origPixels, int width, int height) {
        int[] resizedPixels = null;
        try {
            resizedPixels = new int[width * height];
            float centerX = width / 2.0f;
            float centerY = height / 2.0f;
            float radius = Math.min(centerX, centerY);
            float radius2 = radius * radius;
            // Amount divided by 100: 0 gives a scale of 1 (no change), 1 gives a pure inversion,
            // and the setting range -200..200 maps to -2..2, which extrapolates beyond those
            // cases.
            float factor = intParams[0].getValue() / 100f;
            int numPoints = 10;
            PointF[] points = new PointF[numPoints];
            // Sample offsets: x is the fractional part of 3i/10 and y is i/10, spreading the
            // points over the unit square; for example, i=4 gives (0.2, 0.4) and i=7 gives (0.1,
            // 0.7).
            for (int i = 0; i < numPoints; i++) {
                double px = 3 * i / (double)numPoints;
                PointF p = new PointF((float)(px - (int)px), i / (float)numPoints);
                points[i] = p;
            }
            for (int y = 0; y < height; y++) {
                float yf = y - centerY;
                for (int x = 0; x < width; x++) {
                    float xf = x - centerX;
                    float red = 0f;
                    float green = 0f;
                    float blue = 0f;
                    for (int i = 0; i < points.length; i++) {
                        float xf2 = xf + points[i].x;
                        float yf2 = yf - points[i].y;
                        float r2 = xf2 * xf2 + yf2 * yf2;
                        // Linear mix scale = (1-f) + f*radius²/r². At r = radius the scale is 1
                        // for any f, so the circle itself stays fixed. With f = 1, a point at half
                        // the radius is scaled by 4 and lands at twice the radius.
                        float scaleFactor = (1.0f - factor) * 1.0f + factor * (radius2 / r2);
                        float x2 = xf2 * scaleFactor + centerX;
                        float y2 = yf2 * scaleFactor + centerY;
                        // Casting to int truncates toward zero, and Java's % keeps the dividend's
                        // sign, so negative results are shifted by width. For example, -3.5
                        // becomes -3 and then 97 when width is 100.
                        int x2i = ((int)x2) % width;
                        if (x2i < 0) {
                            x2i += width;
                        }
                        int y2i = ((int)y2) % height;
                        if (y2i < 0) {
                            y2i += height;
                        }

                        // The fractional parts dx and dy of the scaled offsets serve as the
                        // bilinear weights.
                        x2 = xf2 * scaleFactor;
                        y2 = yf2 * scaleFactor;
                        float dx = x2 - (float)Math.floor(x2);
                        float dy = y2 - (float)Math.floor(y2);
                        float totalWeight = 0.0f, weight;
                        float sampleRed = 0.0f, sampleGreen = 0.0f, sampleBlue = 0.0f;
                        weight = (1.0f - dx) * (1.0f - dy);
                        sampleRed += weight * ((origPixels[y2i * width + x2i] >> 16) & 0xff);
                        sampleGreen += weight * ((origPixels[y2i * width + x2i] >> 8) & 0xff);
                        sampleBlue += weight * (origPixels[y2i * width + x2i] & 0xff);
                        totalWeight += weight;
                        // Right and lower neighbors are skipped on the last column and row instead
                        // of wrapping. Dividing by totalWeight renormalizes what remains; on the
                        // last column only the weights summing to 1-dx are used.
                        if (x2i < width - 1) {
                            weight = dx * (1.0f - dy);
                            sampleRed += weight * ((origPixels[y2i * width + x2i + 1] >> 16) & 0xff);
                            sampleGreen += weight * ((origPixels[y2i * width + x2i + 1] >> 8) & 0xff);
                            sampleBlue += weight * (origPixels[y2i * width + x2i + 1] & 0xff);
                            totalWeight += weight;
                        }
                        if (y2i < height - 1) {
                            weight = (1.0f - dx) * dy;
                            sampleRed += weight * ((origPixels[((y2i + 1) * width) + x2i] >> 16) & 0xff);
                            sampleGreen += weight * ((origPixels[((y2i + 1) * width) + x2i] >> 8) & 0xff);
                            sampleBlue += weight * (origPixels[((y2i + 1) * width) + x2i] & 0xff);
                            totalWeight += weight;
                        }
                        if (x2i < width - 1 && y2i < height - 1) {
                            weight = dx * dy;
                            sampleRed += weight * ((origPixels[((y2i + 1) * width) + x2i + 1] >> 16) & 0xff);
                            sampleGreen += weight * ((origPixels[((y2i + 1) * width) + x2i + 1] >> 8) & 0xff);
                            sampleBlue += weight * (origPixels[((y2i + 1) * width) + x2i + 1] & 0xff);
                            totalWeight += weight;
                        }
                        red += sampleRed / totalWeight;
                        green += sampleGreen / totalWeight;
                        blue += sampleBlue / totalWeight;
                    }
                    // Averages the ten samples; the int casts below truncate each channel.
                    red = red / points.length;
                    green = green / points.length;
                    blue = blue / points.length;
                    int red2 = (int)red;
                    int green2 = (int)green;
                    int blue2 = (int)blue;
                    int alpha = (origPixels[y * width + x] >> 24) & 0xff;
                    resizedPixels[y * width + x] = (alpha << 24) & 0xff000000 | (red2 << 16) & 0xff0000 | (green2 << 8) & 0xff00 | blue2 & 0xff;
                }
            }
        } catch (Exception e) {
            resizedPixels = null;
        }
        return resizedPixels;
    }

}
