/*
 * Gathers the helpers the Robolectric tests share. setUp starts StubServers and fixes the static
 * config flags and the "rated" preference before any screen starts. start and main build
 * activities and drain the main looper, and await is the single polling loop that the other waits
 * go through. So nextStarted, awaitRows and main all end a test with a timed-out failure naming
 * what was awaited when their condition never holds. The list helpers bind adapter rows into fresh
 * view holders instead of reading laid-out children, so they see every row whether or not it is on
 * screen.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubsites.StubServers;

/** What the movie/TV app's tests share: the stand-in servers, settings, waiting and finding views. */
public final class MovieTests {

    /**
     * Private, so the class is used only through its static helpers.
     */
    private MovieTests() {
    }

    /**
     * Starts the stand-in servers and sets the settings every test starts from: ads of the
     * "facebook" network, all tabs and play on, the rating already given, and the "Support Us"
     * dialog off (the tests of the dialogs turn them on).
     */
    public static void setUp() {
        StubServers.start();
        // The image loader takes its context from its content provider, which the device starts
        // with the app and Robolectric only on demand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Granted up front so that code checking for the storage write permission goes on without
        // a permission request during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These flags are static fields shared by every test in the same JVM, so each test resets
        // them here; a test that changes one, such as houseAdEnabled, relies on the next test
        // starting from these values again.
        app.movies.core.data.config.AppConfig.customRateEnabled = "1";
        app.data.config.AppConfig.houseAdEnabled = "0";
        app.main.config.AppConfig.allTabsEnabled = "1";
        app.config.AppConfig.playEnabled = "1";
        app.movies.main.data.config.AppConfig.playEnabled = "1";
        // commit rather than apply writes synchronously, so the preference is in place before the
        // first activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("rated", "1").commit();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        // 500 rounds of 50 ms looper time make the ten seconds. The 20 ms real sleep between
        // rounds lets background threads make progress before the next check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after idling, so even one that already holds costs a
            // 50 ms step; MainBlueTest relies on this by passing () -> true as a plain single
            // idle.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, so the wait stays
                // bounded.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // idle afterwards runs whatever those callbacks posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The main screen, once its options menu is made. */
    public static Vachaspati_MainBlue main() {
        // menu is static and outlives each activity, so it is cleared first; otherwise the wait
        // below could see the previous screen's menu and return before this one's is made.
        Vachaspati_MainBlue.menu = null;
        Vachaspati_MainBlue main = start(Vachaspati_MainBlue.class, new Intent());
        await("the options menu", () -> Vachaspati_MainBlue.menu != null);
        return main;
    }

    /** A page of the main screen's tabs, or of the pagers inside them. */
    public static <T extends Fragment> T page(Vachaspati_MainBlue main, Class<T> type) {
        // Breadth-first walk over a copy of the manager's list. Child fragments are appended to
        // the same list the loop reads, so pages nested in pagers are reached after their parents,
        // and the first match in that order wins.
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The activity the given one starts next, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda hand out what it polled; getNextStartedActivity
        // removes the intent it returns, so the intent must be kept from the very call that saw it
        // non-null.
        Intent[] next = new Intent[1];
        await("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity the intent names. */
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named component is not an Activity, and
        // Class.forName fails for a class not on the test classpath.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until the list shows at least count rows. */
    public static RecyclerView awaitRows(RecyclerView list, int count) {
        // isShown is required as well, so a list that already holds its rows while its page is
        // hidden keeps the wait going.
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.isShown());
        return list;
    }

    /** The texts of the list's adapter rows, bound one by one. */
    public static List<String> rowTexts(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder from the adapter rather than one from the layout, so rows
            // beyond the visible area are included. A row without the view id yields a null entry,
            // which keeps positions aligned with the adapter.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(textViewId);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /** Clicks the adapter row at the position, bound for the purpose. */
    public static void clickRow(RecyclerView list, int position, int clickableId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // If neither the root nor any descendant carries the id, target is null and performClick
        // throws a NullPointerException.
        View target = holder.itemView.getId() == clickableId ? holder.itemView : holder.itemView.findViewById(clickableId);
        target.performClick();
    }

    public static String text(Snackbar snackbar) {
        // Reads the message from the material library's snackbar_text view inside the snackbar's
        // layout.
        return ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Every text shown under the view. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown text views count, so hidden labels do not satisfy a contains check. Texts
        // come in depth-first order of the view tree, each ending in a newline.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
