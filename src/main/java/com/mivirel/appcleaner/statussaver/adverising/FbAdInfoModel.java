/*
 * Serializable record that mirrors the database node holding ad ids and the click and impression
 * counts. RTDB writes it with the full constructor and reads it back through
 * DataSnapshot.getValue. That read needs the public no-arg constructor and setters. Both counts
 * are kept as strings, and their getters return them normalized.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import java.io.Serializable;

public class FbAdInfoModel implements Serializable {
    private String clicks;
    private String imps;
    private String app_id;
    private String interstitial_ad_id;
    private String interstitial_ad_id_splash;
    private String banner_ad_id;
    private String native_ad_id;

    /**
     * Needed by Firebase's DataSnapshot.getValue, which first instantiates the class and then
     * fills it through the setters.
     */
    public FbAdInfoModel() {
    }

    /**
     * Argument order matters: clicks, imps, then the app, interstitial, splash interstitial,
     * banner and native ids. RTDB.createMainNode relies on this order.
     */
    public FbAdInfoModel(String clicks, String imps, String app_id, String interstitial_ad_id, String interstitial_ad_id_splash, String banner_ad_id, String native_ad_id) {
        this.clicks = clicks;
        this.imps = imps;
        this.app_id = app_id;
        this.interstitial_ad_id = interstitial_ad_id;
        this.interstitial_ad_id_splash = interstitial_ad_id_splash;
        this.banner_ad_id = banner_ad_id;
        this.native_ad_id = native_ad_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getBanner_ad_id() {
        return banner_ad_id;
    }

    /**
     * Re-renders the stored string as a plain long, so "007" gives "7" and "+5" gives "5". Input
     * that does not parse, such as null, "abc" or " 7", falls back to "0" after printing the stack
     * trace. The result therefore always parses as a long.
     */
    public String getClicks() {
        long  click = 0;
        try {
             click = Long.parseLong(clicks);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return click+ "";
    }

    /**
     * Same normalization as getClicks: "40" gives "40", while null or "4.0" gives "0".
     */
    public String getImps() {
        long  imp = 0;
        try {
              imp = Long.parseLong(imps);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return imp + "";
    }

    public String getInterstitial_ad_id() {
        return interstitial_ad_id;
    }

    public String getInterstitial_ad_id_splash() {
        return interstitial_ad_id_splash;
    }

    public String getNative_ad_id() {
        return native_ad_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBanner_ad_id(String banner_ad_id) {
        this.banner_ad_id = banner_ad_id;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setImps(String imps) {
        this.imps = imps;
    }

    public void setInterstitial_ad_id(String interstitial_ad_id) {
        this.interstitial_ad_id = interstitial_ad_id;
    }

    public void setInterstitial_ad_id_splash(String interstitial_ad_id_splash) {
        this.interstitial_ad_id_splash = interstitial_ad_id_splash;
    }

    public void setNative_ad_id(String native_ad_id) {
        this.native_ad_id = native_ad_id;
    }

    /**
     * Prints the raw stored strings, not the normalized getter values, so a bad count shows here
     * as typed.
     */
    @Override
    public String toString() {
        return "FbAdInfoModel{" +
                "clicks='" + clicks + '\'' +
                ", imps='" + imps + '\'' +
                ", app_id='" + app_id + '\'' +
                ", interstitial_ad_id='" + interstitial_ad_id + '\'' +
                ", interstitial_ad_id_splash='" + interstitial_ad_id_splash + '\'' +
                ", banner_ad_id='" + banner_ad_id + '\'' +
                ", native_ad_id='" + native_ad_id + '\'' +
                '}';
    }
}
