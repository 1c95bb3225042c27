// Stand-in for the mobile ads SDK's native express ad view: an empty frame that never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.hp;
import unnamed.hq;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dropped here; the SDK's view keeps size and unit id for loading.
     */
    public void setAdSize(hq adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Load request: no ad service here, so nothing is requested. */
    public void a(hp request) {
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }
}
