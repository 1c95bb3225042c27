/*
 * Drives the editor's parameters screen under Robolectric with native graphics, so effects really
 * render into bitmaps. A panel button and an effect button start the screen. The test builds the
 * screen from the captured intent, works its controls and passes its result back to the editor. It
 * then checks the active effect and the shown image. The helpers come from EditorDriver, and the
 * editor's state is read through MainActivity's static fields.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParametersTest {
    /**
     * Controls that Snapshot focus must show; HIDDEN lists the ones its settings leave off the
     * screen.
     */
    static final int[] SHOWN = {R.id.seekbar1, R.id.seekbar4, R.id.checkboxbool1, R.id.spinner1};
    static final int[] HIDDEN = {R.id.seekbar5, R.id.checkboxbool2, R.id.spinner2, R.id.buttoncolor1, R.id.edittextstring1,
            R.id.colorpalette1, R.id.PathListView1, R.id.buttoncolors, R.id.buttonfiltertip};

    /**
     * Snapshots the checkbox, the spinner position and all four slider positions as one string, so
     * a whole control state can be compared with a single equals.
     */
    static String controls(Activity screen) {
        String text = ((CheckBox) screen.findViewById(R.id.checkboxbool1)).isChecked() + " "
                + ((android.widget.Spinner) screen.findViewById(R.id.spinner1)).getSelectedItemPosition();
        for (int id : new int[]{R.id.seekbar1, R.id.seekbar2, R.id.seekbar3, R.id.seekbar4}) {
            text += " " + ((ButtonSeekBar) screen.findViewById(id)).getProgress();
        }
        return text;
    }

    /** Job 2: Snapshot focus opens its parameters screen with its 4 sliders, checkbox and list, the flagged
     *  settings hidden; Random and Reset change the controls; Cancel keeps the image; OK hands the settings to
     *  the effect, which is applied. */
    @Test
    public void parametersScreenSetsTheEffect() throws Exception {
        Bitmap photo = photo(100, 100);
        MainActivity editor = openEditorWithPhoto(photo).get();
        click(editor, R.id.ButtonPolaroid);
        click(editor, R.id.filterSnapshotFocus);
        // The started intent is kept: it builds the parameters screen and is later paired with
        // that screen's result.
        Intent started = nextStarted(editor);
        insta_ParametersActivity screen = parameters(started);
        // Each control's resource entry name is the failure message, so a failing check names the
        // control.
        for (int id : SHOWN) assertTrue(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        for (int id : HIDDEN) assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        String controls = controls(screen);
        // One Random press can land on the same values, so it is pressed up to five times until
        // the snapshot differs. The next assertion fails only if all five presses gave back the
        // original state.
        for (int i = 0; i < 5 && controls.equals(controls(screen)); i++) clickText(screen, "Random");
        assertNotEquals(controls, controls(screen));
        clickText(screen, "Reset");
        // Reset must bring every control back to the state seen when the screen opened.
        assertEquals(controls, controls(screen));
        clickText(screen, "Cancel");
        handBack(editor, started, screen);
        // Cancel must leave the editor's bitmap equal to the original photo.
        assertTrue(MainActivity.currentBitmap.sameAs(photo));

        click(editor, R.id.filterSnapshotFocus);
        started = nextStarted(editor);
        screen = parameters(started);
        ((ButtonSeekBar) screen.findViewById(R.id.seekbar4)).setProgress(2);
        screen.findViewById(R.id.checkboxbool1).performClick();
        clickText(screen, "OK");
        handBack(editor, started, screen);
        // The settings string the screen returned must be what the active effect now reports, so
        // nothing is lost between screen and effect.
        String settings = Shadows.shadowOf(screen).getResultIntent().getStringExtra("PARAMETERS");
        assertEquals(settings, MainActivity.activeEffect.toSettingsString());
        // Slider progress counts from the parameter's minimum: with a minimum of 1, progress 2
        // gives a value of 3.
        assertEquals(2 + MainActivity.activeEffect.intParams[3].getMin(), MainActivity.activeEffect.intParams[3].getValue());
        assertFalse(MainActivity.activeEffect.layerToggles[0].value);
        // The applied effect must change the displayed image.
        assertFalse(shown().sameAs(photo));
    }

    /** A tap on the canvas opens the settings of the applied effect or of the placed clip art. */
    @Test
    public void aTapOnTheCanvasOpensTheSettings() throws Exception {
        // Each pair is a panel button and an item in that panel: one is an applied effect and the
        // other is placed clip art, each on its own editor.
        for (int[] buttons : new int[][]{{R.id.ButtonStylize, R.id.filterPixelate}, {R.id.ButtonClipArt, R.id.filterClipArt1}}) {
            MainActivity editor = editor(buttons);
            draw(editor);
            // A tap at (160, 160) on the tools view must reopen the settings; the empty answer
            // returns them unchanged.
            tap(MainActivity.toolsView, 160, 160);
            answerParameters(editor, p -> { });
        }
    }

    /** Adjust > Brightness/Contrast: a Contrast below 100 narrows the tones toward the middle grey. */
    @Test
    public void contrastBelow100NarrowsTheTones() throws Exception {
        // A flat grey of 230 is traced like this: 230 / 255 ≈ 0.902, and 0.25 + 0.902 × 0.5 ≈
        // 0.701. That is about 178.8 of 255, which the assertion below takes as 178 (0xb2).
        MainActivity editor = openEditorWithPhoto(solid(0xffe6e6e6, 60, 40)).get();
        click(editor, R.id.ButtonAdjust);
        click(editor, R.id.filterBrightnessContrast);
        answerParameters(editor, screen -> ((ButtonSeekBar) screen.findViewById(R.id.seekbar2)).setProgress(50));
        // The slider progress of 50 must reach the second int parameter as 50.
        assertEquals(50, MainActivity.activeEffect.intParams[1].getValue());
        // Contrast 50 maps the lightness 0..1 onto 0.25..0.75, so grey 230 becomes 178.
        assertEquals(Integer.toHexString(0xffb2b2b2), Integer.toHexString(frame().getPixel(160, 160)));
    }
}
