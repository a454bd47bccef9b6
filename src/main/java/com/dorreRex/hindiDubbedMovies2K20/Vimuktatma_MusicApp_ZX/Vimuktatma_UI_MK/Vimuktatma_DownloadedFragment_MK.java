/*
 * Shows downloaded items in a ListView through DownloadListAdapter, with item clicks handled by
 * DownloadItemClickListener. A LoadDownloadsTask fills the list when the view is built and again
 * whenever a broadcast with action intent.refresh_web arrives. The receiver is registered on the
 * host activity in onCreateView and unregistered there in onDestroy.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;

import app.media.core.web.adapter.DownloadListAdapter;
import app.media.core.web.ui.DownloadItemClickListener;
import app.media.core.web.ui.LoadDownloadsTask;

import java.util.ArrayList;
import java.util.List;

public class Vimuktatma_DownloadedFragment_MK extends Fragment {

    public DownloadListAdapter adapter;
    public ListView listView;
    public List<Music> musicList = new ArrayList<>();
    /**
     * One receiver per fragment, so the same object can be passed to both register and unregister.
     */
    public RefreshReceiver refreshReceiver = new RefreshReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vimuktatma_bb_my_download_list_web, container, false);

        adapter = new DownloadListAdapter(getActivity());
        listView = (ListView)view.findViewById(R.id.lv_download_web);
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        listView.setAdapter(adapter);

        loadDownloads();
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("intent.refresh_web"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreateView; getActivity must still return the host here.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    public void loadDownloads() {
        // Each call builds a new task object from this fragment.
        new LoadDownloadsTask(this).execute();
    }

    /**
     * An inner class, so onReceive can call the enclosing fragment's loadDownloads.
     */
    class RefreshReceiver extends BroadcastReceiver {

        public RefreshReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // registerReceiver got no handler, so this runs on the main thread.
            loadDownloads();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
