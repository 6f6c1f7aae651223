package com.peltemex.utils;

import com.peltemex.items.AboutInfo;

/**
 * App-wide about and ad settings, written to the about table by MediaDbHelper.saveAbout and set
 * again by loadAbout.
 */
public class AppConfig {

    public static AboutInfo aboutInfo;
    public static String adPublisherId;
    public static String adBannerId;
    public static String adInterstitialId;
    public static Boolean isBannerAd = false;
    public static Boolean isInterstitialAd = false;
    public static int adClickCount;
}
