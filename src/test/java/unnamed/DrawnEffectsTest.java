/*
 * Runs four effects that paint a new picture, each on a bitmap the test builds, and checks them by
 * sampling pixels. The samples are the centres of grid places for Big Picture, points beside a
 * woven crossing, black runs along the top row and left column for Mondriaan, and the colours and
 * dot-colour counts for the dots. Robolectric's native graphics mode gives back real pixels. Where
 * the layout is random, a seeded Random goes into the effect's random field before applyToBitmap,
 * so every run sees the same layout.
 */
package unnamed;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.pixels;
import static com.meldenex.collage.Artistphotoeditor.EditorDriver.solid;
import static org.junit.Assert.*;

/** Effects that draw a new picture from their settings: Big Picture, Woven Photo, Mondriaan, Random Sized Dots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawnEffectsTest {
    /** Runs of the colour along n pixels from (x, y), stepping by (dx, dy). */
    static int runs(Bitmap b, int x, int y, int dx, int dy, int n, int color) {
        // A run is a stretch of consecutive matching pixels, so a line several pixels thick counts
        // once; matches at k = 3, 4, 5 and 9 give 2 runs.
        int runs = 0;
        boolean in = false;
        for (int k = 0; k < n; k++) {
            // The comparison is on the exact ARGB value, so a blended or anti-aliased pixel counts
            // as a gap; every stepped point must lie inside the bitmap, or getPixel throws.
            boolean on = b.getPixel(x + k * dx, y + k * dy) == color;
            if (on && !in) runs++;
            in = on;
        }
        return runs;
    }

    /** Big Picture with holes (seed 1): the picked cells stay empty and the other cells show their photos in their grid
     *  places, bar one a scattered copy may cover. */
    @Test
    public void bigPictureLeavesOutThePickedCells() {
        // 4 x 4 cells of 100 px, each its own colour.
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Shift binds looser than * and /, so cell (i, j) gets red i*60, green j*60 and blue 0x80;
        // cell (2, 1) is 0xff783c80.
        for (int y = 0; y < 400; y++) for (int x = 0; x < 400; x++) photo.setPixel(x, y, 0xff000080 | x / 100 * 60 << 16 | y / 100 * 60 << 8);
        ScatterPolaroidEffect bigPicture = new ScatterPolaroidEffect(photo);
        // A fixed seed fixes which cells are picked and where copies scatter, so the counts below
        // repeat from run to run.
        bigPicture.random = new Random(1);
        // Four matches the 4 x 4 colour cells, so each sampled photo should show one cell.
        bigPicture.intParams[0].setValue(4);
        bigPicture.layerToggles[0].value = false;
        bigPicture.layerToggles[2].value = false;
        bigPicture.layerToggles[3].value = true;
        // This black is the exact colour the loop below counts as an empty place.
        bigPicture.params[0].setColor(0xff000000);
        Bitmap out = bigPicture.applyToBitmap(photo);
        // Photos of 110 x 120 px, 5 px apart, 26 px from the edge; the cell sits 5 px inside its photo.
        int empty = 0, drawn = 0;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // 115 is the 110 px photo plus the 5 px gap, and 125 is 120 plus 5; the 5 px inset
                // plus half a cell (50) gives the +55, so i = 1, j = 2 samples (196, 331).
                int shown = out.getPixel(26 + i * 115 + 55, 26 + j * 125 + 55);
                if (shown == 0xff000000) empty++;
                if (shown == photo.getPixel(i * 100 + 50, j * 100 + 50)) drawn++;
            }
        }
        // Of the 16 places, at least one must be empty and at least 12 must show their own cell's
        // centre colour, which leaves room for the holes and for a place a scattered copy covers.
        assertTrue("empty " + empty, empty >= 1);
        assertTrue("drawn " + drawn, drawn >= 12);
    }

    /** Woven Photo: where the strips drawn last cross over, their shadow darkens the strip beneath above and below
     *  them, and the strip on top shows the photo. */
    @Test
    public void wovenPhotoShadowsTheStripsOnTop() {
        Bitmap out = new WovenPhotoEffect().applyToBitmap(solid(0xffc0c0c0, 200, 200));
        // 5 strips of 41 px each way, 66% of it (27 px) wide: a strip on top crosses at (41..68, 41..68).
        assertEquals(0xffc0c0c0, out.getPixel(54, 54));
        // The low byte is blue. 36 is 5 px above the crossing's top at 41, and 73 is 5 px below
        // its end at 68; both points are on the strip beneath.
        assertTrue(Integer.toHexString(out.getPixel(54, 36)), (out.getPixel(54, 36) & 0xff) < 0xc0);
        assertTrue(Integer.toHexString(out.getPixel(54, 73)), (out.getPixel(54, 73) & 0xff) < 0xc0);
    }

    /** Mondriaan, fixed layout (seed 2) and random layout (seed 1): several vertical lines reach the top edge and
     *  several horizontal lines the left edge. */
    @Test
    public void mondriaanDrawsVerticalAndHorizontalLines() {
        for (int seed : new int[]{2, 1}) {
            MondriaanEffect mondriaan = new MondriaanEffect();
            mondriaan.random = new Random(seed);
            // A new ARGB_8888 bitmap is fully transparent, so only the effect's own black can
            // match.
            Bitmap out = mondriaan.applyToBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
            // Walking the top row meets each vertical line once, and walking the left column meets
            // each horizontal line once.
            int vertical = runs(out, 0, 0, 1, 0, 400, 0xff000000), horizontal = runs(out, 0, 0, 0, 1, 400, 0xff000000);
            assertTrue("seed " + seed + ": " + vertical + " vertical, " + horizontal + " horizontal", vertical >= 3 && horizontal >= 3);
        }
    }

    /** Random Sized Dots: on a plain photo a dot of each of the effect's colours on the background; squares cover
     *  more than circles of the same sizes; Preserve transparency keeps the photo's transparent part. */
    @Test
    public void randomSizedDotsDrawsDotsOrSquares() {
        Bitmap white = solid(0xffffffff, 200, 100);
        RandomDotsEffect dots = new RandomDotsEffect();
        Bitmap out = dots.applyToBitmap(white);
        Set<Integer> colours = new HashSet<>();
        // An effect colour only shows here if at least one pixel keeps it unblended.
        for (int y = 0; y < 100; y++) for (int x = 0; x < 200; x++) colours.add(out.getPixel(x, y));
        assertTrue(colours.contains(dots.params[0].getColor()));
        for (ColorParam colour : dots.extraParams) assertTrue(colours.size() + " colours", colours.contains(colour.getColor()));

        // 5 dots across, Maximum size 1: every dot is 10 px wide (a quarter of its cell), in one colour.
        dots.intParams[0].setValue(5);
        dots.intParams[1].setValue(1);
        for (ColorParam colour : dots.extraParams) colour.setColor(0xff00ff00);
        int circles = pixels(dots.applyToBitmap(white), 0xff00ff00);
        // A 10 px square covers 100 px, where a 10 px circle covers about 79 (π × 5²).
        dots.layerToggles[1].value = true;
        int squares = pixels(dots.applyToBitmap(white), 0xff00ff00);
        assertTrue(circles + " " + squares, circles > 0 && squares > circles);

        white.eraseColor(0);
        dots.layerToggles[2].value = true;
        // eraseColor(0) left the photo fully transparent; >>> 24 gives the alpha byte as 0..255,
        // and the centre must stay at 0.
        assertEquals(0, dots.applyToBitmap(white).getPixel(100, 50) >>> 24);
    }
}
