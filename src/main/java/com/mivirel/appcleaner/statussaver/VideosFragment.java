/*
 * Shows the status folder's .mp4 and .gif files in a two-column grid through VideoAdapter, and
 * acts on the taps that the adapter reports back through firstItemClick. Code 1 sends the video
 * straight to one fixed app package. Any other code opens the video in a viewer, routed through
 * the interstitial ad helper.
 */
package com.mivirel.appcleaner.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.mivirel.appcleaner.statussaver.adverising.OnClickListener;
import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.util.ArrayList;

public class VideosFragment extends Fragment implements OnClickListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager gridLayoutManager;


    /**
     * Uses the same filter as VideoAdapter.loadVideoFiles: .mp4 and .gif names, matched case
     * sensitively, and an empty list when the folder cannot be listed.
     */
    private ArrayList<File> loadVideoFiles(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if ((file2.getName().endsWith(".mp4") || file2.getName().endsWith(".gif")) && !arrayList.contains(file2)) {
                    arrayList.add(file2);
                }
            }
        }
        return arrayList;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_videos, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.videos_recyclerView);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        loadVideoFiles(new File("/storage/emulated/0/WhatsApp/Media/.Statuses"));

        // The adapter keeps this list and rebuilds it in place after a delete; this fragment is
        // passed in as its click listener.
        VideoAdapter videoAdapter = new VideoAdapter(loadVideoFiles(new File("/storage/emulated/0/WhatsApp/Media/.Statuses")), getActivity(), this);
        recyclerView.setAdapter(videoAdapter);
        return inflate;
    }

    @Override
    public void firstItemClick(Uri uri, int i) {

        // Because the package is set on the intent, no chooser appears. When that app is absent,
        // startActivity throws ActivityNotFoundException, which is caught here and shown as a
        // toast.
        if (i == 1) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.STREAM", uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setDataAndType(uri, "video/*");
            // The read grant lets the viewing app open the content URI from StoragePaths. The
            // helper gets the videoClick value that splash reads from remote config, under the tag
            // "videoClick", and any exception it throws is shown as a toast.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                InterstitalAds.Companion.startActivityMadiation(getActivity(), viewIntent, Ads_Constent.videoClick, "videoClick", false);
            } catch (Exception e) {

                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * VideoAdapter only ever calls firstItemClick, so these two methods stay empty.
     */
    @Override
    public void secondItemClick(String str, int i) {

    }

    @Override
    public void thirdItemClick(String str, int i) {

    }


}
