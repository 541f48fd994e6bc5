/*
 * Text view that swaps every ordinary space for a no-break space, so lines wrap between characters
 * rather than between words.
 */
package com.jalsarix.asklmid;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class CharacterWrapTextView extends AppCompatTextView {

    public CharacterWrapTextView(Context context) {
        super(context);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        String txt = "";
        // Null text is shown as an empty string instead of being passed on.
        if (text != null) {
            txt = text.toString().replace(" ", "\u00A0");
        }
        super.setText(txt, type);

    }


}
