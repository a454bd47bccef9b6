package app.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_LibrarySongView_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * A tap toggles the song in or out of the selection instead of playing it.
 */
public class SongClickListener
        implements AdapterView.OnItemClickListener {
    public final Hiranyagarbha_LibrarySongView_PP songView;

    public SongClickListener(Hiranyagarbha_LibrarySongView_PP songView) {
        this.songView = songView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until the song cursor has loaded.
        if (Hiranyagarbha_LibrarySongView_PP.cursorOf(songView) != null) {
            Hiranyagarbha_LibrarySongView_PP.cursorOf(songView).moveToPosition(position);
            int columnIndex = Hiranyagarbha_LibrarySongView_PP.cursorOf(songView).getColumnIndex(Hiranyagarbha_LibrarySongView_PP.idColumnOf(songView));
            // songId is kept as an Integer so selectedIds.remove takes the object overload. An int
            // would select the index overload if selectedIds is a List.
            Integer songId = Hiranyagarbha_LibrarySongView_PP.cursorOf(songView).getInt(columnIndex);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.song_checkbox);
            if (songView.selectedIds.contains(songId)) {
                songView.selectedIds.remove(songId);
                checkBox.setChecked(false);
            } else {
                songView.selectedIds.add(songId);
                checkBox.setChecked(true);
            }
            // Both the action mode and the other visible checkboxes are brought in line with the
            // new selection.
            songView.updateActionMode();
            songView.refreshCheckStates();
        }
    }
}
