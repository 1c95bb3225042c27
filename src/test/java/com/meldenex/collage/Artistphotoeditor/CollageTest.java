package com.meldenex.collage.Artistphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: a collage made from the Collage panel, from layout to Done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    static final int GREEN = 0xff20c040, YELLOW = 0xffffff00;

    /** The tools view as drawn; the collage fills it, one cell over the other in the two-row layout. */
    static Bitmap screen() {
        View v = MainActivity.toolsView;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static void drag(View v, float x, float y, float dy) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void collageFromLayoutToDone() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity editor = EditorDriver.openEditorWithPhoto(EditorDriver.photo(120, 80)).get();
        EditorDriver.click(editor, R.id.ButtonCollage);
        EditorDriver.click(editor, R.id.filterCollage);
        // The parameters screen: the second layout of "2 photos" (two rows), then OK.
        Intent params = EditorDriver.nextStarted(editor);
        insta_ParametersActivity screen = Robolectric.buildActivity(insta_ParametersActivity.class, params).setup().visible().get();
        View picker = screen.findViewById(R.id.PathListView1);
        drag(picker, picker.getHeight() * 1.5f, 5, 0);
        ArrayList<View> ok = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(ok, screen.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // On a device the first finish() fixes the result (OK); the shadow keeps the setResult(0) that follows it.
        assertTrue(screen.isFinishing());
        Shadows.shadowOf(editor).receiveResult(params, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(GREEN, screen().getPixel(160, 80));
        assertEquals(GREEN, screen().getPixel(160, 265));

        // Open puts a yellow photo into the first (selected) cell.
        EditorDriver.click(editor, R.id.filterCollageOpen);
        Intent pick = EditorDriver.nextStarted(editor);
        Bitmap yellow = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(YELLOW);
        File file = new File(editor.getCacheDir(), "yellow.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            yellow.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        assertEquals(YELLOW, screen().getPixel(160, 80));

        // Touching the lower cell selects it; dragging up moves its photo inside it.
        drag(MainActivity.toolsView, 160, 240, -30);
        assertTrue(screen().getPixel(160, 265) != GREEN);
        assertEquals(GREEN, screen().getPixel(160, 190));

        // Delete, then a touch on the upper cell swaps it with the selected lower one.
        EditorDriver.click(editor, R.id.filterCollageDelete);
        drag(MainActivity.toolsView, 160, 80, 0);
        assertEquals(GREEN, screen().getPixel(160, 80));
        assertEquals(YELLOW, screen().getPixel(160, 240));

        EditorDriver.click(editor, R.id.filterCollageFlipVertical);
        ShadowLooper.idleMainLooper();
        assertEquals(YELLOW, screen().getPixel(160, 80));

        // A collage effect, from the collage-effect panel, turns every cell grey.
        EditorDriver.click(editor, R.id.ButtonCollageEffect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filterCollageGrayscale).getVisibility());
        EditorDriver.click(editor, R.id.filterCollageGrayscale);
        ShadowLooper.idleMainLooper();
        int top = screen().getPixel(160, 80);
        int bottom = screen().getPixel(160, 240);
        assertTrue(Color.red(top) == Color.blue(top) && Color.red(bottom) == Color.green(bottom) && top != bottom);

        // Done flattens the collage into the image.
        EditorDriver.click(editor, R.id.ButtonDone);
        ShadowLooper.idleMainLooper();
        Bitmap image = MainActivity.currentBitmap;
        assertEquals(image.getWidth(), image.getHeight(), 4);
        assertEquals(top, image.getPixel(image.getWidth() / 2, image.getHeight() / 4));
        assertEquals(bottom, image.getPixel(image.getWidth() / 2, image.getHeight() * 3 / 4));
    }
}
