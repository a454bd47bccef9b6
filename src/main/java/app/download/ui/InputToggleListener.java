/*
 * Checkbox listener that disables the stored text field whenever the box becomes checked and
 * enables it when it becomes unchecked, so after each change the field's enabled state is the
 * opposite of the check state.
 */
package app.download.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class InputToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText textField;
    public InputToggleListener(InternetDownloadManagerActivity activity, EditText textField) { this.textField = textField; }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            textField.setEnabled(false);
        } else {
            textField.setEnabled(true);
        }
    }
}
