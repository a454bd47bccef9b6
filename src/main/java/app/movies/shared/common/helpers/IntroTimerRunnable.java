/*
 * Advances the movie start screen's promo pager by one page through static fields of that
 * activity, wrapping around at numPages. IntroSlideTask posts it on each timer tick.
 */
package app.movies.shared.common.helpers;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;

/**
 * One tick of the promo's slide show: turns the pager to the next slide, and back to the first
 * after the last.
 */
public class IntroTimerRunnable implements Runnable {

    public final Vishvadakshina_Movie_Activity_NB activity;

    public IntroTimerRunnable(Vishvadakshina_Movie_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starts from the pager's real position rather than the stored currentPage, so a manual
        // swipe is kept. With numPages 5, page 4 gives 5, which equals numPages, so the pager
        // wraps to 0.
        Vishvadakshina_Movie_Activity_NB.currentPage = Vishvadakshina_Movie_Activity_NB.viewPager.getCurrentItem() + 1;
        if (Vishvadakshina_Movie_Activity_NB.currentPage == Vishvadakshina_Movie_Activity_NB.numPages) {
            Vishvadakshina_Movie_Activity_NB.currentPage = 0;
        }
        // true makes the pager animate the scroll to the new page instead of jumping.
        Vishvadakshina_Movie_Activity_NB.viewPager.setCurrentItem(Vishvadakshina_Movie_Activity_NB.currentPage, true);
    }
}
