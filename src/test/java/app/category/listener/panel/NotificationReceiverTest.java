/*
 * Checks under Robolectric that the main screen built by MovieTests listens for push messages on
 * the local broadcast manager and shows each one as a toast.
 */
package app.category.listener.panel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The push message receiver the main screen makes. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void mainScreenShowsPushMessages() {
        MovieTests.setUp();
        Vachaspati_MainBlue main = MovieTests.main();
        // Goes through LocalBroadcastManager, so only receivers registered with it in this process
        // receive the pushNotification intent and its message extra.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("pushNotification").putExtra("message", "New episodes tonight"));
        // Polled rather than checked at once, because the toast may appear some time after the
        // broadcast is sent.
        MovieTests.await("the message", () -> "Push notification: New episodes tonight".equals(ShadowToast.getTextOfLatestToast()));
    }
}
