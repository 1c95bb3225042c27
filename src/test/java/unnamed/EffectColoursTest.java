/*
 * Runs colour-setting effects on solid black, red or white bitmaps and reads single pixels or
 * channel maxima over a whole image. With an exact comparison, a swapped red and blue or a stray
 * tint fails. Palette sorting and Warhol tile patterns are read straight from the objects, without
 * drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.meldenex.collage.Artistphotoeditor.EditorDriver.solid;
import static org.junit.Assert.*;

/** The colours effects paint: set colours keep red and blue, palettes sort by luminance, Warhol patterns' levels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectColoursTest {
    /** Threshold, Water Reflection, Yes We Can's posterize and Sachiko paint a set colour with its red as red. */
    @Test
    public void setColoursKeepRedAndBlue() {
        ThresholdFilter threshold = new ThresholdFilter(128);
        threshold.params[0].setColor(Color.RED);
        // Solid black has luminance 0, under the threshold of 128, so every pixel takes params[0];
        // the colour must come back as 0xffff0000.
        assertEquals(Color.RED, threshold.applyToBitmap(solid(Color.BLACK, 2, 2)).getPixel(0, 0));

        // The reflection's last row has faded almost to the tint, teal (0, 96, 128).
        Bitmap water = new WaterReflectionFilter().applyToBitmap(solid(Color.BLACK, 20, 20));
        int bottom = water.getPixel(10, water.getHeight() - 1);
        // On black the photo adds nothing, so the last row is nearly the tint itself: red near 0
        // and blue near 128. With the channels swapped, red would read near 128.
        assertTrue(Integer.toHexString(bottom), Color.red(bottom) < 8 && Color.blue(bottom) > 100);

        // Black is the darkest level, Dark Blue (0, 50, 77).
        PosterizeBorderFilter posterize = new PosterizeBorderFilter();
        posterize.layerToggles[0].value = false;
        // Color.rgb(0, 50, 77) is 0xff00324d, so blue 77 must stay in the low byte.
        assertEquals(Color.rgb(0, 50, 77), posterize.applyToBitmap(solid(Color.BLACK, 2, 2)).getPixel(0, 0));

        SachikoEffect sachiko = new SachikoEffect(Effect.EffectType.Sachiko1);
        sachiko.intParams[1].setValue(100);
        sachiko.params[0].setColor(Color.RED);
        assertEquals(Color.RED, sachiko.applyToBitmap(solid(Color.BLACK, 20, 20)).getPixel(10, 10));
    }

    @Test
    public void paletteSortsDarkToLight() {
        // The grey levels are 100, 50, 80, 200 and 150. A grey's luminance equals its level, so
        // sorted dark to light they read 50, 80, 100, 150, 200.
        ColorPalette palette = new ColorPalette(0xff646464, 0xff323232, 0xff505050, 0xffc8c8c8, 0xff969696);
        assertArrayEquals(new int[]{0xff323232, 0xff505050, 0xff646464, 0xff969696, 0xffc8c8c8}, palette.sortedColors);
    }

    /** A Warhol tile's pattern holds the levels its tiles use: four for Marilyn, three for Che. */
    @Test
    public void warholPatternsHoldTheLevelsUsed() {
        // The Warhol types are made by the factory with a Context, here the application
        // Robolectric provides.
        TileFilter marilyn = (TileFilter) Effect.createEffect(RuntimeEnvironment.getApplication(), Effect.EffectType.Marilyn, 0, null);
        TileFilter che = (TileFilter) Effect.createEffect(RuntimeEnvironment.getApplication(), Effect.EffectType.Che, 0, null);
        assertEquals(4, marilyn.getPattern(0).length);
        assertEquals(3, che.getPattern(0).length);
    }

    @Test
    public void sepiaAtStrengthZeroLeavesThePhoto() {
        SepiaFilter sepia = new SepiaFilter();
        sepia.intParams[0].setValue(0);
        // This is exact equality, so at strength 0 not even rounding may move the red.
        assertEquals(Color.RED, sepia.applyToBitmap(solid(Color.RED, 2, 2)).getPixel(0, 0));
    }

    /** Red stars over the dark background: no pixel gains green. */
    @Test
    public void redStarsStayRed() {
        StarsEffect stars = new StarsEffect();
        stars.layerToggles[0].value = false;
        stars.intParams[1].setValue(100);
        stars.params[1].setColor(Color.RED);
        Bitmap sky = stars.applyToBitmap(solid(Color.BLACK, 100, 100));
        // The maxima run over all 10,000 pixels. A red above 128 shows stars were drawn, and a
        // green under 16 allows only rounding where stars meet the background.
        int reddest = 0, greenest = 0;
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                reddest = Math.max(reddest, Color.red(sky.getPixel(x, y)));
                greenest = Math.max(greenest, Color.green(sky.getPixel(x, y)));
            }
        }
        assertTrue(reddest > 128);
        assertTrue("green " + greenest, greenest < 16);
    }
}
