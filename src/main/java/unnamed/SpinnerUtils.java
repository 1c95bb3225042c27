/*
 * Fills a Spinner from a string array through LabelSpinnerAdapter, using the platform's simple
 * item and drop-down layouts, then selects the given index.
 */
package unnamed;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerUtils {
    public static void setupSpinner(Context context, Spinner spinner, int selection, String values[], boolean useLabels) {
        LabelSpinnerAdapter adapter = new LabelSpinnerAdapter(
                context, android.R.layout.simple_spinner_item, values, useLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The index refers to values and is applied after setAdapter, so it selects among the new
        // items.
        spinner.setSelection(selection);
    }
}
