/*
 * Shared helpers for the FG screen tests. start() readies StubServers and Picasso's provider
 * before each test, waitUntil() pumps the main looper while background replies arrive, and row()
 * binds a single list row for clicking or reading.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubsites.StubServers;

/** What the FG screen tests share: the servers, waiting for the stand-in servers' replies, and list rows. */
public final class FgTests {

    private FgTests() {
    }

    /** The stand-in servers, and Picasso's provider, which a device starts with the app. */
    public static void start() {
        StubServers.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds; replies arrive on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each of the 200 rounds advances the looper clock by 10 ms so that posted and delayed
        // tasks run. It then sleeps 50 ms of real time for other threads, about 10 s in all before
        // the timeout.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The view of one row of a list, bound as the list would bind it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly needs no layout pass, so it works on an
        // unmeasured list; the row is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
