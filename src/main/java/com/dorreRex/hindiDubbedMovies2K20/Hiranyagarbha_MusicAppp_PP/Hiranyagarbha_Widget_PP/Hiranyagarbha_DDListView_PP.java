/*
 * Reorders list rows by dragging them from a grip at the left edge. A down touch is remembered in
 * onInterceptTouchEvent only when a drop listener is set and the touch falls within gripWidth.
 * startDrag turns a later move past the touch slop into a drag and fades the row. From then on
 * onTouchEvent takes every event until up or cancel. There it restores the row, works out the
 * target position and reports the move only on a real release over a different row.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Widget_PP;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows can be dragged to another place. A drag starts on a row's left edge (its
 * grip) once the finger moves; lifting the finger over another row hands both positions to the
 * drop listener.
 */
public class Hiranyagarbha_DDListView_PP extends ListView {

    /**
     * Receives the list positions of the dragged row and of the row it was dropped on.
     */
    public interface DropListener {
        void onDrop(int from, int to);
    }

    public DropListener dropListener;
    /**
     * The 48 dp grip in pixels: at density 2.0 it is 96 px.
     */
    public int gripWidth;
    /**
     * The distance a finger must move before a touch counts as a drag instead of a tap.
     */
    public int touchSlop;
    /**
     * INVALID_POSITION when the last down touch missed the grip or a row, which prevents a drag.
     */
    public int dragFrom = INVALID_POSITION;
    public float startY;
    public boolean dragging = false;
    public View draggedView;

    public Hiranyagarbha_DDListView_PP(Context context, AttributeSet attrs) {
        super(context, attrs);
        gripWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // pointToPosition also gives INVALID_POSITION between or below rows, so such a touch
            // cannot start a drag either.
            dragFrom = ev.getX() < gripWidth ? pointToPosition((int) ev.getX(), (int) ev.getY()) : INVALID_POSITION;
            startY = ev.getY();
        } else if (startDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Starts dragging once a touch that went down on a grip has moved past the touch slop.
     */
    public boolean startDrag(MotionEvent ev) {
        if (dropListener != null && !dragging && ev.getAction() == MotionEvent.ACTION_MOVE
                && dragFrom != INVALID_POSITION && Math.abs(ev.getY() - startY) > touchSlop) {
            dragging = true;
            // Child indexes count from the first visible row, so position 7 with first visible 5
            // is child 2; a row scrolled out of view gives null.
            draggedView = getChildAt(dragFrom - getFirstVisiblePosition());
            if (draggedView != null) {
                draggedView.setAlpha(0.5f);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (!startDrag(ev)) {
                return super.onTouchEvent(ev);
            }
            // The list's own scrolling gives the touch up to the drag
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            // The copy came from obtain and has to be recycled once it has been used.
            cancel.recycle();
            return true;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (draggedView != null) {
                draggedView.setAlpha(1f);
                draggedView = null;
            }
            // Works out the row under the finger when it is lifted.
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (to == INVALID_POSITION) {
                // Above the first row or below the last one
                to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
            }
            int from = dragFrom;
            // Cleared before calling the listener, so a new gesture never sees the old start
            // position.
            dragFrom = INVALID_POSITION;
            // A cancel only ends the drag, and dropping a row on itself reports nothing.
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from) {
                dropListener.onDrop(from, to);
            }
        }
        // During a drag every event is consumed so that the list does not scroll.
        return true;
    }
}
