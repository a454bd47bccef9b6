/*
 * Passes every drop, with the same from and to, to the fragment's own drop listener, so that all
 * reorders take one path.
 */
package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP.Hiranyagarbha_DDListView_PP;

public class QueueListDropListener implements Hiranyagarbha_DDListView_PP.DropListener {

	public final QueueFragment fragment;

	public QueueListDropListener(QueueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrop(int from, int to) {
		QueueFragment.getDropListener(fragment).onDrop(from, to);
	}
}
