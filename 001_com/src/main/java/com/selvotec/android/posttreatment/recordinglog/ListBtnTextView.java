/*
 * Text view that flips a checked flag on each touch release and shows the flag as its text color,
 * blue when checked and black when unchecked by default.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ListBtnTextView extends TextView {

	private boolean bChecked = false;
	private int hightLightCor = Color.BLUE;
	private int defLightCor = Color.BLACK;
	
	public ListBtnTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListBtnTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListBtnTextView(Context context) {
		super(context);
	}
	
	/**
	 * Takes an ARGB color, not a resource id, and it is used from the next time the view becomes
	 * checked.
	 */
	void setHightLightCor(int Color) {
		hightLightCor = Color;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The flag flips before super handles the event, so a click listener run from super
		// already sees the new state.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setCheckedStatus(bChecked ? false : true);
		}
		
		return super.onTouchEvent(event);
	}
	
	boolean getCheckedStatus() {
		return bChecked;
	}
	void setCheckedStatus(boolean bStatus) {
		
		// The color changes only when the state actually changes, so until the first toggle the
		// view keeps the text color set by its layout.
		if (bStatus != bChecked) {
			if (bStatus) {
				bChecked = true;
				this.setTextColor(hightLightCor);
			}
			else {
				bChecked = false;
				this.setTextColor(defLightCor);
			}
		}
	}
}
