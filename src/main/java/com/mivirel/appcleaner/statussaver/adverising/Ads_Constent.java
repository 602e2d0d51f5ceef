/*
 * Holds the app's shared, mutable ad settings as static fields: ad unit id strings, the click and
 * impression counters, the snapshot flag, a set of per-screen double values and string keys that
 * spell each field's name. RTDB reads and writes these fields. Its updateApp overwrites the ids
 * and counters from each database snapshot and sets gotSnapShot. Its addClick and addImpression
 * clear that flag, then increment a counter and write it back. Because every field is static and
 * non-final, any change here is seen app-wide at once.
 */
package com.mivirel.appcleaner.statussaver.adverising;

public class Ads_Constent {
    public static String app_id = "YOUR_ADMOB_APP_ID";
    public static String banner_ad_id = "YOUR_ADMOB_BANNER_ID";
    public static String interstitial_ad_id = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String interstitial_ad_id_splash = "YOUR_ADMOB_SPLASH_INTERSTITIAL_ID";
    public static String native_ad_id = "YOUR_ADMOB_NATIVE_ID";

    /**
     * Seed counters that createMainNode writes to a fresh node; updateApp replaces them with the
     * stored values once a snapshot arrives.
     */
    public static long newClick = 1;
    public static long newImp = 15;
    /**
     * Evaluated once, when the class initializes, from the seed counters: 1 * 100 / 15 ≈ 6.67.
     * Later changes to newClick or newImp do not update it, because nothing in RTDB reassigns it.
     */
    public static double newPercent = ((double)(newClick * 100) / (double)newImp);
    /**
     * Set true by RTDB's listener after it copies a snapshot in, and cleared by each addClick or
     * addImpression. So each snapshot lets at most one counter write through.
     */
    public static boolean gotSnapShot = false;
    /**
     * Per-screen values, all starting at 0.0, each paired by name with a key_ string below.
     */
    public static double exit = 0.0;
    public static double live_weather = 0.0;
    public static double menu_cleaner = 0.0;
    public static double menu_saver = 0.0;
    public static double exit_back = 0.0;
    public static double about = 0.0;
    public static double about_back = 0.0;
    public static double help = 0.0;
    public static double help_back = 0.0;
    public static double privacy  = 0.0;
    public static double splash  = 0.0;
/////////////////////////////// main cleaner genrator ////////////////////////////////////////////////////////////
    public static double cleaner_video = 0.0;
    public static double cleaner_image  = 0.0;
    public static double cleaner_audio  = 0.0;
    public static double cleaner_gif  = 0.0;
    public static double cleaner_voice  = 0.0;
    public static double cleaner_wallpaper  = 0.0;
    public static double cleaner_docoment  = 0.0;
    public static double cleaner_profile_photo = 0.0;
    public static double cleaner_all_dell = 0.0;

//    download images
    public static double download = 0.0;
    public static double download_back = 0.0;

////    videos  section
    public static double videoClick = 0.0;
    public static double videoClick_back = 0.0;
    public static double pictureClick = 0.0;
    public static double pictureClick_back = 0.0;


    /**
     * Facebook placement ids; the interstitial and native entries all start with the same value.
     */
    public static String facbook_banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String facbook_interstitle_1 = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String facbook_interstitle_2 = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String facbook_interstitle_Sp = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String facbook_nativeAd_1 = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String facbook_nativeAd_2 = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String facbook_nativeAd_3 = "YOUR_FB_NATIVE_PLACEMENT_ID";
    /////KEYS  FACEBOOK ADS



    public static String key_exit = "exit";
    /**
     * Each key string equals its field's name, which makes it usable as a lookup name for that
     * field.
     */
    public static String key_live_weather = "live_weather";
    public static String key_menu_cleaner = "menu_cleaner";
    public static String key_menu_saver = "menu_saver";
    public static String key_exit_back = "exit_back";
    public static String key_about = "about";
    public static String key_about_back = "about_back";
    public static String key_help = "help";
    public static String key_help_back = "help_back";
    public static String key_privacy = "privacy";
    public static String key_splash = "splash";

    public static String key_cleaner_video = "cleaner_video";
    public static String key_cleaner_image = "cleaner_image";
    public static String key_cleaner_audio = "cleaner_audio";
    public static String key_cleaner_gif = "cleaner_gif";
    public static String key_cleaner_voice = "cleaner_voice";
    public static String key_cleaner_wallpaper = "cleaner_wallpaper";
    public static String key_cleaner_docoment = "cleaner_docoment";
    public static String key_cleaner_profile_photo = "cleaner_profile_photo";
    public static String key_cleaner_all_dell = "cleaner_all_dell";
    public static String key_download = "download";
    public static String key_download_back = "download_back";
    public static String key_videoClick = "videoClick";
    public static String key_videoClick_back = "videoClick_back";
    public static String key_pictureClick = "pictureClick";
    public static String key_pictureClick_back = "pictureClick_back";




    /**
     * Keys for the Facebook placement fields, again matching the field names exactly.
     */
    public static String key_facbook_banner = "facbook_banner";
    public static String key_facbook_interstitle_1 = "facbook_interstitle_1";
    public static String key_facbook_interstitle_2 = "facbook_interstitle_2";
    public static String key_facbook_interstitle_Sp = "facbook_interstitle_Sp";
    public static String key_facbook_nativeAd_1 = "facbook_nativeAd_1";
    public static String key_facbook_nativeAd_2 = "facbook_nativeAd_2";
    public static String key_facbook_nativeAd_3 = "facbook_nativeAd_3";
}
