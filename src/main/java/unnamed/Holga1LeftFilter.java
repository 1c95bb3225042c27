package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * "Holga 1" effect with the overlaid copy shifted to the left
 */
public class Holga1LeftFilter extends Effect {
    // Helper filters
    public BrightnessContrastFilter blurFilter;
    /**
     * Unlike the right-shift variant, these helpers are public, so outside code can change their
     * settings between calls.
     */
    public RedGreenBlueFilter rgbFilter;
    public HslCorrectionFilter hueFilter;
    public VignetteFilter vignetteFilter;

    // Constructor
    public Holga1LeftFilter(EffectType which) {
        super();
        // Initialize helper filters
        blurFilter = new BrightnessContrastFilter();
        hueFilter = new HslCorrectionFilter();
        rgbFilter = new RedGreenBlueFilter();
        vignetteFilter = new VignetteFilter();
        // Set type
        type = which;
        // Horizontal shift of the overlaid copy
        intParams[0] = new IntSetting("Shift", "%", -30, -100, 0);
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
            if (type == EffectType.Holga1Left) {
                // Adjust RGB filter params
                rgbFilter.intParams[0].setValue(0);
                rgbFilter.intParams[1].setValue(0);
                rgbFilter.intParams[2].setValue(-50);
                rgbFilter.layerToggles[0].value = false;
                // Generate results
                result = rgbFilter.applyToBitmapInActivity(inputSrc);
                rgbFilter.intParams[0].setValue(-50);
                rgbFilter.intParams[1].setValue(0);
                rgbFilter.intParams[2].setValue(25);
                rgbFilter.layerToggles[0].value = true;
                // Resolve image, overlay on top
                temp = rgbFilter.applyToBitmapInActivity(inputSrc);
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
                temp = rgbFilter.applyToBitmapInActivity(inputSrc);
                // Apply brightness/contrast to result
                blurFilter.intParams[0].setValue(30);
                blurFilter.intParams[1].setValue(140);
                result = blurFilter.applyToBitmap(temp);
                // Recycle temporary
                temp.recycle();
                // Perform final color adjustment
                hueFilter.intParams[0].setValue(180);
                hueFilter.layerToggles[0].value = true;
                // The copy is taken from result before the overlay is drawn onto result, so the
                // overlay shows the unshifted image.
                temp = hueFilter.applyToBitmapInActivity(result);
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
            // Any exception, including a null inputSrc, makes the method return null.
            return null;
        }
        return result;
    }

    // Override randomizeAll to edit a few things
    @Override
    public void randomizeAll(boolean autoTriggered) {
        super.randomizeAll(autoTriggered);
        // The Right variant's 5 to 15, mirrored into this class's -100 to 0 shift range.
        randomizeParamInRange(0, -15, -5);
        layerToggles[0].value = true;
    }
}
