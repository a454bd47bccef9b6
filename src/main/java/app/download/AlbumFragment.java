/*
 * Lists the device's albums from the media store and opens a song list for a tapped album.
 * onCreateView wires the list, an AlbumClickListener and an empty adapter, then starts loader 0.
 * onCreateLoader queries album id, name, artist and song count sorted by name. onLoadFinished
 * hands the cursor both to the adapter and to the cursor field the click listener reads. Each row
 * is filled by bindAlbumRow, which also starts an asynchronous cover-art load through the shared
 * ImageLoader.
 */
package app.download;

import android.content.ContentUris;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_LibrarySongActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

public class AlbumFragment extends Fragment implements MediaTab, LoaderManager.LoaderCallbacks<Cursor> {

    public AlbumAdapter adapter;
    /**
     * Same cursor the adapter shows, so a list position maps straight to a cursor row.
     */
    public Cursor cursor;

    public ListView listView;

    public Hiranyagarbha_MainActivity_PP activity;
    public Hiranyagarbha_MainApplication_PP application;

    public ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hiranyagarbha_type_view, container, false);

        activity = (Hiranyagarbha_MainActivity_PP) getActivity();
        application = (Hiranyagarbha_MainApplication_PP) activity.getApplication();

        listView = (ListView) rootView.findViewById(android.R.id.list);

        imageLoader = ImageLoader.getInstance();
        // The singleton must be initialised before bindAlbumRow calls displayImage.
        imageLoader.init(application.getImageLoaderConfig());

        listView.setOnItemClickListener(new AlbumClickListener(this));

        // No column mapping and no cursor at first: columns are bound by hand in bindAlbumRow, and
        // rows appear once the loader delivers data.
        adapter = new AlbumAdapter(activity, R.layout.hiranyagarbha_album_row, null, new String[0], new int[0]);
        listView.setAdapter(adapter);

        // Loader id 0 with no arguments, with this fragment receiving the callbacks. If a loader
        // with this id already exists, its last result is delivered again instead of starting a
        // new query.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        // Send a screen view.
        application.getAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().set("&cd", "Library Album Screen").build());

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hiranyagarbha_librarymain, menu);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String[] whatColumns = new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.NUMBER_OF_SONGS};

        // Null selection and arguments return all albums on external storage, ordered by album
        // name.
        return new CursorLoader(activity, MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, whatColumns, null, null, MediaStore.Audio.Albums.ALBUM);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Kept so AlbumClickListener can read the row that the adapter shows at a tapped position.
        cursor = data;
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the adapter before the loader releases its cursor, so the list stops reading
        // from it.
        adapter.swapCursor(null);
    }

    /**
     * Cursor adapter that ignores column mapping and fills rows itself through bindAlbumRow;
     * layoutRes remembers the row layout for newView.
     */
    class AlbumAdapter extends SimpleCursorAdapter {

        public int layoutRes;

        public AlbumAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);

            layoutRes = layout;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindAlbumRow(cursor, view);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rowView = inflater.inflate(layoutRes, parent, false);

            bindAlbumRow(cursor, rowView);

            return rowView;
        }

    }

    /**
     * Fills one row from the cursor's current position: album name, song count in parentheses, and
     * cover art. The cursor must hold the id, album and song-count columns requested in
     * onCreateLoader, or getColumnIndex returns -1 and the read fails.
     */
    public void bindAlbumRow(Cursor cursor, View rowView) {
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
        // An album with 12 songs shows "(12)".
        String count = "(" + cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS)) + ")";
        Integer albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Albums._ID));

        TextView tvCount = rowView.findViewById(R.id.count);
        ImageView art = rowView.findViewById(R.id.art);
        ProgressBar spinner = rowView.findViewById(R.id.spinner);

        TextView textView = rowView.findViewById(R.id.title);
        textView.setText(title);
        tvCount.setText(count);

        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        String imageUri = ContentUris.withAppendedId(artworkUri, albumId).toString();
        // The listener shows this row's spinner while the image loads and hides it when loading
        // ends.
        imageLoader.displayImage(imageUri, art, new SpinnerImageListener(this, spinner));
    }

    /**
     * Opens the song list screen, passing the title, the URI as a string and the optional
     * selection filter as extras. The host activity starts it for a result with request code 9.
     */
    public final void startSongActivity(String title, Uri uri, String filter) {
        Intent intent = new Intent(activity, Hiranyagarbha_LibrarySongActivity_PP.class);
        intent.putExtra("mediaTitle", title);
        intent.putExtra("mediaFilter", filter);
        intent.putExtra("mediaUri", uri.toString());

		activity.startActivityForResult(intent, 9);
    }

    /**
     * Static accessors that let AlbumClickListener reach the loaded cursor and open a song list.
     */
    public static Cursor getCursor(AlbumFragment albumFragment) {
        return albumFragment.cursor;
    }

    public static void openSongs(AlbumFragment albumFragment, String title, Uri uri, String filter) {
        albumFragment.startSongActivity(title, uri, filter);
    }
}
