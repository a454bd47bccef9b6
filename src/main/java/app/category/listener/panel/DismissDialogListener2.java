package app.category.listener.panel;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(Vachaspati_MainBlue panel) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any button only closes the dialog; the button index and panel are ignored.
        dialogInterface.dismiss();
    }
}
