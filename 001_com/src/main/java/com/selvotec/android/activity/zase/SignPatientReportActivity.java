/*
 * Runs the screen where a patient reports to a doctor. It reads the doctor and patient from the
 * launching intent and asks the server whether this patient has reported to this doctor before.
 * Depending on the "0" or "1" answer, it shows either the first-visit form or the follow-up form.
 * Photos can be attached from the camera, the gallery or a list of earlier uploads; each returned
 * attachment id joins uplaodAttachmentIds, which the grid adapter, the saved state and the final
 * submission all share. The status query and the uploads report to this activity's RequestCallBack
 * methods, while the treatment-info fetch and the final patientSignin report to
 * mHTTPEntityResponseCallBack.
 */
package com.selvotec.android.activity.zase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.adapter.intention.LocalAttachmentPhotoListAdapter;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.track.TechTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Form state lives in fields that findViewById() binds. isPatientSignined stays null until the
 * status query answers, and several methods treat null differently from "0".
 */
public class SignPatientReportActivity extends ProfileActivity implements HttpClient.RequestCallBack, View.OnClickListener, View.OnTouchListener
{

	/**
	 * Compared with resultCode in onActivityResult, not with requestCode. A child screen that
	 * returns this code makes this screen set RESULT_OK and finish.
	 */
	private static final int LOCAL_TEMP_ID = 0xc9;
	private static final int FINISHED_INPUT = 0x81;
	public static final String SIGNPATIENT = "signpatient";
	/**
	 * Shared by the earlier-uploads picker and SignPatientReportFinishActivity, so a RESULT_OK
	 * result with extras from either one goes through the same attachment-list branch in
	 * onActivityResult.
	 */
	private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 0xfc;

	private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 0xfe;

	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0xff;

	private static final int REQUEST_PATIENT = 0xf3;


	// ===========
	// dialog
	// ===========
	private static final int DIALOG_CANCEL_CONFIRM = 0xfd;


	/**
	 * Sent to mHanlder once the report status is known, so the form layout is switched from the
	 * handler instead of from the network callback.
	 */
	private static final int REFSH_TITLE_NAME = 0x10;

	private String patientName;
	private String doctorName;
	private String doctorId;
	private String patientId;
	/**
	 * Null until the status reply arrives; onEntityCallback turns a missing value into "0".
	 */
	private String isPatientSignined; // 是否签过约返回的参数

	private EditText etCaseId;

	private EditText etDoctorMedical;

	private EditText etRecentDocPlan;

	private EditText etReinstatePlan;

	private PostFileClient postFileClient;
	private File imageFile;

	private LocalAttachmentPhotoListAdapter localAttachmentListAdapter;

	/**
	 * Holds attachment ids as strings, in the order the grid shows them. The adapter is given this
	 * same list instance, so changes show after notifyDataSetChanged. Deleting through the confirm
	 * dialog removes by index, so that order matters.
	 */
	private List<String> uplaodAttachmentIds = new ArrayList<String>();

	private GridView localGridView;

	/**
	 * One client carries two services: each request sets its own service name before it is sent,
	 * and mHTTPEntityResponseCallBack tells the replies apart by that name.
	 */
	private HttpEntityClient entityClient = new HttpEntityClient();

	private ProgressBar progressBar;

	private static final int DIALOG_UPLOAD = 4081;

	private Camera mCamera;

	/**
	 * Sent to the server with patientSignin only when it is not empty.
	 */
	private String from;


	// 点击我要报到插入用户就诊信息
	LinearLayout lyInputBox;
	private LinearLayout lyInputLive;
	private LinearLayout lyInputMouth;
	private LinearLayout lyInputReport;
	TextView tvInputLine;
	TextView tvTitleLeft;
	TextView tvTitle;
	TextView tvTitleRight;
	TextView tvFinished;

