/*
 * Holds the grid settings: a cell size from 5 to 400 px with a default of 50, toggles to show the
 * grid and snap to it, and a line color. randomizeAll changes only the color.
 */
package unnamed;

import android.graphics.Color;

public class GridEffect extends Effect {
    public GridEffect() {
        this.type = EffectType.Grid;
        this.intParams[0] = new IntSetting("Size", "px", 50, 5, 400);
        this.layerToggles[0] = new BoolParam("Show grid", Boolean.valueOf(false));
        this.layerToggles[1] = new BoolParam("Snap to grid", Boolean.valueOf(false));
        this.params[0] = new ColorParam("Color", Color.rgb(128, 128, 128));
    }

    @Override
    public void randomizeAll(boolean useSetAlpha) {
        this.params[0].setColor(ColorUtils.randomColor(this.random));
    }
}
