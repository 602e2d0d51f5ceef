/*
 * Robolectric tests of the cleaner. setUp places four files in three category folders and replaces
 * the AsyncTask executor, so background tasks normally run inline. The tests check the dashboard's
 * totals and the delete-all dialog with its background deletion. They also follow a card to a
 * category tab that deletes checked files, check the permission request when storage access is
 * missing, and check when CheckRecentRun posts its reminder.
 */
package com.mivirel.appcleaner.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.developers.watsapp.statussaver.manager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    /**
     * dashboard() grants these so that the scan can read the folders.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private File image, sentImage, gif, profilePic;

    @Before
    public void setUp() throws Exception {
        TestStorage.reset();
        // Every AsyncTask then runs on the calling thread, so its work finishes during the click
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Sizes are 1000, 500, 300 and 200 bytes, 2000 in all; the Sent file counts under images.
        image = TestStorage.write(TabResources.imagesPath, "a.jpg", 1000, 1000);
        sentImage = TestStorage.write(TabResources.imagesPath + "/Sent", "b.jpg", 500, 1000);
        gif = TestStorage.write(TabResources.gifsPath, "c.gif", 300, 1000);
        profilePic = TestStorage.write(TabResources.profilePicsPath, "d.jpg", 200, 1000);
    }

    @After
    public void tearDown() {
        TestStorage.reset();
    }

    private WhatsCleanerActivity dashboard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WhatsCleanerActivity activity = Robolectric.setupActivity(WhatsCleanerActivity.class);
        // Idles the main looper so results posted by the scan reach the labels.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String label(WhatsCleanerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dashboardShowsCountsAndSizesOfEachCategory() {
        WhatsCleanerActivity activity = dashboard();

        // 2000 bytes reads as 2.0 kB; images are 1000 + 500 = 1500 bytes, shown as 1.5 kB.
        assertEquals("Total Size: 2.0 kB", label(activity, R.id.tvAllData));
        assertEquals("Files: 2 Size: 1.5 kB", label(activity, R.id.tvImages));
        // The GIF file is counted on the tvBackups label.
        assertEquals("Files: 1 Size: 300 B", label(activity, R.id.tvBackups));
        assertEquals("Files: 1 Size: 200 B", label(activity, R.id.tvProfilePics));
        assertEquals("Files: 0 Size: 0 B", label(activity, R.id.tvVideos));
        // The scan creates the Sent folder even for a category that has no files.
        assertTrue(new File(TabResources.videosPath + "/Sent").isDirectory());

        activity.onBackPressed();
        assertEquals(MainViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleanAllDeletesEveryFileAfterOkAndNothingAfterCancel() {
        WhatsCleanerActivity activity = dashboard();

        activity.findViewById(R.id.cvAllData).performClick();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Deletion cancelled!", ShadowToast.getTextOfLatestToast());
        // Cancel only shows the toast, and all four files remain.
        assertTrue(image.exists() && sentImage.exists() && gif.exists() && profilePic.exists());

        List<Runnable> background = new ArrayList<>();
        // Tasks are now queued instead of run, which shows whether the deletion happens during the
        // click.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        activity.findViewById(R.id.cvAllData).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // Right after OK the files still exist, so the deletion waits for the queued task.
        assertTrue(image.exists() && profilePic.exists());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Running the queued tasks inline and then idling the looper delivers their results to the
        // toast and the labels.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All file(s) deleted!", ShadowToast.getTextOfLatestToast());
        assertFalse(image.exists() || sentImage.exists() || gif.exists() || profilePic.exists());
        assertEquals("Total Size: 0 B", label(activity, R.id.tvAllData));
        assertEquals("Files: 0 Size: 0 B", label(activity, R.id.tvImages));
    }

    @Test
    public void aCardOpensItsCategoryWhoseTabDeletesTheSelectedFiles() throws Exception {
        // A second received image of 10 bytes gives the first tab two rows; the Sent subfolder is
        // not listed.
        File other = TestStorage.write(TabResources.imagesPath, "e.jpg", 10, 1000);
        WhatsCleanerActivity activity = dashboard();
        activity.findViewById(R.id.cvImages).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabLayoutActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("image", opened.getStringExtra("category"));
        // The dashboard finishes itself when it opens a category.
        assertTrue(activity.isFinishing());

        TabLayoutActivity category = Robolectric.buildActivity(TabLayoutActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView files = category.findViewById(R.id.files);
        assertEquals(2, files.getAdapter().getCount());
        // File listing order is not fixed, so the row for a.jpg is found by its text, which starts
        // with the file name.
        int position = files.getAdapter().getItem(0).toString().startsWith("a.jpg") ? 0 : 1;
        files.setItemChecked(position, true);
        category.findViewById(R.id.btnDelete).performClick();

        assertFalse(image.exists());
        // Only the checked file is deleted; the other row's file and the Sent file remain.
        assertTrue(other.exists() && sentImage.exists());
        assertEquals(1, files.getAdapter().getCount());
        // By this point the category screen has set "enabled" and started the reminder service.
        assertTrue(category.getSharedPreferences("PrefsFile", 0).getBoolean("enabled", false));
        Intent service = shadowOf(category).getNextStartedService();
        assertEquals(CheckRecentRun.class.getName(), service.getComponent().getClassName());

        category.onBackPressed();
        assertEquals(WhatsCleanerActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardWithoutStoragePermissionAsksForIt() {
        WhatsCleanerActivity activity = Robolectric.setupActivity(WhatsCleanerActivity.class);
        // Drops activities started during setup, so the null check below sees only what the click
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        // Keeps any request made during setup, so the click's own request can be told apart from
        // it.
        Object asked = shadowOf(activity).getLastRequestedPermission();

        activity.findViewById(R.id.cvImages).performClick();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        // The card asks with request code 1002 and opens nothing.
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reminderIsPostedOnlyWhenTheAppHasNotRunForAWhile() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long now = System.currentTimeMillis();

        context.getSharedPreferences("PrefsFile", 0).edit().putBoolean("enabled", true).putLong("lastRun", now - 60_000).commit();
        // One minute old is far below DELAY, so no reminder is posted.
        Robolectric.buildService(CheckRecentRun.class).create().startCommand(0, 1);
        assertEquals(0, shadowOf(notifications).size());

        // DELAY plus one minute ago crosses the threshold.
        context.getSharedPreferences("PrefsFile", 0).edit().putLong("lastRun", now - CheckRecentRun.DELAY - 60_000).commit();
        Robolectric.buildService(CheckRecentRun.class).create().startCommand(0, 1);
        // A fresh service instance checks at once on start; the count is 1 because only this check
        // posted.
        assertEquals(1, shadowOf(notifications).size());
    }
}
