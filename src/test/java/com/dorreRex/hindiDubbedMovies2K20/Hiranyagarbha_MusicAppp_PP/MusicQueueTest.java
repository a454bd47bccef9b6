/*
 * Drives the queue tab and the playback service together. Each test starts from three songs,
 * Alpha, Beta and Gamma, in the DOWNLOADS_PLAYLIST_ID playlist, with the queue tab selected and
 * its fragment holding the bound service. Playback is watched through the service state,
 * notification id 1 and the fragment's views; since the host gives every song three seconds,
 * moving the main looper clock a little past that ends a song. order reads the stored song order
 * back from the database, and media buttons and the noisy-audio broadcast go out as application
 * broadcasts handled after the looper idles.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.WindowDecorActionBar;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.download.QueueFragment;
import app.playlist.db.PlaybackState;
import app.playlist.db.PlaylistDatabase;

/** The queue: the player's buttons, its modes, the queue's order, the notification and the media buttons. */
@RunWith(RobolectricTestRunner.class)
public class MusicQueueTest {

    private MusicPlayHost host;
    private Hiranyagarbha_MainActivity_PP activity;
    private QueueFragment queue;
    private Hiranyagarbha_MusicPlaybackService_PP player;

    @Before
    public void setUp() throws Exception {
        host = new MusicPlayHost();
        // Stored before the activity is built, so the queue tab shows all three songs.
        host.app.getPlaylistDatabase().insertSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, Arrays.asList(
                MusicPlayHost.webSong("s01", "Alpha"), MusicPlayHost.webSong("s02", "Beta"), MusicPlayHost.webSong("s03", "Gamma")));
        activity = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        ((WindowDecorActionBar.TabImpl) activity.queueTab).select();
        queue = activity.queueFragment;
        // The fragment binds to the service after setup; player is only read once that bind has
        // happened.
        MusicPlayHost.waitFor(() -> queue.playbackService != null);
        player = queue.playbackService;
    }

    /** Waits until the song plays and the notification shows it. */
    private void playing(String title) throws InterruptedException {
        // Both must hold, because the notification can lag the state change; shown() may return
        // null while polling, hence the null check.
        MusicPlayHost.waitFor(() -> player.getState() == PlaybackState.PLAYING && shown() != null
                && title.equals(shown().extras.getString(Notification.EXTRA_TITLE)));
    }

    /** Lets the song play to its end (three seconds). */
    private void songEnds() {
        // Moves the looper clock 3100 ms, 100 ms past the song's length, so the completion
        // callback runs with no real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    private List<String> order() {
        // Reads the DOWNLOADS_PLAYLIST_ID playlist, so drags and deletes are checked as stored,
        // not as displayed.
        return MusicPlayHost.titles(host.app.getPlaylistDatabase().getSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID));
    }

    private Notification shown() {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void playPauseNextPreviousSeekAndThePlayingNotification() throws Exception {
        queue.playButton.performClick();
        playing("Alpha");
        assertEquals(View.VISIBLE, queue.pauseButton.getVisibility());
        assertEquals("Alpha", shown().extras.getString(Notification.EXTRA_TITLE));
        // The info text is position over count: the first of three songs reads (1/3).
        assertEquals("(1/3)", shown().extras.getString(Notification.EXTRA_INFO_TEXT));
        View row = queue.listView.getAdapter().getView(0, null, queue.listView);
        // The playing row shows its playing icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.playing_icon).getVisibility());

        queue.nextButton.performClick();
        playing("Beta");
        assertEquals("(2/3)", shown().extras.getString(Notification.EXTRA_INFO_TEXT));
        queue.previousButton.performClick();
        playing("Alpha");

        // Progress 50 maps to 1500 ms of the 3000 ms song, so the bar runs 0 to 100 as a share of
        // the duration.
        shadowOf(queue.seekBar).getOnSeekBarChangeListener().onProgressChanged(queue.seekBar, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, player.mediaPlayer.getCurrentPosition());
        // 1500 ms should show as 0:01 and the 3000 ms duration as 0:03.
        MusicPlayHost.waitFor(() -> "0:01".equals(queue.progressTimeView.getText().toString()));
        assertEquals("0:03", queue.durationView.getText().toString());

        queue.pauseButton.performClick();
        assertEquals(PlaybackState.PAUSED, player.getState());
        // Pausing removes the notification rather than updating it.
        assertNull(shown());
        MusicPlayHost.waitFor(() -> queue.playButton.getVisibility() == View.VISIBLE);
        queue.playButton.performClick();
        playing("Alpha");
    }

    @Test
    public void repeatAndShuffleModesPickTheNextSong() throws Exception {
        // Index 2 is Gamma, the last song; loading it makes Play start there.
        host.app.getPlaylistDatabase().storage.setCurrentSongIndex(2);
        host.app.getPlaylistDatabase().loadCurrentSong();
        queue.playButton.performClick();
        playing("Gamma");
        songEnds();
        // no repeat: the queue ends after its last song
        MusicPlayHost.waitFor(() -> player.getState() == PlaybackState.STOPPED);

        // First press turns on repeat all, which wraps from Gamma back to Alpha.
        queue.repeatButton.performClick();
        assertEquals(R.drawable.hiranyagarbha_media_repeat_on, shadowOf(queue.repeatButton.getBackground()).getCreatedFromResId());
        queue.playButton.performClick();
        playing("Gamma");
        songEnds();
        playing("Alpha");

        // Second press turns on repeat one, so Alpha plays again when it ends.
        queue.repeatButton.performClick();
        assertEquals(R.drawable.hiranyagarbha_media_repeat_one_on, shadowOf(queue.repeatButton.getBackground()).getCreatedFromResId());
        songEnds();
        playing("Alpha");
        // Third press turns repeat off: the cycle is off, all, one, off.
        queue.repeatButton.performClick();
        assertEquals(R.drawable.hiranyagarbha_media_repeat, shadowOf(queue.repeatButton.getBackground()).getCreatedFromResId());

        queue.shuffleButton.performClick();
        assertTrue(queue.shuffleButton.isSelected());
        // Seeded with Alpha, the song now playing; two presses of next must reach both other
        // songs.
        HashSet<String> heard = new HashSet<>(Arrays.asList("Alpha"));
        for (int i = 0; i < 2; i++) {
            String before = host.app.getCurrentSong().title;
            queue.nextButton.performClick();
            // The title must change before the new one is counted, so a slow switch is not read as
            // the old song.
            MusicPlayHost.waitFor(() -> player.getState() == PlaybackState.PLAYING && !before.equals(host.app.getCurrentSong().title));
            heard.add(host.app.getCurrentSong().title);
        }
        // every song once before any comes again, and back the same way
        assertEquals(3, heard.size());
        String last = host.app.getCurrentSong().title;
        // Previous must move away from the last shuffled song.
        queue.previousButton.performClick();
        MusicPlayHost.waitFor(() -> player.getState() == PlaybackState.PLAYING && !last.equals(host.app.getCurrentSong().title));
    }

    @Test
    public void songsAreDraggedRemovedAndSentToTheDownloads() throws Exception {
        queue.playButton.performClick();
        playing("Alpha");
        // Child 2, Gamma, is dropped onto child 0, so the stored order becomes Gamma, Alpha, Beta.
        MusicPlayHost.drag(queue.listView, 2, 0);
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), order());
        // the playing song is still the current one
        queue.nextButton.performClick();
        // Alpha now sits at position 1, so next lands on Beta at position 2.
        playing("Beta");

        // Row 0 is now Gamma; checking it opens the action mode with one song.
        queue.listView.getAdapter().getView(0, null, null).findViewById(R.id.checkbox_handle).performClick();
        assertEquals("1 selected", host.app.getActionMode().getTitle().toString());
        // song_download puts the selected Gamma into the QUEUE_PLAYLIST_ID playlist and switches
        // to navigation index 1.
        queue.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.song_download));
        assertEquals(Arrays.asList("Gamma"), MusicPlayHost.titles(host.app.getPlaylistDatabase().getSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID)));
        assertEquals(1, activity.getSupportActionBar().getSelectedNavigationIndex());

        ((WindowDecorActionBar.TabImpl) activity.queueTab).select();
        // Lets the re-selected queue tab rebuild its list before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Beta's position is looked up because the drag moved it.
        int beta = order().indexOf("Beta");
        activity.queueFragment.listView.getOnItemLongClickListener().onItemLongClick(null,
                activity.queueFragment.listView.getAdapter().getView(beta, null, null), beta, 0);
        // Deleting Beta, the song playing, removes it from the list and stops the player.
        activity.queueFragment.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.delete));
        assertEquals(Arrays.asList("Gamma", "Alpha"), order());
        assertEquals(PlaybackState.STOPPED, player.getState());
    }

    @Test
    public void removingEverySongShowsTheEmptyQueue() throws Exception {
        // Checks the handle of each of the three rows, building each row's view from the adapter.
        for (int i = 0; i < 3; i++) {
            queue.listView.getAdapter().getView(i, null, null).findViewById(R.id.checkbox_handle).performClick();
        }
        assertEquals("3 selected", host.app.getActionMode().getTitle().toString());
        queue.actionModeCallback.onActionItemClicked(host.app.getActionMode(), new RoboMenuItem(R.id.delete));
        assertTrue(order().isEmpty());
        // With no songs left, the list is GONE and the empty view shown.
        assertEquals(View.GONE, queue.listView.getVisibility());
        assertEquals(View.VISIBLE, queue.emptyView.getVisibility());
    }

    @Test
    public void mediaButtonsAndUnpluggedHeadphonesControlPlayback() throws Exception {
        queue.playButton.performClick();
        playing("Alpha");
        // The same key toggles: first press pauses, second resumes.
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(PlaybackState.PAUSED, player.getState());
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(PlaybackState.PLAYING, player.getState());
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        playing("Beta");

        // The noisy broadcast, the one sent on unplugging headphones, pauses rather than stops,
        // and the media player halts as well.
        host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlaybackState.PAUSED, player.getState());
        assertFalse(player.mediaPlayer.isPlaying());
    }

    private void press(int key) {
        // Only an ACTION_DOWN event is sent, with no ACTION_UP, and setPackage keeps the broadcast
        // within this app.
        host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(host.app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
