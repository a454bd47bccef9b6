/*
 * Click handler for the promo dialog's install button. It stores the "appnew" flag in the default
 * preferences, closes the dialog and sends an ACTION_VIEW intent for the promoted app's link.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;

/**
 * The promo's "Install" button: remembers that the new app was taken ("appnew"), so the promo is not
 * shown again, closes the promo and opens the new app's link.
 */
public class MovieInstallClickListener implements View.OnClickListener {

    public final Vishvadakshina_Movie_Activity_NB activity;

    public MovieInstallClickListener(Vishvadakshina_Movie_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig appConfig = Vishvadakshina_Movie_Activity_NB.getAppConfig(activity);
        appConfig.editor.putBoolean("appnew", true);
        // commit writes synchronously, so the flag is saved before the screen that handles the
        // link opens and this activity may be stopped.
        appConfig.editor.commit();
        // The dialog is dismissed before the next screen starts, so it is not left open behind it.
        activity.dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appLink)));
    }
}
