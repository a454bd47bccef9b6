/*
 * Plays movies in the ExoPlayer-backed player screen under Robolectric. play() builds the activity
 * from three extras, waits for the player to be ready or ended with no error, and returns it for
 * checks. One test streams a URL from StubServers and presses the Cast button; the other copies a
 * sample clip into the app's files folder and plays it by its path.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_WebServer_FG.Amritamshudbhava_ExpandedControlsActivity_FG;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_VideoPlayerActivity_FGTest {

    @Before
    public void servers() {
        FgTests.start();
    }

    static Amritamshudbhava_VideoPlayerActivity_FG play(String streaming, String local) throws Exception {
        // "local" is passed as the string "true" or "false", not as a boolean extra, and
        // "streaming" holds either a URL or a file path to match it.
        Intent intent = new Intent().putExtra("movie_name", "Rain Song").putExtra("streaming", streaming).putExtra("local", local);
        Amritamshudbhava_VideoPlayerActivity_FG player = Robolectric.buildActivity(Amritamshudbhava_VideoPlayerActivity_FG.class, intent).setup().get();
        // Ended also counts, since a short clip may already have finished before the condition is
        // polled.
        waitUntil(() -> player.player.getPlaybackState() == Player.STATE_READY || player.player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.player.getPlayerError());
        return player;
    }

    /** Job 5: a stream from the server plays, and the Cast button opens the Cast controls. */
    @Test
    public void aStreamPlaysAndCastOpensTheControls() throws Exception {
        Amritamshudbhava_VideoPlayerActivity_FG player = play("http://fgmedia.example/video/rain-song.mp4", "false");
        assertEquals("Rain Song", player.titleView.getText().toString());
        player.castButton.performClick();
        // Pressing Cast must pause local playback before the controls take over, so playWhenReady
        // is false afterwards.
        assertFalse(player.player.getPlayWhenReady());
        Intent cast = shadowOf(player).getNextStartedActivity();
        assertEquals(Amritamshudbhava_ExpandedControlsActivity_FG.class.getName(), cast.getComponent().getClassName());
        // Starting the controls activity from the captured intent fails the test if that screen
        // cannot be set up with it.
        Robolectric.buildActivity(Amritamshudbhava_ExpandedControlsActivity_FG.class, cast).setup();
    }

    /** Job 5: a downloaded file plays from its path. */
    @Test
    public void aDownloadedFilePlays() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rain-song.mp4");
        Files.copy(Paths.get("stubs/data/fg/sample.mp4"), file.toPath());
        Amritamshudbhava_VideoPlayerActivity_FG player = play(file.getPath(), "true");
        // A local path must reach the player as a file Uri for the same file.
        assertEquals(Uri.fromFile(file), player.streamUri);
    }
}
