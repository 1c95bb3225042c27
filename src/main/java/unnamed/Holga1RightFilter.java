package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * "Holga 1" effect with the overlaid copy shifted to the right
 */
public class Holga1RightFilter extends Effect {
    // Helper filters
    private BrightnessContrastFilter blurFilter;
    private RedGreenBlueFilter rgbFilter;
    private HslCorrectionFilter hueFilter;
    private VignetteFilter vignetteFilter;

    // Constructor
    public Holga1RightFilter(EffectType which) {
        super();
        // Initialize helper filters
        blurFilter = new BrightnessContrastFilter();
        hueFilter = new HslCorrectionFilter();
        // Each instance owns its helper filters and changes their settings on every call, so one
        // instance should not run applyToBitmap on two threads at once.
        rgbFilter = new RedGreenBlueFilter();
        vignetteFilter = new VignetteFilter();
        // Set type
        type = which;
        // Horizontal shift of the overlaid copy
        intParams[0] = new IntSetting("Shift", "%", 30, 0, 100);
        // Hue rotation and per-channel adjustments
        intParams[1] = new IntSetting("Hue", "", 0, -180, 180);
        intParams[2] = new IntSetting("Red", "", 0, 0, 100);
        intParams[3] = new IntSetting("Green", "", 0, 0, 100);
        intParams[4] = new IntSetting("Blue", "", 0, 0, 100);
        // Vignette toggle is enabled by default
        layerToggles[0] = new BoolParam("Vignette", true);
    }

    // =============================================================================================
    // Override Effect
    // =============================================================================================

    // applyToBitmap - implements preview of effect on bitmap
    @Override
    public Bitmap applyToBitmap(Bitmap inputSrc) {
        Bitmap result, work, temp;
        try {
            // Get image size
            int width = inputSrc.getWidth();
            int height = inputSrc.getHeight();
            // Build the shifted double image
            if (type == EffectType.Holga1Right) {
                // Adjust RGB filter params
                rgbFilter.intParams[0].setValue(0);
                rgbFilter.intParams[1].setValue(0);
                rgbFilter.intParams[2].setValue(-50);
                rgbFilter.layerToggles[0].value = false;
                // Generate results
                result = rgbFilter.applyToBitmap(inputSrc);
                rgbFilter.intParams[0].setValue(-50);
                rgbFilter.intParams[1].setValue(0);
                rgbFilter.intParams[2].setValue(25);
                rgbFilter.layerToggles[0].value = true;
                // Resolve image, overlay on top
                temp = rgbFilter.applyToBitmap(inputSrc);
                // Paste on top of result, recycle temp object
                new Canvas(result).drawBitmap(temp, (float) (width) * (float) intParams[0].getValue() / 100.0f, 0, null);
                temp.recycle();
            } else {
                // Adjust RGB filter options
                rgbFilter.intParams[0].setValue(-100);
                rgbFilter.intParams[1].setValue(0);
                rgbFilter.intParams[2].setValue(0);
                rgbFilter.layerToggles[0].value = false;
                // Generate image from source image
                temp = rgbFilter.applyToBitmap(inputSrc);
                // Apply brightness/contrast to result
                blurFilter.intParams[0].setValue(30);
                blurFilter.intParams[1].setValue(140);
                result = blurFilter.applyToBitmap(temp);
                // Recycle temporary
                temp.recycle();
                // Perform final color adjustment
                hueFilter.intParams[0].setValue(180);
                hueFilter.layerToggles[0].value = true;
                // The hue-rotated copy is made from result before result is drawn on, so the
                // overlay shows the unshifted image.
                temp = hueFilter.applyToBitmap(result);
                // Draw shifted hue-rotated copy over result
                new Canvas(result).drawBitmap(temp, (float) (width) * (float) intParams[0].getValue() / 100.0f, 0, null);
                temp.recycle();
            }
            // Adjust RGB filter options
            rgbFilter.intParams[0].setValue(intParams[2].getValue());
            rgbFilter.intParams[1].setValue(intParams[3].getValue());
            rgbFilter.intParams[2].setValue(intParams[4].getValue());
            rgbFilter.layerToggles[0].value = false;
            // Apply R/G/B shifts
            work = rgbFilter.applyToBitmap(result);
            // Recycle previous copy of working image
            result.recycle();
            // Apply hue rotation if needed
            if (intParams[1].getValue() != 0) {
                hueFilter.intParams[0].setValue(intParams[1].getValue());
                hueFilter.layerToggles[0].value = false;
                // Change final image if necessary
                temp = hueFilter.applyToBitmap(work);
                // Discard previous result, update main one
                work.recycle();
                work = temp;
            }
            // Apply the vignetting effect, if appropriate
            if (layerToggles[0].value) {
                // Set vignette parameter
                vignetteFilter.intParams[1].setValue(100);
                // Perform vignetting
                result = vignetteFilter.applyToBitmap(work);
                // Recycle temporary
                work.recycle();
            } else {
                result = work;
            }
        } catch (Exception e) {
            // Any exception yields null, including a null inputSrc, which fails at getWidth.
            return null;
        }
        return result;
    }

    // Override randomizeAll to edit a few things
    @Override
    public void randomizeAll(boolean autoTriggered) {
        super.randomizeAll(autoTriggered);
        // The shift is narrowed to 5 to 15 after the base randomization, and the vignette is
        // always switched back on.
        randomizeParamInRange(0, 5, 15);
        layerToggles[0].value = true;
    }
}
