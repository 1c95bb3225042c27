/*
 * Shape effect whose shape is chosen by a category and an index within that category, stored in
 * pairParams[0] and intParams[11]. The constructor sets the effect-type flags and size settings
 * before calling initControls, which reads the width. Subclasses supply the category names, counts
 * and maximum index. randomizeAll and the two change callbacks keep the category and index
 * settings current.
 */
package unnamed;

import android.graphics.Bitmap;

public class CategorizedShape extends EffectShape {
    protected static ClipArtCategory[] presets;
    protected ShapeCatalog shapeTable = null;

    public CategorizedShape(EffectType value, Bitmap sourceBitmap) {
        presets = null;
        this.type = value;
        if (isShape()) {
            // Created before the settings below, because getMaxCount and getCategoryNames in a
            // subclass read this table while building the Shape and Category settings.
            this.shapeTable = new ShapeCatalog();
        } else if (isClipArt()) {
            presets = AppFlags.getClipArtCategories();
        }
        // Starting shape index: 11 for shapes, a random index within category 0 for clip art, and
        // 0 otherwise.
        int i = isShape() ? 11 : isClipArt() ? this.random.nextInt(getCategoryCount(0)) : isSpeechBubble() ? 0 : 0;

        this.usesPresetSet = value == EffectType.Shape1 || value == EffectType.ClipArt1 || value == EffectType.SpeechBubble;
        this.enableShadow = value == EffectType.ShapeShadow || value == EffectType.ClipArtShadow || value == EffectType.SpeechBubbleShadow;
        this.enableOutline = value == EffectType.ShapeOutline || value == EffectType.ClipArtOutline || value == EffectType.SpeechBubbleOutline;
        this.enableOutlineTool = value == EffectType.ShapeOutlineTool || value == EffectType.ClipArtOutlineTool;
        this.enable3D = value == EffectType.ShapeD3Effect || value == EffectType.ClipArtD3Effect;
        this.enableGlow = value == EffectType.ShapeGlowEffect || value == EffectType.ClipArtGlowEffect;

        this.initialized = false;
        this.simplified = isSpeechBubble();

        // Default width is 400 for speech bubbles and 300 otherwise. With a source bitmap it
        // becomes 40% of the bitmap width, so a 1000 px wide image gives 400.
        int baseSize = this.simplified ? 400 : 300;
        if (sourceBitmap != null) {
            baseSize = (sourceBitmap.getWidth() * 4) / 10;
        }
        // Speech bubbles start at 60% of the width, so 400 gives 240; other types start square.
        int initialHeight = this.simplified ? (baseSize * 6) / 10 : baseSize;

        // Size
        this.intParams[0] = new IntSetting("Width", "px", baseSize, 1, AppFlags.getMaxSize(), true);
        this.intParams[12] = new IntSetting("Height", "px", initialHeight, 1, AppFlags.getMaxSize(), true);
        this.layerToggles[12] = new BoolParam("Flip Horizontal", false, true);
        this.layerToggles[13] = new BoolParam("Flip Vertical", false, true);

        // Shape
        this.intParams[11] = new IntSetting("Shape", "", i, 0, getMaxCount(), true);
        this.pairParams[0] = new ChoiceSetting("Category", 0, getCategoryNames(), !this.usesPresetSet);
        this.selectedIndex = this.usesPresetSet ? 0 : -1;

        // Must run after intParams[0] is set, since initControls derives the default outline width
        // from getWidth(), for example 300 / 60 = 5 px.
        initControls();

        if (isClipArt()) {
            randomizeAll(false);
        }
    }

    @Override
    public void randomizeAll(boolean randomizeColors) {
        super.randomizeAll(randomizeColors);

        if (!randomizeColors && this.usesPresetSet) {
            // Without colour randomizing, a preset-set shape also gets a new category and then an
            // index from 0 to that category's count minus one.
            randomizeSecondary(0);
            randomizeParamInRange(11, 0, getCategoryCount(getCategory()) - 1);
        }
    }

    /**
     * Defaults for subclasses to override; PresetShape answers all three from its ShapeCatalog.
     */
    public String[] getCategoryNames() {
        return null;
    }

    public int getCategoryCount(int index) {
        return 0;
    }

    @Override
    public int getCategory() {
        return this.pairParams[0].getValue();
    }

    public int getMaxCount() {
        return 0;
    }

    @Override
    public void onIndexChanged(int value) {
        this.intParams[11].setValue(value);
    }

    @Override
    public void onPositionChanged(int value) {
        this.pairParams[0].setValue(value);
    }

    @Override
    public int getIndexInCategory() {
        return this.intParams[11].getValue();
    }
}
