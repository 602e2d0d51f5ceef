// Stand-in for the AdMob SDK (not served here): loads native ads; a load reports no fill, so no ad arrives.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

public final class AdLoader {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(j ad);
    }

    private final b_2 listener;

    private AdLoader(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        b_2.reportNoFill(() -> listener);
    }

    public static final class Builder {
        private b_2 listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(OnUnifiedNativeAdLoadedListener onLoaded) {
            return this;
        }

        public Builder withAdListener(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
