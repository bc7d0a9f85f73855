/*
 * Hosts the order-filling fragment declared in the layout and is its gateway to the back button
 * and to child-screen results. The title-bar back button and the first hardware back press both go
 * through showBackDialog, which asks the fragment whether the input needs a confirmation before
 * leaving. onActivityResult dispatches by request code: picked diseases, departments and new
 * patients go to the fragment, selected photos are posted on EventBus, and the payment outcome
 * decides the next screens. init must run first because it binds the views and looks up the
 * fragment that the other methods use.
 */
package com.selvotec.biz.simpleclinic;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.biz.simpleclinic.entity.GetDepartmentsByDiseaseResponseEntity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单复诊统一填写订单页面
 */
public class FillOrderActivity extends AbsBaseActivity {

	@InjectView(R.id.btn_title_left)
	TextView btnTitleLeft;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;

	public static void startActivity(Activity act) {
		Intent intent = new Intent(act, FillOrderActivity.class);
		act.startActivity(intent);
	}

	/**
	 * The stored id is used only when payment returns result code 1; the other payment branch
	 * reads the order id from the fragment instead.
	 */
	public void setToalOrderId(String id) {
		this.totalOrderId = id;
	}

	private String totalOrderId;

	@Override
	protected void init() {
		ButterKnife.inject(this);
		tvTitle.setText("填写问诊订单");
		// The layout must contain a FillOrderFragment under this id, since the back handling and
		// every result branch call into it.
		fillOrderFragment = (FillOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.simpleclinic_activity_fillorder;
	}

	@OnClick(R.id.btn_title_left)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_left:
			showBackDialog();
			break;
		default:
			break;

		}
	}

	private void showBackDialog() {
		// When the fragment reports nothing to confirm, the screen closes at once. Otherwise any
		// earlier dialog is dismissed first so only one is on screen, and touches outside do not
		// close the new one.
		if (!fillOrderFragment.isCanShowBackDialog()) {
			finish();
		} else {
			if (mBackDialog != null) {
				mBackDialog.dissmiss();
			}
			mBackDialog = new GeneralDialog(this).builder().setTitle("现在返回填写的内容将会丢失,确定返回吗?")
					.setCancelableOnTouchOutside(false).setPositiveButton("留在当前页", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							List<Object> list = new ArrayList<>();
							list.add(view);
							MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderActivity$2", "onClick",
									"onClick(Landroid/view/View;)V");
						}
					}).setNegativeButton("确定返回", new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							List<Object> list = new ArrayList<>();
							list.add(view);
							MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderActivity$1", "onClick",
									"onClick(Landroid/view/View;)V");
							finish();
						}
					});
			mBackDialog.show();
		}
	}

	GeneralDialog mBackDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first back event is consumed and answered with the dialog; held-key repeats and
		// all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			flag = true;
			showBackDialog();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private FillOrderFragment fillOrderFragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 8 && resultCode == RESULT_OK) {
			if (data != null) {
				fillOrderFragment.dealBackForDisease(data.getStringArrayListExtra("diseaseIds"),
						data.getStringExtra("diseaseName"), data.getStringExtra("diseaseId"));
			}
		}
		// Photo results under 17 and 4 are checked only for data, not for RESULT_OK. The fragment
		// is not called directly; listeners for PhotoCallBack receive the photo list and the page
		// flag.
		if (requestCode == 17 && data != null) {
			String pageSource = data.getStringExtra("flag");
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
					.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));

		} else if (requestCode == 7
				&& resultCode == RESULT_OK) {
			if (data != null) {
				// A department picked on another screen is wrapped as a one-element response, at
				// index 0, so successDepartMents can take it in its usual response type.
				GetDepartmentsByDiseaseResponseEntity response = new GetDepartmentsByDiseaseResponseEntity();
				response.content = new ArrayList<>();
				GetDepartmentsByDiseaseResponseEntity.ContentEntity mContentEntity = new GetDepartmentsByDiseaseResponseEntity.ContentEntity();
				mContentEntity.departmentId = data.getStringExtra("departId");
				mContentEntity.departmentName = data.getStringExtra("departName");
				response.content.add(0, mContentEntity);
				fillOrderFragment.successDepartMents(response);
			}
		}

		if (requestCode == 272 && data != null) {
			PatientInfoEntity patient = data
					.getParcelableExtra("newPatient");
			fillOrderFragment.dealAddPatientBack(patient);
		}

		// Payment success is result code 1, not RESULT_OK (-1). A RESULT_OK or cancelled (0)
		// return falls to the else branch. That branch clears back to the home screen with the
		// order-list extras, then stacks the order list and this order's detail, so the detail
		// ends on top.
		if (requestCode == 6) {
			if (1 == resultCode) {
				PaySuccessActivity.start(this,totalOrderId);
				finish();
			} else {
				Intent it = new Intent(this, HomeActivity.class);
				it.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_FORME);
				it.putExtra("isOrderList", true);
				// CLEAR_TOP with SINGLE_TOP reuses an existing home screen instance and drops the
				// screens above it instead of adding a second copy.
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(it);
				MyOrderIntegrateActivity.startActivity(this, 0);
				OrderDetailActivity.startActivity(this, fillOrderFragment.totlalOrderId, "simple_clinic");
				finish();
			}
		}

		if (requestCode == 4&&data!=null) {
			String pageSource = data.getStringExtra("flag");
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
		}
	}
}
