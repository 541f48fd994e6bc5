// Stand-in for the page-curl renderer's page: holds the picture the page provider sets on it.
package com.jalsarix.asklmid;

import android.graphics.Bitmap;

public class CurlPage {

    /** Side flags: 1 the front, 2 the back, 3 both. This view shows only fronts. */
    static final int SIDE_FRONT = 1;

    Bitmap front;

    public void setBitmap(Bitmap bitmap, int side) {
        if ((side & SIDE_FRONT) != 0) {
            front = bitmap;
        }
    }
}
