package com.selvotec.ptt.knowledge.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * TextView whose text can end with icon tags (such as a pay tag after an article title): one
 * TagSpan per drawable id, each as tall as the text.
 */
public class TextViewTag extends TextView {

    public TextViewTag(Context context) {
        super(context);
    }

    public TextViewTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text followed by the drawables, in list order; an empty or null list shows the text
     * alone.
     */
    public void setTextTag(String text, int verticalAlignment, List<Integer> drawableIds) {
        if (drawableIds == null || drawableIds.isEmpty()) {
            setText(text);
            return;
        }
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        int start = builder.length();
        for (int i = 0; i < drawableIds.size(); i++) {
            builder.append('#');
        }
        SpannableString spannable = new SpannableString(builder.toString());
        int size = (int) getTextSize();
        for (int i = 0; i < drawableIds.size(); i++) {
            spannable.setSpan(new TagSpan(getContext(), drawableIds.get(i), size, verticalAlignment, size),
                    start + i, start + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }
}
