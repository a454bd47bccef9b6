/*
 * Shows the sub-folders of one folder at a time, starting from the saved song download folder.
 * onCreate wires a single DirectoryChooserListener to both list clicks and the choose button, then
 * finds the nearest existing folder and shows it. showDirectory is the one place that changes
 * currentDirectory and refills entries, so any navigation must call it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.listeners.DirectoryChooserListener;
import app.playlist.db.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user walk the folders, starting at the current download folder, and answers with result
 * code 1 and the chosen folder in the "selected_dir" extra.
 */
public class Hiranyagarbha_DirectoryChooserActivity_PP extends AppCompatActivity {

    /**
     * The folder now on screen.
     */
    public File currentDirectory;
    /**
     * The adapter holds this same list, so it must be cleared and refilled rather than replaced,
     * and notifyDataSetChanged must follow each change.
     */
    public List<String> entries = new ArrayList<String>();
    public ArrayAdapter<String> adapter;
    public TextView pathText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiranyagarbha_directory_chooser);
        pathText = (TextView) findViewById(R.id.directory_path);
        ListView list = (ListView) findViewById(R.id.directory_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries);
        list.setAdapter(adapter);

        DirectoryChooserListener listener = new DirectoryChooserListener(this);
        list.setOnItemClickListener(listener);
        ((Button) findViewById(R.id.directory_choose)).setOnClickListener(listener);

        // start at the nearest existing folder of the current download folder
        File start = new File(new SettingsStore(this).getSongDownloadDirectory());
        // Climbs until it reaches a folder that exists. A saved path /a/b/c where only /a exists
        // starts at /a.
        while (start != null && !start.isDirectory()) {
            start = start.getParentFile();
        }
        // The loop ends with null only when no ancestor is an existing folder; external storage is
        // then used instead.
        showDirectory(start != null ? start : Environment.getExternalStorageDirectory());
    }

    /** Lists the folder's parent ("..") and its sub-folders. */
    public void showDirectory(File directory) {
        currentDirectory = directory;
        pathText.setText(directory.getAbsolutePath());
        entries.clear();
        // The root has no parent, so it shows no ".."; otherwise ".." is always the first row and
        // the folder names start at position 1.
        if (directory.getParentFile() != null) {
            entries.add("..");
        }
        List<String> names = new ArrayList<String>();
        // listFiles gives null for a folder that cannot be read, which leaves only "..".
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
        }
        // String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(names);
        entries.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
