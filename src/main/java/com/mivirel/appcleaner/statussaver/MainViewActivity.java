/*
 * Preloads interstitial ads from both ad networks and builds three saver tabs in a ViewPager
 * linked to a TabLayout. It sends the cleaner button through the ads helper, which opens
 * WhatsCleanerActivity.
 */
package com.mivirel.appcleaner.statussaver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.smart.developers.watsapp.statussaver.manager.R;

/**
 * The status saver's tabs (pictures, videos, saved) and the way into the cleaner.
 */
public class MainViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view);
        // Both interstitials are requested at creation, before any button can be pressed.
        InterstitalAds.Companion.loadInterstitialAd_fb(this, Ads_Constent.facbook_interstitle_1);
        InterstitalAds.Companion.loadInterstitialAd(this, Ads_Constent.interstitial_ad_id);

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls is the tab order; index 2 is Saved, which tests select
        // with setCurrentItem(2).
        adapter.addFragment(new PicturesFragment(), "Pictures");
        adapter.addFragment(new VideosFragment(), "Videos");
        adapter.addFragment(new DownloadsFragment(), "Saved");
        ViewPager viewPager = findViewById(R.id.viewpager);
        // setupWithViewPager builds one tab per adapter page and titles it from the adapter's page
        // titles.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        findViewById(R.id.btnCleaner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, WhatsCleanerActivity.class);
                // The intent goes to the ads helper instead of startActivity, together with the
                // Ads_Constent value and its key "menu_cleaner".
                InterstitalAds.Companion.startActivityMadiation(MainViewActivity.this, intent, Ads_Constent.menu_cleaner, "menu_cleaner", false);
            }
        });
    }
}
