package app.ads;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_HouseMediate;

public class HouseAdDismissListener implements DialogInterface.OnClickListener {
    public HouseAdDismissListener(Vachaspati_HouseMediate mediate) {
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        // Do nothing
    }
}
