/*
 * Holds the about-screen texts: name, logo, description, version, author, contact, email, website,
 * privacy and developer credit. Values are set once through the constructor and only read back
 * through getters, so an instance never changes. AppConfig.aboutInfo keeps the current instance,
 * which MediaDbHelper.saveAbout stores and loadAbout replaces.
 */
package com.peltemex.items;

public class AboutInfo {

    private String appName;
    private String appLogo;
    private String appDescription;
    private String appVersion;
    private String author;
    private String contact;
    private String email;
    private String website;
    private String privacy;
    private String developedBy;

    /**
     * Every argument is a String in one long positional list, so swapping two of them still
     * compiles. MediaDbHelperTest reads all ten getters back in this same order to catch that.
     */
    public AboutInfo(String appName, String appLogo, String appDescription, String appVersion,
            String author, String contact, String email, String website, String privacy,
            String developedBy) {
        this.appName = appName;
        this.appLogo = appLogo;
        this.appDescription = appDescription;
        this.appVersion = appVersion;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.privacy = privacy;
        this.developedBy = developedBy;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthor() {
        return author;
    }

    public String getContact() {
        return contact;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getDevelopedBy() {
        return developedBy;
    }
}
