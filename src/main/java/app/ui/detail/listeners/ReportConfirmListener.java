package app.ui.detail.listeners;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

/** Dialog confirm click → reports the show through the API. */
public class ReportConfirmListener implements DialogInterface.OnClickListener {
    public final Vachaspati_ActivityDetailChannel channel;

    public ReportConfirmListener(Vachaspati_ActivityDetailChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // str_map_id must be a decimal integer string. Otherwise parseInt throws before the request
        // is sent, and the dialog stays open.
        RestAdapter.createAPI().reportShow(Integer.parseInt(channel.str_map_id))
                .enqueue(new ReportCallback(this));
        dialog.dismiss();
    }
}
