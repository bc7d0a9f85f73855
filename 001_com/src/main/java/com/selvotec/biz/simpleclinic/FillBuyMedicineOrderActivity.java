/*
 * Hosts the buy-medicine order form: init binds the title bar and finds
 * FillBuyMedicineOrderFragment in the layout, and the other methods route to that fragment, so
 * init must run before any back press or result arrives. The title bar's left button and the back
 * key both go through showBackDialog, which either finishes at once or asks the user to confirm
 * losing the form. onActivityResult dispatches results from the disease, medicine, department,
 * photo, patient and payment screens to the fragment, to EventBus, or to the next screen.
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
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.biz.simpleclinic.entity.GetDepartmentsByDiseaseResponseEntity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FillBuyMedicineOrderActivity extends AbsBaseActivity {
	
	/**
	 * Request codes matched in onActivityResult; the comments name the payment, department,
	 * disease and medicine callbacks.
	 */
	public static final int COMON_PAY_RESULT_CODE = 6;// 支付回调
	public static final int SELECT_DEPARTMENT_RESULT_CODE = 7;// 选择科室回调
	public static final int ADD_DISEASE_RESULT_CODE = 8;// 选择疾病回调
	public static final int ADD_MEDICINR_RESULT_CODE = 9;// 选择药品回调
	
	@InjectView(R.id.btn_title_left)
	TextView btnTitleLeft;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;
	GeneralDialog mBackDialog;
	private FillBuyMedicineOrderFragment fillBuyMedicineOrderFragment;
	private String totalOrderId;
	/**
	 * A null activity is ignored, so no screen opens.
	 */
	public static void startActivity(Activity activity) {
		if (activity != null) {
			Intent intent = new Intent(activity, FillBuyMedicineOrderActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * The id set here is what a successful payment result passes to PaySuccessActivity.
	 */
	public void setToalOrderId(String totalOrderId) {
		this.totalOrderId = totalOrderId;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		tvTitle.setText("填写购药订单");
		fillBuyMedicineOrderFragment = (FillBuyMedicineOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}
	@Override
	protected int getLayoutID() {
		return R.layout.simpleclinic_activity_fillbuymedicine;
	}

	@OnClick({R.id.btn_title_left})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.btn_title_left:
				showBackDialog();
				break;
			default:break;
		}
	}

	private void showBackDialog(){
		// When the fragment reports nothing worth guarding, the activity closes without asking.
		if (!fillBuyMedicineOrderFragment.isCanShowBackDialog()){
			finish();
			return;
		}
		// Any dialog from an earlier press is dismissed first so two never stack.
		if (mBackDialog != null) {
			mBackDialog.dissmiss();
		}
		mBackDialog = new GeneralDialog(this).builder()
				.setTitle("现在返回填写的内容将会丢失,确定返回吗?")
				.setCancelableOnTouchOutside(false)
				.setPositiveButton("留在当前页", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderActivity$2",
								"onClick", "onClick(Landroid/view/View;)V");
						//留下
					}
				})
				.setNegativeButton("确定返回", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderActivity$1",
								"onClick", "onClick(Landroid/view/View;)V");
						finish();
					}
				});
		mBackDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event opens the dialog and is consumed; repeat events from a
		// held key, and all other keys, go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showBackDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 选择疾病成功后回调 */
		if (requestCode == ADD_DISEASE_RESULT_CODE
				&& resultCode == RESULT_OK
				&& data != null) {
			fillBuyMedicineOrderFragment.dealBackForDisease(data.getStringExtra("diseaseName"),data.getStringExtra("diseaseId")); //相应业务处理
		}
		/** 选择药品成功后回调 */
		if (requestCode == ADD_MEDICINR_RESULT_CODE
				&& resultCode == RESULT_OK
				&& data != null) {
			fillBuyMedicineOrderFragment.dealBackForMeidcine(data); //相应业务处理
		}
		if (requestCode == SELECT_DEPARTMENT_RESULT_CODE
				&& resultCode == RESULT_OK
				&& data != null
				&& data != null) {
			// The chosen department is wrapped as a one-item response entity so the fragment can
			// reuse successDepartMents, the handler that takes such entities.
			GetDepartmentsByDiseaseResponseEntity  responseEntity = new GetDepartmentsByDiseaseResponseEntity() ;
			responseEntity.content = new ArrayList<>();
			GetDepartmentsByDiseaseResponseEntity.ContentEntity  contentEntity =new GetDepartmentsByDiseaseResponseEntity.ContentEntity() ;
			contentEntity.departmentId = data.getStringExtra("departId");
			contentEntity.departmentName = data.getStringExtra("departName");
			responseEntity.content.add(0,contentEntity);
			fillBuyMedicineOrderFragment.successDepartMents(responseEntity);
		}
		// Request 17 with data posts the selected photos and flag as a PhotoCallBack on the
		// default EventBus and skips every check in the else branch; resultCode is not checked.
		if (requestCode == 17 && data != null) {
			String pageSourc = data
					.getStringExtra("flag");
			@SuppressWarnings("unchecked")
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
					.getSerializableExtra("selected_photos");
			//相应业务处理
			EventBus.getDefault().post(new PhotoCallBack(photoEntities,pageSourc));
		}else{
			/** 添加修改就诊人传递就诊人信息回调 */
			if (requestCode == 272 && data != null) {
				// The patient result checks only that data exists, not resultCode.
				PatientInfoEntity patientInfoEntity = data.getParcelableExtra("newPatient");
				fillBuyMedicineOrderFragment.dealAddPatientBack(patientInfoEntity);
			}
			// The payment result ignores data: resultCode 1 opens PaySuccessActivity with the
			// totalOrderId from setToalOrderId, any other code opens OrderDetailActivity with the
			// fragment's totlalOrderId and the simple_clinic tag, and either way this screen
			// closes.
			if (requestCode == COMON_PAY_RESULT_CODE) {
				if (1 == resultCode) {
					PaySuccessActivity.start(this,totalOrderId);
					finish();
				} else {
					OrderDetailActivity.startActivity(this,fillBuyMedicineOrderFragment.totlalOrderId,"simple_clinic");
					finish();
				}
			}
			if (requestCode == 4 && data != null) {
				String pageSource = data.getStringExtra("flag");
				@SuppressWarnings("unchecked")
				ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
				EventBus.getDefault().post(new PhotoCallBack(photoEntities,pageSource));
			}
		}
	}
}
