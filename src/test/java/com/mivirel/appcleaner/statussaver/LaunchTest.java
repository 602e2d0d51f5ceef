/*
 * Checks the launch path. The splash activity fills Ads_Constent and, after a delay between 5.4
 * and 5.5 seconds, opens MainViewActivity and finishes. MainViewActivity shows three named tabs,
 * and its cleaner button opens the cleaner.
 */
package com.mivirel.appcleaner.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.smart.developers.watsapp.statussaver.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        TestStorage.reset();
    }

    @Test
    public void splashReadsConfigAndOpensMainViewAfterItsDelay() {
        splash activity = Robolectric.setupActivity(splash.class);

        // These are the values the splash has set by the end of setup.
        assertEquals(1.0, Ads_Constent.splash, 0);
        assertEquals(2.0, Ads_Constent.menu_cleaner, 0);
        assertEquals(3.0, Ads_Constent.videoClick, 0);
        assertEquals(4.0, Ads_Constent.download_back, 0);
        assertEquals("CONFIG_FB_BANNER_ID", Ads_Constent.facbook_banner);
        assertEquals("CONFIG_FB_INTERSTITIAL_SPLASH_ID", Ads_Constent.facbook_interstitle_Sp);

        // Advancing 5400 ms starts nothing; 100 ms more, 5500 ms in all, starts MainViewActivity,
        // which pins the delay between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainViewShowsSaverTabsAndOpensTheCleaner() {
        MainViewActivity activity = Robolectric.setupActivity(MainViewActivity.class);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Pictures", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());

        // The click goes through the ads helper, yet the next started activity is still the
        // cleaner.
        activity.findViewById(R.id.btnCleaner).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsCleanerActivity.class.getName(), next.getComponent().getClassName());
    }
}
