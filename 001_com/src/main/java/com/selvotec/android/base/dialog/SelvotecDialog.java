/*
 * Builds a confirm dialog from the fragment arguments. Strings under title, content, left and
 * right fill the matching views of new_dialog_confirm_cancel. Optional leftTag and rightTag
 * strings are attached as view tags to the two buttons.
 */
package com.selvotec.android.base.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

/***
 * 自定义的确认对话框：标题、左按钮、右按钮和内容
 */
public class SelvotecDialog extends DialogFragment {

	/**
	 * Create a new instance of SelvotecDialog, which will create a new instance of
	 * of this fragment using the provided parameters.
	 * <p/>
	 * left, right content 这里三项可以为Null
	 * 
	 * @return A new instance of fragment SelvotecDialog.
	 */
	public static SelvotecDialog newInstance(Bundle bundle) {
		SelvotecDialog fragment = new SelvotecDialog();
		fragment.setArguments(bundle);
		return fragment;
	}

	public SelvotecDialog() {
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

		// Any missing text key is shown as an empty string, except title, whose view is hidden
		// with GONE so the layout closes up its space.
		String title = bundle.getString("title");
		String left = bundle.getString("left");
		String rigth = bundle.getString("right");
		String content = bundle.getString("content");

		// The dialog uses the health_confirm_dialog style, and the inflated view becomes its whole
		// content.
		Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View requestPermissionView = inflater.inflate(
				R.layout.new_dialog_confirm_cancel, null);
		((TextView) requestPermissionView.findViewById(R.id.tv_content))
				.setText(content == null ? "" : content);
		((TextView) requestPermissionView.findViewById(R.id.tv_left)).setText(left == null ? "" : left);
		((TextView) requestPermissionView.findViewById(R.id.tv_right)).setText(rigth==null?"":rigth);
		
		TextView titleView = (TextView)requestPermissionView.findViewById(R.id.tv_title);
		if(title == null){
			titleView.setVisibility(View.GONE);
		}else{
			((TextView) requestPermissionView.findViewById(R.id.tv_title)).setText(title);
		}
		
		// Each tag is set only when its key is present; otherwise the button keeps the layout's
		// tag.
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
