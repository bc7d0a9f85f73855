/*
 * Follow switch whose animation argument tracks focus, 1 for focused and 0 for unfocused, in both
 * initStatus and chageAttention; changeBackground shows green while focused.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.util.AttributeSet;

import com.selvotec.android.R;
import com.selvotec.android.posttreatment.mymedicinesbox.ChangeAttentionNewView;

public class MyChangeAttentionNewView extends ChangeAttentionNewView {

	public MyChangeAttentionNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initStatus() {
		// Animates to the current state only while getIsfirst is positive, then calls subIsfirst.
		if (getIsfirst() > 0) {
			if(getIsFocus()){
				startAnimation(1);
			}else{
				startAnimation(0);
			}
			
			
			subIsfirst();
		}
	}

	@Override
	public void chageAttention() {
		setIsChange(true);
		// The target is picked from the state before changeIsFocus flips it: a focused view
		// animates with 0 and then becomes unfocused.
		if(getIsFocus()){
			//未关注状态
			startAnimation(0);
		}else{
			//已关注状态
			startAnimation(1);
		}
		changeIsFocus();
	}
	
	@Override
	public void changeBackground(){
		if(getIsFocus()){
			getRl_attention().setBackgroundResource(R.drawable.ptt_switch_choose_backgroun_green);
		}else{
			getRl_attention().setBackgroundResource(R.drawable.ptt_switch_no_choose_background);
		}
	}

}
