// Stand-in for the mobile ads SDK's interstitial ad (obfuscated name ht): it never loads, so a() is false and callers go straight on.
package unnamed;

import android.content.Context;

public class ht {
    public ht(Context context) {
    }

    /** Sets the ad unit id; there is no service to send it to. */
    public void a(String adUnitId) {
    }

    /** Load request: no ad service here, so nothing is loaded. */
    public void a(hp request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Sets the listener; with no ad it is never called. */
    public void a(hn listener) {
    }

    /** Shows the ad: there is none to show. */
    public void b() {
    }
}
