/*
 * Robolectric tests, drawn with native graphics, of selections, inserted image layers, zoom, pan,
 * crop and copy-paste, judged by the pixels on screen and in the image Done produces. Most of them
 * compare two pictures through changes, whose array is read here as the count of differing pixels
 * followed by their bounding box's left, top, right and bottom. Several first build a plain
 * reference with done(editor()) and then open a new editor for the case, so a result can be set
 * against what Done gives when nothing was done. The 200 x 150 photo is shown at 1.6 screen pixels
 * per image pixel, and each zoom step scales it by 1.25.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.EditMode;
import unnamed.StickerLayer;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.*;

/** Selection, inserted image, zoom, copy and paste on the editor as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayersTest {
    @Test
    public void effectAppliesOnlyInsideARectangleOrOvalSelection() throws Exception {
        // The check runs once with the default rectangle and once with an oval.
        for (boolean oval : new boolean[]{false, true}) {
            MainActivity editor = editor(R.id.ButtonSelection);
            if (oval) {
                // A second press of Selection opens its parameters, and ticking checkboxbool1
                // there asks for an oval.
                click(editor, R.id.ButtonSelection);
                answerParameters(editor, p -> ((CheckBox) p.findViewById(R.id.checkboxbool1)).setChecked(true));
            }
            frame();
            click(editor, R.id.ButtonColors);
            click(editor, R.id.filterInvert);
            Bitmap photo = photo(200, 150);
            int[] c = changes(photo, shown());
            // box is the area of the changed pixels' bounding box; for example, a 100 x 75 box
            // gives 7500.
            int box = (c[3] - c[1] + 1) * (c[4] - c[2] + 1);
            // The changes must stop short of every image edge (columns 0 to 199, rows 0 to 149).
            assertTrue(c[1] > 0 && c[2] > 0 && c[3] < 199 && c[4] < 149);
            // The centre lies inside the selection and is exactly inverted, with alpha kept
            // opaque.
            assertEquals(~photo.getPixel(100, 75) | 0xff000000, shown().getPixel(100, 75));
            // An oval fills pi / 4, about 0.785, of its bounding box, so the changed count over
            // box must be within 0.03 of that; a rectangle fills all of it.
            if (oval) assertEquals(Math.PI / 4, c[0] / (double) box, 0.03);
            else assertEquals(box, c[0]);
        }
    }

    @Test
    public void aDraggedSelectionMovesAndTheEffectAppliesThere() throws Exception {
        // The selection starts on the middle half, at (50, 37); a 32 px drag, at 1.6 screen pixels an image pixel,
        // moves it 20 px right and down.
        MainActivity editor = editor(R.id.ButtonSelection);
        drag(0.5f, 0.5f, 0.6f, 0.6f);
        click(editor, R.id.ButtonColors);
        click(editor, R.id.filterInvert);
        draw(editor);
        int[] c = changes(photo(200, 150), shown());
        // Left edge 50 + 20 = 70 and top edge 37 + 20 = 57, each within one pixel.
        assertEquals(70, c[1], 1);
        assertEquals(57, c[2], 1);
        // The changed area still fills its whole box, so the selection is still a rectangle that
        // has only moved.
        assertEquals((c[3] - c[1] + 1) * (c[4] - c[2] + 1), c[0]);
        // The width stays at the 100 px of the middle half.
        assertEquals(100, c[3] - c[1] + 1, 1);
    }

    @Test
    public void cancelDropsAnInsertedLayer() throws Exception {
        // Reference: the image Done gives from an untouched editor.
        Bitmap plain = done(editor());
        MainActivity editor = editor();
        Bitmap screen = frame();
        insert(editor, solid(Color.YELLOW, 80, 60));
        click(editor, R.id.ButtonCancel);
        // Cancel takes the yellow layer off the screen, so the screen matches the frame captured
        // before the insert.
        assertEquals(0, changes(screen, frame())[0]);
        draw(editor);
        // A later draw and Done must still give the plain image, so the dropped layer is not
        // merged afterwards.
        assertEquals(0, changes(plain, done(editor))[0]);
    }

    @Test
    public void doneLeavesTheEditorsMarksOutOfTheImage() throws Exception {
        Bitmap plain = done(editor());
        MainActivity editor = editor();
        insert(editor, solid(Color.YELLOW, 80, 60));
        Bitmap layered = done(editor);
        // The layer, 80 x 60 at 1.6 screen pixels a pixel, is in the image, with no white frame or blue handle.
        int[] layer = changes(plain, layered);
        // 80 x 60 image pixels at 1.6 become 128 x 96 in the image Done keeps.
        assertEquals(128, layer[3] - layer[1] + 1, 1);
        assertEquals(96, layer[4] - layer[2] + 1, 1);
        // pixels counts the pixels of one exact colour; none may be the white frame or the HANDLE
        // colour.
        assertEquals(0, pixels(layered, Color.WHITE) + pixels(layered, HANDLE));

        click(editor, R.id.ButtonClipArt);
        click(editor, R.id.filterClipArt1);
        draw(editor);
        Bitmap out = done(editor);
        // The clip art is in it, and not its handle (its colours are random, so they may be white).
        assertTrue(changes(layered, out)[0] > 1000);
        assertEquals(0, pixels(out, HANDLE));
    }

    /** The transparent corners Round corner leaves show the checkerboard on the screen, and not in the image after Done. */
    @Test
    public void doneLeavesTheCheckerboardOutOfTransparentCorners() throws Exception {
        MainActivity editor = editor(R.id.ButtonTools, R.id.filterRoundCorner);
        // The parameters screen is accepted with its defaults untouched.
        answerParameters(editor, p -> { });
        // 0xff404040 and 0xff606060 are the two checkerboard colours looked for; the dark one must
        // show on screen.
        assertTrue(pixels(frame(), 0xff404040) > 0);
        Bitmap out = done(editor);
        assertEquals(0, pixels(out, 0xff404040) + pixels(out, 0xff606060));
    }

    /** Done on an all-white image, such as a blank one, ends the effect and the Done step as on any other. */
    @Test
    public void doneOnAnAllWhiteImageEndsTheEffect() throws Exception {
        MainActivity editor = editor(solid(Color.WHITE, 200, 150), R.id.ButtonColors, R.id.filterGrayscale);
        Bitmap out = done(editor);
        // After Done and a redraw the effect is over: no workingBitmap remains and the Done button
        // is gone.
        draw(editor);
        assertNull(MainActivity.workingBitmap);
        assertEquals(View.GONE, editor.findViewById(R.id.ButtonDone).getVisibility());
        assertEquals(Color.WHITE, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
    }

    /** Done after zooming in and panning keeps the whole image, as Done without the zoom does. A layer moved 32 screen
     *  pixels on the image zoomed 1.25^3 times keeps its place on it: 32 / 1.25^3 pixels right of the middle. */
    @Test
    public void doneAfterZoomingInKeepsTheWholeImage() throws Exception {
        Bitmap plain = done(editor());
        MainActivity editor = editor(R.id.ButtonZoomIn, R.id.ButtonZoomIn, R.id.ButtonZoomIn);
        drag(0.5f, 0.5f, 0.3f, 0.5f);
        Bitmap out = done(editor);
        // 4 / 3 is the ratio of both the 200 x 150 photo and the 320 x 240 view, within 0.01.
        assertEquals(4 / 3.0, out.getWidth() / (double) out.getHeight(), 0.01);
        // Zooming in and panning leave no pixel different from the plain result.
        assertEquals(0, changes(plain, out)[0]);

        // The image is now the 320 x 240 view, shown at one screen pixel a pixel.
        insert(editor, solid(Color.YELLOW, 80, 60));
        for (int i = 0; i < 3; i++) click(editor, R.id.ButtonZoomIn);
        // After three zoom steps, this drag moves the layer 32 screen pixels to the right.
        drag(0.5f, 0.5f, 0.6f, 0.5f);
        int[] layer = changes(plain, done(editor));
        assertEquals(80, layer[3] - layer[1] + 1, 1);
        // The layer's centre must sit 32 / 1.25^3 = 32 / 1.953, about 16.4 px, right of the middle
        // at 160, which is about 176.4.
        assertEquals(160 + 32 / Math.pow(1.25, 3), (layer[1] + layer[3] + 1) / 2.0, 1);
    }

    @Test
    public void cropCutsTheImageToTheSelection() throws Exception {
        Bitmap photo = photo(200, 150);
        editor(R.id.ButtonImage, R.id.filterCrop);
        // With no selection, Crop leaves the photo unchanged.
        assertTrue(photo.sameAs(shown()));

        // The selection starts on the middle half of the image; Crop keeps just that part and ends the selection.
        MainActivity editor = editor(R.id.ButtonSelection);
        frame();
        click(editor, R.id.ButtonImage);
        click(editor, R.id.filterCrop);
        draw(editor);
        Bitmap image = shown();
        // The middle half is 100 x 75, so the crop starts at ((200 - 100) / 2, (150 - 75) / 2) =
        // (50, 37) in the photo, with the integer division rounding 37.5 down.
        assertEquals(100, image.getWidth(), 1);
        assertEquals(75, image.getHeight(), 1);
        int left = (200 - image.getWidth()) / 2, top = (150 - image.getHeight()) / 2;
        for (int[] p : new int[][]{{0, 0}, {image.getWidth() - 1, 0}, {0, image.getHeight() - 1}, {image.getWidth() - 1, image.getHeight() - 1}}) {
            // Each corner of the cropped image must be the matching photo pixel.
            assertEquals(photo.getPixel(left + p[0], top + p[1]), image.getPixel(p[0], p[1]));
        }
        // Crop also ends the selection.
        assertFalse(MainActivity.toolsView.editorState.isSelected());
    }

    @Test
    public void insertedImageIsMovedTurnedResizedAndMerged() throws Exception {
        Bitmap plain = done(editor());
        MainActivity editor = editor();
        Bitmap screen = frame();
        insert(editor, solid(Color.YELLOW, 80, 60));
        // The inserted layer becomes activeEffect, and the editor enters INSERTED_IMAGE mode.
        StickerLayer layer = (StickerLayer) MainActivity.activeEffect;
        assertEquals(EditMode.INSERTED_IMAGE, MainActivity.toolsView.editorState.state);
        assertEquals(80, layer.getWidth());
        // placed is the bounding box of the layer's first position on screen.
        int[] placed = changes(screen, frame());

        // A finger moves it 32 px right and up; two fingers turn it by 17 degrees and resize it.
        drag(0.5f, 0.5f, 0.6f, 0.4f);
        int[] moved = changes(screen, frame());
        // A move 32 px right and up raises the left edge by 32 and lowers the top edge by 32, each
        // within 2.
        assertEquals(placed[1] + 32, moved[1], 2);
        assertEquals(placed[2] - 32, moved[2], 2);
        pinch(0.2f, 0.3f, 0.3);
        assertEquals(17, layer.getRotation());
        int width = layer.getWidth();
        assertNotEquals(80, width);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.LayerButtons).getVisibility());
        // The layer buttons then add 10 degrees of turn, from 17 to 27, and 10 px of width.
        click(editor, R.id.ButtonRotateRight);
        click(editor, R.id.ButtonZoomIn2);
        assertEquals(27, layer.getRotation());
        assertEquals(width + 10, layer.getWidth());

        // Done draws it, half transparent, into the image, up and right of the middle, and ends its editing.
        Bitmap out = done(editor);
        int[] merged = changes(plain, out);
        // (x, y) is the centre of the merged layer's box.
        int x = (merged[1] + merged[3]) / 2, y = (merged[2] + merged[4]) / 2, mixed = out.getPixel(x, y);
        assertTrue(x > out.getWidth() / 2 && y < out.getHeight() / 2);
        // At half transparency, red is the mean of the plain pixel's red and yellow's 255, and
        // blue the mean of plain's blue and yellow's 0, each within 3.
        assertEquals((Color.red(plain.getPixel(x, y)) + 255) / 2, Color.red(mixed), 3);
        assertEquals((Color.blue(plain.getPixel(x, y))) / 2, Color.blue(mixed), 3);
        assertEquals(EditMode.DEFAULT, MainActivity.toolsView.editorState.state);
    }

    @Test
    public void zoomInAndOut() throws Exception {
        // Pixels of the test photo's green square on the screen.
        MainActivity editor = editor();
        // 0xff20c040 is the green square's colour, and its pixel count measures how large the
        // square is shown.
        int shown = pixels(frame(), 0xff20c040);
        click(editor, R.id.ButtonZoomIn);
        // One ZoomIn scales each side by 1.25, so the area grows by 1.5625, within 10% of the
        // start.
        assertEquals(shown * 1.25 * 1.25, pixels(frame(), 0xff20c040), shown * 0.1);
        click(editor, R.id.ButtonZoomOut);
        click(editor, R.id.ButtonZoomOut);
        // Two ZoomOuts at 0.75 each after that give a side factor of 1.25 * 0.75 * 0.75, about
        // 0.703, and an area of about 0.494 of the start.
        assertEquals(shown * Math.pow(1.25 * 0.75 * 0.75, 2), pixels(frame(), 0xff20c040), shown * 0.1);
    }

    @Test
    public void aZoomedImagePansWithOneFinger() throws Exception {
        MainActivity editor = editor(R.id.ButtonZoomIn, R.id.ButtonZoomIn, R.id.ButtonZoomIn);
        Bitmap before = frame();
        // A 64 px drag to the left shows what stood 64 px further right; it opens nothing.
        drag(0.5f, 0.5f, 0.3f, 0.5f);
        Bitmap after = frame();
        draw(editor);
        for (int x : new int[]{60, 160, 240}) {
            // After the drag, column x on row 40 shows what stood at x + 64, compared by red
            // within 3.
            assertEquals(Color.red(before.getPixel(x + 64, 40)), Color.red(after.getPixel(x, 40)), 3);
            // It must also differ from what x showed before, with red higher by more than 20.
            assertTrue(Color.red(after.getPixel(x, 40)) - Color.red(before.getPixel(x, 40)) > 20);
        }
        // Panning starts no other activity.
        assertNull(Shadows.shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void copyTheImageOrSelectionAndPasteItAsANewLayer() throws Exception {
        Bitmap photo = photo(200, 150);
        // Copy is tried once with no selection and once with the default middle selection.
        for (boolean selection : new boolean[]{false, true}) {
            MainActivity editor = editor();
            if (selection) {
                // The selection button starts a selection in the middle of the image.
                click(editor, R.id.ButtonSelection);
                frame();
            }
            // Copy and Paste go through the options menu handler with fake menu items.
            editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_copy));
            editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_paste));
            StickerLayer layer = (StickerLayer) MainActivity.activeEffect;
            assertEquals(EditMode.INSERTED_IMAGE, MainActivity.toolsView.editorState.state);
            Bitmap pasted = layer.getStickerBitmap();
            // The whole image, or the middle half the selection starts with.
            assertEquals(selection ? 100 : 200, pasted.getWidth(), 1);
            int left = (200 - pasted.getWidth()) / 2, top = (150 - pasted.getHeight()) / 2;
            for (int[] p : new int[][]{{0, 0}, {pasted.getWidth() - 1, pasted.getHeight() - 1}, {pasted.getWidth() / 2, pasted.getHeight() / 2}}) {
                // Its corners and centre must be the photo pixels offset by left and top.
                assertEquals(photo.getPixel(left + p[0], top + p[1]), pasted.getPixel(p[0], p[1]));
            }
        }
    }
}
