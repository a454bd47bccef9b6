package app.ads;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_HouseMediate;

import app.media.core.common.config.AppConfig;

public class HouseAdClickListener implements DialogInterface.OnClickListener {
    public final Vachaspati_HouseMediate mediate;
    public final AppCompatActivity activity;


    public HouseAdClickListener(Vachaspati_HouseMediate mediate, AppCompatActivity activity) {
        super();
        this.mediate = mediate;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        mediate.houseAdDone();

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.houseAdUrl)));
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the link.
            Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
