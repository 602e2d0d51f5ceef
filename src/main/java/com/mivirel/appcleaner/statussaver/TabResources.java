/*
 * Computes every path once, at class load, from the external storage root. It builds one media
 * root and category folders under it. For each category, the first tab is the folder itself and
 * the second is that folder plus "/Sent".
 */
package com.mivirel.appcleaner.statussaver;

import android.os.Environment;

/**
 * The category folders the cleaner measures, and the folders each category's two tabs list: the
 * received files, then the Sent subfolder.
 */
public class TabResources {
    private static final String mediaPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media";

    public static final String imagesPath = mediaPath + "/WhatsApp Images";
    public static final String documentsPath = mediaPath + "/WhatsApp Documents";
    public static final String videosPath = mediaPath + "/WhatsApp Video";
    public static final String audiosPath = mediaPath + "/WhatsApp Audio";
    public static final String gifsPath = mediaPath + "/WhatsApp Animated Gifs";
    /**
     * Profile pictures sit beside the Media folder, not inside it.
     */
    public static final String profilePicsPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Profile Pictures";
    /**
     * The two private folders reach callers only through their tab constants.
     */
    private static final String wallpapersPath = mediaPath + "/WallPaper";
    private static final String voiceNotesPath = mediaPath + "/WhatsApp Voice Notes";

    public static final String imageFirstTab = imagesPath;
    /**
     * For example, imagesPath + "/Sent"; CategoryPagerAdapter titles this tab "Sent" from its last
     * segment.
     */
    public static final String imageSecondTab = imagesPath + "/Sent";
    public static final String documentFirstTab = documentsPath;
    public static final String documentSecondTab = documentsPath + "/Sent";
    public static final String videoFirstTab = videosPath;
    public static final String videoSecondTab = videosPath + "/Sent";
    public static final String audioFirstTab = audiosPath;
    public static final String audioSecondTab = audiosPath + "/Sent";
    public static final String gifFirstTab = gifsPath;
    public static final String gifSecondTab = gifsPath + "/Sent";
    public static final String wallpaperFirstTab = wallpapersPath;
    public static final String wallpaperSecondTab = wallpapersPath + "/Sent";
    /** The voice notes card opens the "status" category. */
    public static final String statusFirstTab = voiceNotesPath;
    public static final String statusSecondTab = voiceNotesPath + "/Sent";
    /**
     * Profile pictures have a single path and no Sent counterpart.
     */
    public static final String profileTab = profilePicsPath;
}
