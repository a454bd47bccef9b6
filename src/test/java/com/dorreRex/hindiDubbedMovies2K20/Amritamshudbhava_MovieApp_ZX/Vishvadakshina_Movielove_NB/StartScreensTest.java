/*
 * Exercises the app's start screens under Robolectric: the first screen, the movie screen with its
 * promo dialog, and the music screen. Each test sets AppConfig flags, builds one or more
 * activities, and checks visibility, permission requests, ads and the intents that clicks start.
 * AppConfig's statics and the movie screen's static viewPager are shared between builds. So
 * reset() puts the flags back before every test, and tests that build several screens see one
 * running counter. waitFor() and timerThreads() cover the promo's timer-driven slide show.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_Splash;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_SplashActivity_WE;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.movies.shared.common.helpers.AppConfig;
import stubsites.StubServers;

/** The start screens: the first screen, the movie and music screens, and the sub-apps their tiles open. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Store-page URI for the app's own package, which both rate tiles must open with ACTION_VIEW.
     */
    private static final String STORE = "market://details?id=com.dorreRex.hindiDubbedMovies2K20";

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Before
    public void reset() {
        // as on a phone, where Picasso's provider starts with the app
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Statics keep their values across tests in the same run, so every test starts from a zero
        // ad counter, no promo and all tiles shown. The flags are strings, not booleans.
        AppConfig.adCount = 0;
        AppConfig.newAppEnabled = "false";
        AppConfig.hdMovieNewVisible = "true";
        AppConfig.rateVisible = AppConfig.musicHdMovieVisible = AppConfig.liteVisible = AppConfig.tinyDataVisible = "true";
    }

    /** Job 1: storage is asked for, the native ad and the banner are placed, both tiles open their screens. */
    @Test
    public void firstScreenAsksStoragePlacesAdsAndOpensBothScreens() {
        Vishvadakshina_First_Activity_NB first = Robolectric.buildActivity(Vishvadakshina_First_Activity_NB.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Runs work the screen posted during setup; until then the ad views are not yet in their
        // containers.
        idle();
        RelativeLayout nativeAd = first.findViewById(R.id.starApp);
        assertEquals("Ad", ((TextView) nativeAd.getChildAt(0)).getText().toString());
        assertTrue(((RelativeLayout) first.findViewById(R.id.admobViewContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);

        // click() pops each started intent, so the second click's check sees only its own intent.
        assertEquals(Vishvadakshina_Movie_Activity_NB.class.getName(), click(first, R.id.hdmovie).getComponent().getClassName());
        assertEquals(Vishvadakshina_Music_Activity_NB.class.getName(), click(first, R.id.mp3music).getComponent().getClassName());
    }

    /** Job 2: the movie screen counts launches; its flag shows or hides "HD Movies New"; each tile opens its target. */
    @Test
    public void movieScreenCountsLaunchesAndOpensItsTiles() {
        Vishvadakshina_Movie_Activity_NB movie = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup().get();
        // With newAppEnabled reset to "false", no promo dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, movie.findViewById(R.id.ll_hdmovienew).getVisibility());
        assertEquals(Vachaspati_Splash.class.getName(), click(movie, R.id.ll_start).getComponent().getClassName());
        assertEquals(Amritamshudbhava_HomeActivity_FG.class.getName(), click(movie, R.id.ll_hdmovienew).getComponent().getClassName());
        Intent rate = click(movie, R.id.ll_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        AppConfig.hdMovieNewVisible = "false";
        // A second launch in the same test reads the changed flag. The launch counter in default
        // preferences is then 2, one per build.
        movie = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup().get();
        assertEquals(View.GONE, movie.findViewById(R.id.ll_hdmovienew).getVisibility());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(movie).getInt("firstTime", 0));
    }

    /** Job 2: the promo's slides load and turn by themselves; "Install" opens the app's link, and the promo stays away after. */
    @Test
    public void promoTurnsItsSlidesAndInstallEndsIt() throws Exception {
        AppConfig.newAppEnabled = "true";
        ActivityController<Vishvadakshina_Movie_Activity_NB> controller = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup();
        Vishvadakshina_Movie_Activity_NB movie = controller.get();
        assertTrue(movie.dialog.isShowing());
        assertEquals(AppConfig.appName, ((TextView) movie.dialog.findViewById(R.id.appname)).getText().toString());
        // viewPager is a static field, so it belongs to the most recently built movie screen; five
        // slides means indices 0 to 4.
        assertEquals(5, Vishvadakshina_Movie_Activity_NB.viewPager.getAdapter().getCount());
        // The first slide's image loads on another thread, so this waits until its drawable is
        // set.
        waitFor(() -> ((ImageView) Vishvadakshina_Movie_Activity_NB.viewPager.getChildAt(0)).getDrawable() != null);
        // Nothing in the test moves the pager here, so reaching index 1 shows the timer turning
        // it.
        waitFor(() -> Vishvadakshina_Movie_Activity_NB.viewPager.getCurrentItem() == 1);
        // after the last slide the show starts again from the first
        Vishvadakshina_Movie_Activity_NB.viewPager.setCurrentItem(4, false);
        // From index 4, the next turn must wrap to 0 rather than step past the end.
        waitFor(() -> Vishvadakshina_Movie_Activity_NB.viewPager.getCurrentItem() == 0);

        movie.dialog.findViewById(R.id.btn_install).performClick();
        assertFalse(movie.dialog.isShowing());
        Intent install = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(AppConfig.appLink, install.getDataString());
        // Tearing this screen down leaves the relaunch as the only live movie screen, so the
        // static viewPager and the new dialog belong to it.
        controller.pause().stop().destroy();

        Vishvadakshina_Movie_Activity_NB again = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup().get();
        // The dialog field must exist even when the promo is skipped; only isShowing() tells the
        // two cases apart.
        assertFalse(again.dialog.isShowing());
    }

    /** Job 2: a newly promoted app is offered once more, and after "Install" the promo stays away again. */
    @Test
    public void aNewPromotedAppIsOfferedUntilInstalled() {
        AppConfig.newAppEnabled = "true";
        // as left by launches that promoted another app, which was installed
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("firstTime", 3).putString("applink", "https://promo.example/old-app").putBoolean("appnew", true).commit();
        Vishvadakshina_Movie_Activity_NB movie = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup().get();
        // Despite that earlier install, the promo must show again for the app AppConfig now names.
        assertTrue(movie.dialog.isShowing());
        movie.dialog.findViewById(R.id.btn_install).performClick();

        Vishvadakshina_Movie_Activity_NB again = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup().get();
        // The install click must have updated the stored state, so the next launch skips the
        // promo.
        assertFalse(again.dialog.isShowing());
    }

    /** Job 2: the promo's slide timer ends with the screen, so no timer thread is left behind. */
    @Test
    public void promoTimerEndsWithTheScreen() throws Exception {
        AppConfig.newAppEnabled = "true";
        // java.util.Timer threads are named "Timer-" plus a number by default. The difference
        // between the snapshots before and after setup isolates the timer this screen started, and
        // exactly one is allowed.
        Set<Thread> before = timerThreads();
        ActivityController<Vishvadakshina_Movie_Activity_NB> controller = Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup();
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        controller.pause().stop().destroy();
        Thread timer = started.iterator().next();
        // join waits at most 2 s for the timer thread to finish after destroy; a thread still
        // alive then fails the test.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    /** Job 3: each flag shows or hides its tile, and each tile opens its sub-app; storage already allowed is not asked again. */
    @Test
    public void musicScreenShowsTilesByFlagsAndOpensEachSubApp() {
        // With both permissions already granted, the screen must not request them, so the last
        // requested permission stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppConfig.musicHdMovieVisible = AppConfig.tinyDataVisible = "false";
        Vishvadakshina_Music_Activity_NB music = Robolectric.buildActivity(Vishvadakshina_Music_Activity_NB.class).setup().get();
        assertNull(shadowOf(music).getLastRequestedPermission());
        // tiles and shown are parallel arrays. With rate and lite on and the other two off, the
        // expected states are VISIBLE, GONE, VISIBLE, GONE.
        int[] tiles = {R.id.ll_rate1, R.id.ll_hdmovienew1, R.id.ll_Lite, R.id.musictinydatata};
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(shown[i], music.findViewById(tiles[i]).getVisibility());
        }

        // All four flags are flipped for the second build, so each tile's expected state is the
        // inverse of the first pass.
        AppConfig.musicHdMovieVisible = AppConfig.tinyDataVisible = "true";
        AppConfig.rateVisible = AppConfig.liteVisible = "false";
        music = Robolectric.buildActivity(Vishvadakshina_Music_Activity_NB.class).setup().get();
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(shown[i] == View.VISIBLE ? View.GONE : View.VISIBLE, music.findViewById(tiles[i]).getVisibility());
        }
        assertEquals(STORE, click(music, R.id.ll_rate1).getDataString());
        assertEquals(Hiranyagarbha_MainActivity_PP.class.getName(), click(music, R.id.ll_hdmovienew1).getComponent().getClassName());
        assertEquals(Devabhridguru_MainActivity_DF.class.getName(), click(music, R.id.ll_Lite).getComponent().getClassName());
        assertEquals(Vasudevaya_SplashActivity_WE.class.getName(), click(music, R.id.musictinydatata).getComponent().getClassName());
    }

    /** Job 4: the counter is shared by the three screens; past the interval an interstitial shows and the overlay goes again. */
    @Test
    public void interstitialOnceTheSharedCounterPassesTheInterval() {
        // These three screens each raise the shared counter once, from 0 to 3, and none of them
        // loads an interstitial.
        Activity[] screens = {
                Robolectric.buildActivity(Vishvadakshina_First_Activity_NB.class).setup().get(),
                Robolectric.buildActivity(Vishvadakshina_Music_Activity_NB.class).setup().get(),
                Robolectric.buildActivity(Vishvadakshina_Movie_Activity_NB.class).setup().get()};
        // Runs posted work so that each screen's overlay has settled before its visibility is
        // read.
        idle();
        for (Activity screen : screens) {
            assertEquals(View.GONE, screen.findViewById(R.id.progress_overlay).getVisibility());
        }
        assertEquals(3, AppConfig.adCount);

        // The fourth build takes the counter from 3 to 4 and is the first to load an interstitial.
        Vishvadakshina_Music_Activity_NB fourth = Robolectric.buildActivity(Vishvadakshina_Music_Activity_NB.class).setup().get();
        // shown while the interstitial loads, hidden (not gone) once it is up
        assertEquals(View.INVISIBLE, fourth.progressOverlay.getVisibility());
        assertEquals(4, AppConfig.adCount);
    }

    /**
     * Fails unless the view had a click listener (performClick returns true) and the click started
     * an activity. getNextStartedActivity removes the intent from the queue, so each intent is
     * seen once.
     */
    private static Intent click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        // Scans every live thread through the stack-trace map's keys.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each of up to 100 rounds advances the looper clock by 100 ms so delayed main-thread tasks
     * can run, then sleeps 100 ms for background threads. That is about 10 s of sleep before it
     * fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out");
    }
}
