package movies.app.core.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import movies.app.core.base.model.Genre;
import movies.app.core.base.view.listener.GenreClickListener;

/**
 * Genre tiles; a click opens the genre's movies.
 */
public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreHolder> {

    public final Activity activity;
    public final ArrayList<Genre> genres;

    public GenreAdapter(Activity activity, ArrayList<Genre> genres) {
        this.activity = activity;
        this.genres = genres;
    }

    @Override
    public GenreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GenreHolder(LayoutInflater.from(activity).inflate(R.layout.amritamshudbhava_item_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(GenreHolder holder, int position) {
        Genre genre = genres.get(position);
        holder.name.setText(genre.name);
        if (!genre.image.isEmpty()) {
            Picasso.get().load(genre.image).into(holder.image);
        }
        holder.itemView.setOnClickListener(new GenreClickListener(activity, genre));
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public static class GenreHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public GenreHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.genre_image);
            name = itemView.findViewById(R.id.genre_name);
        }
    }
}
