/*
 * Builds the About screen. onAttach keeps the host activity, and onCreateView inflates the layout
 * and installs the toolbar as the action bar. It then fills a vertical list with four icon, title
 * and subtitle rows, taken from drawable and string resources and passed to
 * Vachaspati_AdapterAbout. onActivityCreated hands the same toolbar to the host's navigation
 * drawer setup. This depends on onCreateView having assigned toolbar, which the fragment lifecycle
 * does first.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterAbout;

import java.util.ArrayList;

public class Vachaspati_FragmentAbout extends Fragment {

    public View view;
    public Toolbar toolbar;

    public RecyclerView recyclerView;
    public Vachaspati_AdapterAbout mAdapter;

    public Vachaspati_MainBlue mainActivity;

    public Vachaspati_FragmentAbout() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than Vachaspati_MainBlue; onCreateView and onActivityCreated both rely on this field.
        mainActivity = (Vachaspati_MainBlue) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // toolbar is non-null here because onCreateView runs before onActivityCreated.
        mainActivity.setupNavigationDrawer(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the container.
        view = inflater.inflate(R.layout.preetivardhana_fragmentabout_prabhu, null);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(getString(R.string.drawer_about));
        // The toolbar becomes the action bar before the drawer is set up in onActivityCreated.
        mainActivity.setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<Data> data = new ArrayList<Data>();
        String nameTitle = getResources().getString(R.string.about_app_name);
        // The first row's subtitle is the app name, the same string the toolbar title uses.
        String nameSubtitle = getResources().getString(R.string.app_name);
        data.add(new Data(R.drawable.preetivardhana_appname_prabhu,nameTitle, nameSubtitle));
        String versionTitle = getResources().getString(R.string.about_app_version);
        String versionSubtitle = getResources().getString(R.string.sub_about_app_version);
        data.add(new Data(R.drawable.preetivardhana_build_prabhu, versionTitle, versionSubtitle));
        String copyrightTitle = getResources().getString(R.string.about_app_copyright);
        String copyrightSubtitle = getResources().getString(R.string.sub_about_app_copyright);
        data.add(new Data(R.drawable.preetivardhana_copyright_prabhu, copyrightTitle, copyrightSubtitle));
        String privacyTitle = getResources().getString(R.string.about_app_privacy_policy);
        String privacySubtitle = getResources().getString(R.string.sub_about_app_privacy_policy);
        data.add(new Data(R.drawable.preetivardhana_privacy_prabhu, privacyTitle, privacySubtitle));
        mAdapter = new Vachaspati_AdapterAbout(data, getActivity());
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    /**
     * Non-static inner class, so each row holds a reference to the fragment; image is a drawable
     * resource id, not a bitmap.
     */
    public class Data {
        public int image;
        public String subTitle;
        public String title;

        public Data(int image, String title, String subTitle) {
            this.image = image;
            this.title = title;
            this.subTitle = subTitle;
        }

        public int getImage() {
            return this.image;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * The getter name differs from the field subTitle, so callers must use getSub_title.
         */
        public String getSub_title() {
            return this.subTitle;
        }
    }
}
