/*
 * Holds a FeedFragment and on any click reaches its host activity through
 * FeedFragment.getHostActivity; the clicked view is not used.
 */
package app.download;

import android.view.View;

public class FeedRetryClickListener implements View.OnClickListener {

    public final FeedFragment fragment;

    public FeedRetryClickListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the host activity's search field.
        FeedFragment.getHostActivity(fragment).expandSearch();
    }
}
