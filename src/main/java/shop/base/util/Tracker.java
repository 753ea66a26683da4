/*
 * Keeps one lazily created tracker for the app. It is built on the first getInstance call, so the
 * settings must be readable from the store by then. Screens, tracking data, product clicks and
 * shares are only written to the Android log under the "Tracker" tag here.
 */
package shop.base.util;

import android.app.Activity;
import android.util.Log;

import f.l.w.k_2;
import i.b.l0;
import shop.base.model.ShareData;
import shop.base.model.TrackingData;

/** The app's analytics: screens, clicks and shares go to its log; app events go to the app-events logger. */
public final class Tracker {
    private static Tracker instance;
    public final TrackingData trackingData = new TrackingData();
    public final ShareData shareData = new ShareData();
    /**
     * Read once when the tracker is created, so later settings changes don't reach it.
     */
    public final boolean facebookEnabled = FavoriteStore.settings(l0.k0()).facebookEnabled;
    public final k_2 facebookLogger = new k_2();

    public enum Screen { PRODUCT_DETAIL }

    /**
     * synchronized keeps two threads from each creating a tracker on first use.
     */
    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void trackScreen(Activity activity, String name) { Log.i("Tracker", "screen " + name); }

    public void updateTrackingData(TrackingData data) { Log.i("Tracker", "data title=" + data.title); }

    public void trackProductClick(String listName, String title) { Log.i("Tracker", "click " + listName + "/" + title); }

    public void track(ShareData data) { Log.i("Tracker", data.action + " " + data.type + " " + data.text); }
}
