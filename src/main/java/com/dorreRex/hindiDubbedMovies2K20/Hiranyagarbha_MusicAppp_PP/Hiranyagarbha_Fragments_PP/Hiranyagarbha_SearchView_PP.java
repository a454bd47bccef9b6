/*
 * Runs a song search across all configured search sources in parallel and shows the results in a
 * multi-choice list whose selection can be sent to playlists. search() clears the application's
 * shared result list, cancels earlier work and submits one SearchTask per source to a fresh thread
 * pool. Each task fetches one page on a pool thread, removes itself from searchTasks and posts its
 * result through handler. refreshViews then switches between the loader, the empty view and the
 * list, and sets the footer. onCreateView must run before search or loadMore, because it sets app,
 * settings and the views they use; the listener classes reach this state through the static
 * accessors.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.AppEntry;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SearchSource;
import app.playlist.db.SettingsStore;
import app.download.SearchActionModeCallback;
import app.download.SearchButtonClickListener;
import app.download.SearchCheckBoxClickListener;
import app.download.SearchExpandClickListener;
import app.download.SearchExpandListener;
import app.download.SearchFocusListener;
import app.download.SearchItemClickListener;
import app.download.SearchItemLongClickListener;
import app.download.SearchQueryListener;
import app.download.SearchResultRunnable;
import app.download.SearchTabClickListener;
import app.download.SongComparator;
import app.scraper.SearchSite;
import app.update.result.DownloadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hiranyagarbha_SearchView_PP extends Fragment {

	// thread stuff
	public Handler handler = new Handler();
	/**
	 * Replaced on every search; loadMore only submits while the current pool is not shut down.
	 */
	public ExecutorService executor;
	/**
	 * Futures of first-page tasks, popped and cancelled by the next search.
	 */
	public Stack<Future> futures = new Stack<Future>();

	// search stuff
	public static final Pattern NUMBER_PATTERN = Pattern.compile(".*?([0-9\\.]*)");
	/**
	 * Sort keys handed to sortResults and passed on to SongComparator.
	 */
	public static final int SORT_TITLE = 0;
	public static final int SORT_BITRATE = 1;
	public static final int SORT_SIZE = 2;

	/**
	 * One state per source, put there by each SearchTask constructor; refreshViews and loadMore
	 * compare its page with maxPages to decide whether more pages can load.
	 */
	public Map<SearchSource, SearchState> searchStates = new HashMap<SearchSource, SearchState>();
	// The search threads remove their own tasks at the same time, so the list is synchronized.
	public List<SearchTask> searchTasks = Collections.synchronizedList(new ArrayList<SearchTask>());

	// Core stuff
	public Hiranyagarbha_MainApplication_PP app;
	public Hiranyagarbha_SearchActivity_PP ctx;
	public PlaylistDatabase playlistDatabase;
	public SettingsStore settings;

	// data element
	public ListView searchList;
	/**
	 * The selection is shared by the row checkboxes, the action mode title and the playlist
	 * inserts in openQueue and saveQueue.
	 */
	public List<AppEntry> selectedSongs = new ArrayList<AppEntry>();
	public SongAdapter adapter;

	// view map
	public View headerView;
	public View emptyView;
	public View footerView;
	public View loaderView;
	public View loadMoreView;
	public View loadingMoreView;
	public Button searchButton, chartButton;
	public MenuItem searchMenuItem;

	// event listener
	public ActionMode.Callback actionModeCallback;
	/**
	 * The action mode callback is built once here and reused each time updateActionMode starts a
	 * new action mode.
	 */
	public Hiranyagarbha_SearchView_PP() {
		this.actionModeCallback =  new SearchActionModeCallback(this);
	}

	// ########## Accessors for the listener classes

	public static List<AppEntry> getSelectedSongs(Hiranyagarbha_SearchView_PP o) {
		return o.selectedSongs;
	}

	public static PlaylistDatabase getPlaylistDatabase(Hiranyagarbha_SearchView_PP o) {
		return o.playlistDatabase;
	}

	public static MenuItem getSearchMenuItem(Hiranyagarbha_SearchView_PP o) {
		return o.searchMenuItem;
	}

	public static Hiranyagarbha_SearchActivity_PP getHostActivity(Hiranyagarbha_SearchView_PP o) {
		return o.ctx;
	}

	public static Hiranyagarbha_MainApplication_PP getMainApplication(Hiranyagarbha_SearchView_PP o) {
		return o.app;
	}

	public static Map<SearchSource, SearchState> getSearchStates(Hiranyagarbha_SearchView_PP o) {
		return o.searchStates;
	}

	public static List<SearchTask> getSearchTasks(Hiranyagarbha_SearchView_PP o) {
		return o.searchTasks;
	}

	public static Handler getHandler(Hiranyagarbha_SearchView_PP o) {
		return o.handler;
	}

	public static SongAdapter getSongAdapter(Hiranyagarbha_SearchView_PP o) {
		return o.adapter;
	}

	/**
	 * Unlike compareNumbers, which counts a missing value as 0, compareText puts a null value
	 * after every string.
	 */
	public static int compareText(Hiranyagarbha_SearchView_PP o, String a, String b) {
		return o.compareIgnoreCase(a, b);
	}

	public static int compareNumbers(Hiranyagarbha_SearchView_PP o, String a, String b) {
		return o.compareNumeric(a, b);
	}

	// ########## Search methods

	public void search(String searchText) {
		app.setLastSearchTerm(searchText);
		// shutdownNow interrupts tasks still running for the old query, and cancelling the futures
		// stops those not yet started.
		if (executor != null && !executor.isShutdown()) executor.shutdownNow();
		while(!futures.empty()) futures.pop().cancel(true);
		// A task dropped before it ran never removes itself, so the old tasks are forgotten here.
		searchTasks.clear();
		// Up to ten sources are searched at once; more than that wait in the pool's queue.
		executor = Executors.newFixedThreadPool(10);
		if (settings.getSearchSources().size() > 0) {
			app.getSearchResults().clear();
			// The search results are cleared first, and the new adapter wraps that same list, so
			// results from the new query fill an empty list.
			setupAdapter();
			showLoader();
			for (SearchSource searchSource:settings.getSearchSources()) {
				try {
					// The arguments are site, query, maxPages and page, so each source starts on
					// page 1 of 1.
					SearchTask task = new SearchTask(new SearchState(searchSource.scraper, searchText, 1, 1));
					searchTasks.add(task);
					futures.push(executor.submit(task));
				} catch(Exception ex) {
				}
			}
		} else {
			// With no sources configured, the old results and loader are left untouched and only a
			// message is shown.
			Toast.makeText(ctx, getResources().getString(R.string.no_search_sources), Toast.LENGTH_LONG).show();
		}
	}

	public void showLoader() {
		loaderView.setVisibility(View.VISIBLE);
		searchList.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	public void refreshViews() {
		synchronized(this) {
			synchronized(this) {
				// The empty view is shown only when there are no results and no task is still
				// pending, so a search in progress keeps the list visible.
				final boolean showNoView = (app.getSearchResults().size() < 1 && searchTasks.size() < 1);

				if (adapter != null) adapter.notifyDataSetChanged();
				if (loaderView != null) loaderView.setVisibility(View.GONE);
				if (emptyView != null) emptyView.setVisibility(showNoView ? View.VISIBLE : View.GONE);
				if (searchList != null) searchList.setVisibility(showNoView ? View.GONE : View.VISIBLE);
				if (footerView != null) {
					loadingMoreView.setVisibility(View.GONE);
					loadMoreView.setVisibility(View.GONE);
					// While any task is pending the footer shows the loading row. Once none is
					// pending, it shows load-more if any source has pages left, for example a
					// state with page 1 and maxPages 3.
					if (searchTasks.size() > 0) {
						loadingMoreView.setVisibility(View.VISIBLE);
					} else {
						for (SearchSource key : searchStates.keySet()) {
							SearchState value = searchStates.get(key);
							if (value.page < value.maxPages) {
								loadMoreView.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
	}

	// ########## Fragment methods

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.hiranyagarbha_searchmain, menu);
		searchMenuItem = menu.findItem(R.id.search_menu_item);
		SearchView searchView = (SearchView) searchMenuItem.getActionView();

		searchView.setSubmitButtonEnabled(true);
		searchView.setQueryHint(getResources().getString(R.string.menu_search_hint));

		searchView.setOnSearchClickListener(new SearchFocusListener(this, searchView));
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		// Typing shows the past searches the search screen saved.
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		// The searchable info comes from the host activity's component, so that activity's search
		// configuration drives the suggestions.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hiranyagarbha_searchresultsview, container, false);
		// ctx and app must be set before setupAdapter below, which reads both.
		ctx = (Hiranyagarbha_SearchActivity_PP) getActivity();
		app = (Hiranyagarbha_MainApplication_PP) ctx.getApplicationContext();
		playlistDatabase = app.getPlaylistDatabase();
		settings = new SettingsStore(app);

		loaderView = view.findViewById(R.id.loader);
		emptyView = view.findViewById(R.id.empty);
		searchButton = (Button) view.findViewById(R.id.empty_search_button);
		chartButton = (Button) view.findViewById(R.id.empty_chart_button);
		searchList = (ListView) view.findViewById(R.id.search_list);
		footerView = inflater.inflate(R.layout.hiranyagarbha_searchfooter, null, false);
		loadingMoreView = footerView.findViewById(R.id.loading_more);
		loadMoreView = footerView.findViewById(R.id.load_more);

		// The footer is added before setupAdapter sets the adapter, since older Android releases
		// reject footers added after an adapter.
		searchList.addFooterView(footerView);
		headerView = inflater.inflate(R.layout.hiranyagarbha_searchheader, null, false);

		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		chartButton.setOnClickListener(new SearchTabClickListener(this));

		searchList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		searchList.setOnItemClickListener(new SearchItemClickListener(this));
		searchList.setOnItemLongClickListener(new SearchItemLongClickListener(this));

		loadMoreView.setOnClickListener(new SearchExpandClickListener(this));
		headerView.setOnClickListener(new SearchExpandListener(this));

		setupAdapter();
		// On first display this picks the empty view or the list from whatever results the
		// application already holds.
		refreshViews();

		setHasOptionsMenu(true);

		app.getAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder()
				.set("&cd", "Search Screen")
				.build());
		return view;
	}


	public void updateActionMode() {
		if (selectedSongs.size() > 0) {
			// The action mode is kept on the application and started only once; later calls just
			// update its title with the count.
			if (app.getActionMode() == null) {
				app.setActionMode(ctx.startSupportActionMode(actionModeCallback));
			}
			app.getActionMode().setTitle(ctx.getResources().getString(R.string.selected, selectedSongs.size()));
		} else {
			// An empty selection ends the action mode.
			if (app.getActionMode() != null) app.getActionMode().finish();
		}
	}


	public final void setupAdapter() {
		// Each call makes a new adapter over the application's result list itself, so sorting or
		// clearing that list shows up on the next notifyDataSetChanged.
		adapter = new SongAdapter(ctx, R.layout.hiranyagarbha_searchrow, app.getSearchResults());
		searchList.setAdapter(adapter);
	}

	public void loadMore() {
		for (SearchSource searchSource:settings.getSearchSources()) {
			// Each source's state is the one its last SearchTask put into searchStates; the same
			// object is advanced in place and reused by the new task.
			SearchState searchState = searchStates.get(searchSource);
			if (searchState.page < searchState.maxPages && executor != null && !executor.isShutdown()) {
				searchState.page++;
				SearchTask task = new SearchTask(searchState);
				searchTasks.add(task);
				executor.submit(task);
				// Refreshing right after a submit switches the footer to the loading row, because
				// the new task is already in searchTasks.
				refreshViews();
			}
		}
	}

	public void selectAll() {
		// Every current result that is not selected yet is added, so no song is selected twice.
		for (AppEntry song : app.getSearchResults()) {
			if (!selectedSongs.contains(song)) selectedSongs.add(song);
		}
		// The refresh redraws the rows so every checkbox shows as checked, then the action mode
		// title picks up the new count.
		refreshViews();
		updateActionMode();
	}

	public static void openQueue(Hiranyagarbha_SearchView_PP o) {
		// With a non-empty selection this makes sure the action mode exists before the screen
		// changes.
		o.updateActionMode();
		// The song count is read before the insert, so the saved index is its value from before the
		// selection was added.
		int startIndex = o.app.getSongCount();
		o.playlistDatabase.insertSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, o.selectedSongs);
		o.settings.setCurrentSongIndex(startIndex);
		o.playlistDatabase.loadCurrentSong();
		o.ctx.clearPlaybackSelection();
		Intent i = new Intent(o.ctx, Hiranyagarbha_MainActivity_PP.class);
		// The extra carries the queue tab's string resource id as the tab to open.
		i.putExtra("tab", R.string.queue_tab);
		o.startActivity(i);
	}

	public static void saveQueue(Hiranyagarbha_SearchView_PP o) {
		// Unlike openQueue, this neither changes the current song nor opens the main activity; it
		// only inserts the selection and hands off to the host activity.
		o.playlistDatabase.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, o.selectedSongs);
		o.ctx.handleDownloadsNavigation();
	}

	// ########## sort functions
	public void sortResults(int sortType) {
		// The sort runs in place on the shared list the adapter wraps, so the refresh shows the
		// new order without a new adapter.
		Collections.sort(app.getSearchResults(), new SongComparator(this, sortType));
		refreshViews();
	}

	public final int compareIgnoreCase(String a, String b) {
		if (a == null && b == null) return 0;
		if (a == null) return 1;
		if (b == null) return -1;
		// A fixed locale keeps lowercasing the same on every device, whatever the user's language.
		Locale l = Locale.US;
		return a.toLowerCase(l).compareTo(b.toLowerCase(l));
	}

	public final int compareNumeric(String a, String b) {
		Float x = Float.valueOf(0f);
		Float y = Float.valueOf(0f);
		// Only digits and dots at the start of the string are read, so "128 kbps" gives 128. A
		// value that cannot be parsed, such as one starting with letters or "1.2.3", throws, and
		// the catch leaves it at 0.
		try { if (a != null && a.length() > 0) {
			Matcher m = NUMBER_PATTERN.matcher(a);
			x = Float.valueOf(m.find() ? m.group(1) : "0");
		} } catch (Exception ex) { }
		try { if (b != null && b.length() > 0) {
			Matcher m = NUMBER_PATTERN.matcher(b);
			y = Float.valueOf(m.find() ? m.group(1) : "0");
		} } catch (Exception ex) { }
		return x.compareTo(y);
	}

	// ########## Adapter and search task classes

	public class SongAdapter extends ArrayAdapter<AppEntry> {
		/**
		 * This field hides the fragment's ctx inside the adapter and is used only to get the
		 * inflater.
		 */
		public Context ctx;
		public Hiranyagarbha_SearchView_PP searchView = Hiranyagarbha_SearchView_PP.this;
		public SongAdapter(Context context, int resource, List<AppEntry> objects) {
			super(context, resource, objects);
			this.ctx = context;
		}
		public List<AppEntry> getSongs() {
			return app.getSearchResults();
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused, so every view in it is set again below, including
			// visibility.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.hiranyagarbha_searchrow, null);
			}
			try {
				// The row reads from the app's search results, which is the list this adapter was
				// built on, so positions match.
				final AppEntry song = app.getSearchResults().get(position);
				TextView albumName = (TextView) v.findViewById(R.id.album);
				TextView artist = (TextView) v.findViewById(R.id.artist);
				TextView durationView = (TextView) v.findViewById(R.id.song_duration);
				TextView qualityView = (TextView) v.findViewById(R.id.quality);
				CheckBox songCheckBox  = (CheckBox) v.findViewById(R.id.song_checkbox);
				TextView title =  (TextView) v.findViewById(R.id.song);

				// The display title is preferred, and the raw title is used when it is missing.
				String t = song.displayTitle != null ? song.displayTitle : song.title;
				title.setText(t);
				artist.setText(song.artist);
				albumName.setText(song.album);
				durationView.setText(song.duration);

				String dVal = "" + (song.bitrate != null ? song.bitrate : "");
				// The " - " separator appears only when both a bitrate and a size are present.
				if (song.size != null) {
					if (dVal.length() > 0) dVal += " - ";
					dVal += song.size != null ? song.size : "";
				}
				// The source ordinal is always appended, so dVal is never empty. For example,
				// bitrate "a", size "b" and ordinal 2 give "a - b  → 2".
				dVal += "  \u2192 " + song.source.ordinal();
				qualityView.setText(dVal);
				qualityView.setVisibility(dVal.length() > 0 ? View.VISIBLE : View.GONE);

				durationView.setVisibility(song.duration != null ? View.VISIBLE : View.GONE);
				artist.setVisibility(song.artist != null ? View.VISIBLE : View.GONE);
				albumName.setVisibility(song.album != null ? View.VISIBLE : View.GONE);

				// Checked state comes from the selection list, not from the ListView's own choice
				// state, so a recycled row shows the right song's state.
				boolean checked = selectedSongs.contains(song);
				songCheckBox.setChecked(checked);
				// A new listener is bound on every draw, so a recycled checkbox always acts on the
				// song now in its row.
				songCheckBox.setOnClickListener(new SearchCheckBoxClickListener(this, song));
			} catch (Exception e) { }
			return v;
		} }

	public class SearchTask implements Runnable {

		public SearchState state;
		public Hiranyagarbha_SearchView_PP searchView = Hiranyagarbha_SearchView_PP.this;

		public SearchTask(SearchState state) {
			super();
			this.state = state;
			// Building a task replaces that source's entry in searchStates, so after a new search
			// the map holds the new query's states.
			searchStates.put(state.site.getSource(), state);
		}

		public SearchState getState(SearchTask task) {
			return task.state;
		}

		@Override
		public void run() {
			// This network fetch runs on a pool thread, never on the thread that owns handler.
			DownloadResult result = state.site.searchSongs(state.query, state.page);
			// The task leaves searchTasks before its result is posted, so the refresh that follows
			// no longer counts it as pending.
			if (searchTasks.contains(this)) searchTasks.remove(this);
			// The handler was created with the fragment, so the result is handled on that thread's
			// looper, where views can be touched.
			handler.post(new SearchResultRunnable(this, result));
		}
	}

	public class SearchState {

		public SearchSite site;
		public String query;
		/**
		 * page starts at 1 and is raised by loadMore only while it is below maxPages.
		 */
		public int maxPages;
		public int page;

		public SearchState(SearchSite site, String query, int maxPages, int page) {
			super();
			this.site = site;
			this.query = query;
			this.maxPages = maxPages;
			this.page = page;
		}

	}

}
