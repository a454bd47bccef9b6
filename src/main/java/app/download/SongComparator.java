package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

import app.playlist.db.AppEntry;

import java.util.Comparator;

/**
 * Orders AppEntry items by sortField: 0 by title, 1 by bitrate, 2 by size. Any
 * other value returns 0 and leaves the order unchanged.
 */
public class SongComparator implements Comparator {

    public final Hiranyagarbha_SearchView_PP searchView;

    public final int sortField;

	public SongComparator(Hiranyagarbha_SearchView_PP searchView, int sortField) {
		this.searchView = searchView;
		this.sortField = sortField;
	}

	@Override
    public int compare(Object first, Object second) {
        AppEntry s1 = (AppEntry) first;
        AppEntry s2 = (AppEntry) second;

        switch (sortField) {
            case 0:
                return Hiranyagarbha_SearchView_PP.compareText(searchView, s1.title, s2.title);
            case 1:
                // Multiplying by -1 reverses compareNumbers, so cases 1 and 2 sort in descending
                // order.
                return Hiranyagarbha_SearchView_PP.compareNumbers(searchView, s1.bitrate, s2.bitrate) * -1;
            case 2:
                return Hiranyagarbha_SearchView_PP.compareNumbers(searchView, s1.size, s2.size) * -1;
        }

        return 0;
    }
}
