/*
 * Static helpers shared by the FG screens: device type, screen size, dp conversion, toolbar and
 * drawer set-up, a connectivity watcher and menu navigation. Clicks in the phone drawer and in the
 * TV menu both end in handleMenuNavigation. It maps a menu item id to a fixed index and an
 * activity, and starts that activity unless it is the current screen. Each screen passes its own
 * index as selected, so setupTvMenu and handleMenuNavigation must get the same number for the
 * current screen.
 */
package app.movies.main.core.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DownloadActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_GenresActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.google.android.material.navigation.NavigationView;

import app.movies.main.core.config.AppConfig;
import app.movies.main.core.ui.menu.TvMenuAdapter;

/**
 * Device, screen and navigation helpers of the FG screens: the phone drawer and the TV side menu
 * both list Home (0), Search (1), Genres (2) and Download (3).
 */
public class AppUtils {

    /**
     * Holds the page index the home screen was laid out for.
     */
    public static class LayoutState {
        /**
         * The page index the layout was built for. It is public and mutable, so callers update it
         * in place instead of making a new object.
         */
        public int pagerIndex;

        public LayoutState(int pagerIndex) {
            this.pagerIndex = pagerIndex;
        }
    }

    /**
     * The scheme and host of the API, for example "http://fgapi.example/".
     */
    public static String getBaseUrl(Context context) {
        // Only the scheme and authority survive, so any path in the configured URL is dropped; a
        // base such as host:8080/api/v1 comes back as scheme, host:8080 and a trailing slash. The
        // context parameter is not used.
        Uri api = Uri.parse(AppConfig.apiBaseUrl);
        return api.getScheme() + "://" + api.getAuthority() + "/";
    }

    public static boolean isTvDevice(Context context) {
        // The mask keeps only the device-type bits of uiMode, so the night-mode bits cannot change
        // the result.
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static int getScreenWidth(Activity activity) {
        // The width follows the current orientation, so it swaps with the height when the screen
        // rotates; getScreenHeight behaves the same way.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static float convertDpToPixel(Context context, int dp) {
        // Multiplies by the display density. 50 dp at density 2.0 gives 100 px; callers that cast
        // the result to int truncate it, so 15 dp at density 1.5 gives 22 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Fills the TV side menu; the entry at index selected is marked.
     */
    public static void setupTvMenu(Activity activity, RecyclerView menu, int selected) {
        menu.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView also serves as the anchor that TvMenuAdapter needs for its PopupMenu,
        // which is never shown.
        menu.setAdapter(new TvMenuAdapter(activity, menu, selected));
    }

    /**
     * Makes the toolbar the action bar, shows the title and joins the drawer to the toolbar's
     * button. Returns the drawer's menu view.
     */
    public static NavigationView setupNavigationDrawer(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // This must run before getSupportActionBar, which returns null until an action bar or
        // toolbar has been set.
        activity.setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar's own TextView shows the title instead.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleView = activity.findViewById(R.id.toolbar_title);
        titleView.setText(title);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Once registered, the toggle animates the toolbar icon as the drawer slides. syncState
        // then draws the icon for the drawer's current open or closed state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        return activity.findViewById(R.id.nav_view);
    }

    /**
     * Keeps the content clear of the 50dp banner at the bottom of the screen.
     */
    public static void setupMainFrame(Activity activity, FrameLayout frame) {
        // The cast assumes the frame's parent gives it layout params with margins; any other kind
        // of params throws ClassCastException here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        params.bottomMargin = (int) convertDpToPixel(activity, 50);
        // Setting the params again makes the frame request a new layout with the new margin.
        frame.setLayoutParams(params);
    }

    /**
     * Shows the screen's no-connection view whenever the network goes away; the caller
     * unregisters it.
     */
    public static BroadcastReceiver registerBroadcastReceiver(Activity activity) {
        // The receiver holds the activity. The caller must unregister it, for example in
        // onDestroy, or the activity stays reachable after it closes.
        BroadcastReceiver receiver = new ConnectivityReceiver(activity);
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    /**
     * Opens the screen of a drawer or TV menu entry, unless it is the current one (selected).
     */
    public static void handleMenuNavigation(int itemId, Activity activity, int selected) {
        // An unknown id returns before any intent is built. Items added to the menu resource do
        // nothing until they get a branch here.
        int index;
        Class<?> target;
        if (itemId == R.id.fg_nav_home) {
            index = 0;
            target = Amritamshudbhava_HomeActivity_FG.class;
        } else if (itemId == R.id.fg_nav_search) {
            index = 1;
            target = Amritamshudbhava_SearchActivity_FG.class;
        } else if (itemId == R.id.fg_nav_genres) {
            index = 2;
            target = Amritamshudbhava_GenresActivity_FG.class;
        } else if (itemId == R.id.fg_nav_download) {
            index = 3;
            target = Amritamshudbhava_DownloadActivity_FG.class;
        } else {
            return;
        }
        // Example: tapping Genres (index 2) on the Genres screen (selected 2) does nothing, while
        // tapping it from Home (selected 0) starts the Genres activity.
        if (index == selected) {
            return;
        }
        Intent intent = new Intent(activity, target);
        // The index is sent as a String, not an int, so the receiving screen must read it with
        // getStringExtra.
        intent.putExtra("index", String.valueOf(index));
        // REORDER_TO_FRONT moves an existing instance of the target to the top of the task instead
        // of creating a new one. Switching back and forth therefore does not stack copies of the
        // same screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
