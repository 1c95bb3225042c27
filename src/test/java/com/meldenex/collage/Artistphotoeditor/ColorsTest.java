/*
 * Robolectric tests of the colour paths: the colour picker reached from a parameters screen's
 * colour button or palette cell, the pipette that samples the editor's image, the Warhol colours
 * screen of the pop-art tile effects, and Coca Cola's red. Each screen is built from the intent
 * its caller started and driven with taps and clicks. Its result is handed back with
 * EditorDriver.handBack. The checks read the effect's stored parameters and pixel colours of
 * MainActivity's static bitmaps or of drawn frames.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Spinner;
import android.view.View;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ColorPickerActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_WarholColorsActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ColorPaletteView;
import com.meldenex.collage.Artistphotoeditor.insta_circlebutton.CircularButton;
import com.meldenex.collage.Artistphotoeditor.insta_colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import unnamed.TileFilter;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.*;

/**
 * Native graphics mode gives real Bitmap pixels and Canvas drawing, which the pixel assertions
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsTest {
    /** Picks cyan (hue 180 at full saturation) in the colour picker started with the intent and hands it back. */
    static void pickCyan(Activity from, Intent pick) {
        // setup().visible() creates, starts and resumes the picker and attaches its window, so its
        // views have sizes for the taps.
        insta_ColorPickerActivity picker = Robolectric.buildActivity(insta_ColorPickerActivity.class, pick).setup().visible().get();
        View wheel = picker.findViewById(R.id.colorPicker);
        tap(wheel, wheel.getWidth() / 2f, 0);
        // Full brightness, at the right end of the strip below: the picker starts at the row's colour.
        tap(wheel, wheel.getWidth(), wheel.getHeight() - 1);
        // button1 is taken as the picker's accept button; handBack then delivers its result intent
        // to the screen that started it.
        click(picker, R.id.button1);
        handBack(from, pick, picker);
    }

    /** Job 3: Canvas size's colour button opens the picker and the picked colour comes back to its row and into the
     *  new canvas; the pipette takes the colour of the pixel tapped on the image; a palette cell takes a picked colour. */
    @Test
    public void colourButtonAndPipette() throws Exception {
        MainActivity editor = openEditorWithPhoto(photo(60, 40)).get();
        click(editor, R.id.ButtonImage);
        // Canvas size starts a parameters screen instead of applying at once.
        click(editor, R.id.filterCanvasSize);
        Intent started = nextStarted(editor);
        insta_ParametersActivity params = parameters(started);
        // The picker is started by the parameters screen, so nextStarted reads it from params, not
        // from the editor.
        params.findViewById(R.id.buttoncolor1).performClick();
        Intent pick = nextStarted(params);
        pickCyan(params, pick);
        assertEquals(0xff00ffff, ((CircularButton) params.findViewById(R.id.buttoncolor1)).getButtonColor());
        ((ButtonSeekBar) params.findViewById(R.id.seekbar1)).setProgress(80);
        clickText(params, "OK");
        handBack(editor, started, params);
        // The 60 by 40 photo sits in an 80-wide canvas. x 2 is margin in the picked cyan. The
        // photo's square covers its x 21 to 39, so canvas x 40 is green only if the photo starts 1
        // to 19 pixels in. Centred, the photo starts 10 in, and x 40 is the square's middle.
        assertEquals(80, MainActivity.currentBitmap.getWidth());
        assertEquals(0xff00ffff, MainActivity.currentBitmap.getPixel(2, 20));
        assertEquals(0xff20c040, MainActivity.currentBitmap.getPixel(40, 20));

        click(editor, R.id.filterCanvasSize);
        started = nextStarted(editor);
        params = parameters(started);
        // The pipette returns to the editor through handBack, and the editor then waits for a tap
        // on the image.
        params.findViewById(R.id.buttonpipette1).performClick();
        handBack(editor, started, params);
        View image = editor.findViewById(R.id.ToolsViewMain);
        // frame() settles and draws the tools view, so an image lies under the tap.
        frame();
        tap(image, image.getWidth() / 2f, image.getHeight() / 2f);
        // The tap reopens the parameters screen with the sampled colour; the image centre is the
        // test photo's green square.
        params = parameters(nextStarted(editor));
        assertEquals(0xff20c040, ((CircularButton) params.findViewById(R.id.buttoncolor1)).getButtonColor());

        // A palette cell of Gradient colorize (its parameters opened with Settings) takes a colour the same way.
        click(editor, R.id.ButtonBack);
        click(editor, R.id.ButtonColors);
        click(editor, R.id.filterMCGradientColorize);
        // Selecting the effect queues its work; settle runs it before Settings is tapped.
        settle();
        click(editor, R.id.ButtonSettings);
        started = nextStarted(editor);
        params = parameters(started);
        // A tap near the palette's top-left corner picks its first cell, which the last assertion
        // reads back through extraParams[0].
        tap(params.findViewById(R.id.colorpalette1), 1, 1);
        pickCyan(params, nextStarted(params));
        clickText(params, "OK");
        handBack(editor, started, params);
        assertEquals(0xff00ffff, MainActivity.activeEffect.extraParams[0].getColor());
    }

    /** 4-Color Gradient's blue Bottom Right row opens the colour picker on blue, and its OK keeps the row blue. */
    @Test
    public void colourPickerStartsAtTheRowsColour() throws Exception {
        // Opens a 200 by 150 photo and taps Tools, Gradient and 4-Color Gradient in turn.
        MainActivity editor = editor(R.id.ButtonTools, R.id.ButtonGradient, R.id.filterFourColorGradient);
        click(editor, R.id.ButtonSettings);
        insta_ParametersActivity params = parameters(nextStarted(editor));
        CircularButton row = (CircularButton) params.findViewById(R.id.buttoncolor4);
        assertEquals(0xff0000ff, row.getButtonColor());
        row.performClick();
        Intent pick = nextStarted(params);
        insta_ColorPickerActivity picker = Robolectric.buildActivity(insta_ColorPickerActivity.class, pick).setup().visible().get();
        // Drawing the picker settles its pending work before its colour is read.
        draw(picker);
        assertEquals(0xff0000ff, ((ColorPickerView) picker.findViewById(R.id.colorPicker)).getColor());
        click(picker, R.id.button1);
        handBack(params, pick, picker);
        // OK with the colour unchanged leaves the row blue.
        assertEquals(0xff0000ff, row.getButtonColor());
    }

    /** Taps Settings and the parameters screen's Colors, and returns the Warhol colours screen's intent that follows. */
    static Intent warholScreen(MainActivity editor) {
        click(editor, R.id.ButtonSettings);
        Intent started = nextStarted(editor);
        insta_ParametersActivity params = parameters(started);
        click(params, R.id.buttoncolors);
        handBack(editor, started, params);
        // The editor starts the Warhol screen, so its intent is taken from the editor after the
        // parameters result is handed back.
        return nextStarted(editor);
    }

    /** Random on the Warhol screen gives the shown tile's pattern new colours, which Marilyn then draws with; each of
     *  the screen's buttons shows its label on one line. */
    @Test
    public void warholRandomGivesTheTileNewColours() throws Exception {
        MainActivity editor = editor(R.id.ButtonPopArt, R.id.filterMarilyn);
        Intent warhol = warholScreen(editor);
        insta_WarholColorsActivity colours = Robolectric.buildActivity(insta_WarholColorsActivity.class, warhol).setup().visible().get();
        draw(colours);
        for (String label : new String[]{"Random", "Reset", "Cancel", "OK"}) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text case-insensitively by containment, so the first
            // match is taken as the labelled button.
            colours.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            // A wrapped label would report more than one line once the screen is drawn.
            assertEquals(label, 1, ((Button) found.get(0)).getLineCount());
        }
        ColorPaletteView palette = colours.findViewById(R.id.colorpalette1);
        int[] before = palette.getColors();
        clickText(colours, "Random");
        draw(colours);
        int[] after = palette.getColors();
        // Only the first colour is required to change after Random.
        assertNotEquals(before[0], after[0]);
        clickText(colours, "OK");
        handBack(editor, warhol, colours);
        // OK carries the new colours back into the active TileFilter as pattern 0.
        assertArrayEquals(after, ((TileFilter) MainActivity.activeEffect).getPattern(0));
        int drawn = 0;
        // At least one shown pixel must use one of the first four new colours.
        for (int i = 0; i < 4; i++) drawn += pixels(shown(), after[i]);
        assertTrue(drawn > 0);
    }

    /** Job 4: for Che the parameters screen's Colors opens the Warhol colours screen; a pattern's colour and a tile
     *  switched off there come back into the effect, which is applied again. */
    @Test
    public void warholColours() throws Exception {
        MainActivity editor = openEditorWithPhoto(photo(60, 40)).get();
        click(editor, R.id.ButtonPopArt);
        click(editor, R.id.filterChe);
        // Che is applied on the main looper; settle runs it so shown() holds its result.
        settle();
        Bitmap che = shown();
        assertTrue(editor.findViewById(R.id.ButtonSettings).isShown());
        Intent warhol = warholScreen(editor);
        insta_WarholColorsActivity colours = Robolectric.buildActivity(insta_WarholColorsActivity.class, warhol).setup().visible().get();
        ((Spinner) colours.findViewById(R.id.spinnerpalette)).setSelection(1);
        settle();
        tap(colours.findViewById(R.id.colorpalette1), 1, 1);
        Intent pick = nextStarted(colours);
        pickCyan(colours, pick);
        // This switches the first tile off; enabledTiles[0] reads back false while tile 1 stays
        // on.
        colours.findViewById(R.id.checkboxInclude1).performClick();
        clickText(colours, "OK");
        handBack(editor, warhol, colours);
        TileFilter che2 = (TileFilter) MainActivity.activeEffect;
        assertEquals(0xff00ffff, che2.getPattern(1)[0]);
        assertFalse(che2.enabledTiles[0]);
        assertTrue(che2.enabledTiles[1]);
        // A different bitmap object shows the effect was applied again.
        assertNotSame(che, shown());
        // 180 is three times the 60-pixel photo width.
        assertEquals(180, shown().getWidth());
    }

    /** Pop Art > Coca Cola paints the photo's dark parts in its red, not in blue, on the screen too. */
    @Test
    public void cocaColaPaintsItsRed() throws Exception {
        // The returned editor is not needed; the checks read the static bitmaps.
        editor(R.id.ButtonPopArt, R.id.filterCocaCola2);
        Bitmap screen = frame();
        // pixels() matches exactly, so only fully opaque pure red or blue counts.
        assertTrue(pixels(shown(), Color.RED) > 0);
        assertEquals(0, pixels(shown(), Color.BLUE));
        // The drawn tools view must show the red too, not only the stored bitmap.
        assertTrue(pixels(screen, Color.RED) > 0);
    }
}
