/*
 * Runs the search screen. On creation it loads a banner ad, takes the shared playlist database
 * from the application and loads the current song, starts and binds the playback service, and then
 * searches using the launching intent. Later intents arrive through onNewIntent and go through the
 * same handleIntent path, which passes the term to the search fragment and saves it as a recent
 * suggestion. Menu items send sort and select-all requests to that fragment. An interstitial can
 * be triggered in two ways: by a load-count threshold when the banner loads, or by a time and
 * download-count gate when the downloads tab is opened.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import app.music.core.common.config.AppConfig;
import app.listeners.FacebookBannerListener;
import app.listeners.FacebookInterstitialListener;
import app.listeners.SearchServiceConnection;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Provider_PP.Hiranyagarbha_MusicSearchSuggestionProvider_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import org.joda.time.DateTime;

public class Hiranyagarbha_SearchActivity_PP extends AppCompatActivity {

	public Hiranyagarbha_MusicPlaybackService_PP playbackService;
	/**
	 * Set before bindService is called, so unbindMusicService tries an unbind only once and then
	 * clears it.
	 */
	public boolean bound = false;
	public RelativeLayout progressOverlay;
	public Hiranyagarbha_SearchView_PP searchFragment;
	public ActionBar actionBar;
	public Hiranyagarbha_MainApplication_PP app;
	public SettingsStore settings;
	public com.google.android.gms.ads.AdView adMobView;
	public PlaylistDatabase playlistDatabase;
	/**
	 * Static, so every instance of this activity shares the most recent banner and its container;
	 * each loadBannerAd call replaces both.
	 */
	public static AdView bannerAd;
	public static RelativeLayout adContainer;
	public static RelativeLayout interstitialContainer;


	/**
	 * The same connection object must be passed to bindService and unbindService, which is why it
	 * is kept in a field.
	 */
	public ServiceConnection serviceConnection = new SearchServiceConnection(this);


	/**
	 * Stores the service on the given activity and returns that same reference.
	 */
	public static Hiranyagarbha_MusicPlaybackService_PP attachPlaybackService(Hiranyagarbha_SearchActivity_PP instance, Hiranyagarbha_MusicPlaybackService_PP playbackService) {
		instance.playbackService = playbackService;
		return instance.playbackService;
	}



	/**
	 * Builds a new interstitial on each call. The progress overlay is shown as soon as loading
	 * starts, and nothing in this method hides it again.
	 */
	public void showInterstitialAd() {
		final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
		interstitialAd.setAdListener(new FacebookInterstitialListener(this, interstitialAd));
		interstitialAd.loadAd();
		showProgress();
	}



	/**
	 * Needs the content view to be set already, because it looks up the ad container. The count is
	 * compared before it is incremented: with a threshold of 2 and a count starting at 0, the
	 * first three loads show no interstitial, the fourth does, and so does every load after it.
	 */
	public void loadBannerAd() {
		adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
		bannerAd = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
		adContainer.addView(bannerAd);
		bannerAd.loadAd();
		bannerAd.setAdListener(new FacebookBannerListener(this));

		if(AppConfig.loadCount > AppConfig.interstitialThreshold){
			showInterstitialAd();
		}

		AppConfig.loadCount++;
	}



	/**
	 * startService keeps the service running on its own, independent of the binding; the bind then
	 * gives this activity a handle to it.
	 */
	public void startPlaybackService() {
		Intent startIntent = new Intent(this, Hiranyagarbha_MusicPlaybackService_PP.class);
		startService(startIntent);
		bindMusicService();
	}

	public void bindMusicService() {
		bound = true;
		// BIND_WAIVE_PRIORITY means this binding does not raise the service's process priority.
		bindService(new Intent(this, Hiranyagarbha_MusicPlaybackService_PP.class), serviceConnection, Context.BIND_WAIVE_PRIORITY);
	}

	public void hideProgress() {
		progressOverlay.setVisibility(RelativeLayout.INVISIBLE);
	}

	public void showProgress() {
		progressOverlay.setVisibility(RelativeLayout.VISIBLE);
	}

	/**
	 * Any one of three checks skips the ad: the app was updated less than a day ago, the last
	 * interstitial was under three minutes ago, or fewer than 3 downloads have been counted. For
	 * example, if the last ad was at 10:00 and it is now 10:02, then 10:03 is after now, so the ad
	 * is skipped.
	 */
	public void handleDownloadsNavigation() {
		Intent intent;
		Intent downloadServiceIntent = new Intent(this, Hiranyagarbha_SongDownloadService_PP.class);
		startService(downloadServiceIntent);
		// Check if we are supposed to show ad.
		DateTime today = new DateTime();
		DateTime lastAdDate = settings.getLastInterstitialDate();
		// Starts at the epoch, so if the package lookup fails the one-day check never blocks the
		// ad.
		DateTime installTime = new DateTime(0L);
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			installTime = new DateTime(pInfo.lastUpdateTime);
		} catch (Exception ignored) {
		}
		boolean skipAd = false;
		if (installTime.plusDays(1).isAfter(today))
			skipAd = true;
		if (lastAdDate.plusMinutes(3).isAfter(today))
			skipAd = true;
		// at least 3 downloads
		if (settings.getDownloadCount() < 3)
			skipAd = true;
		// If all fine reset the counter, remember the date and show the ad.
		if (!skipAd) {
			// Resets the download count and writes the current time with commit, which saves
			// synchronously before the ad starts loading.
			settings.setDownloadCount(0);
			DateTime now = new DateTime();
			SharedPreferences.Editor editor = settings.getPreferences().edit();
			editor.putLong("last_interstitial_date", now.getMillis());
			editor.commit();
			showInterstitialAd();
		}
		// Either way the downloads tab opens.
		intent = new Intent(this, Hiranyagarbha_MainActivity_PP.class);
		intent.putExtra("tab", R.string.downloads_tab);
		startActivity(intent);
	}

	public void clearPlaybackSelection() {
		if (playbackService != null) {
			// The cast makes the call use the Integer overload of playTrack.
			playbackService.playTrack((Integer) null);
		}
	}

	public void unbindMusicService() {
		if (bound) {
			// Unbind from the service
			if (serviceConnection != null) {
				try {
					// Any exception is swallowed, for example when the connection was never
					// actually registered.
					unbindService(serviceConnection);
				} catch (Exception ignored) {
				}
			}

			bound = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before loadBannerAd and the findViewById calls, which need this layout.
		setContentView(R.layout.hiranyagarbha_searchactivity);
		// Get views from layout.
		progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);

		loadBannerAd();
		// Playlist database
		app = (Hiranyagarbha_MainApplication_PP) getApplication();
		// The application opens the database on first use and returns the same instance to every
		// caller.
		playlistDatabase = app.getPlaylistDatabase();
		playlistDatabase.loadCurrentSong();
		settings = new SettingsStore(this);

		// Get fragment from layout.
		searchFragment = (Hiranyagarbha_SearchView_PP) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
		// Get action bar and enable home button.
		actionBar = getSupportActionBar();
		// The home button set up here is handled in onOptionsItemSelected, which finishes the
		// activity.
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Start the service if not started already
		startPlaybackService();
		// Handle intent
		handleIntent(getIntent());
	}

	@Override
	public void onDestroy() {
		// Unbind service
		unbindMusicService();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Handle intent
		handleIntent(intent);
		// getIntent still returns the original intent, so the new one is handled directly.
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.sort_title:
				searchFragment.sortResults(Hiranyagarbha_SearchView_PP.SORT_TITLE);
				return true;
			case R.id.sort_size:
				searchFragment.sortResults(Hiranyagarbha_SearchView_PP.SORT_SIZE);
				return true;
			case R.id.sort_bitrate:
				searchFragment.sortResults(Hiranyagarbha_SearchView_PP.SORT_BITRATE);
				return true;
			case R.id.select_all_search:
				searchFragment.selectAll();
				return true;
			case android.R.id.home:
				finish();
				return true;
			default:
				// Returning false leaves unhandled items to other handlers.
				return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Handles intent data. ACTION_SEND takes its term from EXTRA_SUBJECT, ACTION_SEARCH from the
	 * search query. Any other intent uses the "searchTerm" extra. Null terms are ignored; every
	 * term searched is saved for the search boxes' suggestions.
	 */
	public final void handleIntent(Intent intent) {
		if (intent != null) {
			// Get intent action
			String action = intent.getAction();
			String term;

			// Hande specific intents
			if (Intent.ACTION_SEND.equals(action)) {
				term = intent.getStringExtra(Intent.EXTRA_SUBJECT);
			} else if (Intent.ACTION_SEARCH.equals(action)) {
				// A picked suggestion
				term = intent.getStringExtra(SearchManager.QUERY);
			} else {
				// General intent
				term = intent.getStringExtra("searchTerm");
			}
			// A null term does nothing, so the title and the current results stay as they are.
			if (term != null) {
				actionBar.setTitle(term);
				searchFragment.search(term);
				new SearchRecentSuggestions(this, Hiranyagarbha_MusicSearchSuggestionProvider_PP.AUTHORITY,
						Hiranyagarbha_MusicSearchSuggestionProvider_PP.MODE).saveRecentQuery(term, null);
			}
		}
	}

}
