package app.listeners;

import c.b.a.I;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

public class RefreshRunnable implements Runnable {

    public final Hiranyagarbha_MainActivity_PP activity;

    public RefreshRunnable(Hiranyagarbha_MainActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Hiranyagarbha_MainActivity_PP.getQueueTab(activity) != null) {
            I.b_2 queueTab = (I.b_2) Hiranyagarbha_MainActivity_PP.getQueueTab(activity);
            queueTab.this$0.b(queueTab);
        }
    }

}
