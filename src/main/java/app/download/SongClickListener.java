/*
 * Toggles a song in the song view's selection when its row is clicked. The song id is read from
 * the view's cursor at the clicked position, and the row's checkbox and the action mode are
 * updated to match.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

public class SongClickListener
        implements AdapterView.OnItemClickListener {
    public final Hiranyagarbha_LibrarySongView_PP songView;

    public SongClickListener(Hiranyagarbha_LibrarySongView_PP songView) {
        this.songView = songView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks made before the view has a cursor are ignored.
        if (songView.cursor != null) {
            songView.cursor.moveToPosition(position);
            // getIdColumn decides which column holds the song id that is stored in selected.
            int columnIndex = songView.cursor.getColumnIndex(songView.getIdColumn());
            // songId is kept as an Integer so selected.remove takes the object overload. An int
            // would select the index overload if selected is a List.
            Integer songId = songView.cursor.getInt(columnIndex);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.song_checkbox);
            // Present means unselect: the id is removed and the box unchecked; otherwise it is
            // added and checked.
            if (songView.selected.contains(songId)) {
                songView.selected.remove(songId);
                checkBox.setChecked(false);
            } else {
                songView.selected.add(songId);
                checkBox.setChecked(true);
            }
            // Runs after the change, so the action mode sees the new contents of selected.
            songView.updateActionMode();
            songView.refreshCheckStates();
        }
    }
}
