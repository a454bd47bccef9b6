/*
 * RecyclerView adapter that lists OpenSubtitleItem entries by SubFileName, each with a radio
 * button. Every bind gives the button its position as a tag and a new SubtitleCheckedListener
 * built with this adapter. The adapter's public fields, such as lastCheckedRB, are then open to
 * that listener.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import app.adapter.dashboard.listeners.SubtitleCheckedListener;

import java.util.List;

public class Vachaspati_AdapterSubtitle extends RecyclerView.Adapter<Vachaspati_AdapterSubtitle.ViewHolder> {
    public Context context;
    /**
     * Starts null before any button is recorded here, and is public so code outside the adapter
     * can read or replace it.
     */
    public CompoundButton lastCheckedRB = null;
    public List<OpenSubtitleItem> subtitles;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RadioButton rb;

        public ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.rb = (RadioButton) view.findViewById(R.id.rb_select);
        }
    }

    public Vachaspati_AdapterSubtitle(List<OpenSubtitleItem> subtitles, Context context) {
        this.subtitles = subtitles;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preetivardhana_itemsubtitle_prabhu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are never reused, so one row's checked state and listener can't carry into
        // another row, at the cost of a new view per row.
        holder.setIsRecyclable(false);
        holder.name.setText(this.subtitles.get(position).SubFileName);
        // The position stored as the tag lets code that receives only the button find which
        // subtitle it belongs to.
        holder.rb.setTag(Integer.valueOf(position));
        // Keeps a single radio button checked across the list
        holder.rb.setOnCheckedChangeListener(new SubtitleCheckedListener(this));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (this.subtitles != null) {
            return this.subtitles.size();
        }
        return 0;
    }
}
