/*
 * A RecyclerView that swallows touch moves going at least as far sideways as up or down, so only
 * mostly vertical drags reach the normal scrolling.
 */
package com.jalsarix.asklmid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down events and moves with no history go straight through, so a gesture can still start.
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getHistorySize() <= 0) {
            return super.onTouchEvent(e);
        }
        // consume mostly horizontal moves without scrolling
        float dY = e.getY() - e.getHistoricalY(0);
        float dX = e.getX() - e.getHistoricalX(0);
        return Math.abs(dY) > Math.abs(dX) ? super.onTouchEvent(e) : true;
    }
}
