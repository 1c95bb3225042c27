/*
 * Feeds one row of chosen pixels through an effect and compares the whole row, then checks Drop
 * Shadow's output size and the settings that change it. The threshold test flips toggles on one
 * filter in sequence, so each step depends on the toggles the step before left set.
 */
package unnamed;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** Pixel rules of effect families. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFamilyTest {
    /**
     * The row is pixels.length wide and 1 high, and it is read back at that width, so the effect
     * must return a bitmap at least that large or getPixels throws.
     */
    static int[] apply(Effect effect, int... pixels) {
        Bitmap in = Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888);
        Bitmap out = effect.applyToBitmap(in);
        int[] result = new int[pixels.length];
        out.getPixels(result, 0, pixels.length, 0, 0, pixels.length, 1);
        return result;
    }

    /** Threshold (two colours): luminance below the threshold takes the foreground colour, above it the background
     *  colour, with a 10-level blend just above; swap and transparent modes. */
    @Test
    public void thresholdSplitsByLuminance() {
        // Blue has luminance 18, green 182, grey 133 lies 5 above the threshold of 128.
        int[] pixels = {0xff0000ff, 0xff00ff00, 0xff858585};
        ThresholdFilter threshold = new ThresholdFilter(128);
        threshold.params[0].setColor(0xff000000);
        threshold.params[1].setColor(0xffffffff);
        // Grey 133 is 5 levels into the 10-level blend, halfway from foreground to background,
        // hence 0x7f.
        assertArrayEquals(new int[]{0xff000000, 0xffffffff, 0xff7f7f7f}, apply(threshold, pixels));

        threshold.layerToggles[0].value = true;
        // Swapped, blue and green trade colours, while the halfway grey stays 0x7f.
        assertArrayEquals(new int[]{0xffffffff, 0xff000000, 0xff7f7f7f}, apply(threshold, pixels));

        // Swap is turned back off first, or this step would also be swapped.
        threshold.layerToggles[0].value = false;
        threshold.layerToggles[1].value = true;
        // The background becomes fully transparent (0), and the halfway grey becomes black at
        // alpha 0x80.
        assertArrayEquals(new int[]{0xff000000, 0, 0x80000000}, apply(threshold, pixels));
    }

    /** Drop shadow: the canvas grows by the blur radius on each side plus the offset, unless Keep canvas size. */
    @Test
    public void dropShadowGrowsTheCanvasUnlessKept() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xffff0000);
        DropShadowEffect shadow = new DropShadowEffect();
        Bitmap out = shadow.applyToBitmap(photo);
        // The width is 40 + 2 × 30 + 12 = 112 and the height 30 + 60 + 16 = 106, for a default
        // blur radius of 30 and an offset of 12 across and 16 down.
        assertEquals(40 + 2 * 30 + 12, out.getWidth());
        assertEquals(30 + 2 * 30 + 16, out.getHeight());
        // The centre still shows the red photo, so the shadow lies beneath it.
        assertEquals(0xffff0000, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        assertNotEquals(0xffffffff, out.getPixel(out.getWidth() / 2 + 25, out.getHeight() / 2 + 20));
        shadow.layerToggles[1].value = true;
        assertEquals(40, shadow.applyToBitmap(photo).getWidth());
    }
}
