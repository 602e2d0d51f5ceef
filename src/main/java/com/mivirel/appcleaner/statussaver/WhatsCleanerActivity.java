/*
 * Shows how much external storage each media category of a messaging app uses, and lets the user
 * open a category browser or wipe every file in the media and profile-picture trees. onCreate
 * binds the views and loads ads, asks for storage permission, shows a blocking progress dialog and
 * starts StorageSizeTask; onResume, a granted permission result and a finished deletion each start
 * the scan again. On a worker thread, StorageSizeTask makes sure each category folder and its
 * "Sent" subfolder exist, sums each existing folder with folderStats and stores raw bytes and
 * formatted sizes on the activity's fields. It then returns a 17-entry string array, which
 * onPostExecute copies into the labels before closing the dialog. Card taps check permission
 * first, then either open TabLayoutActivity with a category extra through the interstitial helper,
 * or confirm and run deleteRecursive on a worker thread.
 */
package com.mivirel.appcleaner.statussaver;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivirel.appcleaner.statussaver.adverising.Ads_Constent;
import com.mivirel.appcleaner.statussaver.adverising.BannerAds;
import com.mivirel.appcleaner.statussaver.adverising.InterstitalAds;
import com.mivirel.appcleaner.statussaver.adverising.NativeMadiation;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdLayout;
import com.smart.developers.watsapp.statussaver.manager.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The per-category byte and size fields outlive a single scan: a category whose folder is missing
 * or unreadable keeps its value from the previous scan, which is zero before the first scan.
 */
