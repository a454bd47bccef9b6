package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

/**
 * Ignores every value passed to a; the panel argument is never stored.
 */
public class StringNoOpListener2 implements f.g.a.i_2.a_2.a_3 {
    public StringNoOpListener2(Vachaspati_MainBlue panel) {
    }

    @Override
    public void a(String value) {
    }
}
