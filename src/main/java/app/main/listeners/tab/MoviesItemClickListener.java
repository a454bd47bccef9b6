/*
 * Opens Vachaspati_ActivityDetailChannel for a Channel tapped in the recent-movies list. It copies
 * eight of the Channel's fields into the Intent as extras under fixed string keys.
 */
package app.main.listeners.tab;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecentMovies;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class MoviesItemClickListener implements Vachaspati_AdapterChannel.OnItemClickListener {
    public final Vachaspati_FragmentRecentMovies moviesFragment;

    public MoviesItemClickListener(Vachaspati_FragmentRecentMovies fragment) {
        this.moviesFragment = fragment;
    }

    @Override
    public void onItemClick(View view, Channel obj, int pos) {
        // The fragment's host activity, from getActivity(), serves as the Intent's context.
        Intent intent = new Intent(moviesFragment.getActivity(), Vachaspati_ActivityDetailChannel.class);
        // The same eight key strings are written by SearchItemClickListener, so a change to any
        // key belongs in both listeners.
        intent.putExtra("key.CHANNEL_CATEGORY", obj.category_name);
        intent.putExtra("key.CHANNEL_ID", obj.channel_id);
        intent.putExtra("key.CHANNEL_NAME", obj.channel_name);
        intent.putExtra("key.CHANNEL_IMAGE", obj.channel_image);
        intent.putExtra("key.CHANNEL_URL", obj.channel_url);
        intent.putExtra("key.CHANNEL_DESCRIPTION", obj.channel_description);
        intent.putExtra("key.CHANNEL_TYPE", obj.channel_type);
        intent.putExtra("key.VIDEO_ID", obj.video_id);
        // The launch goes through the fragment's own startActivity rather than through its
        // activity.
        moviesFragment.startActivity(intent);
    }
}
