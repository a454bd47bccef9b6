/*
 * A ListView that acts as its own scroll listener and asks the hosting screen for more data when
 * the user scrolls down near the bottom. init inflates a footer view once, and the list shows it
 * only while a request is in progress. finishLoading clears the loading flag and removes the
 * footer, and it must run again before another request can start. lastFirstVisibleItem carries the
 * previous scroll position between onScroll calls so that only downward movement starts a request.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_View_DF;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

import app.music.core.screens.lite.listeners.MainLoadListener;

public class Devabhridguru_AutoLoadListView_DF extends ListView implements AbsListView.OnScrollListener{


    /**
     * enabled turns the whole auto-load check on or off, and loading blocks repeated requests
     * until finishLoading runs.
     */
    public boolean enabled=true;
    public int lastFirstVisibleItem=0;
    public boolean loading = false;
    public View footerView;

    public OnLoadListener listener;

    public interface OnLoadListener{
    }

    public Devabhridguru_AutoLoadListView_DF(Context context) {
        super(context);
        init();
    }

    public Devabhridguru_AutoLoadListView_DF(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }
    public Devabhridguru_AutoLoadListView_DF(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
        init();
    }

    /**
     * Adds the footer and then at once removes it through finishLoading, so every constructor
     * leaves the view with loading false and no footer showing.
     */
    public final void init(){
        footerView= LayoutInflater.from(getContext()).inflate(R.layout.devabhridguru_vv_load_list_view_footer,null);
        addFooterView(footerView,null,false);
        setOnScrollListener(this);
        finishLoading();
    }
    public void finishLoading(){
        loading=false;
        removeFooterView(footerView);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Compares against the position saved by the previous callback, so staying still or
        // scrolling up never starts a load.
        boolean scrolledDown = firstVisibleItem > lastFirstVisibleItem ;
        // For example, firstVisibleItem 15 with 4 visible items out of 20 gives 19 >= 19, so a
        // request fires one row before the true end of the list.
        if(enabled && !loading && scrolledDown && firstVisibleItem+visibleItemCount>=totalItemCount-1) {
            loading=true;
            addFooterView(footerView,null,false);
            if(listener!=null){
                // ask the hosting screen for the next page of its current source
                Devabhridguru_MainActivity_DF activity = ((MainLoadListener) listener).activity;
                // sourceType 1 pages through the adapter and 2 calls loadSongs. Any other value
                // requests nothing, so the load ends at once.
                if (activity.sourceType == 1) activity.adapter.loadNextPage();
                else if (activity.sourceType == 2) activity.loadSongs();
                else finishLoading();

            } else finishLoading();
        }
        // Updated on every callback, including the one that starts a load, so the next comparison
        // uses the newest position.
        lastFirstVisibleItem=firstVisibleItem;
    }

    public void setEnable( boolean enable ) {
        this.enabled = enable;
    }
    public void setOnLoadListener(OnLoadListener listener){
        this.listener=listener;
    }
}
