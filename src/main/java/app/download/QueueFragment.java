/*
 * Shows the songs of the downloads playlist as a reorderable list with play, pause, seek, shuffle
 * and repeat controls tied to the music playback service. onAttach starts and binds that service
 * and launches a thread running runProgressLoop, which posts seek-bar updates to the main thread
 * through handler; onDetach unbinds and ends the thread by clearing the volatile updating flag and
 * interrupting it. onCreateView opens the playlist cursor for QueueAdapter and wires listener
 * objects that reach the fragment through its static accessors. selectedIds is shared by row
 * checkboxes, the action bar and removeSelected, and updateActionMode starts or finishes the bar
 * from its size.
 */
package app.download;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP.Hiranyagarbha_DDListView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.media.common.util.time.text.TimeFormat;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.playlist.db.AppEntry;
import app.playlist.db.PlaybackState;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class QueueFragment extends Fragment {
	/**
	 * Assigned in onAttach and again in onCreateView; both casts require the host to be the main
	 * activity class.
	 */
	public Hiranyagarbha_MainActivity_PP activity;

	public Hiranyagarbha_MainApplication_PP application;

	/**
	 * Rows of the downloads playlist, managed by the activity and replaced, with the old one
	 * closed, on each onCreateView; saveLocalSongs and updateVisibleRows also move its position.
	 */
	public Cursor cursor;

	public ImageLoader imageLoader;

	public Hiranyagarbha_DDListView_PP listView;

	/**
	 * Created with the fragment, so it posts to the looper of the constructing thread;
	 * runProgressLoop posts through it so seek-bar changes run there rather than on the update
	 * thread.
	 */
	public Handler handler = new Handler();

	/**
	 * Null until the service connection stores it through setPlaybackService; the methods here
	 * test it for null before use.
	 */
	public Hiranyagarbha_MusicPlaybackService_PP playbackService;

	public View emptyView;

	/**
	 * Thread running runProgressLoop; it is cleared before being interrupted, so a later onAttach
	 * starts a fresh one.
	 */
	public Thread updateThread;

	public Button playButton;

	public Button pauseButton;

	public Button nextButton;

	public Button previousButton;

	public Button shuffleButton;

	public Button repeatButton;

	public Button emptyLibraryButton;

	public TextView progressTimeView;

	public TextView durationView;

	public PlaylistDatabase songStore;

	public SeekBar seekBar;

	public TextView statusMessage;

	public SettingsStore playbackSettings;

	public QueueAdapter adapter;

	public ActionMode.Callback actionModeCallback = new QueueActionModeCallback(this);
	public Hiranyagarbha_DDListView_PP.DropListener dropListener = new QueueDropListener(this);

	public ServiceConnection serviceConnection = new PlaybackServiceConnection(this);
	/**
	 * Set true as soon as binding is requested, before any connection arrives; onDetach unbinds
	 * only while it is true.
	 */
	public boolean bound = false;

	/**
	 * Volatile because the main thread clears it while the update thread reads it at the end of
	 * each loop pass.
	 */
	public volatile boolean updating = false;

	public List<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * Set by togglePlayback when no service is bound yet; read and reset through isPlayPending and
	 * setPlayPending.
	 */
	public boolean playPending = false;

	// Accessors used by the fragment's listener classes.
	public static Hiranyagarbha_MusicPlaybackService_PP setPlaybackService(QueueFragment fragment, Hiranyagarbha_MusicPlaybackService_PP service) {
		fragment.playbackService = service;
		return service;
	}

	public static void saveLocalSongs(QueueFragment fragment) {
		Cursor cursor = fragment.cursor;
		if (cursor != null && !cursor.isClosed()) {
			List<AppEntry> songs = new ArrayList<AppEntry>();
			fragment.cursor.moveToFirst();
			while (!fragment.cursor.isAfterLast()) {
				AppEntry song = fragment.songStore.songFromCursor(fragment.cursor);
				if (fragment.selectedIds.contains(song.index) && song.songUri != null && !song.songUri.startsWith("content://")) {
					songs.add(song);
				}
				fragment.cursor.moveToNext();
			}
			fragment.songStore.insertSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID, songs);
			fragment.activity.openDownloads();
		}
	}

	public static ImageLoader getImageLoader(QueueFragment fragment) {
		return fragment.imageLoader;
	}

	/**
	 * Blocks its caller until updating is cleared, so it must not run on the main thread.
	 */
	public static void runUpdateLoop(QueueFragment fragment) {
		fragment.runProgressLoop();
	}

	public static TextView getDurationView(QueueFragment fragment) {
		return fragment.durationView;
	}

	public static TextView getProgressTimeView(QueueFragment fragment) {
		return fragment.progressTimeView;
	}

	public static SettingsStore getPlaybackSettings(QueueFragment fragment) {
		return fragment.playbackSettings;
	}

	public static Hiranyagarbha_MainActivity_PP getMainActivity(QueueFragment fragment) {
		return fragment.activity;
	}

	public static Hiranyagarbha_DDListView_PP.DropListener getDropListener(QueueFragment fragment) {
		return fragment.dropListener;
	}

	public static List getSelectedIds(QueueFragment fragment) {
		return fragment.selectedIds;
	}

	public static Hiranyagarbha_MainApplication_PP getMainApplication(QueueFragment fragment) {
		return fragment.application;
	}

	public static Cursor getCursor(QueueFragment fragment) {
		return fragment.cursor;
	}

	public static PlaylistDatabase getSongStore(QueueFragment fragment) {
		return fragment.songStore;
	}

	public static Hiranyagarbha_MusicPlaybackService_PP getPlaybackService(QueueFragment fragment) {
		return fragment.playbackService;
	}

	public static void refreshControls(QueueFragment fragment) {
		fragment.updateControls();
	}

	public static SeekBar getSeekBar(QueueFragment fragment) {
		return fragment.seekBar;
	}

	public static boolean isPlayPending(QueueFragment fragment) {
		return fragment.playPending;
	}

	public static boolean setPlayPending(QueueFragment fragment, boolean pending) {
		fragment.playPending = pending;
		return pending;
	}

	/**
	 * Shows the contextual bar only while something is selected and the queue fragment is current.
	 * The bar is stored in the application, so one is started only when none exists there, and its
	 * title then carries the count, e.g. 3 selected ids give the selected string formatted with 3.
	 * Otherwise any existing bar is finished.
	 */
	public void updateActionMode() {
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		if (selectedIds.size() > 0 && activity.getCurrentFragment() == activity.getQueueFragment()) {
			if (application.getActionMode() == null) {
				application.setActionMode(activity.startSupportActionMode(actionModeCallback));
			}
			application.getActionMode().setTitle(activity.getResources().getString(R.string.selected, selectedIds.size()));
		} else if (application.getActionMode() != null) {
			application.getActionMode().finish();
		}
	}

	/**
	 * Starts the service before binding so it keeps running after the fragment unbinds;
	 * stopUpdates ends any earlier loop thread before the new one is made.
	 */
	@Override
	public void onAttach(Activity activity) {
		this.activity = (Hiranyagarbha_MainActivity_PP) activity;
		this.activity.startService(new Intent(this.activity, Hiranyagarbha_MusicPlaybackService_PP.class));
		bindPlaybackService();
		stopUpdates();
		// Set before start: the loop tests the flag after each pass, so with it false the thread
		// would make one pass and exit.
		updating = true;
		updateThread = new Thread(new ProgressUpdateRunnable(this));
		updateThread.start();
		super.onAttach(activity);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.hiranyagarbha_queuemain, menu);
		// Brings the bar in line with the current selection whenever the menu is rebuilt.
		updateActionMode();
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.hiranyagarbha_queue_view, container, false);
		activity = (Hiranyagarbha_MainActivity_PP) getActivity();
		// The application context must be the main application class, which supplies the database,
		// image loader config, action mode and analytics tracker.
		application = (Hiranyagarbha_MainApplication_PP) activity.getApplicationContext();
		songStore = application.getPlaylistDatabase();
		playbackSettings = new SettingsStore(activity);
		ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.loader);
		listView = (Hiranyagarbha_DDListView_PP) rootView.findViewById(android.R.id.list);
		emptyView = rootView.findViewById(R.id.empty);
		playButton = (Button) rootView.findViewById(R.id.play);
		pauseButton = (Button) rootView.findViewById(R.id.pause);
		previousButton = (Button) rootView.findViewById(R.id.previous);
		nextButton = (Button) rootView.findViewById(R.id.next);
		shuffleButton = (Button) rootView.findViewById(R.id.shuffle);
		repeatButton = (Button) rootView.findViewById(R.id.repeat);
		emptyLibraryButton = (Button) rootView.findViewById(R.id.empty_library_button);
		seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
		durationView = (TextView) rootView.findViewById(R.id.duration);
		progressTimeView = (TextView) rootView.findViewById(R.id.progress_time);
		statusMessage = (TextView) rootView.findViewById(R.id.player_status_message);
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, configured here from the application's config
		// before any row is bound.
		imageLoader.init(application.getImageLoaderConfig());
		playButton.setOnClickListener(new PlayClickListener(this));
		pauseButton.setOnClickListener(new PauseClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		shuffleButton.setOnClickListener(new ShuffleClickListener(this));
		repeatButton.setOnClickListener(new RepeatClickListener(this));
		seekBar.setOnSeekBarChangeListener(new QueueSeekBarListener(this));
		emptyLibraryButton.setOnClickListener(new EmptyLibraryClickListener(this));
		// With no service bound yet, this shows the play button and hides the status message.
		updateControls();
		listView.setDropListener(new QueueListDropListener(this));
		listView.setOnItemClickListener(new QueueItemClickListener(this));
		listView.setOnItemLongClickListener(new QueueItemLongClickListener(this));
		// A view created again releases the cursor of the view before it.
		if (cursor != null) {
			activity.stopManagingCursor(cursor);
			cursor.close();
		}
		// startManagingCursor lets the activity deactivate, requery and close the cursor along
		// with its own lifecycle.
		cursor = application.getPlaylistDatabase().getSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID);
		activity.startManagingCursor(cursor);
		// Empty column and view arrays: bindSongRow fills every row instead of the adapter's
		// column mapping.
		adapter = new QueueAdapter(activity, R.layout.hiranyagarbha_queue_row, cursor, new String[] {}, new int[] {});
		listView.setAdapter(adapter);
		setHasOptionsMenu(true);
		updateQueueVisibility();
		application.getAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().set("&cd", "Queue Screen").build());
		return rootView;
	}

	/**
	 * Updates the action bar while still attached, unbinds while swallowing the exception
	 * unbindService throws for an unregistered connection, then stops the loop thread the same way
	 * stopUpdates does.
	 */
	@Override
	public void onDetach() {
		updateActionMode();
		if (bound) {
			if (serviceConnection != null) {
				try {
					activity.unbindService(serviceConnection);
				} catch (Exception e) {
				}
			}
			bound = false;
		}
		updating = false;
		if (updateThread != null) {
			Thread t = updateThread;
			updateThread = null;
			t.interrupt();
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Scrolls to the stored current song index and resets the time labels and seek bar to zero
		// until the next seek-bar update arrives; secondary progress 100 fills the secondary
		// track.
		listView.setSelection(playbackSettings.getCurrentSongIndex());
		durationView.setText(TimeFormat.format(0L));
		progressTimeView.setText(TimeFormat.format(0L));
		seekBar.setProgress(0);
		seekBar.setSecondaryProgress(100);
	}

	/**
	 * Clears the flag, then interrupts: a loop asleep in Thread.sleep gets an
	 * InterruptedException, swallows it, sees the flag false and exits.
	 */
	public final void stopUpdates() {
		updating = false;
		if (updateThread != null) {
			Thread t = updateThread;
			updateThread = null;
			t.interrupt();
		}
	}

	/**
	 * Derives button and message state from the service. For example, BUFFERING gives the
	 * buffering text, a visible status line and the pause button, while a null service leaves the
	 * message empty, so the status line is GONE and play shows. INVISIBLE rather than GONE keeps
	 * each button's slot in the layout.
	 */
	public final void updateControls() {
		boolean showPlayButton = true;
		String message = "";
		if (playbackService != null) {
			// PLAYING shows the pause button; LOADING, BUFFERING and FAILED also show a message.
			switch (playbackService.getState()) {
				case PLAYING:
					showPlayButton = false;
					break;
				case LOADING: {
					message = activity.getResources().getString(R.string.loading);
					showPlayButton = false;
					break;
				}
				case BUFFERING: {
					message = activity.getResources().getString(R.string.buffering);
					showPlayButton = false;
					break;
				}
				case FAILED: {
					message = activity.getResources().getString(R.string.failed_playing);
					showPlayButton = true;
					break;
				}
				default:
					showPlayButton = true;
					break;
			}
		}
		statusMessage.setText(message);
		statusMessage.setVisibility(message.length() > 0 ? View.VISIBLE : View.GONE);
		playButton.setVisibility(showPlayButton ? View.VISIBLE : View.INVISIBLE);
		pauseButton.setVisibility(showPlayButton ? View.INVISIBLE : View.VISIBLE);
		shuffleButton.setSelected(playbackSettings.getShuffle());
		// Repeat modes 0, 1 and 2 each pick one of three drawables; any other value leaves the
		// background as it was.
		switch (playbackSettings.getRepeatMode()) {
		case 0:
			repeatButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.hiranyagarbha_media_repeat));
			break;
		case 1:
			repeatButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.hiranyagarbha_media_repeat_on));
			break;
		case 2:
			repeatButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.hiranyagarbha_media_repeat_one_on));
			break;
		}
	}

	public void updateQueueVisibility() {
		// Requeries first so the count below reflects the database, e.g. after removeSelected
		// deletes rows.
		if (cursor != null && !cursor.isClosed()) {
			cursor.requery();
		}
		boolean hide = cursor == null || cursor.isClosed() || cursor.getCount() < 1;
		listView.setVisibility(hide ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(hide ? View.VISIBLE : View.GONE);
	}

	/**
	 * rowLayout is kept so new rows can be inflated in newView().
	 */
	class QueueAdapter extends SimpleCursorAdapter {
		public int rowLayout;
		public final QueueFragment fragment = QueueFragment.this;
		public QueueAdapter(Context context, int rowLayout, Cursor cursor, String[] columns, int[] widgets) {
			super(context, rowLayout, cursor, columns, widgets);
			this.rowLayout = rowLayout;
		}

		@Override
		public void bindView(View v, Context context, Cursor cursor) {
			bindSongRow(cursor, v);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			View row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
			// Binds through the adapter's own cursor, which the framework positions on the row
			// before calling newView; bindView then binds the same row again.
			bindSongRow(this.getCursor(), row);
			return row;
		}

		/**
		 * The title gets a 1-based position prefix, for example position 0 with title "Song" reads
		 * "1 - Song". The playing icon shows only for the row whose _id equals the playback session
		 * index.
		 */
		public void bindSongRow(Cursor cursor, View view) {
			String title = ((cursor.getPosition() + 1) + " - " + cursor.getString(cursor.getColumnIndex("title")));
			Integer songId = cursor.getInt(cursor.getColumnIndex("_id"));
			Integer albumId = cursor.getInt(cursor.getColumnIndex("album_id"));
			String duration = cursor.getString(cursor.getColumnIndex("length"));
			String artist = cursor.getString(cursor.getColumnIndex("artist_name"));
			String songUri = cursor.getString(cursor.getColumnIndex("song_uri"));
			TextView songTitle = (TextView) view.findViewById(R.id.song_title);
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.song_checkbox);
			ImageView playingIcon = (ImageView) view.findViewById(R.id.playing_icon);
			TextView durationView = (TextView) view.findViewById(R.id.song_duration);
			TextView artistView = (TextView) view.findViewById(R.id.artist);
			View streamIcon = view.findViewById(R.id.song_stream);
			View checkboxHandle = view.findViewById(R.id.checkbox_handle);
			boolean isPlaying = QueueFragment.getMainApplication(QueueFragment.this).getCurrentSong() != null && QueueFragment.getMainApplication(QueueFragment.this).getCurrentSong().index == songId;
			playingIcon.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
			songTitle.setText(title);
			artistView.setText(artist);
			durationView.setText(duration);
			streamIcon.setVisibility(songUri != null && !songUri.startsWith("content:") ? View.VISIBLE : View.GONE);
			artistView.setVisibility(artist != null && artist.length() > 0 ? View.VISIBLE : View.GONE);
			checkbox.setChecked(QueueFragment.getSelectedIds(QueueFragment.this).contains(songId));
			// A fresh listener on each bind captures this row's id and checkbox, so a recycled row
			// does not act on the song it showed before.
			checkboxHandle.setOnClickListener(new RowCheckboxClickListener(this, songId, checkbox));
			ProgressBar loadProgress = (ProgressBar) view.findViewById(R.id.spinner);
			Uri albumUri = Uri.parse("content://media/external/audio/albumart");
			// Album art is requested by content URI with the album id appended, e.g. album id 12
			// ends the path in /albumart/12.
			albumUri = ContentUris.withAppendedId(albumUri, albumId);
			ImageLoader loader = QueueFragment.getImageLoader(QueueFragment.this);
			loader.displayImage(albumUri.toString(), (ImageView) view.findViewById(R.id.art), new AlbumArtLoadListener(this, loadProgress));
		}
	}

	/**
	 * Refreshes only the checkbox and playing icon of on-screen rows, without rebinding them. The
	 * child index is list position minus first visible, e.g. positions 5 to 8 map to children 0 to
	 * 3 and cursor rows 5 to 8. Any exception, such as a missing child, ends the refresh silently;
	 * the shared cursor is left moved.
	 */
	public void updateVisibleRows() {
		try {
			int start = listView.getFirstVisiblePosition();
			int end = listView.getLastVisiblePosition();
			for (int x = start; x <= end; x++) {
				View v = listView.getChildAt(x - start);
				cursor.moveToPosition(x);
				Integer songId = cursor.getInt(cursor.getColumnIndex("_id"));
				CheckBox select = (CheckBox) v.findViewById(R.id.song_checkbox);
				ImageView icon = (ImageView) v.findViewById(R.id.playing_icon);
				boolean isPlaying = application.getCurrentSong() != null && application.getCurrentSong().index == songId;
				icon.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
				select.setChecked(selectedIds.contains(songId));
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Stops playback first when the current song is among those removed, then deletes the rows,
	 * clears the selection and refreshes; with the selection now empty, updateActionMode finishes
	 * any open bar.
	 */
	public static void removeSelected(QueueFragment fragment) {
		if (fragment.playbackService != null && (fragment.application.getCurrentSong() != null && fragment.selectedIds.contains(fragment.application.getCurrentSong().index))) {
			fragment.playbackService.stop();
		}
		fragment.songStore.removeSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, fragment.selectedIds);
		fragment.selectedIds.clear();
		fragment.updateQueueVisibility();
		fragment.updateActionMode();
	}

	/**
	 * With no service yet, marks play as pending and binds; a paused service resumes, and any
	 * other state goes to playTrack(null).
	 */
	public static void togglePlayback(QueueFragment fragment) {
		Hiranyagarbha_MusicPlaybackService_PP playbackService = fragment.playbackService;
		if (playbackService == null) {
			fragment.playPending = true;
			fragment.bindPlaybackService();
		} else if (playbackService.getState() == PlaybackState.PAUSED) {
			fragment.playbackService.play();
		} else {
			fragment.playbackService.playTrack(null);
		}
	}

	public void bindPlaybackService() {
		// BIND_WAIVE_PRIORITY keeps this binding from raising the service process's scheduling or
		// memory priority.
		bound = true;
		activity.bindService(new Intent(activity, Hiranyagarbha_MusicPlaybackService_PP.class), serviceConnection, Context.BIND_WAIVE_PRIORITY);
	}

	/**
	 * Runs on the update thread, sampling position and duration every 200 ms, about five times a
	 * second, and posting a SeekBarUpdateTask to the main thread. Exceptions, including the
	 * interrupt from stopUpdates, are swallowed; the loop exits at the flag check after a pass.
	 */
	public final void runProgressLoop() {
		while (true) {
			try {
				if (playbackService != null) {
					// Float division, for example 30000 ms of 120000 ms gives 25.0. A zero duration
					// gives NaN or infinity rather than an exception.
					final float progressPct = (float) playbackService.getCurrentPosition() / playbackService.getDuration() * 100.0F;
					handler.post(new SeekBarUpdateTask(this, progressPct));
				}
				Thread.sleep(200);
			} catch (Exception ignore) {
			}
			if (!updating) {
				break;
			}
		}
	}
}
