package com.mivirel.appcleaner.statussaver;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where saved statuses go: the status download folder that the cleaner's scan creates. Each path
 * ends with a separator, since callers append a file name.
 */
public class StoragePaths {
    public static final String savedImagesPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Status Download/";
    public static final String savedVideosPath = savedImagesPath;
    public static final String saveFolder = savedVideosPath;

    /** A content Uri that another app can open, for a file in the statuses or the save folder. */
    public static Uri contentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
    }
}
