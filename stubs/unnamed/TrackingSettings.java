// Stand-in for the ads SDK internals: the settings a DefaultWatcher is built with; it holds nothing here.
package unnamed;

public class TrackingSettings {
}
