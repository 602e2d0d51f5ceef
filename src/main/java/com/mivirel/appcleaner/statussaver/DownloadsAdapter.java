/*
 * Shows saved image and video files in a RecyclerView, one cell per File in the list the caller
 * passes in, each with a Glide-loaded preview and delete, share, set-status and open actions.
 * Whether a file is an image or a video is decided from the MIME type guessed from its name, and
 * that choice drives the play badge, the share type and the code passed to the listener. Deleting
 * removes the file on disk, then rebuilds the shared list from the saved-images and saved-videos
 * folders and redraws every cell. The two folder paths are static and each constructor call
 * overwrites them from StoragePaths.
 */
package com.mivirel.appcleaner.statussaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mivirel.appcleaner.statussaver.adverising.OnClickListener;
import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadsViewHolder> {

    /**
     * This is the caller's own list object, not a copy made here; delete empties and refills it in
     * place, so any other holder of the reference sees the refreshed contents.
     */
    private ArrayList<File> files;

    /**
     * Static, so the values set by the most recently constructed adapter apply to every instance;
     * they stay empty until a constructor runs.
     */
    private static String videoDirectory = "";
    private static String imageDirectory = "";
    Activity activity;

    private OnClickListener listener;

    public DownloadsAdapter(ArrayList<File> files, Activity activity, OnClickListener listener) {
        this.files = files;
        this.activity = activity;
        videoDirectory = StoragePaths.savedVideosPath;
        imageDirectory = StoragePaths.savedImagesPath;
        this.listener = listener;
    }

    static String getImageDirectory() {
        return imageDirectory;
    }

    /**
     * Collects the .mp4 and .gif files directly inside parentDir, in listFiles order. If the
     * folder is missing or unreadable, listFiles returns null and the result is an empty list. The
     * match is case-sensitive, so "clip.MP4" is skipped.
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
     * guessContentTypeFromName looks only at the extension: "a.jpg" gives "image/jpeg", so the
     * result is true. An unknown extension gives null, so the result is false.
     */
    public static boolean isImage(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Same walk as listVideoFiles, but for .jpg, .png and .jpeg; it is also case-sensitive, so
     * "b.JPG" is left out.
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
     * "c.mp4" gives "video/mp4", so the result is true. A .gif maps to "image/gif", so a gif
     * collected by listVideoFiles counts as an image here and as a video nowhere.
     */
    public static boolean isVideo(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    @Override
    public void onBindViewHolder(final DownloadsViewHolder holder, int i) {
        // The position indexes the shared list and must be below getItemCount.
        final File status = files.get(i);
        // Load the status preview into the thumbnail view
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(Uri.fromFile(new File(status.getAbsolutePath())));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        // The bundled R.drawable.img is loaded as the thumbnail request, so it shows until the
        // file decodes; the cross-fade then replaces it.
        requestBuilder.thumbnail(Glide.with(activity).load(R.drawable.img));
        requestBuilder.into(holder.thumbnail);
        final String colors[] = {"#ff2de3e1", "#ff35a3fb", "#ff805aff", "#ffcf47fb", "#ffe248c3"};
        // Images hide the play badge and videos show it. A file that matches neither type leaves
        // the badge as the recycled holder last had it.
        if (isImage(status.getAbsolutePath())) {
            holder.playButton.setVisibility(View.INVISIBLE);
        } else if (isVideo(status.getAbsolutePath())) {
            holder.playButton.setVisibility(View.VISIBLE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed until the user confirms; the negative button simply closes
                // the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("Delete")
                        .setMessage("Do you really want to delete this status permanently?")
                        .setIcon(activity.getResources().getDrawable(R.drawable.ic_error_black_24dp))
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The result of delete is not checked. The list is rebuilt from
                                // disk either way, so a file that was not removed stays in the
                                // list.
                                status.delete();

                                // Rereading both folders, rather than dropping one entry, keeps
                                // the list in step with the files actually on disk.
                                ArrayList<File> filez = new ArrayList<>();
                                filez.addAll(listImageFiles(new File(getImageDirectory())));
                                filez.addAll(listVideoFiles(new File(videoDirectory)));

                                // Sorts in ascending order of modification time, so files modified
                                // at 100 and 200 end up in that order and the oldest comes first.
                                Collections.sort(filez, new Comparator<File>() {
                                    @Override
                                    public int compare(File lhs, File rhs) {
                                        return new Date(lhs.lastModified()).compareTo(new Date(rhs.lastModified()));
                                    }
                                });
                                // Calling removeAll with the list itself empties it. Refilling the
                                // same object keeps the adapter and the caller sharing one list.
                                files.removeAll(files);
                                files.addAll(filez);
                                // Positions may shift after a delete, so every cell is rebound.
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(isImage(status.getAbsolutePath()) ? "image/*" : "video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, StoragePaths.contentUri(activity, status));
                activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
            }
        });
        holder.setStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type stays unset when the file is neither an image nor a video.
                Intent intent = new Intent(Intent.ACTION_SEND);
                if (isImage(status.getAbsolutePath())) {
                    intent.setType("image/*");
                } else if (isVideo(status.getAbsolutePath())) {
                    intent.setType("video/*");
                }
                // The intent is bound to one fixed package. If nothing there can handle it,
                // startActivity throws ActivityNotFoundException, which is caught and reported
                // with a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, StoragePaths.contentUri(activity, status));
                try {
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Code 1 marks an image and code 2 a video; a file of neither type makes no
                // listener call.
                if (isImage(status.getAbsolutePath())) {
                    listener.secondItemClick(status.getAbsolutePath(),1);
                } else if (isVideo(status.getAbsolutePath())) {
                    listener.secondItemClick(status.getAbsolutePath(),2);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public DownloadsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.downloads_item_view, viewGroup, false);
        return new DownloadsViewHolder(v);
    }

    /**
     * Looks up the five child views by id once, so binding does not search the layout again.
     */
    public class DownloadsViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView playButton;
        ImageButton deleteButton;
        ImageButton shareButton;
        ImageButton setStatusButton;

        public DownloadsViewHolder(View v) {
            super(v);

            thumbnail = (ImageView) v.findViewById(R.id.downloads_thumbnail);
            playButton = (ImageView) v.findViewById(R.id.playButtonImage);
            deleteButton = (ImageButton) v.findViewById(R.id.ibDelete);
            shareButton = (ImageButton) v.findViewById(R.id.ibShare);
            setStatusButton = (ImageButton) v.findViewById(R.id.ibSetStatus);
        }
    }
}
