package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_WebServer_FG;

import android.view.Menu;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Cast expanded-controller screen. The base class builds the controls and the toolbar menu.
 */
public class Amritamshudbhava_ExpandedControlsActivity_FG extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass fills the menu. Returning true keeps it shown.
        super.onCreateOptionsMenu(menu);
        // If you want to add any element to toolbar at runtime do it here
        return true;
    }
}
