package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackYear;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

import p.K;

public class YearListCallback implements p.f_2<Vachaspati_CallbackYear> {

    private final Vachaspati_MainBlue panel;

    public YearListCallback(Vachaspati_MainBlue panel) {
        this.panel = panel;
    }

    @Override
    public void a(p.d_2<Vachaspati_CallbackYear> call, K<Vachaspati_CallbackYear> response) {
        Vachaspati_CallbackYear resp = response.b;
        // Saves the year list under "CategoryYearList" only on an "ok" status; on any other
        // response or failure the stored value stays unchanged.
        if (resp != null && resp.status.equals("ok")) {
            new StringBuilder().append(resp.year);
            f.l.d.p_2 gson = new f.l.d.p_2();
            String geners = gson.a(resp.year, new YearListTypeToken(this).b);
            panel.prefUtils.setValue("CategoryYearList", geners);
        }
    }

    @Override
    public void a(p.d_2<Vachaspati_CallbackYear> call, Throwable t) {
        new StringBuilder().append(t.getStackTrace());
    }
}
