package com.meldenex.collage.Artistphotoeditor;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** J18: the collage-effect button's strip of 59 filters, applied to the selected cell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterStripTest {
    @Test
    public void tappedFiltersStackOnTheSelectedCell() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff336699);
        MainActivity editor = EditorDriver.openEditorWithPhoto(photo).get();
        EditorDriver.click(editor, R.id.ButtonCollage);
        Bitmap before = CollageTest.screen();
        // A touch selects the lower right cell (the layout, kept from earlier use, has two).
        View tools = MainActivity.toolsView;
        tools.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 240, 0));
        tools.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240, 240, 0));
        EditorDriver.click(editor, R.id.ButtonCollageEffect);
        ShadowLooper.idleMainLooper();
        View strip = editor.findViewById(R.id.horizontalListView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        assertEquals(59, row.getChildCount());
        // Invert, on the selected cell only; a second tap inverts the inverted cell back.
        row.getChildAt(19).performClick();
        Bitmap once = CollageTest.screen();
        assertEquals(0xff000000 | ~before.getPixel(240, 240), once.getPixel(240, 240));
        assertEquals(before.getPixel(80, 80), once.getPixel(80, 80));
        row.getChildAt(19).performClick();
        assertEquals(before.getPixel(240, 240), CollageTest.screen().getPixel(240, 240));
    }
}
