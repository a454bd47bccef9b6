/*
 * Binds a list of featured movies to a RecyclerView grid. Each row inflates the movie item layout
 * and shows the name and a line built from category and duration, while Picasso loads the poster
 * image from its URL in the background. The holder keeps the movie it is bound to, so a tap starts
 * the player activity with that movie's link and name. The adapter keeps the list reference it is
 * given, so later changes to that list appear only after the adapter is notified.
 */
package app.media.core.movies.online.catalog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_PlayerActivity_prabhu;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Poster grid of the featured movies. A poster plays the movie's link in the video player.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {
    public final Activity activity;
    public List<Movie> movies;

    public MovieAdapter(Activity activity, List<Movie> movies) {
        this.activity = activity;
        this.movies = movies;
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new MovieHolder(LayoutInflater.from(activity).inflate(R.layout.vishvadakshina_aa_item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        // The movie is reassigned on every bind, so a recycled row's click plays the movie it now
        // shows, not the one it showed before.
        holder.movie = movies.get(position);
        holder.titleText.setText(holder.movie.name);
        // The string resource takes two format arguments: category first, duration second.
        holder.infoText.setText(activity.getString(R.string.movielove_featured_info, holder.movie.category, holder.movie.duration));
        Picasso.get().load(holder.movie.image).into(holder.posterImage);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView posterImage;
        public final TextView titleText, infoText;
        public Movie movie;

        public MovieHolder(View itemView) {
            super(itemView);
            posterImage = (ImageView) itemView.findViewById(R.id.movie_poster);
            titleText = (TextView) itemView.findViewById(R.id.movie_title);
            infoText = (TextView) itemView.findViewById(R.id.movie_info);
            // The whole row takes the click, not only the poster.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, Vachaspati_PlayerActivity_prabhu.class);
            intent.putExtra("url", movie.link);
            intent.putExtra("name", movie.name);
            activity.startActivity(intent);
        }
    }
}
