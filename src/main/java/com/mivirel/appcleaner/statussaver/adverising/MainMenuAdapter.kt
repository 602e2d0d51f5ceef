/*
 * Shows a mixed list of AdMob native ads, Facebook native ads and other items in a RecyclerView.
 * getItemViewType maps each item's runtime class to a view type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it from the same list position. AdMob ads are filled
 * through NativeAdsViews.populateUnifiedNativeAdView, and Facebook ads are rendered by the
 * Facebook SDK into a container. Menu rows and unknown types reuse the AdMob native layout and
 * bind no data. setData swaps in a new list and redraws every row.
 */
package com.mivirel.appcleaner.statussaver.adverising

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.smart.developers.watsapp.statussaver.manager.R
import java.util.ArrayList

class MainMenuAdapter(
    private var mList: ArrayList<Any>?,
    internal var mContext: Context,
    private val OnClickListener: OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken once from the starting list, so a list passed later to setData does not change it; a
     * null list here throws at construction.
     */
    internal var total_types: Int = mList!!.size

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mList?.size ?: 0
    }


    class MenuTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class FacebookTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var nativeAdContainer: LinearLayout = itemView.findViewById(R.id.adContainer)

    }


    class AdMobTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        /**
         * The asset views are registered once per holder, so binding only has to fill them with a
         * new ad's content.
         */
        val adView =  (view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView).apply {
            // Register the view used for each individual asset.
            mediaView = findViewById<View>(R.id.ad_media) as MediaView
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_app_icon)
            priceView = findViewById(R.id.ad_price)
            starRatingView = findViewById(R.id.ad_stars)
            storeView = findViewById(R.id.ad_store)
            advertiserView = findViewById(R.id.ad_advertiser)

        }
    }

    override fun getItemViewType(position: Int): Int {
        val recyclerViewItem = (mList!![position])
        // The type follows the item's runtime class; anything that is neither UnifiedNativeAd nor NativeAd
        // becomes a menu row.
        return when (recyclerViewItem) {
            is UnifiedNativeAd -> ADMOB_TYPE // Admob native ad
            is NativeAd -> FACEBOOK_TYPE // fb native ad
            else ->MENU_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the item, so each cast below matches the holder class
        // that onCreateViewHolder built for that type.
        when (getItemViewType(position)) {


            MENU_TYPE -> {
                Log.d("viewType","MENU_TYPE")
                // Menu rows get no data; the cast only checks the holder class.
                val menuHolder = holder as MenuTypeViewHolder
            }
            ADMOB_TYPE -> {

                Log.d("viewType","ADMOB_TYPE")

                val admobViewHolder = holder as AdMobTypeViewHolder
                  val ad =mList!![position]
                NativeAdsViews.populateUnifiedNativeAdView(
                    ad as UnifiedNativeAd,
                    admobViewHolder.adView)

            }
            FACEBOOK_TYPE -> {

                Log.d("viewType","FACEBOOK_TYPE")

                val facebookHolder =
                    holder as FacebookTypeViewHolder
                val fbNativeAd = (mList!![position]) as NativeAd
                val adView = NativeAdView.render(mContext, fbNativeAd)
                // A recycled holder still holds the previous ad's rendered view, so it is cleared
                // first; without this, ads would stack inside the container.
                facebookHolder.nativeAdContainer.removeAllViews()
                facebookHolder.nativeAdContainer.addView(adView)

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than the three known ones falls back to a menu row.
        return when (viewType) {

            ADMOB_TYPE -> {
                val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ads_admob_native_view, parent, false)

                AdMobTypeViewHolder(root)
            }
            FACEBOOK_TYPE -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ads_native_facebook, parent, false)

                FacebookTypeViewHolder(v)
            }
            MENU_TYPE -> {
                val root = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ads_admob_native_view, parent, false)

                MenuTypeViewHolder(root)
            }
            else -> {
                val root =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ads_admob_native_view, parent, false)

                MenuTypeViewHolder(root)
            }
        }
    }

    companion object {
        /**
         * The three type values (0, 1, 2) must stay distinct, or two item kinds would share one
         * holder class and the casts in onBindViewHolder would fail.
         */
        private var ADMOB_TYPE = 1

        private val MENU_TYPE = 0
        private var FACEBOOK_TYPE = 2
    }


    // in this method we are adding data
    fun setData(dataList: ArrayList<Any>) {
        // The adapter keeps the caller's list itself, and notifyDataSetChanged rebinds every
        // visible row.
        mList = dataList
        notifyDataSetChanged()
        Log.d("NativeAdsLisn", " Adapter  ${mList!!.size}")
    }
}
