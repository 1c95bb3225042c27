/*
 * Places clip art, preset shapes and speech bubbles on the editor canvas. They are checked through
 * rendered frames and through ToolsView.pathBase, the object currently being edited. Each step
 * compares frame() against a frame taken before the change, using changes() to find how many
 * pixels differ and where. Gestures are given as fractions of the tools view; every move figure
 * here assumes a 320 by 320 view, so 0.1 of it is 32 px.
 */
package com.meldenex.collage.Artistphotoeditor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity.insta_ParametersActivity;
import com.meldenex.collage.Artistphotoeditor.insta_activity_views.ToolsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EffectShape;
import unnamed.SpeechBubble;
import unnamed.EffectUtils;

import java.util.function.Predicate;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.*;
import static org.junit.Assert.*;

/** Clip art, shapes and speech bubbles on the editor as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapesTest {
    @Test
    public void clipArtAndShapesArePlacedMovedScaledPickedAndStyled() throws Exception {
        // Entry 0 of each family places the object; entries 1 to 5 are style variants, matched by
        // index to the predicates in styles.
        int[][] families = {
                {R.id.filterClipArt1, R.id.filterClipArtOutline, R.id.filterClipArtShadow, R.id.filterClipArtOutlineTool, R.id.filterClipArtD3Effect, R.id.filterClipArtGlowEffect},
                {R.id.filterShape1, R.id.filterShapeOutline, R.id.filterShapeShadow, R.id.filterShapeOutlineTool, R.id.filterShapeD3Effect, R.id.filterShapeGlowEffect}};
        // Java cannot create a generic array, so a raw one is made and each method reference is
        // cast to the element type.
        Predicate<EffectShape>[] styles = new Predicate[]{(Predicate<EffectShape>) EffectShape::isOutline, (Predicate<EffectShape>) EffectShape::isShadow,
                (Predicate<EffectShape>) EffectShape::isOutlineEffect, (Predicate<EffectShape>) EffectShape::is3DEffect, (Predicate<EffectShape>) EffectShape::isGlowEffect};
        for (int[] family : families) {
            MainActivity editor = editor(R.id.ButtonClipArt);
            // The frame taken before placing is the baseline for every later comparison.
            Bitmap plain = frame();
            click(editor, family[0]);
            int[] placed = changes(plain, frame());
            // The placed object must straddle x = 160, the middle of the canvas.
            assertTrue(placed[1] < 160 && placed[3] > 160);

            // One finger moves it 64 px right and 32 px down; two fingers spread and turn it.
            drag(0.5f, 0.5f, 0.7f, 0.6f);
            int[] moved = changes(plain, frame());
            // The drag is 0.7 − 0.5 of 320 px, which is 64, and 0.6 − 0.5, which is 32; both are
            // checked to within 2 px.
            assertEquals(placed[1] + 64, moved[1], 2);
            assertEquals(placed[2] + 32, moved[2], 2);
            int width = ToolsView.pathBase.getWidth();
            pinch(0.2f, 0.3f, 0.5);
            assertTrue(ToolsView.pathBase.getWidth() > width);
            // After the pinch the object must be wider and turned to about 28 degrees, within 1.
            assertEquals(28, ToolsView.pathBase.getAngle(), 1);

            // Tapping it again opens its parameters: category 3 and its first shape.
            click(editor, family[0]);
            answerParameters(editor, p -> {
                ((Spinner) p.findViewById(R.id.spinner1)).setSelection(3);
                // settle() lets the list reload for the new category before its first cell at (5,
                // 5) is tapped.
                settle();
                tap(p.findViewById(R.id.PathListView1), 5, 5);
            });
            // The first pair parameter holds the chosen category.
            assertEquals(3, ToolsView.pathBase.pairParams[0].getValue());

            // Each style button puts an object of its style on the canvas (its parameters screen answered as it opens).
            for (int i = 0; i < 5; i++) {
                click(editor, family[i + 1]);
                answerParameters(editor, p -> { });
                assertEquals(EffectUtils.effectTypeForId(family[i + 1]), ToolsView.pathBase.type);
                assertTrue(styles[i].test(ToolsView.pathBase));
            }
        }
    }

    @Test
    public void speechBubbleIsPlacedItsTailMovedAndItsTextSetAndDrawn() throws Exception {
        MainActivity editor = editor(R.id.ButtonSpeechBubble);
        Bitmap plain = frame();
        click(editor, R.id.filterSpeechBubble);
        Bitmap placed = frame();
        // More than 1000 changed pixels means the bubble was drawn.
        assertTrue(changes(plain, placed)[0] > 1000);
        SpeechBubble bubble = (SpeechBubble) ToolsView.pathBase;

        // The tail's end follows the finger from its dot.
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        // The drag starts on the tail's end dot, given in view fractions, and must end with the
        // dot under the finger, within 2 px.
        drag(bubble.basePoint.x / w, bubble.basePoint.y / h, 0.8f, 0.9f);
        assertEquals(0.8f * w, bubble.basePoint.x, 2);
        assertEquals(0.9f * h, bubble.basePoint.y, 2);
        Bitmap moved = frame();
        assertTrue(changes(placed, moved)[0] > 0);

        // The Text button of the bubble panel opens the parameters screen for the bubble's text.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filterText).getVisibility());
        click(editor, R.id.filterText);
        answerParameters(editor, p -> ((EditText) p.findViewById(R.id.edittextstring1)).setText("Hello"));
        // Setting the text must keep the same bubble object rather than replace it, and the new
        // text must redraw the frame.
        assertSame(bubble, ToolsView.pathBase);
        assertEquals("Hello", bubble.controller.textParams[0].getText());
        assertTrue(changes(moved, frame())[0] > 0);
    }

    @Test
    public void doubleTailedBubbleMovesByItsBodyAndEachTailByItsOwnHandle() throws Exception {
        MainActivity editor = editor(R.id.ButtonSpeechBubble);
        Bitmap plain = frame();
        click(editor, R.id.filterSpeechBubble);
        frame();
        // Pressing the button again while the bubble is placed opens its parameters, where Double
        // Tail is chosen.
        click(editor, R.id.filterSpeechBubble);
        answerParameters(editor, p -> clickText(p, "Double Tail"));
        SpeechBubble bubble = (SpeechBubble) ToolsView.pathBase;
        assertTrue(bubble.isDoubleTail());
        int[] placed = body(plain);
        float w = MainActivity.toolsView.getWidth(), h = MainActivity.toolsView.getHeight();
        // New PointF copies freeze the tail ends; keeping the bubble's own objects would compare
        // them with themselves if they were changed in place.
        PointF left = new PointF(bubble.leftBasePoint.x, bubble.leftBasePoint.y), right = new PointF(bubble.rightBasePoint.x, bubble.rightBasePoint.y);

        // A drag from the body moves the body 32 px right and 32 px down; the tails' ends stay.
        drag(0.5f, 0.45f, 0.6f, 0.55f);
        int[] moved = body(plain);
        // The body must move 0.1 of the width and of the height, 32 px each, while both tail ends
        // stay where they were.
        assertEquals(placed[0] + 0.1f * w, moved[0], 2);
        assertEquals(placed[1] + 0.1f * h, moved[1], 2);
        assertEquals(left, bubble.leftBasePoint);
        assertEquals(right, bubble.rightBasePoint);

        // A drag from a tail's dot moves that tail's end only.
        drag(left.x / w, left.y / h, 0.2f, 0.9f);
        assertEquals(0.2f * w, bubble.leftBasePoint.x, 2);
        assertEquals(0.9f * h, bubble.leftBasePoint.y, 2);
        assertEquals(right, bubble.rightBasePoint);
        drag(right.x / w, right.y / h, 0.8f, 0.9f);
        assertEquals(0.8f * w, bubble.rightBasePoint.x, 2);
        assertEquals(0.9f * h, bubble.rightBasePoint.y, 2);
        assertEquals(0.2f * w, bubble.leftBasePoint.x, 2);
        assertArrayEquals(moved, body(plain));
    }

    /** The bubble's body on a new frame: the left and top of what changes from plain in the ten rows under its top edge. */
    private static int[] body(Bitmap plain) {
        // Only the ten rows under the topmost change are scanned for the left edge, so the tails,
        // which hang below, cannot widen it. A top within 10 rows of the bottom would make
        // createBitmap throw.
        Bitmap now = frame();
        int top = changes(plain, now)[2];
        return new int[]{changes(Bitmap.createBitmap(plain, 0, top, plain.getWidth(), 10), Bitmap.createBitmap(now, 0, top, now.getWidth(), 10))[1], top};
    }

    @Test
    public void clipArtShapePlacesTheStarAndAnArrowPickedInThePicker() throws Exception {
        MainActivity editor = editor(R.id.ButtonClipArt);
        Bitmap plain = frame();
        click(editor, R.id.filterShape1);
        // The default shape comes first, then category 0 index 1 and category 1 index 0 from the
        // picker. The star and the arrow must each change at least 5000 fewer pixels than the
        // rectangle.
        int star = changes(plain, frame())[0];
        click(editor, R.id.filterShape1);
        answerParameters(editor, p -> pickShape(p, 0, 1));
        int rectangle = changes(plain, frame())[0];
        click(editor, R.id.filterShape1);
        answerParameters(editor, p -> pickShape(p, 1, 0));
        int arrow = changes(plain, frame())[0];
        assertTrue("star " + star + ", arrow " + arrow + ", rectangle " + rectangle, star < rectangle - 5000 && arrow < rectangle - 5000);
    }

    @Test
    public void shapeCutoutWithAnArrowCutsThePhotosCornerAway() throws Exception {
        // The baseline comes from an editor with no tool. The arrow cutout must keep the centre
        // pixel and change the one 3 px in from the top right corner.
        Bitmap plain = done(editor());
        int w = plain.getWidth(), h = plain.getHeight();
        MainActivity editor = editor(R.id.ButtonTools, R.id.filterShapeCutout, R.id.filterShapeCutout);
        answerParameters(editor, p -> pickShape(p, 1, 0));
        Bitmap out = done(editor);
        assertEquals(plain.getPixel(w / 2, h / 2), out.getPixel(w / 2, h / 2));
        assertNotEquals(plain.getPixel(w - 3, 3), out.getPixel(w - 3, 3));
    }

    /** Picks the shape at the index of the category in the parameters screen's shape picker. */
    private static void pickShape(insta_ParametersActivity p, int category, int index) {
        ((Spinner) p.findViewById(R.id.spinner1)).setSelection(category);
        settle();
        View picker = p.findViewById(R.id.PathListView1);
        // Cells are taken to be squares as wide as the picker is tall, so the centre of cell i is
        // at (i + 0.5) × height. With a 100 px picker, index 1 is tapped at x = 150.
        tap(picker, picker.getHeight() * (index + 0.5f), picker.getHeight() / 2f);
    }
}
