/*
 * Browser tab fragment: it inflates a layout holding one WebView, turns JavaScript on, and hands
 * navigation to a BrowserWebViewClient that keeps this fragment. When that client catches a media
 * link it calls openPlayer, which starts the video player with the link, a title and the download
 * directory path.
 */
package app.media.core.web.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_VideoPlayActivity_MK;

import java.io.File;

import app.media.core.common.ads.AdConfig;

/**
 * The Browser tab: a WebView whose media links open the player instead of loading.
 */
public class BrowserFragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vimuktatma_bb_fragment_browser, container, false);
        webView = (WebView) view.findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        return view;
    }

    /**
     * Plays url under title; its download goes to AdConfig.downloadFolder in the public Downloads
     * folder.
     */
    public void openPlayer(String url, String title) {
        Intent intent = new Intent(getActivity(), Vimuktatma_VideoPlayActivity_MK.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Only the path is built here, as a string extra. Nothing checks or creates the folder.
        // The player's download button saves into this dir, and LoadDownloadsTask lists the same
        // folder.
        intent.putExtra("dir", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AdConfig.downloadFolder).getPath());
        startActivity(intent);
    }
}
