package app.movies.main.core.ui.home;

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

import app.movies.main.core.model.Movie;

/**
 * Poster and name of each movie; a click opens it.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {

    public final Activity activity;
    public final ArrayList<Movie> movies;

    public MovieAdapter(Activity activity, ArrayList<Movie> movies) {
        this.activity = activity;
        this.movies = movies;
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.amritamshudbhava_item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.name.setText(movie.name);
        if (!movie.cover.isEmpty()) {
            Picasso.get().load(movie.cover).into(holder.cover);
        }
        holder.itemView.setOnClickListener(new MovieClickListener(activity, movie));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public static class MovieHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;

        public MovieHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.movie_cover);
            name = itemView.findViewById(R.id.movie_name);
        }
    }
}
