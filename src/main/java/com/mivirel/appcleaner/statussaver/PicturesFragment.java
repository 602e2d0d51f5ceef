/*
 * Builds the pictures screen: the images in one fixed status folder are listed and shown in a
 * two-column grid through PicturesAdapter, with the fragment as listener. A progress bar is shown
 * and the window is made untouchable while the grid is set up, and both are undone before the
 * method returns. The InterstitalAds.Companion load calls run first. Of the listener callbacks,
 * firstItemClick sends an image to a fixed package and secondItemClick opens GalleryPreview.
 */
package com.mivirel.appcleaner.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.mivirel.appcleaner.statussaver.adverising.OnClickListener;
import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.util.ArrayList;

public class PicturesFragment extends Fragment implements OnClickListener {

    RecyclerView picturesRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    ProgressBar pb;
    RelativeLayout container;

    /**
     * Collects the .jpg, .png and .jpeg files directly inside parentDir. The match is
     * case-sensitive, and a missing or unreadable folder gives an empty list.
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

        View rootView = inflater.inflate(R.layout.fragment_pictures,container,false);
        InterstitalAds.Companion.loadInterstitialAd_fb(getActivity(), Ads_Constent.facbook_interstitle_1);
        InterstitalAds.Companion.loadInterstitialAd(getActivity(), Ads_Constent.interstitial_ad_id);
        this.container = (RelativeLayout) rootView.findViewById( R.id.relative_contain );
        // The spinner is built in code and added at 100 by 100 pixels, centred in the
        // relative_contain layout.
        pb = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT );
        this.container.addView(pb, params );
        // setProgressTintList exists only from API 21, so the red tint is applied only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pb.setProgressTintList(ColorStateList.valueOf(Color.RED));
        }
        pb.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE stops the window from taking touches until clearFlags runs near the
        // end of this method.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        picturesRecyclerView = (RecyclerView) rootView.findViewById(R.id.pictures_recyclerView);
        layoutManager = new GridLayoutManager(getContext(), 2);
        picturesRecyclerView.setLayoutManager(layoutManager);
        picturesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), 2));

        // An absolute, hard-coded path. If it is missing or unreadable, the grid is simply empty.
        String folderpath = "/storage/emulated/0/WhatsApp/Media/.Statuses";
        File folder = new File(folderpath);
        listImageFiles(folder);
        final ArrayList<File> files = listImageFiles(new File(folderpath));
        PicturesAdapter adapter = new PicturesAdapter(files, getActivity(),this);
        picturesRecyclerView.setAdapter(adapter);
        // The bar is hidden and touches are restored within the same call that set them.
        pb.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        return rootView;
    }

    @Override
    public void firstItemClick(Uri uri, int i) {
        // Only code 1 is handled, which PicturesAdapter sends for set as status; other codes do
        // nothing.
        if (i == 1) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // If the fixed package is not there, startActivity throws ActivityNotFoundException,
            // and a toast is shown instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void secondItemClick(String uri, int i) {
        // The code i is ignored here, so every tap opens GalleryPreview with the absolute path
        // under the "path" extra.
        Intent intent = new Intent(getContext(), GalleryPreview.class);
        intent.putExtra("path", uri);
        InterstitalAds.Companion.startActivityMadiation( getActivity(),intent, Ads_Constent.pictureClick,"pictureClick",false);
    }

    @Override
    public void thirdItemClick(String uri, int i) {

    }
}
