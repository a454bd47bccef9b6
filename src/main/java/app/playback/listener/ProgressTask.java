/*
 * When run, sets the buffer percent of the stream preparation task's service to 100, the top of
 * the range that buffering updates report.
 */
package app.playback.listener;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class ProgressTask implements Runnable {
    public final Hiranyagarbha_MusicPlaybackService_PP.StreamPreparationTask holder;

    public ProgressTask(Hiranyagarbha_MusicPlaybackService_PP.StreamPreparationTask streamPreparationTask) {
        holder = streamPreparationTask;
    }

    @Override
    public void run() {
        holder.service.setBufferPercent(100);
    }
}
