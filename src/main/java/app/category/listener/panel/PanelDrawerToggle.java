/*
 * Drawer toggle for the main panel's toolbar. It keeps the standard ActionBarDrawerToggle
 * behaviour and also hides the soft keyboard when the drawer opens. The panel is stored separately
 * from the activity argument, and both the current focus and the input method service are read
 * from it.
 */
package app.category.listener.panel;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class PanelDrawerToggle extends ActionBarDrawerToggle {

    private final Vachaspati_MainBlue panel;

    public PanelDrawerToggle(
            Vachaspati_MainBlue panel,
            final Activity mActivity,
            final DrawerLayout mDrawerLayout,
            final Toolbar toolbar,
            final int openResource,
            final int closeResource) {
        // The super call ties the toggle to the drawer and the toolbar, using the given open and
        // close description string resources.
        super(mActivity, mDrawerLayout, toolbar, openResource, closeResource);
        this.panel = panel;
    }

    // Drawer opened: also hides the soft keyboard
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done. The flag 0 asks for no extra hide options.
        if (panel.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) panel.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(panel.getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Drawer closed
    @Override
    public void onDrawerClosed(View drawerView) {
        // The keyboard is left as it is on close.
        super.onDrawerClosed(drawerView);
    }
}
