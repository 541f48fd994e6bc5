// Stand-in for the OpenGL page-curl renderer: a plain view that shows the page the provider fills
// for the current index (two side by side in view mode 2) and turns pages on a horizontal swipe.
package com.jalsarix.asklmid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CurlView2 extends View {

    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private PageProvider pageProvider;
    private SizeChangedObserver sizeChangedObserver;
    private int currentIndex;
    private int viewMode = 1;
    private final RectF margins = new RectF();
    private final CurlPage[] pages = {new CurlPage(), new CurlPage()};
    /** The index each page was last filled for; -1 when it must be filled again. */
    private final int[] filledIndexes = {-1, -1};
    private final int swipeDistance;
    private float downX;

    public CurlView2(Context context) {
        this(context, null);
    }

    public CurlView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDistance = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        setCurrentIndex(currentIndex);
    }

    public void setSizeChangedObserver(SizeChangedObserver sizeChangedObserver) {
        this.sizeChangedObserver = sizeChangedObserver;
    }

    /** Clamped to the provider's pages. */
    public void setCurrentIndex(int index) {
        int last = pageProvider == null ? 0 : pageProvider.getPageCount() - 1;
        currentIndex = Math.max(0, Math.min(index, last));
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** 1 shows one page, 2 shows two side by side. */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    /** Margins as fractions of the view's width and height. */
    public void setMargins(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
        invalidate();
    }

    /** Lets go of the page pictures while the screen is away. */
    public void onPause() {
        for (int i = 0; i < pages.length; i++) {
            pages[i].front = null;
            filledIndexes[i] = -1;
        }
    }

    /** The pages are filled again when next drawn. */
    public void onResume() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (sizeChangedObserver != null) {
            sizeChangedObserver.onSizeChanged(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageProvider == null) {
            return;
        }
        int left = (int) (getWidth() * margins.left);
        int top = (int) (getHeight() * margins.top);
        int pageWidth = (int) (getWidth() * (1 - margins.left - margins.right)) / viewMode;
        int pageHeight = (int) (getHeight() * (1 - margins.top - margins.bottom));
        for (int i = 0; i < viewMode && currentIndex + i < pageProvider.getPageCount(); i++) {
            if (filledIndexes[i] != currentIndex + i) {
                pages[i].front = null;
                pageProvider.updatePage(pages[i], pageWidth, pageHeight, currentIndex + i);
                filledIndexes[i] = currentIndex + i;
            }
            Bitmap picture = pages[i].front;
            if (picture != null) {
                // Scaled to fit its place, keeping its shape, and centred there.
                float scale = Math.min((float) pageWidth / picture.getWidth(), (float) pageHeight / picture.getHeight());
                int width = (int) (picture.getWidth() * scale);
                int height = (int) (picture.getHeight() * scale);
                int pageLeft = left + i * pageWidth + (pageWidth - width) / 2;
                int pageTop = top + (pageHeight - height) / 2;
                canvas.drawBitmap(picture, null, new Rect(pageLeft, pageTop, pageLeft + width, pageTop + height), null);
            }
        }
    }

    /**
     * A swipe to the left turns to the next page, a swipe to the right to the previous one; the
     * reader's page label then follows the turn.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > swipeDistance) {
                setCurrentIndex(currentIndex + (distance < 0 ? 1 : -1));
                CurlActivity_Menu2.txtAct();
            }
        }
        return true;
    }
}
