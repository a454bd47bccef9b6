/*
 * Lists music from the Android media store as rows with album art, title, artist, album, duration
 * and a checkbox, loaded off the main thread through a CursorLoader. setQuery picks the content
 * URI, an extra filter and the playlist mode, then restarts the loader; onLoadFinished keeps the
 * new cursor in a field and swaps it into the adapter. A list of selected song ids is shared by
 * row binding, checkbox refresh, the action mode title and the static play, add, remove and delete
 * actions, which get this fragment from outside listener classes. The view fields are set only in
 * onCreateView, so setQuery and the selection methods need that to have run first.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_LibrarySongActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import com.media.common.util.time.text.TimeFormat;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;
import com.music.player.core.fragment.ArtLoadListener;
import com.music.player.core.fragment.CheckClickListener;
import com.music.player.core.fragment.DeleteConfirmListener;
import app.download.MediaTab;
import com.music.player.core.fragment.PlaylistCallback;
import com.music.player.core.fragment.PlaylistCreateCallback;
import app.download.SongActionModeCallback;
import app.download.SongClickListener;
import com.music.player.core.fragment.SongLongClickListener;
import com.music.player.core.playlist.ButtonTextWatcher;
import app.playlist.CloseCursorCancelListener;
import app.playlist.CloseCursorClickListener;
import app.playlist.CreatePlaylistListener;
import app.playlist.ItemSelectListener;
import app.playlist.PlaylistSelectListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Hiranyagarbha_LibrarySongView_PP extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, MediaTab {

    /**
     * Set in onCreateView and public so the listener classes that receive this fragment can reach
     * the activity, application, list and stores.
     */
    public AppCompatActivity activity;
    public Hiranyagarbha_MainApplication_PP app;
    public ListView listView;
    public SongCursorAdapter songAdapter;
    public SettingsStore settings;
    public PlaylistDatabase playlistManager;

    /**
     * When both flags are true, sortByDate decides the sort and customOrder still decides the id
     * column.
     */
    public boolean sortByDate = false;
    public boolean customOrder = false;
    /**
     * The last cursor from the loader, shared with the adapter; collectSelectedIds and
     * refreshCheckStates move its position.
     */
    public Cursor cursor;
    /**
     * An extra SQL condition ANDed after the music-only filter; null means music only.
     */
    public String selection;
    public ImageLoader artLoader;
    /**
     * Also passed to deleteAudio when removing selected songs, so removal acts on whatever URI
     * setQuery last set.
     */
    public Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * Holds ids from getIdColumn; List.contains compares with equals, so a boxed id from the
     * cursor matches an equal stored one.
     */
    public List<Integer> selected = new ArrayList<Integer>();
    public ActionMode.Callback actionModeCallback = new SongActionModeCallback(this);

    public Hiranyagarbha_LibrarySongView_PP() {
        new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.hiranyagarbha_type_view, container, false);

        activity = (AppCompatActivity) getActivity();
        // The activity's Application must be this app class, or the cast throws
        // ClassCastException.
        app = (Hiranyagarbha_MainApplication_PP) activity.getApplication();
        settings = new SettingsStore(app);
        playlistManager = app.getPlaylistDatabase();

        listView = (ListView) v.findViewById(android.R.id.list);

        // Create artwork loader
        artLoader = ImageLoader.getInstance();
        artLoader.init(app.getImageLoaderConfig());

        // Listeners
        listView.setOnItemClickListener(new SongClickListener(this));
        listView.setOnItemLongClickListener(new SongLongClickListener(this));

        // Set up empty list adapter
        songAdapter = new SongCursorAdapter(activity,
                R.layout.hiranyagarbha_song_row, null, new String[]{}, new int[]{}, 0);
        listView.setAdapter(songAdapter);

        // Init loader
        getLoaderManager().initLoader(0, null, this);

        // Track with Google Analytics
        Tracker t = app.getAnalyticsTracker();
        t.send(new HitBuilders.ScreenViewBuilder().set("&cd", "Library Hiranyagarbha_Song_PP Screen").build());

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hiranyagarbha_songmain, menu);
        // Rebuilding the menu also syncs the action mode: a non-empty selection keeps or starts
        // it, an empty one finishes it.
        updateActionMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Define a projection that specifies the columns from the table we care about.
        String[] projection = {
                getIdColumn(),
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.IS_MUSIC };

        String sortOrder = MediaStore.Audio.Media.TITLE;
        if (sortByDate)
            sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
        else if (customOrder)
            sortOrder = MediaStore.Audio.Playlists.Members.PLAY_ORDER;

        // Only include music
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        // The caller's selection is joined with AND after the music-only filter, for example
        // "album_id=5" gives "is_music != 0 AND album_id=5".
        if (this.selection != null)
            selection = new StringBuilder(selection).append(" AND ").append(this.selection).toString();

        // Perform an async cursor query
        return new CursorLoader(activity, contentUri, projection, selection, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        this.cursor = cursor;

        // Update song adapter
        if (songAdapter != null)
            try {
                // swapCursor hands back the previous cursor without closing it; the loader manages
                // closing the cursors it delivered.
                songAdapter.swapCursor(cursor);
            } catch (Exception e) {}
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clear song list
        if (songAdapter != null)
            songAdapter.swapCursor(null);
    }

    /**
     * An inner class, so each bind reads the fragment's selected list, artLoader and getIdColumn
     * directly.
     */
    public class SongCursorAdapter extends SimpleCursorAdapter {
        public int viewResourceId;
        /**
         * The listeners created in bindSongRow receive this adapter, and this field gives them the
         * owning fragment.
         */
        public final Hiranyagarbha_LibrarySongView_PP fragment = Hiranyagarbha_LibrarySongView_PP.this;

        public SongCursorAdapter(Context activity, int layoutResourceId,
                Cursor cursor, String[] from, int[] to, int flags) {
            super(activity, layoutResourceId, cursor, from, to, flags);
            viewResourceId = layoutResourceId;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindSongRow(cursor, view);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(viewResourceId, parent, false);
            // CursorAdapter.getView calls bindView after newView, so a freshly inflated row is
            // bound again there.
            bindSongRow(cursor, view);

            return view;
        }

        public void bindSongRow(Cursor cursor, View view) {
            // Get song columns
            Integer audioId = cursor.getInt(cursor.getColumnIndex(getIdColumn()));
            Long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            long songDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // A duration of zero or less shows as an empty string instead of a formatted time.
            String duration = songDuration > 0 ? TimeFormat.format(songDuration) : "";

            // Get the album artwork
            final ImageView artView = (ImageView) view.findViewById(R.id.art);
            final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.spinner);
            // Appends the album id as the last path segment, so album 7 ends in /albumart/7.
            final Uri albumArtUri = ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"), albumId);
            // Loads asynchronously into the row's image; the listener receives this adapter and
            // the row's spinner.
            artLoader.displayImage(albumArtUri.toString(), artView,
                    new ArtLoadListener(this, spinner));

            // Get view widgets
            TextView textView = (TextView) view.findViewById(R.id.song);
            TextView artistView = (TextView) view.findViewById(R.id.artist);
            TextView albumView = (TextView) view.findViewById(R.id.album);
            TextView durationView = (TextView) view.findViewById(R.id.song_duration);
            CheckBox check = (CheckBox) view.findViewById(R.id.song_checkbox);
            // Rows are recycled, so the checkbox state is set from selected on every bind rather
            // than left from an earlier song.
            check.setChecked(selected.contains(audioId));

            textView.setText(title);
            artistView.setText(artist);
            albumView.setText(album);
            durationView.setText(duration);

            // Listeners
            check.setOnClickListener(new CheckClickListener(this, audioId));

        }
    }

    public void reloadSongs() {
        // getLoaderManager needs the fragment to be attached to an activity.
        if (!this.isAdded())
            return;

        // restartLoader drops the old query and calls onCreateLoader again, so changes made by
        // setQuery take effect.
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * With a playlist name, the rows come from playlist members, so the song id is AUDIO_ID;
     * otherwise it is the media _ID. Selection, check state and row binding all key on this column,
     * so selected ids only match rows loaded under the same setting.
     */
    public final String getIdColumn() {
        return customOrder ? MediaStore.Audio.Playlists.Members.AUDIO_ID : MediaStore.Audio.Media._ID;
    }

    /**
     * Selects every loaded row; returns without effect before the first load finishes.
     */
    public void collectSelectedIds() {
        if (cursor == null)
            return;

        // Add audio ids
        cursor.moveToFirst();
        // Every row's id that is not selected yet is appended, so no id is selected twice. This
        // moves the shared cursor; the adapter positions it again before each bind.
        while (!cursor.isAfterLast()) {
            Integer id = cursor.getInt(cursor.getColumnIndex(getIdColumn()));
            if (!selected.contains(id))
                selected.add(id);
            cursor.moveToNext();
        }

        // Action mode is updated first so its title shows the new count, then visible checkboxes
        // follow.
        updateActionMode();
        refreshCheckStates();
    }

    public void clearSelection() {
        // Clears the selection and finishes the action mode without calling updateActionMode, so
        // the two methods never call each other in a loop.
        selected.clear();
        refreshCheckStates();
        final ActionMode actionMode = app.getActionMode();
        if (actionMode != null)	actionMode.finish();
    }

    public void updateActionMode() {
        // Example: three selected ids start the action mode if none exists and title it with the
        // selected string for 3; an empty list goes through clearSelection.
        if (selected.size() > 0) {
            if (app.getActionMode() == null)
                app.setActionMode(activity.startSupportActionMode(
                        actionModeCallback));

            app.getActionMode().setTitle(
                    activity.getResources().getString(R.string.selected, selected.size()));
        }
        else
            clearSelection();
    }

    /**
     * Only visible rows are updated; the child index is the position minus the first visible one,
     * so with first visible 10, position 12 is child 2.
     */
    public void refreshCheckStates() {
        try {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();

            for (int i = first; i <= last; i++) {
                View view = listView.getChildAt(i - first);
                // Positions past the cursor's row count or a closed cursor are skipped rather than
                // read.
                if (cursor.isClosed() || i >= cursor.getCount())
                    continue;

                cursor.moveToPosition(i);
                ((CheckBox) view.findViewById(R.id.song_checkbox)).setChecked(
                        selected.contains(cursor.getInt(cursor.getColumnIndex(getIdColumn()))));
            }
        } catch (Exception e) {}
    }

    /**
     * The OK button runs CreatePlaylistListener with the typed name, the playlist database and a
     * callback holding this fragment.
     */
    public static void showCreatePlaylistDialog(Hiranyagarbha_LibrarySongView_PP fragment) {
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.activity);
        alert.setTitle(R.string.create_playlist);

        // Playlist name input
        final EditText input = new EditText(fragment.activity);
        alert.setView(input);
        alert.setPositiveButton(R.string.ok, new CreatePlaylistListener(
                input, fragment.playlistManager, fragment.activity,
                new PlaylistCreateCallback(fragment)));

        alert.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = alert.create();
        // AlertDialog.getButton returns null until the dialog has been shown, so the dialog is
        // shown before the button is fetched.
        dialog.show();

        Button doneButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // OK starts disabled; the watcher gets both the button and the input and sees each text
        // change.
        doneButton.setEnabled(false);
        input.addTextChangedListener(new ButtonTextWatcher(doneButton, input));
    }

    public static void showAddToPlaylistDialog(Hiranyagarbha_LibrarySongView_PP fragment) {
        AppCompatActivity activity = fragment.activity;
        PlaylistDatabase playlistManager = fragment.playlistManager;
        PlaylistCallback callback = new PlaylistCallback(fragment);

        // Query all playlists when the playlist database is ready
        Cursor cursor;
        // When storage is not writable the cursor is null and the dialog lists no playlists.
        if (!playlistManager.storageWritable)
            cursor = null;
        else
            cursor = playlistManager.resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Audio.Playlists.NAME);
        // Cancel, the negative button and the positive listener all receive the same cursor; -1
        // leaves no playlist checked at first.
        new AlertDialog.Builder(activity)
            .setTitle(R.string.add_to_playlist)
            .setOnCancelListener(new CloseCursorCancelListener(cursor))
            .setSingleChoiceItems(cursor, -1, MediaStore.Audio.Playlists.NAME, new ItemSelectListener())
            .setPositiveButton(R.string.ok, new PlaylistSelectListener(activity, cursor, callback))
            .setNegativeButton(R.string.cancel, new CloseCursorClickListener(cursor))
            .create().show();
    }

    public static void playSelectedSongs(Hiranyagarbha_LibrarySongView_PP fragment) {
        // The song count is read before updatePlaylist and serves as the starting index when no
        // selected song is found below.
        int oldCount = fragment.app.getSongCount();

        // Update now playing list
        fragment.playlistManager.addSongsByIds(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, fragment.selected);

        // Set queue to first index of selected
        fragment.settings.setCurrentSongIndex(oldCount);
        fragment.playlistManager.loadCurrentSong();

        // The first selected id with a non-null position in that playlist becomes the current
        // song. Example: oldCount 5 and three ids added; if the first id is found at 5, index 5
        // loads; if none is found, index stays 5.
        for (Integer song : fragment.selected) {
            Integer playlistPos = fragment.playlistManager.getSongPosition(
                    PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, song);
            if (playlistPos != null) {
                fragment.settings.setCurrentSongIndex(playlistPos);
                fragment.playlistManager.loadCurrentSong();
                break;
            }
        }

        // Return songs to Main Frame
        if (fragment.activity instanceof Hiranyagarbha_LibrarySongActivity_PP) {
            Intent intent = new Intent();
            intent.putExtra("action", "play");
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.activity.finish();
        }
        else if (fragment.activity instanceof Hiranyagarbha_MainActivity_PP) {
            ((Hiranyagarbha_MainActivity_PP) fragment.activity).refreshPlayback();
        }
    }

    public static void removeSelectedFromPlaylist(Hiranyagarbha_LibrarySongView_PP fragment) {
        fragment.playlistManager.deleteAudio(fragment.contentUri, fragment.selected);
        // The toast reads the selection count before the list is cleared below.
        Toast.makeText(fragment.activity, fragment.activity.getResources()
                .getString(R.string.message_songs_removed_from_playlist, fragment.selected.size())
                , Toast.LENGTH_SHORT).show();

        // Clearing before updateActionMode makes that call find an empty list, so clearSelection
        // finishes the action mode.
        fragment.selected.clear();
        fragment.reloadSongs();
        fragment.updateActionMode();
    }

    public final void showDeleteConfirmation() {
        // Only the OK button acts, through DeleteConfirmListener holding this fragment; cancel
        // just closes the dialog.
        new AlertDialog.Builder(activity)
                .setNegativeButton(R.string.cancel, null)
                .setTitle(R.string.delete_songs_title)
                .setMessage(R.string.delete_songs_message)
                .setPositiveButton(R.string.ok, new DeleteConfirmListener(this))
                .create().show();
    }

    public void setQuery(Uri uri, String mediaFilter, String playlistName) {
        contentUri = uri;
        selection = mediaFilter;
        // Date sorting is turned on only for one exact playlist name; any other name, or null,
        // turns it off.
        sortByDate = "TinyTunes Downloads".equals(playlistName);
        // Any playlist name switches to the AUDIO_ID column and play order. The downloads playlist
        // also sets sortByDate, which then takes the sort, but the id column stays AUDIO_ID.
        customOrder = playlistName != null;

        // With ids still selected this retitles the action mode; with none it finishes it, before
        // the new query loads.
        updateActionMode();
        reloadSongs();
    }

}
