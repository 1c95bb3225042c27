package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * "Speed Skater" effect
 */
public class SpeedSkaterFilter extends Effect {
    // Constructor
    public SpeedSkaterFilter() {
        super();
        type = Effect.EffectType.SpeedSkater1;
        // Threshold value for light/dark pixel separation
        intParams[0] = new ThresholdSetting();
        // Swaps the colors of each layer
        layerToggles[0] = new BoolParam("Invert", false);
        // Override base color array
        extraParams = new ColorParam[6];
        extraParams[0] = new ColorParam(0x20, 0x20, 0x28);
        extraParams[1] = new ColorParam(0xF0, 0x5A, 0x40);
        extraParams[2] = new ColorParam(0x37, 0x56, 0xB4);
        extraParams[3] = new ColorParam(0x37, 0x50, 0x8C);
        extraParams[4] = new ColorParam(0xFF, 0xE0, 0x40);
        extraParams[5] = new ColorParam(0xFFFFFFFF);
    }

    // =============================================================================================
    // Variables
    // =============================================================================================

    // Border sizes and shadow offset
    private int borderX, borderY, shadowOffset;
    // Padded size variables
    private int paddedWidth, paddedHeight;

    // =============================================================================================
    // Private functions
    // =============================================================================================

    // Computes the card backing layout
    private void computeLayout(int width, int height) {
        // Compute border sizes
        borderX = (int) ((float) width * 10.0f / 215.0f);
        // Both borders scale from the width, never the height. A 215 px wide image gets borderX =
        // 10 and borderY = 30*215/255 = 25 after truncation.
        borderY = (int) ((float) width * 30.0f / 255.0f);
        // Compute the size of the shadow effect
        shadowOffset = borderY;
        // Compute the image size, save as an integer
        paddedWidth = borderX * 2 + width;
        // Apply padding to the image size - adjust for the shadow
        paddedHeight = height + borderY / 2 + shadowOffset / 2;
    }

    // =============================================================================================
    // Effect overrides
    // =============================================================================================

