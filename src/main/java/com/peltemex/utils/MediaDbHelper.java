/*
 * Keeps a local SQLite store of wallpapers, ringtones and videos, plus a single row of app and ad
 * settings. One writable handle, opened in the constructor, serves every method. Each save first
 * asks hasItem whether a row with that item's own id exists, then inserts or updates, passing both
 * image strings through AppHelper.encryptBlowfish. The three list readers reverse that with
 * decryptBlowfish and return rows with the newest insert first. saveAbout and loadAbout copy
 * fields between the about table and static AppConfig fields, so loadAbout overwrites whatever
 * AppConfig held.
 */
package com.peltemex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltemex.items.AboutInfo;
import com.peltemex.items.Ringtone;
import com.peltemex.items.Video;
import com.peltemex.items.Wallpaper;

import java.util.ArrayList;

public class MediaDbHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper together with schema version 1; onUpgrade is empty, so raising
     * that version would leave the existing tables as they are.
     */
    private static String DATABASE_NAME = "fundriveapp.db";
    /**
     * Opened once in the constructor and reused by every query, insert, update and delete below.
     */
    private SQLiteDatabase database;

    /**
     * Projection for the about table. loadAbout looks columns up by name, so their order does not
     * matter, but every name it reads must be listed here: getColumnIndex returns -1 for an
     * unlisted name, getString then throws, and loadAbout returns false.
     */
    private String[] aboutColumns = {
            "name",
            "logo",
            "version",
            "author",
            "contact",
            "email",
            "website",
            "descrip",
            "developed",
            "privacy",
            "ad_pub",
            "ad_banner",
            "ad_inter",
            "isbanner",
            "isinter",
            "click"
    };

    /**
     * Projection for the wallpaper table; each list reader can only read columns that are named in
     * its projection.
     */
    private String[] wallpaperColumns = {
            "id",
            "wid",
            "cid",
            "cname",
            "username",
            "imageb",
            "images",
            "tags",
            "rate",
            "tot_views",
            "tot_downloads"};

    /**
     * Has no type column, though the ringtone table has one, so getRingtones cannot read it and
     * passes empty text as the type.
     */
    private String[] ringtoneColumns = {
            "id",
            "rid",
            "cid",
            "cname",
            "username",
            "title",
            "url",
            "duration",
            "imageb",
            "images",
            "tags",
            "rate",
            "tot_views",
            "tot_downloads"};

    /**
     * Names video_id in place of the tot_downloads column found in the other two media
     * projections.
     */
    private String[] videoColumns = {"id",
            "vid",
            "cid",
            "cname",
            "username",
            "type",
            "title",
            "url",
            "duration",
            "imageb",
            "images",
            "tags",
            "rate",
            "tot_views",
            "video_id"};

    /**
     * Opens the database right away, so onCreate runs inside this constructor on first launch, and
     * any open failure surfaces here rather than at the first query.
     */
    public MediaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four tables are created in one try block: if one statement throws, the tables after
        // it are not created and the error is only printed.
        try {
            // id is declared PRIMARY KEY, but no save method sets it, so it stays NULL. SQLite
            // allows NULL in a non-INTEGER primary key, which lets many rows be inserted; items
            // are told apart by wid, rid or vid instead.
            db.execSQL("create table wallpaper(id TEXT PRIMARY KEY, " +
                    "wid TEXT, cid TEXT, cname TEXT, username TEXT, imageb TEXT, images TEXT," +
                    " tags TEXT, rate TEXT, tot_views TEXT, tot_downloads TEXT);");
            db.execSQL("create table ringtone(id TEXT PRIMARY KEY, " +
                    "rid TEXT, cid TEXT, cname TEXT, username TEXT, type TEXT, title TEXT," +
                    " url TEXT, duration TEXT, imageb TEXT, images TEXT, tags TEXT, rate TEXT," +
                    " tot_views TEXT, tot_downloads TEXT);");
            db.execSQL("create table video(id TEXT PRIMARY KEY," +
                    " vid TEXT, cid TEXT, cname TEXT, username TEXT, type TEXT, title TEXT, " +
                    "url TEXT, duration TEXT, imageb TEXT, images TEXT, tags TEXT, rate TEXT, " +
                    "tot_views TEXT, video_id TEXT);");

            // Has no key because saveAbout empties this table before each insert, which keeps it
            // to at most one row.
            db.execSQL("create table about(name TEXT, logo TEXT, version TEXT, author TEXT, " +
                    "contact TEXT, email TEXT, website TEXT, descrip TEXT, developed TEXT, " +
                    "privacy TEXT, ad_pub TEXT, ad_banner TEXT, " +
                    "ad_inter TEXT, isbanner TEXT, isinter TEXT, click TEXT);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only if the version number passed in the constructor is raised above 1, and then no
     * table changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * id is matched against wid, rid or vid. type must be wall, ring or video; any other value
     * returns false without a query.
     */
    public Boolean hasItem(String id, String type) {
        // Stays null for any other type, which the checks below turn into false; a null type
        // throws NullPointerException from the String switch.
        Cursor cursor = null;
        switch (type) {
            case "wall":
                // String.valueOf turns a null id into the text "null", so the query then matches
                // only a row whose wid is literally that text.
                cursor = database.query("wallpaper", wallpaperColumns, "wid=?",
                        new String[]{String.valueOf(id)}, null, null, null);
                break;
            case "ring":
                cursor = database.query("ringtone", ringtoneColumns, "rid=?",
                        new String[]{String.valueOf(id)}, null, null, null);
                break;
            case "video":
                cursor = database.query("video", videoColumns, "vid=?",
                        new String[]{String.valueOf(id)}, null, null, null);
                break;
        }
        // Only whether a first row exists matters; the cursor is closed on both paths before
        // returning.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Upsert keyed by wid: inserts when hasItem finds no row, otherwise overwrites every listed
     * column of the matching rows. Both image columns hold encrypted text, or stay empty when
     * that image is null.
     */
    public void saveWallpaper(Wallpaper wallpaper) {
        // Missing images are stored as empty text rather than NULL, so the readers always get a
        // string back from these columns.
        String blurImage = "";
        String image = "";
        if (wallpaper.getBlurImage() != null) {
            blurImage = AppHelper.encryptBlowfish(wallpaper.getBlurImage());
        }
        if (wallpaper.getImage() != null) {
            image = AppHelper.encryptBlowfish(wallpaper.getImage());
        }
        ContentValues values = new ContentValues();
        values.put("wid", wallpaper.getId());
        values.put("cid", wallpaper.getCatId());
        values.put("cname", wallpaper.getCatName());
        values.put("username", wallpaper.getUserName());
        values.put("imageb", blurImage);
        values.put("images", image);
        values.put("tags", wallpaper.getTags());
        values.put("rate", wallpaper.getRate());
        values.put("tot_views", wallpaper.getTotalViews());
        values.put("tot_downloads", wallpaper.getTotalDownloads());

        // update keeps the existing rowid, so re-saving an item does not move it in the rowid DESC
        // order used by getWallpapers; only a first insert puts it at the front.
        if (!hasItem(wallpaper.getId(), "wall")) {
            database.insert("wallpaper", null, values);
        } else {
            // Matches on wid, the same key hasItem just checked, so the update reaches the rows
            // that made hasItem return true.
            String[] args = new String[]{wallpaper.getId()};
            database.update("wallpaper", values, "wid=?", args);
        }
    }

    /**
     * Same upsert as saveWallpaper, keyed by rid. The table's type column is never written here,
     * so it stays NULL on insert and is left unchanged on update.
     */
    public void saveRingtone(Ringtone ringtone) {
        String blurImage = "";
        String image = "";
        if (ringtone.getBlurImage() != null) {
            blurImage = AppHelper.encryptBlowfish(ringtone.getBlurImage());
        }
        if (ringtone.getImage() != null) {
            image = AppHelper.encryptBlowfish(ringtone.getImage());
        }
        ContentValues values = new ContentValues();
        values.put("rid", ringtone.getId());
        values.put("cid", ringtone.getCatId());
        values.put("cname", ringtone.getCatName());
        values.put("username", ringtone.getUserName());
        values.put("title", ringtone.getTitle());
        values.put("url", ringtone.getUrl());
        values.put("duration", ringtone.getDuration());
        values.put("imageb", blurImage);
        values.put("images", image);
        values.put("tags", ringtone.getTags());
        values.put("rate", ringtone.getRate());
        values.put("tot_views", ringtone.getTotalViews());
        values.put("tot_downloads", ringtone.getTotalDownloads());
        if (!hasItem(ringtone.getId(), "ring")) {
            database.insert("ringtone", null, values);
        } else {
            String[] args = new String[]{ringtone.getId()};
            database.update("ringtone", values, "rid=?", args);
        }
    }

    /**
     * Same upsert keyed by vid; it writes video_id where the other saves write a download count.
     */
    public void saveVideo(Video video) {
        String blurImage = "";
        String image = "";
        if (video.getBlurImage() != null) {
            blurImage = AppHelper.encryptBlowfish(video.getBlurImage());
        }
        if (video.getImage() != null) {
            image = AppHelper.encryptBlowfish(video.getImage());
        }
        ContentValues values = new ContentValues();
        values.put("vid", video.getId());
        values.put("cid", video.getCatId());
        values.put("cname", video.getCatName());
        values.put("username", video.getUserName());
        values.put("type", video.getType());
        values.put("title", video.getTitle());
        values.put("url", video.getUrl());
        values.put("duration", video.getDuration());
        values.put("imageb", blurImage);
        values.put("images", image);
        values.put("tags", video.getTags());
        values.put("rate", video.getRate());
        values.put("tot_views", video.getTotalViews());
        values.put("video_id", video.getVideoId());
        if (!hasItem(video.getId(), "video")) {
            database.insert("video", null, values);
        } else {
            String[] args = new String[]{video.getId()};
            database.update("video", values, "vid=?", args);
        }
    }

    /**
     * Takes the full table names wallpaper, video and ringtone, unlike the short codes that
     * hasItem takes. Any other value deletes nothing, deleting an absent id removes zero rows
     * without error, and a null table throws from the switch.
     */
    public void deleteItem(String id, String table) {
        switch (table) {
            case "wallpaper":
                database.delete("wallpaper", "wid=?", new String[]{String.valueOf(id)});
                break;
            case "video":
                database.delete("video", "vid=?", new String[]{String.valueOf(id)});
                break;
            case "ringtone":
                database.delete("ringtone", "rid=?", new String[]{String.valueOf(id)});
                break;
        }
    }

    /**
     * Sets one column on the rows that match wid: views writes tot_views, downloads writes
     * tot_downloads, and any other value of which, such as rate or a misspelling of views, writes
     * rate. An unknown id inserts nothing; the update affects zero rows.
     */
    public void updateWallpaperStat(String id, String val, String which) {
        ContentValues values = new ContentValues();
        switch (which) {
            case "views":
                values.put("tot_views", val);
                break;
            case "downloads":
                values.put("tot_downloads", val);
                break;
            default:
                values.put("rate", val);
                break;
        }
        String[] args = new String[]{id};
        database.update("wallpaper", values, "wid=?", args);
    }

    /**
     * Same column choice as updateWallpaperStat, applied to ringtone rows matched by rid.
     */
    public void updateRingtoneStat(String id, String val, String which) {
        ContentValues values = new ContentValues();
        switch (which) {
            case "views":
                values.put("tot_views", val);
                break;
            case "downloads":
                values.put("tot_downloads", val);
                break;
            default:
                values.put("rate", val);
                break;
        }
        String[] args = new String[]{id};
        database.update("ringtone", values, "rid=?", args);
    }

    /**
     * Same column choice as updateWallpaperStat, applied to video rows matched by vid.
     */
    public void updateVideoStat(String id, String val, String which) {
        ContentValues values = new ContentValues();
        switch (which) {
            case "views":
                values.put("tot_views", val);
                break;
            case "downloads":
                values.put("tot_downloads", val);
                break;
            default:
                values.put("rate", val);
                break;
        }
        String[] args = new String[]{id};
        database.update("video", values, "vid=?", args);
    }

    /**
     * Returns every wallpaper with the most recent insert first; an empty table gives an empty
     * list, never null.
     */
    public ArrayList<Wallpaper> getWallpapers() {
        ArrayList<Wallpaper> items = new ArrayList<>();
        Cursor cursor = database.query("wallpaper", wallpaperColumns, null,
                null, null, null, "rowid DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // moveToFirst before the loop and moveToNext at the end of each pass keep the cursor
            // in step with i, so exactly getCount rows are read.
            for (int i = 0; i < cursor.getCount(); i++) {
                String id = cursor.getString(cursor.getColumnIndex("wid"));
                String cid = cursor.getString(cursor.getColumnIndex("cid"));
                String cname = cursor.getString(cursor.getColumnIndex("cname"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String blurImage = cursor.getString(cursor.getColumnIndex("imageb"));
                String image = cursor.getString(cursor.getColumnIndex("images"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                String rate = cursor.getString(cursor.getColumnIndex("rate"));
                // tot_views is read as an integer and turned back into text, so it goes through
                // SQLite's integer conversion; the other columns come back exactly as stored.
                String views = String.valueOf(cursor.getInt(cursor.getColumnIndex("tot_views")));
                String downs = cursor.getString(cursor.getColumnIndex("tot_downloads"));

                // The images were stored through encryptBlowfish in saveWallpaper, so both are
                // decrypted here before the item is built.
                image = AppHelper.decryptBlowfish(image);
                blurImage = AppHelper.decryptBlowfish(blurImage);
                items.add(new Wallpaper(id, cid, cname, username, blurImage, image, tags,
                        rate, views, downs));
                cursor.moveToNext();
            }
        }
        // The cursor is closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * Walks rows with the newest insert first, as getWallpapers does, and decrypts both images the
     * same way; video_id is read into youtube_id and passed to the Video constructor.
     */
    public ArrayList<Video> getVideos() {
        ArrayList<Video> items = new ArrayList<>();

        Cursor cursor = database.query("video", videoColumns, null, null,
                null, null, "rowid DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String id = cursor.getString(cursor.getColumnIndex("vid"));
                String cid = cursor.getString(cursor.getColumnIndex("cid"));
                String cname = cursor.getString(cursor.getColumnIndex("cname"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String blurImage = cursor.getString(cursor.getColumnIndex("imageb"));
                String image = cursor.getString(cursor.getColumnIndex("images"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                String rate = cursor.getString(cursor.getColumnIndex("rate"));
                String totalViews = String.valueOf(cursor.getInt(cursor.getColumnIndex("tot_views")));
                String youtube_id = cursor.getString(cursor.getColumnIndex("video_id"));

                image = AppHelper.decryptBlowfish(image);
                blurImage = AppHelper.decryptBlowfish(blurImage);
                items.add(new Video(id, cid, username, cname, type, title, url, youtube_id,
                        duration, blurImage, image, tags, rate, totalViews));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    public ArrayList<Ringtone> getRingtones() {
        ArrayList<Ringtone> items = new ArrayList<>();

        Cursor cursor = database.query("ringtone", ringtoneColumns, null,
                null, null, null, "rowid DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String id = cursor.getString(cursor.getColumnIndex("rid"));
                String cid = cursor.getString(cursor.getColumnIndex("cid"));
                String cname = cursor.getString(cursor.getColumnIndex("cname"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String blurImage = cursor.getString(cursor.getColumnIndex("imageb"));
                String image = cursor.getString(cursor.getColumnIndex("images"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                String rate = cursor.getString(cursor.getColumnIndex("rate"));
                // Read through the same integer conversion as in getWallpapers, so a stored "15"
                // comes back as "15".
                String views = String.valueOf(cursor.getInt(cursor.getColumnIndex("tot_views")));
                String downs = cursor.getString(cursor.getColumnIndex("tot_downloads"));

                image = AppHelper.decryptBlowfish(image);
                blurImage = AppHelper.decryptBlowfish(blurImage);
                // The type argument is always empty text because ringtoneColumns does not project
                // the type column.
                items.add(new Ringtone(id, cid, cname, username, "", title, url, duration,
                        blurImage, image, tags, rate, views, downs));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    /**
     * Values come from static AppConfig fields, so AppConfig.aboutInfo and both ad flags must be
     * non-null before this call, or it throws after the old row has already been deleted.
     */
    public void saveAbout() {
        // Clearing first keeps the table to at most one row, which loadAbout depends on to read a
        // single settings row.
        database.delete("about", null, null);
        ContentValues values = new ContentValues();
        values.put("name", AppConfig.aboutInfo.getAppName());
        values.put("logo", AppConfig.aboutInfo.getAppLogo());
        values.put("version", AppConfig.aboutInfo.getAppVersion());
        values.put("author", AppConfig.aboutInfo.getAuthor());
        values.put("contact", AppConfig.aboutInfo.getContact());
        values.put("email", AppConfig.aboutInfo.getEmail());
        values.put("website", AppConfig.aboutInfo.getWebsite());
        values.put("descrip", AppConfig.aboutInfo.getAppDescription());
        values.put("developed", AppConfig.aboutInfo.getDevelopedBy());
        values.put("privacy", AppConfig.aboutInfo.getPrivacy());
        values.put("ad_pub", AppConfig.adPublisherId);
        values.put("ad_banner", AppConfig.adBannerId);
        values.put("ad_inter", AppConfig.adInterstitialId);
        // Both flags are stored as the text that toString gives, true or false, which loadAbout
        // turns back into Booleans with parseBoolean.
        values.put("isbanner", AppConfig.isBannerAd.toString());
        values.put("isinter", AppConfig.isInterstitialAd.toString());
        // loadAbout reads this back with Integer.parseInt, so the stored value must be a whole
        // number, for example 3.
        values.put("click", AppConfig.adClickCount);
        database.insert("about", null, values);
    }

    /**
     * Returns true when a row was found and copied into AppConfig, and false for an empty table or
     * any exception. Fields are assigned one by one, so if parseInt on click throws, the ad ids,
     * flags and publisher id set before it keep their new values, aboutInfo is left unchanged, and
     * false is returned.
     */
    public Boolean loadAbout() {
        Cursor cursor = null;
        try {
            cursor = database.query("about", aboutColumns, null, null,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // With the single row that saveAbout leaves, this loop runs once.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String logo = cursor.getString(cursor.getColumnIndex("logo"));
                    String descrip = cursor.getString(cursor.getColumnIndex("descrip"));
                    String version = cursor.getString(cursor.getColumnIndex("version"));
                    String author = cursor.getString(cursor.getColumnIndex("author"));
                    String contact = cursor.getString(cursor.getColumnIndex("contact"));
                    String email = cursor.getString(cursor.getColumnIndex("email"));
                    String website = cursor.getString(cursor.getColumnIndex("website"));
                    String privacy = cursor.getString(cursor.getColumnIndex("privacy"));
                    String developed = cursor.getString(cursor.getColumnIndex("developed"));
                    AppConfig.adBannerId = cursor.getString(cursor.getColumnIndex("ad_banner"));
                    AppConfig.adInterstitialId = cursor.getString(cursor.getColumnIndex("ad_inter"));
                    // Boolean.parseBoolean returns true only for the text true in any letter case;
                    // null or any other text gives false.
                    AppConfig.isBannerAd = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isbanner")));
                    AppConfig.isInterstitialAd = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isinter")));
                    AppConfig.adPublisherId = cursor.getString(cursor.getColumnIndex("ad_pub"));
                    AppConfig.adClickCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("click")));
                    AppConfig.aboutInfo = new AboutInfo(name, logo, descrip, version, author, contact, email,
                            website, privacy, developed);
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
