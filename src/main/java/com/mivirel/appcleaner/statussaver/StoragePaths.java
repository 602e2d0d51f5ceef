package com.mivirel.appcleaner.statussaver;

import android.os.Environment;

/**
 * Where saved statuses go: the status download folder that the cleaner's scan creates. Each path
 * ends with a separator, since callers append a file name.
 */
public class StoragePaths {
    public static final String savedImagesPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Status Download/";
    public static final String savedVideosPath = savedImagesPath;
    public static final String saveFolder = savedVideosPath;
}
