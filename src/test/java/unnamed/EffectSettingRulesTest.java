package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** Effect settings that act the way their labels say: Edge Preserving's threshold, Holga 1 Left's Random, Tile
 *  Reflection's curvature, Drop Shadow's strength; and settings at the ends of their ranges that still give a picture,
 *  the Frame at full opacity among them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectSettingRulesTest {
    static Bitmap gradient(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) b.setPixel(x, y, Color.rgb(255 * x / w, 255 * y / h, 128));
        return b;
    }

    /** Each channel averages only the taps within the threshold of the centre's, the centre among them. */
    @Test
    public void edgePreservingKeepsWhatDiffersFromItsNeighbours() {
        EdgePreservingBlurFilter blur = new EdgePreservingBlurFilter();
        blur.intParams[1].setValue(0);
        Bitmap photo = gradient(40, 30);
        assertTrue(blur.applyToBitmap(photo).sameAs(photo));

        // A one-pixel line that differs from its neighbours in red only, at the default threshold.
        blur.intParams[1].setValue(10);
        Bitmap lined = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        lined.eraseColor(Color.rgb(100, 120, 60));
        for (int y = 0; y < 30; y++) lined.setPixel(20, y, Color.rgb(230, 120, 60));
        assertEquals(Integer.toHexString(Color.rgb(230, 120, 60)), Integer.toHexString(blur.applyToBitmap(lined).getPixel(20, 15)));
    }

    @Test
    public void holga1LeftRandomShiftsToTheLeft() {
        Holga1LeftFilter holga = new Holga1LeftFilter(Effect.EffectType.Holga1Left);
        for (int i = 0; i < 20; i++) {
            holga.randomizeAll(false);
            int shift = holga.intParams[0].getValue();
            assertTrue("Shift " + shift, shift >= -15 && shift <= -5);
        }
    }

    @Test
    public void tileReflectionCurvatureKeepsItsSign() {
        TileReflectionFilter tiles = new TileReflectionFilter();
        Bitmap photo = gradient(40, 40);
        tiles.intParams[2].setValue(-8);
        Bitmap bent = tiles.applyToBitmap(photo);
        tiles.intParams[2].setValue(8);
        assertFalse(bent.sameAs(tiles.applyToBitmap(photo)));
    }

    /** A pixel of a red square's shadow (blur radius 1) at the given strength, transparent or on the white background. */
    static int shadow(int strength, boolean transparent) {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        DropShadowEffect effect = new DropShadowEffect();
        effect.intParams[2].setValue(1);
        effect.intParams[3].setValue(strength);
        effect.layerToggles[0].value = transparent;
        Bitmap out = effect.applyToBitmap(square);
        // Inside the shadow, clear of the square: the square sits at (1, 1) and its shadow at (13, 17).
        return out.getPixel(48, 50);
    }

    /** Opaque: a black shadow, darker with more strength. Transparent: the background colour, which never wraps. */
    @Test
    public void dropShadowStrength() {
        assertTrue(Integer.toHexString(shadow(90, false)), Color.red(shadow(90, false)) < Color.red(shadow(10, false)));
        for (int strength : new int[]{50, 51, 100}) {
            assertEquals("Strength " + strength, Integer.toHexString(Color.WHITE), Integer.toHexString(shadow(strength, true)));
        }
    }

    /** Sand in black, Mondriaan Mosaic with one cell, Curls with more blocks than pixels a block, Shape cutout with a
     *  shape index past its category's end, and Ripple about the middle of the picture. */
    @Test
    public void settingsAtTheEndsOfTheirRangesStillGiveTheirPicture() {
        Bitmap photo = gradient(100, 60);
        SandEffect sand = new SandEffect(Effect.EffectType.Sand);
        sand.params[0].setColor(Color.BLACK);
        assertNotNull(sand.applyToBitmap(photo));
        MondriaanMosaicEffect mosaic = new MondriaanMosaicEffect(photo);
        mosaic.intParams[0].setValue(60);
        assertNotNull(mosaic.applyToBitmap(photo));

        // 30 blocks over 100 px: the blocks reach the right edge.
        CurlsEffect curls = new CurlsEffect();
        curls.intParams[0].setValue(30);
        assertEquals(255, Color.alpha(curls.applyToBitmap(photo).getPixel(99, 30)));

        // The Hearts category has one shape, so shape 5 cuts out that one and leaves the corners transparent.
        ShapeCutoutTool cutout = new ShapeCutoutTool();
        cutout.intParams[0].setValue(5);
        assertEquals(0, Color.alpha(cutout.applyToBitmap(photo).getPixel(0, 0)));

        // Red left half, blue right half: the ripple moves pixels about the middle, so no red comes into the right half.
        Bitmap halves = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 150; y++) for (int x = 0; x < 200; x++) halves.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
        Bitmap rippled = new RippleEffect().applyToBitmap(halves);
        for (int x = 102; x < 200; x++) assertEquals("x " + x, 0, Color.red(rippled.getPixel(x, 75)));
    }

    /** A red photo framed at full opacity on an inverted white background: padded by 10% a side, red in the middle.
     *  The frame runs on its own thread, so a frame that never returns fails the test instead of stopping the run. */
    @Test
    public void frameAtFullOpacityFramesThePhoto() throws InterruptedException {
        Bitmap red = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        FrameEffect frame = new FrameEffect();
        frame.intParams[2].setValue(100);
        Bitmap[] result = new Bitmap[1];
        Thread framing = new Thread(() -> result[0] = frame.applyWithBackground(red, new InvertFilter()));
        framing.setDaemon(true);
        framing.start();
        framing.join(20000);
        Bitmap framed = result[0];
        assertNotNull("The frame returned", framed);
        assertEquals(120, framed.getWidth());
        assertEquals(100, framed.getHeight());
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(framed.getPixel(60, 50)));
    }
}
