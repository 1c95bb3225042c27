// Stand-in for the ads SDK internals: tracks one loaded ad; here it only tells its listener when it stops.
package unnamed;

import android.content.Context;

public class AdTracker {

    /** What AdTracker.addWatcher takes: a CallbackWatcher or a DefaultWatcher. */
    public interface Watcher {
    }

    private TrackerFinishListener listener;
    private boolean active = true;

    public AdTracker(Context context, AdContext adContext, LoadedAd ad, AdConfiguration config, TrackingTarget target) {
    }

    public boolean isActive() {
        return active;
    }

    public void setListener(TrackerFinishListener listener) {
        this.listener = listener;
    }

    public void addWatcher(Watcher watcher) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        active = false;
        if (listener != null) {
            listener.onTrackerFinished(this);
        }
    }

    public void destroy() {
        stop();
    }
}
