/*
 * Shows the saved favorites from a local database as a grid, or an empty-state panel when there
 * are none. onCreateView sets up the toolbar, the grid and its spacing, creates the database
 * handler and does a first load. onResume repeats the load and the adapter swap, so favorites
 * added or removed on other screens show on return. onActivityCreated passes the toolbar to the
 * host activity's drawer setup, and the host must be Vachaspati_MainBlue.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_databases.Vachaspati_DatabaseHandlerFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_Config;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_FragmentFavorite extends Fragment {

    public View view;
    public Toolbar toolbar;
    public LinearLayout noFavoriteLayout;

    public RecyclerView recyclerView;
    public Vachaspati_AdapterFavorite adapter;
    public Vachaspati_DatabaseHandlerFavorite databaseHandler;
    /**
     * The initial empty list is replaced by the database result in onCreateView and again in
     * onResume.
     */
    public List<Channel> channels = new ArrayList<>();

    public Vachaspati_MainBlue mainActivity;

    public Vachaspati_FragmentFavorite() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException for any other host activity.
        mainActivity = (Vachaspati_MainBlue) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity.setupNavigationDrawer(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.preetivardhana_fragmentfavorite_prabhu, null);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(getString(R.string.tab_favorite));
        mainActivity.setSupportActionBar(toolbar);

        noFavoriteLayout = (LinearLayout) view.findViewById(R.id.lyt_no_favorite);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The column count comes from Vachaspati_Config.GRID_SPAN_COUNT, and the same value goes
        // to the spacing decoration so gaps line up with the columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Vachaspati_Config.GRID_SPAN_COUNT));

        recyclerView.addItemDecoration(new Vachaspati_SpacesItemDecoration(Vachaspati_Config.GRID_SPAN_COUNT, 6, true));

        // Kept in a field because onResume reuses this handler for each reload.
        databaseHandler = new Vachaspati_DatabaseHandlerFavorite(getActivity());
        channels = databaseHandler.getAllData();

        adapter = new Vachaspati_AdapterFavorite(getActivity(), recyclerView, channels);
        recyclerView.setAdapter(adapter);

        // Zero rows show the empty-state panel. INVISIBLE hides it but, unlike GONE, still
        // reserves its layout space.
        if (channels.size() == 0) {
            noFavoriteLayout.setVisibility(View.VISIBLE);
        } else {
            noFavoriteLayout.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onResume follows onCreateView, so the database is read twice. A fresh
        // adapter replaces the old one instead of notifying it of changes.
        channels = databaseHandler.getAllData();
        adapter = new Vachaspati_AdapterFavorite(getActivity(), recyclerView, channels);
        recyclerView.setAdapter(adapter);

        // This visibility check matches the one in onCreateView so the panel reflects the reloaded
        // list.
        if (channels.size() == 0) {
            noFavoriteLayout.setVisibility(View.VISIBLE);
        } else {
            noFavoriteLayout.setVisibility(View.INVISIBLE);
        }
    }

}
