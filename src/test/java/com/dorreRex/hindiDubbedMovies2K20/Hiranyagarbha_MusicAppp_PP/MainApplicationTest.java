/*
 * A single Robolectric test that reads the state left by the application Robolectric built from
 * the manifest. It checks the first-run preference flag, the open song database, the static
 * instance, a registered receiver for finished downloads and the order of the shared HTTP client's
 * interceptors. The test drives nothing itself: every assertion reads what startup did before the
 * test body ran.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_Listener_FG.Amritamshudbhava_DownloadListenerService_FG;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Net_DF.Devabhridguru_NetInterceptor_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpInterceptors_web_MK;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /**
     * The manifest's application starts, opens the song database on the first run and records
     * that the first run is done, listens for finished system downloads and sets up the shared
     * HTTP client with both interceptors.
     */
    @Test
    public void firstStartSetsUpTheApp() {
        // The cast holds only while the manifest names Hiranyagarbha_MainApplication_PP as the
        // application class, or it throws ClassCastException.
        Hiranyagarbha_MainApplication_PP app = (Hiranyagarbha_MainApplication_PP) RuntimeEnvironment.getApplication();

        // Reading with a default of true makes the check fail both when the flag was never written
        // and when it was left true.
        assertFalse(app.getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        assertTrue(app.playlistDatabase.database.isOpen());
        // A freshly created database has no songs for id 1, and the query must still succeed on
        // it.
        try (Cursor songs = app.playlistDatabase.getSongs(1L)) {
            assertEquals(0, songs.getCount());
        }
        assertSame(app, Hiranyagarbha_MainApplication_PP.instance);

        boolean listening = false;
        // Only a receiver that is both of the listener type and filtered on
        // ACTION_DOWNLOAD_COMPLETE sets the flag; one that meets just one condition does not
        // count.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            listening |= wrapper.broadcastReceiver instanceof Amritamshudbhava_DownloadListenerService_FG
                    && wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        }
        assertTrue(listening);
        // Indexes 0 and 1 are both checked, so the assertions depend on the order in which the
        // interceptors were added.
        assertTrue(OkHttpUtils.getInstance().getOkHttpClient().interceptors().get(0) instanceof Vimuktatma_HttpInterceptors_web_MK);
        // the shared client keeps the first one given, so it carries the MP3 Lite interceptor too
        assertTrue(OkHttpUtils.getInstance().getOkHttpClient().interceptors().get(1) instanceof Devabhridguru_NetInterceptor_DF);
    }
}
