/*
 * Browser for the directory chooser screen. A tapped row moves the listing one folder down, or up
 * for "..". The button ends the screen and returns the folder now shown.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_DirectoryChooserActivity_PP;

import java.io.File;

/**
 * A row opens its folder (".." the parent); the button answers with the folder shown.
 */
public class DirectoryChooserListener implements AdapterView.OnItemClickListener, View.OnClickListener {

    public final Hiranyagarbha_DirectoryChooserActivity_PP activity;

    public DirectoryChooserListener(Hiranyagarbha_DirectoryChooserActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries run parallel to the list rows, so the position indexes the tapped name.
        String name = activity.entries.get(position);
        if ("..".equals(name)) {
            activity.showDirectory(activity.currentDirectory.getParentFile());
        } else {
            // The name is resolved against the folder currently shown, so each tap moves one level
            // down.
            activity.showDirectory(new File(activity.currentDirectory, name));
        }
    }

    @Override
    public void onClick(View v) {
        Intent result = new Intent();
        result.putExtra("selected_dir", activity.currentDirectory.getAbsolutePath());
        // The result code is 1, not RESULT_OK, so the caller has to check for 1; the path is in
        // the "selected_dir" extra.
        activity.setResult(1, result);
        activity.finish();
    }

}
