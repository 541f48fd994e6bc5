package com.jalsarix.asklmid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap or a long press on a row of a RecyclerView, with the row's view and its adapter
 * position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only marks a completed tap. onInterceptTouchEvent reports it, because the row
                // under the finger is found there.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (row != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) for a row being removed or
                    // not yet bound; listeners receive it as is.
                    listener.onLongItemClick(row, recyclerView.getChildAdapterPosition(row));
                }
            }
        });
    }

    /** A tap (finger lifted without moving or holding) on a row is reported and taken. */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Looked up on every event, so a tap is reported for the row under the finger when it
        // lifts.
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (gestureDetector.onTouchEvent(e) && row != null) {
            listener.onItemClick(row, recyclerView.getChildAdapterPosition(row));
            // Taking the tap's last event keeps the RecyclerView from also handling it. All other
            // events pass through with false.
            return true;
        }
        return false;
    }

    /**
     * Left empty because events are taken only on a tap's last event, so nothing is left to handle
     * here.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }
}
