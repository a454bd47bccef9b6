/*
 * Stores favorite posts in SQLite, one row per call to AddtoFavorite, and reads them back as
 * Channel objects. Every read goes through query, which selects the nine COLUMNS in order, newest
 * row first. Each cursor row is mapped positionally onto the Channel constructor. getFavRow tests
 * membership, an empty list meaning not saved, and RemoveFav deletes by channel_id.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites table: one row per post or series, keyed by channel_id, holding the nine Channel
 * fields.
 */
public class Vachaspati_DatabaseHandlerFavorite extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "db_favorite";
    public static final String TABLE_NAME = "tbl_favorite";

    /**
     * Order matters: query passes cursor column i as the i-th Channel constructor argument, so
     * category_name is index 0 and fav_type is index 8.
     */
    public static final String[] COLUMNS = {"category_name", "channel_id", "channel_name", "channel_image",
            "channel_url", "video_id", "channel_type", "channel_description", "fav_type"};

    public Vachaspati_DatabaseHandlerFavorite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is not among COLUMNS, so it never reaches a Channel; it only orders
        // results, which puts a later insert first.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category_name TEXT, channel_id TEXT,"
                + " channel_name TEXT, channel_image TEXT, channel_url TEXT, video_id TEXT, channel_type TEXT,"
                + " channel_description TEXT, fav_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops every stored favorite, because the table is recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void AddtoFavorite(Channel channel) {
        ContentValues values = new ContentValues();
        values.put("category_name", channel.category_name);
        values.put("channel_id", channel.channel_id);
        values.put("channel_name", channel.channel_name);
        values.put("channel_image", channel.channel_image);
        values.put("channel_url", channel.channel_url);
        values.put("video_id", channel.video_id);
        values.put("channel_type", channel.channel_type);
        values.put("channel_description", channel.channel_description);
        values.put("fav_type", channel.fav_type);
        // There is no check for an existing channel_id and no unique key on it, so saving the same
        // post twice gives two rows, and RemoveFav then deletes both.
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /** Every favorite, the latest first. */
    public List<Channel> getAllData() {
        return query(null, null);
    }

    /** The rows of one channel id; empty when it is not a favorite. */
    public List<Channel> getFavRow(String channelId) {
        return query("channel_id = ?", new String[]{channelId});
    }

    public void RemoveFav(Channel channel) {
        getWritableDatabase().delete(TABLE_NAME, "channel_id = ?", new String[]{channel.getChannel_id()});
    }

    public List<Channel> query(String selection, String[] selectionArgs) {
        List<Channel> channels = new ArrayList<>();
        // A null selection with null arguments returns every row.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, COLUMNS, selection, selectionArgs, null, null, "id DESC");
        while (cursor.moveToNext()) {
            channels.add(new Channel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
        }
        cursor.close();
        return channels;
    }
}
