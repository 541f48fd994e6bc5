// Stand-in for the support library's LinearLayoutManager: stacks a RecyclerView's rows from the top, each as wide as the list.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    int layoutRows(RecyclerView recyclerView, int width) {
        int left = recyclerView.getPaddingLeft();
        int rowWidth = width - left - recyclerView.getPaddingRight();
        int top = recyclerView.getPaddingTop();
        // Every row is measured and placed at once, while the support class lays out only the rows
        // in view.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            row.measure(View.MeasureSpec.makeMeasureSpec(rowWidth, View.MeasureSpec.EXACTLY),
                    RecyclerView.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, row.getLayoutParams().height));
            row.layout(left, top, left + rowWidth, top + row.getMeasuredHeight());
            top += row.getMeasuredHeight();
        }
        return top + recyclerView.getPaddingBottom();
    }
}
