/*
 * A text span that draws as underlined text in the common_blue colour and, when tapped, opens an
 * in-app web page at a fixed address, titled with the operation_guide string and started from the
 * activity given to the constructor.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.biz.vip.member.VipWebViewActivity;

/**
 * @Description 点击“看操作指南”的跳转事件
 */
public class PhotographTipClickableSpan extends ClickableSpan {

	private Activity mActivity;

	public PhotographTipClickableSpan(Activity activity){
		mActivity=activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The colour is looked up from the activity's resources each time the span is drawn.
		ds.setColor(mActivity.getResources().getColor(R.color.common_blue));
		ds.setUnderlineText(true);
	}

	@Override
	public void onClick(View v) {
		VipWebViewActivity.startActivity(mActivity,
				mActivity.getString(R.string.operation_guide), "https://m.guide-site.example/touch/tel/expertseerayguide?type=2");
	}

}
