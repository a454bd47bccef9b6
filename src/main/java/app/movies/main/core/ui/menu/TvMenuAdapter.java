/*
 * Builds the TV side menu from the same menu resource as the phone drawer and binds one text row
 * for each entry. A click on a row passes the entry's id and the current index to
 * AppUtils.handleMenuNavigation, which decides whether a screen opens.
 */
package app.movies.main.core.ui.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * The TV side menu: the entries of the drawer menu, one row each, the current one marked.
 */
public class TvMenuAdapter extends RecyclerView.Adapter<TvMenuAdapter.MenuHolder> {

    public final Activity activity;
    public final Menu menu;
    public final int selected;

    public TvMenuAdapter(Activity activity, View anchor, int selected) {
        this.activity = activity;
        this.selected = selected;
        // The PopupMenu is created only to get an empty Menu to inflate the drawer resource into.
        // It is never shown, and the anchor only satisfies its constructor.
        this.menu = new PopupMenu(activity, anchor).getMenu();
        activity.getMenuInflater().inflate(R.menu.amritamshudbhava_drawer, menu);
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(activity).inflate(R.layout.amritamshudbhava_item_menutv, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        TextView title = (TextView) holder.itemView;
        title.setText(menu.getItem(position).getTitle());
        // The mark compares the row position with selected, but navigation compares the item's
        // fixed index (Home 0 to Download 3). The two agree only while the menu resource keeps
        // that order.
        title.setSelected(position == selected);
        title.setOnClickListener(new TvMenuClickListener(activity, menu.getItem(position).getItemId(), selected));
    }

    @Override
    public int getItemCount() {
        return menu.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        public MenuHolder(View itemView) {
            super(itemView);
        }
    }
}
