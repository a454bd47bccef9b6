package movies.app.core.base.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.squareup.picasso.Picasso;

import movies.app.core.base.view.listener.DownloadItemListener;

/**
 * The rows of the download table: cover, name and whether the file is there yet. A click and the
 * long-press menu go to itemListener; each row's view carries its position as its tag.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder> {

    public final Cursor cursor;
    public final Activity activity;
    public DownloadItemListener itemListener;

    public DownloadAdapter(Cursor cursor, Activity activity) {
        this.cursor = cursor;
        this.activity = activity;
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(LayoutInflater.from(activity).inflate(R.layout.amritamshudbhava_item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        cursor.moveToPosition(position);
        holder.name.setText(getString("name"));
        holder.state.setText(getString("file_path") == null ? "Downloading…" : "Downloaded");
        String cover = getString("cover");
        if (cover != null && !cover.isEmpty()) {
            Picasso.get().load(cover).into(holder.cover);
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemListener);
        holder.itemView.setOnCreateContextMenuListener(itemListener);
    }

    /**
     * A column of the row the cursor is on.
     */
    public String getString(String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    public static class DownloadHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView state;

        public DownloadHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.download_cover);
            name = itemView.findViewById(R.id.download_name);
            state = itemView.findViewById(R.id.download_state);
        }
    }
}
