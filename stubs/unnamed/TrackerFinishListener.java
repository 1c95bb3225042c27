// Stand-in for the ads SDK internals: told when an AdTracker stops.
package unnamed;

public interface TrackerFinishListener {
    void onTrackerFinished(AdTracker tracker);
}
