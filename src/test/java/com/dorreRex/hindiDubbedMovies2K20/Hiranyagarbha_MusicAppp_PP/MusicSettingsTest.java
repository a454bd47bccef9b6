/*
 * Checks the settings screen by calling its preferences' click listeners, then answering the
 * dialogs or activities they open. Each test builds a new SettingsActivity on a new application
 * from MusicPlayHost. Choices must land in the default shared preferences or in SettingsStore,
 * where the search screen and later reads pick them up. Dialogs filled by background work are
 * awaited by title, and main-looper tasks are run with idle() after button clicks so posted
 * handlers finish before the asserts.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;
import app.playlist.db.SettingsStore;

/** The music settings: search sources, download folder, update check and about. */
@RunWith(RobolectricTestRunner.class)
public class MusicSettingsTest {

    private Hiranyagarbha_MainApplication_PP app;
    private Hiranyagarbha_SettingsActivity_PP settings;

    @Before
    public void setUp() {
        app = new MusicPlayHost().app;
        settings = Robolectric.buildActivity(Hiranyagarbha_SettingsActivity_PP.class).setup().get();
    }

    /**
     * Calls the listener directly instead of clicking a list row, so the preference's position on
     * screen does not matter; the preference must have a click listener set.
     */
    private Preference click(String key) {
        Preference preference = settings.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return preference;
    }

    private static AlertDialog waitForDialog(String title) throws InterruptedException {
        // Polls until the newest dialog has this title; a dialog shown earlier with another title
        // does not count.
        MusicPlayHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theChosenSourcesAreTheOnesSearched() throws Exception {
        click("search_sources");
        // This dialog is shown synchronously, so it is read without waiting.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        assertEquals(8, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // the row as shown, with its check box
            list.getAdapter().getView(i, null, list);
            assertTrue(list.isItemChecked(i));
            // Clicking a checked row unchecks it, so every source but vk ends unchecked.
            if (!"vk".equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the button posted, so the choice is written before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("E12", PreferenceManager.getDefaultSharedPreferences(app).getString("search_sources", null));

        Robolectric.buildActivity(Hiranyagarbha_SearchActivity_PP.class,
                new Intent(app, Hiranyagarbha_SearchActivity_PP.class).putExtra("searchTerm", "love")).setup();
        // Only the vk source runs now, and it gives 6 songs for "love".
        MusicPlayHost.waitFor(() -> app.getSearchResults().size() == 6);
        for (AppEntry song : app.getSearchResults()) {
            assertEquals(SearchSource.VK, song.source);
        }
    }

    @Test
    public void aChosenFolderIsKeptOnlyWhenItIsAWritableFolder() throws Exception {
        // albums is made inside the current download folder so the chooser, which opens there,
        // lists it.
        File albums = new File(new SettingsStore(app).getSongDownloadDirectory(), "albums");
        assertTrue(albums.mkdirs());
        Preference folder = click("song_download_directory");
        // The preference opens the chooser for a result with request code 1; the same intent then
        // builds the chooser.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        Hiranyagarbha_DirectoryChooserActivity_PP chooser = Robolectric.buildActivity(Hiranyagarbha_DirectoryChooserActivity_PP.class, request.intent).setup().get();
        assertEquals(albums.getParent(), chooser.pathText.getText().toString());
        ListView list = chooser.findViewById(com.dorreRex.hindiDubbedMovies2K20.R.id.directory_list);
        // The row's position is looked up by name in chooser.entries, so other folders in the list
        // do not matter.
        list.performItemClick(null, chooser.entries.indexOf("albums"), 0);
        chooser.findViewById(com.dorreRex.hindiDubbedMovies2K20.R.id.directory_choose).performClick();
        assertEquals(1, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());

        // Hands the chooser's result to the settings activity as the system would deliver it.
        shadowOf(settings).receiveResult(request.intent, 1, shadowOf(chooser).getResultIntent());
        assertEquals(albums.getPath(), new SettingsStore(app).getSongDownloadDirectory());
        assertEquals("Where downloaded songs are saved:\n" + albums.getPath(), folder.getSummary().toString());

        // Two rejected picks follow: a path that does not exist, then a file. Each only shows a
        // toast, and the stored folder stays albums.
        shadowOf(settings).receiveResult(request.intent, 1, new Intent().putExtra("selected_dir", albums.getPath() + "/missing"));
        assertEquals(albums.getPath() + "/missing does not exist.", ShadowToast.getTextOfLatestToast());
        File song = new File(albums, "song.mp3");
        assertTrue(song.createNewFile());
        shadowOf(settings).receiveResult(request.intent, 1, new Intent().putExtra("selected_dir", song.getPath()));
        assertEquals(song.getPath() + " is not a folder.", ShadowToast.getTextOfLatestToast());
        assertEquals(albums.getPath(), new SettingsStore(app).getSongDownloadDirectory());
    }

    @Test
    public void theUpdateCheckOffersTheNewerVersionOrSaysThereIsNone() throws Exception {
        click("check_update");
        // The answer arrives later, so the dialog is awaited by its title. Its positive button
        // opens an ACTION_VIEW intent for the offered file.
        AlertDialog update = waitForDialog("Version 1.1 is out");
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://updates.example/apk/music-1.1.apk", view.getDataString());

        // Raising the installed versionCode to 2 is expected to turn the same reply into "No
        // update".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        click("check_update");
        waitForDialog("No update");
    }

    @Test
    public void aboutTellsTheVersion() {
        // The about dialog shows at once, so its title is read without waiting.
        click("about");
        assertEquals("About v1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
