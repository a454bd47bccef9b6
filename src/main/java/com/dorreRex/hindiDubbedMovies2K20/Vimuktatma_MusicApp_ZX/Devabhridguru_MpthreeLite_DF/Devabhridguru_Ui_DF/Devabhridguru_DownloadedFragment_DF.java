/*
 * Lists downloaded music in a ListView backed by DownloadedMusicAdapter, filled by a
 * LoadDownloadedMusicTask that receives this fragment. onCreateView inflates the layout, wires the
 * item click listener and adapter, and starts the first load. It then registers RefreshReceiver on
 * the host activity for the "intent.refresh" action, so each such broadcast reruns the load;
 * onDestroy unregisters it from that activity.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF;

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

import app.music.core.mp3.lite.adapter.DownloadedMusicAdapter;
import app.music.core.mp3.lite.ui.DownloadedItemClickListener;
import app.music.core.mp3.lite.ui.LoadDownloadedMusicTask;

import java.util.ArrayList;
import java.util.List;

public class Devabhridguru_DownloadedFragment_DF extends Fragment {
    public ListView listView;
    public DownloadedMusicAdapter adapter;

    public List<Music> musicList = new ArrayList<>();

    public RefreshReceiver refreshReceiver = new RefreshReceiver();

    /**
     * Inner rather than static, so onReceive can reach the enclosing fragment's loadMusic.
     */
    class RefreshReceiver extends BroadcastReceiver {
        public RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Devabhridguru_DownloadedFragment_DF.this.loadMusic();
        }
    }

    public void loadMusic() {
        // Each call starts a fresh task with no arguments, so every refresh broadcast launches its
        // own load.
        new LoadDownloadedMusicTask(this).execute(new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.devabhridguru_vv_fragment_downloaded, container, false);

        adapter = new DownloadedMusicAdapter(getActivity());

        listView = (ListView) view.findViewById(R.id.lv_download);
        listView.setOnItemClickListener(new DownloadedItemClickListener(this));

        listView.setAdapter(adapter);
        loadMusic();

        // Registered on the activity rather than the fragment, so the unregister in onDestroy must
        // go through the same activity; getActivity() still returns it there because the fragment
        // detaches after onDestroy.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("intent.refresh"));


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
