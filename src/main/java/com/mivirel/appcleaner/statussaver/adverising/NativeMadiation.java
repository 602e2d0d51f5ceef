/*
 * Offers two independent loaders. One asks AdMob for a unified native ad; when it loads, it
 * inflates a layout, fills it through NativeAdsViews and puts it in the given FrameLayout. The
 * other asks the Facebook ads SDK for a native ad and renders it into the given NativeAdLayout.
 * Each replaces the container's content only on success; a failure is only logged and leaves the
 * container as it was.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.smart.developers.watsapp.statussaver.manager.R;

/**
 * Loads native ads with the ids in Ads_Constent and shows one in its container once it loads.
 */
public class NativeMadiation {

    public void loadAdMobNative(final Activity activity, final FrameLayout frameLayout) {
        AdLoader adLoader = new AdLoader.Builder(activity, Ads_Constent.native_ad_id)
                .forUnifiedNativeAd(new AdLoader.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Inflated with attachToRoot false, so the view is added once, below,
                        // after the container is emptied.
                        View root = activity.getLayoutInflater().inflate(R.layout.ads_admob_native_view, frameLayout, false);
                        MainMenuAdapter.AdMobTypeViewHolder holder = new MainMenuAdapter.AdMobTypeViewHolder(root);
                        NativeAdsViews.populateUnifiedNativeAdView(ad, holder.getAdView());
                        // Emptying the container first keeps a single ad in it if another load
                        // finishes later.
                        frameLayout.removeAllViews();
                        frameLayout.addView(root);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("nativeAdStatus", "admob native failed " + errorCode);
                    }
                })
                .build();
        // Nothing is requested until here; the listeners above run when the response arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAdFacebook(final Activity activity, final NativeAdLayout nativeAdLayout) {
        // Declared final so the listener renders this same ad object once it has loaded.
        final NativeAd nativeAd = new NativeAd(activity, Ads_Constent.facbook_nativeAd_1);
        nativeAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Emptying the layout first keeps a single rendered ad in it.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("nativeAdStatus", "fb native error " + adError.getErrorCode());
            }
        });
        // Starts the request; onAdLoaded or onError follows.
        nativeAd.loadAd();
    }
}
