package app.download.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

/**
 * Applies the speed dialog's choice to the adapter when the user confirms.
 */
public class SpeedInputListener implements android.content.DialogInterface.OnClickListener {

    public final InternetDownloadManagerActivity activity;
    public final EditText speedInput;
    public final CheckBox speedCheckBox;

    public SpeedInputListener(InternetDownloadManagerActivity activity, CheckBox speedCheckBox, EditText speedInput) {
        this.activity = activity;
        this.speedCheckBox = speedCheckBox;
        this.speedInput = speedInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A checked box wins over any typed number: the limit becomes -1 and the toast shows "-1".
        if (speedCheckBox.isChecked()) {
            // -1 means no speed limit
            activity.adapter.setSpeed(-1);
            Toast.makeText(activity.context, "-1", Toast.LENGTH_LONG).show();
        } else {
            // An empty field, or text that is no int (for example a number too large for one),
            // leaves the current limit as it is; otherwise the typed number becomes the limit.
            if (!speedInput.getText().toString().isEmpty()) {
                try {
                    activity.adapter.setSpeed(Integer.valueOf(speedInput.getText().toString()));
                    Toast.makeText(activity.context, speedInput.getText().toString(), Toast.LENGTH_LONG).show();
                } catch (NumberFormatException e) {
                }
            }
        }
    }
}