    // Override for main effect
    @Override
    public Bitmap applyToBitmap(Bitmap source) {
        Bitmap result, temp, work;
        try {
            // Don't continue on bad input
            if (source == null)
                return null;
            // Get input bitmap width/height
            int width = source.getWidth();
            int height = source.getHeight();
            // Get background color and invert flag
            int borderColor = extraParams[5].getColor();
            boolean invertColor = layerToggles[0].value;
            // Compute padding
            computeLayout(width, height);
            // Scale input if necessary
            Integer oldSource = null;
            int maxDim = AppFlags.getMaxSize();
            // The check uses the padded size, so an image can be within the limit and still need
            // scaling once borders and shadow are added.
            if (paddedWidth > maxDim || paddedHeight > maxDim) {
                // Resize image
                temp = BitmapUtils.scaleToMaxSize(source);
                // Mark that the source was replaced by a scaled copy
                oldSource = 1;
                // Replace reference
                source = temp;
                // Recompute layout
                computeLayout(source.getWidth(), source.getHeight());
            }
            // Create final result image
            result = BitmapUtils.createFilledBitmap(paddedWidth, paddedHeight, borderColor, false);
            // Create canvas for drawing on
            int paddedWidth = result.getWidth();
            // These locals hide the fields of the same name. From here on they hold the actual
            // size of the result bitmap.
            int paddedHeight = result.getHeight();
            Canvas cv = new Canvas(result);
            // Create a thresholding filter to copy over shape, copy over threshold parameters
            ThresholdFilter th = new ThresholdFilter();
            // The shared threshold setting is copied so that both layers split light and dark
            // pixels at the same point.
            th.intParams[0].setValue(intParams[0].getValue());
            // Compute quadrilateral for doing shading
            PointF[] points = new PointF[4];
            // The top edge slopes up from left to right, from y = borderY down to borderY/2, which
            // tilts the backing panel.
            points[0] = new PointF((float) (borderX), borderY);
            points[1] = new PointF((float) (paddedWidth - borderX), borderY / 2);
            points[2] = new PointF((float) (paddedWidth - borderX), paddedHeight - shadowOffset - borderY / 2);
            points[3] = new PointF((float) (borderX), paddedHeight - shadowOffset);
            // Draw the shading for the shape
            CanvasUtil.fillPolygon(cv, points, extraParams[2].getColor());
            // Create the main image, copy to region
            th.params[0].setColor(extraParams[invertColor ? 3 : 4].getColor());
            // The two colors are assigned crosswise, so the invert toggle only swaps which color
            // goes to which side of the threshold.
            th.params[1].setColor(extraParams[invertColor ? 4 : 3].getColor());
            temp = th.applyToBitmap(source);
            work = BitmapUtils.createBitmapWithBackground(result, borderColor, false);
            // The thresholded image is drawn onto an offscreen bitmap the same size as result. It
            // then serves as a shader for the polygon fill, so only the quad region of it appears.
            Canvas mc = new Canvas(work);
            // Paste effect
            mc.drawBitmap(temp, (float) (borderX), (float) (borderY / 2), null);
            // Recycle temporary
            temp.recycle();
            // Compute quad points for next region
            points[0] = new PointF(borderY, borderY / 2);
            // This quad starts at x = borderY rather than borderX, so it is offset from the
            // shading quad and leaves a strip of the shading visible.
            points[1] = new PointF((float) (paddedWidth - borderX), borderY);
            points[2] = new PointF((float) (paddedWidth - borderX), (float) (paddedHeight - shadowOffset / 2 - borderX));
            points[3] = new PointF((float) (borderX * 2), (float) (paddedHeight - shadowOffset + borderX));
            // Draw region
            cv.drawPath(PathUtils.buildPolygonPath(points, true), PaintFactory.createBitmapPaint(work));
            work.recycle();
            // Set colors for the second layer
            th.params[0].setColor(extraParams[invertColor ? 1 : 0].getColor());
            th.params[1].setColor(extraParams[invertColor ? 0 : 1].getColor());
            // Overwrite value
            temp = th.applyToBitmap(source);
            // Create bitmap
            work = BitmapUtils.createBitmapWithBackground(result, borderColor, false);
            // Create canvas
            mc = new Canvas(work);
            // Overlay, recycle temporary before copy over
            mc.drawBitmap(temp, (float) (borderX), (float) (borderY / 2), null);
            // temp can be recycled right away because drawBitmap has already copied its pixels
            // into work.
            temp.recycle();
            // Create path
            Path path = new Path();
            // The rectangle covers two thirds of the padded height above y = 0. It is rotated
            // about the origin before being moved into place.
            path.addRect(0, 0 - paddedHeight * 2 / 3, paddedWidth, 0, Path.Direction.CW);
            // Apply 12 degreee rotation
            Matrix shift = new Matrix();
            shift.postRotate(-12.0f);
            path.transform(shift);
            // Compute final region
            PathUtils.offsetPath(path, (borderX * 2) + 2 * (paddedWidth - borderX - 2 * borderX) / 5, (paddedHeight - shadowOffset + borderX) + 2 * (paddedHeight - shadowOffset / 2 - borderX - (paddedHeight - shadowOffset + borderX)) / 5);
            // Draw region
            cv.drawPath(path, PaintFactory.createBitmapPaint(work));
            // Recycle resources
            work.recycle();
            // Recycle temporary image
            if (oldSource != null)
                BitmapUtils.recycleBitmap(source);
        } catch (Exception e) {
            // Any failure, for example an allocation error, is reported by returning null, as with
            // a null source.
            return null;
        }
        return result;
    }

    // Override randomizeAll
    @Override
    public void randomizeAll(boolean autoTriggered) {
        // Randomize if sign is inverted or not
        layerToggles[0].value = randomChance(20);
        // Determine how to set base colors
        if (randomChance(25)) {
            // Pick random colors
            extraParams[0].setColor(ColorUtils.randomDarkColor(random));
            extraParams[1].setColor(ColorUtils.randomColor(random));
            extraParams[2].setColor(ColorUtils.randomColor(random));
            extraParams[3].setColor(ColorUtils.randomColor(random));
            extraParams[4].setColor(ColorUtils.randomBrightColor(random));
        } else {
            // Pick palette at random
            int[] palette = ColorPalettes.pickRandomPalette(random, true);
            // Copy into extra parameters
            extraParams[0].setColor(palette[0]);
            extraParams[1].setColor(palette[3]);
            extraParams[2].setColor(palette[1]);
            extraParams[3].setColor(palette[2]);
            extraParams[4].setColor(palette[4]);
        }
        // Force the background color to be white
        extraParams[5].setColor(0xFFFFFFFF);
    }
}
