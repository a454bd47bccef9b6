/*
 * Lists seasonCount identical rows for one series, each labelled by its position and showing the
 * series image from the category catalog. No data is stored per row: the label comes from the
 * position. Clicks go to SeasonsItemClickListener with the adapter and that position, from which
 * the season number follows.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;

import com.squareup.picasso.Picasso;

import app.adapter.listeners.SeasonsItemClickListener;

/**
 * One row per season, "Season 1" to "Season N", each with the series image.
 */
public class Vachaspati_SeasonsAdapter extends RecyclerView.Adapter<Vachaspati_SeasonsAdapter.ViewHolder> {

    /**
     * The row count; 0 yields an empty list.
     */
    public int seasonCount;
    public String categoryImage;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }

    public Vachaspati_SeasonsAdapter(Context context, int seasonCount, String categoryImage) {
        this.seasonCount = seasonCount;
        this.categoryImage = categoryImage;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView season_image;
        public TextView season_name;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            season_image = (ImageView) v.findViewById(R.id.season_image);
            season_name = (TextView) v.findViewById(R.id.season_name);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemseason_prabhu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions are zero-based, so position 2 is labelled Season 3.
        holder.season_name.setText("Season " + (position + 1));
        // Every row loads the same image, with categoryImage appended to the category path, and
        // the placeholder shows until it arrives.
        Picasso.get().load("https://media-catalog.example/upload/category/" + categoryImage).placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.season_image);
        // The listener receives the zero-based position; the season number is position + 1, as in
        // the label.
        holder.lyt_parent.setOnClickListener(new SeasonsItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return seasonCount;
    }
}
