/*
 * Opens the editor on a solid 0xff336699 photo, enters collage mode and selects the lower right
 * cell by touch. It then checks that the collage-effect strip shows 59 filters, that Invert
 * changes only the selected cell, and that a second tap stacks on the first and inverts the cell
 * back.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.assertEquals;

/** The collage-effect button's strip of 59 filters, applied to the selected cell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterStripTest {
    @Test
    public void tappedFiltersStackOnTheSelectedCell() throws Exception {
        MainActivity editor = openEditorWithPhoto(solid(0xff336699, 120, 80)).get();
        click(editor, R.id.ButtonCollage);
        Bitmap before = frame();
        // A touch selects the lower right cell (the layout, kept from earlier use, has two).
        tap(MainActivity.toolsView, 240, 240);
        click(editor, R.id.ButtonCollageEffect);
        settle();
        View strip = editor.findViewById(R.id.horizontalListView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip's first child is the row holding one view per filter.
        ViewGroup row = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        assertEquals(59, row.getChildCount());
        // Invert, on the selected cell only; a second tap inverts the inverted cell back.
        row.getChildAt(19).performClick();
        Bitmap once = frame();
        assertEquals(0xff000000 | ~before.getPixel(240, 240), once.getPixel(240, 240));
        assertEquals(before.getPixel(80, 80), once.getPixel(80, 80));
        // The second tap works on the already inverted cell, so the pixel returns to its first
        // value.
        row.getChildAt(19).performClick();
        assertEquals(before.getPixel(240, 240), frame().getPixel(240, 240));
    }
}
