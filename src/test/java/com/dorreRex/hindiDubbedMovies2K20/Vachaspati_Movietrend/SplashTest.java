/*
 * Drives the splash screen through its ISP lookup, using MovieTests for setup and for waiting on
 * the next started activity. The first test follows the normal path to Vachaspati_MainBlue. The
 * second feeds IspResponseListener hand-written replies and then reads the toast, the next intent
 * and the AppConfig flags the listener changes.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.IspResponseListener;
import app.media.core.common.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        MovieTests.setUp();
    }

    @Test
    public void ispLookupLeadsToTheMainScreen() {
        Vachaspati_Splash splash = MovieTests.start(Vachaspati_Splash.class, new Intent());
        Intent next = MovieTests.nextStarted(splash);
        assertEquals(Vachaspati_MainBlue.class.getName(), next.getComponent().getClassName());
        MovieTests.await("the splash to finish", splash::isFinishing);
    }

    @Test
    public void ispRulesAndAFailedLookup() {
        Vachaspati_Splash second = MovieTests.start(Vachaspati_Splash.class, new Intent());
        // The splash's own lookup is let through and its intent taken off the queue first, so the
        // assertNull below sees only what the failed reply starts.
        MovieTests.nextStarted(second);
        // A reply without the ISP is a failed lookup: a toast, and no next screen.
        new IspResponseListener(second).onResponse("{\"status\":\"fail\",\"message\":\"reserved range\"}");
        assertEquals("Network Connection Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
        // A lookup from one of the listed providers turns the ads off and moves on.
        AppConfig.adsEnabled = "1";
        AppConfig.ispInterstitialsEnabled = "1";
        new IspResponseListener(second).onResponse("{\"isp\":\"Google LLC\",\"countryCode\":\"US\"}");
        assertEquals("0", AppConfig.adsEnabled);
        assertEquals("0", AppConfig.ispInterstitialsEnabled);
        assertEquals(Vachaspati_MainBlue.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
