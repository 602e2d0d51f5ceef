/*
 * Builds the downloads screen: files from the saved-images and saved-videos folders are merged,
 * sorted oldest first by modification time and shown in a two-column grid through
 * DownloadsAdapter. The fragment passes itself as the adapter's listener, so thumbnail taps arrive
 * in secondItemClick. That method opens an image in GalleryPreview or a video through an
 * ACTION_VIEW intent, both via InterstitalAds.Companion.startActivityMadiation. firstItemClick and
 * thirdItemClick do nothing.
 */
package com.mivirel.appcleaner.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.mivirel.appcleaner.statussaver.adverising.OnClickListener;
import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class DownloadsFragment extends Fragment implements OnClickListener {

    /**
     * Filled from StoragePaths each time onCreateView runs. They must be set before the folders are listed.
     */
    private static String videoDirectory = "";
    private static String imageDirectory = "";
    RecyclerView videosRecyclerView;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Collects the .mp4 and .gif files directly inside parentDir; a missing or unreadable folder
     * gives an empty list. The match is case-sensitive.
     */
    private ArrayList<File> listVideoFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if ((file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) && !inFiles.contains(file)) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    /**
     * Collects the .jpg, .png and .jpeg files directly inside parentDir, with the same null and
     * case rules as listVideoFiles.
     */
    private ArrayList<File> listImageFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if ((file.getName().endsWith(".jpg") || file.getName().endsWith(".png")|| file.getName().endsWith(".jpeg")) && !inFiles.contains(file)) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
        // The paths must be read before the folders are listed below, or the listings would use
        // stale or empty paths.
        imageDirectory = StoragePaths.savedImagesPath;
        videoDirectory = StoragePaths.savedVideosPath;
        videosRecyclerView = (RecyclerView) rootView.findViewById(R.id.videos_recyclerView);
        layoutManager = new GridLayoutManager(getContext(), 2);
        videosRecyclerView.setLayoutManager(layoutManager);
        // The decoration is given 2 columns to match the grid's span count of 2.
        videosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), 2));

        File folder = new File(videoDirectory);
        final ArrayList<File> files = listVideoFiles(folder);
        final ArrayList<File> filez = new ArrayList<>();
        // Images are added before videos, but the sort below interleaves the two by modification
        // time.
        filez.addAll(listImageFiles(new File(imageDirectory)));
        filez.addAll(listVideoFiles(new File(videoDirectory)));


        // Ascending order: files modified at 300 and 100 end up as 100 then 300, so the oldest
        // comes first.
        Collections.sort(filez, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return new Date(lhs.lastModified()).compareTo(new Date(rhs.lastModified()));
            }
        });
        // The adapter keeps this list and refills it in place after a delete.
        DownloadsAdapter adapter = new DownloadsAdapter(filez, getActivity(),this);
        videosRecyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void firstItemClick(Uri uri, int i) {

    }

    @Override
    public void secondItemClick(String uri, int i) {
        // The adapter sends 1 for images; any other code, such as 2 for videos, takes the video
        // path.
        if (i==1){
            Intent intent = new Intent(getContext(), GalleryPreview.class);
            // GalleryPreview receives the absolute file path under the "path" extra.
            intent.putExtra("path", uri);
            InterstitalAds.Companion.startActivityMadiation(getActivity(),intent, Ads_Constent.download,"download",false);
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(StoragePaths.contentUri(getContext(), new File(uri)), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            InterstitalAds.Companion.startActivityMadiation(getActivity(),intent, Ads_Constent.download,"download",false);
        }

    }

    @Override
    public void thirdItemClick(String uri, int i) {

    }
}
