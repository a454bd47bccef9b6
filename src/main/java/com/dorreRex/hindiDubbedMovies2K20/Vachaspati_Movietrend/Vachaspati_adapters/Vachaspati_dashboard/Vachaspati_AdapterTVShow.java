/*
 * RecyclerView adapter that shows Category items as TV show rows, each with a name, a Picasso
 * image, a release-year label and a total-seasons label. setListData and resetListData replace the
 * categories list and then call notifyDataSetChanged. A row tap reaches the optional listener
 * along with the Category and position captured at bind time. Both labels are hidden when their
 * data is absent, so a recycled row never shows a value left from an earlier item.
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
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_AdapterTVShow extends RecyclerView.Adapter<Vachaspati_AdapterTVShow.ViewHolder>  {
    public List<Category> categories = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and while it is null taps are ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView Vachaspati_category_image;
        public TextView Vachaspati_category_name;
        public LinearLayout Vachaspati_lyt_parent;
        public TextView Vachaspati_txtYear;
        public TextView Vachaspati_txtTotalSeasons;

        public ViewHolder(View v) {
            super(v);
            this.Vachaspati_category_name = (TextView) v.findViewById(R.id.category_name);
            this.Vachaspati_txtYear = (TextView) v.findViewById(R.id.txtYear);
            this.Vachaspati_txtTotalSeasons = (TextView) v.findViewById(R.id.txtTotalSeasons);
            this.Vachaspati_category_image = (ImageView) v.findViewById(R.id.category_image);
            this.Vachaspati_lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * The list is kept without copying and must not be null, since getItemCount calls size on it.
     */
    public Vachaspati_AdapterTVShow(Context ctx, List<Category> items) {
        this.categories = items;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public void setListData(List<Category> list) {
        this.categories = list;
        // The full swap gives no per-row change details, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void resetListData() {
        // A fresh empty list makes getItemCount return 0, so the view shows no rows.
        this.categories = new ArrayList();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category c = categories.get(position);
        holder.Vachaspati_category_name.setText(c.category_name);
        // The URL is the fixed prefix with category_image appended. The placeholder stays until
        // the image arrives, and no callback is attached.
        Picasso.get().load("https://media-catalog.example/upload/category/" + c.category_image).placeholder(R.drawable.preetivardhana_thumbnail_prabhu).into(holder.Vachaspati_category_image, null);
        // Captures this bind's Category and position, and passes them to the listener only when
        // one is set.
        holder.Vachaspati_lyt_parent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, c, position);
            }
        });
        // Each view in the row gets the same position tag, so any of them can tell which row it
        // belongs to.
        holder.Vachaspati_category_image.setTag(Integer.valueOf(position));
        holder.Vachaspati_category_name.setTag(Integer.valueOf(position));
        holder.Vachaspati_txtYear.setTag(Integer.valueOf(position));
        holder.Vachaspati_txtTotalSeasons.setTag(Integer.valueOf(position));
        holder.Vachaspati_lyt_parent.setTag(Integer.valueOf(position));

        // An exception from the label updates is printed and swallowed. The labels already set
        // keep their values and the bind ends normally.
        try {
            // 0 means no year, so the label is hidden rather than left with a recycled row's year.
            if (c.releaseyear != 0) {
                holder.Vachaspati_txtYear.setText("Release year " + String.valueOf(c.releaseyear));
                holder.Vachaspati_txtYear.setVisibility(View.VISIBLE);
            } else {
                holder.Vachaspati_txtYear.setVisibility(View.GONE);
            }
            // totalseasons is an object, so null means absent and hides the label. Any non-null
            // value, even an empty one, is shown after "Total Seasons ".
            if (c.totalseasons != null) {
                holder.Vachaspati_txtTotalSeasons.setVisibility(View.VISIBLE);
                // String concatenation calls toString on the value, so a value of 3 gives the text
                // "Total Seasons 3".
                holder.Vachaspati_txtTotalSeasons.setText("Total Seasons " + c.totalseasons);
            } else {
                holder.Vachaspati_txtTotalSeasons.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Vachaspati_AdapterTVShow.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent with attachToRoot false, so it gets the
        // parent's layout params while RecyclerView does the attaching.
        return new Vachaspati_AdapterTVShow.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemtvshow_prabhu, parent, false));
    }
}
