// Stand-in for the mobile ads SDK's interstitial ad under its readable names; the same as ht, so it never loads.
package unnamed;

import android.app.Activity;

public class InterstitialAdManager extends ht {

    public InterstitialAdManager(Activity activity) {
        super(activity);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequestInfo request) {
        a(request);
    }

    public boolean isLoaded() {
        return a();
    }

    public boolean isReady() {
        return a();
    }

    public void setCallback(SimpleCallback callback) {
        a(callback);
    }

    public void setListener(SimpleCallback callback) {
        a(callback);
    }

    public void show() {
        b();
    }
}
