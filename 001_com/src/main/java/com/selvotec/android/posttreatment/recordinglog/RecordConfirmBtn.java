/*
 * Compound button that inflates an icon and a label into itself. It shows a pressed flag by
 * showing or hiding the icon and swapping the label background.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;

public class RecordConfirmBtn extends FrameLayout {

	private boolean bPressed = false;
	private ImageView iv;
	private TextView tv;
	
	public RecordConfirmBtn(Context context) {
		this(context, null);
	}

	public RecordConfirmBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.record_confirm_btn_layout, this, true);
		this.iv = (ImageView) this.findViewById(R.id.img);
		this.tv = (TextView) this.findViewById(R.id.txt);
		
	}
	
	public boolean getPressedStatus() {
		return bPressed;
	}
	
	GradientDrawable bgShape = null;
	
	public void setPressedStatus(boolean bStatus) {
		
		// The visuals are reapplied even when the state is unchanged, and the constructor applies
		// none, so callers set the initial look themselves.
		if (bStatus) {
			bPressed = true;
			this.iv.setVisibility(View.VISIBLE);
			this.tv.setBackgroundResource(R.drawable.gray_line_shape);
		}
		else {
			bPressed = false;
			// INVISIBLE rather than GONE keeps the icon's measured space in the layout.
			this.iv.setVisibility(View.INVISIBLE);
			this.tv.setBackgroundResource(R.drawable.gray_line_shape_greycolor);
		}
	}
	
	public void setImageResource(int resId) {
		iv.setImageResource(resId);
	}
	
	public void setTextViewText(String text) {
		tv.setText(text);
	}
	
	/**
	 * Same effect as setTextViewText; both write to the label.
	 */
	public void setText(String text) {
		tv.setText(text);
	}
}
