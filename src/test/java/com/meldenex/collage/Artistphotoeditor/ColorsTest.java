package com.meldenex.collage.Artistphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Spinner;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ColorPickerActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_WarholColorsActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.TileFilter;

import static com.meldenex.collage.Artistphotoeditor.EffectMenuTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsTest {
    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks cyan (hue 180 at full saturation) in the colour picker started with the intent and hands it back. */
    static void pickCyan(Activity from, Intent pick) {
        insta_ColorPickerActivity picker = Robolectric.buildActivity(insta_ColorPickerActivity.class, pick).setup().visible().get();
        View wheel = picker.findViewById(R.id.colorPicker);
        tap(wheel, wheel.getWidth() / 2f, 0);
        EditorDriver.click(picker, R.id.button1);
        handBack(from, pick, picker);
    }

    static insta_ParametersActivity screen(Intent started) {
        return Robolectric.buildActivity(insta_ParametersActivity.class, started).setup().visible().get();
    }

    /** Job 3: Canvas size's colour button opens the picker and the picked colour comes back to its row and into the
     *  new canvas; the pipette takes the colour of the pixel tapped on the image; a palette cell takes a picked colour. */
    @Test
    public void colourButtonAndPipette() throws Exception {
        MainActivity editor = EditorDriver.openEditorWithPhoto(EditorDriver.photo(60, 40)).get();
        EditorDriver.click(editor, R.id.ButtonImage);
        EditorDriver.click(editor, R.id.filterCanvasSize);
        Intent started = EditorDriver.nextStarted(editor);
        insta_ParametersActivity params = screen(started);
        params.findViewById(R.id.buttoncolor1).performClick();
        Intent pick = EditorDriver.nextStarted(params);
        pickCyan(params, pick);
        assertEquals(0xff00ffff, ((CircularButton) params.findViewById(R.id.buttoncolor1)).getButtonColor());
        ((ButtonSeekBar) params.findViewById(R.id.seekbar1)).setProgress(80);
        clickText(params, "OK");
        handBack(editor, started, params);
        assertEquals(80, MainActivity.currentBitmap.getWidth());
        assertEquals(0xff00ffff, MainActivity.currentBitmap.getPixel(2, 20));
        assertEquals(0xff20c040, MainActivity.currentBitmap.getPixel(40, 20));

        EditorDriver.click(editor, R.id.filterCanvasSize);
        started = EditorDriver.nextStarted(editor);
        params = screen(started);
        params.findViewById(R.id.buttonpipette1).performClick();
        handBack(editor, started, params);
        View image = editor.findViewById(R.id.ToolsViewMain);
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(image, image.getWidth() / 2f, image.getHeight() / 2f);
        params = screen(EditorDriver.nextStarted(editor));
        assertEquals(0xff20c040, ((CircularButton) params.findViewById(R.id.buttoncolor1)).getButtonColor());

        // A palette cell of Gradient colorize (its parameters opened with Settings) takes a colour the same way.
        EditorDriver.click(editor, R.id.ButtonBack);
        EditorDriver.click(editor, R.id.ButtonColors);
        EditorDriver.click(editor, R.id.filterMCGradientColorize);
        settle();
        EditorDriver.click(editor, R.id.ButtonSettings);
        started = EditorDriver.nextStarted(editor);
        params = screen(started);
        tap(params.findViewById(R.id.colorpalette1), 1, 1);
        pickCyan(params, EditorDriver.nextStarted(params));
        clickText(params, "OK");
        handBack(editor, started, params);
        assertEquals(0xff00ffff, MainActivity.activeEffect.extraParams[0].getColor());
    }

    /** Job 4: for Che the parameters screen's Colors opens the Warhol colours screen; a pattern's colour and a tile
     *  switched off there come back into the effect, which is applied again. */
    @Test
    public void warholColours() throws Exception {
        MainActivity editor = EditorDriver.openEditorWithPhoto(EditorDriver.photo(60, 40)).get();
        EditorDriver.click(editor, R.id.ButtonPopArt);
        EditorDriver.click(editor, R.id.filterChe);
        settle();
        Bitmap che = shown();
        assertTrue(editor.findViewById(R.id.ButtonSettings).isShown());
        EditorDriver.click(editor, R.id.ButtonSettings);
        Intent started = EditorDriver.nextStarted(editor);
        insta_ParametersActivity params = screen(started);
        EditorDriver.click(params, R.id.buttoncolors);
        handBack(editor, started, params);
        Intent warhol = EditorDriver.nextStarted(editor);
        insta_WarholColorsActivity colours = Robolectric.buildActivity(insta_WarholColorsActivity.class, warhol).setup().visible().get();
        ((Spinner) colours.findViewById(R.id.spinnerpalette)).setSelection(1);
        settle();
        tap(colours.findViewById(R.id.colorpalette1), 1, 1);
        Intent pick = EditorDriver.nextStarted(colours);
        pickCyan(colours, pick);
        colours.findViewById(R.id.checkboxInclude1).performClick();
        clickText(colours, "OK");
        handBack(editor, warhol, colours);
        TileFilter che2 = (TileFilter) MainActivity.activeEffect;
        assertEquals(0xff00ffff, che2.getPattern(1)[0]);
        assertFalse(che2.enabledTiles[0]);
        assertTrue(che2.enabledTiles[1]);
        assertNotSame(che, shown());
        assertEquals(180, shown().getWidth());
    }
}
