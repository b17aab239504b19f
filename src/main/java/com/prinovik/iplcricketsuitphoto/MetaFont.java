/*
 * Sets the typeface from the asset at FONT_PATH in the inflation constructor, loading it afresh
 * for each instance.
 */
package com.prinovik.iplcricketsuitphoto;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font, AppConstants.FONT_PATH.
 */
public class MetaFont extends TextView {

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), AppConstants.FONT_PATH));
    }
}
