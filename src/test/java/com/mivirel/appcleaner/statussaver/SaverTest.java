/*
 * Robolectric tests of the status saver screens. setUp writes four status files of different types
 * and sizes, then opens MainViewActivity. Each test finds a tab's fragment to reach its
 * RecyclerView rows, presses their buttons and checks files on disk, dialogs, toasts, snackbars
 * and the intents handed to other apps. Each handed Uri is read through the content resolver to
 * prove that the file behind it opens. The last test shows GalleryPreview loading a real picture.
 */
package com.mivirel.appcleaner.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smart.developers.watsapp.statussaver.manager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaverTest {
    private MainViewActivity activity;

    @Before
    public void setUp() throws Exception {
        TestStorage.reset();
        // The files are 10, 20, 30 and 40 bytes with modification times 1000 to 4000: two
        // pictures, one text file and one video. The text file appears in no tab.
        TestStorage.write(TestStorage.STATUSES, "saver-test-a.jpg", 10, 1000);
        TestStorage.write(TestStorage.STATUSES, "saver-test-b.png", 20, 2000);
        TestStorage.write(TestStorage.STATUSES, "saver-test-c.txt", 30, 3000);
        TestStorage.write(TestStorage.STATUSES, "saver-test-d.mp4", 40, 4000);
        activity = Robolectric.setupActivity(MainViewActivity.class);
    }

    @After
    public void tearDown() {
        TestStorage.reset();
    }

    private RecyclerView list(Class<? extends Fragment> tab, int listId) {
        // ViewPager creates only the current page and its neighbours, so the Saved fragment exists
        // only after the pager moves to it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(listId);
            }
        }
        // Fails with the tab's name when that tab has not been created yet.
        throw new AssertionError(tab + " is not shown");
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String[] names(File folder) {
        String[] names = folder.list();
        // list gives null for a missing folder; an empty array keeps array comparisons simple.
        return names == null ? new String[0] : names;
    }

    /** The intent that a button, or an item of the menu that it opens, hands to another app. */
    private Intent handedOn(View button, int menuItem) {
        button.performClick();
        // A negative index means the button hands on an intent directly, without a menu.
        if (menuItem >= 0) {
            shadowOf(latestDialog()).clickOnItem(menuItem);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Share pickers wrap the real intent in a chooser; unwrapping it lets tests read its type
        // and stream directly.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    /** Another app, given the Uri, reads the file itself. */
    private void assertOpens(Uri uri, File file) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Equal bytes show that the Uri resolves to the same file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void picturesTabListsPicturesAndSavesOne() throws Exception {
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        // Only the .jpg and .png files count as pictures.
        assertEquals(2, pictures.getAdapter().getItemCount());

        TestStorage.row(pictures, 0).findViewById(R.id.save_video).performClick();
        // Rows have no fixed order, so the saved name is matched against either picture.
        File saved = new File(StoragePaths.savedImagesPath).listFiles()[0];
        assertTrue(saved.getName().matches("saver-test-[ab]\\.(jpg|png)"));
        // The copy must match the status it came from byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(TestStorage.STATUSES, saved.getName()).toPath()), Files.readAllBytes(saved.toPath()));
        // Idled so the posted snackbar is on screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Picture Saved Successfully", ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void videosTabListsVideosAndSavesIntoTheSaveFolder() throws Exception {
        RecyclerView videos = list(VideosFragment.class, R.id.videos_recyclerView);
        // Only the .mp4 counts as a video.
        assertEquals(1, videos.getAdapter().getItemCount());

        TestStorage.row(videos, 0).findViewById(R.id.save_video).performClick();
        // The save folder holds exactly the saved video.
        assertArrayEquals(new String[]{"saver-test-d.mp4"}, names(new File(StoragePaths.saveFolder)));
        TestStorage.row(videos, 0).findViewById(R.id.videos_thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The viewer gets a read grant, which it needs to open the content Uri.
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertOpens(opened.getData(), new File(TestStorage.STATUSES, "saver-test-d.mp4"));
    }

    @Test
    public void savedTabListsOldestFirstOpensEachAndDeletesAfterYes() throws Exception {
        // Both files go to the same folder, since the saved images and videos paths are equal;
        // old.mp4 has modification time 1000 and new.jpg has 9000.
        File video = TestStorage.write(StoragePaths.savedVideosPath, "old.mp4", 5, 1000);
        File picture = TestStorage.write(StoragePaths.savedImagesPath, "new.jpg", 5, 9000);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Moving to the Saved tab creates its fragment.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = list(DownloadsFragment.class, R.id.videos_recyclerView);
        assertEquals(2, saved.getAdapter().getItemCount());

        // Oldest first puts old.mp4 in row 0, which opens in an external viewer.
        TestStorage.row(saved, 0).findViewById(R.id.downloads_thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertOpens(opened.getData(), video);
        // Row 1, the picture, opens the in-app preview with its absolute path.
        TestStorage.row(saved, 1).findViewById(R.id.downloads_thumbnail).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPreview.class.getName(), opened.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), opened.getStringExtra("path"));

        TestStorage.row(saved, 0).findViewById(R.id.ibDelete).performClick();
        // Deletion happens only after the dialog's positive button.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void aPictureOpensInThePreviewAndIsDeletedAfterYes() {
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        // A picture thumbnail opens the preview instead of an external viewer.
        TestStorage.row(pictures, 0).findViewById(R.id.videos_thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPreview.class.getName(), opened.getComponent().getClassName());
        File picture = new File(opened.getStringExtra("path"));
        assertEquals(TestStorage.STATUSES, picture.getParent());

        TestStorage.row(pictures, 0).findViewById(R.id.ibMore).performClick();
        // Menu item 1 deletes; item 0 shares and item 2 sets as status, as the share test below
        // shows.
        shadowOf(latestDialog()).clickOnItem(1);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        // One of the two pictures remains.
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void shareAndSetAsStatusHandOnAFileThatOtherAppsCanReadTypedByKind() throws Exception {
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        // The preview's path tells which picture row 0 holds.
        File picture = new File(handedOn(TestStorage.row(pictures, 0).findViewById(R.id.videos_thumbnail), -1).getStringExtra("path"));
        Intent share = handedOn(TestStorage.row(pictures, 0).findViewById(R.id.ibMore), 0);
        assertEquals("image/*", share.getType());
        assertOpens(share.getParcelableExtra(Intent.EXTRA_STREAM), picture);
        assertOpens(handedOn(TestStorage.row(pictures, 0).findViewById(R.id.ibMore), 2).getParcelableExtra(Intent.EXTRA_STREAM), picture);

        RecyclerView videos = list(VideosFragment.class, R.id.videos_recyclerView);
        File video = new File(TestStorage.STATUSES, "saver-test-d.mp4");
        assertOpens(handedOn(TestStorage.row(videos, 0).findViewById(R.id.ibMore), 0).getParcelableExtra(Intent.EXTRA_STREAM), video);
        assertOpens(handedOn(TestStorage.row(videos, 0).findViewById(R.id.ibMore), 2).getParcelableExtra(Intent.EXTRA_STREAM), video);

        // Nothing else is saved in this test, so this 7-byte file is row 0 of the Saved tab.
        File saved = TestStorage.write(StoragePaths.savedImagesPath, "saved.jpg", 7, 1000);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView savedList = list(DownloadsFragment.class, R.id.videos_recyclerView);
        // Saved items have their own share and set-as-status buttons, with no menu.
        share = handedOn(TestStorage.row(savedList, 0).findViewById(R.id.ibShare), -1);
        assertEquals("image/*", share.getType());
        assertOpens(share.getParcelableExtra(Intent.EXTRA_STREAM), saved);
        assertOpens(handedOn(TestStorage.row(savedList, 0).findViewById(R.id.ibSetStatus), -1).getParcelableExtra(Intent.EXTRA_STREAM), saved);
    }

    @Test
    public void aFailedSaveIsNotReportedAsSaved() throws Exception {
        // A plain file at the save folder's path leaves no way to create that folder, so both
        // saves fail.
        new File(StoragePaths.saveFolder).getParentFile().mkdirs();
        new File(StoragePaths.saveFolder).createNewFile();
        TestStorage.row(list(PicturesFragment.class, R.id.pictures_recyclerView), 0).findViewById(R.id.save_video).performClick();
        TestStorage.row(list(VideosFragment.class, R.id.videos_recyclerView), 0).findViewById(R.id.save_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No snackbar was ever added, so the success message never showed.
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.snackbar_text));
        // One toast for each failed save.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void setAsStatusWithoutTheMessengerShowsAToast() {
        // Robolectric now throws for intents that no installed activity can handle, as when the
        // messenger app is missing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        TestStorage.row(pictures, 0).findViewById(R.id.ibMore).performClick();
        shadowOf(latestDialog()).clickOnItem(2);

        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewShowsThePictureAtItsPath() throws Exception {
        File picture = new File(TestStorage.ROOT, "preview.png");
        // A real PNG from the app's resources gives Glide something it can decode.
        Files.copy(new File("src/main/res/drawable/img.png").toPath(), picture.toPath());
        GalleryPreview preview = Robolectric.buildActivity(GalleryPreview.class,
                new Intent().putExtra("path", picture.getAbsolutePath())).setup().get();

        // Polls up to 250 × 20 ms = 5 seconds and idles the main looper each time, since Glide
        // decodes in the background and posts the result.
        for (int i = 0; i < 250 && preview.image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(preview.image.getDrawable() != null);
    }
}
