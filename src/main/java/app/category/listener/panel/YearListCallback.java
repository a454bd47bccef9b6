/*
 * Retrofit callback that caches the category year list. When the body's status is "ok", its year
 * field is converted to JSON and saved in the panel's preferences under "CategoryYearList". A
 * non-"ok" status, a null body or a request failure leaves the stored value unchanged.
 */
package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackYear;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YearListCallback implements Callback<Vachaspati_CallbackYear> {

    private final Vachaspati_MainBlue panel;

    public YearListCallback(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackYear> call, Response<Vachaspati_CallbackYear> response) {
        Vachaspati_CallbackYear resp = response.body();
        if (resp != null && resp.status.equals("ok")) {
            Gson gson = new Gson();
            // YearListTypeToken carries the generic List<Year> type, so Gson serialises each
            // element as a Year.
            String years = gson.toJson(resp.year, new YearListTypeToken(this).getType());
            panel.prefUtils.setValue("CategoryYearList", years);
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackYear> call, Throwable t) {
    }
}
