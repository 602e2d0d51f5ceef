package com.mivirel.appcleaner.statussaver.adverising

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.ads.AbstractAdListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

class BannerAds {
    companion object {
        /**
         * Companion fields are shared by every caller, so each load replaces the banner kept by
         * the previous one.
         */
        private var aAdView: AdView?=null
        internal var fbBannerAdSmall: com.facebook.ads.AdView?=null

        /**
         * Determine the screen width (less decorations) to use for the ad width.
         */
        private fun getAdSize(activity: Activity): com.google.android.gms.ads.AdSize {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392.7, so 392.
            val adWidth = (widthPixels / density).toInt()

            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
        /**
         * load admob banner ad.
         */
        fun loadBannerAdMob(
            context: Context,
            relativeLayout: RelativeLayout,
            adSize: com.google.android.gms.ads.AdSize,
            admobId: String) {
            // onError in loadFbBannerAd dereferences aAdView with !!, so this must run before a
            // Facebook banner can fail, or that fallback throws.
            aAdView = AdView(context)
            // Throws ClassCastException unless context is an Activity, since getAdSize needs its
            // window manager.
            aAdView!!.setAdSize(getAdSize( context as Activity))
            aAdView!!.setAdUnitId(admobId)
            // The AdMob view is not attached or requested here; it only enters the layout in the
            // Facebook onError fallback.
            relativeLayout.removeAllViews()
        }

        /**
         * load fb banner ad.
         */
        fun loadFbBannerAd(
            context: Context,
            relativeLayout: RelativeLayout,
            adSize: AdSize,
            fbId: String) {
            fbBannerAdSmall = com.facebook.ads.AdView(context, fbId, adSize)
            relativeLayout.addView(fbBannerAdSmall!!)
            fbBannerAdSmall!!.setAdListener(object : AbstractAdListener() {
                override fun onAdLoaded(ad: Ad?) {
                    super.onAdLoaded(ad)

                    Log.d("bannerAdStatus", "fb onAdLoaded")
                }

                // Facebook banner failed: fall back to the AdMob banner
                override fun onError(ad: Ad?, adError: AdError?) {
                    Log.d("bannerAdStatus", "fb error" + adError!!.errorCode)
                    // Removes the failed Facebook banner so the AdMob view takes its place instead
                    // of sitting beside it.
                    relativeLayout?.removeAllViews()

                    // A view may have only one parent; adding aAdView while it is still attached,
                    // say from an earlier fallback, throws IllegalStateException.
                    if (aAdView!!.parent != null) {
                        (aAdView!!.parent as ViewGroup).removeView(aAdView)
                    }
                    relativeLayout.addView(aAdView)
                    aAdView!!.loadAd(AdRequest.Builder().build())

                    aAdView!!.setAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            Log.d("bannerAdStatus", "admob onAdLoaded")
                        }

                        override fun onAdFailedToLoad(errorCode: Int) {
                            // Code to be executed when an ad request fails.
                            Log.d("bannerAdStatus", "admob onAdFailedToLoad$errorCode")
                        }

                        override fun onAdOpened() {
                            // Code to be executed when an ad opens an overlay that
                            // covers the screen.
                        }

                        override fun onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                        }

                        override fun onAdClosed() {
                            // Code to be executed when the user is about to return
                            // to the app after tapping on an ad.
                        }
                        override fun onAdClicked() {
                            // Code to be executed when the user clicks the ad.
                        }
                    })

                }
            })
            // Called after the listener is set, so onError and onAdLoaded reach it.
            fbBannerAdSmall!!.loadAd()
        }
    }
}
