package app.movies.main.core.ui.home;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;

/**
 * Opens the whole popular list (getPopular) in the movie list screen.
 */
public class PopularMoreClickListener implements View.OnClickListener {

    public final Amritamshudbhava_HomeActivity_FG activity;

    public PopularMoreClickListener(Amritamshudbhava_HomeActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Amritamshudbhava_SearchActivity_FG.class);
        intent.putExtra("type", "getPopular");
        intent.putExtra("title", "Popular");
        activity.startActivity(intent);
    }
}
