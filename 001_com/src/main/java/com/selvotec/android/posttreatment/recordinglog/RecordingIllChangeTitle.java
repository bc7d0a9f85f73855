/*
 * Title row that inflates an image and a label into itself. It shows a pressed flag by swapping
 * the label's background between two drawables and leaves the image unchanged.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;

public class RecordingIllChangeTitle extends RelativeLayout {
	
	private boolean bPressed = false;
	private ImageView iv;
	private TextView tv;
	
	public RecordingIllChangeTitle(Context context) {
		this(context, null);
	}

	/**
	 * With attachToRoot true, the inflated views sit inside this layout, so findViewById on this
	 * view finds both of them.
	 */
	public RecordingIllChangeTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.recording_ill_change_title, this, true);
		this.iv = (ImageView) this.findViewById(R.id.ill_change_title_img);
		this.tv = (TextView) this.findViewById(R.id.ill_change_title_txt);
	}
	
	public boolean getPressedStatus() {
		return bPressed;
	}
	
	/**
	 * The background is applied on every call, even when the state is unchanged, and the
	 * constructor applies none, so callers set the initial look.
	 */
	public void setPressedStatus(boolean bStatus) {
		
		if (bStatus) {
			bPressed = true;
			this.tv.setBackgroundResource(R.drawable.icon_filter_up);
		}
		else {
			bPressed = false;
			this.tv.setBackgroundResource(R.drawable.icon_arrow_down_gray);
		}
	}
	
	public void setImageResource(int resId) {
		iv.setImageResource(resId);
	}
	
	public void setTextViewText(String text) {
		tv.setText(text);
	}
	
	public void setText(String text) {
		tv.setText(text);
	}
}
