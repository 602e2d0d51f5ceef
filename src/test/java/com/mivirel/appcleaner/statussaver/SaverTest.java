package com.mivirel.appcleaner.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaverTest {
    private MainViewActivity activity;

    @Before
    public void setUp() throws Exception {
        TestStorage.reset();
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
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError(tab + " is not shown");
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String[] names(File folder) {
        String[] names = folder.list();
        return names == null ? new String[0] : names;
    }

    @Test
    public void picturesTabListsPicturesAndSavesOne() throws Exception {
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        assertEquals(2, pictures.getAdapter().getItemCount());

        TestStorage.row(pictures, 0).findViewById(R.id.save_video).performClick();
        File saved = new File(StoragePaths.savedImagesPath).listFiles()[0];
        assertTrue(saved.getName().matches("saver-test-[ab]\\.(jpg|png)"));
        assertArrayEquals(Files.readAllBytes(new File(TestStorage.STATUSES, saved.getName()).toPath()), Files.readAllBytes(saved.toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Picture Saved Successfully", ((TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void videosTabListsVideosAndSavesIntoTheSaveFolder() {
        RecyclerView videos = list(VideosFragment.class, R.id.videos_recyclerView);
        assertEquals(1, videos.getAdapter().getItemCount());

        TestStorage.row(videos, 0).findViewById(R.id.save_video).performClick();
        assertArrayEquals(new String[]{"saver-test-d.mp4"}, names(new File(StoragePaths.saveFolder)));
        TestStorage.row(videos, 0).findViewById(R.id.videos_thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(TestStorage.STATUSES + "/saver-test-d.mp4", opened.getData().toString());
    }

    @Test
    public void savedTabListsOldestFirstOpensEachAndDeletesAfterYes() throws Exception {
        File video = TestStorage.write(StoragePaths.savedVideosPath, "old.mp4", 5, 1000);
        File picture = TestStorage.write(StoragePaths.savedImagesPath, "new.jpg", 5, 9000);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = list(DownloadsFragment.class, R.id.videos_recyclerView);
        assertEquals(2, saved.getAdapter().getItemCount());

        TestStorage.row(saved, 0).findViewById(R.id.downloads_thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(video.getAbsolutePath(), opened.getData().toString());
        TestStorage.row(saved, 1).findViewById(R.id.downloads_thumbnail).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPreview.class.getName(), opened.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), opened.getStringExtra("path"));

        TestStorage.row(saved, 0).findViewById(R.id.ibDelete).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void aPictureOpensInThePreviewAndIsDeletedAfterYes() {
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        TestStorage.row(pictures, 0).findViewById(R.id.videos_thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPreview.class.getName(), opened.getComponent().getClassName());
        File picture = new File(opened.getStringExtra("path"));
        assertEquals(TestStorage.STATUSES, picture.getParent());

        TestStorage.row(pictures, 0).findViewById(R.id.ibMore).performClick();
        shadowOf(latestDialog()).clickOnItem(1);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void setAsStatusWithoutTheMessengerShowsAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView pictures = list(PicturesFragment.class, R.id.pictures_recyclerView);
        TestStorage.row(pictures, 0).findViewById(R.id.ibMore).performClick();
        shadowOf(latestDialog()).clickOnItem(2);

        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewShowsThePictureAtItsPath() throws Exception {
        File picture = new File(TestStorage.ROOT, "preview.png");
        Files.copy(new File("src/main/res/drawable/img.png").toPath(), picture.toPath());
        GalleryPreview preview = Robolectric.buildActivity(GalleryPreview.class,
                new Intent().putExtra("path", picture.getAbsolutePath())).setup().get();

        for (int i = 0; i < 250 && preview.image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(preview.image.getDrawable() != null);
    }
}
