/*
 * Adds nothing to AppBarLayout.Behavior; its one role is the public no-argument constructor, which
 * only calls the base one.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The behavior the tab screen's app bar is given in code, where no attribute set is at hand.
 */
public class Vachaspati_AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public Vachaspati_AppBarLayoutBehavior() {
        super();
    }
}
