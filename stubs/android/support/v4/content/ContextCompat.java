// Stand-in for the support library's ContextCompat: the framework's drawables.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        // API 21 and up only; the library falls back below that.
        return context.getDrawable(id);
    }
}
