/*
 * Keeps a single subtitle button checked across the adapter's list and reports newly checked
 * subtitle indexes to the player activity. The adapter's lastCheckedRB field is the shared state
 * that remembers the previously checked button.
 */
package app.adapter.dashboard.listeners;

import android.widget.CompoundButton;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterSubtitle;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_PlayerActivity_prabhu;

public class SubtitleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Vachaspati_AdapterSubtitle adapter;

    public SubtitleCheckedListener(Vachaspati_AdapterSubtitle adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's tag must be an Integer index: a null tag fails on unboxing, and any other
        // type fails the cast.
        int idx = (Integer) buttonView.getTag();
        // Only check events are reported, and the adapter's context must be the player activity or
        // the cast throws.
        if (isChecked) ((Vachaspati_PlayerActivity_prabhu) this.adapter.context).setSelectedIndex(idx);
        // Keeps only one subtitle option checked at a time
        if (this.adapter.lastCheckedRB == null) {
            // On the first event there is no earlier button to clear, so this one is just
            // remembered.
            this.adapter.lastCheckedRB = buttonView;
        } else if (idx != ((Integer) this.adapter.lastCheckedRB.getTag()).intValue()) {
            this.adapter.lastCheckedRB.setChecked(false);
            this.adapter.lastCheckedRB = buttonView;
        }
    }
}
