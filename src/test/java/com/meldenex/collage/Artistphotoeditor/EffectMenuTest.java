/*
 * Robolectric tests, drawn with native graphics, that drive the editor's effect menus through
 * EditorDriver's static helpers and judge the pictures they leave. PANELS lists each category
 * button followed by its effect buttons. The first test walks every row: it opens the panel,
 * presses each effect on a fresh copy of the photo, answers any parameters screen, and collects
 * the names of effects that left the photo unchanged. The other tests check Apply, Cancel and Done
 * on one effect, the background Big Picture draws, and that Flip after a preview replaces that
 * preview. All of them read MainActivity's static currentBitmap, workingBitmap and activeEffect,
 * so each step resets or reads that state in the order the clicks leave it.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ButtonSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppFlags;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.*;

/**
 * Native graphics mode gives real drawn pixels, which every getPixel and sameAs check here depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectMenuTest {
    /** Each category button (Blur sits in Adjust) with its effect buttons. */
    static final int[][] PANELS = {
        {R.id.ButtonAdjust, R.id.filterSharpen, R.id.filterUnsharpMask, R.id.filterBrightnessContrast, R.id.filterHSLCorrection,
            R.id.filterRedGreenBlue, R.id.filterCyanMagentaYellowKey, R.id.filterGammaCorrection, R.id.filterOpacity, R.id.filterAddNoise},
        {R.id.ButtonBlur, R.id.filterGaussianBlur, R.id.filterMotionBlur, R.id.filterSpinBlur, R.id.filterZoomBlur, R.id.filterEdgePreservingBlur},
        {R.id.ButtonPopArt, R.id.filterChe, R.id.filterTenMarilyns, R.id.filterMarilyn, R.id.filterMao, R.id.filterMercedes, R.id.filterSelfPortrait2,
            R.id.filterColorizeMe, R.id.filterNeonGlow2, R.id.filterPopArtGirls, R.id.filterCocaCola2, R.id.filterMartini, R.id.filterSpeedSkater1,
            R.id.filterBrooklynBridge1, R.id.filterBrooklynBridge2, R.id.filterBrooklynBridge3, R.id.filterYesWeCan, R.id.filterSachiko1,
            R.id.filterSachiko2, R.id.filterGuns},
        {R.id.ButtonStylize, R.id.filterExtrude, R.id.filterGalatea, R.id.filterWovenPhoto, R.id.filterShatter, R.id.filterPixelate,
            R.id.filterFrostedGlass, R.id.filterSlidingPuzzle},
        {R.id.ButtonColors, R.id.filterInvert, R.id.filterGrayscale, R.id.filterColorize, R.id.filterMCGradientColorize, R.id.filterNeonGlow,
            R.id.filterInvertLuminance, R.id.filterPosterize, R.id.filterSepia, R.id.filterThreshold, R.id.filterSolarize, R.id.filterGlow,
            R.id.filterRotateColors},
        {R.id.ButtonArtistic, R.id.filterUrbanInk, R.id.filterPsychedelic, R.id.filterVignette, R.id.filterHolga1Left, R.id.filterHolga2Left,
            R.id.filterHolga1Right, R.id.filterHolga2Right, R.id.filterOilPainting, R.id.filterMondriaanMosaic},
        {R.id.ButtonPolaroid, R.id.filterPolaroidPhoto, R.id.filterSnapshotFocus, R.id.filterSinglePhotoCollage, R.id.filterBigPicture,
            R.id.filterPolaroidDrosteEffect},
        {R.id.ButtonDistort, R.id.filterInsideOut, R.id.filterSwirl, R.id.filterTimeWarp, R.id.filterPolarInversion, R.id.filterRipple,
            R.id.filterTwist, R.id.filterCurls, R.id.filterGlass},
        {R.id.Button3DEffects, R.id.filterMinecraft, R.id.filterCube, R.id.filterSphere, R.id.filterCone, R.id.filterBevelEdges},
        {R.id.ButtonReflection, R.id.filterMirror, R.id.filterTileReflection, R.id.filterWaterReflection, R.id.filterWetFloorReflection},
        {R.id.ButtonRender, R.id.filterStars, R.id.filterSnow},
        {R.id.ButtonImage, R.id.filterCrop, R.id.filterResize, R.id.filterCanvasSize, R.id.filterFlipHorizontal, R.id.filterFlipVertical,
            R.id.filterMultiply, R.id.filterDropShadow},
    };

    /** Job 1: each category opens its panel, Back climbs out, and each effect button changes the photo, at once or after
     *  its parameters screen (first slider moved, OK). */
    @Test
    public void eachEffectButtonOfEachPanelChangesTheImage() throws Exception {
        // A 100 x 100 test photo; each effect's output is compared with it pixel for pixel.
        Bitmap photo = photo(100, 100);
        MainActivity editor = openEditorWithPhoto(photo).get();
        List<String> unchanged = new ArrayList<>();
        for (int[] panel : PANELS) {
            // Blur's category button sits inside Adjust's panel, so for that row Adjust is opened
            // first.
            if (panel[0] == R.id.ButtonBlur) click(editor, R.id.ButtonAdjust);
            click(editor, panel[0]);
            // The File button being hidden shows that the main row gave way to the panel.
            assertFalse(editor.findViewById(R.id.ButtonFile).isShown());
            for (int i = 1; i < panel.length; i++) {
                assertTrue(editor.findViewById(panel[i]).isShown());
                // Each effect starts from the photo.
                MainActivity.currentBitmap = AppFlags.displayBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
                // workingBitmap is cleared as well, so each effect sees only the fresh copy and no
                // earlier effect's working image.
                MainActivity.workingBitmap = null;
                click(editor, panel[i]);
                settle();
                // Robolectric records a started activity instead of running it; a null intent
                // means the effect ran at once with no parameters screen.
                Intent params = Shadows.shadowOf(editor).getNextStartedActivity();
                if (params != null) {
                    // The parameters screen is built from the intent, its first slider is set to a
                    // quarter of its range (25 for a max of 100), OK is pressed, and handBack
                    // passes the result to the editor.
                    insta_ParametersActivity screen = parameters(params);
                    ButtonSeekBar bar = (ButtonSeekBar) screen.findViewById(R.id.seekbar1);
                    bar.setProgress(bar.getMax() / 4);
                    clickText(screen, "OK");
                    handBack(editor, params, screen);
                }
                // Effects that leave the photo untouched are collected by resource name, so one
                // assertion at the end reports all of them instead of stopping at the first.
                if (shown().sameAs(photo)) unchanged.add(editor.getResources().getResourceEntryName(panel[i]));
            }
            // Back leaves the panel: the Blur row returns to Adjust's panel, where ButtonBlur
            // shows again, and every other row returns to the category row, where ButtonAdjust
            // shows.
            click(editor, R.id.ButtonBack);
            assertTrue(editor.findViewById(panel[0] == R.id.ButtonBlur ? R.id.ButtonBlur : R.id.ButtonAdjust).isShown());
            // A second Back climbs from Adjust's panel to the category row before the next row
            // starts.
            if (panel[0] == R.id.ButtonBlur) click(editor, R.id.ButtonBack);
        }
        // Crop (to selection) has no effect class.
        assertEquals(Arrays.asList("filterCrop"), unchanged);
    }

    /** Job 5: an effect's result is shown over the image; Apply runs the effect again on the image with random
     *  settings; Cancel shows the image as it was; Done makes the view as drawn the image. */
    @Test
    public void applyDoneAndCancel() throws Exception {
        // A 60 x 40 photo, whose 1.5 aspect ratio is checked again after Done.
        Bitmap photo = photo(60, 40);
        MainActivity editor = openEditorWithPhoto(photo).get();
        click(editor, R.id.ButtonColors);
        click(editor, R.id.filterThreshold);
        settle();
        // Centre pixel (30, 20) after Threshold's first run.
        int first = shown().getPixel(30, 20);
        // ButtonRandom2 is the Apply step: it runs Threshold again with random settings, which
        // must change that pixel.
        click(editor, R.id.ButtonRandom2);
        settle();
        assertNotEquals(first, shown().getPixel(30, 20));
        // The result stays flat at the centre: (30, 20) and its diagonal neighbour (31, 21) agree.
        assertEquals(shown().getPixel(30, 20), shown().getPixel(31, 21));
        // The effect is only shown over the image; currentBitmap itself is still the untouched
        // photo.
        assertTrue(MainActivity.currentBitmap.sameAs(photo));

        click(editor, R.id.ButtonCancel);
        settle();
        // Cancel puts the photo back on screen exactly.
        assertTrue(shown().sameAs(photo));

        click(editor, R.id.filterThreshold);
        settle();
        int thresholded = shown().getPixel(30, 20);
        click(editor, R.id.ButtonDone);
        settle();
        Bitmap done = MainActivity.currentBitmap;
        // assertSame checks identity: after Done the shown bitmap is the very currentBitmap
        // object.
        assertSame(done, shown());
        // Done makes the view as drawn the image, so only the ratio is checked: 60 / 40 = 1.5,
        // within 0.02.
        assertEquals(1.5, done.getWidth() / (double) done.getHeight(), 0.02);
        // The centre of the kept image matches the thresholded preview captured before Done.
        assertEquals(thresholded, done.getPixel(done.getWidth() / 2, done.getHeight() / 2));
    }

    /** Polaroid > Big Picture, Shadow on by default: the photos lie on an opaque background in the set colour, a
     *  little darkened by their soft shadows. */
    @Test
    public void bigPictureWithShadowHasAnOpaqueBackground() throws Exception {
        editor(R.id.ButtonPolaroid, R.id.filterBigPicture);
        frame();
        // layerToggles[0] is the Shadow toggle, which must be on by default.
        assertTrue(MainActivity.activeEffect.layerToggles[0].value);
        // set is the effect's first parameter colour; corner is the screen's top-left pixel, which
        // lies on the background.
        int set = MainActivity.activeEffect.params[0].getColor(), corner = shown().getPixel(0, 0);
        // Opaque means alpha is 0xff; the failure message shows the pixel in hex.
        assertEquals(Integer.toHexString(corner), 0xff, corner >>> 24);
        // Blue, green and red (shifts 0, 8 and 16) must each be within 0x30 = 48 of the set
        // colour, the room allowed for the shadows' darkening.
        for (int shift = 0; shift < 24; shift += 8) assertEquals(set >> shift & 0xff, corner >> shift & 0xff, 0x30);
    }

    /** Flip after an effect's preview (Invert) shows the flipped photo in place of the preview, and Done keeps it. */
    @Test
    public void flipAfterAPreviewShowsTheFlippedPhoto() throws Exception {
        Bitmap photo = photo(200, 150);
        // Invert is previewed, Back leaves Colors, and Flip Horizontal is pressed from the Image
        // panel.
        MainActivity editor = editor(R.id.ButtonColors, R.id.filterInvert, R.id.ButtonBack, R.id.ButtonImage, R.id.filterFlipHorizontal);
        frame();
        // A horizontal flip puts photo column 199 at screen column 0, in its own colour and not
        // inverted.
        assertEquals(photo.getPixel(199, 75), shown().getPixel(0, 75));
        // Done keeps it: red on the left and blue on the right, not the inverted yellow and cyan.
        Bitmap done = done(editor);
        // Each pair is {column in the result, column in the photo}: the left edge against photo
        // column 199 and the right edge against column 0, both on the middle row.
        for (int[] edge : new int[][]{{0, 199}, {done.getWidth() - 1, 0}}) {
            int expected = photo.getPixel(edge[1], 75), kept = done.getPixel(edge[0], done.getHeight() / 2);
            // Only red and green are compared, within 8 levels, which is enough to tell red from
            // cyan and blue from yellow.
            assertEquals(Color.red(expected), Color.red(kept), 8);
            assertEquals(Color.green(expected), Color.green(kept), 8);
        }
    }
}
