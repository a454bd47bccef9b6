package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackYear;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import p.K;

public class MovieYearCallback implements p.f_2<Vachaspati_CallbackYear> {

    private final Vachaspati_MainBlue panel;

    public MovieYearCallback(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void a(p.d_2<Vachaspati_CallbackYear> call, K<Vachaspati_CallbackYear> response) {
        Vachaspati_CallbackYear resp = response.b;
        // Same conversion as YearListCallback, but stored under "MovieYearList", so the two year
        // lists are kept apart.
        if (resp != null && resp.status.equals("ok")) {
            f.l.d.p_2 gson = new f.l.d.p_2();
            String year = gson.a(resp.year, new MovieYearListTypeToken(this).b);
            new StringBuilder().append("year ").append(year);
            panel.prefUtils.setValue("MovieYearList", year);
        }
    }

    @Override
    public void a(p.d_2<Vachaspati_CallbackYear> call, Throwable t) {
        new StringBuilder().append(t.getStackTrace());
    }
}
