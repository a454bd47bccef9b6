package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

import app.playlist.db.AppEntry;

import java.util.Comparator;

/**
 * Orders AppEntry items by sortField: 0 by source code, 1 by download URL, 2 by file name. Any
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
    public int compare(Object bla, Object bla2) {
        AppEntry s1 = (AppEntry) bla;
        AppEntry s2 = (AppEntry) bla2;

        switch (sortField) {
            case 0:
                return Hiranyagarbha_SearchView_PP.compareText(searchView, s1.sourceCode, s2.sourceCode);
            case 1:
                // Multiplying by -1 reverses compareNumbers, so cases 1 and 2 sort in descending
                // order.
                return Hiranyagarbha_SearchView_PP.compareNumbers(searchView, s1.downloadUrl, s2.downloadUrl) * -1;
            case 2:
                return Hiranyagarbha_SearchView_PP.compareNumbers(searchView, s1.fileName, s2.fileName) * -1;
        }

        return 0;
    }
}
