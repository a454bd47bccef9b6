package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.download.PlaybackHandle;
import app.download.QueueFragment;
import app.playback.listener.AudioFocusListener;
import app.playback.listener.BufferingListener;
import app.playback.listener.PlaybackCallbackRunner;
import app.playback.listener.PlaybackCompletionListener;
import app.playback.listener.PlaybackErrorListener;
import app.playback.listener.PreparedListener;
import app.playback.listener.ProgressTask;
import app.playlist.db.AppEntry;
import app.playlist.db.PlaybackState;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;
import app.update.remote.RemoteControlCompat;
import app.update.remote.RemoteControlHolder;
import app.stream.StreamResolver;
import app.shared.tools.common.net.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/*
 * Background service that owns the MediaPlayer, moves through the play queue,
 * handles media buttons and keeps the playback notification up to date.
 */
public class Hiranyagarbha_MusicPlaybackService_PP extends Service {

    public final IBinder binder = new LocalBinder();
    public MediaPlayer mediaPlayer;
    public Hiranyagarbha_MainApplication_PP application;
    public PlaylistDatabase queue;
    public int bufferPercent = 0;
    public int duration = 0;
    public int position = 0;
    public int errorCount = 0;
    public SettingsStore playQueue;
    public Handler handler = new Handler();
    public StreamPreparationTask loadTask;

    public IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    public BecomingNoisyReceiver noisyReceiver = new BecomingNoisyReceiver();

    // Remote control interface
    public ComponentName mediaButtonReceiver;
    public AudioManager audioManager;
    public RemoteControlHolder remoteControl;

    // Notification interface
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    // Playback state listener
    public PlaybackListener progressListener;

    // Current state managed by the playback service
    public PlaybackState state = PlaybackState.STOPPED;

    // Audio focus listener
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    public Hiranyagarbha_MusicPlaybackService_PP() {

    }

    public static ComponentName getMediaButtonReceiver(Hiranyagarbha_MusicPlaybackService_PP service) {
        return service.mediaButtonReceiver;
    }

    public static AudioManager getAudioManager(Hiranyagarbha_MusicPlaybackService_PP service) {
        return service.audioManager;
    }

    public static RemoteControlHolder getRemoteControl(Hiranyagarbha_MusicPlaybackService_PP service) {
        return service.remoteControl;
    }

    public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(Hiranyagarbha_MusicPlaybackService_PP service) {
        return service.audioFocusListener;
    }

    public static void reinitPlayer(Hiranyagarbha_MusicPlaybackService_PP service) {
        service.initPlayer();
    }

    public static Handler getHandler(Hiranyagarbha_MusicPlaybackService_PP service) {
        return service.handler;
    }

    public static MediaPlayer getMediaPlayer(Hiranyagarbha_MusicPlaybackService_PP service) {
        return service.mediaPlayer;
    }

    public static int setErrorCount(Hiranyagarbha_MusicPlaybackService_PP service, int count) {
        service.errorCount = count;
        return count;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = (Hiranyagarbha_MainApplication_PP)getApplication();
        playQueue = new SettingsStore(application);
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Required to ensure we can handle system-wide media button events
        mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());

