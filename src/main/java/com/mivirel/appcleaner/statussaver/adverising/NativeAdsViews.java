/*
 * Copies six text fields of a loaded native ad into the matching views of its ad view, then binds
 * the ad to that view.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Fills an AdMob native view's registered parts from the ad; a part the ad lacks is hidden.
 */
public class NativeAdsViews {

    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        showText(adView.getHeadlineView(), nativeAd.getHeadline());
        showText(adView.getBodyView(), nativeAd.getBody());
        showText(adView.getCallToActionView(), nativeAd.getCallToAction());
        showText(adView.getPriceView(), nativeAd.getPrice());
        showText(adView.getStoreView(), nativeAd.getStore());
        showText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        // The ad is bound only after every text view is filled.
        adView.setNativeAd(nativeAd);
    }

    private static void showText(View view, String text) {
        // A part that the layout did not register comes back null and is skipped.
        if (view == null) {
            return;
        }
        // INVISIBLE keeps the view's space, so a missing part leaves a gap instead of shifting the
        // others. Every registered part is cast to TextView without a check.
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) view).setText(text);
    }
}
