/*
 * Turns a tap on a feed entry into a search. It reads the entry's title from the feed cursor,
 * cleans it up and opens the search screen with it as the "searchTerm" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_FeedActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;

public class FeedEntryClickListener implements AdapterView.OnItemClickListener {

    public final Hiranyagarbha_FeedActivity_PP activity;

    public FeedEntryClickListener(Hiranyagarbha_FeedActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cursor's rows match the list's positions.
        activity.entriesCursor.moveToPosition(position);
        Intent newIntent = new Intent(activity, Hiranyagarbha_SearchActivity_PP.class);
        String searchTerm = activity.entriesCursor.getString(activity.entriesCursor.getColumnIndex("title"));
        // A null title makes replaceAll throw; the exception is caught and the null term is passed
        // on. Example: "12:Some-Song" becomes "Some Song".
        try {
            // drop a leading "<number>:" and turn dashes into spaces
            searchTerm = searchTerm.replaceAll("^[0-9]+:", "");
            searchTerm = searchTerm.replaceAll("-", " ");
        } catch (Exception ex) {
        }
        newIntent.putExtra("searchTerm", searchTerm);
        activity.startActivity(newIntent);
    }

}
