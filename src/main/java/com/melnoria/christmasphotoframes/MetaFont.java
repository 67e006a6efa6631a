package com.melnoria.christmasphotoframes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows its text in the app font, loaded from Helper.FontStyle when it is built.
 */
public class MetaFont extends TextView {
    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), Helper.FontStyle));
    }
}
