/*
 * Backs a paged list of posts: each Channel binds its name, category and thumbnail, and a null
 * entry in items renders as a loading row. Paging has two steps. setLoading appends the null.
 * insertData strips it through setLoaded, then appends the new page. resetListData empties the
 * list for a fresh load. The list passed to the constructor is the one changed in place, so the
 * caller shares it. Scrolling goes to ChannelScrollListener, and row clicks go to
 * ChannelItemClickListener, which receives this adapter, the post and its position.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.adapter.listeners.ChannelItemClickListener;
import app.adapter.listeners.ChannelScrollListener;

/**
 * Grid of posts that grows page by page. While a page loads, a null item at the end shows a
 * spinner. The recycler view must have its layout manager before this adapter is built.
 */
public class Vachaspati_AdapterChannel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: 1 for a real post and 0 for the null placeholder.
     * onCreateViewHolder inflates the loading layout for any type other than VIEW_ITEM.
     */
    public final int VIEW_ITEM = 1;
    public final int VIEW_PROG = 0;

    public List<Channel> items;
    /**
     * True between setLoading and setLoaded, and only when a placeholder row was actually
     * appended.
     */
    public boolean loading;
    public OnLoadMoreListener onLoadMoreListener;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public Vachaspati_AdapterChannel(Context context, RecyclerView view, List<Channel> items) {
        this.items = items;
        // The layout manager is cast to LinearLayoutManager, which a GridLayoutManager satisfies
        // because it extends that class.
        view.addOnScrollListener(new ChannelScrollListener(this, (LinearLayoutManager) view.getLayoutManager()));
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_name;
        public TextView channel_category;
        public ImageView channel_image;
        public LinearLayout lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            channel_name = (TextView) v.findViewById(R.id.channel_name);
            channel_category = (TextView) v.findViewById(R.id.channel_category);
            channel_image = (ImageView) v.findViewById(R.id.channel_image);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemchannel_prabhu, parent, false));
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemloading_prabhu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders need no binding, so only real posts reach this branch.
        if (holder instanceof OriginalViewHolder) {
            final Channel c = items.get(position);
            OriginalViewHolder vItem = (OriginalViewHolder) holder;
            vItem.channel_name.setText(c.channel_name);
            vItem.channel_category.setText(c.category_name);
            // YOUTUBE posts show the video's own thumbnail; the others an image of the upload tree.
            if ("YOUTUBE".equals(c.channel_type)) {
                Picasso.get().load("https://img.youtube.com/vi/" + c.video_id + "/mqdefault.jpg").placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(vItem.channel_image);
            } else {
                Picasso.get().load("https://media.example/upload/" + c.channel_image).placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(vItem.channel_image);
            }
            // A new listener is made on every bind, carrying the post and the position it was
            // bound at.
            vItem.lyt_parent.setOnClickListener(new ChannelItemClickListener(this, c, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how the loading row is represented: items [a, b, null] yields types 1,
        // 1, 0.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /** Appends one page after taking the spinner away. */
    public void insertData(List<Channel> items) {
        // Removing the placeholder first makes positionStart the count of real posts. With 10
        // posts plus the spinner, the size drops from 11 to 10, and a 10-item page is then
        // announced as inserted from position 10.
        setLoaded();
        int positionStart = getItemCount();
        this.items.addAll(items);
        // items here is the parameter, which shadows the field, so this is the page length, not
        // the new total.
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void setLoaded() {
        loading = false;
        // The bound is re-read on every pass because a removal shrinks the list.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setLoading() {
        // On an empty list no placeholder is added and loading stays false, so the first page
        // shows no spinner.
        if (getItemCount() != 0) {
            this.items.add(null);
            // The index is computed after the add, so it points at the new null row.
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // Clears the shared list in place; the loading flag is left as it is.
        this.items.clear();
        notifyDataSetChanged();
    }
}
