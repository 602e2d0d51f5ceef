/*
 * Tests the app's ad code against stubbed ad SDKs, whose loads always report no fill, and an
 * in-memory database. Results of stubbed loads and database deliveries are posted to the main
 * looper, so each test calls idle before asserting. remote reads a stored value back through a
 * listener in the same way. The ad settings live in static fields of Ads_Constent, so tests set
 * the fields or main node they rely on before acting.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value now at a child of the main node. */
    private static String remote(String child) {
        // A one-element array lets the anonymous listener hand back its result; it stays null if
        // no snapshot arrives before idle returns.
        final String[] value = new String[1];
        FirebaseDatabase.getInstance().getReference(RTDB.Companion.getMainNode()).child(child).addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(String.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    @Test
    public void withNoAdLoadedEveryConfigTypeOpensTheNextScreenAtOnce() {
        // configType goes 0, 1, 2, 3, 4, 5; each is tried with finish true and false, each time on
        // a fresh activity.
        for (double configType = 0; configType <= 5; configType++) {
            for (boolean finish : new boolean[]{true, false}) {
                Activity activity = Robolectric.setupActivity(Activity.class);
                InterstitalAds.Companion.loadInterstitialAd_fb(activity, "fb");
                InterstitalAds.Companion.loadInterstitialAd(activity, "admob");
                // Lets both stubbed loads report no fill first, so neither interstitial is loaded
                // when the next screen is asked for.
                idle();
                Intent next = new Intent("next");

                InterstitalAds.Companion.startActivityMadiation(activity, next, configType, "test", finish);
                // The next screen must start at once and exactly once: the first poll gets it, the
                // second must find nothing.
                assertEquals(next, shadowOf(activity).getNextStartedActivity());
                assertNull(shadowOf(activity).getNextStartedActivity());
                assertEquals(finish, activity.isFinishing());
            }
        }
    }

    @Test
    public void aFailedFacebookBannerGivesItsPlaceToAdMob() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout banner = new RelativeLayout(activity);
        BannerAds.Companion.loadFbBannerAd(activity, banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50, "fb");
        BannerAds.Companion.loadBannerAdMob(activity, banner, com.google.android.gms.ads.AdSize.BANNER, "admob");

        // Both banners target one container; after their failures run, exactly one child must
        // remain and it must be the AdMob view.
        idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void updateAppBringsTheMainNodeIntoTheAdSettings() {
        Ads_Constent.banner_ad_id = "remote-banner";
        Ads_Constent.newClick = 7;
        Ads_Constent.newImp = 70;
        // The values set above are written to the main node, then changed locally and gotSnapShot
        // cleared, so the checks pass only if updateApp copies the node back: banner_ad_id goes
        // from local-banner to remote-banner, newClick from 1 to 7.
        RTDB.Companion.createMainNode();
        Ads_Constent.banner_ad_id = "local-banner";
        Ads_Constent.newClick = 1;
        Ads_Constent.gotSnapShot = false;

        RTDB.updateApp();
        idle();
        assertEquals("remote-banner", Ads_Constent.banner_ad_id);
        assertEquals(7, Ads_Constent.newClick);
        assertEquals(70, Ads_Constent.newImp);
        assertTrue(Ads_Constent.gotSnapShot);
    }

    @Test
    public void aClickIsWrittenOncePerSnapshot() {
        Ads_Constent.newClick = 3;
        Ads_Constent.newImp = 30;
        RTDB.Companion.createMainNode();
        RTDB.updateApp();
        idle();
        long clicks = Ads_Constent.newClick;

        // With c the stored click count, two addClick calls raise it only to c + 1 and clear
        // gotSnapShot; addImpression sets gotSnapShot again without touching clicks, and the next
        // addClick gives c + 2.
        RTDB.addClick();
        RTDB.addClick();
        assertFalse(Ads_Constent.gotSnapShot);
        assertEquals(String.valueOf(clicks + 1), remote("clicks"));

        RTDB.addImpression();
        assertEquals(String.valueOf(clicks + 1), remote("clicks"));
        assertTrue(Ads_Constent.gotSnapShot);
        RTDB.addClick();
        assertEquals(String.valueOf(clicks + 2), remote("clicks"));
    }

    @Test
    public void malformedCountersReadAsZero() {
        // Stores a model whose first two fields are the non-numeric string many and null; both
        // counters must then read as 0.
        FirebaseDatabase.getInstance().getReference(RTDB.Companion.getMainNode()).setValue(new FbAdInfoModel("many", null, "app", "i", "s", "b", "n"));
        RTDB.updateApp();
        idle();

        assertEquals(0, Ads_Constent.newClick);
        assertEquals(0, Ads_Constent.newImp);
    }
}
