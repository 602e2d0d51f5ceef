/*
 * Shows a full-screen launch screen that loads banner and interstitial ads and sets up Firebase
 * Remote Config. It copies the config values into the static fields of Ads_Constent, which other
 * screens read later, for example the videoClick value used by VideosFragment. After a delay it
 * opens MainViewActivity through the interstitial helper. onCreate runs these steps in this order,
 * and the delayed launch is queued on a handler that onDestroy clears.
 */
package com.mivirel.appcleaner.statussaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.BannerAds;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.smart.developers.watsapp.statussaver.manager.R;

public final class splash extends AppCompatActivity {

    private FirebaseRemoteConfig remoteConfig;
    /**
     * Set to 5500 ms, so the main screen opens five and a half seconds after onCreate unless this
     * screen is destroyed first.
     */
    private int splashDelayMs = 5500;
    /**
     * Holds the pending start of MainViewActivity, which is dropped when this screen is destroyed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        RelativeLayout relative_contain = (RelativeLayout) findViewById(R.id.relative_contain);
        // Both banners go into the same container. The ad unit values used here, and by the
        // interstitial load below, are read before LogsRemote updates them further down in
        // onCreate.
        BannerAds.Companion.loadFbBannerAd(this, relative_contain, AdSize.BANNER_HEIGHT_50, Ads_Constent.facbook_banner);
        BannerAds.Companion.loadBannerAdMob(this, relative_contain, com.google.android.gms.ads.AdSize.BANNER, Ads_Constent.banner_ad_id);

        InterstitalAds.Companion.loadInterstitialAd_fb(this, Ads_Constent.facbook_interstitle_Sp);
        InterstitalAds.Companion.loadInterstitialSpAd(this);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
        // With a three-second minimum interval, a launch that comes more than three seconds after
        // the last fetch fetches again instead of reusing the cached values.
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(3);
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings.build());
        // Values from the ues_config xml resource apply to any key the server has not set.
        remoteConfig.setDefaultsAsync(R.xml.ues_config);
        // fetchAndActivate runs in the background and its task is not awaited, so LogsRemote on
        // the next line reads whatever values are active at that moment.
        remoteConfig.fetchAndActivate();
        LogsRemote();
        scheduleMainActivity();
    }

    // Copies the remote config values into the ad settings.
    public final void LogsRemote() {
        // Subscribes this install to a messaging topic named after the package, so pushes sent to
        // that topic reach it.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        // Placement flags are read through getDouble and ad unit ids through getString, each with its
        // key from Ads_Constent.
        Ads_Constent.splash = remoteConfig.getDouble(Ads_Constent.key_splash);
        Ads_Constent.pictureClick = remoteConfig.getDouble(Ads_Constent.key_pictureClick);
        Ads_Constent.pictureClick_back = remoteConfig.getDouble(Ads_Constent.key_pictureClick_back);
        Ads_Constent.privacy = remoteConfig.getDouble(Ads_Constent.key_privacy);
        Ads_Constent.videoClick = remoteConfig.getDouble(Ads_Constent.key_videoClick);
        Ads_Constent.videoClick_back = remoteConfig.getDouble(Ads_Constent.key_videoClick_back);
        Ads_Constent.help = remoteConfig.getDouble(Ads_Constent.key_help);
        Ads_Constent.help_back = remoteConfig.getDouble(Ads_Constent.key_help_back);
        Ads_Constent.about = remoteConfig.getDouble(Ads_Constent.key_about);
        Ads_Constent.about_back = remoteConfig.getDouble(Ads_Constent.key_about_back);
        Ads_Constent.download = remoteConfig.getDouble(Ads_Constent.key_download);
        Ads_Constent.download_back = remoteConfig.getDouble(Ads_Constent.key_download_back);
        Ads_Constent.exit = remoteConfig.getDouble(Ads_Constent.key_exit);
        Ads_Constent.exit_back = remoteConfig.getDouble(Ads_Constent.key_exit_back);
        Ads_Constent.live_weather = remoteConfig.getDouble(Ads_Constent.key_live_weather);
        Ads_Constent.facbook_banner = remoteConfig.getString(Ads_Constent.key_facbook_banner);
        Ads_Constent.facbook_interstitle_1 = remoteConfig.getString(Ads_Constent.key_facbook_interstitle_1);
        Ads_Constent.facbook_interstitle_2 = remoteConfig.getString(Ads_Constent.key_facbook_interstitle_2);
        Ads_Constent.facbook_interstitle_Sp = remoteConfig.getString(Ads_Constent.key_facbook_interstitle_Sp);
        Ads_Constent.facbook_nativeAd_1 = remoteConfig.getString(Ads_Constent.key_facbook_nativeAd_1);
        Ads_Constent.facbook_nativeAd_2 = remoteConfig.getString(Ads_Constent.key_facbook_nativeAd_2);
        Ads_Constent.facbook_nativeAd_3 = remoteConfig.getString(Ads_Constent.key_facbook_nativeAd_3);
        // These menu and cleaner placement flags are doubles read by key, like the ones above; a
        // key with neither a server value nor a default reads as 0.0.
        Ads_Constent.menu_saver = remoteConfig.getDouble(Ads_Constent.key_menu_saver);
        Ads_Constent.menu_cleaner = remoteConfig.getDouble(Ads_Constent.key_menu_cleaner);
        Ads_Constent.cleaner_image = remoteConfig.getDouble(Ads_Constent.key_cleaner_image);
        Ads_Constent.cleaner_video = remoteConfig.getDouble(Ads_Constent.key_cleaner_video);
        Ads_Constent.cleaner_audio = remoteConfig.getDouble(Ads_Constent.key_cleaner_audio);
        Ads_Constent.cleaner_voice = remoteConfig.getDouble(Ads_Constent.key_cleaner_voice);
        Ads_Constent.cleaner_docoment = remoteConfig.getDouble(Ads_Constent.key_cleaner_docoment);
        Ads_Constent.cleaner_wallpaper = remoteConfig.getDouble(Ads_Constent.key_cleaner_wallpaper);
        Ads_Constent.cleaner_gif = remoteConfig.getDouble(Ads_Constent.key_cleaner_gif);
        Ads_Constent.cleaner_profile_photo = remoteConfig.getDouble(Ads_Constent.key_cleaner_profile_photo);
        Ads_Constent.cleaner_all_dell = remoteConfig.getDouble(Ads_Constent.key_cleaner_all_dell);
    }

    public final void scheduleMainActivity() {
        // The Handler is made on the main thread with this screen, so runOnUiThread below runs its
        // body immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                splash.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Intent intent = new Intent(splash.this.getApplicationContext(), MainViewActivity.class);
                        // The helper receives the launch intent, the splash placement value, the
                        // tag "splash" and true; VideosFragment passes false in the same position.
                        InterstitalAds.Companion.startActivityMadiation(splash.this, intent, Ads_Constent.splash, "splash", true);
                        // Set after the launch call, as the platform applies it to the start or
                        // finish that came just before.
                        splash.this.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                    }
                });
            }
        }, splashDelayMs);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