	/**
	 * HttpEntityClient 的回调：getTreatInfo4PatientSignin 接口和 patientSignin 接口
	 */
	private HTTPEntityResponseCallBack mHTTPEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String serviceName, int errCode,
				String errMsg) {
			// Either entity service failing ends up here: the progress indicator is hidden and the
			// server's message is shown.
			removeProgress();
			toast(errMsg);
		}

		@Override
		public void onHttpEntityCallback(String serviceName, int errCode,
				String msg, Map<String, Object> param) {
			// 病历号 getTreatInfo4PatientSignin
			if ("getTreatInfo4PatientSignin".equals(serviceName)) {
				removeProgress();
				// A treatInfo value that is not a Map returns early, so refreshView is skipped. A
				// missing treatInfo still refreshes the view.
				if (param != null && param.get("treatInfo") != null) {
					if (!(param.get("treatInfo") instanceof Map)) {
						return;
					}
				}
				refreshView();
			} else if ("patientSignin".equals(serviceName)) {
				// Makes the finish button clickable again after patientSignin disabled it,
				// whatever errCode is; only errCode 0 moves on to the finish screen.
				tvFinished.setClickable(true);
				if (errCode == 0) {
					mHanlder.sendEmptyMessage(FINISHED_INPUT);
				}
			}

		}
	};

	public void onBackClick(View view)
	{
		SharedPreferences sharedPreferences = getSharedPreferences(SIGNPATIENT, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
		editor.clear();
		editor.commit();
		finish();
	}

	@Override
	protected int applyPattern()
	{
		return 1;
	}

	@Override
	protected void onInitialize()
	{
		super.onInitialize();

		entityClient.setCallBack(mHTTPEntityResponseCallBack);
	}

	/**
	 * 解析报到状态的结果：如果已报到，显示已报到的提示并隐藏报到布局；
	 * 如果未报到，显示原先的布局
	 */
	public Handler mHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler was created with the activity on the main thread, so these branches run
			// on that thread's looper and can change views even when the message comes from a
			// network callback.
			switch (msg.what) {
			case FINISHED_INPUT:
				startFinishedView();
				break;
			case REFSH_TITLE_NAME:
				TextView report_tip = (TextView) findViewById(R .id.report_tip);
				LinearLayout layout_paitnet = (LinearLayout) findViewById(R .id.layout_sginpatient);
				// Only "1" hides the form and shows the "already reported" tip; "0" or null leaves
				// the form visible.
				if ("1".equals(isPatientSignined)) {
					// 患者已经向该医生成功报到过，无需重复报到
					String text = "提示：患者" + patientName + "已经向"+ doctorName + "成功报到过，无需重复报到。";
					report_tip.setText(text);
					report_tip.setVisibility(View.VISIBLE);
					layout_paitnet.setVisibility(View.GONE);
				} else {
					layout_paitnet.setVisibility(View.VISIBLE);
				}

				UtilLog.i(TAG, "解析结果，isPatientSignined == "+ isPatientSignined);
				((TextView) findViewById(R.id.tv_title12)).setText(getResources().getString(R.string.mynewcase_report));
				break;

			}
		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without the required permissions the screen closes before any layout is set, so nothing
		// below runs.
		if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}
		setContainerView(R.layout.activity_sginpatient_report);

		doctorName = getIntent().getStringExtra("doctorName");
		doctorId = getIntent().getStringExtra("doctorId");
		patientId = getIntent().getStringExtra("patientId");
		patientName = getIntent().getStringExtra("patientName");
		// An absent patientName becomes "" so the tip text built in mHanlder never shows "null"
		// for it.
		if (patientName == null) {
			patientName = "";
		}
		from = getIntent().getStringExtra("from");

		// 查询报到状态
		requestPatientStatus();
		// Must run before the savedInstanceState block below, which writes into the EditTexts this
		// call binds.
		findViewById();

		((TextView) findViewById(R.id.tv_title)).setText("您正在向"+doctorName+"医生报到");
		((TextView) findViewById(R.id.tv_latest_treated_time)).setHint("选择最近一次看"+ doctorName +"大夫门诊日期");
		((TextView) findViewById(R.id.tv_latest_treated_time_old)).setHint("选择最近一次看" +doctorName +"大夫门诊日期");

		// Values from saved state replace those from the intent, and the title and both date hints
		// are built again with the restored doctor name.
		if (savedInstanceState != null) {
			doctorId = savedInstanceState.getString("doctorId");
			doctorName = savedInstanceState.getString("doctorName");
			patientId = savedInstanceState.getString("patientId");

			((TextView) findViewById(R.id.tv_title)).setText("您正在向"+doctorName+"医生报到");
			((TextView) findViewById(R.id.tv_latest_treated_time)).setHint("选择最近一次看"+ doctorName +"大夫门诊日期");
			((TextView) findViewById(R.id.tv_latest_treated_time_old)).setHint("选择最近一次看" +doctorName +"大夫门诊日期");

			etCaseId.setText(savedInstanceState.getString("etCaseId"));
			etDoctorMedical.setText(savedInstanceState.getString("etDoctorMedical"));
			etRecentDocPlan.setText(savedInstanceState.getString("etRecentDocPlan"));
			etReinstatePlan.setText(savedInstanceState.getString("etReinstatePlan"));
			from = savedInstanceState.getString("from");
		}

		// Attachment ids are restored only when onSaveInstanceState stored them, which it does
		// only for a non-empty list; otherwise the list keeps its initial empty state.
		if (savedInstanceState != null && savedInstanceState.containsKey("postFileIds")) {
			List<String> postFileIds = savedInstanceState.getStringArrayList("postFileIds");
			uplaodAttachmentIds.clear();
			if (postFileIds != null && postFileIds.size() > 0) {
				uplaodAttachmentIds.addAll(postFileIds);// 恢复已添加的附件
			}
			UtilLog.e("SignPatientActivity onCreate uploadIds", "---------------------------" + uplaodAttachmentIds);
		}
		UtilLog.e("SignPatientActivity onCreate", "---------------------------" + savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The first-visit fields are read without a null check, so findViewById() must already
		// have bound them.
		if (outState != null) {
			outState.putString("doctorId", doctorId);
			outState.putString("doctorName", doctorName);
			outState.putString("patientId", patientId);
			outState.putString("from", from);
			outState.putString("etCaseId", etCaseId.getText().toString());
			outState.putString("etDoctorMedical", etDoctorMedical.getText().toString());
			if (etRecentDocPlan != null && etRecentDocPlan.getText() != null) {
				outState.putString("etRecentDocPlan", etRecentDocPlan.getText().toString());
			}
			if (etReinstatePlan != null && etReinstatePlan.getText() != null) {
				outState.putString("etReinstatePlan", etReinstatePlan.getText().toString());
			}
		}
		// The ids are copied into a new ArrayList because putStringArrayList takes an ArrayList.
		if (outState != null && uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0) {
			ArrayList<String> postFileIds = new ArrayList<String>();
			postFileIds.addAll(uplaodAttachmentIds);
			outState.putStringArrayList("postFileIds", postFileIds);
		}
		TechTrack.trackBundle(outState, this);
		UtilLog.e("SignPatientActivity  onSaveInstanceState", "-------------" + outState);
	}

	/**
	 * Takes no argument, so it overloads Activity.findViewById(int) rather than overriding it. It
	 * binds the title bar, the form fields and the input sections, and sets this activity as click
	 * listener for the title-left button, the recent-plan field and the input toggle.
	 */
	private void findViewById()
	{
		// /title
		tvTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		tvTitleLeft.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title12);
		tvTitleRight = (TextView) findViewById(R.id.btn_title_right);
		tvTitleRight.setVisibility(View.GONE);
		tvFinished = (TextView) findViewById(R.id.tv_finished);

		etCaseId = (EditText) findViewById(R.id.et_case_id);
		etDoctorMedical = (EditText) findViewById(R.id.et_doctor_medical);
		etRecentDocPlan = (EditText) findViewById(R.id.et_recent_doc_paln);
		etRecentDocPlan.setOnClickListener(this);
		etReinstatePlan = (EditText) findViewById(R.id.et_reinstate_plan);


		lyInputMouth = (LinearLayout) findViewById(R.id.layout_input_mouth);
		lyInputMouth.setOnClickListener(this);
		lyInputBox = (LinearLayout) findViewById(R.id.layout_input_box);


		lyInputLive = (LinearLayout) findViewById(R.id.input_patient_live);
		lyInputLive.setVisibility(View.VISIBLE);
		lyInputReport = (LinearLayout) findViewById(R.id.input_repy_report);
		lyInputReport.setVisibility(View.VISIBLE);

		tvInputLine = (TextView) findViewById(R.id.tv_line_blue_input);
		tvInputLine.setText("手工填写");
		TextPaint textPaint = tvInputLine.getPaint();
		// setFlags replaces every paint flag with the underline flag alone.
		textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Brings the attachment count label and the grid up to date with uplaodAttachmentIds
		// whenever the screen comes back into view.
		attachIds();
		if (localAttachmentListAdapter != null)
		{
			localAttachmentListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onFindViews()
	{
		super.onFindViews();
		// The count label and the grid are set up here; findGridView creates
		// localAttachmentListAdapter, which several other methods null-check because of that.
		attachIds();
		findGridView();
	}

	public void onClickFinish(View view)
	{
		// With no attachments, at least one text field or date must be filled in, which
		// checkContent checks. With one or more attachments, the report is sent without that
		// check.
		if (uplaodAttachmentIds == null || uplaodAttachmentIds.size() == 0)// 未添加附件
		{
			if (checkContent())// 检查输入内容
			{

				patientSignin();
			}
		} else {
			patientSignin();
		}
	}

	@Override
	protected void onRequest()
	{
		super.onRequest();
		// Keeps the keyboard hidden at start and resizes the layout when it opens, then fetches
		// the treatment info.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getTreatInfo4PatientSignin();

	}

	private void getTreatInfo4PatientSignin()
	{
		// The progress shown here is removed by mHTTPEntityResponseCallBack, on success or on
		// error.
		showProgress();
		entityClient.putServiceName("getTreatInfo4PatientSignin");
		entityClient.asyncRequestEntity();
	}

	// 刷新最近就诊时间等页面
	private void refreshView()
	{
		// 最近就诊时间
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// The date comes from a "bundle" extra of the launching intent. The first-visit date field
		// is filled only when the value is non-empty, while the follow-up date field is always
		// set.
		if (bundle != null) {
			if (bundle.getString("latestTreatedTime").length() > 0) {
				((TextView) findViewById(R.id.tv_latest_treated_time)).setText(bundle.getString("latestTreatedTime"));
			}
			((TextView) findViewById(R.id.tv_latest_treated_time_old)).setText(bundle.getString("latestTreatedTime"));
		}

	}

	public void addAttachClick(View view)
	{
		// While an upload client exists, meaning an upload is under way, a tap here does nothing;
		// the client is cleared on success, on an upload error, on cancel and in onPause.
		if (postFileClient == null) {
			showDialog(DIALOG_UPLOAD, null);
		}
	}

	public void selectDate(View view)
	{
		// Id 12 matches no case in either onCreateDialog here and falls through to the superclass.
		showDialog(12);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		// The chosen date is written to both date fields, so it survives whichever form the status
		// shows.
		super.onDateSet(view, year, monthOfYear, dayOfMonth);
		((TextView) findViewById(R.id.tv_latest_treated_time)).setText(getDateFromDatePicker(null));
		((TextView) findViewById(R.id.tv_latest_treated_time_old)).setText(getDateFromDatePicker(null));
	}

	private void toast(String text)
	{
		ToastUtil.longShow(text);
	}

	private void startFinishedView()
	{

		// Uses the request code of the attachment picker, so this screen's result also passes
		// through that branch of onActivityResult.
		Intent intent = new Intent(this, SignPatientReportFinishActivity.class);
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * 检查有无填写任何报到信息
	 */
	private boolean checkContent()
	{
		// Starts as true, so a null status passes. For "0", all four first-visit inputs must be
		// blank to fail; for example, a case number alone passes. For "1", both the follow-up date
		// and the plan must be blank to fail.
		boolean result = true;
		if ("0".equals(isPatientSignined)) {
			if (etCaseId.getText().toString().trim().length() == 0
					&& etDoctorMedical.getText().toString().trim().length() == 0
					&& ((TextView) findViewById(R.id.tv_latest_treated_time)).getText().toString().trim().length() == 0
					&& etRecentDocPlan.getText().toString().trim().length() == 0) {
				// 什么都没写，提醒用户
				toast("您没有填写任何内容，请完善信息后报到");
				result = false;
			}
		} else if ("1".equals(isPatientSignined)) {
			if (((TextView) findViewById(R.id.tv_latest_treated_time_old)).getText().toString().trim().length() == 0
					&& etReinstatePlan.getText().toString().trim().length() == 0) {
				// 什么都没写，提醒用户
				toast("您没有填写任何内容，请完善信息后报到");
				result = false;
			}
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// finish() does not return here; the checks below still run, but resultCode is not
		// RESULT_OK in this case, so they are skipped.
		if (resultCode == LOCAL_TEMP_ID)
		{
			setResult(RESULT_OK);
			finish();
		}
		if (resultCode == RESULT_OK)
		{

			// camera
			if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE
					&& resultCode == RESULT_OK)
			{

				if (progressBar == null)
				{
					progressBar = (ProgressBar) findViewById(R.id.pb_progress);
				}

				((TextView) findViewById(R.id.tv_progress)).setText("0%");
				progressBar.setProgress(0);

				// The upper-cased model is searched for "MI". For example, a model name containing
				// "Mi" becomes "...MI..." and waits 12000 ms behind a "preparing" progress before
				// uploading; any other model uploads at once.
				phoneM = Build.MODEL;
				// check xiaomi
				if (phoneM != null && phoneM.toUpperCase().contains("MI")) {
					showProgress("图片准备中...");
					timeDelay = 12000;
				} else {
					timeDelay = 0;
				}

				// 延时后上传
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MobileDispatcher.IxnodorThreadStart();
						uploadImage();
						MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
					}
				}, timeDelay);

			}
			// image
			if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
					&& resultCode == RESULT_OK && data != null)
			{
				if (progressBar == null)
				{
					progressBar = (ProgressBar) findViewById(R.id.pb_progress);
				}

				((TextView) findViewById(R.id.tv_progress)).setText("0%");
				progressBar.setProgress(0);
				// ImageUtils.transUri turns the content Uri into a File. The upload only starts if
				// that File exists and is a regular file; otherwise a read-failure tip is shown.
				Uri uri = data.getData();
				if (uri != null)
				{
					imageFile = ImageUtils.transUri(this, data.getData());

					if (imageFile != null && imageFile.exists()
							&& imageFile.isFile())
					{
						uploadImage();
					}
					else
					{
						showTip("读取图片失败");
					}
				}
				else
				{
					showTip("读取图片失败");
				}
			}

			// attachment list
			if (requestCode == CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE
					&& data != null && data.getExtras() != null)
			{
				// The returned "ids" replace the whole list, not append to it, because
				// addAllUploadAttachmentId clears it first.
				addAllUploadAttachmentId(data.getStringArrayListExtra("ids"));
				attachIds();
				localAttachmentListAdapter.notifyDataSetChanged();
			}

			// patient status
			if (requestCode == REQUEST_PATIENT && resultCode == RESULT_OK)
			{
				finish();
			}
			// Reached only when resultCode is RESULT_OK; other results never reach the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void attachIds()
	{
		// For example, three ids show "已添加3张"; an empty list shows "未添加图片".
		if (uplaodAttachmentIds != null && uplaodAttachmentIds.size() != 0)
		{
			((TextView) findViewById(R.id.tv_piccount)).setText("已添加" + uplaodAttachmentIds.size() + "张");
		}
		else
		{
			((TextView) findViewById(R.id.tv_piccount)).setText("未添加图片");
		}

	}

	/**
	 * 查询患者报到状态
	 */
	private void requestPatientStatus()
	{

		HttpClient httpClient = HttpClientPool.getHttpClient();
		// 请求url

			httpClient.setServiceName("patientsignin_getSigninStatus4Patient");

		// 请求参数
		httpClient.setGetParam("doctorId", "" + getIntent().getExtras().getString("doctorId"));
		// Both ids are read from the intent extras, not from restored state. A missing patientId
		// is sent as an empty parameter.
		if (getIntent().getExtras().getString("patientId") != null ) {
			httpClient.setGetParam("patientId", "" + getIntent().getExtras().getString("patientId"));
		} else {
			httpClient.setGetParam("patientId", "");
		}
		// 设置回调接口
		httpClient.setCallBack(this);
		// 提交请求
		HttpClientPool.commit(httpClient);
	}

	/**
	 * 患者报到
	 */
	private void patientSignin()
	{
		// Builds the signin request from scratch on the shared client. The "0" status sends the
		// first-visit fields; any other status, null included, sends the follow-up plan and the
		// follow-up date.
		entityClient.reset();

		entityClient.putPostParams("patientId", patientId);
		entityClient.putPostParams("doctorId", doctorId);
		// add the 'userId'
		entityClient.putPostParams("userId", "" + User.newInstance().getUserId());
		if("0".equals(isPatientSignined)){
			entityClient.putPostParams("hospitalCaseNO", this.etCaseId.getText().toString());
			entityClient.putPostParams("diseaseName", this.etDoctorMedical.getText().toString());


			entityClient.putPostParams("treatment", this.etRecentDocPlan.getText().toString());
			String temp1 = ((TextView) findViewById(R.id.tv_latest_treated_time)).getText().toString();
			// Only a date text longer than one character is sent; an empty field leaves
			// latestTreatedTime out.
			if (!temp1.equals("") && temp1.length() > 1) {
				entityClient.putPostParams("latestTreatedTime", ((TextView) findViewById(R.id.tv_latest_treated_time)).getText().toString());
			}

		}else {

			entityClient.putPostParams("treatment", this.etReinstatePlan.getText().toString());
			String temp1 = ((TextView) findViewById(R.id.tv_latest_treated_time_old)).getText().toString();
			if (!temp1.equals("") && temp1.length() > 1) {
				entityClient.putPostParams("latestTreatedTime", ((TextView) findViewById(R.id.tv_latest_treated_time_old)).getText().toString());
			}
		}


		if (uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0) {// 列表中的 Ids

			// All attachment ids go in one parameter, joined by Eutils.listToString.
			entityClient.putPostParams("attachmentIds", Eutils.listToString(uplaodAttachmentIds));
		}

		entityClient.putServiceName("patientSignin");
		if(!TextUtils.isEmpty(from)){
			entityClient.putPostParams("from",from);
		}
		entityClient.asyncRequestEntity();

		// Blocks a second submission until onHttpEntityCallback answers for patientSignin.
		tvFinished.setClickable(false);
	}

	// back dialog
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only a first-visit form ("0") asks for confirmation before leaving, and returning true
		// consumes the key. Status "1" or null falls through to the default back behaviour.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && "0".equals(isPatientSignined)) {
			showDialog(DIALOG_CANCEL_CONFIRM);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// ////////////////////////////////////////////////////////////////////
	// //////////////////////// 附件相关 //////////////
	// ////////////////////////////////////////////////////////////////////
	/**
	 * 监听gridView的item点击事件
	 */
	private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The click arguments are passed to MobileDispatcher.monitorListener; nothing else
			// runs on a grid item click.
			MobileDispatcher.monitorListener(new ArrayList<Object>() {
				{
					this.add(parent);
					this.add(view);
					this.add(Integer.valueOf(position));
					this.add(Long.valueOf(id));
				}
			}, "com/selvotec/android/activity/zase/SignPatientReportActivity$4", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		}

	};

	/**
	 * 找到附件用的gridView
	 */
	private void findGridView()
	{
		localGridView = (XGridView) this.findViewById(R.id.gv_attachments);
		// The adapter gets the live id list, so later edits to uplaodAttachmentIds appear after
		// notifyDataSetChanged.
		localAttachmentListAdapter = new LocalAttachmentPhotoListAdapter(this, uplaodAttachmentIds, localGridView);
		localGridView.setAdapter(localAttachmentListAdapter);
		localGridView.setOnItemClickListener(attachmentClickListener);
		// Long-pressing a grid item opens the context menu handled in onContextItemSelected.
		registerForContextMenu(localGridView);
	}

	/**
	 * 当前操作的附件位置
	 */
	int tempId = 100;

	/**
	 * 点击附件，进入附件查看页
	 */
	public void onClickShowView(View view)
	{

		// The view's tag is an attachment id, and its position in the list goes into the tempId
		// field. For example, with ids ["a","b"] and tag "b", tempId becomes 1 and "b" is opened.
		// A null tag keeps the previous tempId.
		Object tempObj = view.getTag();
		if (tempObj != null) {
			Integer i = Integer.valueOf(uplaodAttachmentIds.indexOf(tempObj));
			Log.v("abc1", "" + i);
			tempId = Integer.valueOf(uplaodAttachmentIds.indexOf(tempObj));
		}

		UtilLog.e(TAG, " -------view.getTag()---- " + view.getTag());

		String attachmentId = uplaodAttachmentIds.get(tempId);
		Intent intent = new Intent(SignPatientReportActivity.this, MyAttachmentActivity.class);
		intent.putExtra("attachmentId", attachmentId);
		intent.putExtra("model", 65412);
		startActivity(intent);
	}

	/**
	 * 点击删除操作
	 */
	public void onClickdelView(View view)
	{

		// Here the tag is an Integer position, unlike the id tag in onClickShowView; the confirm
		// dialog later removes that position.
		Object tempObj = view.getTag();
		if (tempObj != null) {
			Log.v("abc2", "" + ((Integer) tempObj).intValue());
			tempId = (Integer) tempObj;
		}

		dialog();

		UtilLog.e(TAG, " -------view.getTag()---- " + view.getTag());

	}

	/**
	 * 自定义对话框提醒 确定，取消
	 */
	public void dialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("好", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// tempId is an int, so List.remove(int) removes by position, not by value.
				uplaodAttachmentIds.remove(tempId);
				attachIds();
				localAttachmentListAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		builder.create().show();


	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, view, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Removes by value, using the item the adapter returns at the long-pressed position.
		Object tempObj = localAttachmentListAdapter.getItem(info.position);
		if (tempObj != null)
		{
			uplaodAttachmentIds.remove(tempObj);
			attachIds();
			localAttachmentListAdapter.notifyDataSetChanged();
		}
		return true;
	}

	/**
	 * 对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			// Confirming closes the screen without sending anything; cancelling just closes the
			// dialog.
			case DIALOG_CANCEL_CONFIRM:
				dialog = new AlertDialog.Builder(this)
						.setMessage("您确定要取消报到么？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
								finish();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).create();
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	// ////////////////////////////////////////////////////////////////////
	// //////////////////////// image upload///////
	// ////////////////////////////////////////////////////////////////////
	public void cancelUploadClick(View view)
	{
		// Cancelling hides the progress layout and drops the client, so addAttachClick can open
		// the picker again.
		setProgressLayoutVisible(false);
		if (postFileClient != null)
		{
			postFileClient.cancel();
		}
		postFileClient = null;
	}

	private void setProgressLayoutVisible(boolean visible)
	{
		findViewById(R.id.layout_upload).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void uploadImage()
	{
		if (imageFile != null && imageFile.exists())
		{
			// The client is reused while it exists and created with this activity's callbacks only
			// once per upload cycle.
			if (postFileClient == null)
			{
				postFileClient = new PostFileClient();
				postFileClient.setCallBack(this);
				postFileClient.setFileProgress(postFileProgress);
			}
			postFileClient.setPostFile(imageFile);
			postFileClient.setPostParam("userId", User.newInstance().getUserId()); // add userId
			postFileClient.asyncPost();

			setProgressLayoutVisible(true);
			// Hides the "preparing" progress shown on the delayed camera path; the upload layout
			// and its bar take over.
			removeProgress();
		}
		else
		{
			showTip("读取图片文件失败");
		}
	}

	private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress()
	{

		@Override
		public void onPregress(int progress)
		{
			// The bar is looked up lazily, since progress can arrive before onActivityResult has
			// set it. A progress of 45 shows "45%".
			if (progressBar == null)
			{
				progressBar = (ProgressBar) findViewById(R.id.pb_progress);
			}
			((TextView) findViewById(R.id.tv_progress)).setText(progress + "%");
			progressBar.setProgress(progress);
		}
	};

	@Override
	public void onErrorCallBack(String actionName, int resultCode, String detail)
	{
		removeProgress();
		showTip(detail);

		// Drops the client when the action name matches the tail of "uploadAttachment", for
		// example the full name, so a new upload can be started.
		if ("uploadAttachment".endsWith(actionName))
		{
			postFileClient = null;
		}

	}

	@Override
	public void onActionCallBack(String actionName, int resultCode, String detail)
	{

	}

	@Override
	public void onEntityCallback(String actionName, int resultCode, String detail, Map<String, Object> dataMap)
	{
		// An empty or null map is ignored for every action.
		if (dataMap != null && dataMap.size() != 0)
		{

			// patientsignin_getSigninStatus4Patient请求是否报到的状态
			if (actionName.equals("patientsignin_getSigninStatus4Patient")) {
				Object object1 = dataMap.get("isPatientSignined");
				isPatientSignined = object1 == null ? "0" : object1.toString();
				UtilLog.e(TAG,isPatientSignined+ "  === onEntityCallback  isPatientSignined = 就诊后 1   就诊前 0  当前服务器返回参数是 ==  " + isPatientSignined	);
				// 然后进行更新UI
				mHanlder.sendEmptyMessage(REFSH_TITLE_NAME);

			}

			// This branch does not check the action name; addUploadAttachmentId skips a missing or
			// empty attachmentId, so only replies that carry one grow the list.
			if (resultCode == 0)
			{
				setProgressLayoutVisible(false);
				postFileClient = null;
				addUploadAttachmentId(dataMap.get("attachmentId"));
				attachIds();
				if (localAttachmentListAdapter != null)
				{
					localAttachmentListAdapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	public void onEntityListCallback(String actionName, int resultCode, String detail, List<Map<String, Object>> dataList, PageEntity pageEntity)
	{

	}

	private void addUploadAttachmentId(Object object)
	{
		// Adds the id as a string; a null or empty value is ignored.
		if (object != null && object.toString().length() > 0)
		{
			this.uplaodAttachmentIds.add(object.toString());
		}
	}

	private void addAllUploadAttachmentId(List<String> extras)
	{
		// Clears first, so a null or empty list from the picker leaves no attachments.
		uplaodAttachmentIds.clear();
		if (extras != null && extras.size() > 0) {
			this.uplaodAttachmentIds.addAll(extras);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		Dialog dialog = null;

		switch (id)
		{
			case DIALOG_UPLOAD:

				// The item order fixes the indices dialogClickListener uses: 0 camera, 1 gallery,
				// 2 earlier uploads.
				dialog = new AlertDialog.Builder(this).setItems(new String[] { "拍照",
																	"从手机相册选择", "从\"以前上传的图片中\"选择" }, dialogClickListener)
											.create();
				dialog.setCanceledOnTouchOutside(true);
				break;
			default:
				dialog = super.onCreateDialog(id, args);
				break;
		}
		return dialog;
	}

	private boolean canOpenCamera()
	{
		boolean canDriver = true;
		try
		{
			// Opens and releases the camera at once only to test access; any exception counts as
			// unavailable.
			mCamera = Camera.open();
			mCamera.release();
			mCamera = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mCamera = null;
			canDriver = false;
		}
		return canDriver;
	}

	private void startIntentCamera() {
		// Needs mounted external storage and the "attachment" directory. The empty file named by
		// the current time in milliseconds is where the camera writes its picture through
		// EXTRA_OUTPUT.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {// 判断sdcard是否存在
			File directory = ImageUtils.getDirctoryByName("attachment");
			if (directory != null) {
				imageFile = new File(directory, System.currentTimeMillis() + ".jpg");

				if (imageFile.exists()) {
					imageFile.delete();
				}
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (canOpenCamera()) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
					startActivityForResult(intent, CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);// 转到拍照界面
				} else {
					toast("打开相机失败");
				}
			} else {
				toast("打开相机失败");
			}
		} else {
			toast("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
		}
	}


	private void startIntentImage() {
		// Any image type may be picked; the result arrives under
		// CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * 从以前上传的图片中选择
	 */
	private void startIntentAttachmentList() {

		Intent intent = new Intent(this, MyAttachmentListActivity.class);
		intent.putExtra("model", 65409);
		// The cast holds because the field is created as an ArrayList and is never reassigned,
		// only cleared and refilled.
		intent.putStringArrayListExtra("attachIds",
				uplaodAttachmentIds == null ? null : (ArrayList<String>) uplaodAttachmentIds);
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * 选择拍照 or从手机相册选择
	 */
	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// The camera opens only after the camera permission is granted; a denial does nothing.
			if (which == 0) {
				PermissionUtil.getInstance().requestCamera(SignPatientReportActivity.this, new OnPermissionListener() {
					@Override
					public void onGranted() {
						startIntentCamera();
					}

					@Override
					public void onDenied() {

					}
				});
			}
			if (which == 1) {
				startIntentImage();
			}

			if (which == 2) {
				startIntentAttachmentList();
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels an in-flight upload and drops the client.
		if (postFileClient != null)
			postFileClient.cancel();
		postFileClient = null;
		// Opening the camera or gallery pauses this screen, so any running upload is cancelled
		// then; the next upload starts from onActivityResult.
		setProgressLayoutVisible(false);
	}


	// 点击我要报到插入用户就诊信息，
	@Override
	public void onClick(View v) {
		MobileDispatcher.monitorListener(new ArrayList<Object>() {
			{
				this.add(v);
			}
		}, "com/selvotec/android/activity/zase/SignPatientReportActivity", "onClick", "onClick(Landroid/view/View;)V");
		switch (v.getId()) {
			case R.id.layout_input_mouth:
				// Status "1" shows the follow-up inputs; "0" or null shows the first-visit inputs.
				if ("1".equals(isPatientSignined)) {
					lyInputReport.setVisibility(View.VISIBLE);
					lyInputLive.setVisibility(View.GONE);
				} else {
					lyInputReport.setVisibility(View.GONE);
					lyInputLive.setVisibility(View.VISIBLE);
				}

				// isShown is true only if the box and all its ancestors are visible, so a tap
				// toggles the box. Opening it also queues a UserAddHistForSpaceAPI call with the
				// doctor id.
				if (lyInputBox.isShown()) {
					lyInputBox.setVisibility(View.GONE);
				} else {
					lyInputBox.setVisibility(View.VISIBLE);
					lyInputBox.setFocusable(true);
					HelperFactory.getInstance().getAPIHelper().putNewAPI(new UserAddHistForSpaceAPI(doctorId));
				}
				break;
			case R.id.et_recent_doc_paln:
				UtilLog.e(TAG, "abd 点击了输入框");
				v.setFocusable(true);

				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MobileDispatcher.monitorListener(new ArrayList<Object>() {
			{
				this.add(v);
				this.add(event);
			}
		}, "com/selvotec/android/activity/zase/SignPatientReportActivity", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");

		switch (v.getId()) {
			case R.id.et_recent_doc_paln:
				UtilLog.e(TAG, "abd 点击了输入框");
				v.setFocusable(true);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				break;
		}

		// Returning false leaves the touch to the view's own handling.
		return false;
	}

	/**
	 * phoneM and timeDelay are set in the camera branch of onActivityResult; handler runs the
	 * delayed upload there.
	 */
	private String phoneM = "";
	private int timeDelay = 0;
	private Handler handler = new Handler();

}
