/*
 * Serves a content provider over an in-memory SQLite database that holds audio rows, playlists and
 * playlist members, with artist, album and member-song views computed from the audio table. Every
 * query, insert and delete first maps its uri through target to three things: a table to write, a
 * row filter and a table or view to read. Inserts and deletes notify on the uri they were given,
 * while every query cursor registers on ROOT. The scan_file call and scanned add a song once per
 * path and return its media uri.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

/**
 * The host's media library, which Robolectric lacks: the "media" provider's audio files, artists,
 * albums, playlists and playlist members, kept in SQLite, and its "scan_file" call that indexes a
 * file the way the platform's media scanner does.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Every cursor from query registers for change notification on this one root, whichever table
     * it reads.
     */
    static final Uri ROOT = Uri.parse("content://media/external");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty and
        // nothing outlives it.
        db = SQLiteDatabase.create(null);
        // is_music defaults to 1, so rows added by scanned, which never set it, count as music;
        // date_modified holds seconds, not milliseconds.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, artist_id INTEGER,"
                + " album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1, date_modified INTEGER)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
        // Artists and albums are views grouped on the ids, so they change with audio and cannot be
        // written to; two songs with artist_id 1, both in album 1, give number_of_albums 1 and
        // number_of_tracks 2.
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, COUNT(*) AS numsongs FROM audio GROUP BY album_id");
        // The inner join drops any member whose audio_id matches no song from every member read.
        db.execSQL("CREATE VIEW member_songs AS SELECT m._id, m.playlist_id, m.audio_id, m.play_order, a._data, a.title,"
                + " a.artist, a.album, a.album_id, a.duration, a.is_music, a.date_modified FROM members m JOIN audio a ON a._id = m.audio_id");
        return true;
    }

    /** Table, and row selection, that a uri names. */
    private String[] target(Uri uri) {
        // Returns the write table, the row filter and the read table. For
        // .../audio/playlists/5/members this gives "members", "playlist_id = 5" and
        // "member_songs"; for .../audio/media/3 it gives "audio", "_id = 3" and "audio". The uri
        // needs at least three segments, or get(2) throws. Ids are parsed as long before being
        // joined into the SQL, so a segment that is not a number throws NumberFormatException.
        List<String> p = uri.getPathSegments(); // external, audio, <kind>[, id[, members]]
        String kind = p.get(2);
        if (kind.equals("playlists") && p.size() == 5) {
            return new String[] {"members", "playlist_id = " + Long.parseLong(p.get(3)), "member_songs"};
        }
        String table = kind.equals("media") ? "audio" : kind;
        String where = p.size() == 4 ? "_id = " + Long.parseLong(p.get(3)) : null;
        return new String[] {table, where, table};
    }

    private static String and(String a, String b) {
        // If either filter is null the other is returned, and two nulls mean no filter. The
        // parentheses keep an OR in the caller's selection from escaping the uri's filter.
        return a == null ? b : b == null ? a : "(" + a + ") AND (" + b + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] t = target(uri);
        // Reads use t[2], so a playlist's member uri returns the joined song columns even though
        // writes go to members.
        Cursor c = db.query(t[2], projection, and(t[1], selection), args, null, null, sort);
        c.setNotificationUri(getContext().getContentResolver(), ROOT);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] t = target(uri);
        // The playlist id comes from the uri and overwrites any value in the caller's values
        // object, which is itself changed.
        if (t[0].equals("members")) {
            values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        }
        long id = db.insert(t[0], null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // the app adds members on the playlist's own uri
        Uri members = uri.getPathSegments().size() == 4 ? Uri.withAppendedPath(uri, "members") : uri;
        for (ContentValues v : values) {
            insert(members, v);
        }
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String[] t = target(uri);
        // The uri's filter and the caller's selection are combined, so a whole-table uri with a
        // null selection removes every row. Playlist member uris delete from members, not from the
        // view.
        int n = db.delete(t[0], and(t[1], selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is stored, and the count is always 0.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Indexes a file as an unknown artist's song titled by its name. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            // Strips the last dot and everything after it: "Love Story.mp3" gives "Love Story",
            // "a.b.mp3" gives "a.b", and a name with no dot stays as it is.
            String title = new File(arg).getName().replaceFirst("\\.[^.]*$", "");
            // Every file indexed this way gets artist id 99 and album id 99, so all of them fall
            // into one artist row and one album row.
            Uri song = scanned(arg, title, "Unknown", 99, "Downloads", 99, 3000);
            // Any other method name gets an empty bundle.
            out.putParcelable(Intent.EXTRA_STREAM, song);
        }
        return out;
    }

    /** Adds a song file, or finds the one already there. */
    Uri scanned(String path, String title, String artist, long artistId, String album, long albumId, long duration) {
        // A path already present returns its existing uri and ignores the other arguments, so
        // scanning the same file twice never adds a second row.
        try (Cursor c = db.query("audio", new String[] {"_id"}, "_data = ?", new String[] {path}, null, null, null)) {
            if (c.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
            }
        }
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("title", title);
        v.put("artist", artist);
        v.put("artist_id", artistId);
        v.put("album", album);
        v.put("album_id", albumId);
        v.put("duration", duration);
        // lastModified is in milliseconds and is 0 for a missing file; 5500 becomes 5.
        v.put("date_modified", new File(path).lastModified() / 1000);
        // Going through insert rather than db sends the change notification and builds the
        // returned uri from the new row id.
        return insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }
}
