/*
 * Lists the device's audio playlists from MediaStore and lets the user pick one for a contextual
 * action bar or open its songs. onCreateView pulls the host activity, application, playlist
 * database and settings, attaches click listeners and a cursor adapter, then starts loader 0. The
 * loader queries playlist ids and names sorted by name and hands each new cursor to both the
 * adapter and the cursor field. Static accessors expose the fragment's fields to code holding a
 * reference to it. refreshActionMode turns the selected playlistId into an action mode titled with
 * that playlist's name, or closes the mode when nothing is selected.
 */
package app.download;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_LibrarySongActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;

public class PlaylistFragment
        extends Fragment
        implements MediaTab,
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Assigned in onCreateView, so these are null until the view exists; refreshActionMode and the
     * accessors must not be used before then.
     */
    public Hiranyagarbha_MainActivity_PP activity;
    public Hiranyagarbha_MainApplication_PP application;

    public SettingsStore settings;
    public PlaylistDatabase database;
    public ContentResolver contentResolver;

    public ListView listView;
    /**
     * Id of the playlist picked for the action mode, or null when none is; refreshActionMode opens
     * or closes the mode based on it.
     */
    public Long playlistId;
    /**
     * Latest cursor delivered by the loader, the same one the adapter shows, so list positions
     * index into it.
     */
    public Cursor cursor;

    public PlaylistAdapter adapter;
    /**
     * Created once in the constructor and reused each time refreshActionMode starts a new action
     * mode.
     */
    public ActionMode.Callback actionModeCallback;

    public PlaylistFragment() {
        actionModeCallback = new PlaylistActionCallback(this);
    }

    public static Long getPlaylistId(PlaylistFragment fragment) {
        return fragment.playlistId;
    }

    public static PlaylistDatabase getDatabase(PlaylistFragment fragment) {
        return fragment.database;
    }

    // Reloads the playlist list while the fragment is attached
    public static void restartLoader(PlaylistFragment fragment) {
        if (fragment.isAdded()) {
            LoaderManager.getInstance(fragment).restartLoader(0, null, fragment);
        }
    }

    public static ContentResolver getContentResolver(PlaylistFragment fragment) {
        return fragment.contentResolver;
    }

    public static SettingsStore getSettings(PlaylistFragment fragment) {
        return fragment.settings;
    }

    public static Hiranyagarbha_MainActivity_PP getHostActivity(PlaylistFragment fragment) {
        return fragment.activity;
    }

    public static Cursor getCursor(PlaylistFragment fragment) {
        return fragment.cursor;
    }

    /**
     * Returns the stored id so a caller can set and use it in one expression.
     */
    public static Long setPlaylistId(PlaylistFragment fragment, Long id) {
        fragment.playlistId = id;
        return id;
    }

    public static void startSongActivity(PlaylistFragment fragment, String title, Uri uri, String selection) {
        fragment.openSongActivity(title, uri, selection);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        inflater.inflate(R.menu.hiranyagarbha_librarymain, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hiranyagarbha_type_view, container, false);
        // The host must be a Hiranyagarbha_MainActivity_PP whose application is a
        // Hiranyagarbha_MainApplication_PP; otherwise these casts throw ClassCastException.
        activity = (Hiranyagarbha_MainActivity_PP) getActivity();
        application = (Hiranyagarbha_MainApplication_PP) activity.getApplication();
        contentResolver = activity.getContentResolver();
        database = application.getPlaylistDatabase();
        settings = new SettingsStore(application);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new PlaylistClickListener(this));
        listView.setOnItemLongClickListener(new PlaylistLongClickListener(this));

        // The from/to arrays are empty because PlaylistAdapter sets the name itself in bindTitle.
        // The cursor stays null until the loader delivers one.
        adapter = new PlaylistAdapter(activity, R.layout.hiranyagarbha_type_row, null, new String[]{}, new int[]{});
        listView.setAdapter(adapter);

        // Loader id 0 is the id that restartLoader restarts. initLoader reuses an existing
        // loader's data when the view is recreated.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        // "&cd" is the analytics screen-name field, so a screen view is sent each time the view is
        // created.
        Tracker analyticsTracker = application.getAnalyticsTracker();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().set("&cd", "Library Hiranyagarbha_Playlist_PP Screen").build());
        return view;
    }

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(int id,
                                                                    Bundle args) {
        // CursorAdapter needs an "_id" column, which MediaStore's _ID provides; NAME is the only
        // other column bindTitle reads.
        return new CursorLoader(activity,
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.Playlists.NAME
                },
                null, null,
                MediaStore.Audio.Playlists.NAME);
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the previous cursor, because the loader owns it and closes it
        // itself.
        cursor = data;
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
        // Detaches the adapter before the loader closes the cursor it was showing.
        adapter.swapCursor(null);
    }

    /**
     * With a playlist selected, starts an action mode only if the application holds none, then
     * sets the playlist's name as its title. Without one, finishes any open mode. The mode is kept
     * on the application object rather than in this fragment.
     */
    public void refreshActionMode() {
        if (playlistId != null) {
            if (application.getActionMode() == null) {
                ActionMode mode = activity.startSupportActionMode(actionModeCallback);
                application.setActionMode(mode);
            }

            // The name is fetched by a separate query on _ID; the id is a Long, so the selection
            // text is only digits.
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Playlists.NAME},
                    MediaStore.Audio.Playlists._ID + " = " + playlistId,
                    null, null);
            cursor.moveToFirst();
            String playlistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));
            cursor.close();
            // Reads the mode back from the application: either the one just started or one that
            // was already open.
            application.getActionMode().setTitle(playlistName);
        } else {
            playlistId = null;
            if (application.getActionMode() != null) {
                application.getActionMode().finish();
            }
        }
    }

    /**
     * The title, selection and URI string travel as extras; uri must be non-null, because toString
     * is called on it.
     */
    public final void openSongActivity(String title, Uri uri, String selection) {
        Intent intent = new Intent(activity, Hiranyagarbha_LibrarySongActivity_PP.class);
        intent.putExtra("mediaTitle", title);
        intent.putExtra("mediaFilter", selection);
        intent.putExtra("mediaUri", uri.toString());
        // Started from the activity, so the result goes to the activity's onActivityResult, not
        // this fragment's.
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Creates each row from layoutId and fills R.id.title with the playlist NAME of the cursor's
     * current row.
     */
    class PlaylistAdapter
            extends SimpleCursorAdapter {

        public int layoutId;

        public PlaylistAdapter(Context context,
                               int layout,
                               Cursor c,
                               String[] from,
                               int[] to) {
            super(context, layout, c, from, to);
            layoutId = layout;
        }


        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindTitle(cursor, view);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(layoutId, parent, false);
            // CursorAdapter.getView also calls bindView after newView, so the title is bound here
            // and then again in bindView.
            bindTitle(cursor, view);
            return view;
        }

        public void bindTitle(Cursor cursor, View view) {
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME)));
        }
    }

}
