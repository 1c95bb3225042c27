// Stand-in for the ads SDK internals: what an AdTracker watches.
package unnamed;

public interface TrackingTarget {
}
