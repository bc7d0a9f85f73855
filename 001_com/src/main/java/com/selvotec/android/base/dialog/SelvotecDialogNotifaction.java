/*
 * Builds a one-button notice dialog from the fragment arguments using new_dialog_notification. The
 * content key fills the body, button labels tv_right, title is shown or hidden, and a gravity
 * value of "left" left-aligns the body.
 */
package com.selvotec.android.base.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

public class SelvotecDialogNotifaction extends DialogFragment {

	public static SelvotecDialogNotifaction newInstance(Bundle bundle) {
		SelvotecDialogNotifaction fragment = new SelvotecDialogNotifaction();
		fragment.setArguments(bundle);
		return fragment;
	}

	public SelvotecDialogNotifaction() {
		// Required empty public constructor
	}

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Without arguments no Dialog is built and null is returned.
		if (bundle == null) {
			return null;
		}
		// Here the variable content holds the button label from the "button" key, and content2
		// holds the body text. Missing values are shown as empty strings.
		String content = bundle.getString("button");
		String content2 = bundle.getString("content");
		String title = bundle.getString("title");
		String gravity = bundle.getString("gravity");

		Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View requestPermissionView = inflater.inflate(R.layout.new_dialog_notification, null);
		((TextView) requestPermissionView.findViewById(R.id.tv_content))
				.setText(content2 == null ? "" : content2);
		((TextView) requestPermissionView.findViewById(R.id.tv_right)).setText(content==null?"":content);
		
		TextView titleView = (TextView)requestPermissionView.findViewById(R.id.tv_title);
		// A missing title hides its view with GONE instead of showing empty text. Only the exact
		// gravity string "left" changes the body's alignment; any other value keeps the layout's
		// default.
		if(title == null){
			titleView.setVisibility(View.GONE);
		}else{
			((TextView) requestPermissionView.findViewById(R.id.tv_title)).setText(title);
		}
		
		// 内容可选左对齐
		if(gravity != null && "left".equals(gravity)){
			((TextView) requestPermissionView.findViewById(R.id.tv_content)).setGravity(Gravity.LEFT);
		}
		
		// Both tags are optional. leftTag goes onto tv_left, whose text this method never sets.
		String rightTag = bundle.getString("rightTag");		
		if(null != rightTag){
			((TextView) requestPermissionView.findViewById(R.id.tv_right)).setTag(rightTag);
		}
		String leftTag = bundle.getString("leftTag");		
		if(null != leftTag){
			((TextView) requestPermissionView.findViewById(R.id.tv_left)).setTag(leftTag);	
		}
		dialog.setContentView(requestPermissionView);
		return dialog;
	}

}
