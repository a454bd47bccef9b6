/*
 * Retrofit callback that stores the movie-year list. When the body's status is "ok", its year
 * field is written as JSON into the panel's preferences under "MovieYearList". Any other response,
 * and any request failure, changes nothing.
 */
package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackYear;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieYearCallback implements Callback<Vachaspati_CallbackYear> {

    private final Vachaspati_MainBlue panel;

    public MovieYearCallback(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackYear> call, Response<Vachaspati_CallbackYear> response) {
        Vachaspati_CallbackYear resp = response.body();
        if (resp != null && resp.status.equals("ok")) {
            Gson gson = new Gson();
            // The type token supplies List<Year> with its element type, which Gson needs to
            // serialise the list as Year objects.
            String year = gson.toJson(resp.year, new MovieYearListTypeToken(this).getType());
            panel.prefUtils.setValue("MovieYearList", year);
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackYear> call, Throwable t) {
    }
}
