/*
 * Shows the titles of stored feeds from the app's playlist database in a list with a header row.
 * onCreateView runs a raw query on the feed table and gives the cursor to the activity's
 * managed-cursor tracking and to a FeedAdapter. It then calls refresh, which re-runs the query and
 * hides the loading view. Row taps go to FeedItemClickListener and header taps to
 * FeedRetryClickListener, both built with this fragment, whose cursor and activity the static
 * accessors expose.
 */
package app.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;

public class FeedFragment extends Fragment
{
	public FeedAdapter adapter;
	public Cursor cursor;

	public ListView listView;

	/**
	 * The header occupies list position 0, so cursor rows start at list position 1.
	 */
	public View headerView, loaderView;

	public Hiranyagarbha_MainActivity_PP activity;
	public Hiranyagarbha_MainApplication_PP application;

	/**
	 * Database handle from the application; its raw database runs the feed query.
	 */
	public PlaylistDatabase session;

	public FeedFragment()
	{
		new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.hiranyagarbha_searchfeedview, container, false);

		activity = (Hiranyagarbha_MainActivity_PP) getActivity();
		application = (Hiranyagarbha_MainApplication_PP) activity.getApplicationContext();
		session = application.getPlaylistDatabase();
		new SettingsStore(application);
		loaderView = rootView.findViewById(R.id.loader);
		rootView.findViewById(R.id.empty);

		rootView.findViewById(R.id.feed_view);
		listView = rootView.findViewById(R.id.feed_list);

		// The header is inflated without a parent and added before setAdapter, since older
		// ListView versions reject headers added after an adapter is set.
		headerView = inflater.inflate(R.layout.hiranyagarbha_searchheader, null, false);
		listView.addHeaderView(headerView);

		listView.setOnItemClickListener(new FeedItemClickListener(this));
		headerView.setOnClickListener(new FeedRetryClickListener(this));

		// A view created again releases the cursor of the view before it.
		if (cursor != null) {
			activity.stopManagingCursor(cursor);
			cursor.close();
		}
		// Reads each feed's id, title and URI with no ordering; the _id column is required by the
		// cursor adapter.
		cursor = session.database.rawQuery("SELECT _id, title, feed_uri FROM feed", new String[0]);
		// The activity deactivates and requeries managed cursors along with its own lifecycle.
		activity.startManagingCursor(cursor);

		adapter = new FeedAdapter(activity, R.layout.hiranyagarbha_feedrow, cursor, new String[0], new int[0]);
		listView.setAdapter(adapter);

		// Re-runs the query right away and hides the loading view.
		refresh();

		// Lets onCreateOptionsMenu add the feed menu to the host's options menu.
		setHasOptionsMenu(true);

		// Send a screen view.
		application.getAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().set("&cd", "Hiranyagarbha_Feed_PP Screen").build());

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.hiranyagarbha_feedsmain, menu);
	}

	/**
	 * Re-reads the feed table and hides the loader; both null checks let it run before
	 * onCreateView without failing.
	 */
	public void refresh()
	{
		if (cursor != null) {
			// Re-runs the same SQL so feeds added since the last read appear; the adapter observes
			// the cursor and redraws.
			cursor.requery();
		}

		if (loaderView != null) {
			loaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Cursor adapter that ignores column mapping and binds rows in bindRow; layoutRes keeps the
	 * row layout for newView.
	 */
	class FeedAdapter extends SimpleCursorAdapter
	{
		public int layoutRes;

		public FeedAdapter(Context context, int layoutRes, Cursor c, String[] from, int[] to)
		{
			super(context, layoutRes, c, from, to);
			this.layoutRes = layoutRes;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
			bindRow(cursor, view);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			View rowView = inflater.inflate(layoutRes, parent, false);

			bindRow(cursor, rowView);

			return rowView;
		}

		/**
		 * Rows show only the feed title.
		 */
		public void bindRow(Cursor cursor, View rowView)
		{
			TextView title = rowView.findViewById(R.id.title);
			title.setText(cursor.getString(cursor.getColumnIndex("title")));
		}
	}

	/**
	 * Static accessors that give the click listeners the current cursor and the host activity.
	 */
	public static Cursor getCursor(FeedFragment feedFragment) {
		return feedFragment.cursor;
	}

	public static Hiranyagarbha_MainActivity_PP getHostActivity(FeedFragment feedFragment) {
		return feedFragment.activity;
	}

}
