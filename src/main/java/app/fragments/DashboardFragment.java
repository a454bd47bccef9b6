/*
 * Movielove home screen: it inflates a dashboard of four tiles and routes each tile's tap to its
 * activity. The fragment is the click listener for all four tiles, so onClick tells them apart by
 * view id, and ActivityLauncher opens the chosen screen from the host activity. Any view not
 * listed is ignored.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_FavoriteAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_GenreAllAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_MoreAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_TheFeaturedAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.util.ActivityLauncher;

/**
 * The Movielove home: one tile for each part of the app, over the screen's blurred background.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.vishvadakshina_aa_fragment_dashboard, container, false);
        // All four tiles share this fragment as their listener, and onClick tells them apart by
        // id.
        view.findViewById(R.id.dash_category).setOnClickListener(this);
        view.findViewById(R.id.dash_popular).setOnClickListener(this);
        view.findViewById(R.id.dash_favorite).setOnClickListener(this);
        view.findViewById(R.id.dash_release).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Routing: category opens the all-genres screen, popular opens the featured screen,
        // favorite opens the favorites screen, and release opens the more screen.
        int id = v.getId();
        if (id == R.id.dash_category) {
            // getActivity() gives the host activity as the starting context; it is non-null while
            // the fragment's view is receiving clicks.
            ActivityLauncher.start(getActivity(), Vishvadakshina_GenreAllAct_NB.class);
        } else if (id == R.id.dash_popular) {
            ActivityLauncher.start(getActivity(), Vishvadakshina_TheFeaturedAct_NB.class);
        } else if (id == R.id.dash_favorite) {
            ActivityLauncher.start(getActivity(), Vishvadakshina_FavoriteAct_NB.class);
        } else if (id == R.id.dash_release) {
            ActivityLauncher.start(getActivity(), Vishvadakshina_MoreAct_NB.class);
        }
    }
}
