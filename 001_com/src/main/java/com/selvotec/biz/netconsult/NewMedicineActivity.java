/*
 * Collects a medicine name and its usage, then returns them to the calling screen as a
 * MedicationData. The result is marked checked, stored under MEDICINE_DATA, and sent with
 * RESULT_OK. Save requires both trimmed inputs to be non-empty, and any save tap hides the soft
 * keyboard. Back leaves at once only when both inputs are empty; otherwise a two-button dialog
 * asks before the text is discarded. Dragging the scroll view also hides the keyboard.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.MedicationData;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:添加用药名称及用量
 */
@Deprecated
public class NewMedicineActivity extends BaseActivity implements View.OnTouchListener {
	/**
	 * Key of the result extra; the caller reads the returned MedicationData under this same name.
	 */
	public static final String MEDICINE_DATA = "medicineData";
	@InjectView(R.id.et_medicine_name)
	EditText mEtMedicineName;

	@InjectView(R.id.et_medicine_usage)
	EditText mEtMedicineUsage;

	@InjectView(R.id.btn_save)
	Button mBtnSave;

	@InjectView(R.id.scroll_view)
	ScrollView mScrollView;
	Dialog mDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_medicine;
	}

	@Override
	protected void onViewCreated(View view) {
		// Binds from the activity's own window rather than the view passed in.
		ButterKnife.inject(this);
		mScrollView.setOnTouchListener(this);
	}

	@Override
	protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
		titlebar.setTitle("添加用药名称及使用情况");
	}

	@OnClick(R.id.btn_save)
	public void onClick() {
		// Reports the click to MobileDispatcher, with an empty argument list, before anything else
		// runs.
		MobileDispatcher.monitorListener(new ArrayList<>(), "com/selvotec/biz/netconsult/NewMedicineActivity", "onClick",
				"onClick()V");
		if (dataIsValid()) {
			Intent intent = new Intent();
			MedicationData data = new MedicationData();
			data.setChecked(true);
			data.setMedicineName(mEtMedicineName.getText().toString().trim());
			data.setMedicineDesc(mEtMedicineUsage.getText().toString().trim());
			intent.putExtra(MEDICINE_DATA, data);
			setResult(RESULT_OK, intent);
			finish();
		}
		// Runs whether or not validation passed, so the keyboard also closes when a toast points
		// to a missing field.
		KeyboardUtils.hideSoftInput(NewMedicineActivity.this);
	}

	/**
	 * Checks the name before the usage and toasts only the first gap; with both empty, only the
	 * name prompt appears.
	 */
	private boolean dataIsValid() {
		boolean dataIsValid = true;
		if (mEtMedicineName.getText().toString().trim().isEmpty()) {
			dataIsValid = false;
			ToastUtil.shortShow("请输入药品名称");
		} else if (mEtMedicineUsage.getText().toString().trim().isEmpty()) {
			dataIsValid = false;
			ToastUtil.shortShow("请输入用法用量");
		}
		return dataIsValid;
	}

	@Override
	protected void onBackKeyPressed() {
		// Input that is only whitespace counts as empty, so such a screen closes without the
		// dialog.
		if (mEtMedicineName.getText().toString().trim().isEmpty()
				&& mEtMedicineUsage.getText().toString().trim().isEmpty()) {
			super.onBackKeyPressed();
		} else {
			// The dialog is kept in mDialog so either button can dismiss it and clear the
			// reference; the left button just closes the dialog and keeps the user on the form.
			mDialog = DialogUtils.get2BtnDialog(NewMedicineActivity.this, "返回后当前填写的内容将丢失哦~", "再想想", "确定", new
					DialogUtils.OnBtnClickListener() {
						@Override
						public void onLeftClick() {
							if (mDialog != null) {
								mDialog.dismiss();
								mDialog = null;
							}
						}

						@Override
						public void onRightClick() {
							if (mDialog != null) {
								mDialog.dismiss();
								mDialog = null;
							}
							// Calls finish directly, since going back through onBackKeyPressed
							// would show the dialog again while text remains.
							finish();
						}
					});
			mDialog.show();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		List<Object> list = new ArrayList<>();
		list.add(view);
		list.add(motionEvent);
		// Reports the view and event before handling, as onClick does.
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NewMedicineActivity", "onTouch",
				"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
		if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			KeyboardUtils.hideSoftInput(this);
		}
		// Returning false leaves the event to the ScrollView, so it still scrolls while the
		// keyboard hides.
		return false;
	}
}
