/*
 * Carries one video record: identity, uploader, category, type, title, url, a separate videoId,
 * duration, two image references, tags, rate and view count, all as text. Fields are set only in
 * the constructor and read back by getters. There is no download count, unlike Ringtone and
 * Wallpaper, so MediaDbHelper.updateVideoStat is exercised only with views and rate.
 */
package com.peltemex.items;

public class Video {

    private String id;
    private String catId;
    private String userName;
    private String catName;
    private String type;
    private String title;
    private String url;
    /**
     * Held apart from url; MediaDbHelperTest expects it back unchanged after a save.
     */
    private String videoId;
    private String duration;
    private String blurImage;
    private String image;
    private String tags;
    private String rate;
    private String totalViews;

    /**
     * userName comes before catName here, while Ringtone and Wallpaper take catName first. Every
     * argument is a String, so a swap still compiles.
     */
    public Video(String id, String catId, String userName, String catName, String type,
            String title, String url, String videoId, String duration, String blurImage,
            String image, String tags, String rate, String totalViews) {
        this.id = id;
        this.catId = catId;
        this.userName = userName;
        this.catName = catName;
        this.type = type;
        this.title = title;
        this.url = url;
        this.videoId = videoId;
        this.duration = duration;
        this.blurImage = blurImage;
        this.image = image;
        this.tags = tags;
        this.rate = rate;
        this.totalViews = totalViews;
    }

    public String getId() {
        return id;
    }

    public String getCatId() {
        return catId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCatName() {
        return catName;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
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
}
