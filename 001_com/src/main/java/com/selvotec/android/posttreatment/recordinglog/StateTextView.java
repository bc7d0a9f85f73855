/*
 * A text view that acts as a toggle. Each finger lift flips a checked flag and swaps between a
 * highlight background with white text and a plain rounded background with grey text. It also
 * remembers whether the user has ever tapped it, and the highlight drawable can be replaced
 * through setHightLightBackground.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selvotec.android.R;

public class StateTextView extends TextView {

    private boolean bChecked = false;//当前状态
    private boolean mIsHaveClick = false;
    private int hightLightGroundId = R.drawable.textview_style_round_corners_green;

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on ACTION_UP. super still processes the event, so click listeners on this view
        // fire as usual.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mIsHaveClick = true;
            setCheckedStatus(!bChecked);
        }
        return super.onTouchEvent(event);
    }

    boolean getCheckedStatus() {
        return bChecked;
    }

    void setCheckedStatus(boolean bStatus) {
        // Does nothing when the state is unchanged, so styling is reapplied only on a real change.
        // A new highlight drawable therefore shows only after the view is unchecked and checked
        // again.
        if (bStatus != bChecked) {
            if (bStatus) {
                this.bChecked = true;
                this.setBackgroundResource(hightLightGroundId);
                this.setTextColor(this.getContext().getResources().getColor(R.color.white));
            } else {
                this.bChecked = false;
                this.setBackgroundResource(R.drawable.textview_style_round_corners);
                this.setTextColor(this.getContext().getResources().getColor(R.color.color_text_666666));
            }
        }
    }

    /**
     * True after any finger lift, including one that toggled back off. Calling setCheckedStatus in
     * code never sets it.
     */
    public boolean isHaveClick() {
        return mIsHaveClick;
    }

    public void setHightLightBackground(int resId) {
        hightLightGroundId = resId;
    }
}
