// Stand-in for the ads SDK internals: a tracker watcher that reports to a caller's callback; it reports nothing here.
package unnamed;

public class CallbackWatcher implements AdTracker.Watcher {
    public CallbackWatcher(AdTracker tracker, TrackingCallback callback) {
    }
}
