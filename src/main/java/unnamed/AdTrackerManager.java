/*
 * Keeps one AdTracker per loaded ad and routes lifecycle calls to it. startTrackingWithTracker
 * reuses a live tracker or creates and registers a new one, then attaches a watcher. pause,
 * resume, stop and destroy look up the ad's tracker and do nothing if there is none. When a
 * tracker reports it is finished, onTrackerFinished drops it from both collections if it is no
 * longer active. Every access to the collections holds lock.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@AdsComponent
public final class AdTrackerManager implements TrackerFinishListener {

    /**
     * Guards trackerByView and trackers; hasLiveTracker takes it again inside
     * startTrackingWithTracker, which works because Java monitors are reentrant.
     */
    private final Object lock = new Object();
    private final AdConfiguration adConfig;
    private final TrackingSettings settings;
    /**
     * Weak keys let an ad object be collected without an explicit stop, which drops its entry; the
     * trackers list still holds a strong reference to the tracker.
     */
    private final WeakHashMap<LoadedAd, AdTracker> trackerByView = new WeakHashMap();
    private final ArrayList<AdTracker> trackers = new ArrayList();
    private final Context appContext;

    public AdTrackerManager(Context context, AdConfiguration adConfig, TrackingSettings settings) {
        // The application context is kept instead of the caller's context, so a short-lived
        // context passed in is not retained.
        this.appContext = context.getApplicationContext();
        this.adConfig = adConfig;
        this.settings = settings;
    }

    private final boolean hasLiveTracker(LoadedAd ads) {
        synchronized(this.lock) {
            AdTracker activeTracker = (AdTracker)this.trackerByView.get(ads);
            return activeTracker != null && activeTracker.isActive();
        }
    }

    public final void pauseTracking(LoadedAd ads) {
        synchronized(this.lock) {
            AdTracker tracker = (AdTracker)this.trackerByView.get(ads);
            if (tracker != null) {
                tracker.pause();
            }
        }
    }

    @Override
    public final void onTrackerFinished(AdTracker tracker) {
        synchronized(this.lock) {
            // A finish report from a tracker that is still active is ignored, leaving it
            // registered.
            if (!tracker.isActive()) {
                this.trackers.remove(tracker);
                // Entries are matched by tracker identity, and removal goes through the iterator
                // to avoid ConcurrentModificationException while scanning.
                Iterator iter = this.trackerByView.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (entry.getValue() == tracker) {
                        iter.remove();
                    }
                }

            }
        }
    }

    public final void startTracking(AdContext context, LoadedAd ads) {
        // Tracks the view the ad's renderer currently returns; startTrackingForView lets a caller
        // pass a different view.
        this.startTrackingForView(context, ads, ads.renderer.getView());
    }

    public final void startTrackingForView(AdContext context, LoadedAd ads, View adView) {
        this.startTrackingWithTracker(context, ads, new ViewTrackingTarget(adView, ads), null);
    }

    public final void startTrackingForViewWithListener(AdContext context, LoadedAd ads, View adView, TrackingCallback listener) {
        this.startTrackingWithTracker(context, ads, new ViewTrackingTarget(adView, ads), listener);
    }

    public final void startTrackingWithTracker(AdContext context, LoadedAd ads, TrackingTarget tracker, @Nullable TrackingCallback listener) {
        synchronized(this.lock) {
            AdTracker t;
            // An ad that already has an active tracker keeps it, and the new TrackingTarget is not
            // used; otherwise a new tracker replaces any inactive one in the map.
            if (this.hasLiveTracker(ads)) {
                t = (AdTracker)this.trackerByView.get(ads);
            } else {
                t = new AdTracker(this.appContext, context, ads, this.adConfig, tracker);
                t.setListener(this);
                this.trackerByView.put(ads, t);
                this.trackers.add(t);
            }

            // Each start call adds a watcher: with a callback it reports to that callback, without
            // one a DefaultWatcher uses the settings and app context.
            if (listener != null) {
                t.addWatcher(new CallbackWatcher(t, listener));
            } else {
                t.addWatcher(new DefaultWatcher(t, this.settings, this.appContext));
            }
        }
    }

    public final void stopTracking(LoadedAd ads) {
        synchronized(this.lock) {
            AdTracker tracker = (AdTracker)this.trackerByView.get(ads);
            if (tracker != null) {
                tracker.stop();
            }
        }
    }

    public final void resumeTracking(LoadedAd ads) {
        synchronized(this.lock) {
            AdTracker tracker = (AdTracker)this.trackerByView.get(ads);
            if (tracker != null) {
                tracker.resume();
            }
        }
    }

    public final void destroyTracking(LoadedAd ads) {
        synchronized(this.lock) {
            AdTracker tracker = (AdTracker)this.trackerByView.get(ads);
            if (tracker != null) {
                tracker.destroy();
            }
        }
    }

}
