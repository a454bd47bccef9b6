/*
 * Adds the same offset on all four sides of every item. Neighbouring cells are therefore separated
 * by twice the offset, and the outer edge gets it once: with 8 px, cells are 16 px apart.
 */
package app.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space, read from a dimension resource, around every cell of a grid.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public ItemOffsetDecoration(Context context, int dimenRes) {
        // The offset is read once, in whole pixels; getDimensionPixelSize rounds the dimension.
        offset = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
