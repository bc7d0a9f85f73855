/*
 * An ImageView that tracks whether it is currently being pressed. The flag turns true on
 * ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL. Every event still goes to the normal
 * ImageView handling, so clicks keep working, and callers read the flag through
 * isEmojiViewVisiblityLocked.
 */
package com.selvotec.android.flow.bottombox.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class EmojiVisibilityLockImageView extends ImageView {

    private boolean isEmojiViewVisiblityLocked;

    public EmojiVisibilityLockImageView(Context context) {
        super(context);
    }

    public EmojiVisibilityLockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiVisibilityLockImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as moves, leave the flag as it was.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isEmojiViewVisiblityLocked = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isEmojiViewVisiblityLocked = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public boolean isEmojiViewVisiblityLocked() {
        return isEmojiViewVisiblityLocked;
    }
}
