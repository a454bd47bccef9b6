/*
 * RecyclerView adapter that shows a list of Movie items, one row each, with a name, an image
 * fetched by Picasso and a release-year label. The list lives in movies. setListData swaps in a
 * new list and resetListData swaps in an empty one, and both then call notifyDataSetChanged so the
 * view redraws. A tap on a row goes to the listener set through setOnItemClickListener, if one is
 * set.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Movie;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_AdapterMovie extends RecyclerView.Adapter<Vachaspati_AdapterMovie.ViewHolder> {
    public List<Movie> movies = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called, and while it is null row taps do nothing.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Movie obj, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView Vachaspati_category_image;
        public TextView Vachaspati_category_name;
        public LinearLayout Vachaspati_lyt_parent;
        public TextView Vachaspati_year1;

        public ViewHolder(View v) {
            super(v);
            this.Vachaspati_category_name = (TextView) v.findViewById(R.id.category_name);
            this.Vachaspati_category_image = (ImageView) v.findViewById(R.id.category_image);
            this.Vachaspati_year1 = (TextView) v.findViewById(R.id.year1);
            this.Vachaspati_lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * The given list is stored as is, not copied, and must not be null because getItemCount calls
     * size on it.
     */
    public Vachaspati_AdapterMovie(Context ctx, List<Movie> items) {
        this.movies = items;
    }

    @Override
    public int getItemCount() {
        return this.movies.size();
    }

    public void setListData(List<Movie> list) {
        this.movies = list;
        // The whole list is replaced with no record of which rows changed, so every row has to be
        // rebound.
        notifyDataSetChanged();
    }

    public void resetListData() {
        this.movies = new ArrayList();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Movie c = this.movies.get(position);
        holder.Vachaspati_category_name.setText(c.category_name);
        // The image URL is the fixed prefix followed by category_image. The placeholder shows
        // until the load ends, and the null callback means no success or failure is reported.
        Picasso.get().load("https://media-catalog.example/upload/category/" + c.category_image).placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.Vachaspati_category_image, null);
        // The lambda captures the Movie and position of this bind, and those are what the listener
        // receives.
        holder.Vachaspati_lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, c, position);
            }
        });
        // The row position is stored as the label's tag so it can be read back from the view
        // alone.
        holder.Vachaspati_year1.setTag(Integer.valueOf(position));
        try {
            // A year of 0 means none, so the label is hidden rather than left with a recycled
            // row's year.
            if (c.releaseyear != 0) {
                holder.Vachaspati_year1.setText("Release year " + String.valueOf(c.releaseyear));
                holder.Vachaspati_year1.setVisibility(View.VISIBLE);
            } else {
                holder.Vachaspati_year1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemcategory_prabhu, parent, false));
    }
}
