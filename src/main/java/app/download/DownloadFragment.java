/*
 * Lists the songs that PlaylistDatabase.getSongs returns for QUEUE_PLAYLIST_ID as a multi-select
 * list with per-row download progress, and starts, binds and stops the service class
 * Hiranyagarbha_SongDownloadService_PP. onAttach binds the service. onCreateView loads the cursor,
 * attaches the listener classes of this package and chooses between the list and the empty view.
 * DownloadAdapter looks up each row's song id in the service's static downloadItems map, but only
 * once downloadService has been set. The listeners and retryDownloads share selectedIds. After a
 * change they call updateActionMode to open, retitle or finish the contextual action mode, and
 * some also call updateViews to requery and redraw.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP.Hiranyagarbha_DDListView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.DownloadState;
import app.playlist.db.DownloadTask;
import app.playlist.db.PlaylistDatabase;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {

    /**
     * Null until setDownloadService assigns it; bindRow and retryDownloads check it before reading
     * the service's static downloadItems.
     */
    public Hiranyagarbha_SongDownloadService_PP downloadService;

    public Hiranyagarbha_MainActivity_PP activity;

    public Hiranyagarbha_MainApplication_PP application;

    public PlaylistDatabase database;

    /**
     * Created in onCreateView and handed to the host activity to manage; it is closed and replaced
     * each time the view is created again.
     */
    public Cursor cursor;

    public Hiranyagarbha_DDListView_PP listView;

    public DownloadAdapter adapter;

    public View emptyView;

    public Button emptySearchButton;

    /**
     * One connection object per fragment, because unbindService must get the same object that was
     * passed to bindService.
     */
    public ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    /**
     * SongDropListener, which the list view is given, passes each drop on to this listener.
     */
    public Hiranyagarbha_DDListView_PP.DropListener dropListener = new DownloadDropListener(this);

    public ActionMode.Callback actionModeCallback = new DownloadActionModeCallback(this);

    /**
     * Song _id values of the checked rows, read by bindRow and changed by the click, long-click
     * and checkbox listeners and by retryDownloads; those listeners add an id only when it is
     * absent.
     */
    public List<Integer> selectedIds = new ArrayList<>();

    /**
     * Set when a bind is requested, not when the connection arrives, and cleared after unbinding;
     * it keeps bindDownloadService from binding twice.
     */
    public boolean bound = false;

    public DownloadFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * The listener classes in this package reach the fragment's state through static accessors
     * like this one, e.g. getCursor, getSelectedIds and getDropListener.
     */
    public static Hiranyagarbha_SongDownloadService_PP getDownloadService(DownloadFragment fragment) {
        return fragment.downloadService;
    }

    public static Hiranyagarbha_MainActivity_PP getHostActivity(DownloadFragment fragment) {
        return fragment.activity;
    }

    public static Cursor getCursor(DownloadFragment fragment) {
        return fragment.cursor;
    }

    public static PlaylistDatabase getSongStore(DownloadFragment fragment) {
        return fragment.database;
    }

    public static List getSelectedIds(DownloadFragment fragment) {
        return fragment.selectedIds;
    }

    /**
     * Drops the downloadItems entries of the selected ids while a service reference exists, then
     * starts and binds the service again.
     */
    public static void retryDownloads(DownloadFragment fragment) {
        if ((fragment.downloadService != null) && (Hiranyagarbha_SongDownloadService_PP.downloadItems != null)) {
            for (Integer songId : fragment.selectedIds) {
                if (Hiranyagarbha_SongDownloadService_PP.downloadItems.indexOfKey(songId) > -1) {
                    Hiranyagarbha_SongDownloadService_PP.downloadItems.remove(songId);
                }
            }
        }

        fragment.startDownloadService();

        // Cleared before updateViews and updateActionMode so rows redraw unchecked and the empty
        // selection finishes any open action mode.
        fragment.selectedIds.clear();

        fragment.updateViews();
        fragment.updateActionMode();
    }

    public static Hiranyagarbha_MainApplication_PP getMainApplication(DownloadFragment fragment) {
        return fragment.application;
    }

    public static Hiranyagarbha_DDListView_PP.DropListener getDropListener(DownloadFragment fragment) {
        return fragment.dropListener;
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before bindDownloadService, which calls bindService through activity; the cast
        // throws if the host is another activity class.
        this.activity = (Hiranyagarbha_MainActivity_PP) activity;

        bindDownloadService();

        super.onAttach(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hiranyagarbha_downloadmain, menu);
        // Runs whenever the menu is created so the action mode matches the current selection.
        updateActionMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.hiranyagarbha_downloadview, container, false);
        activity = (Hiranyagarbha_MainActivity_PP) getActivity();
        // application is first set here, and updateActionMode depends on it.
        application = (Hiranyagarbha_MainApplication_PP) activity.getApplicationContext();
        database = application.getPlaylistDatabase();

        final ProgressBar loader = (ProgressBar) fragmentView.findViewById(R.id.loader);
        emptyView = fragmentView.findViewById(R.id.empty);
        emptySearchButton = (Button) fragmentView.findViewById(R.id.empty_search_button);
        listView = (Hiranyagarbha_DDListView_PP) fragmentView.findViewById(android.R.id.list);

        // The selection itself is kept in selectedIds and shown by the row checkboxes.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        emptySearchButton.setOnClickListener(new DownloadClickListener(this));
        listView.setDropListener(new SongDropListener(this));
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        listView.setOnItemLongClickListener(new DownloadItemLongClickListener(this));

        // A view created again releases the cursor of the view before it.
        if (cursor != null) {
            activity.stopManagingCursor(cursor);
            cursor.close();
        }
        cursor = application.getPlaylistDatabase().getSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID);
        // The stopManagingCursor call above comes before close, so the activity never manages a
        // closed cursor.
        activity.startManagingCursor(cursor);

        // With empty from and to arrays SimpleCursorAdapter binds no columns itself;
        // DownloadAdapter.bindRow fills every row field.
        adapter = new DownloadAdapter(activity, R.layout.hiranyagarbha_downloadrow, cursor, new String[] {}, new int[] {});

        listView.setAdapter(adapter);

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        updateViews();

        // Send a screen view.
        application.getAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().set("&cd", "Download Screen").build());

        return fragmentView;
    }

    @Override
    public void onDetach() {
        // Runs before unbinding, while activity and application are still set.
        updateActionMode();

        if (bound) {
            // Any exception from unbindService is ignored, and bound is cleared either way so a
            // later bindDownloadService binds afresh.
            if (serviceConnection != null)
                try {
                    activity.unbindService(serviceConnection);
                } catch (Exception ex) {
                }
            bound = false;
        }

        super.onDetach();
    }

    public static Hiranyagarbha_SongDownloadService_PP setDownloadService(DownloadFragment fragment, Hiranyagarbha_SongDownloadService_PP ds) {
        // Returns the value it assigns, ds itself.
        return fragment.downloadService = ds;
    }

    public void updateActionMode() {
        // Up navigation is turned off on every call, whether a mode is shown or not.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // A mode is shown only while ids are selected and the downloads fragment is current. A new
        // mode is started only when getActionMode() returns null; otherwise the existing one is
        // retitled.
        if ((selectedIds.size() > 0) &&
                (activity.getCurrentFragment() == activity.getDownloadsFragment())) {
            if (application.getActionMode() == null) {
                application.setActionMode(activity.startSupportActionMode(actionModeCallback));
            }
            // For example, three selected ids give getString(R.string.selected, 3) as the title.
            String pageTitle = activity.getResources().getString(R.string.selected, selectedIds.size());
            application.getActionMode().setTitle(pageTitle);
        } else if (application.getActionMode() != null) {
            application.getActionMode().finish();
        }
    }

    public void startDownloadService() {
        // A started service keeps running after unbind until stopService; it is started first
        // because bindDownloadService does not ask Android to create it.
        activity.startService(new Intent(activity, Hiranyagarbha_SongDownloadService_PP.class));

        bindDownloadService();
    }

    public void stopDownloadService() {
        // With no activity nothing happens; otherwise the connection is released before the
        // service is told to stop.
        if (activity != null) {
            if (bound) {
                if (serviceConnection != null)
                    try {
                        activity.unbindService(serviceConnection);
                    } catch (Exception ex) {
                    }
                bound = false;
            }
            activity.stopService(new Intent(activity, Hiranyagarbha_SongDownloadService_PP.class));
        }
    }

    public void updateViews() {
        // isEmpty is read after requery, so it reflects the count after the refresh. With a null
        // or closed cursor, the empty view is shown.
        boolean isEmpty = true;
        if (cursor != null && !cursor.isClosed()) {
            // requery also makes the adapter rebind visible rows, so checkboxes and progress are
            // redrawn from selectedIds and downloadItems.
            cursor.requery();
            isEmpty = cursor.getCount() < 1;
        }

        listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void bindDownloadService() {
        if (!bound) {
            bound = true;
            // Without BIND_AUTO_CREATE this bind does not create the service; the connection
            // arrives once it runs, e.g. after startDownloadService. BIND_WAIVE_PRIORITY keeps
            // this binding from raising the service process's priority.
            activity.bindService(new Intent(activity, Hiranyagarbha_SongDownloadService_PP.class), serviceConnection, Context.BIND_WAIVE_PRIORITY);
        }
    }

    /**
     * Row adapter whose bindRow builds every row from the cursor, the service's downloadItems and
     * the fragment's selectedIds.
     */
    class DownloadAdapter extends SimpleCursorAdapter {

        // The fragment this adapter belongs to
        public final DownloadFragment fragment = DownloadFragment.this;

        public LayoutInflater inflater;

        public DownloadAdapter(Context context, int layout, Cursor c, String[] from,
                               int[] to) {
            super(context, layout, c, from, to);
            this.inflater = LayoutInflater.from(context);
        }

        // Binds an existing row view
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            bindRow(cursor, view);
        }

        // Creates and binds a new row view
        @Override
        public View newView(Context c, Cursor cursor, ViewGroup parent) {
            View v = inflater.inflate(R.layout.hiranyagarbha_downloadrow, parent, false);
            // Uses the adapter's own cursor, which CursorAdapter has already moved to this row's
            // position.
            bindRow(this.getCursor(), v);

            return v;
        }

        public void bindRow(Cursor cursor, View view) {
            // The title is prefixed with the 1-based row number: position 0 with title "Intro"
            // gives "1 - Intro".
            final String songTitle = (cursor.getPosition() + 1) + " - " +
                    cursor.getString(cursor.getColumnIndex("title"));

            final Integer songId = cursor.getInt(cursor.getColumnIndex("_id"));

            final String duration = cursor.getString(cursor.getColumnIndex("length"));

            final TextView titleView = (TextView) view.findViewById(R.id.song_title);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.song_checkbox);
            final TextView progressMessage = (TextView) view.findViewById(R.id.progress_message);
            final TextView progressPercent = (TextView) view.findViewById(R.id.progress_percent);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            final TextView durationView = (TextView) view.findViewById(R.id.song_duration);

            // With no service reference no task is looked up, and the row falls to the branch that
            // shows the duration.
            final DownloadTask task = getDownloadService(DownloadFragment.this) != null ?
                    Hiranyagarbha_SongDownloadService_PP.downloadItems.get(songId) : null;

            titleView.setText(songTitle);
            if (task != null) {
                durationView.setVisibility(View.GONE);
                progressMessage.setText(task.title);
                progressPercent.setText(task.progress + "%");
                progressBar.setProgress(task.progress);

                // While DOWNLOADING the percent and bar show and the message hides; in any other
                // state only task.title shows as the message, e.g. progress 42 would show "42%".
                progressMessage.setVisibility(task.state == DownloadState.DOWNLOADING ? View.GONE : View.VISIBLE);
                progressPercent.setVisibility(task.state == DownloadState.DOWNLOADING ? View.VISIBLE : View.GONE);
                progressBar.setVisibility(task.state == DownloadState.DOWNLOADING ? View.VISIBLE : View.GONE);

                // PENDING shows its message in green; states other than PENDING and DOWNLOADING
                // show it in red.
                switch (task.state) {
                    case PENDING:
                    case DOWNLOADING:
                        progressMessage.setTextColor(Color.GREEN);
                        break;

                    default:
                        progressMessage.setTextColor(Color.RED);
                        break;
                }
            } else {
                durationView.setVisibility(View.VISIBLE);
                progressMessage.setVisibility(View.GONE);
                progressPercent.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                durationView.setText(duration);
            }

            checkBox.setChecked(getSelectedIds(DownloadFragment.this).contains(songId.intValue()));

            // A new listener on each bind, since recycled row views must carry the id of the row
            // they now show.
            checkBox.setOnClickListener(new SongCheckBoxClickListener(this, songId));
        }
    }
}
