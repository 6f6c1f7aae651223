/*
 * Carries one ringtone record: identity, category, uploader, title, audio url, duration, two image
 * references, tags, and the rate, view and download figures, all held as text. The constructor
 * sets every field and the getters only read them back. MediaDbHelper.saveRingtone and
 * getRingtones round-trip these objects, and saving again with an existing id replaces the stored
 * row.
 */
package com.peltemex.items;

public class Ringtone {

    private String id;
    private String catId;
    private String catName;
    private String userName;
    private String type;
    private String title;
    private String url;
    private String duration;
    private String blurImage;
    private String image;
    private String tags;
    /**
     * rate, totalViews and totalDownloads stay strings. MediaDbHelper.updateRingtoneStat
     * overwrites one of them, chosen by the word rate, views or downloads.
     */
    private String rate;
    private String totalViews;
    private String totalDownloads;

    /**
     * catName comes before userName here, the reverse of Video's constructor, so arguments copied
     * between the two can land in the wrong fields without a compile error.
     */
    public Ringtone(String id, String catId, String catName, String userName, String type,
            String title, String url, String duration, String blurImage, String image, String tags,
            String rate, String totalViews, String totalDownloads) {
        this.id = id;
        this.catId = catId;
        this.catName = catName;
        this.userName = userName;
        this.type = type;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.blurImage = blurImage;
        this.image = image;
        this.tags = tags;
        this.rate = rate;
        this.totalViews = totalViews;
        this.totalDownloads = totalDownloads;
    }

    public String getId() {
        return id;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getBlurImage() {
        return blurImage;
    }

    public String getImage() {
        return image;
    }

    public String getTags() {
        return tags;
    }

    public String getRate() {
        return rate;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getTotalDownloads() {
        return totalDownloads;
    }
}
