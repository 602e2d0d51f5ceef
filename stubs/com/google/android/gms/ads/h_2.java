// Stand-in for the AdMob SDK (not served here): an interstitial, under the name the app calls it;
// a load reports no fill, so it is never loaded and never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class h_2 {
    private String adUnitId;
    private b_2 listener;

    public h_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        b_2.reportNoFill(() -> listener);
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad, if any. */
    public void c() {
        if (b() && listener != null) {
            listener.onAdOpened();
        }
    }
}
