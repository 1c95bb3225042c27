package com.meldenex.collage.Artistphotoeditor;

import android.graphics.Bitmap;
import android.widget.CheckBox;

import com.meldenex.collage.Artistphotoeditor.insta_activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static com.meldenex.collage.Artistphotoeditor.ToolsTest.*;
import static org.junit.Assert.*;

/** Selection, inserted image, zoom, copy and paste on the editor as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayersTest {
    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Changed pixels between a and b and the box around them: {count, left, top, right, bottom}. */
    static int[] changes(Bitmap a, Bitmap b) {
        int[] c = {0, a.getWidth(), a.getHeight(), -1, -1};
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    c[0]++;
                    c[1] = Math.min(c[1], x); c[2] = Math.min(c[2], y); c[3] = Math.max(c[3], x); c[4] = Math.max(c[4], y);
                }
            }
        }
        return c;
    }

    @Test
    public void effectAppliesOnlyInsideARectangleOrOvalSelection() throws Exception {
        for (boolean oval : new boolean[]{false, true}) {
            MainActivity editor = editor(R.id.ButtonSelection);
            if (oval) {
                EditorDriver.click(editor, R.id.ButtonSelection);
                answerParameters(editor, p -> ((CheckBox) p.findViewById(R.id.checkboxbool1)).setChecked(true));
            }
            frame();
            EditorDriver.click(editor, R.id.ButtonColors);
            EditorDriver.click(editor, R.id.filterInvert);
            Bitmap photo = EditorDriver.photo(200, 150);
            int[] c = changes(photo, MainActivity.currentBitmap);
            int box = (c[3] - c[1] + 1) * (c[4] - c[2] + 1);
            assertTrue(c[1] > 0 && c[2] > 0 && c[3] < 199 && c[4] < 149);
            assertEquals(~photo.getPixel(100, 75) | 0xff000000, MainActivity.currentBitmap.getPixel(100, 75));
            if (oval) assertEquals(Math.PI / 4, c[0] / (double) box, 0.03);
            else assertEquals(box, c[0]);
        }
    }
}
