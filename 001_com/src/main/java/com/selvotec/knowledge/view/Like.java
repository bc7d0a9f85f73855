package com.selvotec.knowledge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The praise mark of a video row.
 */
public class Like extends ImageView {

    public Like(Context context) {
        super(context);
    }

    public Like(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Like(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
