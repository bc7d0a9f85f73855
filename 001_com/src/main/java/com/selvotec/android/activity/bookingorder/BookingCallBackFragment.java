/*
 * Collects a patient's feedback on a booking: init reads doctor, patient and order extras from the
 * host activity's intent and fills the header, tapping one of six option rows records its
 * visitIndex code and label text, and submit sends them with orderId as the postBookingVisitOrder
 * request. The shared fields visitIndex and visitValue are written only by onClick and
 * setSelectorImg and read only by submit, so nothing is sent until an option has been chosen. A
 * success response opens BookingCallbackSuccessActivity and finishes the host; a failure shows the
 * message in a reusable confirm dialog.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.android.a_patient.intention.ProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BookingCallBackFragment extends AbsPreBaseFragment implements
		View.OnClickListener {
	/**
	 * Injected by ButterKnife.inject in init; null before that call.
	 */
	@InjectView(R.id.pre_bk_doctor_head)
	RoundImageView doctor_photo;
	@InjectView(R.id.pre_bk_doctor_name)
	TextView pre_bk_doctor_name;
	@InjectView(R.id.pre_bk_patient_head)
	RoundImageView patient_photo;
	@InjectView(R.id.pre_bk_patient_name)
	TextView pre_bk_patient_name;
	@InjectView(R.id.pre_bk_callback_date_tv)
	TextView pre_bk_callback_date_tv;
	@InjectView(R.id.pre_bk_callback_submit)
	Button pre_bk_callback_submit;
	@InjectView(R.id.referral_credentials_layout)
	LinearLayout referral_credentials_layout;
	@InjectView(R.id.iv_referral_credentials)
	ImageView iv_referral_credentials;
	@InjectView(R.id.tv_referral_credentials)
	TextView tv_referral_credentials;
	@InjectView(R.id.not_referral_credentials_layout)
	LinearLayout not_referral_credentials_layout;
	@InjectView(R.id.iv_not_referral_credentials)
	ImageView iv_not_referral_credentials;
	@InjectView(R.id.tv_not_referral_credentials)
	TextView tv_not_referral_credentials;
	@InjectView(R.id.failure_something_layout)
	LinearLayout failure_something_layout;
	@InjectView(R.id.iv_failure_something)
	ImageView iv_failure_something;
	@InjectView(R.id.tv_failure_something)
	TextView tv_failure_something;
	@InjectView(R.id.failure_miss_time_layout)
	LinearLayout failure_miss_time_layout;
	@InjectView(R.id.iv_failure_miss_time)
	ImageView iv_failure_miss_time;
	@InjectView(R.id.tv_failure_miss_time)
	TextView tv_failure_miss_time;
	@InjectView(R.id.failure_doctor_tingzhen_layout)
	LinearLayout failure_doctor_tingzhen_layout;
	@InjectView(R.id.iv_failure_doctor_tingzhen)
	ImageView iv_failure_doctor_tingzhen;
	@InjectView(R.id.tv_failure_doctor_tingzhen)
	TextView tv_failure_doctor_tingzhen;
	@InjectView(R.id.pre_failure_other_layout)
	LinearLayout pre_failure_other_layout;
	@InjectView(R.id.pre_failure_other_iv)
	ImageView pre_failure_other_iv;
	@InjectView(R.id.pre_failure_other_tv)
	TextView pre_failure_other_tv;

	/**
	 * Built once by showDialog and reused for every later message.
	 */
	private Dialog dialog;
	/**
	 * Sends the feedback; its callback is httpEntityResponseCallBack, attached in init.
	 */
	private HttpEntityClient httpEntityClient_Multiple;
	/**
	 * Label text of the chosen option, copied from its TextView by setSelectorImg; blank until a
	 * row is tapped.
	 */
	private String visitValue = "";
	/**
	 * Option code set by onClick, from "1" to "6"; it is sent together with visitValue.
	 */
	private String visitIndex = ""; 
	private String orderId = "";
	private String doctorName;
	private String doctorId;
	private String patientName;
	private String patientId;
	private ProgressDialog progDialog;
	/**
	 * Selection icons of all six options, filled in init; setSelectorImg walks it to show exactly
	 * one as pressed.
	 */
	private ArrayList<ImageView> ivList = new ArrayList<ImageView>();
	@Override
	protected int getContentLayout() {
		return R.layout.pre_fragment_booking_callback;
	}

	@Override
	protected void init(Bundle savedInstanceState, View view) {
		ButterKnife.inject(this, view);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		Intent intent = getActivity().getIntent();
		doctorName = intent .getStringExtra("doctorName");
		doctorId = intent.getStringExtra("doctorId");
		orderId = intent.getStringExtra("orderId");
		patientId = intent.getStringExtra("patientId");
		patientName = intent.getStringExtra("patientName");		
		// Keeps the first ten characters of the wishSchedule extra, so the extra must be present
		// and at least ten characters long or this call throws.
		String wishSchedule = intent.getStringExtra("wishSchedule").substring(0,10);
		pre_bk_callback_date_tv.setText(wishSchedule);
		String headImage = intent.getStringExtra("headImage");
		// Loads the avatar only when the extra is present, passing icon_default_doctor_head as the
		// loader's default image.
		if(headImage != null){
			HelperFactory.getInstance().getImaghelper().load(headImage,doctor_photo,R.drawable.icon_default_doctor_head);
		}
		pre_bk_doctor_name.setText(doctorName);
		pre_bk_patient_name.setText(intent.getStringExtra("patientName"));
		
		// One client serves every submit; submit resets it before each request.
		httpEntityClient_Multiple = new HttpEntityClient();
		httpEntityClient_Multiple.setCallBack(httpEntityResponseCallBack);
		referral_credentials_layout.setOnClickListener(this);
		not_referral_credentials_layout.setOnClickListener(this);
		failure_something_layout.setOnClickListener(this);
		failure_miss_time_layout.setOnClickListener(this);
		failure_doctor_tingzhen_layout.setOnClickListener(this);
		pre_failure_other_layout.setOnClickListener(this);
		pre_bk_callback_submit.setOnClickListener(this);
		
		// The list order does not matter, because setSelectorImg matches icons by view id, not by
		// index.
		ivList.add(iv_referral_credentials);
		ivList.add(iv_not_referral_credentials);
		ivList.add(iv_failure_something);
		ivList.add(iv_failure_miss_time);
		ivList.add(iv_failure_doctor_tingzhen);
		ivList.add(pre_failure_other_iv);
	}

	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<Object>();
		list.add(v);
		// Reports the clicked view and this method's name and descriptor to MobileDispatcher
		// before the click is handled.
		MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/bookingorder/BookingCallBackFragment",
				"onClick", "onClick(Landroid/view/View;)V");
		// Each option row stores its own code. For example, tapping failure_miss_time_layout sets
		// visitIndex to "3" and, through setSelectorImg, sets visitValue to that row's label text.
		// A later tap replaces both, so only the last choice is submitted.
		switch (v.getId()) {
		case R.id.referral_credentials_layout:
			visitIndex = "2";
			setSelectorImg(iv_referral_credentials,tv_referral_credentials);
			break;
		case R.id.not_referral_credentials_layout:
			visitIndex = "1";
			setSelectorImg(iv_not_referral_credentials,tv_not_referral_credentials);
			break;
		case R.id.failure_something_layout:
			visitIndex = "4";
			setSelectorImg(iv_failure_something,tv_failure_something);
			break;
		case R.id.failure_miss_time_layout:
			visitIndex = "3";
			setSelectorImg(iv_failure_miss_time,tv_failure_miss_time);
			break;
		case R.id.failure_doctor_tingzhen_layout:
			visitIndex = "5";
			setSelectorImg(iv_failure_doctor_tingzhen,tv_failure_doctor_tingzhen);
			break;
		case R.id.pre_failure_other_layout:
			visitIndex = "6";
			setSelectorImg(pre_failure_other_iv,pre_failure_other_tv);
			break;
		case R.id.pre_bk_callback_submit:
			UmengUtil.umengClick(getActivity(), "feedbackpage_commit");
			submit();
			break;
		}
	}
	/**
	 * Saves the row's label as visitValue, then gives the pressed icon to the ImageView whose id
	 * equals viw's and the default icon to the other five, so the six icons need distinct ids.
	 */
	private void setSelectorImg(ImageView viw,TextView tv){
		visitValue = tv.getText().toString();
		for(ImageView iv : ivList){
			if(iv.getId() == viw.getId()){
				iv.setImageResource(R.drawable.ptt_addkeywor_press);
			}else{
				iv.setImageResource(R.drawable.ptt_addkeywor_defult);
			}
		}
	}
	private void showDialog(String msg) {
		// The dialog and its content view are created on first use only; later calls just replace
		// the text and show it again.
		if (dialog == null) {
			dialog = new Dialog(getActivity(), R.style.sharechoice_dialog);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View dv = inflater.inflate(R.layout.dialog_confirm, null);
			TextView Determine = (TextView) dv.findViewById(R.id.tv_dialog_confirm);
			content = (TextView) dv.findViewById(R.id.tv_dialog_content);
			dialog.setContentView(dv);
			Determine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<Object>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/android/activity/bookingorder/BookingCallBackFragment$1", "onClick",
							"onClick(Landroid/view/View;)V");
					dialog.dismiss();
				}
			});
		}
		if (null != content) {
			content.setText(msg);
		}
		dialog.show();
	}

	/**
	 * Message view of the confirm dialog, assigned when showDialog first builds it.
	 */
	private TextView content;
	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,String errMsg, Map<String, Object> entity) {
			// The progress dialog is dismissed before the detach check, so it closes even if the
			// fragment has left its activity; everything after the check needs getActivity().
			dismissProssce();
			if(getActivity() == null){
				return;
			}
			// An errorCode of 0 is the only success path; canVote and canBooking are read with
			// toString, so the response must contain both.
			if(errorCode == 0){
				String canVote = entity.get("canVote").toString();
				String canBooking = entity.get("canBooking").toString();
				BookingCallbackSuccessActivity.startBookingCallbackSuccessActivity(getActivity(), canVote, canBooking,doctorName,doctorId,patientName,patientId);
				getActivity().finish();
			}else{
				showDialog(errMsg);
			}
		}

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			dismissProssce();
			if(getActivity() == null){
				return;
			}
			// Transport errors also end in the confirm dialog, with a null message shown as empty
			// text.
			String showMsg = (msg == null) ? "" : msg;
			showDialog(showMsg);
		}
	};
	
	/**
	 * Creates the progress dialog lazily and shows it with an empty message; dismissProssce closes
	 * it only while it is showing.
	 */
	private void showProssce(){
		if(progDialog == null){
			progDialog = new ProgressDialog();
		}
		progDialog.showDialog(getActivity(), "");
	}
	
	private void dismissProssce(){
		if(progDialog != null && progDialog.isShowing()){
			progDialog.dismiss();
		}
	}
	
	
	private void submit(){
		// StringUtils.isBlank treats null, empty and whitespace-only strings as blank, so only a
		// toast appears until an option is chosen.
		if(StringUtils.isBlank(visitValue) || StringUtils.isBlank(visitIndex)){
			ToastUtil.longShow("内容不能为空！");
		}else{
			// The progress dialog opens before the request starts, and both callbacks close it.
			showProssce();
			httpEntityClient_Multiple.reset();
			httpEntityClient_Multiple.putServiceName("postBookingVisitOrder");
			httpEntityClient_Multiple.setCacheCycle(0L);
			httpEntityClient_Multiple.putGetParams("orderId", orderId);
			httpEntityClient_Multiple.putGetParams("visitIndex", visitIndex);
			httpEntityClient_Multiple.putGetParams("visitValue", visitValue);
			httpEntityClient_Multiple.asyncRequestEntity();
		}
	}
	@Override
	public void setFragmentType(int type) {

	}
}
