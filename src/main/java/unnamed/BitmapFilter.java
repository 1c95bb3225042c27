/*
 * Blends the filtered pixel array with a background bitmap scaled to the same size. filterPixels
 * pairs pixels by index, the int blend splits them into channels, and the float blend gives each
 * channel's result. over then mixes that result into the base by the background's alpha.
 * Subclasses override the float blend for separable modes. Non-separable modes can override the
 * int blend and use the lum and sat helpers.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A filter of two images: each pixel of the filtered image (the base) is blended with the pixel of
 * the background bitmap at the same place, the background being stretched to the image's size.
 * The blend mode's colour is laid over the base by the background's alpha; the base's alpha stays.
 * A separable mode only gives blend(float, float) for one channel.
 */
public abstract class BitmapFilter extends PixelFilter {
    protected Bitmap background;

    public void setBackground(Bitmap bitmap) {
        background = bitmap;
    }

    protected int[] backgroundPixels(int w, int h) {
        // createScaledBitmap can return the background itself when the size already matches, so
        // the check below keeps it from being recycled.
        Bitmap scaled = Bitmap.createScaledBitmap(background, w, h, true);
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        if (scaled != background) {
            scaled.recycle();
        }
        return pixels;
    }

    @Override
    protected void filterPixels(int[] pixels, int w, int h) {
        int[] top = backgroundPixels(w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Both arrays are w x h in the same row order, so index i is the same spot in each.
            pixels[i] = blend(pixels[i], top[i]);
        }
    }

    protected int blend(int base, int top) {
        // The channels are blended one at a time, and the result is mixed in by the background's
        // alpha.
        return over(base, alpha(top), blend(red(base), red(top)), blend(green(base), green(top)),
                blend(blue(base), blue(top)));
    }

    /** One channel of the mode: b of the base, s of the background, both 0..1. */
    protected float blend(float b, float s) {
        // The default returns the background's channel, a plain overlay: where the background is
        // opaque its colour replaces the base.
        return s;
    }

    /** The base with the colour (r, g, b) laid over it at opacity a. */
    protected static int over(int base, float a, float r, float g, float b) {
        float br = red(base);
        float bg = green(base);
        float bb = blue(base);
        // Each channel moves from the base towards the blend by a; for example, base 0.2, blend
        // 0.8 and a = 0.5 give 0.5.
        return rgb(base, br + (r - br) * a, bg + (g - bg) * a, bb + (b - bb) * a);
    }

    protected static int over(int base, float a, float[] c) {
        return over(base, a, c[0], c[1], c[2]);
    }

    // Helpers of the non-separable modes (hue, saturation, color, luminosity).

    protected static float[] rgbOf(int argb) {
        return new float[]{red(argb), green(argb), blue(argb)};
    }

    protected static float lum(float[] c) {
        // Weighted luminance; pure white comes out as 1.
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }

    protected static float sat(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    /** The colour moved to luminance l, then pulled back into 0..1 towards its grey. */
    protected static float[] setLum(float[] c, float l) {
        float d = l - lum(c);
        float[] r = {c[0] + d, c[1] + d, c[2] + d};
        float min = Math.min(r[0], Math.min(r[1], r[2]));
        float max = Math.max(r[0], Math.max(r[1], r[2]));
        for (int i = 0; i < 3; i++) {
            if (min < 0f) {
                // min and max are fixed before the loop, so each channel is scaled towards l by
                // the same factor. For example, l = 0.1 and r = {-0.1, 0.1, 0.3} give {0, 0.1,
                // 0.2}.
                r[i] = l + (r[i] - l) * l / (l - min);
            }
            if (max > 1f) {
                r[i] = l + (r[i] - l) * (1f - l) / (max - l);
            }
        }
        return r;
    }

    /** The colour with saturation s: its smallest channel becomes 0 and its largest s. */
    protected static float[] setSat(float[] c, float s) {
        float min = Math.min(c[0], Math.min(c[1], c[2]));
        float range = sat(c);
        float[] r = new float[3];
        for (int i = 0; i < 3; i++) {
            // The channel order is kept while the range is rescaled. For example, {0.2, 0.5, 0.8}
            // with s = 0.3 becomes {0, 0.15, 0.3}, and a grey becomes black.
            r[i] = range > 0f ? (c[i] - min) * s / range : 0f;
        }
        return r;
    }
}
