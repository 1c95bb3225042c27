package com.meldenex.collage.Artistphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.Consumer;

import static org.junit.Assert.*;

/** Drawing tools on the editor as the launcher opens it; the touch and parameter-screen helpers are shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Draws the tools view, as the screen does before the user touches it, and returns the drawing. */
    static Bitmap frame() {
        ShadowLooper.idleMainLooper();
        Bitmap screen = Bitmap.createBitmap(MainActivity.toolsView.getWidth(), MainActivity.toolsView.getHeight(), Bitmap.Config.ARGB_8888);
        MainActivity.toolsView.draw(new Canvas(screen));
        return screen;
    }

    /** Drags a finger on the tools view from (x0, y0) to (x1, y1), in fractions of its size. */
    static void drag(float x0, float y0, float x1, float y1) {
        frame();
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        long t = SystemClock.uptimeMillis();
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int i = 1; i <= 10; i++) {
            MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * i / 10) * w, (y0 + (y1 - y0) * i / 10) * h, 0));
            frame();
        }
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        frame();
    }

    /** Two fingers about the view's middle spread from d0 to d1 apart (fractions of its width), turning by turn radians. */
    static void pinch(float d0, float d1, double turn) {
        frame();
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int step = 0; step <= 11; step++) {
            double d = (d0 + (d1 - d0) * Math.min(step, 10) / 10) * w / 2, a = turn * Math.min(step, 10) / 10;
            for (int i = 0; i < 2; i++) {
                ids[i] = new MotionEvent.PointerProperties();
                ids[i].id = i;
                at[i] = new MotionEvent.PointerCoords();
                at[i].x = (float) (w / 2 + (i == 0 ? -d : d) * Math.cos(a));
                at[i].y = (float) (h / 2 + (i == 0 ? -d : d) * Math.sin(a));
            }
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : step == 11 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            if (step == 0) MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + step, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            frame();
        }
        MainActivity.toolsView.dispatchTouchEvent(MotionEvent.obtain(t, t + 12, MotionEvent.ACTION_UP, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        frame();
    }

    /** Builds the parameters screen the editor started, lets act change it, taps OK and hands the result back. */
    static void answerParameters(MainActivity editor, Consumer<insta_ParametersActivity> act) {
        ShadowLooper.idleMainLooper();
        Intent started = EditorDriver.nextStarted(editor);
        assertEquals(insta_ParametersActivity.class.getName(), started.getComponent().getClassName());
        insta_ParametersActivity params = Robolectric.buildActivity(insta_ParametersActivity.class, started).setup().get();
        if (!params.isFinishing()) {
            act.accept(params);
            params.onOkClicked(null);
        }
        Shadows.shadowOf(editor).receiveResult(started, Shadows.shadowOf(params).getResultCode(), Shadows.shadowOf(params).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Lets the last editor finish its work, opens the editor on the test photo and taps the given buttons. */
    static MainActivity editor(int... ids) throws Exception {
        ShadowLooper.idleMainLooper();
        MainActivity editor = EditorDriver.openEditorWithPhoto(EditorDriver.photo(200, 150)).get();
        for (int id : ids) EditorDriver.click(editor, id);
        return editor;
    }

    /** Taps Done and returns the image it leaves. */
    static Bitmap done(MainActivity editor) {
        frame();
        EditorDriver.click(editor, R.id.ButtonDone);
        return MainActivity.currentBitmap;
    }

    /** Pixels of the middle row that differ between a and b. */
    static int changedInRow(Bitmap a, Bitmap b) {
        int n = 0;
        for (int x = 0; x < a.getWidth(); x++) if (a.getPixel(x, a.getHeight() / 2) != b.getPixel(x, a.getHeight() / 2)) n++;
        return n;
    }

    @Test
    public void toolsChangeTheImageWhereDrawnOrAsTheyAreSet() throws Exception {
        Bitmap plain = done(editor());
        int cx = plain.getWidth() / 2, cy = plain.getHeight() / 2;

        // Effect brush: Invert picked from its effect list, then painted across the middle.
        MainActivity editor = editor(R.id.ButtonTools, R.id.ButtonEffectBrush, R.id.ButtonSettings);
        answerParameters(editor, p -> {
            Spinner list = (Spinner) p.findViewById(R.id.spinner2);
            for (int i = 0; i < list.getCount(); i++) if ("Invert".equals(list.getItemAtPosition(i))) list.setSelection(i);
        });
        drag(0.2f, 0.5f, 0.8f, 0.5f);
        Bitmap out = done(editor);
        assertEquals(~plain.getPixel(cx, cy) | 0xff000000, out.getPixel(cx, cy));
        assertEquals(plain.getPixel(3, 3), out.getPixel(3, 3));

        // Colour accent: grey everywhere but where the brush brings the colour back.
        editor = editor(R.id.ButtonColors, R.id.ButtonColorAccent);
        drag(0.2f, 0.5f, 0.8f, 0.5f);
        out = done(editor);
        assertEquals(plain.getPixel(cx, cy), out.getPixel(cx, cy));
        int corner = out.getPixel(3, 3);
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner) && plain.getPixel(3, 3) != corner);

        // Magic pen, pencil and line draw along the stroke and leave the rest.
        for (int tool : new int[]{R.id.filterMagicPen, R.id.filterPencil, R.id.filterLine}) {
            editor = editor(R.id.ButtonTools, tool);
            drag(0.2f, 0.5f, 0.8f, 0.5f);
            out = done(editor);
            assertTrue(changedInRow(plain, out) > 10);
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
                answerParameters(editor, p -> fail("the round corner asks nothing"));
                EditorDriver.click(editor, R.id.ButtonRandom2);
            }
            out = done(editor);
            assertEquals(plain.getPixel(cx, cy), out.getPixel(cx, cy));
            assertTrue(LayersTest.changes(Bitmap.createBitmap(plain, 0, 0, 3, 3), Bitmap.createBitmap(out, 0, 0, 3, 3))[0] > 0);
        }
    }
}
