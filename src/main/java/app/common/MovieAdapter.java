/*
 * Binds movies to poster cells and opens a details dialog from each cell. The holder keeps its
 * bound Movie, and tapping the cell builds an AlertDialog whose positive button handler is the
 * holder itself. That button flips the movie's favourite state through
 * Vishvadakshina_FavoriteAct_NB's static helpers. When the adapter runs inside that favourites
 * activity, the activity rebinds its adapter after each change.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_FavoriteAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Poster grid of movies. A poster opens the movie's details, from which it is added to or removed
 * from the favourites.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {
    public final Activity activity;
    /**
     * The list is public and can be replaced. Changes must be reported to the RecyclerView with a
     * notify method, because binding reads this list directly.
     */
    public List<Movie> movies;

    public MovieAdapter(Activity activity, List<Movie> movies) {
        this.activity = activity;
        this.movies = movies;
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieHolder(LayoutInflater.from(activity).inflate(R.layout.vishvadakshina_aa_item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        holder.movie = movies.get(position);
        holder.titleText.setText(holder.movie.title);
        // Rating and quality fill the format string's two arguments, in that order.
        holder.infoText.setText(activity.getString(R.string.movielove_movie_info, holder.movie.imdbRating, holder.movie.quality));
        // Picasso loads the poster off the main thread and replaces any earlier request on the
        // same ImageView. A recycled cell therefore does not end up with the previous row's
        // poster.
        Picasso.get().load(holder.movie.poster).into(holder.posterImage);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public class MovieHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DialogInterface.OnClickListener {
        public final ImageView posterImage;
        public final TextView titleText, infoText;
        public Movie movie;

        public MovieHolder(View itemView) {
            super(itemView);
            posterImage = (ImageView) itemView.findViewById(R.id.movie_poster);
            titleText = (TextView) itemView.findViewById(R.id.movie_title);
            infoText = (TextView) itemView.findViewById(R.id.movie_info);
            itemView.setOnClickListener(this);
        }

        /**
         * Shows the details, with a button that adds the movie to the favourites or removes it.
         */
        @Override
        public void onClick(View v) {
            // The state read here only chooses the button label; the button's handler reads it
            // again when pressed.
            boolean favorite = Vishvadakshina_FavoriteAct_NB.isFavorite(activity, movie.id);
            // Passing this as the positive listener sends the press to onClick(DialogInterface,
            // int) below. The null negative listener just closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(movie.title)
                    .setMessage(activity.getString(R.string.movielove_movie_details, movie.imdbRating, movie.quality, movie.totalUsers, movie.totalViews))
                    .setPositiveButton(favorite ? R.string.movielove_remove_favorite : R.string.movielove_add_favorite, this)
                    .setNegativeButton(R.string.movielove_close, null)
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The new state is the inverse of the stored one at the moment of the press. For
            // example, a movie that is not a favourite gives true, so it is saved as a favourite
            // and the "added" toast shows.
            boolean favorite = !Vishvadakshina_FavoriteAct_NB.isFavorite(activity, movie.id);
            Vishvadakshina_FavoriteAct_NB.saveFavorite(activity, movie, favorite);
            Toast.makeText(activity, favorite ? R.string.movielove_favorite_added : R.string.movielove_favorite_removed, Toast.LENGTH_SHORT).show();
            // the favourites screen shows the list without the removed movie
            if (activity instanceof Vishvadakshina_FavoriteAct_NB) {
                ((Vishvadakshina_FavoriteAct_NB) activity).bindAdapter();
            }
        }
    }
}
