/*
 * Converts dp to whole pixels, rounding to nearest; 10 dp at density 1.5 gives 15.5, which becomes
 * 15.
 */
package unnamed;

import android.content.Context;

public class DensityUtils {
	public static int dpToPixels(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue*scale + 0.5f);
	}
}
