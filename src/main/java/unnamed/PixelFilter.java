/*
 * Runs a filter on a copy of a bitmap's pixels: applyToBitmap reads them into one int array,
 * filterPixels changes it in place, and the array becomes a new ARGB_8888 bitmap. The static
 * helpers convert between packed ARGB ints and channels on a 0..1 scale, so subclasses compute in
 * floats and round once on the way back.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Base of the strip's CPU filters: reads the ARGB pixels, lets the subclass change them, and
 * returns them as a new mutable bitmap. Most subclasses only map one pixel with filterPixel.
 */
public abstract class PixelFilter implements ImageFilter {

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // One int per pixel, row by row with stride w, so pixel (x, y) is at y*w + x; the whole
        // image is held at once.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        filterPixels(pixels, w, h);
        // The source bitmap is only read, never changed.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    protected void filterPixels(int[] pixels, int w, int h) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = filterPixel(pixels[i]);
        }
    }

    protected int filterPixel(int argb) {
        // The default leaves pixels unchanged, so a subclass overrides either this or
        // filterPixels.
        return argb;
    }

    /** Colour from channels on the 0..1 scale, clamped; alpha taken from argb. */
    protected static int rgb(int argb, float r, float g, float b) {
        // Alpha keeps its original byte; only the colour bits are rebuilt.
        return (argb & 0xff000000) | (channel(r) << 16) | (channel(g) << 8) | channel(b);
    }

    protected static int channel(float v) {
        // Rounds to the nearest step: 0.5 gives 128, and values outside 0..1 clamp to 0 or 255.
        return v <= 0f ? 0 : v >= 1f ? 255 : (int) (v * 255f + 0.5f);
    }

    protected static float red(int argb) {
        return ((argb >> 16) & 0xff) / 255f;
    }

    protected static float green(int argb) {
        return ((argb >> 8) & 0xff) / 255f;
    }

    protected static float blue(int argb) {
        return (argb & 0xff) / 255f;
    }

    protected static float alpha(int argb) {
        // The unsigned shift keeps alpha 255 positive instead of sign-extending it.
        return (argb >>> 24) / 255f;
    }

    protected static float luminance(float r, float g, float b) {
        // The weights sum to 1, so white gives 1 and inputs in 0..1 give a result in 0..1.
        return 0.2125f * r + 0.7154f * g + 0.0721f * b;
    }

    /** The pixel at (x, y), with coordinates outside the image moved to its nearest edge. */
    protected static int pixelAt(int[] pixels, int w, int h, int x, int y) {
        // Clamping lets 3x3 neighbourhood filters read one pixel past the border without their own
        // bounds checks.
        x = x < 0 ? 0 : x >= w ? w - 1 : x;
        y = y < 0 ? 0 : y >= h ? h - 1 : y;
        return pixels[y * w + x];
    }
}
