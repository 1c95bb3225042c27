// Stand-in for the ads SDK internals: the ad request context an AdTracker is built with; it holds nothing here.
package unnamed;

public class AdContext {
}
