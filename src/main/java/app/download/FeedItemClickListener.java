/*
 * Opens Hiranyagarbha_FeedActivity_PP for a tapped feed row, passing the row's _id and title as
 * the "feed_id" and "feed_title" extras.
 */
package app.download;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_FeedActivity_PP;

public class FeedItemClickListener implements AdapterView.OnItemClickListener {

    public final FeedFragment fragment;

    public FeedItemClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Cursor rows sit one below list positions: a tap at position 3 reads cursor row 2, while
		// position 0 and positions past the last row do nothing.
		final int positionTemp = position - 1;

		if ((positionTemp > -1)
				&& (positionTemp < FeedFragment.getCursor(fragment).getCount())) {
			FeedFragment.getCursor(fragment).moveToPosition(positionTemp);
			final Intent intent = new Intent(FeedFragment.getHostActivity(fragment),
					Hiranyagarbha_FeedActivity_PP.class);
			intent.putExtra("feed_id", FeedFragment.getCursor(fragment).getInt(
					FeedFragment.getCursor(fragment).getColumnIndex("_id")));
			intent.putExtra("feed_title", FeedFragment.getCursor(fragment).getString(
					FeedFragment.getCursor(fragment).getColumnIndex("title")));
			FeedFragment.getHostActivity(fragment).startActivity(intent);
		}

	}
}
