/*
 * Wraps a request for one page of channels as a Runnable so it can be posted or delayed. When run,
 * it passes the page number fixed at construction to Vachaspati_requestListPostApi.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

/**
 * Runnable that requests one page of the channel list.
 */
public class ChannelPageRunnable implements Runnable {
    public final Vachaspati_FragmentRecent fragment;
    public final int page;

    public ChannelPageRunnable(Vachaspati_FragmentRecent fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        fragment.Vachaspati_requestListPostApi(page);
    }
}
