/*
 * Robolectric tests of the post detail screen, each started through detail, which fills in every
 * extra the screen reads. The tests check the poster by the colour of its first pixel once the
 * image has loaded, the name and category texts, the HTML description, the favorite toggle with
 * its snackbar messages, the report dialog's toast, the share text, and which player or download
 * screen each kind of post opens. The last test blanks a third static fbInterstitialId and checks
 * that the detail and seasons screens use up their loaded interstitial on a click, then restores
 * the id.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_ActivityRtmpPlayer_prabhu;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_PlayerActivity_prabhu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes Robolectric really decode and draw bitmaps, so getPixel returns the
 * downloaded image's colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityDetailChannelTest {

    @Before
    public void setUp() {
        MovieTests.setUp();
    }

    private static Vachaspati_ActivityDetailChannel detail(String id, String category, String name, String image, String url, String type, String videoId) {
        // The description is HTML built from the category and name, for example "<p>Desert Kings,
        // S1 E1.</p>", so the web view check can look for that exact text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Vachaspati_ActivityDetailChannel.class)
                .putExtra("key.CHANNEL_ID", id).putExtra("key.CHANNEL_CATEGORY", category).putExtra("key.CHANNEL_NAME", name)
                .putExtra("key.CHANNEL_IMAGE", image).putExtra("key.CHANNEL_URL", url).putExtra("key.CHANNEL_TYPE", type)
                .putExtra("key.VIDEO_ID", videoId).putExtra("key.CHANNEL_DESCRIPTION", "<p>" + category + ", " + name + ".</p>");
        return MovieTests.start(Vachaspati_ActivityDetailChannel.class, intent);
    }

    /** The colour of the poster once the image loader has put the downloaded image in. */
    private static int poster(Vachaspati_ActivityDetailChannel detail) {
        // Picasso's PicassoDrawable is not public, so it is matched by simple name; once it is in
        // place, the cast to BitmapDrawable below holds.
        MovieTests.await("the poster", () -> detail.image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        Drawable drawable = detail.image.getDrawable();
        // The top-left pixel is enough to tell which image was loaded.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    @Test
    public void posterTextFavoriteReportShareAndPlay() {
        Vachaspati_ActivityDetailChannel detail = detail("101", "Desert Kings", "S1 E1", "desert_kings.png",
                "https://media.example/videos/episode.mp4", "VIDEO", "");
        // This expected colour ties the poster to desert_kings.png.
        assertEquals(0xFFC0CA33, poster(detail));
        assertEquals("S1 E1", detail.nameText.getText().toString());
        assertEquals("Desert Kings", detail.categoryText.getText().toString());
        // The description is loaded into the web view as data, not from a URL.
        assertTrue(shadowOf(detail.webView).getLastLoadData().data.contains("<p>Desert Kings, S1 E1.</p>"));

        detail.favButton.performClick();
        // The favorite is stored under the post id "101" with the post's name.
        assertEquals("S1 E1", detail.favoriteDb.getFavRow("101").get(0).channel_name);
        assertEquals(detail.getString(R.string.favorite_added), MovieTests.text(detail.snackbar));
        detail.favButton.performClick();
        // A second click deletes that row, so toggling twice leaves no favorite.
        assertTrue(detail.favoriteDb.getFavRow("101").isEmpty());
        assertEquals(detail.getString(R.string.favorite_removed), MovieTests.text(detail.snackbar));

        shadowOf(detail).clickMenuItem(R.id.report);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast only appears once the server has answered, so the test waits for it.
        MovieTests.await("the report's answer", () -> "Issue reported to server.".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(detail).clickMenuItem(R.id.share);
        // The share text is the category followed by the name: "Desert Kings" + " " + "S1 E1".
        assertTrue(MovieTests.nextStarted(detail).getStringExtra(Intent.EXTRA_TEXT).contains("Desert Kings S1 E1"));

        detail.image.performClick();
        Intent play = MovieTests.nextStarted(detail);
        // A VIDEO post opens Vachaspati_PlayerActivity_prabhu with the stream URL and the same
        // "category name" title as the share text.
        assertEquals(Vachaspati_PlayerActivity_prabhu.class.getName(), play.getComponent().getClassName());
        assertEquals("https://media.example/videos/episode.mp4", play.getStringExtra("url"));
        assertEquals("Desert Kings S1 E1", play.getStringExtra("name"));

        detail.findViewById(R.id.img_dwnl).performClick();
        Intent download = MovieTests.nextStarted(detail);
        assertEquals(InternetDownloadManagerActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("https://media-server.example/upload/desert_kings.png", download.getStringExtra("str_image"));
    }

    @Test
    public void youtubeThumbnailLiveStreamAndAnUnknownReport() {
        Vachaspati_ActivityDetailChannel trailer = detail("125", "Monsoon Wedding Bells", "Trailer", "monsoon_wedding_bells.png",
                "https://www.youtube.com/watch?v=mwbTrailer01", "YOUTUBE", "mwbTrailer01");
        // For the YOUTUBE post, the poster's expected pixel differs from the VIDEO post's.
        assertEquals(0xFFFF0000, poster(trailer));

        Vachaspati_ActivityDetailChannel live = detail("999", "Night Watch", "S2 E2", "night_watch.png",
                "rtmp://media.example/live/night_watch", "LIVE", "");
        live.image.performClick();
        // A LIVE post with an rtmp address opens the RTMP player instead of the stream player.
        assertEquals(Vachaspati_ActivityRtmpPlayer_prabhu.class.getName(), MovieTests.nextStarted(live).getComponent().getClassName());
        // A post the server does not know: the report fails.
        shadowOf(live).clickMenuItem(R.id.report);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server does not know id "999", so the report ends in the network_required toast.
        MovieTests.await("the report's failure", () -> live.getString(R.string.network_required).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailAndSeasonsShowTheAdMobInterstitialWithoutAFacebookInterstitialId() {
        // A third AppConfig class has its own fbInterstitialId, so it is written with its full
        // name and restored in finally.
        String id = app.movies.main.data.config.AppConfig.fbInterstitialId;
        app.movies.main.data.config.AppConfig.fbInterstitialId = "";
        try {
            Vachaspati_ActivityDetailChannel detail = detail("101", "Desert Kings", "S1 E1", "desert_kings.png",
                    "https://media.example/videos/episode.mp4", "VIDEO", "");
            MovieTests.await("the AdMob interstitial", detail.mInterstitialAd::isLoaded);
            detail.image.performClick();
            assertFalse(detail.mInterstitialAd.isLoaded());

            Category series = new Category();
            // The series is built by hand; totalseasons "3" is what gives the seasons screen rows,
            // and row 0 is clicked below.
            series.cid = 12;
            series.category_name = "City of Lights";
            series.category_image = "city_of_lights.png";
            series.totalseasons = "3";
            Vachaspati_SeasonsListActivity seasons = MovieTests.start(Vachaspati_SeasonsListActivity.class,
                    new Intent().putExtra("key.EXTRA_OBJC", series));
            MovieTests.await("the AdMob interstitial", seasons.mInterstitialAd::isLoaded);
            MovieTests.clickRow(seasons.recyclerView, 0, R.id.lyt_parent);
            // The row click showed the loaded interstitial, which leaves it no longer loaded.
            assertFalse(seasons.mInterstitialAd.isLoaded());
        } finally {
            app.movies.main.data.config.AppConfig.fbInterstitialId = id;
        }
    }
}
