/*
 * Shows the category as the collapsing toolbar title only while the app bar is fully collapsed,
 * and clears it as soon as the bar expands again. titleShown keeps the title from being reset on
 * every offset change while the bar stays expanded.
 */
package app.ui.detail.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class ToolbarTitleListener implements AppBarLayout.OnOffsetChangedListener {
    public final Vachaspati_ActivityDetailChannel channel;
    public boolean titleShown = false;
    /**
     * -1 means not yet measured. The real range is read on the first callback and then kept.
     */
    public int scrollRange = -1;

    public ToolbarTitleListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // Show the title only while the app bar is fully collapsed
        if (scrollRange + verticalOffset == 0) {
            // verticalOffset runs from 0 when expanded down to minus the range. With a range of
            // 300, the bar is fully collapsed at offset -300, where the sum is 0.
            channel.collapsingToolbar.setTitle(channel.str_category);
            titleShown = true;
        } else if (titleShown) {
            channel.collapsingToolbar.setTitle("");
            titleShown = false;
        }
    }
}
