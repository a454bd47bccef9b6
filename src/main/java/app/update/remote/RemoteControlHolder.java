/*
 * A thin wrapper around one RemoteControlClient made from the given pending intent. Each method
 * passes straight to the client, and the nested editor wraps the client's metadata editor the same
 * way.
 */
package app.update.remote;

import android.app.PendingIntent;
import android.media.RemoteControlClient;

/**
 * Holds the remote control client that lock screens and headsets talk to, built on the media
 * button intent.
 */
public class RemoteControlHolder {

    public final RemoteControlClient client;

    public RemoteControlHolder(PendingIntent mediaButtonIntent) {
        client = new RemoteControlClient(mediaButtonIntent);
    }

    public void setPlaybackState(int state) {
        client.setPlaybackState(state);
    }

    public void setTransportControls(int flags) {
        client.setTransportControlFlags(flags);
    }

    /** The client object that AudioManager registers. */
    public Object getClient() {
        // Returns the same client on every call, typed as Object so it can be passed as a
        // reflective invoke argument.
        return client;
    }

    public MetadataEditor editMetadata(boolean startEmpty) {
        // startEmpty true gives an editor that starts with no metadata. false keeps what was set
        // before.
        return new MetadataEditor(client.editMetadata(startEmpty));
    }

    /**
     * Collects the track's texts; apply() hands them to the client.
     */
    public static class MetadataEditor {

        public final RemoteControlClient.MetadataEditor editor;

        public MetadataEditor(RemoteControlClient.MetadataEditor editor) {
            this.editor = editor;
        }

        public void putString(int key, String value) {
            editor.putString(key, value);
        }

        public void apply() {
            // Nothing reaches the client until apply runs. putString calls only fill the editor.
            editor.apply();
        }
    }
}
