// Stand-in for the ads SDK internals: the ad configuration an AdTracker is built with; it holds nothing here.
package unnamed;

public class AdConfiguration {
}
