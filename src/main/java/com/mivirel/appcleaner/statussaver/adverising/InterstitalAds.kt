/*
 * Keeps one shared AdMob interstitial and one shared Facebook Audience Network interstitial in
 * companion fields, loads them on request, and shows one of them in front of a pending activity
 * launch. The load methods must run before the start methods for any configType that reads a
 * field, because the start methods dereference the fields with !! and throw a NullPointerException
 * while they are still null. The start methods pick a network from configType, show its ad when
 * ready, and otherwise start the Intent immediately. When an ad is shown, the launch moves into
 * the listener attached afterwards, which fires on dismissal or, if Ads_Constent.newPercent
 * exceeds 9, on the logged impression. Click and impression callbacks report to RTDB.
 */
package com.mivirel.appcleaner.statussaver.adverising

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

import com.google.android.gms.ads.AdRequest

/**
 * Has no instance state; all members live in the companion object, so every caller shares the same
 * two ad objects across activities.
 */
class InterstitalAds{

    companion object
    {

        // Replaced by a new instance whenever loadInterstitialAd_fb finds it absent or not yet
        // loaded, so an object returned by an earlier call may no longer be the one stored here.
        var interstitialAd_fb : InterstitialAd? = null
        // Created once and then reused; its ad unit id is fixed by whichever of loadInterstitialAd
        // or loadInterstitialSpAd runs first.
        var mInterstitialAd : com.google.android.gms.ads.InterstitialAd? = null

        // Returns the shared AdMob interstitial, building it on the first call with adIds as its
        // unit id. Later calls ignore adIds, so a caller passing a different id still gets the ad
        // built with the first one; for example, loadInterstitialSpAd followed by
        // loadInterstitialAd(ctx, "x") keeps the splash unit id.
        fun loadInterstitialAd(context: Context, adIds : String):com.google.android.gms.ads.InterstitialAd{
            var statusCheck = "AdMobAd null loaded"
            if (mInterstitialAd==null){
                Log.d("mInterstitlesAd",statusCheck)
                mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
                // The unit id is set only here, right after construction and before the first
                // loadAd below, since the object is never rebuilt later.
                mInterstitialAd!!.setAdUnitId(adIds)
            }
            // A loaded ad is kept as is. Otherwise a fresh request is issued on every call.
            if (mInterstitialAd!!.isLoaded){
                statusCheck = "AdMobAd loaded loaded"
            }else{
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                statusCheck = " AdMobAd newReq Intersitle"
            }
            Log.d("mInterstitlesAd",statusCheck)
            return mInterstitialAd!!
        }
        // Calls RTDB.updateApp() on every call, then makes sure interstitialAd_fb holds a Facebook
        // ad that is loaded or loading. A loaded ad is kept along with its original adsIds; a
        // missing or unloaded one is replaced by a fresh object built from context and adsIds, and
        // loadAd() is started on it. It returns before loading finishes, so isAdLoaded may still
        // be false on the returned object.
        fun loadInterstitialAd_fb(context: Context, adsIds: String):com.facebook.ads.InterstitialAd{
            var statusCheck ="== facebook request ads "+adsIds
            RTDB.updateApp()
            if (interstitialAd_fb==null){
                interstitialAd_fb = com.facebook.ads.InterstitialAd(context, adsIds)
                interstitialAd_fb!!.loadAd()
            }else{
                // An ad whose earlier request is still pending also counts as not loaded here, so
                // it is replaced and the request starts over on the new object.
                if (interstitialAd_fb!!.isAdLoaded) {
                    statusCheck = "facebook Already loaded"
                } else {
                    interstitialAd_fb = com.facebook.ads.InterstitialAd(context, adsIds)
                    interstitialAd_fb!!.loadAd()
                    statusCheck = "facebook else request"
                }
            }

            Log.d("mInterstitlesAd",statusCheck)

                // Set on every call, this logging listener takes the place of whatever listener a
                // start method attached, and it starts no activity on dismissal.
                interstitialAd_fb!!.setAdListener(object :InterstitialAdListener{
                    // Clicks and impressions are forwarded to RTDB; the other callbacks only log.
                    override fun onAdClicked(ad: Ad) {
                        Log.d("mInterstitlesAd","Clicked update RTDB")
                        RTDB.addClick()
                    }

                    override fun onAdLoaded(ad: Ad) {
                        Log.d("mInterstitlesAd","Loaded")
                    }

                    override fun onError(ad: Ad, adError: AdError) {
                        Log.d("mInterstitlesAd","Errors")
                    }

                    override fun onInterstitialDismissed(ad: Ad) {
                        Log.d("mInterstitlesAd","Dismissed")
                    }

                    override fun onInterstitialDisplayed(ad: Ad) {
                        Log.d("mInterstitlesAd","Displayed")
                    }

                    override fun onLoggingImpression(ad: Ad) {
                        Log.d("mInterstitlesAd","Impression  update RTDB")
                        RTDB.addImpression()
                    }
                })


            return interstitialAd_fb!!
        }
        // Same flow as loadInterstitialAd but with Ads_Constent.interstitial_ad_id_splash as the
        // unit id; because it shares mInterstitialAd, that id is applied only when no AdMob ad
        // exists yet.
        fun loadInterstitialSpAd(context: Context):com.google.android.gms.ads.InterstitialAd{

            if (mInterstitialAd==null){
                Log.d("mInterstitlesAd","AdMobAd Splash Rrequest")
                mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
                mInterstitialAd!!.setAdUnitId(Ads_Constent.interstitial_ad_id_splash)

            }
            if (mInterstitialAd!!.isLoaded){
                Log.d("mInterstitlesAd","AdMobAd  Splash Already loaded")
            }else{
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                Log.d("mInterstitlesAd"," AdMobAd  Splash newReq Intersitle")
            }
            return mInterstitialAd!!
        }


        // Launches newIntent for a result with requestCode, showing the Facebook interstitial
        // first only when configType is exactly 3.0, in which case interstitialAd_fb must already
        // exist. The Double is compared exactly, so 3.0 takes the ad path while 2.9 or 4.0 go
        // straight to startActivityForResult.
        fun startActivityAdReq(context: Activity, newIntent: Intent, configType: Double, eventName: String,requestCode:Int){
            if( configType == 3.0){
 // A loaded but invalidated ad is not shown; the activity starts directly, just as in the unloaded
 // case.
 if (interstitialAd_fb!!.isAdLoaded) {
                    if (!interstitialAd_fb!!.isAdInvalidated) {
                        interstitialAd_fb!!.show()
                    }else{
                        context.startActivityForResult(newIntent,requestCode)
                    }
                }else{
                    context.startActivityForResult(newIntent,requestCode)
                }
                // Attached on both paths; when the ad is shown, the activity launch is deferred to
                // the callbacks below instead of happening here.
                interstitialAd_fb!!.setAdListener(object :InterstitialAdListener{
                    override fun onAdClicked(ad: Ad) {
                        RTDB.addClick()
                    }

                    override fun onAdLoaded(ad: Ad) {

                    }

                    override fun onError(ad: Ad, adError: AdError) {

                    }

                    // After dismissal the result activity starts and a new Facebook ad is
                    // requested with Ads_Constent.facbook_interstitle_1, which also puts the
                    // logging listener from loadInterstitialAd_fb in place of this one.
                    override fun onInterstitialDismissed(ad: Ad) {
                        context.startActivityForResult(newIntent,requestCode)
                        loadInterstitialAd_fb(context, Ads_Constent.facbook_interstitle_1)
                    }

                    override fun onInterstitialDisplayed(ad: Ad) {

                    }

                    override fun onLoggingImpression(ad: Ad) {
                        RTDB.addImpression()
                        // With newPercent above 9 the launch happens as soon as the impression is
                        // logged, ahead of dismissal.
                        if (Ads_Constent.newPercent>9) {
                            context.startActivityForResult(newIntent,requestCode)
                        }
                    }
                })
            }else{
                context.startActivityForResult(newIntent,requestCode)
            }
        }
        // configType picks the ad network order; 4.0 opens the activity without an ad
        fun startActivityMadiation(context: Activity, newIntent: Intent, configType: Double, eventName: String,finishActivity: Boolean){
            Log.d("ConfigType","Recive  "+configType)
            if( configType == 0.0){
                Log.d("ConfigType","Recive  "+configType)
                // With 0.0 the facebook ad is tried first. If it is not shown, the branch falls
                // back to the AdMob ad when it is loaded, and otherwise navigates directly.
                if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated){
                    interstitialAd_fb!!.show()
                }else{
                    if (mInterstitialAd!!.isLoaded) {
                        mInterstitialAd!!.show()
                    }else{
                        // Neither ad was ready, so the launch happens here instead of in a
                        // callback.
                        context.startActivity(newIntent)
                        if(finishActivity){
                            context.finish()

                        }
                    }
                    // Set in the fallback path only; when the Facebook ad was shown, the AdMob ad
                    // keeps whatever listener it had before.
                    mInterstitialAd!!.setAdListener(object : com.google.android.gms.ads.AdListener() {
                        override fun onAdClosed() {
                            if (finishActivity) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                        }

                    })
                }
                // Attached on every 0.0 call, including when the AdMob ad or no ad was shown.
                interstitialAd_fb!!.setAdListener(object :InterstitialAdListener{
                    override fun onAdClicked(ad: Ad) {
                        RTDB.addClick()
                    }

                    override fun onAdLoaded(ad: Ad) {

                    }

                    override fun onError(ad: Ad, adError: AdError) {

                    }

                    override fun onInterstitialDismissed(ad: Ad) {
                        if (finishActivity) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    override fun onInterstitialDisplayed(ad: Ad) {

                    }

                    override fun onLoggingImpression(ad: Ad) {
                        RTDB.addImpression()
                        // As in startActivityAdReq, with newPercent above 9 the impression
                        // callback performs the launch without waiting for dismissal.
                        if (Ads_Constent.newPercent>9) {
                            if (finishActivity) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }
                    }
                })
            }else if( configType == 1.0){
                Log.d("ConfigType","Recive  "+configType)
                // With 1.0 the order is reversed: the AdMob ad when it is loaded, and the facebook ad only
                // as the fallback.
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                }else{

                    if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated){
                        interstitialAd_fb!!.show()
                    }else{

                        context.startActivity(newIntent)
                        if(finishActivity){
                            context.finish()
                        }
                    }


                    // Only reached when AdMob had no loaded ad, so on the AdMob path the Facebook
                    // listener is left as it was.
                    interstitialAd_fb!!.setAdListener(object :InterstitialAdListener{
                        override fun onAdClicked(ad: Ad) {
                            RTDB.addClick()
                        }

                        override fun onAdLoaded(ad: Ad) {

                        }

                        override fun onError(ad: Ad, adError: AdError) {

                        }

                        override fun onInterstitialDismissed(ad: Ad) {
                            if (finishActivity) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }

                        override fun onInterstitialDisplayed(ad: Ad) {

                        }

                        override fun onLoggingImpression(ad: Ad) {
                            RTDB.addImpression()
                            if (Ads_Constent.newPercent>9) {
                                if (finishActivity) {
                                    context.startActivity(newIntent)
                                    context.finish()
                                } else {
                                    context.startActivity(newIntent)
                                }
                            }
                        }
                    })
                }

                // This is attached in both branches, after show() may already have been called.
                mInterstitialAd!!.setAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdClosed() {
                        if (finishActivity) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                })
            }else if( configType == 2.0){
                Log.d("ConfigType","Recive  "+configType)

                // With 2.0 only mInterstitialAd is consulted. When it is not loaded the activity
                // starts at once.
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                }else{
                    context.startActivity(newIntent)
                    if(finishActivity){
                        context.finish()
                    }
                }
                // Closing the shown ad is what triggers the launch on this path; the callback is
                // attached even when the activity already started directly.
                mInterstitialAd!!.setAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdClosed() {
                        if (finishActivity) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }
                })

            }else if( configType == 3.0){
                Log.d("ConfigType","Recive  "+configType)
                // Same check as the first one in the 0.0 branch, but with no AdMob fallback: an
                // unloaded or invalidated Facebook ad means an immediate launch.
                if (interstitialAd_fb!!.isAdLoaded && !interstitialAd_fb!!.isAdInvalidated){
                    interstitialAd_fb!!.show()
                }else{
                    context.startActivity(newIntent)
                    if(finishActivity){
                        context.finish()
                    }
                }
                interstitialAd_fb!!.setAdListener(object :InterstitialAdListener{
                    override fun onAdClicked(ad: Ad) {
                        RTDB.addClick()
                    }

                    override fun onAdLoaded(ad: Ad) {

                    }

                    override fun onError(ad: Ad, adError: AdError) {

                    }

                    override fun onInterstitialDismissed(ad: Ad) {
                        if (finishActivity) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }
                    override fun onInterstitialDisplayed(ad: Ad) {

                    }

                    override fun onLoggingImpression(ad: Ad) {
                        RTDB.addImpression()
                        if (Ads_Constent.newPercent>9) {
                            if (finishActivity) {
                                context.startActivity(newIntent)
                                context.finish()
                            } else {
                                context.startActivity(newIntent)
                            }
                        }
                    }
                })

            }else if( configType == 4.0){
                // 4.0 touches neither ad field, so it works even before any load method has run.
                Log.d("ConfigType","Recive  "+configType)
                context.startActivity(newIntent)
                if(finishActivity){
                    context.finish()
                }
            }else{
                // Any configType not matched above takes this path, which behaves like 2.0; for
                // example 5.0 or 1.5 shows the AdMob ad when it is loaded and otherwise launches
                // at once.
                Log.d("ConfigType","Recive  "+configType)
                if (mInterstitialAd!!.isLoaded) {
                    mInterstitialAd!!.show()
                }else{
                    context.startActivity(newIntent)
                    if(finishActivity){
                        context.finish()
                    }
                }
                mInterstitialAd!!.setAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdClosed() {
                        if (finishActivity) {
                            context.startActivity(newIntent)
                            context.finish()
                        } else {
                            context.startActivity(newIntent)
                        }
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                })
            }
        }

    }
}
