package app.movies.main.core.ui.home;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;

/**
 * Opens the whole last update list (getLastUpdate) in the movie list screen.
 */
public class LastUpdateMoreClickListener implements View.OnClickListener {

    public final Amritamshudbhava_HomeActivity_FG activity;

    public LastUpdateMoreClickListener(Amritamshudbhava_HomeActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Amritamshudbhava_SearchActivity_FG.class);
        intent.putExtra("type", "getLastUpdate");
        intent.putExtra("title", "Last update");
        activity.startActivity(intent);
    }
}
