package com.selvotec.ptt.knowledge.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a drawable resource in place of the spanned text, scaled to the given width and height,
 * with the given vertical alignment (DynamicDrawableSpan.ALIGN_BOTTOM or ALIGN_BASELINE).
 */
public class TagSpan extends ImageSpan {

    public TagSpan(Context context, int resourceId, int width, int verticalAlignment, int height) {
        super(sizedDrawable(context, resourceId, width, height), verticalAlignment);
    }

    private static Drawable sizedDrawable(Context context, int resourceId, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
