// Stand-in for the mobile ads SDK's banner view: an empty frame that never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.hp;

public class AdView extends FrameLayout {

    /**
     * Ad XML attributes go unread, unlike the SDK's view.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
