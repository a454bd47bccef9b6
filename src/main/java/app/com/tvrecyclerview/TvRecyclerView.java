/*
 * Passes a focus request straight to the first attached child when that child can take focus.
 * Otherwise it behaves like a plain RecyclerView.
 */
package app.com.tvrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for remote-control screens: when it takes the focus it hands it to its first
 * row, so the D-pad moves from row to row.
 */
public class TvRecyclerView extends RecyclerView {

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * requestFocus() and requestFocus(int) both end in this overload, so every focus request
     * passes through here.
     */
    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Child 0 is the first laid-out view. After scrolling, that is the first visible row, not
        // adapter position 0.
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.isFocusable()) {
            return first.requestFocus(direction, previouslyFocusedRect);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }
}
