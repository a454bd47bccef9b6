/*
 * Handles taps on the rows of the about list, chosen by an option number fixed at construction.
 * Options 4 and 5 open fixed web links in an outside app. Option 6 shows the privacy policy in a
 * dialog with an Ok button and a close icon. Any other option does nothing.
 */
package app.adapter.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterAbout;

public class AboutClickListener implements View.OnClickListener {
    public final Vachaspati_AdapterAbout adapter;
    public final int option;

    public AboutClickListener(Vachaspati_AdapterAbout adapter, int option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // Each link opens through an ACTION_VIEW intent sent from the adapter's context.
        if (this.option == 4) {
            // If no installed app can handle the link, startActivity throws
            // ActivityNotFoundException, which is caught here so the tap shows a toast instead of
            // crashing.
            try {
                this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.adapter.context, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
        } else if (this.option == 5) {
            try {
                this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.adapter.context, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
        } else if (this.option == 6) {
            // Shows the privacy policy in a dialog
            View view = LayoutInflater.from(this.adapter.context).inflate(R.layout.preetivardhana_g_prabhu, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setView(view);
            ((TextView) view.findViewById(R.id.privacy_policy)).setText(Html.fromHtml(this.adapter.context.getResources().getString(R.string.privacy_policy_content)));
            OkClickListener okListener = new OkClickListener(this);
            // The Ok listener does nothing itself; a positive button click still closes the
            // dialog.
            builder.setPositiveButton("Ok", okListener);
            // The dialog object must exist before the close icon's listener can hold it for
            // dismissal.
            final AlertDialog dialog = builder.create();
            dialog.show();
            ((ImageView) view.findViewById(R.id.img_dialog_fullscreen_close)).setOnClickListener(new DismissClickListener(this, dialog));
        }
    }
}
