/*
 * Chip-like text view: each touch release flips a checked flag, and the flag sets both the
 * background and the text color. A disable flag freezes the current state.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selvotec.android.R;

public class ListStateTextView extends TextView {
	
	private boolean bChecked = false;
	private boolean bDisable = false;
	/**
	 * The color fields hold color resource ids that are resolved at each toggle, so
	 * setHightLightCor and setNormalCor expect resource ids, unlike the ARGB value in
	 * ListBtnTextView.
	 */
	private int hightLightCor = R.color.white;
	private int defLightCor = R.color.textgray;
	
	private int hightLightGroundId = R.drawable.ptt_list_state_textview_style_round_corners_other;
	
	public ListStateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListStateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListStateTextView(Context context) {
		super(context);
	}
	
	void setHightLightCor(int Color) {
		hightLightCor = Color;
	}
	
	void setNormalCor(int Color) {
		defLightCor = Color;
	}
	
	void setHightLightBackground(int resId) {
		hightLightGroundId = resId;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setCheckedStatus(bChecked ? false : true);
		}
		
		return super.onTouchEvent(event);
	}
	
	public boolean getCheckedStatus() {
		return bChecked;
	}
	
	public void setDisable(boolean bDis) {
		bDisable = bDis;
	}
	
	void setCheckedStatus(boolean bStatus) {
		
		// While disabled, neither touches nor direct calls change the state, though
		// super.onTouchEvent still runs for every event.
		if (bDisable)	return;
		
		if (bStatus != bChecked) {
			if (bStatus) {
				bChecked = true;
				this.setBackgroundResource(hightLightGroundId);
				this.setTextColor(this.getContext().getResources().getColor(hightLightCor));
			}
			else {
				bChecked = false;
				// The unchecked background is fixed; only the checked background can be replaced,
				// through setHightLightBackground.
				this.setBackgroundResource(R.drawable.textview_style_round_corners_no_padding);
				this.setTextColor(this.getContext().getResources().getColor(defLightCor));
			}
		}
	}
}
