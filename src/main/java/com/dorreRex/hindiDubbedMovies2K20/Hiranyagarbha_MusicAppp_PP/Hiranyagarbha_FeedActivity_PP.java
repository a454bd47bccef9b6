/*
 * Lists the entries of one stored feed from the playlist database and refreshes them in the
 * background when they are stale. onCreate reads the feed row chosen by the "feed_id" extra,
 * starts a refresh if the feed has never been updated or was last updated more than a day ago, and
 * binds a cursor over that feed's feed_entry rows to FeedItemAdapter. FeedRefreshTask imports the
 * feed through FeedLoader and re-runs the entries query when the import reports success. The
 * refreshTask field stays set while a refresh runs, which keeps refreshFeed from starting a second
 * one, and onDestroy cancels it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.listeners.ImageProgressListener;
import app.listeners.FeedEntryClickListener;
import app.playlist.FeedLoader;
import app.playlist.db.Feed;
import app.playlist.db.PlaylistDatabase;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

public class Hiranyagarbha_FeedActivity_PP extends AppCompatActivity{

    public ListView listView;
    public View loader;

    public ActionBar actionBar;
    public Cursor entriesCursor;

    public FeedItemAdapter feedAdapter;
    public Feed feed;

    /**
     * Non-null while a refresh is running; onPostExecute clears it, and refreshFeed checks it
     * before starting a new task.
     */
    public FeedRefreshTask refreshTask;

    public FeedLoader feedLoader;
    public PlaylistDatabase dbHelper;
    public Hiranyagarbha_MainApplication_PP app;
    public ImageLoader imageLoader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiranyagarbha_item_view);
        app = (Hiranyagarbha_MainApplication_PP) getApplication();

        feedLoader = new FeedLoader(app);
        dbHelper = app.getPlaylistDatabase();

        listView = (ListView) findViewById(android.R.id.list);
        loader = findViewById(R.id.loader);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        imageLoader = ImageLoader.getInstance();
        // Configures the shared image loader with the application's settings before any row asks
        // it to display an image.
        imageLoader.init(app.getImageLoaderConfig());

        listView.setOnItemClickListener(new FeedEntryClickListener(this));

        Intent intent = getIntent();
        // Falls back to -1 when the intent carries no feed id; the same value is used in both
        // queries below.
        int feedId = intent.getIntExtra("feed_id", -1);

        actionBar.setTitle(intent.getStringExtra("feed_title"));

        Cursor feedCursor = dbHelper.database.rawQuery(
                "SELECT _id, title, feed_uri, feed_updated FROM feed WHERE _id = " + feedId, new String[0]);
        // Without a matching row, feed is null, which suppresses the automatic refresh below.
        if (feedCursor.getCount() > 0) {
            feedCursor.moveToFirst();
            feed = new Feed();
            feed.id = feedCursor.getInt(feedCursor.getColumnIndex("_id"));
            feed.title = feedCursor.getString(feedCursor.getColumnIndex("title"));
            feed.uri = feedCursor.getString(feedCursor.getColumnIndex("feed_uri"));
            Long updated = feedCursor.getLong(feedCursor.getColumnIndex("feed_updated"));
            if (updated != null) {
                feed.updated = new Date(updated.longValue());
            }
        } else {
            feed = null;
        }
        feedCursor.close();

        // Refresh feed articles if feed has never been updated or was not updated
        // for the last 24 hours. Without a stored feed there is nothing to refresh.
        if (feed != null && (feed.updated == null || (feed.updated.getTime() + (1000 * 60 * 60 * 24)) < new Date().getTime())) {
            refreshFeed();
        }

        entriesCursor = dbHelper.database.rawQuery(
                "SELECT _id, title, term, feed_image FROM feed_entry WHERE feed_id = " + feedId, new String[0]);
        // Hands the cursor's lifecycle to the activity, so the activity manages it rather than
        // this code closing it.
        startManagingCursor(entriesCursor);

        // The from and to arrays are empty because FeedItemAdapter fills each row itself in
        // bindTitleAndImage.
        feedAdapter = new FeedItemAdapter(this, R.layout.hiranyagarbha_feeditemrow,
                entriesCursor, new String[] {}, new int[] {});

        listView.setAdapter(feedAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.hiranyagarbha_feeditemsmain, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops an in-flight import so its callbacks do not touch this activity's views after
        // destruction.
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.option_refresh:
                refreshFeed();
                return true;
        }
        // Items not handled above are reported as unhandled.
        return false;
    }

    class FeedRefreshTask extends AsyncTask<Feed, Void, Boolean> {

        public Feed feed;

        /**
         * Runs off the main thread; the import's success flag decides in onPostExecute whether the
         * list is re-queried.
         */
        public Boolean doInBackground(Feed... feeds) {
            feed = feeds[0];
            return feedLoader.importFeed(feed);
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public void onPostExecute(Boolean imported) {
            // The entries are re-queried only when the import reports success; either way the task
            // reference is dropped so a later refresh can start.
            if (imported) {
                requeryEntries();
            }
            refreshTask = null;
            setLoading(false);
        }

        @Override
        public void onCancelled() {
            setLoading(false);
        }

    }

    /**
     * Binds each feed_entry row by hand, reading the "title" and "feed_image" columns that the
     * entries query selects.
     */
    public class FeedItemAdapter extends SimpleCursorAdapter {

        public int layoutId;
        public FeedItemAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
            super(context, layout, cursor, from, to);
            layoutId = layout;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindTitleAndImage(cursor,view);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Inflate a view template
            LayoutInflater inflater = LayoutInflater.from(context);
            View entryView = inflater.inflate(layoutId, parent, false);

            // Fills the new row right away; bindView repeats the same binding for recycled rows.
            bindTitleAndImage(cursor, entryView);

            return entryView;
        }

        public void bindTitleAndImage(Cursor cursor, View parent) {
            String title = cursor.getString(cursor.getColumnIndex("title"));

            TextView titleText = (TextView) parent.findViewById(R.id.title);
            ProgressBar spinner = (ProgressBar) parent.findViewById(R.id.spinner);

            String imageUrl = cursor.getString(cursor.getColumnIndex("feed_image"));
            ImageView image = (ImageView) parent.findViewById(R.id.art);
            // The spinner goes to the progress listener together with the image view, so it can
            // follow the image's loading state.
            imageLoader.displayImage(imageUrl, image, new ImageProgressListener(this, spinner));


            titleText.setText(title);
        }

    }

    /**
     * Shows either the loader or the list, never both.
     */
    private void setLoading(boolean loading) {
        loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        listView.setVisibility(loading ?  View.GONE : View.VISIBLE);
    }

    /**
     * Ignores the call while a refresh is already running, whether it came from onCreate or the
     * refresh menu item.
     */
    public final void refreshFeed() {
        if (refreshTask == null) {
            refreshTask = new FeedRefreshTask();
            refreshTask.execute(feed);
        }
    }

    private void requeryEntries() {
        // Re-runs the entries query so that rows added by the import appear in the list.
        entriesCursor.requery();
    }

}
