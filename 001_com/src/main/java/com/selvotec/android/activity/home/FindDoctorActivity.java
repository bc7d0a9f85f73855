/*
 * Shows the find-doctor screen: three square buttons open hospital, disease and nearby-map search,
 * and a keyword box opens the general search screen. Each onResume resizes the buttons to the
 * current screen width and empties the box, so coming back from a search shows a blank field. Back
 * presses go to a parent activity when there is one, and onCreateDialog builds a confirm-exit
 * dialog that returns RESULT_EXIT.
 */
package com.selvotec.android.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.selvotec.android.activity.search.SearchActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;

/**
 * 找医生
 */
public class FindDoctorActivity extends ProfileActivity {

	private String searchKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_search_doctor);
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewFrush();
		clearText();
	}

	public void viewFrush() {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		UtilLog.e(TAG + "  getDefaultDisplay", "screenWidth=" + screenWidth + "; screenHeight=" + screenHeight);

		// Splits the width left after 20 px into four, matching the 10 px left and right padding
		// set below; on a 1080 px screen each button is (1080 - 20) / 4 = 265 px square, so the
		// three together take 795 px.
		int w2 = (screenWidth - 20) / 4;
		findViewById(R.id.btn_hospital).setLayoutParams(new LinearLayout.LayoutParams(w2, w2));
		findViewById(R.id.btn_disease).setLayoutParams(new LinearLayout.LayoutParams(w2, w2));
		findViewById(R.id.btn_nearby).setLayoutParams(new LinearLayout.LayoutParams(w2, w2));
		findViewById(R.id.layout_btn).setPadding(10, 0, 10, 0);
	}

	@Override
	protected String onInitTitle() {
		return "找医生";
	}

	/**
	 * Ids other than the three buttons fall through the switch and do nothing.
	 */
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_hospital:
			intent = new Intent(this, SearchByHospitalActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_disease:
			intent = new Intent(this, SearchByDiseaseSortActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_nearby:
			intent = new Intent(this, HospitalMapActivity.class);
			startActivity(intent);
			break;
		}
	}

	public void onSearchClick(View v) {
		this.hideInputMethod(findViewById(R.id.et_search));
		if (checkedSearchKey()) {
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("searchKey", searchKey);
			startActivity(intent);
		}
	}

	/**
	 * Rejects empty text and any text containing a percent sign, showing a tip and returning
	 * false; searchKey still holds the rejected text.
	 */
	private boolean checkedSearchKey() {
		EditText etSearchKey = (EditText) findViewById(R.id.et_search);
		searchKey = etSearchKey.getEditableText().toString();
		if (searchKey == null || searchKey.length() == 0) {
			showTip("请输入关键词");
			return false;
		}
		if (searchKey.indexOf("%") != -1) {
			showTip("含有非法字符%,请更正！");
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Passes back to a hosting parent activity when there is one, otherwise uses the default
		// back handling.
		Activity activity = getParent();
		if (activity != null) {
			activity.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 对话框
	 */
	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
		// Wired to the negative-slot button that carries the confirm label; the positive-slot
		// cancel button has no listener and only dismisses.
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// RESULT_EXIT is the result this screen returns when the user confirms exit.
			setResult(RESULT_EXIT);
			finish();
		}
	};

	public static final int DIALOG_EXIT = 244;

	/**
	 * Android builds this once per id and reuses it afterwards; unknown ids go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_EXIT:
			dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon_72).setTitle("好大夫在线")
					.setMessage("确定要退出好大夫在线吗?").setNegativeButton("确定", dialogClick).setPositiveButton("取消", null).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * 清空搜索输入框
	 */
	public void clearText(){
		// The null check lets this run without failing on a layout that has no search field.
		if (findViewById(R.id.et_search) != null) {
			((EditText) findViewById(R.id.et_search)).setText("");
		}
	}
}
