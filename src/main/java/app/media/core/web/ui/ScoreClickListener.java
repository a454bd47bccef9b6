package app.media.core.web.ui;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_BrowserActivity_MK;

/**
 * "Yes, I would." of the drawer's rating prompt: the same as the launch prompt's answer.
 */
public class ScoreClickListener extends RatingClickListener {

    public ScoreClickListener(Vimuktatma_BrowserActivity_MK activity) {
        super(activity);
    }
}
