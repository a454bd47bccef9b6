package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.StrictMode;

import app.playlist.db.AppEntry;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;

import androidx.appcompat.view.ActionMode;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_Listener_FG.Amritamshudbhava_DownloadListenerService_FG;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_JobSinglton;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Net_DF.Devabhridguru_NetInterceptor_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpInterceptors_web_MK;
import com.zhy.http.okhttp.OkHttpUtils;

import com.evernote.android.job.JobManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.joda.time.DateTimeZone;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Application-wide state shared by every screen: the image loader settings, analytics tracker,
 * playlist database, current song, navigation stacks and search results. It also configures
 * networking, fonts, ads and the download receiver once per process.
 */
public class Hiranyagarbha_MainApplication_PP extends Application {

	public Tracker analyticsTracker;

	public AppEntry currentSong;
	public ImageLoaderConfiguration imageLoaderConfig;
	public ActionMode actionMode;
	public PlaylistDatabase playlistDatabase;
	public DisplayImageOptions displayOptions;
	public static Context instance;

	public static final Integer DOWNLOAD_NOTIFICATION_ID = 2;
	public static final Integer PLAYBACK_NOTIFICATION_ID = 1;


	public String lastSearchTerm;
	public int songCount = 0;

	/**
	 * Runs before onCreate, so both stacks exist as soon as the application object does.
	 */
	public Hiranyagarbha_MainApplication_PP(){
		new SettingsStore(this);

		historyStack = new Stack<>();
		backStack = new Stack<>();
		DateTimeZone.setDefault(DateTimeZone.UTC);
	}

	public Stack<Integer> historyStack;
	public Stack<Integer> backStack;

	public Vector<AppEntry> searchResults = new Vector<>();


	public void clearStacks(){
		backStack.clear();
		historyStack.clear();
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must follow super.attachBaseContext, because the base context is only usable after that
		// call.
		MultiDex.install(this);
	}


	/**
	 * @return the actionMode
	 */
	public ActionMode getActionMode() {
		return actionMode;
	}

	/**
	 * @return the currentSong
	 */
	public AppEntry getCurrentSong() {
		return currentSong;
	}

	/**
	 * Creates and opens the playlist database on first use.
	 *
	 * @return the playlist database
	 */
	public PlaylistDatabase getPlaylistDatabase() {
		// Creates and opens the database on the first call; later calls return the same opened
		// instance.
		if (playlistDatabase == null) {
			playlistDatabase = new PlaylistDatabase(this);
			playlistDatabase.open();
		}
		return playlistDatabase;
	}

	/**
	 * Gets the default {@link Tracker} for this {@link Application}.
	 *
	 * @return tracker
	 */
	synchronized public Tracker getAnalyticsTracker() {
		// The method is synchronized, so concurrent first calls build only one tracker.
		if (analyticsTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// The dispatch period is in seconds, so hits are sent about every 15 seconds.
			analytics.setLocalDispatchPeriod(15);
			analytics.enableAutoActivityReports(this);
			analyticsTracker = analytics.newTracker(R.xml.hiranyagarbha_global_tracker);
		}
		return analyticsTracker;
	}

	public ImageLoaderConfiguration getImageLoaderConfig() {
		return imageLoaderConfig;
	}

	public String getLastSearchTerm() {
		return lastSearchTerm;
	}

	public int getSongCount() {
		return songCount;
	}

	public Vector<AppEntry> getSearchResults() {
		return searchResults;
	}

	public Stack<Integer> getHistoryStack() {
		return historyStack;
	}

