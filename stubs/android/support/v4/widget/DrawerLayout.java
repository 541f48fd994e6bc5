// Stand-in for the support library's DrawerLayout: the child with a side layout_gravity is a
// drawer, hidden until opened and shown over the content; a tap beside an open drawer closes it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /**
     * The library's listener also declares onDrawerSlide and onDrawerStateChanged; this one has
     * only the open and close callbacks.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) getChildAt(i).setVisibility(GONE);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // A missing drawer is ignored here, where the library throws IllegalArgumentException;
        // opening and closing are also instant visibility changes, without the library's slide.
        if (drawer == null || isDrawerOpen(gravity)) return;
        drawer.setVisibility(VISIBLE);
        if (listener != null) listener.onDrawerOpened(drawer);
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null || !isDrawerOpen(gravity)) return;
        drawer.setVisibility(GONE);
        if (listener != null) listener.onDrawerClosed(drawer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) != 0 && child.getVisibility() == VISIBLE
                    && (event.getX() < child.getLeft() || event.getX() > child.getRight())) {
                if (event.getAction() == MotionEvent.ACTION_UP) closeDrawer(side(child));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onInterceptTouchEvent(event);
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) return getChildAt(i);
        }
        return null;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer, 0 for the content. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
