package com.selvotec.ptt.flow.item.card;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The text styling a card's fields carry, as AttachmentCard applies it to its title: "1" is bold,
 * the size is halved into dp (default 16), and a colour is used when it starts with '#'.
 */
final class CardTextStyle {

    private CardTextStyle() {
    }

    static void apply(TextView textView, String text, String overstriking, String color, String size) {
        textView.setText(text);
        textView.setTypeface(Typeface.defaultFromStyle("1".equals(overstriking) ? Typeface.BOLD : Typeface.NORMAL));
        float textSize = 16.0f;
        try {
            textSize = Float.parseFloat(size) / 2.0f;
        } catch (Exception ignored) {
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
            textView.setTextColor(Color.parseColor(color));
        }
    }
}
