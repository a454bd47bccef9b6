/*
 * Binds search results as Channel rows in the post row layout. The list grows as pages arrive
 * through insertData and is emptied through resetListData before a new query. Unlike the post grid
 * it never adds a loading row, so there is a single view type. The items list given to the
 * constructor is the one changed. Scrolling goes to SearchScrollListener, and row clicks go to
 * SearchItemClickListener with the post and its position.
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

import app.adapter.listeners.SearchItemClickListener;
import app.adapter.listeners.SearchScrollListener;

/**
 * Grid of search results, in the same rows as the post grid. The recycler view must have its layout
 * manager before this adapter is built.
 */
public class Vachaspati_AdapterSearch extends RecyclerView.Adapter<Vachaspati_AdapterSearch.ViewHolder> {

    public List<Channel> items;
    public boolean loading;
    public OnLoadMoreListener onLoadMoreListener;
    /**
     * Binding never calls this itself; it hands the whole adapter to SearchItemClickListener.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Channel obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public Vachaspati_AdapterSearch(Context context, RecyclerView view, List<Channel> items) {
        this.items = items;
        // The layout manager is cast to LinearLayoutManager, which a GridLayoutManager also
        // satisfies.
        view.addOnScrollListener(new SearchScrollListener(this, (LinearLayoutManager) view.getLayoutManager()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_name;
        public TextView channel_category;
        public ImageView channel_image;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            channel_name = (TextView) v.findViewById(R.id.channel_name);
            channel_category = (TextView) v.findViewById(R.id.channel_category);
            channel_image = (ImageView) v.findViewById(R.id.channel_image);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemchannel_prabhu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Channel c = items.get(position);
        holder.channel_name.setText(c.channel_name);
        holder.channel_category.setText(c.category_name);
        // Anything other than the exact string YOUTUBE, null included, loads from the upload tree,
        // because the literal is the receiver of equals.
        if ("YOUTUBE".equals(c.channel_type)) {
            Picasso.get().load("https://img.youtube.com/vi/" + c.video_id + "/mqdefault.jpg").placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.channel_image);
        } else {
            Picasso.get().load("https://media.example/upload/" + c.channel_image).placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.channel_image);
        }
        holder.lyt_parent.setOnClickListener(new SearchItemClickListener(this, c, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * There is no placeholder to remove, so positionStart is simply the old size: 20 results plus
     * a page of 10 notifies an insert of 10 at position 20.
     */
    public void insertData(List<Channel> items) {
        int positionStart = getItemCount();
        this.items.addAll(items);
        // items is the parameter shadowing the field, so this is the page length.
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void resetListData() {
        this.items.clear();
        // notifyDataSetChanged is used instead of a range removal, so every row is rebound.
        notifyDataSetChanged();
    }
}
