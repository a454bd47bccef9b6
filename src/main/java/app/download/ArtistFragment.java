/*
 * Lists the device's artists from the media store and opens a song list for a tapped artist.
 * onCreateView wires the list, an ArtistClickListener and an empty adapter, then starts loader 0.
 * onCreateLoader queries artist id, name, album count and track count sorted by name.
 * onLoadFinished passes the cursor to the adapter and stores it for the click listener. Rows show
 * the artist name and track count, with no artwork.
 */
package app.download;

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

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.analytics.HitBuilders;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_LibrarySongActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

public class ArtistFragment extends Fragment implements MediaTab, LoaderManager.LoaderCallbacks<Cursor> {
    public ArtistAdapter adapter;
    /**
     * Same cursor the adapter shows, so a tapped list position maps straight to a cursor row.
     */
    public Cursor cursor;

    public ListView listView;

    public Hiranyagarbha_MainActivity_PP activity;
    public Hiranyagarbha_MainApplication_PP application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hiranyagarbha_type_view, container, false);

        activity = (Hiranyagarbha_MainActivity_PP) getActivity();
        application = (Hiranyagarbha_MainApplication_PP) activity.getApplication();

        listView = (ListView) rootView.findViewById(android.R.id.list);

        listView.setOnItemClickListener(new ArtistClickListener(this));

        // No column mapping and no initial cursor: bindRow fills rows by hand once the loader
        // delivers data.
        adapter = new ArtistAdapter(activity, R.layout.hiranyagarbha_type_row, null, new String[0], new int[0]);
        listView.setAdapter(adapter);

        // Loader id 0 with no arguments, with this fragment receiving the callbacks. An existing
        // loader with this id delivers its last result again instead of querying anew.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        // Send a screen view.
        application.getAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().set("&cd", "Library Artist Screen").build());

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hiranyagarbha_librarymain, menu);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String[] whatColumns = new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS};
        // Null selection returns all artists on external storage, ordered by artist name.
        return new CursorLoader(activity, MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, whatColumns, null, null, MediaStore.Audio.Artists.ARTIST);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Stored so ArtistClickListener reads the same rows the list displays.
        cursor = data;
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the adapter before the loader releases its cursor.
        adapter.swapCursor(null);
    }

    /**
     * Cursor adapter that skips column mapping and binds rows in bindRow; layoutRes keeps the row
     * layout for newView.
     */
    class ArtistAdapter extends SimpleCursorAdapter {

        public int layoutRes;

        public ArtistAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);

            layoutRes = layout;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindRow(cursor, view);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rowView = inflater.inflate(layoutRes, parent, false);

            bindRow(cursor, rowView);

            return rowView;
        }

        /**
         * Reads the artist name and track count at the cursor's current position. Both columns
         * must be in the projection from onCreateLoader, or getColumnIndex returns -1.
         */
        public void bindRow(Cursor cursor, View rowView) {
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
            // An artist with 25 tracks shows "(25)".
            String count = "(" + cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS)) + ")";

            TextView tvCount = rowView.findViewById(R.id.count);

            TextView textView = rowView.findViewById(R.id.title);
            textView.setText(title);
            tvCount.setText(count);
        }
    }

    /**
     * Opens the song list screen with the title, the URI as a string and the selection filter as
     * extras, started by the host activity with request code 9.
     */
    public final void startSongActivity(String title, Uri uri, String filter) {
        Intent intent = new Intent(activity, Hiranyagarbha_LibrarySongActivity_PP.class);
        intent.putExtra("mediaTitle", title);
        intent.putExtra("mediaFilter", filter);
        intent.putExtra("mediaUri", uri.toString());

        activity.startActivityForResult(intent, 9);
    }

    /**
     * Static accessors that let ArtistClickListener reach the loaded cursor and open a song list.
     */
    public static Cursor getCursor(ArtistFragment artistFragment) {
        return artistFragment.cursor;
    }

    public static void openSongs(ArtistFragment artistFragment, String title, Uri uri, String filter) {
        artistFragment.startSongActivity(title, uri, filter);
    }
}
