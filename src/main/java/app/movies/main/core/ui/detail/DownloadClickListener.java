package app.movies.main.core.ui.detail;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DetailNewsActivity_FG;

public class DownloadClickListener implements View.OnClickListener {

    public final Amritamshudbhava_DetailNewsActivity_FG activity;

    public DownloadClickListener(Amritamshudbhava_DetailNewsActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.download();
    }
}
