package com.selvotec.knowledge.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each setter styles the text appended last.
 */
public class SpannableStringUtils {

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private int mStart;

        public Builder append(CharSequence text) {
            mStart = mBuilder.length();
            if (text != null) {
                mBuilder.append(text);
            }
            return this;
        }

        public Builder setForegroundColor(int color) {
            return setSpan(new ForegroundColorSpan(color));
        }

        public Builder setFontSize(int size) {
            return setFontSize(size, false);
        }

        public Builder setFontSize(int size, boolean isDp) {
            return setSpan(new AbsoluteSizeSpan(size, isDp));
        }

        public Builder setBold() {
            return setSpan(new StyleSpan(Typeface.BOLD));
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            return setSpan(clickSpan);
        }

        public SpannableStringBuilder create() {
            return mBuilder;
        }

        private Builder setSpan(Object span) {
            mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
