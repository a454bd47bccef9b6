/*
 * Binds a list of Category records to tiles and starts Vishvadakshina_GenreAct_NB when a tile is
 * tapped. onBindViewHolder stores the row's Category in its holder, and the click handler reads it
 * from there. A recycled holder therefore opens the category it currently shows.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_GenreAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.R;

import java.util.List;

/**
 * Category tiles. A tile opens the movies of its category, passing the id (as text) and the name.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public final Activity activity;
    /**
     * The list is public and can be replaced. After changing or replacing it, the RecyclerView
     * must be told through a notify method, because counting and binding read the list directly.
     */
    public List<Category> categories;

    public CategoryAdapter(Activity activity, List<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new CategoryHolder(LayoutInflater.from(activity).inflate(R.layout.vishvadakshina_aa_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.category = categories.get(position);
        holder.nameText.setText(holder.category.name);
        holder.dateText.setText(holder.category.date);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText, dateText;
        public Category category;

        public CategoryHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.category_name);
            dateText = (TextView) itemView.findViewById(R.id.category_date);
            // The listener is set once per holder, while the Category it uses changes with each
            // bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, Vishvadakshina_GenreAct_NB.class);
            // The id is sent as text, so id 7 becomes "7" and the receiver must read it as a
            // String extra.
            intent.putExtra("Id", String.valueOf(category.id));
            intent.putExtra("name", category.name);
            activity.startActivity(intent);
        }
    }
}
