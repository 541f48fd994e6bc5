/*
 * Adds nothing to ViewPager; the AttributeSet constructor is the one that layout inflation calls.
 */
package com.jalsarix.asklmid;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The tab pages' pager in activity_main22. */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
