package movies.app.core.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import app.movies.main.core.util.AppUtils;

/**
 * The genres and download screens' names for the FG screen helpers of AppUtils.
 */
public class UiHelper {

    public static float dpToPx(Context context, int dp) {
        return AppUtils.convertDpToPixel(context, dp);
    }

    public static float toPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void setupFrame(Activity activity, FrameLayout frame) {
        AppUtils.setupMainFrame(activity, frame);
    }

    public static void setupTvMenu(Activity activity, RecyclerView menu, int selected) {
        AppUtils.setupTvMenu(activity, menu, selected);
    }

    public static NavigationView setupNavigationDrawer(Activity activity, String title) {
        return AppUtils.setupNavigationDrawer((AppCompatActivity) activity, title);
    }

    public static void handleNavigation(int itemId, Activity activity, int selected) {
        AppUtils.handleMenuNavigation(itemId, activity, selected);
    }
}
