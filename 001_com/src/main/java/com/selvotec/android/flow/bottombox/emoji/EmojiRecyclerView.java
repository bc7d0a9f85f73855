package com.selvotec.android.flow.bottombox.emoji;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The emoji panel; like EmojiVisibilityLockImageView it reports whether a touch on it is in
 * progress, so the panel is not hidden under the finger.
 */
public class EmojiRecyclerView extends RecyclerView {

    private boolean isEmojiViewVisiblityLocked;

    public EmojiRecyclerView(Context context) {
        super(context);
    }

    public EmojiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isEmojiViewVisiblityLocked = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isEmojiViewVisiblityLocked = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isEmojiViewVisiblityLocked() {
        return isEmojiViewVisiblityLocked;
    }
}
