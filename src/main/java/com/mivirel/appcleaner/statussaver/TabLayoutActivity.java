/*
 * Shows one media category as a two-page tab pager, choosing the pages from the category string
 * passed in the launching intent, and shows banner and interstitial ads. onCreate also stamps a
 * lastRun time in the PrefsFile preferences, sets an enabled flag as well on the first run, and
 * starts the CheckRecentRun service. enableNotification and saveLastRun both write through the
 * editor that onCreate creates, so they must not run before it. Back navigation goes to
 * WhatsCleanerActivity through the interstitial helper instead of finishing normally.
 */
package com.mivirel.appcleaner.statussaver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.BannerAds;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.facebook.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.smart.developers.watsapp.statussaver.manager.R;

public class TabLayoutActivity extends androidx.appcompat.app.AppCompatActivity {
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor = null;

    /**
     * Public and taking a View so it can serve as a click handler; onCreate calls it with null,
     * which is harmless because the view is never read.
     */
    public void enableNotification(View view) {
        prefsEditor.putLong("lastRun", System.currentTimeMillis());
        prefsEditor.putBoolean("enabled", true);
        prefsEditor.commit();
        Log.v("TabLayout", "Notifications enabled");
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, WhatsCleanerActivity.class);
        InterstitalAds.Companion.startActivityMadiation(this,i, Ads_Constent.download_back,"download_back",true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);


        RelativeLayout layout = findViewById(R.id.banner);
        // Both Facebook and AdMob banners are requested into the same container.
        BannerAds.Companion.loadFbBannerAd(this,layout, AdSize.BANNER_HEIGHT_50, Ads_Constent.facbook_banner);
        BannerAds.Companion.loadBannerAdMob(this,layout, com.google.android.gms.ads.AdSize.BANNER, Ads_Constent.banner_ad_id);

        InterstitalAds.Companion.loadInterstitialAd_fb(this, Ads_Constent.facbook_interstitle_1);
        InterstitalAds.Companion.loadInterstitialAd(this, Ads_Constent.interstitial_ad_id);



        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);

        String category = getIntent().getStringExtra("category");
        CategoryPagerAdapter categoryPagerAdapter = null;

        // Mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences("PrefsFile", 0);
        prefsEditor = prefs.edit();
        // A missing lastRun marks the first launch, and only then is enabled set to true; later
        // launches just refresh the timestamp.
        if (!prefs.contains("lastRun")) {
            enableNotification(null);
        } else {
            saveLastRun();
        }

        Log.v("TabLayout", "Starting CheckRecentRun service...");
        startService( new Intent(this, CheckRecentRun.class));

        // category must be non-null, since switching on a null String throws NullPointerException;
        // any unrecognised value falls through to image.
        switch (category) {
            case "wallpaper":
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "wallpaper", TabResources.wallpaperFirstTab, TabResources.wallpaperSecondTab);
                break;
            case "profile":
                // Profile passes the same tab resource for both pages.
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "profile", TabResources.profileTab, TabResources.profileTab);
                break;
            case "status":
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "status", TabResources.statusFirstTab, TabResources.statusSecondTab);
                break;
            case "document":
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "document", TabResources.documentFirstTab, TabResources.documentSecondTab);
                break;
            case "gif":
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "gif", TabResources.gifFirstTab, TabResources.gifSecondTab);
                break;
            case "audio":
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "audio", TabResources.audioFirstTab, TabResources.audioSecondTab);
                break;
            case "video":
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "video", TabResources.videoFirstTab, TabResources.videoSecondTab);
                break;
            default:
                categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), "image", TabResources.imageFirstTab, TabResources.imageSecondTab);
        }
        viewPager.setAdapter(categoryPagerAdapter);
        // Tab titles are taken from the adapter's page titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);

    }

    // Records the time of this run
    public void saveLastRun() {
                prefsEditor.putLong("lastRun", System.currentTimeMillis());
                prefsEditor.commit();

    }
}
