/*
 * Retrofit callback that caches the genre list. When the body's status is "ok", its genre field is
 * turned into JSON and stored in the panel's preferences under "GenreList". A failed response or a
 * request error leaves any earlier stored value as it was.
 */
package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackGenreList;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenreListCallback implements Callback<Vachaspati_CallbackGenreList> {

    private final Vachaspati_MainBlue panel;

    public GenreListCallback(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackGenreList> call, Response<Vachaspati_CallbackGenreList> response) {
        Vachaspati_CallbackGenreList resp = response.body();
        if (resp != null && resp.status.equals("ok")) {
            Gson gson = new Gson();
            // GenreListTypeToken gives Gson the full List<Genre> type. A plain class literal
            // cannot express that type because of erasure.
            String genres = gson.toJson(resp.genre, new GenreListTypeToken(this).getType());
            panel.prefUtils.setValue("GenreList", genres);
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackGenreList> call, Throwable t) {
    }
}
