// Stand-in for the ads SDK internals: an ad's view as the thing an AdTracker watches; it holds nothing here.
package unnamed;

import android.view.View;

public class ViewTrackingTarget implements TrackingTarget {
    public ViewTrackingTarget(View view, LoadedAd ad) {
    }
}
