/*
 * Applies each drawing tool to a fresh editor and compares the finished image, from done(), with a
 * plain one taken without any tool. Strokes run across the middle row from 0.2 to 0.8 of the
 * width. The centre pixel therefore shows the tool's effect, and the pixel at (3, 3) shows what
 * happens away from the stroke.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Spinner;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.*;

/** Drawing tools on the editor as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    @Test
    public void toolsChangeTheImageWhereDrawnOrAsTheyAreSet() throws Exception {
        Bitmap plain = done(editor());
        int cx = plain.getWidth() / 2, cy = plain.getHeight() / 2;

        // Effect brush: Invert picked from its effect list, then painted across the middle.
        MainActivity editor = editor(R.id.ButtonTools, R.id.ButtonEffectBrush, R.id.ButtonSettings);
        answerParameters(editor, ToolsTest::pickInvert);
        drag(0.2f, 0.5f, 0.8f, 0.5f);
        Bitmap out = done(editor);
        // Inverting flips every bit, alpha included, so the alpha is forced back to opaque:
        // 0xff102030 becomes 0x00efdfcf, then 0xffefdfcf.
        assertEquals(~plain.getPixel(cx, cy) | 0xff000000, out.getPixel(cx, cy));
        assertEquals(plain.getPixel(3, 3), out.getPixel(3, 3));

        // Colour accent: grey everywhere but where the brush brings the colour back.
        editor = editor(R.id.ButtonColors, R.id.ButtonColorAccent);
        drag(0.2f, 0.5f, 0.8f, 0.5f);
        out = done(editor);
        assertEquals(plain.getPixel(cx, cy), out.getPixel(cx, cy));
        int corner = out.getPixel(3, 3);
        // Outside the stroke the corner must be grey, with equal red, green and blue, and must
        // differ from the original.
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner) && plain.getPixel(3, 3) != corner);

        // Magic pen, pencil and line draw along the stroke and leave the rest.
        for (int tool : new int[]{R.id.filterMagicPen, R.id.filterPencil, R.id.filterLine}) {
            editor = editor(R.id.ButtonTools, tool);
            drag(0.2f, 0.5f, 0.8f, 0.5f);
            out = done(editor);
            // A one-row strip at the middle must differ in more than 10 pixels, while the corner
            // stays untouched.
            assertTrue(changes(Bitmap.createBitmap(plain, 0, cy, plain.getWidth(), 1), Bitmap.createBitmap(out, 0, cy, plain.getWidth(), 1))[0] > 10);
            assertEquals(plain.getPixel(3, 3), out.getPixel(3, 3));
        }

        // The gradients lay their colours over the whole image.
        for (int tool : new int[]{R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient}) {
            out = done(editor(R.id.ButtonTools, R.id.ButtonGradient, tool));
            assertNotEquals(plain.getPixel(cx, cy), out.getPixel(cx, cy));
            assertNotEquals(plain.getPixel(3, 3), out.getPixel(3, 3));
        }

        // Circle and shape cutout keep the middle and cut the corners; round corner (its parameters come back
        // at once) does when applied, with a random radius.
        for (int tool : new int[]{R.id.filterCircle, R.id.filterShapeCutout, R.id.filterRoundCorner}) {
            editor = editor(R.id.ButtonTools, tool);
            if (tool == R.id.filterRoundCorner) {
                // The answer lambda fails the test if it runs, since round corner shows no
                // controls; Random then applies it.
                answerParameters(editor, p -> fail("the round corner asks nothing"));
                click(editor, R.id.ButtonRandom2);
            }
            out = done(editor);
            assertEquals(plain.getPixel(cx, cy), out.getPixel(cx, cy));
            // The 3 × 3 top-left block must change while the centre stays.
            assertTrue(changes(Bitmap.createBitmap(plain, 0, 0, 3, 3), Bitmap.createBitmap(out, 0, 0, 3, 3))[0] > 0);
        }
    }

    @Test
    public void effectBrushWithInverseKeepsAPhotoShownAtItsOwnSizeWhenItsSettingsAreSetAgain() throws Exception {
        // The 320 px wide canvas shows a 320x240 photo at its own size.
        Bitmap photo = photo(320, 240);
        MainActivity editor = editor(photo, R.id.ButtonTools, R.id.ButtonEffectBrush, R.id.ButtonSettings);
        answerParameters(editor, p -> {
            pickInvert(p);
            clickText(p, "Inverse");
        });
        draw(editor);
        Bitmap inverted = frame();
        assertEquals(~photo.getPixel(160, 120) | 0xff000000, inverted.getPixel(inverted.getWidth() / 2, inverted.getHeight() / 2));
        // Reopening the settings and drawing again must not recycle the editor's bitmap and must
        // leave the frame exactly as it was.
        click(editor, R.id.ButtonSettings);
        answerParameters(editor, p -> { });
        draw(editor);
        assertFalse(MainActivity.currentBitmap.isRecycled());
        assertEquals(0, changes(inverted, frame())[0]);
    }

    /** Picks Invert in the Effect brush's effect list. */
    private static void pickInvert(insta_ParametersActivity p) {
        Spinner list = (Spinner) p.findViewById(R.id.spinner2);
        // Scans every entry and selects each one equal to Invert; with no such entry the selection
        // is left unchanged.
        for (int i = 0; i < list.getCount(); i++) if ("Invert".equals(list.getItemAtPosition(i))) list.setSelection(i);
    }
}
