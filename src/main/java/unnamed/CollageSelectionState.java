/*
 * Holds selection data for a collage item and folds two flags, selected and effect applied, into
 * one EditMode value using DEFAULT, DEFAULT_SELECTION, EFFECT_APPLIED and
 * EFFECT_APPLIED_SELECTION.
 */
package unnamed;

public class CollageSelectionState {

    public int selectedIndex;
    public int selectionCount;
    public boolean dirty;

    public EditMode state = EditMode.DEFAULT;

    public CollageSelectionState() {
        state = EditMode.DEFAULT;
        reset();
    }

    public boolean isSelected() {
        return state == EditMode.DEFAULT_SELECTION || state ==  EditMode.EFFECT_APPLIED_SELECTION;
    }

    /**
     * Clears the index, the count and the dirty flag but leaves state alone, so selection and
     * effect status survive a reset.
     */
    public void reset() {
        selectedIndex = -1;
        selectionCount = 0;
        dirty = false;

    }

    public void setEffectApplied(boolean effectApplied) {
        // Keeps the selected half of the state and changes only the effect half.
        if(state == EditMode.DEFAULT_SELECTION || state == EditMode.EFFECT_APPLIED_SELECTION) {
            state = effectApplied ? EditMode.EFFECT_APPLIED_SELECTION: EditMode.DEFAULT_SELECTION;
        }
        else
            state = effectApplied ? EditMode.EFFECT_APPLIED: EditMode.DEFAULT;
    }

    public void select() {
        if(state == EditMode.EFFECT_APPLIED || state == EditMode.EFFECT_APPLIED_SELECTION)
            state = EditMode.EFFECT_APPLIED_SELECTION;
        else
            state = EditMode.DEFAULT_SELECTION;
    }
}
