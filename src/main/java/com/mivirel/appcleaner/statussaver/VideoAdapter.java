/*
 * Binds a list of status video files to grid cells that each show a Glide thumbnail, a save button
 * and a menu button. Saving copies the file into the shared save folder and asks the media scanner
 * to index the copy. From the menu, sharing sends the file through a chooser, and deleting removes
 * it from disk and rebuilds the list from its folder. Tapping the thumbnail, or picking "Set as
 * status" in the menu, is reported to the listener as firstItemClick with code 2 or 1, and the
 * listener decides what happens.
 */
package com.mivirel.appcleaner.statussaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mivirel.appcleaner.statussaver.adverising.OnClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Static, so every adapter instance shares it; each constructor overwrites it with
     * StoragePaths.saveFolder, and getSavePath returns the latest value.
     */
    private static String savePath = "";
    Activity activity;
    /**
     * Kept by reference and not copied: the delete path clears and refills this same list object,
     * which is the one the caller passed in.
     */
    private ArrayList<File> videoFiles;

    private OnClickListener itemClickListener;

    public VideoAdapter(ArrayList<File> getFiles, Activity activity, OnClickListener itemClickListener) {
        videoFiles = getFiles;
        this.activity = activity;
        savePath = StoragePaths.saveFolder;
        this.itemClickListener = itemClickListener;
    }

    static String getSavePath() {
        return savePath;
    }

    /**
     * Returns the .mp4 and .gif entries of a folder in listing order. The suffix test is case
     * sensitive, so "a.MP4" is left out. listFiles gives null for a path that is not a readable
     * directory, and in that case the result is an empty list rather than an error.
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

    /**
     * Copies file to file2 byte for byte over file channels, after creating any missing parent
     * folders and the target itself. Opening the output stream truncates an existing target, so
     * saving the same status twice overwrites the copy rather than appending to it. The media scan
     * broadcast lets gallery apps find the new file. The channels are closed in finally whether or
     * not the copy fails, and any IOException goes to the caller.
     */
    public static void copyVideo(File file, File file2, Activity activity) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        FileChannel fileChannel = null;
        FileChannel fileChannel2 = null;
        try {
            fileChannel2 = new FileInputStream(file).getChannel();
            fileChannel = new FileOutputStream(file2).getChannel();
            fileChannel.transferFrom(fileChannel2, 0, fileChannel2.size());
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file2));
            activity.sendBroadcast(intent);
        } finally {
            if (fileChannel2 != null) {
                fileChannel2.close();
            }
            if (fileChannel != null) {
                fileChannel.close();
            }
        }
    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_list_item_linear, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        // Final so the click listeners below capture the file at this position as it is bound now;
        // when a holder is recycled, it gets fresh listeners on its next bind.
        final File file = this.videoFiles.get(i);
        // Glide loads the video file's URI as the cell image, shows the img drawable while the
        // load is running, and cross-fades into the result.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity).load(Uri.fromFile(new File(file.getAbsolutePath())));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.thumbnail(Glide.with(this.activity).load(Integer.valueOf(R.drawable.img)));
        requestBuilder.into(videoViewHolder.thumbnail);
        String[] strArr = {"#ff2de3e1", "#ff35a3fb", "#ff805aff", "#ffcf47fb", "#ffe248c3"};
        videoViewHolder.saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    // The target path is the save path with the file name appended directly, so
                    // the folder value has to end with a separator: a status named a.mp4 is saved
                    // at saveFolder + "a.mp4".
                    VideoAdapter.copyVideo(file, new File(VideoAdapter.getSavePath() + file.getName()), VideoAdapter.this.activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(VideoAdapter.this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                final Snackbar snackbar = Snackbar.make(view, "Video Saved Successfully", Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                // The snackbar is restyled with a dark primary background, white text and a done
                // icon drawn at the right end of the text.
                snackbarView.setBackgroundColor(VideoAdapter.this.activity.getResources().getColor(R.color.colorPrimaryDark));
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(VideoAdapter.this.activity.getResources().getColor(R.color.white));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_black_24dp, 0);
                snackbar.show();

            }
        });
        videoViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String[] strArr = {"Share", "Delete", "Set as status"};
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoAdapter.this.activity);
                builder.setNegativeButton("Cancel", null);
                // The chosen index follows strArr: 0 shares, 1 asks before deleting, and 2 hands a
                // content URI to the listener with code 1. The Cancel button only closes the
                // dialog.
                builder.setItems(strArr, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        Uri uri;
                        if (i != 0) {
                            if (i != 1) {
                                if (i == 2) {
                                    uri = StoragePaths.contentUri(VideoAdapter.this.activity, file);
                                    VideoAdapter.this.itemClickListener.firstItemClick(uri, 1);
                                }
                            } else {

                                new AlertDialog.Builder(VideoAdapter.this.activity).setTitle("Delete")
                                        .setMessage("Do you really want to delete this status permanently?").setIcon(VideoAdapter.this.activity.getResources().getDrawable(R.drawable.ic_error_black_24dp))
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                file.delete();
                                                ArrayList arrayList = new ArrayList();
                                                // The list is rebuilt from the statuses folder
                                                // rather than by removing the one entry.
                                                arrayList.addAll(VideoAdapter.this.loadVideoFiles(file.getParentFile()));
                                                // Sorts by last-modified time in ascending order, so
                                                // the oldest status comes first: files changed at
                                                // 10:00 and 09:00 end up in the order 09:00, then
                                                // 10:00.
                                                Collections.sort(arrayList, new Comparator<File>() {
                                                    @Override
                                                    public int compare(File file, File file2) {
                                                        return new Date(file.lastModified()).compareTo(new Date(file2.lastModified()));
                                                    }
                                                });
                                                // Calling removeAll with the list itself empties it
                                                // in place, and the fresh listing is then added. The
                                                // list object stays the same, and
                                                // notifyDataSetChanged redraws every cell.
                                                VideoAdapter.this.videoFiles.removeAll(VideoAdapter.this.videoFiles);
                                                VideoAdapter.this.videoFiles.addAll(arrayList);
                                                VideoAdapter.this.notifyDataSetChanged();

                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, null).show();


                            }
                        } else {
                            // Shares through a chooser titled "Share to", passing the video in the
                            // stream extra as a content URI from StoragePaths.
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("video/*");
                            intent.putExtra("android.intent.extra.STREAM", StoragePaths.contentUri(VideoAdapter.this.activity, file));
                            VideoAdapter.this.activity.startActivity(Intent.createChooser(intent, "Share to"));
                        }
                    }
                });
                builder.show();
            }
        });
        videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Code 2 asks the listener to open the video for viewing; VideosFragment treats
                // every code other than 1 that way.
                Uri uri = StoragePaths.contentUri(VideoAdapter.this.activity, file);
                VideoAdapter.this.itemClickListener.firstItemClick(uri, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.videoFiles.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView saveButton;
        ImageButton moreButton;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.videos_thumbnail);
            saveButton = (TextView) view.findViewById(R.id.save_video);
            ImageView playButton = (ImageView) view.findViewById(R.id.playButtonImage);
            moreButton = (ImageButton) view.findViewById(R.id.ibMore);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlBackground);
        }
    }


}
