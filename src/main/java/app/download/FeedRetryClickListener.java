package app.download;

import android.view.View;

public class FeedRetryClickListener implements View.OnClickListener {

    public final FeedFragment fragment;

    public FeedRetryClickListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onClick(View v) {
        // Delegates the retry to the host activity's retryLoad.
        FeedFragment.getHostActivity(fragment).retryLoad();
    }
}