        // Create a remote control client to receive media button events
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mediaButtonReceiver);

        // Create a new pending intent that delivers the key event
        PendingIntent pendingMediaIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        remoteControl = new RemoteControlHolder(pendingMediaIntent);

        // Start the remote control in the playing state
        remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);

        // Flags the remote as capable of sending transport controls
        remoteControl.setTransportControls(
                RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                        RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_STOP |
                        RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT);

        // Loading support objects
        queue = application.getPlaylistDatabase();
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

        // The current song is loaded before the player is created.
        refreshQueue(); // Refresh the current song
        initPlayer(); // Initiate the player

        // Specify that we want to intercept and handle media button intents
        MediaButtonIntentReceiver.service = this;
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(noisyReceiver, noisyFilter);

    }

    @Override
    public void onDestroy() {

        // Receivers are detached before stop() so no button or noisy event reaches a released
        // player.
        unregisterReceiver(noisyReceiver);
        MediaButtonIntentReceiver.service = null;
        // Through setState, this also cancels the notification and sets the remote to stopped.
        stop();

        super.onDestroy();
    }

    // Keep the service running until it is explicitly stopped
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // The system recreates the service after killing it. The intent may then be null, and it
        // is not used here.
        return START_STICKY;
    }

    // Point the queue at the given track, adding it to the queue if it is missing
    public void setCurrentTrack(Integer storeId) {

        // A null id means the current song's track. With no current song either, nothing changes.
        if (storeId == null && application.getCurrentSong() != null) {
            storeId = application.getCurrentSong().index;
        }

        if (storeId != null) {

            // Update current song pointer
            Integer pos = queue.getSongPosition(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, storeId);
            // A null position means the song is not in the downloads playlist, so it is appended
            // and the pointer is set to the last row.
            if (pos != null) {
                playQueue.setCurrentSongIndex(pos);
            } else {
                queue.addSong(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, queue.getSongById(storeId));
                Cursor cursor = queue.getSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID);
                // Last row index is count - 1. For example, 4 rows after the add gives index 3.
                playQueue.setCurrentSongIndex(cursor.getCount() - 1);
                cursor.close();
            }

            // Set song for playing
            queue.loadCurrentSong();

        }

    }

    // Current position within the audio stream
    public int getCurrentPosition(){

        try {

            // The cached position is returned unchanged when the player is not playing or throws.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                position = mediaPlayer.getCurrentPosition();
            }

        } catch (Exception ex) {}

        return position;

    }

    // Current state of the playback service, see PlaybackState enum
    public PlaybackState getState() {
        return state;
    }

    // Cancel persisted notification
    public void cancelNotification() {

        // Passing true also removes the foreground notification.
        stopForeground(true);

        notificationManager.cancel(Hiranyagarbha_MainApplication_PP.PLAYBACK_NOTIFICATION_ID);
        notificationBuilder = null;

    }

    // Initialize or reset our media player instances, note to clean up old ones
    public final void initPlayer() {

        // Cleanup old player instances
        try {
            // stop() can throw in some player states. Exceptions are ignored so that a new player
            // is always created below.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception ex) {}

        // Create a new MediaPlayer
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A partial wake lock keeps the CPU running during playback with the screen off. It needs
        // the WAKE_LOCK permission.
        mediaPlayer.setWakeMode(Hiranyagarbha_MusicPlaybackService_PP.this, PowerManager.PARTIAL_WAKE_LOCK);
        // Resets the buffer to 0 and pushes that to the seek bar if a listener is registered.
        setBufferPercent(0);

        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));

    }

    // Reload the current song from the queue
    public void refreshQueue() {
        queue.loadCurrentSong();
    }

    // Register a progress listener to update seek status
    public void setProgressListener(PlaybackListener listener) {
        this.progressListener = listener;
    }

    // Update the current buffer percentage for playback updates
    public void setBufferPercent(int percent) {
        bufferPercent = percent;
        PlaybackListener listener = this.progressListener;
        if (listener != null) {
            // Any registered progress listener must be a PlaybackHandle, or this cast throws.
            PlaybackHandle handle = (PlaybackHandle) listener;
            QueueFragment.getSeekBar(handle.host.fragment).setSecondaryProgress(QueueFragment.getPlaybackService(handle.host.fragment).getBufferPercent());
        }
    }

    // Request audio focus and start loading the given track in the background
    public void playTrack(Integer storeId) {

        // Check and register audio focus
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Media button and remote client registration happen only when focus is granted. Loading
        // below runs either way.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            AudioManager manager = audioManager;
            RemoteControlHolder holder = this.remoteControl;
            // Register the remote control client through reflection where it is available
            if (RemoteControlCompat.available) {
                try {
                    RemoteControlCompat.registerMethod.invoke(manager, holder.getClient());
                } catch (Exception ex) {}
            }
        }

        // Cancel current playback task
        if (loadTask != null) {
            // Only one preparation task is tracked; the earlier one is cancelled with interruption
            // before a new one starts.
            loadTask.cancel(true);
        }

        // Initiate preparation process in background task
        loadTask = new StreamPreparationTask();
        loadTask.execute(storeId);

    }

    // Move the player to the given percentage of the track
    public void seekTo(int position) {

        try {
            if (mediaPlayer != null){
                // position is a percentage, not milliseconds. For example, 25 with a duration of
                // 200000 ms seeks to 50000 ms. getDuration() only refreshes while playing, so a
                // paused seek uses the last cached duration, and 0 before any playback.
                float r = position/100f;
                float currentDuration = (r*getDuration());

                mediaPlayer.seekTo((int)(currentDuration));
                this.position = (int)(currentDuration);
            }
        } catch (Exception ex) {}

    }

    // Current audio buffer percentage for loading stream
    public int getBufferPercent() {
        return bufferPercent;
    }

    // User action to skip to the next track in the queue
    public void skipToNext() {

        // A song count of 0 or less means there is nothing to skip to.
        if (application.getSongCount() <= 0) return;

        // Repeat mode 0: no repeat
        if (!playQueue.getShuffle() && playQueue.getRepeatMode() == 0 &&
                playQueue.getCurrentSongIndex() >= (application.getSongCount() - 1)) {
            stop();
            return;
        }

        // Repeat mode 2: repeat the current track
        if (playQueue.getRepeatMode() == 2) {
            // A null id makes setCurrentTrack fall back to the current song's track.
            playTrack(null);
            return;
        }

        // Put current song into stack
        if (application.getCurrentSong() != null &&
                (application.getBackStack().size() <= 0 || !application.getBackStack().peek().equals(application.getCurrentSong().index))) application.getBackStack().push(application.getCurrentSong().index);

        // Randomly determine next song if shuffle is enabled, otherwise next ptr
        if (playQueue.getShuffle() && application.getHistoryStack().size() > 0) {
            playTrack(application.getHistoryStack().pop());
        } else if (playQueue.getShuffle()) {

            List<Integer> availableSongIds = new ArrayList<Integer>();
            Cursor queueCursor = queue.getSongs(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID);

            // If the span of the backstack is greater than or equal to the cursor,
            // then all tracks have been listened to, so the backtrack buffer is reset
            if (application.getBackStack().size() >= queueCursor.getCount()) application.clearStacks();

            // Collect all qualified next tracks
            List<Integer> allAvailableSongIds = new ArrayList<Integer>();

            for (queueCursor.moveToFirst(); !queueCursor.isAfterLast(); queueCursor.moveToNext()) {

                Integer songId = queueCursor.getInt(queueCursor.getColumnIndex("_id"));
                if (!application.getBackStack().contains(songId)) availableSongIds.add(songId);
                allAvailableSongIds.add(songId);

            }

            // Close the cursor context correctly
            queueCursor.close();

            // Start over when every track has already been played
            if (availableSongIds.size() == 0) {
                application.clearStacks();
                availableSongIds.addAll(allAvailableSongIds);
            }

            // Select random element from backstack selection
            Integer randomKey = null;
            // If the queue is empty, randomKey stays null and playTrack falls back to the current
            // song.
            if (availableSongIds.size() > 0) {
                // Math.random() is in [0, 1), so floor(r * size) gives 0..size-1. For example,
                // 0.73 * 5 = 3.65 gives 3. Casting r to float can round values near 1 up to 1.0f,
                // which yields size, so the next line rejects that index.
                int index = (int) Math.floor((float) Math.random() * availableSongIds.size());
                if (index < availableSongIds.size()) randomKey = availableSongIds.get(index);
            }

            // Play the selected track
            playTrack(randomKey);
            return;

        }

        // Advance to the next position, or wrap around when repeating the queue
        if (playQueue.getCurrentSongIndex() < (application.getSongCount() - 1)) {

            playQueue.setCurrentSongIndex(playQueue.getCurrentSongIndex() + 1);
            queue.loadCurrentSong();
            if (application.getCurrentSong() != null) playTrack(application.getCurrentSong().index);

            return;

        } else if (playQueue.getRepeatMode() == 1) {

            // Repeat mode 1: repeat the whole queue
            playQueue.setCurrentSongIndex(0);
            queue.loadCurrentSong();
            if (application.getCurrentSong() != null) playTrack(application.getCurrentSong().index);

            return;
        }

    }

    // User action to skip to the previous track in the queue
    public void skipToPrevious() {

        // In shuffle mode go back through the played history instead of the queue pointer
        if (playQueue.getShuffle()) {

            Integer storeId = null;
            // Pops entries until one is still in the downloads playlist. Popped ids that are not
            // in it are discarded.
            while (application.getBackStack().size() > 0) {

                storeId = application.getBackStack().pop();
                if (queue.containsSong(PlaylistDatabase.DOWNLOADS_PLAYLIST_ID, storeId)) {
                    break;
                }

            }

            if (storeId != null) {
                // The current track goes onto the history stack, unless it is already on top, so
                // skipToNext can return to it.
                if (application.getCurrentSong() != null &&
                        (application.getHistoryStack().size() <= 0 || !application.getHistoryStack().peek().equals(application.getCurrentSong().index))) application.getHistoryStack().push(application.getCurrentSong().index);
                playTrack(storeId);
            }

            return;

        }

        // Step back one position in the queue
        if (playQueue.getCurrentSongIndex() > 0) {
            playQueue.setCurrentSongIndex(playQueue.getCurrentSongIndex() - 1);
            queue.loadCurrentSong();
            if (application.getCurrentSong() != null) playTrack(application.getCurrentSong().index);
            return;
        }

    }

    // Retrieves the current total duration of the selected audio player
    public int getDuration() {

        try {
            // Like position, duration is refreshed only while playing and otherwise keeps its last
            // value, starting at 0.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                duration = mediaPlayer.getDuration();
            }
        } catch (Exception ex) {}

        return duration;

    }

    // Resume the playback action
    public void play() {

        try {

            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }

            setState(PlaybackState.PLAYING);

        } catch (Exception ex) {}

    }

    // Force pause the playback action
    public void pause() {

        try {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }

            setState(PlaybackState.PAUSED);

        } catch (Exception ex) {}

    }

    // Force stop the playback action
    public void stop() {

        setState(PlaybackState.STOPPED);
        bufferPercent = 0;

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception ex) {}

    }

    public void setState(PlaybackState state) {
        this.state = state;
        updatePlaybackState();
    }

    // Mark playback as failed and skip to the next song, at most twice in a row
    public static boolean handlePlaybackError(Hiranyagarbha_MusicPlaybackService_PP service) {

        service.errorCount++;
        service.setState(PlaybackState.FAILED);

        // errorCount only grows here and is only reset through setErrorCount. Once it passes 2,
        // failures just mark the state FAILED without skipping.
        if (service.errorCount <= 2) {
            service.skipToNext();
        }

        // Always returns true, whether or not a skip happened.
        return true;

    }

    // Updates the application playback state flow/display
    public void updatePlaybackState() {

        // Posts the callback to the handler, which was created on the thread that built the
        // service.
        if (progressListener != null && handler != null) handler.post(new PlaybackCallbackRunner(this));

        switch(state) {
            // STOPPED, FAILED and PAUSED all drop foreground status and the notification. LOADING
            // and PLAYING take the default branch.
            case STOPPED: case FAILED:

                cancelNotification();
                remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
                break;

            case PAUSED:

                cancelNotification();
                remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                break;

            default:

                remoteControl.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);

                // Lazily initialize persistent notification
                if (notificationBuilder == null) {

                    NotificationCompat.Builder mBuilder;
                    mBuilder =  new NotificationCompat.Builder(Hiranyagarbha_MusicPlaybackService_PP.this, getPackageName());
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    mBuilder.setContentTitle(getResources().getString(R.string.notification_playing));

                    Intent resultIntent = new Intent(Hiranyagarbha_MusicPlaybackService_PP.this, Hiranyagarbha_MainActivity_PP.class);
                    resultIntent.putExtra("tab", R.string.queue_tab);
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(Hiranyagarbha_MusicPlaybackService_PP.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(resultPendingIntent);

                    notificationBuilder = mBuilder;

                    // Android O and later need a channel before posting. Its id is the package
                    // name, and creating an existing channel again has no effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String NOTIFICATION_CHANNEL_ID = getPackageName();

                        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service", NotificationManager.IMPORTANCE_NONE);
                        channel.setLightColor(Color.BLUE);
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.createNotificationChannel(channel);

                        NotificationCompat.Builder channelBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                        channelBuilder.setOngoing(true);
                        channelBuilder.setSmallIcon(R.mipmap.ic_launcher);
                        channelBuilder.setContentTitle(getResources().getString(R.string.notification_playing));
                        channelBuilder.setPriority(NotificationManager.IMPORTANCE_MIN);
                        channelBuilder.setCategory(Notification.CATEGORY_SERVICE);
                        Notification notification = channelBuilder.build();
                        startForeground(Hiranyagarbha_MainApplication_PP.PLAYBACK_NOTIFICATION_ID, notification);

                    } else {
                        startForeground(Hiranyagarbha_MainApplication_PP.PLAYBACK_NOTIFICATION_ID,
                                mBuilder.build());
                    }

                }

                if (application.getCurrentSong() != null) {

                    // Show the current track
                    AppEntry song = application.getCurrentSong();
                    // The pointer is 0-based while the display is 1-based. Index 0 of 12 shows
                    // "(1/12)".
                    long queueNumber = playQueue.getCurrentSongIndex() + 1;

                    // Update the persisted notification
                    notificationBuilder.setContentTitle(song.title);
                    notificationBuilder.setContentText(song.artist);
                    notificationBuilder.setContentInfo("(" + queueNumber + "/" + application.getSongCount() + ")");

                    // Update the remote control metadata
                    RemoteControlHolder.MetadataEditor editor = remoteControl.editMetadata(true);
                    editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, song.artist);
                    editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, song.album);
                    editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.title);
                    editor.apply();

                }

                // Reposted under the same id on every update, so the text replaces the previous
                // one.
                notificationManager.notify(Hiranyagarbha_MainApplication_PP.PLAYBACK_NOTIFICATION_ID, notificationBuilder.build());

        }

    }

    // Binder handed to bound clients
    public class LocalBinder extends Binder {
        public final Hiranyagarbha_MusicPlaybackService_PP service = Hiranyagarbha_MusicPlaybackService_PP.this;
    }

    // Receives buffer progress updates
    public static interface PlaybackListener {}

    // Resolves the stream of the current track and prepares the player
    public class StreamPreparationTask extends AsyncTask<Integer, String, String> {
        public final Hiranyagarbha_MusicPlaybackService_PP service = Hiranyagarbha_MusicPlaybackService_PP.this;

        @Override
        protected String doInBackground(Integer... storeId) {

            // This runs on the background thread, so the queue lookups and inserts in
            // setCurrentTrack happen off the main thread.
            setCurrentTrack(storeId[0]);
            // With no current song there is nothing to resolve, and the state is left as it was.
            if (application.getCurrentSong() == null) return null;

            try {

                String streamUri = Utils.resolveUrl(application.getCurrentSong());
                Uri source = Uri.parse(streamUri);

                // A fresh player is needed because MediaPlayer accepts setDataSource only in its
                // idle state.
                initPlayer();

                if (streamUri.startsWith("content://")) {
                    handler.post(new ProgressTask(this));
                }

                MediaPlayer player = mediaPlayer;
                AppEntry song = application.getCurrentSong();
                Map<String, String> headers = new HashMap<>();
                // The resolver's headers are copied into the map form that setDataSource takes. A
                // repeated header name keeps its last value.
                for (Header header : StreamResolver.resolveHeaders(song)) {
                    headers.put(header.getName(), header.getValue());
                }
                player.setDataSource(Hiranyagarbha_MusicPlaybackService_PP.this, source, headers);
                // prepareAsync returns at once. Completion arrives through the prepared listener
                // set in initPlayer, so LOADING is set before playback starts.
                mediaPlayer.prepareAsync();

                setState(PlaybackState.LOADING);

            } catch (Exception e) {
                // Any failure while resolving or preparing counts toward errorCount and may skip
                // to the next track.
                handlePlaybackError(Hiranyagarbha_MusicPlaybackService_PP.this);
            }

            return null;
        }

    }

    // Pauses playback when the audio output is disconnected
    private class BecomingNoisyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Only PLAYING is paused. A track still loading is left alone.
                if (state == PlaybackState.PLAYING) pause();
            }
        }

    }

    // Handles media button click/touch interactions outside of the application
    public static class MediaButtonIntentReceiver extends BroadcastReceiver {

        public static Hiranyagarbha_MusicPlaybackService_PP service;

        @Override
        public void onReceive(Context context, Intent intent) {

            if (service == null) return;

            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {

                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) return;

                int keycode = event.getKeyCode();
                int keyAction = event.getAction();

                // Only key-down is handled, so each press acts once.
                if (keyAction == KeyEvent.ACTION_DOWN) {

                    switch (keycode) {

                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

                            // Toggles between paused and playing. From STOPPED, FAILED or LOADING,
                            // it restarts the current track.
                            if (service.state == PlaybackState.PAUSED) {
                                service.play();

                            } else if (service.state == PlaybackState.PLAYING) {
                                service.pause();

                            } else {
                                service.playTrack(null);
                            }

                            break;

                        case KeyEvent.KEYCODE_MEDIA_PLAY:

                            if (service.state == PlaybackState.PAUSED) {
                                service.play();
                            } else {
                                service.playTrack(null);
                            }

                            break;

                        case KeyEvent.KEYCODE_MEDIA_PAUSE:

                            service.pause();
                            break;

                        case KeyEvent.KEYCODE_MEDIA_STOP:
                            service.stop();
                            break;

                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            service.skipToNext();
                            break;

                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            service.skipToPrevious();
                            break;

                        default:
                            break;

                    }

                }

            }

        }

    }

}
