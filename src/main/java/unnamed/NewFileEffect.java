/*
 * Creates a new solid-color bitmap and ignores the input bitmap. The size comes either from the
 * Horizontal and Vertical settings or from a preset chosen in the Preset list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class NewFileEffect extends Effect {

    /**
     * Parallel arrays: index i holds the size for Preset choice i+1, so both arrays must stay
     * aligned with the choices list below.
     */
    private final int[] presetWidths = {32, 64, 100, 640, 480, 800, 600, 1024, 768, 1600, 1200};
    private final int[] presetHeights = {32, 64, 100, 480, 640, 600, 800, 768, 1024, 1200, 1600};

    public NewFileEffect() {
        this.type = EffectType.FileNew;
        this.intParams[0] = new IntSetting("Horizontal", "px", 1600, 1, AppFlags.getMaxSize());
        this.intParams[1] = new IntSetting("Vertical", "px", 1200, 1, AppFlags.getMaxSize());
        this.layerToggles[0] = new TransparentSetting(false);
        this.params[0] = new ColorParam("Color", Color.WHITE);
        // Choice 0 is the empty entry, which means the custom size from intParams is used.
        String[] choices = {"", "32 \u00d7 32", "64 \u00d7 64", "100 \u00d7 100",
                "640 \u00d7 480", "480 \u00d7 640", "800 \u00d7 600", "600 \u00d7 800", "1024 \u00d7 768",
                "768 \u00d7 1024", "1600 \u00d7 1200", "1200 \u00d7 1600"};
        this.pairParams[0] = new ChoiceSetting("Preset", 0, choices, false);
    }

    @Override
    public Bitmap applyToBitmap(Bitmap bitmap) {
        int preset = pairParams[0].getValue();
        // For example, preset 4 ("640 × 480") reads presetWidths[3] = 640 and presetHeights[3] =
        // 480.
        int width = (preset == 0) ? intParams[0].getValue() : presetWidths[preset - 1];
        int height = (preset == 0) ? intParams[1].getValue() : presetHeights[preset - 1];
        int backgroundColor = params[0].getColor();
        return BitmapUtils.createFilledBitmap(width, height, backgroundColor, layerToggles[0].value);
    }

    @Override
    public void randomizeAll(boolean mutate) {
        // Randomizing turns transparency off so the random color is visible, and leaves the size
        // unchanged.
        layerToggles[0].value = false;
        params[0].setColor(ColorUtils.randomColor(random));
    }

}
