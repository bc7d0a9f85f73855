/*
 * Shows one patient's medicine box in one of two modes chosen by an intent flag: the current list
 * with an add button and a history link, or the discontinued list with both hidden.
 * startMyMedicineBoxActivity packs the extras that init reads back, and the history link reuses it
 * to open a second instance in discontinued mode. Adding medicine opens a dialog whose three
 * choices each start an upload screen for the patient. When a child returns result code 2, the
 * current-mode box refreshes its embedded list fragment and passes the same result on to its own
 * caller.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.posttreatment.uploadmedicine.UploadManuallyActivity;
import com.selvotec.android.posttreatment.uploadmedicine.UploadMedicineboxActivity;
import com.selvotec.android.posttreatment.uploadmedicine.UploadPrescriptionActivity;

//我的药箱
public class MyMedicineBoxActivity extends AbsBaseActivity {
	@InjectView(R.id.tv_my_medicinebox_title)
	public TextView title;
	@InjectView(R.id.iv_my_medicinebox_add_medicines)
	public ImageView addMedicines;
	@InjectView(R.id.rl_my_medicines_look_history)
	public RelativeLayout lookHistory;

	// intent key
	public static final String PATIENT_NAME = "patientName";
	public static final String PATIENT_ID = "patientId";
	public static final String REQUET_CODE = "requestCode";
	public static final String DATE_POINT = "datePoint";
	public static final String IS_TAKING = "isTaking";// 是否是在服药

	// intent value
	public String patientId, patientName, datePoint;
	public int requestCode;
	public boolean isTaking;// 是否是在服药

	private TakeMedicinesListFragment mFragment;// 服药列表fragment

	@Override
	protected int getLayoutID() {
		return R.layout.a_activity_my_medicinebox;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);

		// Missing string extras become empty strings, so later concatenation never sees null, and
		// isTaking defaults to true, which opens the current list. Without any intent the fields
		// keep their Java defaults, so isTaking stays false and the discontinued view is shown.
		if (getIntent() != null) {
			patientId = getIntent().getStringExtra(PATIENT_ID) == null ? ""
					: getIntent().getStringExtra(PATIENT_ID);
			patientName = getIntent().getStringExtra(PATIENT_NAME) == null ? ""
					: getIntent().getStringExtra(PATIENT_NAME);
			requestCode = getIntent().getIntExtra(REQUET_CODE, 0);
			datePoint = getIntent().getStringExtra(DATE_POINT) == null ? ""
					: getIntent().getStringExtra(DATE_POINT);
			isTaking = getIntent().getBooleanExtra(IS_TAKING, true);
		}

		if (isTaking) {
			// With no name extra, patientName is "" and the title reads only 的药箱 (medicine box).
			title.setText(patientName + "的药箱");
			addMedicines.setVisibility(View.VISIBLE);
			lookHistory.setVisibility(View.VISIBLE);
		} else {
			title.setText("停用药物");
			addMedicines.setVisibility(View.GONE);
			lookHistory.setVisibility(View.GONE);
		}

		// onActivityResult calls onRefresh on this reference, so the layout must contain this
		// fragment.
		mFragment = (TakeMedicinesListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_take_medicines_list);
	}

	/**
	 * 所有view的点击事件
	 */
	@OnClick({ R.id.iv_my_medicinebox_back, R.id.iv_my_medicinebox_add_medicines,
			R.id.tv_my_medicines_look_history, })
	public void OnClick(View view) {
		L.i("---->onClick ID" + view.getId());
		switch (view.getId()) {
		case R.id.iv_my_medicinebox_back:
			finish();
			break;
		case R.id.iv_my_medicinebox_add_medicines:

			// Each choice starts its upload screen with the current patientId and then closes the
			// dialog through the static dismiss.
			AddMedicinesDialog.showDialog(this, new AddMedicinesDialog.IAddMedicinesClick() {

				@Override
				public void onPrescription() {
					UploadPrescriptionActivity.startActivity(
							MyMedicineBoxActivity.this,
							2, patientId, "");

					AddMedicinesDialog.dismiss();
				}

				@Override
				public void onHand() {
					UploadManuallyActivity
							.startActivity(
									MyMedicineBoxActivity.this,
									2,
									patientId,
									"");
					AddMedicinesDialog.dismiss();
				}

				@Override
				public void onBox() {
					UploadMedicineboxActivity.startActivity(
							MyMedicineBoxActivity.this,
							2, patientId, "");

					AddMedicinesDialog.dismiss();
				}

			});

			break;
		// Opens another instance of this activity with isTaking false, the discontinued-medicines
		// view; that instance hides the add and history controls, so it cannot open a further
		// level.
		case R.id.tv_my_medicines_look_history:
			// 进入停用药物页面
			startMyMedicineBoxActivity(this, patientName, patientId, 0, false,
					"");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 in current mode triggers the refresh, and the request code is
		// ignored, so any child returning 2 counts; setResult forwards the 2 to whoever started
		// this box.
		if (resultCode == 2 && isTaking) {
			// 刷新服药记录列表
			mFragment.onRefresh();
			setResult(resultCode);
		}
	}

	public static void startMyMedicineBoxActivity(Activity activity,
			String patientName, String patientId, int requestCode,
			boolean isTaking, String date) {
		L.i("---->start before patientId:" + patientId);
		L.i("---->start before patientName:" + patientName);
		L.i("---->start before requestCode:" + requestCode);

		Intent intent = new Intent(activity, MyMedicineBoxActivity.class);
		intent.putExtra(PATIENT_NAME, patientName);
		intent.putExtra(PATIENT_ID, patientId);
		intent.putExtra(IS_TAKING, isTaking);
		intent.putExtra(REQUET_CODE, requestCode);
		intent.putExtra(DATE_POINT, date);
		// The requestCode argument travels only as an extra; the activity itself is always started
		// with request code 0.
		activity.startActivityForResult(intent, 0);
	}
}
