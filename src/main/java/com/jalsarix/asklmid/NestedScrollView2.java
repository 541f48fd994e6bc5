/*
 * A NestedScrollView subclass with only the context constructor and no behaviour of its own.
 */
package com.jalsarix.asklmid;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

public class NestedScrollView2 extends NestedScrollView{
    public NestedScrollView2(Context context) {
        super(context);
    }


}
