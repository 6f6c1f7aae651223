/*
 * Round-trips wallpapers, ringtones, videos and the about settings through MediaDbHelper under
 * Robolectric. Each media test saves two items and reads them back. It then saves again under an
 * existing id to show the row is replaced rather than added, updates stat columns by a kind word,
 * and checks hasItem and deleteItem. The about test moves data between the AppConfig statics and
 * the database: the statics must be set before saveAbout, and loadAbout overwrites them.
 */
package com.peltemex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltemex.items.AboutInfo;
import com.peltemex.items.Ringtone;
import com.peltemex.items.Video;
import com.peltemex.items.Wallpaper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaDbHelperTest {

    /**
     * Built per test instance from the Robolectric application. aboutSettings expects loadAbout to
     * find no saved row at first.
     */
    private final MediaDbHelper db = new MediaDbHelper(RuntimeEnvironment.getApplication());

    /**
     * Flattens a wallpaper into its getter values in constructor order, so one list comparison
     * checks every field and the failure shows which one differs.
     */
    private static List<String> fields(Wallpaper w) {
        return Arrays.asList(w.getId(), w.getCatId(), w.getCatName(), w.getUserName(),
                w.getBlurImage(), w.getImage(), w.getTags(), w.getRate(), w.getTotalViews(),
                w.getTotalDownloads());
    }

    private static List<String> fields(Ringtone r) {
        return Arrays.asList(r.getId(), r.getCatId(), r.getCatName(), r.getUserName(),
                r.getTitle(), r.getUrl(), r.getDuration(), r.getBlurImage(), r.getImage(),
                r.getTags(), r.getRate(), r.getTotalViews(), r.getTotalDownloads());
    }

    private static List<String> fields(Video v) {
        return Arrays.asList(v.getId(), v.getCatId(), v.getUserName(), v.getCatName(),
                v.getType(), v.getTitle(), v.getUrl(), v.getVideoId(), v.getDuration(),
                v.getBlurImage(), v.getImage(), v.getTags(), v.getRate(), v.getTotalViews());
    }

    @Test
    public void wallpapers() {
        Wallpaper first = new Wallpaper("1", "c1", "Sky", "ann", "b1", "i1", "blue", "4", "10", "20");
        Wallpaper second = new Wallpaper("2", "c2", "Sea", "bob", "b2", "i2", "wave", "3", "11", "21");
        db.saveWallpaper(first);
        db.saveWallpaper(second);
        List<Wallpaper> saved = db.getWallpapers();
        // Sorting by id makes index 0 the item with id 1, whatever order getWallpapers returns.
        saved.sort(Comparator.comparing(Wallpaper::getId));
        assertEquals(fields(first), fields(saved.get(0)));
        assertEquals(fields(second), fields(saved.get(1)));

        // Same id as first, with every other field changed. The size check below shows
        // saveWallpaper replaces that row instead of adding a third.
        Wallpaper changed = new Wallpaper("1", "c3", "Sun", "cy", "b3", "i3", "red", "5", "12", "22");
        db.saveWallpaper(changed);
        saved = db.getWallpapers();
        saved.sort(Comparator.comparing(Wallpaper::getId));
        assertEquals(2, saved.size());
        assertEquals(fields(changed), fields(saved.get(0)));

        // The third argument picks the column: views sets totalViews, downloads sets
        // totalDownloads, and rate sets rate.
        db.updateWallpaperStat("2", "30", "views");
        db.updateWallpaperStat("2", "40", "downloads");
        db.updateWallpaperStat("2", "1", "rate");
        saved = db.getWallpapers();
        saved.sort(Comparator.comparing(Wallpaper::getId));
        // Indexes 7 to 9 of fields are rate, totalViews and totalDownloads, so after the three
        // updates on id 2 they read 1, 30 and 40.
        assertEquals(Arrays.asList("1", "30", "40"), fields(saved.get(1)).subList(7, 10));

        // hasItem takes short codes and deleteItem table names; the other form matches nothing.
        assertTrue(db.hasItem("1", "wall"));
        assertFalse(db.hasItem("1", "wallpaper"));
        db.deleteItem("1", "wall");
        // Deleting with the short code left the row in place; only the table name wallpaper
        // removes it.
        assertTrue(db.hasItem("1", "wall"));
        db.deleteItem("1", "wallpaper");
        assertFalse(db.hasItem("1", "wall"));
        assertEquals(1, db.getWallpapers().size());
    }

    @Test
    public void ringtones() {
        Ringtone first = new Ringtone("1", "c1", "Pop", "ann", "mp3", "Bell", "u1", "30", "b1", "i1",
                "soft", "4", "10", "20");
        Ringtone second = new Ringtone("2", "c2", "Rock", "bob", "mp3", "Horn", "u2", "40", "b2", "i2",
                "loud", "3", "11", "21");
        db.saveRingtone(first);
        db.saveRingtone(second);
        List<Ringtone> saved = db.getRingtones();
        saved.sort(Comparator.comparing(Ringtone::getId));
        assertEquals(fields(first), fields(saved.get(0)));
        assertEquals(fields(second), fields(saved.get(1)));

        Ringtone changed = new Ringtone("1", "c3", "Jazz", "cy", "mp3", "Drum", "u3", "50", "b3", "i3",
                "deep", "5", "12", "22");
        db.saveRingtone(changed);
        saved = db.getRingtones();
        saved.sort(Comparator.comparing(Ringtone::getId));
        assertEquals(2, saved.size());
        assertEquals(fields(changed), fields(saved.get(0)));

        db.updateRingtoneStat("2", "30", "views");
        db.updateRingtoneStat("2", "40", "downloads");
        db.updateRingtoneStat("2", "1", "rate");
        saved = db.getRingtones();
        saved.sort(Comparator.comparing(Ringtone::getId));
        // For a ringtone, indexes 10 to 12 of fields are rate, totalViews and totalDownloads.
        assertEquals(Arrays.asList("1", "30", "40"), fields(saved.get(1)).subList(10, 13));

        assertTrue(db.hasItem("1", "ring"));
        // As with wallpapers, hasItem takes ring while deleteItem needs ringtone.
        db.deleteItem("1", "ringtone");
        assertFalse(db.hasItem("1", "ring"));
        assertEquals(1, db.getRingtones().size());
    }

    @Test
    public void videos() {
        Video first = new Video("1", "c1", "ann", "Fun", "mp4", "Cat", "u1", "y1", "60", "b1", "i1",
                "pets", "4", "10");
        Video second = new Video("2", "c2", "bob", "News", "mp4", "Dog", "u2", "y2", "70", "b2", "i2",
                "daily", "3", "11");
        db.saveVideo(first);
        db.saveVideo(second);
        List<Video> saved = db.getVideos();
        saved.sort(Comparator.comparing(Video::getId));
        assertEquals(fields(first), fields(saved.get(0)));
        assertEquals(fields(second), fields(saved.get(1)));

        Video changed = new Video("1", "c3", "cy", "Art", "mp4", "Owl", "u3", "y3", "80", "b3", "i3",
                "birds", "5", "12");
        db.saveVideo(changed);
        saved = db.getVideos();
        saved.sort(Comparator.comparing(Video::getId));
        assertEquals(2, saved.size());
        assertEquals(fields(changed), fields(saved.get(0)));

        db.updateVideoStat("2", "30", "views");
        db.updateVideoStat("2", "1", "rate");
        saved = db.getVideos();
        saved.sort(Comparator.comparing(Video::getId));
        // Videos have no download count, so indexes 12 and 13 of fields are rate and totalViews,
        // reading 1 and 30.
        assertEquals(Arrays.asList("1", "30"), fields(saved.get(1)).subList(12, 14));

        // Both methods accept video as the kind, unlike the other two media types.
        assertTrue(db.hasItem("1", "video"));
        db.deleteItem("1", "video");
        assertFalse(db.hasItem("1", "video"));
        assertEquals(1, db.getVideos().size());
    }

    @Test
    public void itemWithoutBlurImageKeepsItsImage() {
        // A null blurImage is saved. The read-back value is an empty string, not null, and image
        // is unaffected.
        db.saveWallpaper(new Wallpaper("1", "c1", "Sky", "ann", null, "i1", "blue", "4", "10", "20"));
        Wallpaper saved = db.getWallpapers().get(0);
        assertEquals("", saved.getBlurImage());
        assertEquals("i1", saved.getImage());
    }

    @Test
    public void aboutSettings() {
        // Nothing has been saved yet, so loadAbout reports false.
        assertFalse(db.loadAbout());

        setAbout("Old", "pub-0", false, 1);
        db.saveAbout();
        // The second save overwrites the Old row, so the load below must return Media and pub-1,
        // not the first values.
        setAbout("Media", "pub-1", true, 3);
        db.saveAbout();
        // Changed after the last save, so the assertions show that loadAbout replaced these
        // statics from the database rather than leaving them as set here.
        setAbout("Other", "pub-2", false, 9);

        assertTrue(db.loadAbout());
        AboutInfo about = AppConfig.aboutInfo;
        assertEquals(Arrays.asList("Media", "logo.png", "desc", "1.2", "ann", "555", "a@b.c",
                        "site", "policy", "team"),
                Arrays.asList(about.getAppName(), about.getAppLogo(), about.getAppDescription(),
                        about.getAppVersion(), about.getAuthor(), about.getContact(),
                        about.getEmail(), about.getWebsite(), about.getPrivacy(),
                        about.getDevelopedBy()));
        assertEquals(Arrays.asList("pub-1", "pub-1-banner", "pub-1-inter"),
                Arrays.asList(AppConfig.adPublisherId, AppConfig.adBannerId,
                        AppConfig.adInterstitialId));
        // banner true in setAbout made the interstitial flag false, and both flags come back as
        // stored.
        assertTrue(AppConfig.isBannerAd);
        assertFalse(AppConfig.isInterstitialAd);
        assertEquals(3, AppConfig.adClickCount);
    }

    /**
     * Sets every AppConfig static that saveAbout stores. Only name, publisher, banner flag and
     * click count vary. The ad ids are derived from publisher: pub-1 gives pub-1-banner and
     * pub-1-inter.
     */
    private static void setAbout(String name, String publisher, boolean banner, int clicks) {
        AppConfig.aboutInfo = new AboutInfo(name, "logo.png", "desc", "1.2", "ann", "555", "a@b.c",
                "site", "policy", "team");
        AppConfig.adPublisherId = publisher;
        AppConfig.adBannerId = publisher + "-banner";
        AppConfig.adInterstitialId = publisher + "-inter";
        AppConfig.isBannerAd = banner;
        AppConfig.isInterstitialAd = !banner;
        AppConfig.adClickCount = clicks;
    }
}
