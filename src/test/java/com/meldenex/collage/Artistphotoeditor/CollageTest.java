/*
 * Robolectric tests that drive the Collage panel through EditorDriver. A shared helper opens the
 * editor on a 120 by 80 test photo and applies a two-row layout. The tests then touch, drag and
 * tap the tools view and check colours in frames drawn from it. Pixel positions are tools-view
 * pixels: (160, 80) lies in the upper cell, and y 240 to 265 lies in the lower one. State passes
 * between steps through MainActivity's static fields.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A collage made from the Collage panel, from layout to Done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * GREEN is the test photo's square colour, so a green pixel marks a cell photo that has not
     * moved; YELLOW fills the picture inserted with Open.
     */
    static final int GREEN = 0xff20c040, YELLOW = 0xffffff00;

    /** Opens the editor on the test photo and makes a collage of the second layout of "2 photos" (two rows). */
    static MainActivity twoRowCollage() throws Exception {
        MainActivity editor = openEditorWithPhoto(photo(120, 80)).get();
        click(editor, R.id.ButtonCollage);
        click(editor, R.id.filterCollage);
        // The parameters screen: the second layout of "2 photos" (two rows), then OK.
        Intent params = nextStarted(editor);
        insta_ParametersActivity screen = parameters(params);
        View picker = screen.findViewById(R.id.PathListView1);
        // x is one and a half picker heights from the left and y is five pixels down; a
        // 100-pixel-high picker gives (150, 5).
        tap(picker, picker.getHeight() * 1.5f, 5);
        clickText(screen, screen.getString(R.string.ok));
        // OK must finish the parameters screen before its result is handed back.
        assertTrue(screen.isFinishing());
        draw(editor);
        // handBack settles the main looper, so the collage is built by the time this returns.
        handBack(editor, params, screen);
        return editor;
    }

    @Test
    public void collageFromLayoutToDone() throws Exception {
        MainActivity editor = twoRowCollage();
        // The editor's screen, drawn before the OK, now shows the collage in the tools view, one cell over the other
        // in the two-row layout.
        int[] at = new int[2];
        // Window coordinates are needed because draw(editor) renders the whole decor view, not
        // only the tools view.
        MainActivity.toolsView.getLocationInWindow(at);
        Bitmap shown = draw(editor);
        assertEquals(GREEN, shown.getPixel(at[0] + 160, at[1] + 80));
        assertEquals(GREEN, shown.getPixel(at[0] + 160, at[1] + 265));

        // Open puts a yellow photo into the first (selected) cell.
        click(editor, R.id.filterCollageOpen);
        pick(editor, nextStarted(editor), solid(YELLOW, 40, 40));
        assertEquals(YELLOW, frame().getPixel(160, 80));

        // Touching the lower cell selects it; dragging up moves its photo inside it.
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        // drag takes fractions of the view size, so the pixel points are divided by its width and
        // height; this drag moves the finger 30 pixels up.
        drag(160 / w, 240 / h, 160 / w, 210 / h);
        assertTrue(frame().getPixel(160, 265) != GREEN);
        assertEquals(GREEN, frame().getPixel(160, 190));

        // Delete, then a touch on the upper cell swaps it with the selected lower one.
        click(editor, R.id.filterCollageDelete);
        tap(MainActivity.toolsView, 160, 80);
        assertEquals(GREEN, frame().getPixel(160, 80));
        assertEquals(YELLOW, frame().getPixel(160, 240));

        // The swap left yellow in the lower cell; the vertical flip brings it back to the top.
        click(editor, R.id.filterCollageFlipVertical);
        assertEquals(YELLOW, frame().getPixel(160, 80));

        // A collage effect, from the collage-effect panel, turns every cell grey.
        click(editor, R.id.ButtonCollageEffect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filterCollageGrayscale).getVisibility());
        click(editor, R.id.filterCollageGrayscale);
        int top = frame().getPixel(160, 80);
        int bottom = frame().getPixel(160, 240);
        // Grey makes the channels equal: the upper cell's red must equal its blue and the lower
        // cell's red its green, while the two cells still differ.
        assertTrue(Color.red(top) == Color.blue(top) && Color.red(bottom) == Color.green(bottom) && top != bottom);

        // Done flattens the collage into the image, without the selected cell's outline.
        click(editor, R.id.ButtonDone);
        // Done's work is queued on the main looper, so settle runs it before the image is read.
        settle();
        Bitmap image = MainActivity.currentBitmap;
        assertEquals(0, pixels(image, HANDLE));
        // The third argument is a delta: the flattened image may differ from square by up to 4
        // pixels.
        assertEquals(image.getWidth(), image.getHeight(), 4);
        // Quarter and three-quarter heights sample the middles of the upper and lower rows, which
        // must keep the greys read from the screen.
        assertEquals(top, image.getPixel(image.getWidth() / 2, image.getHeight() / 4));
        assertEquals(bottom, image.getPixel(image.getWidth() / 2, image.getHeight() * 3 / 4));
    }

    /** A photo dragged up inside the lower cell stays there when a collage effect turns the cells grey. */
    @Test
    public void aCollageEffectKeepsADraggedPhotoInItsPlace() throws Exception {
        MainActivity editor = twoRowCollage();
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        drag(160 / w, 240 / h, 160 / w, 210 / h);
        click(editor, R.id.ButtonCollageEffect);
        click(editor, R.id.filterCollageGrayscale);
        // The assertions read this frame, which is taken right after the effect.
        Bitmap shown = frame();
        draw(editor);
        int grey = shown.getPixel(160, 80);
        assertTrue(Color.red(grey) == Color.green(grey) && grey != GREEN);
        // y 190 is where the dragged photo's grey is expected, while y 265 below it must differ.
        assertEquals(grey, shown.getPixel(160, 190));
        assertTrue(shown.getPixel(160, 265) != grey);
    }
}
