/*
 * Binds saved favorites into the same row layout used for posts, one Channel per row. There is a
 * single row type and no loading row, so every entry in items is bound as a real post. Each row
 * shows a name, a category and a thumbnail chosen by channel_type. Row clicks go to
 * FavoriteItemClickListener with the adapter and the row position, and scrolling goes to
 * FavoriteScrollListener. The list given to the constructor is kept as is, so changes to it show
 * once the adapter is notified.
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

import app.adapter.listeners.FavoriteItemClickListener;
import app.adapter.listeners.FavoriteScrollListener;

/**
 * Grid of favorites: posts and series alike. A series keeps its image as "category/name", under
 * the same upload tree. The recycler view must have its layout manager before this adapter is
 * built.
 */
public class Vachaspati_AdapterFavorite extends RecyclerView.Adapter<Vachaspati_AdapterFavorite.ViewHolder> {

    public List<Channel> items;
    public Context context;
    public boolean loading;
    public OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public Vachaspati_AdapterFavorite(Context context, RecyclerView view, List<Channel> items) {
        this.context = context;
        this.items = items;
        // The layout manager is cast to LinearLayoutManager, so a GridLayoutManager works here as
        // well.
        view.addOnScrollListener(new FavoriteScrollListener(this, (LinearLayoutManager) view.getLayoutManager()));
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemchannel_prabhu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every position is taken as a real entry, since onCreateViewHolder has only one row type.
        final Channel c = items.get(position);
        holder.channel_name.setText(c.channel_name);
        holder.channel_category.setText(c.category_name);
        // The literal is on the left, so a null channel_type falls to the upload-tree image
        // instead of throwing.
        if ("YOUTUBE".equals(c.channel_type)) {
            Picasso.get().load("https://img.youtube.com/vi/" + c.video_id + "/mqdefault.jpg").placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.channel_image);
        } else {
            Picasso.get().load("https://media.example/upload/" + c.channel_image).placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.channel_image);
        }
        // Only the adapter and the position are passed, not the post itself, unlike the post and
        // search grids.
        holder.lyt_parent.setOnClickListener(new FavoriteItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
