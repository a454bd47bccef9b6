/*
 * Starts the whole app the way a phone launch would and records what it reaches. After
 * StubServers.start() it creates every content provider the manifest lists, grants storage
 * permission and launches the launcher activity. It then follows up to five more screens, each
 * started by the one before without user input. On the last screen it runs the main looper for
 * about two seconds, prints every visible text and draws the decor view to a PNG. Finally it
 * clicks each clickable view and prints which activity each click starts, after the drawing so the
 * picture shows the screen untouched.
 */
package com.dorreRex.hindiDubbedMovies2K20;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubsites.StubServers;

/**
 * The start: runs the app under Robolectric from the manifest's launcher activity, with the stand-in
 * servers, follows the screens it opens by itself, prints the texts on the last one, draws it into
 * target/start.png and names the screen each of its tiles opens. Run it with
 * {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started before any activity, since screens may reach the network during setup.
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts; Robolectric
        // leaves that to the host.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Each provider is built from the class name the manifest gives and created with its
            // ProviderInfo, which carries its authority, so resolver calls reach it.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        // The user has already allowed storage, as on a phone where the app ran before.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The launch intent names the launcher activity as an explicit component, which launch
        // requires.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // At most five hops, so screens that keep starting others cannot loop forever; a null from
        // waitForNextScreen means the current screen stayed.
        for (int screens = 0; screens < 5; screens++) {
            Intent next = waitForNextScreen(activity);
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        // Two more seconds of looper and real time so late replies and posted work land before the
        // screen is read.
        settle(2000);
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; at xhdpi's 2× density the configured 360×640 dp
        // screen is 720×1280 px. Native graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        printTargets(activity, root);
    }

    /** Where each tile of the screen leads: a click on it, and the screen it starts. */
    private static void printTargets(Activity activity, View view) {
        // Hidden or gone views, and everything under them, are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            // The click really runs, so one that changes this screen changes what later tiles see.
            // idle runs what the click posted before the started intent is read.
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Implicit intents, which have no component, are not printed.
            if (next != null && next.getComponent() != null) {
                System.out.println("Tile \"" + text(view) + "\" opens " + next.getComponent().getClassName());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTargets(activity, group.getChildAt(i));
            }
        }
    }

    private static String text(View view) {
        // Depth-first: the view's own text if it is a TextView, otherwise the first non-empty text
        // among its children, otherwise "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; its class is loaded by name and must be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts by itself (after its network replies), or null. */
    private static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus 100 ms real sleep, about 10 s, so background
        // replies arrive and their posted work runs. The first intent with a component is taken.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void settle(long millis) throws InterruptedException {
        // Steps of 100 ms, so 2000 gives 20 steps.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
