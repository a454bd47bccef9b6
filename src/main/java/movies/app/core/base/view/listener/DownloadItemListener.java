package movies.app.core.base.view.listener;

import android.view.ContextMenu;
import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DownloadActivity_FG;

import movies.app.core.base.adapter.DownloadAdapter;

/**
 * A download row: a click plays the downloaded file; the long-press menu removes the row (1002)
 * or the row and its file (1003). A download not finished yet has no file to play or keep.
 */
public class DownloadItemListener implements View.OnClickListener, View.OnCreateContextMenuListener {

    public final Amritamshudbhava_DownloadActivity_FG activity;
    public final DownloadAdapter adapter;

    public DownloadItemListener(Amritamshudbhava_DownloadActivity_FG activity, DownloadAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Makes the row of the view the one the screen's menu acts on.
     */
    public void select(View view) {
        adapter.cursor.moveToPosition((Integer) view.getTag());
        Amritamshudbhava_DownloadActivity_FG.setDownloadId(activity, adapter.getString("id_download"));
        Amritamshudbhava_DownloadActivity_FG.setFilePath(activity, adapter.getString("file_path"));
        Amritamshudbhava_DownloadActivity_FG.setSource(activity, "LOCAL");
    }

    @Override
    public void onClick(View view) {
        select(view);
        if (Amritamshudbhava_DownloadActivity_FG.getFilePath(activity) == null) {
            Toast.makeText(activity, "Still downloading", Toast.LENGTH_SHORT).show();
            return;
        }
        Amritamshudbhava_DownloadActivity_FG.launchPlayer(activity, Amritamshudbhava_DownloadActivity_FG.getHostActivity(activity),
                Amritamshudbhava_DownloadActivity_FG.getFilePath(activity), adapter.getString("name"), adapter.getString("movie_id"),
                adapter.getString("imdb"), adapter.getString("alias"), adapter.getString("cover"));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        select(view);
        menu.setHeaderTitle(adapter.getString("name"));
        menu.add(0, 1001, 0, "Cancel");
        if (Amritamshudbhava_DownloadActivity_FG.getFilePath(activity) != null) {
            menu.add(0, 1002, 1, "Remove from the list");
        }
        menu.add(0, 1003, 2, "Delete the file");
    }
}