	public Stack<Integer> getBackStack() {
		return backStack;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		getAnalyticsTracker();


		// Display options configuration for caching.
		DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder();
		displayBuilder.showImageOnLoading(R.drawable.hiranyagarbha_missing_art);
		displayBuilder.showImageForEmptyUri(R.drawable.hiranyagarbha_missing_art);
		displayBuilder.cacheInMemory(true);
		displayBuilder.cacheOnDisk(true);
		displayOptions = displayBuilder.build();

		// Image loader configuration with caching.
		ImageLoaderConfiguration.Builder imageLoaderBuilder = new ImageLoaderConfiguration.Builder(this.getApplicationContext());
		imageLoaderBuilder.defaultDisplayImageOptions(displayOptions);
		imageLoaderBuilder.denyCacheImageMultipleSizesInMemory();

		// Memory cache of 2 MB, disk cache of 50 MB holding at most 500 files.
		LruMemoryCache memoryCache = new LruMemoryCache(2 * 1024 * 1024);
		imageLoaderBuilder.memoryCache(memoryCache);
		imageLoaderBuilder.memoryCacheSize(2 * 1024 * 1024);
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		imageLoaderBuilder.diskCacheSize(50 * 1024 * 1024);
		imageLoaderBuilder.diskCacheFileCount(500);

		imageLoaderConfig = imageLoaderBuilder.build();

		// A builder with no detect calls yields a policy that checks nothing. It replaces any VM
		// policy set earlier in the process.
		StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
		StrictMode.setVmPolicy(vmPolicy);

		AudienceNetworkAds.initialize(this);

		OneSignal.Builder builder = OneSignal.startInit(this);
		builder.setNotificationOpenedHandler(new ActionCallbackListener());
		builder.unsubscribeWhenNotificationsAreDisabled(true);

		// Applies the callback and flag set above; calling the setters after this call has no
		// effect on the built result.
		builder.init();

		// Receiver init
		registerReceiver(new Amritamshudbhava_DownloadListenerService_FG(),
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		// Setup font.

		Context ctx = getApplicationContext();
		try {
			// Replace the SERIF typeface.
			final Typeface mainTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/robotolight.ttf");
			// Overwrites the static Typeface.SERIF through reflection. Any failure, such as a
			// missing asset or a refused field access, is swallowed and SERIF stays as it was.
			Field serifField = Typeface.class.getDeclaredField("SERIF");
			serifField.setAccessible(true);
			serifField.set(null, mainTypeface);
		} catch (Exception ignored) {

		}

		// Check if this is the first run.
		Context context = this;
		SharedPreferences globalPrefs = context.getSharedPreferences("defaultPreferences", MODE_PRIVATE);
		// A missing key reads as true.
		boolean firstRun = globalPrefs.getBoolean("isFirstRun", true);
		if (firstRun) {
			globalPrefs.edit().putBoolean("isFirstRun", false).apply();
		}

		// Init db on first run.
		if (firstRun) {
			// playlistDatabase is built once per process and reused on later calls.
			if (playlistDatabase == null) {
				playlistDatabase = new PlaylistDatabase(this);
			}
			playlistDatabase.open();
		}

		CalligraphyConfig.Builder fontbuilder = new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Poppins-Medium_0.ttf")
				.setFontAttrId(R.attr.fontPath);
		CalligraphyConfig.initDefault(fontbuilder.build());

		instance = Hiranyagarbha_MainApplication_PP.this;

		// Connect, read and write timeouts are 60 seconds each. OkHttpUtils keeps only the first
		// client it is given, so this one carries the second client's interceptor too.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(60L, TimeUnit.SECONDS)
				.readTimeout(60L, TimeUnit.SECONDS)
				.writeTimeout(60L, TimeUnit.SECONDS)
				.addInterceptor(new Vimuktatma_HttpInterceptors_web_MK())
				.addInterceptor(new Devabhridguru_NetInterceptor_DF()).build();

		OkHttpUtils.initClient(okHttpClient);

		OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS)
				.readTimeout(60L, TimeUnit.SECONDS)
				.writeTimeout(60L, TimeUnit.SECONDS)
				.addInterceptor(new Devabhridguru_NetInterceptor_DF()).build();

		OkHttpUtils.initClient(httpClient);


		instance = this;

		JobManager jobManager = JobManager.create(this);
		Vachaspati_JobSinglton vachaspati_jobSinglton = new Vachaspati_JobSinglton();

		// Adds the job singleton to the job manager's list so the manager can reach it.
		jobManager.addJobCreator(vachaspati_jobSinglton);

		// Downloader connection settings
		DownloadMgrInitialParams.InitCustomMaker initMaker = FileDownloader.setupOnApplicationOnCreate(this);
		FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
		// Both timeouts are 15,000 ms (15 seconds). Connections are made directly, with no proxy.
		connectionConfig.connectTimeout(15000);
		connectionConfig.readTimeout(15000);
		connectionConfig.proxy(Proxy.NO_PROXY);
		initMaker.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig)).commit();

	}


	/**
	 * Handles notification opens. It reads the action type and the optional "customkey" value from
	 * the notification's extra data, which may be null.
	 */
	public class ActionCallbackListener implements OneSignal.NotificationOpenedHandler {

		public ActionCallbackListener() {
		}

		@Override
		public void notificationOpened(OSNotificationOpenResult result) {
			// This is where you can handle notification open actions.
			OSNotificationAction.ActionType action = result.action.type;
			JSONObject data = result.notification.payload.additionalData;
			String customKey;
			if (data != null) {
				customKey = data.optString("customkey", null);
			}
			if (action == OSNotificationAction.ActionType.ActionTaken) {

			}
		}
	}


	public void setCurrentSong(AppEntry currentSong) {
		this.currentSong = currentSong;
	}

	public void setSongCount(int songCount) {
		this.songCount = songCount;
	}

	public void setActionMode(ActionMode actionMode) {
		this.actionMode = actionMode;
	}


	public void setLastSearchTerm(String lastSearchTerm) {
		this.lastSearchTerm = lastSearchTerm;
	}


}
