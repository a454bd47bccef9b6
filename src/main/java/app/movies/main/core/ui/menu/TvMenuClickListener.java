/*
 * Holds one menu item's id and the current screen's index, and on click passes both to
 * AppUtils.handleMenuNavigation. That method ignores taps on the current screen and on unknown
 * ids.
 */
package app.movies.main.core.ui.menu;

import android.app.Activity;
import android.view.View;

import app.movies.main.core.util.AppUtils;

/**
 * Opens the screen of one TV menu entry.
 */
public class TvMenuClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int itemId;
    public final int selected;

    public TvMenuClickListener(Activity activity, int itemId, int selected) {
        this.activity = activity;
        this.itemId = itemId;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        AppUtils.handleMenuNavigation(itemId, activity, selected);
    }
}
