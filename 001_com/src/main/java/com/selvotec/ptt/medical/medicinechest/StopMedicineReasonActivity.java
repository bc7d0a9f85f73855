/*
 * Hosts StopReasonFragment so the user can give a reason for stopping a patient's medicine, then
 * sends it and closes with the outcome. The right action-bar button reads the reason from the
 * fragment and adds the patientMedicineId intent extra and the current time in seconds. It then
 * rejects an empty reason, checks the network and queues a StopMedicineReason request. That
 * request's callbacks post an Integer code on the default EventBus; this activity registers in
 * init, unregisters in onDestroy, and turns the code into a result code before finishing.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.medicinechest.entity.StopMedicineReasonEntity;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

public class StopMedicineReasonActivity extends AbsBaseActivity {

	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView myStopMedicineReasonTitle;
	
	@InjectView(R.id.action_bar_left)
	ImageView myStopMedicineReasonLeft;

	@InjectView(R.id.action_bar_right)
	TextView myStopMedicineReasonRight;

	private StopReasonFragment myStopReasonFragment;
	
	/**
	 * Result code for setResult: 1 after success, 0 after failure. The left button finishes
	 * without setResult, so a plain back press also reaches the caller as 0.
	 */
	private int successOrFailed;

	private String myPatientMedicineId;

	/**
	 * Event payloads posted by StopMedicineReason; onEvent receives every Integer posted on the
	 * default bus, and only these two values act.
	 */
	private static final int STOP_SUCCESS=0x1234F;
	private static final int STOP_FAIL=0x1235F;
	private StopMedicineReasonEntity myReason;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_stopmedicinereason;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		// Registers for onEvent(Integer); unregistered in onDestroy.
		EventBus.getDefault().register(this);
		
		myStopMedicineReasonTitle.setText("停药原因");
		myStopReasonFragment=(StopReasonFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_stopmedicinereason);
		myStopReasonFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
		
		// Null if the caller did not put the extra; it is copied into the request unchanged.
		myPatientMedicineId=getIntent().getStringExtra("patientMedicineId");

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick({R.id.action_bar_left,R.id.action_bar_right})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.action_bar_left:
			//隐藏键盘，再finish
			myStopReasonFragment.hideSoft();
			finish();
			break;

		case R.id.action_bar_right:
			stopMedicineCompletion();
			break;
			
		}
	}

	//接受内部事件总线
	
	public void onEvent(Integer sucessorfailed){
		
		// Any other Integer falls to default and is ignored, leaving the activity open.
		switch (sucessorfailed) {
		case STOP_SUCCESS:
			successOrFailed=1;
			Intent failedintent=new Intent();
			setResult(successOrFailed, failedintent);
			
			finish();
			break;
			
		case STOP_FAIL:
			successOrFailed=0;
			Intent sucessintent=new Intent();
			setResult(successOrFailed, sucessintent);
			finish();
			break;

		default:
			break;
		}
		
	}
	
	
	private StopMedicineReasonEntity getStopReason(){
		return  myStopReasonFragment.getStopMedicineReason();
		
	}

	private void stopMedicineCompletion() {

		//判断内容是否为空
		myReason=getStopReason();
		myReason.setPatientMedicineId(myPatientMedicineId);
		// Seconds, not milliseconds: for example 12345678 ms becomes "12345".
		myReason.setDoTime(String.valueOf(System.currentTimeMillis()/1000L));
		
		// The request is rejected only when both fields are null or empty; a single filled field
		// is enough.
		if(StringUtils.isEmpty(myReason.getReason())&&StringUtils.isEmpty(myReason.getOtherReason())){
			UtilLog.e(">>>>>>>>>>>>>>>null");
			ToastUtil.longShow("停药原因不能为空");
		}else{
			//上传内容
			//隐藏键盘
			myStopReasonFragment.hideSoft();
			// Nulls are replaced with empty strings before the request copies the fields as
			// parameters.
			if(myReason.getReason()==null){//如果是空就给空字符串
				myReason.setReason("");
			}
			if(myReason.getOtherReason()==null){
				myReason.setOtherReason("");
			}
			//检测网络，上传内容
			
			if(netIsWork()){
				UtilLog.e(">>>>>>>>>>>停药时间"+myReason.doTime);
				// The fragment is passed as the request's reference, but the outcome comes back
				// through EventBus. When offline, netIsWork has already shown a toast, nothing is
				// sent and the activity stays open.
				HelperFactory.getInstance().getAPIHelper().putNewAPI(new StopMedicineReason(myStopReasonFragment, myReason));
			}
			

		}

	}
	
	private boolean netIsWork() {
		boolean flag=true;
		if(!NetWorkUtils.isNetworkConnected()){
			ToastUtil.longShow(R.string.no_internet);
			flag=false;
		}
		return flag;
		
	}
	
	/**
	 * Maps the entity's four fields to request parameters for the
	 * medicinediary_stopPatientMedicine api. Both callbacks ignore their arguments and only post
	 * the matching code for onEvent.
	 */
	public static class StopMedicineReason extends AbsAPIRequestNew<StopReasonFragment , StopMedicineReasonEntity>
	{

		public StopMedicineReason(StopReasonFragment reference,StopMedicineReasonEntity stopMedicineReasonEntity) {
			super(reference);
			putParams("patientMedicineId", stopMedicineReasonEntity.patientMedicineId);
			putParams("reason", stopMedicineReasonEntity.reason);
			putParams("otherReason", stopMedicineReasonEntity.otherReason);
			putParams("doTime", stopMedicineReasonEntity.doTime);
		}

		@Override
		public Class<StopMedicineReasonEntity> getClazz() 
		{
			return StopMedicineReasonEntity.class;
		}

		@Override
		public String getApi() 
		{
			return "medicinediary_stopPatientMedicine";
		}

		@Override
		public void onSuccess(StopReasonFragment stopReasonFragment,StopMedicineReasonEntity stopMedicineReasonEntity)
		{

			EventBus.getDefault().post(new Integer(STOP_SUCCESS));

		}

		@Override
		public void onError(StopReasonFragment stopReasonFragment, int errorCode, String msg) 
		{
			EventBus.getDefault().post(new Integer(STOP_FAIL));
		}
	}

}
