/*
 * Hosts the patient-picker fragment under a title bar and reacts to patient events on the default
 * EventBus. init reads the entry type from the launching Intent, binds the views, registers for
 * events and looks up the fragment; onDestroy unregisters. An added patient is saved as the
 * default and returned as the activity result. For the switch and open-record entry types, it is
 * also posted again as a SelectPatientCallBack before the screen closes. A static helper posts the
 * stored default patient in the same way.
 */
package com.selvotec.ptt.medical.diary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.Patient;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.entity.AddPatientCallBack;
import com.selvotec.ptt.medical.diary.entity.DrugDiaryEntity;
import com.selvotec.ptt.medical.diary.entity.SelectPatientCallBack;
import com.selvotec.ptt.medical.diary.entity.SelectPatientPullBack;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class SelectMyPatientActivity extends AbsBaseActivity {

	// 进入本页面的方式
	public static final int ENTRY_TYPE_CHANGE_PATIENT = 0xfff1;// 切换患者
	public static final int ENTRY_TYPE_OPEN_RECORD = 0xfff2;// 打开本人的病历
	public static final int ENTRY_TYPE_GET_DEFAULT_PATIENT = 0xfff3;// 获得默认患者

	@InjectView(R.id.btn_title_left)
	public TextView left;
	@InjectView(R.id.tv_title)
	public TextView title;
	@InjectView(R.id.btn_title_right)
	public TextView right;


	public SelectMyPatientFragment mFragment;
	/**
	 * Entry type read from the "enterType" extra; without that extra it is 1, which matches no
	 * ENTRY_TYPE constant, so the switches here and in the fragment do nothing.
	 */
	public int mEnterType ;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_select_my_patient;
	}

	@Override
	protected void init() {
		// Binding has to come first because initTile dereferences right and title.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		if(getIntent() != null){
			mEnterType = getIntent().getIntExtra("enterType",1);
		}
		mFragment = (SelectMyPatientFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_selectpatient);
		initTile();

	}

	public void initTile() {
		right.setVisibility(View.INVISIBLE);
		right.setClickable(false);
		title.setText("切换患者");
	}

	@OnClick({R.id.btn_title_left})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.btn_title_left:
				finish();
				break;
		}
	}

	public static void startSelectMyPatientActivity(Context context, int type){
		Intent intent = new Intent(context,SelectMyPatientActivity.class);
		intent.putExtra("enterType",type);
		context.startActivity(intent);
	}

	/**
	 * 获得本地存着的默认患者基本信息
	 */
	public static void getLocalHaveDefaultPatient(){
		PatientEntity.PatientEntityInfo info = null;
		Map<String,Object> infoMap = Patient.newInstance().getDefaultPatient(User.newInstance().getUserId());
		// Both keys must be non-null; otherwise info stays null and the posted callback carries no
		// patient.
		if(infoMap != null && infoMap.get("patientName") != null && infoMap.get("patientId") != null){
			UtilLog.i("---->默认患者 姓名："+infoMap.get("patientName").toString());
			UtilLog.i("---->默认患者 ID："+infoMap.get("patientId").toString());
			info = new PatientEntity.PatientEntityInfo();
			info.patientId = infoMap.get("patientId").toString();
			info.patientName = infoMap.get("patientName").toString();
		}

		SelectPatientCallBack callBack = new SelectPatientCallBack(info);
		EventBus.getDefault().post(callBack);
	}

	/**
	 * 选择患者返回的事件
	 * @param pullBack
	 */
	public void onEvent(SelectPatientPullBack pullBack){
		if(pullBack != null && pullBack.dayInfo != null){
			DrugDiaryEntity.DayInfo dayInfo = pullBack.dayInfo;
			mFragment.jumpToDiary(dayInfo);
		}
	}

	/**
	 * 添加患者返回的事件
	 * @param callBack
	 */
	public void onEvent(AddPatientCallBack callBack){

		PatientEntity.PatientEntityInfo info = new PatientEntity.PatientEntityInfo();
		// With no callback or no info, nothing is saved, no result is set and the activity stays
		// open.
		if(callBack != null && callBack.info != null){
			mFragment.saveNewPatientForDefault(callBack.info);
			info.patientId = callBack.info.patientId;
			info.patientName = callBack.info.patientName;

			Intent intent = new Intent();
			intent.putExtra("patientEntityInfo",callBack.info);
			// The result is set before the switch, so for any other entry type the new patient is
			// still returned whenever this screen finishes later.
			setResult(RESULT_OK,intent);

			//如果是切换患者或者打开本人的病历
			switch (mEnterType){
				case ENTRY_TYPE_CHANGE_PATIENT://切换患者

					SelectPatientCallBack selectPatientCallBack = new SelectPatientCallBack(info);
					EventBus.getDefault().post(selectPatientCallBack);

					finish();
					break;
				case ENTRY_TYPE_OPEN_RECORD://打开本人的病历

					// Only this branch sets jumpType; the switch branch posts info with jumpType
					// as constructed.
					info.jumpType = ENTRY_TYPE_OPEN_RECORD;

					EventBus.getDefault().post(new SelectPatientCallBack(info));

					finish();

					break;

			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard keeps a destroy that had no successful register from calling unregister.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