public class WhatsCleanerActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout allDataCard;

    LinearLayout audiosCard;

    TextView audiosLabel;

    LinearLayout backupsCard;

    TextView backupsLabel;

    Button btnNo;

    /**
     * Scratch path that StorageSizeTask overwrites at the start of each category step. The
     * wallpaper, voice-note and status-download steps also read it back as the folder to measure,
     * so it must hold that step's path when folderStats is called.
     */
    private String currentPath;
    /**
     * Raw byte total for the documents folder, set only when folderStats returns a result, and one
     * of the eight terms summed into totalBytes.
     */
    private long documentsBytes;
    LinearLayout documentsCard;

    TextView documentsLabel;

    private String documentsSize;

    /**
     * Runs one full scan with a fixed order of steps: images, documents, videos, audio, profile
     * pictures, wallpapers, animated gifs, voice notes, then status downloads. It writes straight
     * into the outer activity's fields from the worker thread, and the UI reads them only through
     * the returned array in onPostExecute.
     */
    private static class StorageSizeTask extends AsyncTask<Void, Void, String[]> {
        /**
         * Held weakly so that a queued or finished scan does not keep a closed activity in memory.
         * Each step takes it once and stops if it is gone.
         */
        private WeakReference<WhatsCleanerActivity> activityRef;

        StorageSizeTask(WhatsCleanerActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            // If the activity has already been collected, the task returns null and onPostExecute
            // then does nothing.
            WhatsCleanerActivity activity = this.activityRef.get();
            if (activity == null) {
                return null;
            }
            // One stats array is reused by every step. The counts are locals that start at zero,
            // so a category whose folder is missing reports "Files: 0" even when its byte field
            // still holds an older total.
            long[] stats;
            long imagesCount = 0;
            long documentsCount = 0;
            long videosCount = 0;
            long audiosCount = 0;
            long profilePicsCount = 0;
            long wallpapersCount = 0;
            long gifsCount = 0;
            long voiceNotesCount = 0;
            // Every category step has the same shape. If the top folder is missing, it tries to
            // create it, and only when that succeeds does it create the "Sent" subfolder; no size
            // is read, because the folder was missing. If the top folder exists, it makes sure
            // "Sent" exists and then measures the folder.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Images";
            File stickersFolder = new File(activity.currentPath);
            String stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Images/" + activity.sentFolderName;
            File stickerSubFolder = new File(stickerSubPath);
            // mkdir creates only the last path segment, so this creation fails and is only logged
            // when the parent media folder is missing too.
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Images";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                // The folder exists here, so "Sent" is created if needed before measuring; a new
                // empty "Sent" folder adds nothing to the totals.
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // The folder measured is TabResources.imagesPath, not currentPath, and it must be
                // an existing directory, because folderStats throws IllegalArgumentException for a
                // missing path or a plain file.
                stats = WhatsCleanerActivity.folderStats(new File(TabResources.imagesPath));
                // The byte field is written for every readable result, so an emptied folder
                // shows zero again.
                if (stats != null) {
                    activity.imagesBytes = stats[0];
                    imagesCount = stats[1];
                }
                // The formatted string is kept on the activity, but the label is built from a
                // fresh format of imagesBytes in the returned array.
                activity.imagesSize = Formatter.formatShortFileSize(activity, activity.imagesBytes);
            }
            // Documents step: the same create-or-measure pattern, with its path built from the
            // same external storage root.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Documents";
            stickersFolder = new File(activity.currentPath);
            stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Documents/" + activity.sentFolderName;
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Documents";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // Measures TabResources.documentsPath, which has the same existing-directory
                // precondition as the images step.
                stats = WhatsCleanerActivity.folderStats(new File(TabResources.documentsPath));
                if (stats != null) {
                    activity.documentsBytes = stats[0];
                    documentsCount = stats[1];
                }
                activity.documentsSize = Formatter.formatShortFileSize(activity, activity.documentsBytes);
            }
            // Videos step: it follows the same pattern and is measured through
            // TabResources.videosPath.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Video";
            stickersFolder = new File(activity.currentPath);
            stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Video/" + activity.sentFolderName;
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Video";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // TabResources.videosPath must exist as a directory, or folderStats throws and the
                // scan stops.
                stats = WhatsCleanerActivity.folderStats(new File(TabResources.videosPath));
                if (stats != null) {
                    activity.videosBytes = stats[0];
                    videosCount = stats[1];
                }
                activity.videosSize = Formatter.formatShortFileSize(activity, activity.videosBytes);
            }
            // Audio step. The stickerSubPath it builds here is still in place when the
            // profile-pictures step runs.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Audio";
            stickersFolder = new File(activity.currentPath);
            stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Audio/" + activity.sentFolderName;
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Audio";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // Measures TabResources.audiosPath, with the same existing-directory requirement.
                stats = WhatsCleanerActivity.folderStats(new File(TabResources.audiosPath));
                if (stats != null) {
                    activity.audiosBytes = stats[0];
                    audiosCount = stats[1];
                }
                activity.audiosSize = Formatter.formatShortFileSize(activity, activity.audiosBytes);
            }
            // Profile pictures sit outside the media folder. stickerSubPath is not reassigned in
            // this step, so stickerSubFolder points at the "Sent" folder under the audio path
            // built in the step before.
            activity.currentPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Profile Pictures";
            stickersFolder = new File(activity.currentPath);
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Profile Pictures";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // Measures TabResources.profilePicsPath rather than the path checked just above.
                stats = WhatsCleanerActivity.folderStats(new File(TabResources.profilePicsPath));
                if (stats != null) {
                    activity.profilePicsBytes = stats[0];
                    profilePicsCount = stats[1];
                }
                activity.profilePicsSize = Formatter.formatShortFileSize(activity, activity.profilePicsBytes);
            }
            // Wallpaper step: the same pattern, but the size is read from currentPath itself.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WallPaper";
            stickersFolder = new File(activity.currentPath);
            stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WallPaper/" + activity.sentFolderName;
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WallPaper";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("FIle", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                // currentPath still holds the wallpaper path here, because nothing between its
                // assignment and this call changes it.
                stats = WhatsCleanerActivity.folderStats(new File(activity.currentPath));
                if (stats != null) {
                    activity.wallpapersBytes = stats[0];
                    wallpapersCount = stats[1];
                }
                activity.wallpapersSize = Formatter.formatShortFileSize(activity, activity.wallpapersBytes);
            }
            // Animated-gif step, measured through TabResources.gifsPath. Its results are shown on
            // the backups label.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Animated Gifs";
            stickersFolder = new File(activity.currentPath);
            stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Animated Gifs/" + activity.sentFolderName;
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Animated Gifs";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                stats = WhatsCleanerActivity.folderStats(new File(TabResources.gifsPath));
                if (stats != null) {
                    activity.gifsBytes = stats[0];
                    gifsCount = stats[1];
                }
                activity.gifsSize = Formatter.formatShortFileSize(activity, activity.gifsBytes);
            }
            // Voice-note step: like the wallpaper step, it measures currentPath directly.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Voice Notes";
            stickersFolder = new File(activity.currentPath);
            stickerSubPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Voice Notes/" + activity.sentFolderName;
            stickerSubFolder = new File(stickerSubPath);
            if (!stickersFolder.exists()) {
                String stickerPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Voice Notes";
                stickersFolder = new File(stickerPath);
                if (!stickersFolder.exists()) {
                    if (!stickersFolder.mkdir()) {
                        Log.e("FIle", "Can't be created");
                    } else {
                        Log.e("FIle", "created");
                        if (!stickerSubFolder.exists()) {
                            if (!stickerSubFolder.mkdir()) {
                                Log.e("sent", "Can't be created");
                            } else {
                                Log.e("sent", "created");
                            }
                        } else {
                            Log.e("sent", "Alreaddy Exists");
                        }
                    }
                } else {
                    Log.e("FIle", "Alreaddy Exists");
                }
            } else {
                if (!stickerSubFolder.exists()) {
                    if (!stickerSubFolder.mkdir()) {
                        Log.e("sent", "Can't be created");
                    } else {
                        Log.e("sent", "created");
                    }
                } else {
                    Log.e("sent", "Alreaddy Exists");
                }
                stats = WhatsCleanerActivity.folderStats(new File(activity.currentPath));
                if (stats != null) {
                    activity.voiceNotesBytes = stats[0];
                    voiceNotesCount = stats[1];
                }
                activity.voiceNotesSize = Formatter.formatShortFileSize(activity, activity.voiceNotesBytes);
            }
            // The status-download folder gets no "Sent" subfolder. Its size is stored in
            // statusDownloadBytes and statusDownloadSize, but it is neither part of totalBytes nor
            // part of the returned array.
            activity.currentPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Status Download";
            File statusDownloadFolder = new File(activity.currentPath);
            if (!statusDownloadFolder.exists()) {
                if (!statusDownloadFolder.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                }
            } else {
                // folderStats runs once for the null check and again for the value, so the folder
                // tree is walked twice.
                if (WhatsCleanerActivity.folderStats(new File(activity.currentPath)) != null) {
                    activity.statusDownloadBytes = WhatsCleanerActivity.folderStats(new File(activity.currentPath))[0];
                }
                activity.statusDownloadSize = Formatter.formatShortFileSize(activity, activity.statusDownloadBytes);
            }
            // Total of the eight category byte fields. For example, images at 3,000,000, videos at
            // 7,000,000 and the rest at 0 give 10,000,000, which is then formatted for the total
            // label.
            activity.totalBytes = activity.imagesBytes + activity.documentsBytes + activity.videosBytes + activity.voiceNotesBytes + activity.gifsBytes + activity.wallpapersBytes + activity.audiosBytes + activity.profilePicsBytes;
            activity.totalSize = Formatter.formatShortFileSize(activity, activity.totalBytes);
            // Layout that onPostExecute relies on: index 0 is the total, then (count, size) pairs
            // for images, profile pictures, videos, audio, wallpapers, documents, gifs and voice
            // notes. Reordering the pairs here means remapping the indices there.
            return new String[]{activity.totalSize, "Files: " + imagesCount, Formatter.formatShortFileSize(activity, activity.imagesBytes), "Files: " + profilePicsCount, Formatter.formatShortFileSize(activity, activity.profilePicsBytes), "Files: " + videosCount, Formatter.formatShortFileSize(activity, activity.videosBytes), "Files: " + audiosCount, Formatter.formatShortFileSize(activity, activity.audiosBytes), "Files: " + wallpapersCount, Formatter.formatShortFileSize(activity, activity.wallpapersBytes), "Files: " + documentsCount, Formatter.formatShortFileSize(activity, activity.documentsBytes), "Files: " + gifsCount, Formatter.formatShortFileSize(activity, activity.gifsBytes), "Files: " + voiceNotesCount, Formatter.formatShortFileSize(activity, activity.voiceNotesBytes)};
        }

        @Override
        protected void onPostExecute(String[] result) {
            // The activity may have been finished while the scan ran, so labels are touched only
            // if it still exists and is not destroyed.
            WhatsCleanerActivity activity = this.activityRef.get();
            if (result == null || activity == null || activity.isDestroyed()) {
                return;
            }
            activity.totalSizeLabel.setText("Total Size: " + result[0]);
            activity.imagesLabel.setText(result[1] + " Size: " + result[2]);
            activity.profilePicsLabel.setText(result[3] + " Size: " + result[4]);
            activity.videosLabel.setText(result[5] + " Size: " + result[6]);
            activity.audiosLabel.setText(result[7] + " Size: " + result[8]);
            activity.wallpapersLabel.setText(result[9] + " Size: " + result[10]);
            activity.documentsLabel.setText(result[11] + " Size: " + result[12]);
            // Entries 13 and 14 are the gif count and size, and they go into the backups label;
            // this matches the backups card opening the gif category.
            activity.backupsLabel.setText(result[13] + " Size: " + result[14]);
            activity.voiceNotesLabel.setText(result[15] + " Size: " + result[16]);
            // Runs after every scan, including the ones started from onResume or after a deletion,
            // when the dialog was not shown again.
            activity.progressDialog.dismiss();
        }
    }

    LinearLayout imagesCard;

    TextView imagesLabel;

    private long imagesBytes;
    private String imagesSize;
    /**
     * Root of the media tree that the delete-all action empties. Together with
     * profilePicturesPath, these are the only two roots it touches.
     */
    String mediaPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media";

    LinearLayout profilePhotosCard;

    TextView profilePicsLabel;

    String profilePicturesPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Profile Pictures";

    private long profilePicsBytes;
    private String profilePicsSize;

    /**
     * Shown once in onCreate as non-cancelable and closed by the first scan that reaches
     * onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Subfolder name appended to each media category path; the scan creates it under every
     * category folder that exists.
     */
    private String sentFolderName = "Sent";

    TextView totalSizeLabel;

    private long wallpapersBytes;

    LinearLayout wallpapersCard;

    TextView wallpapersLabel;

    private String wallpapersSize;
    private long gifsBytes;
    private String gifsSize;
    Button more_apps;
    Button help;
    private long statusDownloadBytes;
    private String statusDownloadSize;
    NativeMadiation nativeAds;
    FrameLayout adPlaceholder;
    NativeAdLayout nativeAdContainer;
    Toolbar toolbar;
    private String totalSize;
    private long totalBytes;
    private long voiceNotesBytes;

    LinearLayout voiceNotesCard;

    TextView voiceNotesLabel;

    private String voiceNotesSize;
    Button btnShare;

    LinearLayout videosCard;

    TextView videosLabel;

    private long videosBytes;
    private String videosSize;
    private long audiosBytes;
    private String audiosSize;

    /**
     * Does nothing once both permissions are held. When the platform says a rationale should be
     * shown, it explains first: OK asks again and Cancel closes the activity. Otherwise it asks
     * directly. The answer arrives in onRequestPermissionsResult under request code 1002.
     */
    private void checkStoragePermission() {

        if (!hasStoragePermission()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this).setTitle("Permission needed").setMessage("Storage permission is needed to read WhatsApp Media").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Activity.requestPermissions exists only from API 23, so older devices
                        // skip the request; there the install-time grant already applies.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
            }
        }
    }


    /**
     * The OK action deletes files from both trees in the background, then starts a fresh size scan
     * so the labels reflect the result.
     */
    private void confirmDeleteAll() {
        // The dialog cannot be dismissed by tapping outside it, so the user must pick OK or
        // Cancel.
        new AlertDialog.Builder(this).setTitle("Caution!").setMessage("This will delete all your what-s app files! Are you sure you want to proceed?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion walks whole folder trees, so it runs on a worker thread. The toast and
                // the rescan happen back on the main thread in onPostExecute.
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // The non-short-circuit & makes sure the profile-pictures tree is still
                        // processed when the media tree reports a failure; the result is true only
                        // if both report true.
                        return deleteRecursive(mediaPath) & deleteRecursive(profilePicturesPath);
                    }

                    @Override
                    protected void onPostExecute(Boolean deleted) {
                        // deleteRecursive removes files but keeps folders, so every category
                        // folder still exists for the rescan and reads as zero bytes when emptied.
                        loadSizes();
                        Toast.makeText(WhatsCleanerActivity.this, deleted ? "All file(s) deleted!" : "Some file(s) could not be deleted!", Toast.LENGTH_SHORT).show();
                    }
                }.execute();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(WhatsCleanerActivity.this, "Deletion cancelled!", Toast.LENGTH_SHORT).show();
            }
        }).setCancelable(false).show();
    }

    /**
     * Each call starts a new StorageSizeTask. AsyncTask.execute runs tasks one after another on a
     * shared serial executor, so overlapping calls queue rather than run in parallel.
     */
    private void loadSizes() {
        new StorageSizeTask(this).execute();
    }

    /**
     * Binds the nine category cards and their nine labels and makes this activity the click
     * handler for all of them and for four buttons. It must run before any scan result arrives,
     * because onPostExecute writes to these labels.
     */
    private void initViews() {
        this.imagesCard = (LinearLayout) findViewById(R.id.cvImages);
        this.profilePhotosCard = (LinearLayout) findViewById(R.id.cvProfilePhotos);
        this.videosCard = (LinearLayout) findViewById(R.id.cvVideos);
        this.audiosCard = (LinearLayout) findViewById(R.id.cvAudios);
        this.wallpapersCard = (LinearLayout) findViewById(R.id.cvWallpapers);
        this.documentsCard = (LinearLayout) findViewById(R.id.cvDocuments);
        this.backupsCard = (LinearLayout) findViewById(R.id.cvBackups);
        this.voiceNotesCard = (LinearLayout) findViewById(R.id.cvVoiceNotes);
        this.allDataCard = (LinearLayout) findViewById(R.id.cvAllData);
        this.imagesCard.setOnClickListener(this);
        this.profilePhotosCard.setOnClickListener(this);
        this.videosCard.setOnClickListener(this);
        this.audiosCard.setOnClickListener(this);
        this.wallpapersCard.setOnClickListener(this);
        this.documentsCard.setOnClickListener(this);
        this.backupsCard.setOnClickListener(this);
        this.voiceNotesCard.setOnClickListener(this);
        this.allDataCard.setOnClickListener(this);
        this.imagesLabel = (TextView) findViewById(R.id.tvImages);
        this.profilePicsLabel = (TextView) findViewById(R.id.tvProfilePics);
        this.videosLabel = (TextView) findViewById(R.id.tvVideos);
        this.audiosLabel = (TextView) findViewById(R.id.tvAudios);
        this.wallpapersLabel = (TextView) findViewById(R.id.tvWallpapers);
        this.documentsLabel = (TextView) findViewById(R.id.tvDocuments);
        this.backupsLabel = (TextView) findViewById(R.id.tvBackups);
        this.voiceNotesLabel = (TextView) findViewById(R.id.tvVoiceNotes);
        this.totalSizeLabel = (TextView) findViewById(R.id.tvAllData);
        // The rate button is stored as more_apps and the "more" button as btnNo; onClick has no
        // case for either id.
        this.more_apps = (Button) findViewById(R.id.btnRate);
        this.btnNo = (Button) findViewById(R.id.btnMore);
        this.help = (Button) findViewById(R.id.btnHelp);
        this.btnShare = (Button) findViewById(R.id.btnShare);
        this.more_apps.setOnClickListener(this);
        this.btnNo.setOnClickListener(this);
        this.help.setOnClickListener(this);
        this.btnShare.setOnClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
    }

    /**
     * Both calls must return PERMISSION_GRANTED for storage to count as available. Every card action and the
     * resume-time scan depend on this method.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Returns {total bytes, file count} for the directory tree under root.
    public static long[] folderStats(File root) {
        // Precondition: root must exist and be a directory; otherwise an IllegalArgumentException
        // is thrown instead of a value being returned.
        if (!root.exists()) {
            throw new IllegalArgumentException(root + " does not exist");
        } else if (root.isDirectory()) {
            long[] stats = new long[2];
            File[] files = root.listFiles();
            // listFiles returns null when the directory cannot be read, for example without
            // storage permission. Callers then keep their previous byte value.
            if (files == null) {
                return null;
            }
            long fileCount = 0;
            long bytes = 0;
            // Recurses into subfolders and adds file lengths directly. Example: a root holding
            // a.jpg of 100 bytes, a folder sub containing b.jpg of 50 bytes, and an empty folder
            // gives {150, 2}.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    long[] folderStats = folderStats(files[i]);
                    // A subfolder that cannot be read, or that totals zero bytes, adds nothing to
                    // either the byte total or the count.
                    if (folderStats != null && folderStats[0] != 0) {
                        bytes += folderStats[0];
                        fileCount = folderStats[1] + fileCount;
                    }
                } else {
                    bytes += files[i].length();
                    fileCount++;
                }
            }
            stats[0] = bytes;
            stats[1] = fileCount;
            // Logs the file count at debug level for every directory visited, including each
            // recursive call.
            Log.d("asdf", stats[1] + " ");
            return stats;
        } else {
            throw new IllegalArgumentException(root + " is not a directory");
        }
    }

    /**
     * Deletes every file under inputPath at any depth but never removes a directory, so the folder
     * structure survives. A missing or unreadable path returns true because listFiles gives null.
     * Example: a tree with three deletable files and one locked file returns false, and the three
     * files are still deleted.
     */
    private boolean deleteRecursive(String inputPath) {
        File[] files = new File(inputPath).listFiles();
        if (files == null) {
            return true;
        }
        // False once any file could not be deleted; the rest are still tried.
        boolean deleted = true;
        for (File f : files) {
            // Entries that are neither a plain file nor a directory are skipped and do not affect
            // the result.
            if (f.isFile()) {
                deleted &= f.delete();
            } else if (f.isDirectory()) {
                deleted &= deleteRecursive(f.getAbsolutePath());
            }
        }
        return deleted;
    }

    /**
     * The category extra selects what TabLayoutActivity shows. The intent, an ad constant, a tag
     * string and true go to InterstitalAds.Companion.startActivityMadiation, which performs the
     * launch.
     */
    public void openWallpapers() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "wallpaper");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_wallpaper, "cleaner_wallpaper", true);
    }

    @Override
    public void onBackPressed() {
        Intent back = new Intent(this, MainViewActivity.class);
        InterstitalAds.Companion.startActivityMadiation(this, back, Ads_Constent.download_back, "downloadBack", true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvAllData:
                Log.e("TAG", "Not loaded");
                if (hasStoragePermission()) {
                    confirmDeleteAll();
                    return;
                }
                break;
            case R.id.cvAudios:
                Log.e("TAG", "Not loaded");
                if (hasStoragePermission()) {
                    openAudios();
                    return;
                }
                break;
            // The backups card opens the gif category, matching the gif figures shown on its
            // label.
            case R.id.cvBackups:
                Log.e("Tag", "NotLoaded");
                if (hasStoragePermission()) {
                    openGifs();
                    return;
                }
                break;
            case R.id.cvDocuments:
                Log.e("Tag", "Not Loaded");
                if (hasStoragePermission()) {
                    openDocuments();
                    return;
                }
                break;
            case R.id.cvImages:
                Log.e("TAG", "Not loaded");
                if (hasStoragePermission()) {
                    openImages();
                    return;
                }
                break;
            case R.id.cvProfilePhotos:
                Log.e("TAG", "Not loaded");
                if (hasStoragePermission()) {
                    openProfilePhotos();
                    return;
                }
                break;
            case R.id.cvVideos:
                Log.e("TAG", "Not Loaded");
                if (hasStoragePermission()) {
                    openVideos();
                    return;
                }
                break;
            case R.id.cvVoiceNotes:
                Log.e("TAG", "Not loaded");
                if (hasStoragePermission()) {
                    openVoiceNotes();
                    return;
                }
                break;
            case R.id.cvWallpapers:
                Log.e("TAG", "Not loaded");
                if (hasStoragePermission()) {
                    openWallpapers();
                    return;
                }
                break;
            default:
                return;
        }
        checkStoragePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_cleaner);
        this.adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeAds = new NativeMadiation();
        this.nativeAds.loadAdMobNative(this, this.adPlaceholder);
        nativeAds.loadNativeAdFacebook(this, nativeAdContainer);
        RelativeLayout banner = findViewById(R.id.banner);
        BannerAds.Companion.loadFbBannerAd(this, banner, AdSize.BANNER_HEIGHT_50, Ads_Constent.facbook_banner);
        BannerAds.Companion.loadBannerAdMob(this, banner, com.google.android.gms.ads.AdSize.SMART_BANNER, Ads_Constent.banner_ad_id);
        InterstitalAds.Companion.loadInterstitialAd_fb(this, Ads_Constent.facbook_interstitle_1);
        InterstitalAds.Companion.loadInterstitialAd(this, Ads_Constent.interstitial_ad_id);

        initViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        checkStoragePermission();
        // The dialog is non-cancelable and stays up until the first scan's onPostExecute closes
        // it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please Wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        loadSizes();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            // Indices 0 and 1 follow the order of the requested array, WRITE then READ. An empty
            // result, which the platform gives when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                // When the rationale may be shown for both permissions, the user can still be
                // asked again. When it may not, further requests would be refused without asking,
                // so the fallback below sends the user to the app's settings page.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this).setTitle("Permission needed").setMessage("Storage permission is needed to read WhatsApp Media").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002);
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
                    return;
                }
                new AlertDialog.Builder(this).setTitle("Permission needed").setMessage("Storage permission is needed to read WhatsApp Media. Press OK to enable in settings.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this package. No onActivityResult is
                        // handled here; when the user comes back, onResume rescans if both
                        // permissions are now held.
                        Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(i, 1002);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
            } else {
                // Both permissions were granted, so the scan runs again with readable folders.
                loadSizes();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasStoragePermission()) {
            loadSizes();
        }
    }


    /**
     * Opens the category browser with "audio" and that category's own ad constant and tag.
     */
    public void openAudios() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "audio");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_audio, "cleaner_audio", true);
    }

    /**
     * Opens the category browser with "document"; the ad tag string is taken as it stands.
     */
    public void openDocuments() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "document");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_docoment, "cleaner_docoment", true);
    }


    /**
     * Opens the "gif" category; this is the target of the backups card.
     */
    public void openGifs() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "gif");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_gif, "cleaner_gif", true);
    }

    /**
     * Opens the "image" category through the same interstitial launch path as the other cards.
     */
    public void openImages() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "image");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_image, "cleaner_image", true);
    }

    /**
     * Opens the "profile" category, which covers the profile-pictures folder measured outside the
     * media tree.
     */
    public void openProfilePhotos() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "profile");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_profile_photo, "cleaner_profile_photo", true);
    }

    /**
     * Opens the "video" category with its own ad constant and tag.
     */
    public void openVideos() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "video");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_video, "cleaner_video", true);
    }

    /**
     * The voice-notes card opens the browser with the category value "status", not a voice-note
     * value.
     */
    public void openVoiceNotes() {
        Intent startFoldersIntent = new Intent(this, TabLayoutActivity.class);
        startFoldersIntent.putExtra("category", "status");
        InterstitalAds.Companion.startActivityMadiation(this, startFoldersIntent, Ads_Constent.cleaner_voice, "cleaner_voice", true);
    }

}
