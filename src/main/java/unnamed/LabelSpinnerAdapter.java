/*
 * Adapts a string array for a spinner and, when useLabels is set, gives each row's TextView a
 * typeface chosen by its position. Both the closed view and the drop-down rows pass through
 * applyFont, so they always show the same face for the same position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter over plain labels. When the labels are font names (the setting's enabled flag,
 * set only on TextEffect's font choice), each label is shown in its own font, indexed as
 * TextEffect.createPaint indexes AppFlags.getFonts().
 */
public class LabelSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Positions 0 to 3 use these platform faces in this order; every later position loads its face
     * from the font list.
     */
    private static final Typeface[] builtIn = {Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.DEFAULT};
    private final boolean useLabels;

    public LabelSpinnerAdapter(Context context, int resource, String[] values, boolean useLabels) {
        super(context, resource, values);
        this.useLabels = useLabels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return applyFont(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return applyFont(position, super.getDropDownView(position, convertView, parent));
    }

    private View applyFont(int position, View view) {
        // Views that are not TextViews, which the row layout resource could produce, are returned
        // unstyled. The font list is indexed by the spinner position itself, so position 5 reads
        // entry 5 and entries 0 to 3 are never read here; the typeface is loaded again on every
        // bind.
        if (useLabels && view instanceof TextView) {
            ((TextView) view).setTypeface(position < builtIn.length ? builtIn[position]
                    : AppFlags.getFonts().get(position).loadTypeface(getContext()));
        }
        return view;
    }
}
