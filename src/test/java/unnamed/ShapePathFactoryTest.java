/*
 * Builds each listed shape's path in a 100 x 100 box and checks its geometry with PathMeasure and
 * computeBounds. It also fills the path with a default Paint and counts covered pixels against the
 * plain rectangle. The star test walks a circle over the rasterised five-point star.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The outlines of the shapes the Basic, Arrows, Stars and Crosses categories list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathFactoryTest {
    static Bitmap fill(Path path) {
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A default Paint fills in opaque black, so any non-zero pixel is covered.
        new Canvas(image).drawPath(path, new Paint());
        return image;
    }

    static int filled(Bitmap image) {
        int n = 0;
        for (int y = 0; y < 100; y++) for (int x = 0; x < 100; x++) if (image.getPixel(x, y) != 0) n++;
        return n;
    }

    @Test
    public void everyListedShapeIsAClosedOutlineInItsBoxThatIsNoRectangle() {
        // The rectangle fills the whole box and sets the upper bound.
        int rectangle = filled(fill(ShapePathFactory.createPath(CutoutShape.Rectangle, 0, 0, 100, 100, false, false)));
        for (CutoutShape[] category : new CutoutShape[][]{ShapeCatalog.basicShapes, ShapeCatalog.arrowShapes, ShapeCatalog.starShapes, ShapeCatalog.crossShapes}) {
            for (CutoutShape shape : category) {
                // The rectangle is skipped because it cannot cover fewer pixels than itself.
                if (shape == CutoutShape.Rectangle) continue;
                Path path = ShapePathFactory.createPath(shape, 0, 0, 100, 100, false, false);
                assertNotNull(shape + " has no path", path);
                // A new PathMeasure checks the path's first contour.
                assertTrue(shape + " is open", new PathMeasure(path, false).isClosed());
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                // A 0.01 margin absorbs float rounding at the box edges.
                assertTrue(shape + " leaves the box: " + bounds, new RectF(-0.01f, -0.01f, 100.01f, 100.01f).contains(bounds));
                int n = filled(fill(path));
                // Over 1000 of the 10,000 pixels means a real shape, and under the rectangle's
                // count means it is not the whole box.
                assertTrue(shape + " fills " + n + " of the rectangle's " + rectangle, n > 1000 && n < rectangle);
            }
        }
    }

    @Test
    public void theFivePointStarHasFiveOuterTips() {
        // Round a circle between the inner corners and the tips, about the star's centre.
        Bitmap star = fill(ShapePathFactory.createPath(CutoutShape.Star5_1, 0, 0, 100, 100, false, false));
        int tips = 0;
        boolean inside = false;
        for (int degree = 0; degree <= 360; degree++) {
            double a = Math.toRadians(degree);
            // Each switch from outside to inside starts a tip. The step at 360° returns to the
            // pixel of 0°, so a tip already entered at 0° adds no count there.
            boolean now = star.getPixel((int) (50 + 35 * Math.cos(a)), (int) (52 + 35 * Math.sin(a))) != 0;
            if (now && !inside) tips++;
            inside = now;
        }
        assertEquals(5, tips);
    }
}
