package app.movies.main.core.ui.home;

import android.view.View;
import android.widget.ImageButton;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

/**
 * Marks the refresh button while it has the TV focus.
 */
public class RefreshFocusListener implements View.OnFocusChangeListener {

    public final Amritamshudbhava_HomeActivity_FG activity;
    public final ImageButton button;

    public RefreshFocusListener(Amritamshudbhava_HomeActivity_FG activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        button.setBackgroundColor(activity.getResources().getColor(hasFocus ? R.color.fg_focus : R.color.transparent));
    }
}
