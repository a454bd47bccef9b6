package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackGenreList;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import p.K;

public class GenreListCallback implements p.f_2<Vachaspati_CallbackGenreList> {

    private final Vachaspati_MainBlue panel;

    public GenreListCallback(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void a(p.d_2<Vachaspati_CallbackGenreList> call, K<Vachaspati_CallbackGenreList> response) {
        Vachaspati_CallbackGenreList resp = response.b;
        // Saves the genre list under "GenreList" only on an "ok" status; on any other response or
        // failure the stored value stays unchanged.
        if (resp != null && resp.status.equals("ok")) {
            new StringBuilder().append(resp.genre);
            f.l.d.p_2 gson = new f.l.d.p_2();
            String geners = gson.a(resp.genre, new GenreListTypeToken(this).b);
            panel.prefUtils.setValue("GenreList", geners);
        }
    }

    @Override
    public void a(p.d_2<Vachaspati_CallbackGenreList> call, Throwable t) {
        new StringBuilder().append(t.getStackTrace());
    }
}
