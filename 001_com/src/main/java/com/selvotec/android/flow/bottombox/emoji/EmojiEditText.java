/*
 * An EditText that inserts emoji tags as marked text ranges and removes a whole tag when the user
 * deletes its closing bracket. addEmojiSpan places an EmojiTextSpan over the inserted tag, and
 * onTextChanged finds that span again later. The delete happens only after setEmojiStore has
 * supplied a store that knows the tag.
 */
package com.selvotec.android.flow.bottombox.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {
    private EmojiStore emojiStore;

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入表情符号
     *
     * @param emoji 带[]的并且注册过的表情索引标签名称
     */
    public void addEmojiSpan(String emoji) {
        // Inserts at the selection start; the span range below is taken from that insertion
        // point.
        int cursor = getSelectionStart();
        getText().insert(cursor, emoji);
        // Copying the whole editable keeps the spans already present, so earlier tags stay marked
        // after setText replaces the content.
        SpannableString sps = new SpannableString(getText());
        // Example: cursor at 4, emoji "[OK]" (length 4) gives start 4, end 8.
        int start = cursor;
        int end = cursor + emoji.length();
        EmojiTextSpan emojiTextSpan = new EmojiTextSpan(emoji);
        sps.setSpan(emojiTextSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sps);
        setSelection(end);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Only single-character deletions are handled. Because the span is exclusive at both ends,
        // deleting a tag's last character shrinks the span so that its end equals start. For
        // example, in "hi[OK]", removing "]" at 5 leaves span 2..5 holding "[OK". Adding "]" gives
        // "[OK]", which the store knows, so 2..5 is deleted and "hi" remains.
        if (lengthBefore == 1 && lengthAfter == 0) {

            // 是删除的情况
            EmojiTextSpan[] spans = getText().getSpans(0, getText().length(), EmojiTextSpan.class);
            for (EmojiTextSpan span : spans) {
                if (getText().getSpanEnd(span) == start) {
                    CharSequence charSequence = getText().subSequence(getText().getSpanStart(span), getText().getSpanEnd(span));
                    String strDeleteSpan = charSequence.toString() + "]";

                    if (emojiStore != null && emojiStore.containsIndex(strDeleteSpan)) {
                        // This delete removes at least two characters, so the nested onTextChanged
                        // call does not re-enter this branch.
                        getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                    }
                    return;
                }
            }
        }

    }

    public void setEmojiStore(EmojiStore emojiStore) {
        this.emojiStore = emojiStore;
    }

    /**
     * A MetricAffectingSpan with empty updates: it changes neither measurement nor drawing and
     * only marks a tag's range.
     */
    private class EmojiTextSpan extends MetricAffectingSpan {
        private String value;

        public EmojiTextSpan(String value) {
            this.value = value;
        }

        @Override
        public void updateMeasureState(TextPaint p) {

        }

        @Override
        public void updateDrawState(TextPaint tp) {
        }
    }
}
