/*
 * Screen for adding a new patient: init sets up the title bar, and the embedded
 * AddNewPatientFragment holds the form and does the saving. Both back paths finish at once when
 * the form is empty and otherwise ask for confirmation through a reused dialog. Callers can open
 * it plainly or for a result with a from value.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class AddNewPatientActivity extends AbsBaseActivity {

	@InjectView(com.selvotec.android.R.id.tv_activity_title)
	TextView tvTitle;

	@InjectView(com.selvotec.android.R.id.btn_title_right)
	TextView tvBtnTitleRight;

	BackConfirmDialog backConfirmDialog;
	AddNewPatientFragment addNewPatientFragment;

	/**在什么界面开启该页面*/
	public String from;

	@Override
	protected int getLayoutID() {
		return com.selvotec.android.R.layout.biz_vip_add_new_patient_activity;
	}

	@Override
	protected void init() {
		// Injection must come first so the title fields are bound before setText runs. from stays
		// null when the intent lacks the extra, as after startActivity, and is empty only when
		// there is no intent.
		ButterKnife.inject(this);

		// 设置是从什么页面提交表单
		from = null == getIntent() ? "" : getIntent().getStringExtra("from");

		tvTitle.setText("添加新患者");
		tvBtnTitleRight.setText("保存");

		backConfirmDialog = new BackConfirmDialog();
		// The fragment is taken from the layout, so the back and save handlers depend on it being
		// declared there.
		addNewPatientFragment = (AddNewPatientFragment) getSupportFragmentManager().findFragmentById(com.selvotec.android.R.id.add_new_patient_fragment);
	}

	public void onBackClick(View view){
		if(addNewPatientFragment.isInfoEmpty()){
			finish();
		}else {
			showDialog();
		}
	}

	/**
	 * The tap is ignored whenever ClickUtils.isFastClick returns true; otherwise the fragment
	 * commits the form.
	 */
	public void onRightClick(View view){
		if(!ClickUtils.isFastClick())
			addNewPatientFragment.commitPatientInfo();
	}

	/**
	 * 打开该页面
	 * @param activity
	 */
	public static void startActivity(Activity activity){
		Intent intent = new Intent(activity,AddNewPatientActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 打开该页面并从from{@link AddNewPatientActivity#from}处返回
	 * @param activity
	 * @param from
	 * @param requestCode
	 */
	public static void startActivityForResult(Activity activity,String from,int requestCode){
		Intent intent = new Intent(activity,AddNewPatientActivity.class);
		intent.putExtra("from",from);
		activity.startActivityForResult(intent,requestCode);
	}

	@Override
	public void onBackPressed() {
		if(addNewPatientFragment.isInfoEmpty()){
			finish();
		}else {
			showDialog();
		}
	}

	/**
	 * The same dialog instance is reused under one tag, and the listener is attached again before
	 * each show.
	 */
	private void showDialog(){
		backConfirmDialog.setOnclickListener(onClickListener);
		backConfirmDialog.setTitle("患者信息还没有保存，确定取消么？");
		backConfirmDialog.setLift("再想想");
		backConfirmDialog.setRight("确定");
		backConfirmDialog.show(getSupportFragmentManager(),"backConfirmDialog");
	}

	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Object> list = new ArrayList<>();
			list.add(v);
			MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/AddNewPatientActivity$1", "onClick",
					"onClick(Landroid/view/View;)V");
			// The back button finishes the screen and drops the unsaved form, while think again
			// only closes the dialog and leaves the form as it was.
			switch (v.getId()){
				case R.id.back:
					finish();
					break;
				case com.selvotec.android.R.id.think_again:
					backConfirmDialog.getDialog().dismiss();
					break;
			}
		}
	};
}
