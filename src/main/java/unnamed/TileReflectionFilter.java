/*
 * Distorts an image into a grid of lens-like tiles. For each output pixel, the offset from the
 * center is rotated by the angle. Each rotated axis is then bent by a tangent that repeats every
 * Square Size pixels, and the point is rotated back. The result wraps into the image, and ten
 * nearby samples are averaged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class TileReflectionFilter extends Effect {

    public TileReflectionFilter() {
        type = EffectType.TileReflection;
        intParams[0] = new AngleParam(30, -45, 45);
        intParams[1] = new IntSetting("Square Size", "px", 40, 2, 200);
        intParams[2] = new IntSetting("Curvature", 8, -20, 20);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap src) {
        Bitmap newBitmap;
        int[] pixels, newPixels;
        int w, h, x, y, ix, iy, tix, tiy, p;
        float cv, dx, dy, ox, oy, sin, cos, fox, foy, sc, ox2, hw, hh;
        double sx, sy, fr;
        int a, r, g, b;
        PointF[] t;


        newBitmap = null;

        try {
            w = src.getWidth();
            h = src.getHeight();

            pixels = new int[w * h];
            newPixels = new int[w * h];

            src.getPixels(pixels, 0, w, 0, 0, w, h);

            hw = w / 2f;
            hh = h / 2f;
            sin = (float) Math.sin(intParams[0].getValue() * Math.PI / 180);
            cos = (float) Math.cos(intParams[0].getValue() * Math.PI / 180);
            p = intParams[1].getValue();
            // tan has period π, so scaling by π / p repeats the bend every p pixels, with zero
            // bend at each multiple of p.
            sc = (float) Math.PI / p;
            cv = (float) intParams[2].getValue();
            // Squared with its sign kept, so -8 gives -6.4 and 8 gives 6.4.
            cv = cv * Math.abs(cv) / 10f;

            // Ten rotated sub-pixel offsets used for supersampling.
            t = new PointF[10];
            t[0] = new PointF(0, 0);

            for (int n = 0; n < t.length; n += 1) {
                // For n = 4, sx = 1.2, so fr = 0.2 and sy = 0.4, and this pair is then rotated by
                // the angle.
                sx = n * 3 / 10.0;
                sy = n / 10.0;
                fr = sx - (int) sx;
                t[n] = new PointF((float) (cos * fr + sin * sy), (float) (sy * cos - fr * sin));
            }

            for (y = 0; y < h; y += 1) {
                dy = y - hh;

                for (x = 0; x < w; x += 1) {
                    dx = x - hw;
                    r = g = b = a = 0;

                    for (int n = 0; n < t.length; n += 1) {
                        ox2 = t[n].x + dx;
                        oy = dy - t[n].y;
                        ox = cos * ox2 + sin * oy;
                        oy = oy * cos + ox2 * -sin;
                        // cv sets the strength and direction of the bend; with cv = 0 the point is
                        // only rotated and rotated back, so the output copies the source apart
                        // from the sample offsets.
                        fox = (float) Math.tan(ox * sc) * cv + ox;
                        foy = oy + (float) Math.tan(oy * sc) * cv;
                        tiy = (int) (sin * fox + cos * foy + hh);
                        tix = (int) (fox * cos - foy * sin + hw);
                        // Java's % keeps the sign of the dividend, so a coordinate below -w is
                        // still negative here, and the second step brings it into 0..w-1; iy works
                        // the same way.
                        ix = (tix + w) % w;

                        if (ix < 0) {
                            ix = (ix + w) % w;
                        }

                        iy = (tiy + h) % h;

                        if (iy < 0) {
                            iy = (iy + h) % h;
                        }

                        p = pixels[(iy * w) + ix];
                        a += (p >> 24) & 0xff;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                    }

                    // Each channel, alpha included, becomes the mean of the ten samples.
                    r /= 10;
                    g /= 10;
                    b /= 10;
                    a /= 10;

                    newPixels[(y * w) + x] = (a << 24 & 0xff000000) | (r << 16 & 0xff0000) | (g << 8 & 0xff00) | b & 0xff;
                }
            }

            newBitmap = Bitmap.createBitmap(newPixels, w, h, Bitmap.Config.ARGB_8888);
            newPixels = null;
            pixels = null;

        } catch (Exception e) {

        }

        return newBitmap;
    }

}
