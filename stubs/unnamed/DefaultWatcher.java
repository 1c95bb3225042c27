// Stand-in for the ads SDK internals: the tracker watcher used without a callback; it reports nothing here.
package unnamed;

import android.content.Context;

public class DefaultWatcher implements AdTracker.Watcher {
    public DefaultWatcher(AdTracker tracker, TrackingSettings settings, Context context) {
    }
}
