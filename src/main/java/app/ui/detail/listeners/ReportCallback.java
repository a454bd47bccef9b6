/*
 * Handles the result of the report request sent from the confirm dialog, telling the user through
 * toasts on the owner's detail activity. A body with status "ok" gives a success message. A
 * missing body or any other status shows the network-required text. A transport failure shows the
 * error's own message unless the call was cancelled.
 */
package app.ui.detail.listeners;

import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCallback implements Callback<Vachaspati_CallbackChannel> {
    public final ReportConfirmListener owner;

    public ReportCallback(ReportConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackChannel> call, Response<Vachaspati_CallbackChannel> response) {
        Vachaspati_CallbackChannel resp = response.body();
        // A null body, as Retrofit returns for a non-2xx response, takes the else branch instead
        // of being read.
        if (resp != null && resp.status.equals("ok")) {
            Toast.makeText(owner.channel.getApplicationContext(), "Issue reported to server.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.channel.getApplicationContext(), owner.channel.getResources().getString(R.string.network_required), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackChannel> call, Throwable t) {
        // A cancelled call ends silently, with no toast.
        if (!call.isCanceled())
            Toast.makeText(owner.channel.getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
