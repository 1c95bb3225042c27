/*
 * Runs filters on 1 x 1 bitmaps so that each expected colour can be worked out by hand. A second 1
 * x 1 bitmap is set as the blend background. Tone curves are built from point arrays or loaded
 * from a byte stream, and the lookup filter gets a generated identity table as its background. A
 * group of two curves checks the order of application and that the input bitmap survives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules of the filter strip's families: blend modes, tone curve, lookup table, group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterRulesTest {
    static Bitmap pixel(int argb) {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        b.setPixel(0, 0, argb);
        return b;
    }

    static int apply(ImageFilter filter, int argb) {
        return filter.applyToBitmap(pixel(argb)).getPixel(0, 0);
    }

    static int blend(BitmapFilter filter, int base, int top) {
        // The top layer is set as the filter's background before the base is applied.
        filter.setBackground(pixel(top));
        return apply(filter, base);
    }

    @Test
    public void blendModes() {
        // Separable: multiply; overlay multiplies a dark image and screens a light one (0.2 = 51, 0.6 = 153).
        assertEquals(Color.rgb(31, 0, 255), blend(new BlendMultiplyFilter(), Color.rgb(153, 0, 255), Color.rgb(51, 255, 255)));
        // Overlay chooses by the image. Red 51 (0.2) is dark, so 2 × 0.2 × 0.6 = 0.24, which is
        // 61. Green 153 (0.6) is light, so 1 − 2 × 0.4 × 0.8 = 0.36, which is 92.
        assertEquals(Color.rgb(61, 92, 0), blend(new BlendOverlayFilter(), Color.rgb(51, 153, 0), Color.rgb(153, 51, 0)));
        // The background's alpha sets how much of the mode shows; the image's alpha stays.
        assertEquals(Color.argb(0x80, 128, 0, 0), blend(new BlendMultiplyFilter(), Color.argb(0x80, 255, 0, 0), Color.argb(0x80, 0, 0, 0)));
        // Hue (non-separable): the background's hue at the image's saturation and luminance.
        assertEquals(Color.rgb(54, 54, 255), blend(new BlendHueFilter(), Color.RED, Color.BLUE));
        // Grey has no saturation, so any hue at saturation 0 stays grey.
        assertEquals(Color.GRAY, blend(new BlendHueFilter(), Color.GRAY, Color.BLUE));
    }

    @Test
    public void toneCurve() throws Exception {
        // A curve passes through its points.
        ToneCurveFilter dark = new ToneCurveFilter(new int[]{0, 0, 128, 64, 255, 255}, null, null, null);
        // With points (0,0), (128,64) and (255,255), green 128 lands on the middle point, and red
        // and blue land on the ends.
        assertEquals(Color.rgb(0, 64, 255), apply(dark, Color.rgb(0, 128, 255)));
        // Each channel's curve first, then the composite one: red is lifted to 255, then halved.
        ToneCurveFilter both = new ToneCurveFilter(new int[]{0, 0, 255, 128}, new int[]{0, 255, 255, 255}, null, null);
        // The red curve lifts everything to 255, then the composite maps v to about v / 2: red
        // becomes 128, green 100 becomes 50, and blue 50 becomes 25.
        assertEquals(Color.rgb(128, 50, 25), apply(both, Color.rgb(10, 100, 50)));
        // A curve file holds (output, input) pairs: this one inverts through the composite curve.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // DataOutputStream writes each value as a big-endian 16-bit short; the last four values
        // are the pairs (255, 0) and (0, 255).
        for (int v : new int[]{1, 1, 2, 255, 0, 0, 255}) {
            out.writeShort(v);
        }
        ToneCurveFilter file = new ToneCurveFilter();
        file.loadCurve(new ByteArrayInputStream(bytes.toByteArray()));
        // Inverted: 10 gives 245, 100 gives 155, and 255 gives 0.
        assertEquals(Color.rgb(245, 155, 0), apply(file, Color.rgb(10, 100, 255)));
    }

    @Test
    public void lookupTable() {
        // The identity table: tile = blue level, column = red, row = green, each in 64 steps.
        int[] table = new int[512 * 512];
        for (int tile = 0; tile < 64; tile++) {
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    // Tiles sit 8 to a row across 512 px, so tile 9 starts at (64, 64), and x = 63
                    // maps to 255.
                    table[(tile / 8 * 64 + y) * 512 + tile % 8 * 64 + x] = Color.rgb(x * 255 / 63, y * 255 / 63, tile * 255 / 63);
                }
            }
        }
        LookupAmatorkaFilter lookup = new LookupAmatorkaFilter();
        lookup.setBackground(Bitmap.createBitmap(table, 512, 512, Bitmap.Config.ARGB_8888));
        for (int color : new int[]{Color.rgb(200, 100, 50), Color.WHITE, Color.BLACK}) {
            int mapped = apply(lookup, color);
            // Levels are quantised to 64 steps about 4 apart, so red 200 goes to column 49 and
            // comes back as 198, within 2.
            assertEquals(Color.red(color), Color.red(mapped), 2);
            assertEquals(Color.green(color), Color.green(mapped), 2);
            // Blue is interpolated between the two nearest tiles.
            assertEquals(Color.blue(color), Color.blue(mapped), 1);
        }
    }

    @Test
    public void groupAppliesInOrder() {
        ImageFilter black = new ToneCurveFilter(new int[]{0, 0, 255, 0}, null, null, null);
        ImageFilter invert = new ToneCurveFilter(new int[]{0, 255, 255, 0}, null, null, null);
        Bitmap photo = pixel(Color.rgb(10, 100, 200));
        // Black then invert gives white, and invert then black gives black, so the list order is
        // the order applied.
        assertEquals(Color.WHITE, new FilterGroup(Arrays.asList(black, invert)).applyToBitmap(photo).getPixel(0, 0));
        assertEquals(Color.BLACK, new FilterGroup(Arrays.asList(invert, black)).applyToBitmap(photo).getPixel(0, 0));
        // The group must not recycle the bitmap it was given.
        assertFalse(photo.isRecycled());
    }
}
