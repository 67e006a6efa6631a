/*
 * Gives every inflated text view the app font. The Typeface is created from assets once and then
 * reused from the shared static field. Only the attribute constructor exists, so instances come
 * from layout inflation.
 */
package com.melnoria.christmasphotoframes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows its text in the app font, the shared Helper.txtface, loaded from
 * Helper.FontStyle by the first one built.
 */
public class MetaFont extends TextView {
    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Helper.txtface == null) {
            Helper.txtface = Typeface.createFromAsset(context.getAssets(), Helper.FontStyle);
        }
        setTypeface(Helper.txtface);
    }
}
