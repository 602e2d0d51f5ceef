// Stand-in for the Facebook Audience Network SDK (not served here): a banner or native ad's listener.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }
}
