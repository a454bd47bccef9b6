/*
 * Fills each row of the about list from one Data item: its image, title and subtitle. Each row's
 * parent layout gets a new AboutClickListener built with this adapter and the row's position plus
 * 3.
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
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_FragmentAbout;

import java.util.ArrayList;

import app.adapter.listeners.AboutClickListener;

/**
 * Rows of the about screen: an icon, a title and a subtitle. A row's click option is its position
 * plus 3, so the second to fourth rows reach options 4, 5 and 6 of AboutClickListener.
 */
public class Vachaspati_AdapterAbout extends RecyclerView.Adapter<Vachaspati_AdapterAbout.ViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show only after the adapter is notified.
     */
    public ArrayList<Vachaspati_FragmentAbout.Data> dataList;
    public Context context;

    public Vachaspati_AdapterAbout(ArrayList<Vachaspati_FragmentAbout.Data> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView sub_title;
        public LinearLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.title);
            sub_title = (TextView) v.findViewById(R.id.sub_title);
            lyt_parent = (LinearLayout) v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemabout_prabhu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Vachaspati_FragmentAbout.Data data = dataList.get(position);
        holder.image.setImageResource(data.getImage());
        holder.title.setText(data.getTitle());
        holder.sub_title.setText(data.getSub_title());
        // The option is fixed when the row is bound, so position 0 becomes 3. If items move
        // without a rebind, the row keeps its old number.
        holder.lyt_parent.setOnClickListener(new AboutClickListener(this, position + 3));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
