/*
 * Draws speech bubbles and preset shapes straight onto bitmaps, without an editor, and measures
 * their pixels. Bubble tails are compared by counting filled pixels below the body. The shadow
 * test measures how far a shape's drawing reaches past its path's right edge at two view scales.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** Speech bubble tails and font, and the shadow of shapes at a view scale. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleAndShadowTest {
    /** A new 400 x 240 bubble with the given tail type, its path filled at (300, 250) on a clear 600 x 600 picture. */
    private static Bitmap bubble(int tail) {
        SpeechBubble bubble = new SpeechBubble(null, Effect.EffectType.SpeechBubble, null);
        bubble.pairParams[0].setValue(tail);
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // A default Paint fills the path, so every covered pixel becomes non-zero on the clear
        // picture.
        new Canvas(picture).drawPath(bubble.createShapePath(300, 250, 1, false), new Paint());
        return picture;
    }

    /** Counts the pixels from row top down that the first picture fills, and the second too if given. */
    private static int filled(Bitmap picture, Bitmap also, int top) {
        int count = 0;
        // Counts a pixel only when it is non-transparent in picture and, when also is given, in
        // also; also must be at least as large as picture.
        for (int y = top; y < picture.getHeight(); y++)
            for (int x = 0; x < picture.getWidth(); x++)
                if (picture.getPixel(x, y) != 0 && (also == null || also.getPixel(x, y) != 0)) count++;
        return count;
    }

    /** Curved1 draws a tail below the body (which ends at row 370) and fills about as much as Curved2, whose
     *  tail bends the other way, so the two tails share few pixels. */
    @Test
    public void curved1TailBendsTheOtherWayFromCurved2() {
        Bitmap curved1 = bubble(1), curved2 = bubble(2);
        // Row 375 starts below the body, so these counts hold only the tails.
        int tail1 = filled(curved1, null, 375), tail2 = filled(curved2, null, 375);
        assertTrue("Curved1 tail pixels: " + tail1, tail1 > 500);
        // The totals must match within a twentieth of Curved2's.
        assertEquals(filled(curved2, null, 0), filled(curved1, null, 0), filled(curved2, null, 0) / 20);
        // The overlap must be under half of the smaller tail.
        assertTrue("shared tail pixels", filled(curved1, curved2, 375) < Math.min(tail1, tail2) / 2);
    }

    /** A new bubble's text starts in the Comic font. */
    @Test
    public void newBubbleTextIsComic() {
        int comic = -1;
        // Takes the index of Comic in the font list; if several entries match, the last one wins.
        for (int i = 0; i < AppFlags.getFonts().size(); i++)
            if (AppFlags.getFonts().get(i).name.equals("Comic")) comic = i;
        assertEquals(comic, new SpeechBubble(null, Effect.EffectType.SpeechBubble, null).controller.pairParams[0].getValue());
    }

    /** How far right of a new shape's edge, on its middle row, the shape's drawing reaches at the view scale. */
    private static int reach(float scale) {
        PresetShape shape = new PresetShape(Effect.EffectType.ShapeShadow, null);
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        shape.drawShape(new Canvas(picture), 200, 200, scale);
        RectF bounds = new RectF();
        shape.createShapePath(200, 200, scale, false).computeBounds(bounds, true);
        // Scans row 200 from the right edge to the first drawn pixel; on an empty row x would fall
        // to -1 and getPixel would throw.
        int x = picture.getWidth() - 1;
        while (picture.getPixel(x, 200) == 0) x--;
        // The drawn reach minus the path's right edge is what the shadow and blur add.
        return x - Math.round(bounds.right);
    }

    /** A shape's shadow drawn at a view scale of 0.5 reaches half as far as at scale 1, blur included. */
    @Test
    public void shapeShadowScalesWithTheView() {
        // At half scale the reach must be half, within 2 px: a reach of 20 at scale 1 allows 8 to
        // 12.
        assertEquals(reach(1) / 2F, reach(0.5F), 2);
    }
}
