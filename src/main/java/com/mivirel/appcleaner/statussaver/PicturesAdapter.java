/*
 * Lists status images in a grid. Each cell can save its file into the saved-images folder, open a
 * menu to share, delete or set it as status, or report a thumbnail tap. The save action uses the
 * static copyFile, which copies the bytes and then sends a media-scan broadcast. Delete rebuilds
 * the shared list from the deleted file's own parent folder. Both the set-as-status choice and the
 * thumbnail tap go to the listener with code 1.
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

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PictureViewHolder> {

    /**
     * This is the caller's list object; delete empties and refills it in place.
     */
    private ArrayList<File> files;
    private Activity activity;

    /**
     * Static and overwritten by every constructor call, so the most recently created adapter
     * decides the save folder for all instances.
     */
    private static String imageDirectory = "";

    private OnClickListener listener;

    public PicturesAdapter(ArrayList<File> files, Activity activity,OnClickListener listener) {
        this.files = files;
        this.activity = activity;
        this.listener = listener;
        imageDirectory = StoragePaths.savedImagesPath;
    }

    static String getImageDirectory() {
        return imageDirectory;
    }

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


    /**
     * Creates the destination's parent folders and the file if needed, then copies the whole
     * source through file channels. Any IOException is thrown to the caller after both channels
     * are closed.
     */
    public static void copyFile(File src, File dst, Activity activity) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            // Opening a FileOutputStream truncates the destination, so saving the same name again
            // replaces the earlier copy.
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies inChannel.size() bytes into the destination, starting at position 0.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // Let the media scanner pick up the copied file
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(dst);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, int i) {
        final File status = files.get(i);

        // Load the status preview into the thumbnail view
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(Uri.fromFile(new File(status.getAbsolutePath())));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.thumbnail(Glide.with(activity).load(R.drawable.img));
        requestBuilder.into(holder.thumbnail);

        final String colors[] = {"#ff2de3e1", "#ff35a3fb", "#ff805aff", "#ffcf47fb", "#ffe248c3"};
        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The destination is plain string concatenation, so getImageDirectory must end
                    // with a separator. For example, "/s/Saved/" + "a.jpg" gives "/s/Saved/a.jpg";
                    // without the trailing slash the name would be glued onto the folder's last
                    // segment.
                    copyFile(status, new File(getImageDirectory() + status.getName()),activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    // Returning here keeps the success snackbar from showing after a failed copy.
                    return;
                }
                Snackbar snackbar = Snackbar.make(v, "Picture Saved Successfully", Snackbar.LENGTH_LONG);
                View snackView = snackbar.getView();
                // Recolours the snackbar background and its text, and adds a check icon at the end
                // of the text.
                snackView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                TextView tv = (TextView) snackView.findViewById(R.id.snackbar_text);
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_black_24dp, 0);
                snackbar.show();
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option's index is the value of which in the switch below: 0 is share, 1 is
                // delete and 2 is set as status.
                final String[] options = new String[]{"Share", "Delete", "Set as status"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setNegativeButton("Cancel", null);
                builder1.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, StoragePaths.contentUri(activity, status));
                                activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
                                break;
                            case 1:
                                new AlertDialog.Builder(activity)
                                        .setTitle("Delete")
                                        .setMessage("Do you really want to delete this status permanently?")
                                        .setIcon(activity.getResources().getDrawable(R.drawable.ic_error_black_24dp))
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // The result of delete is not checked, so a file
                                                // that was not removed reappears after the rebuild.
                                                status.delete();

                                                ArrayList<File> filez = new ArrayList<>();
                                                // Only the deleted file's parent folder is reread,
                                                // and only its images.
                                                filez.addAll(listImageFiles(status.getParentFile()));

                                                // Ascending modification time, so the oldest file
                                                // comes first.
                                                Collections.sort(filez, new Comparator<File>() {
                                                    @Override
                                                    public int compare(File lhs, File rhs) {
                                                        return new Date(lhs.lastModified()).compareTo(new Date(rhs.lastModified()));
                                                    }
                                                });
                                                // Emptying and refilling the same list keeps the
                                                // caller's reference current, and
                                                // notifyDataSetChanged then rebinds every cell.
                                                files.removeAll(files);
                                                files.addAll(filez);
                                                notifyDataSetChanged();
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, null).show();
                                break;
                            case 2:
                          // The file's content Uri is passed, and code 1 marks it as an image for
                          // the listener.
                          Uri uri = StoragePaths.contentUri(activity, status);
                            listener.firstItemClick(uri,1);

                                break;
                        }
                    }
                });
                builder1.show();

            }
        });
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always sends code 1, since every file here is an image.
                listener.secondItemClick(status.getAbsolutePath(),1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picture_list_item_linear, viewGroup, false);
        return new PictureViewHolder(v);
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView saveButton;
        ImageButton moreButton;

        public PictureViewHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.videos_thumbnail);
            saveButton = v.findViewById(R.id.save_video);
            ImageView playButton = v.findViewById(R.id.playButtonImage);
            moreButton = v.findViewById(R.id.ibMore);
            RelativeLayout rlBackground = v.findViewById(R.id.rlBackground);

        }
    }
}
