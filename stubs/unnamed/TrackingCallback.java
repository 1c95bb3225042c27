// Stand-in for the ads SDK internals: a caller's callback for tracking events.
package unnamed;

public interface TrackingCallback {
}
