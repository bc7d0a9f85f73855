/*
 * Drives a form that registers a patient as an existing patient of the doctor whose id and name
 * come in as intent extras, and submits it through entityClient. onRequest fetches the treatment
 * options, whose callback fills the spinner and then lets refreshView copy in any values from the
 * "bundle" extra; the top-right button runs checkContent before patientSignin posts the form.
 * Image attachment ids are gathered in uplaodAttachmentIds, a list shared with the grid adapter,
 * by camera or gallery upload through postFileClient or by picking earlier uploads. A non-null
 * postFileClient marks an upload in progress. The spinner position is kept in the "signpatient"
 * preferences across recreation and cleared by the top-left button.
 */
package com.selvotec.android.activity.zase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.PostFileClient;
import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.activity.attachment.MyAttachmentListActivity;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 老患者报到
 */
public class SignPatientActivity extends ProfileActivity implements
		HttpClient.RequestCallBack {

	/**
	 * The request codes differ so that onActivityResult can tell which launched screen returned.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 0xFF;
	private static final int CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE = 0xFE;
	private static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 0xFC;
	/**
	 * DIALOG_UPLOAD is built by the two-argument onCreateDialog and DIALOG_CANCEL_CONFIRM by the
	 * one-argument one.
	 */
	private static final int DIALOG_UPLOAD = 4081;
	private static final int DIALOG_CANCEL_CONFIRM = 0xFD;
	/**
	 * Holds the file to upload, set by startIntentCamera before the camera runs or from the
	 * gallery result.
	 */
	private File imageFile;
	/**
	 * Non-null only while an upload is running; it is cleared on success, on an upload error, on
	 * cancel and in onPause.
	 */
	private PostFileClient postFileClient;
	private ProgressBar progressBar;
	private String doctorName;
	private String doctorId;
	private String patientId;
	private static final int REQUEST_PATIENT = 0xF3;
	public static final String SIGNPATIENT = "signpatient";
	/**
	 * The adapter gets this same list instance, so every change here shows in the grid after
	 * notifyDataSetChanged.
	 */
	private List<String> uplaodAttachmentIds = new ArrayList<String>();
	private LocalAttachmentListAdapter localAttachmentListAdapter;
	private GridView localGridView;

	/**
	 * 老患者报到客户端
	 */
	private HttpEntityClient entityClient = new HttpEntityClient();
	/**
	 * Receives the results of entityClient and branches on the action name for the two services
	 * this screen calls.
	 */
	private HTTPEntityResponseCallBack mHTTPEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String actionName, int errorcode,
				String errorMsg) {
			removeProgress();
			toast(errorMsg);
		};

		@Override
		public void onHttpEntityCallback(String actionName, int errorcode,
				String errorMsg, Map<String, Object> entity) {
			if ("getTreatInfo4PatientSignin".equals(actionName)) {
				removeProgress();
				SharedPreferences sp = getSharedPreferences("signpatient",
						Context.MODE_PRIVATE);
				// If the entity or "treatInfo" is missing, the form stays hidden, but refreshView
				// still runs.
				if (entity != null && entity.get("treatInfo") != null) {
					findViewById(R.id.layout_sginpatient).setVisibility(
							View.VISIBLE);
					// A non-map "treatInfo" returns before refreshView, so the form is shown but
					// never filled from the "bundle" extra.
					if (!(entity.get("treatInfo") instanceof Map<?, ?>)) {
						return;
					}
					Map<String, Object> treatInfo = (Map<String, Object>) entity
							.get("treatInfo");
					Object[] treatInfos = treatInfo.values().toArray();
					// The spinner lists the map's values; what is later posted is the spinner
					// position, because an ArrayAdapter reports an item's position as its id.
					ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(
							SignPatientActivity.this,
							R.layout.simple_spinner_item, treatInfos);
					Spinner spinner = ((Spinner) findViewById(R.id.sp_treat_description));
					spinner.setAdapter(adapter);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Only a position above 0 is restored, because checkContent treats position 0
					// as no choice.
					int selectItem = sp.getInt("selectedItemId", -1);
					if (selectItem > 0) {
						spinner.setSelection(selectItem);
					}
				}
				// Runs after the adapter is set, so the bundle's treatDescription selection
				// applies to a filled spinner.
				refreshView();
			} else if ("patientSignin".equals(actionName)) {
				// On success the dialog's button sets RESULT_OK and closes the screen; on failure
				// the dialog only informs, leaving the form open for another try.
				if (errorcode == 0) {
					new AlertDialog.Builder(SignPatientActivity.this)
					.setMessage("\u60a8\u7684\u62a5\u5230\u4fe1\u606f\u5df2\u7ecf\u6210\u529f\u63d0\u4ea4\uff01\u7ba1\u7406\u5458\u4f1a\u5728\u4e00\u4e2a\u5de5\u4f5c\u65e5\u5185\u5ba1\u6838\u3002")
							.setPositiveButton("\u786e\u5b9a",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											setResult(Activity.RESULT_OK);
											SignPatientActivity.this.finish();
										}
									}).show();
				} else {
					new AlertDialog.Builder(SignPatientActivity.this)
							.setMessage("\u62a5\u5230\u5931\u8d25\uff01").setPositiveButton("\u786e\u5b9a", null)
							.show();
				}
			}
		};
		
	};

	@Override
	protected void onInitialize() {
		super.onInitialize();
		// Must be set before any request, since onRequest and patientSignin rely on this callback
		// for their replies.
		entityClient.setCallBack(mHTTPEntityResponseCallBack);
	}
	
	
	@Override
	protected int applyPattern() {
		return 5;
	}
	
	@Override
	protected String getActivityTitle() {
		return "\u8001\u60a3\u8005\u62a5\u5230";
	}
	@Override
	public void onTopLeftClick(View v) {
		super.onTopLeftClick(v);
		// Clears the stored spinner position so the next visit does not restore it; the file name
		// matches the literal used in the callback.
		SharedPreferences sp = getSharedPreferences(SIGNPATIENT,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 页面创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(R.layout.activity_sginpatient);
		Intent data = getIntent();
		doctorName = data.getStringExtra("doctorName");
		doctorId = data.getStringExtra("doctorId");
		patientId = data.getStringExtra("patientId");
		((TextView) findViewById(R.id.tv_patitent_report_tip)).setText("\u5982\u679c\u60a8\u770b\u8fc7"
				+ doctorName + "\u5927\u592b\u7684\u95e8\u8bca\uff0c\u8bf7\u586b\u5199\u5982\u4e0b\u4fe1\u606f" + "\u62a5\u5230\u6210\u4e3a" + doctorName
				+ "\u5927\u592b\u7684\u8001\u60a3\u8005\uff0c\u5927\u592b\u4f1a\u66f4\u52a0\u5173\u6ce8\u60a8\u7684\u75c5\u60c5\u53d8\u5316");
		((TextView) findViewById(R.id.tv_patient_ishospital))
				.setText("\u662f\u5426\u5728" + doctorName + "\u5927\u592b\u5904\u4f4f\u9662");
		((EditText) findViewById(R.id.et_check_items)).setHint("\u586b\u5199\u6700\u8fd1\u4e00\u6b21\u770b"
				+ doctorName + "\u5927\u592b\u95e8\u8bca\u505a\u7684\u68c0\u67e5\u9879\u76ee");
		((EditText) findViewById(R.id.et_treatment)).setHint("\u586b\u5199\u6700\u8fd1\u4e00\u6b21\u770b"
				+ doctorName + "\u5927\u592b\u95e8\u8bca\u65f6\u7ed9\u60a8\u7684\u5904\u7f6e\u65b9\u6848");
		((TextView) findViewById(R.id.tv_latest_treated_time)).setHint("\u9009\u62e9\u6700\u8fd1\u4e00\u6b21\u770b"
				+ doctorName + "\u5927\u592b\u95e8\u8bca\u65e5\u671f");
		// Saved state overrides the intent extras, and the tip, hints and label are rebuilt with
		// the restored doctorName, along with the chosen date text.
		if (savedInstanceState != null) {
			doctorId = savedInstanceState.getString("doctorId");
			doctorName = savedInstanceState.getString("doctorName");
			patientId = savedInstanceState.getString("patientId");
			((TextView) findViewById(R.id.tv_patitent_report_tip))
					.setText("\u5982\u679c\u60a8\u770b\u8fc7" + doctorName + "\u5927\u592b\u7684\u95e8\u8bca\uff0c\u8bf7\u586b\u5199\u5982\u4e0b\u4fe1\u606f"
							+ "\u62a5\u5230\u6210\u4e3a" + doctorName + "\u5927\u592b\u7684\u8001\u60a3\u8005\uff0c\u5927\u592b\u4f1a\u66f4\u52a0\u5173\u6ce8\u60a8\u7684\u75c5\u60c5\u53d8\u5316");
			((TextView) findViewById(R.id.tv_patient_ishospital))
					.setText("\u662f\u5426\u5728" + doctorName + "\u5927\u592b\u5904\u4f4f\u9662");
			((EditText) findViewById(R.id.et_check_items)).setHint("\u586b\u5199\u6700\u8fd1\u4e00\u6b21\u770b"
					+ doctorName + "\u5927\u592b\u95e8\u8bca\u505a\u7684\u68c0\u67e5\u9879\u76ee");
			((EditText) findViewById(R.id.et_treatment)).setHint("\u586b\u5199\u6700\u8fd1\u4e00\u6b21\u770b"
					+ doctorName + "\u5927\u592b\u95e8\u8bca\u65f6\u7ed9\u60a8\u7684\u5904\u7f6e\u65b9\u6848");
			((TextView) findViewById(R.id.tv_latest_treated_time))
					.setHint("\u9009\u62e9\u6700\u8fd1\u4e00\u6b21\u770b" + doctorName + "\u5927\u592b\u95e8\u8bca\u65e5\u671f");
			((TextView) findViewById(R.id.tv_latest_treated_time))
					.setText(savedInstanceState
							.getString("latest_treated_time"));
		}
		// Restored ids replace the list's contents rather than being appended to it.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("postFileIds")) {
			List<String> ids = savedInstanceState.getStringArrayList("postFileIds");
			uplaodAttachmentIds.clear();
			if (ids != null && ids.size() > 0) {
				uplaodAttachmentIds.addAll(ids);
			}
			UtilLog.e("SignPatientActivity onCreate uploadIds", "---------------------------"+uplaodAttachmentIds);
		}
		UtilLog.e("SignPatientActivity onCreate", "---------------------------"+savedInstanceState);
	}

	/**
	 * 保留页面数据
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putString("doctorId", doctorId);
			outState.putString("doctorName", doctorName);
			outState.putString("patientId", patientId);
			outState.putString("latest_treated_time",
					((TextView) findViewById(R.id.tv_latest_treated_time))
							.getText().toString());
			// The position is persisted only when it is not 0, matching the rule that 0 means
			// nothing was chosen.
			if ((int) ((Spinner) findViewById(R.id.sp_treat_description))
					.getSelectedItemId() != 0) {
				saveTreat();
			}
		}
		// The key is written only for a non-empty list, so after recreation a missing key simply
		// leaves the list empty.
		if (outState != null && uplaodAttachmentIds != null && uplaodAttachmentIds.size()>0) {
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(uplaodAttachmentIds);
			outState.putStringArrayList("postFileIds", list);
		}
		
		UtilLog.e("SignPatientActivity  onSaveInstanceState","-------------"+outState);
	}

	protected void onResume() {
		super.onResume();
		// Refreshes the count label and the grid when the user returns, for example from the
		// attachment viewer.
		attachIds();
		if (localAttachmentListAdapter != null)
			localAttachmentListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		attachIds();
		// Builds the grid after the count label, using the list as it stands when the views are
		// found.
		findGridView();
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		topRightButton.setText("\u63d0\u4ea4");
	}
	@Override
	public void onTopRightClick(View v) {
		super.onTopRightClick(v);
		// Submission happens only when every required field passes validation.
		if (checkContent()) {
			patientSignin();
		}
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		getTreatInfo4PatientSignin();
	}

	/**
	 * 获取报到所需的治疗情况列表
	 */
	private void getTreatInfo4PatientSignin() {
		// The progress shown here is removed in either the error or the success branch of the
		// callback.
		showProgress();
		entityClient.putServiceName("getTreatInfo4PatientSignin");
		entityClient.asyncRequestEntity();
	}
	
	private void refreshView(){
		Intent data = getIntent();
		Bundle extras = data.getBundleExtra("bundle");
		// Without a bundle nothing changes. Text fields are overwritten only when the stored
		// string is non-empty, while the spinner selection and the radio check are always applied,
		// with treatDescription read as a long and cast to int.
		if(extras!=null){
			if (extras.getString("diseaseName").length() > 0)
				((EditText) findViewById(R.id.et_disease_name)).setText(extras
						.getString("diseaseName"));
			if (extras.getString("latestTreatedTime").length() > 0)
				((TextView) findViewById(R.id.tv_latest_treated_time))
						.setText(extras.getString("latestTreatedTime"));
			((Spinner) findViewById(R.id.sp_treat_description)).setSelection((int) extras
					.getLong("treatDescription"));
			if (extras.getString("checkItems").length() > 0)
				((EditText) findViewById(R.id.et_check_items)).setText(extras
						.getString("checkItems"));
			if (extras.getString("treatment").length() > 0)
				((EditText) findViewById(R.id.et_treatment)).setText(extras
						.getString("treatment"));
			if (extras.getString("hospitalCaseNO").length() > 0)
				((EditText) findViewById(R.id.et_hospital_caseNO))
						.setText(extras.getString("hospitalCaseNO"));
			((RadioGroup) findViewById(R.id.rg_is_inHospital))
					.check(extras.getInt("selected"));
		}
		
	}
	
	/**
	 * Shows one label when no ids are held and another that includes the count otherwise, for
	 * example 3 ids give the count 3.
	 */
	private void attachIds() {
		((TextView) findViewById(R.id.tv_piccount))
				.setText(uplaodAttachmentIds == null
						|| uplaodAttachmentIds.size() == 0 ? "\u672a\u6dfb\u52a0\u56fe\u7247"
						: "\u5df2\u6dfb\u52a0" + uplaodAttachmentIds.size() + "\u5f20");
	}

	/**
	 * 添加图片
	 * 
	 * @param v
	 */
	public void addAttachClick(View v) {
		// 正在上传中，不再接收上传事件
		if (postFileClient != null) {
			return;
		} else {
			// Passing args routes this id to the two-argument onCreateDialog, which builds the
			// source chooser.
			showDialog(DIALOG_UPLOAD, null);
		}
	}

	/**
	 * 选择最近接诊时间
	 * 
	 * @param v
	 */
	public void selectDate(View v) {
		// Id 12 is not handled in either onCreateDialog here, so it reaches the superclass through
		// the default branch.
		showDialog(12);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The superclass records the date first; getDateFromDatePicker(null) then formats it into
		// the label.
		super.onDateSet(view, year, monthOfYear, dayOfMonth);
		((TextView) findViewById(R.id.tv_latest_treated_time))
				.setText(getDateFromDatePicker(null));
	}

	private void toast(String value) {
		Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 判断是否填写所有必填字段
	 * 
	 * @return 全部填写时返回 true
	 */
	private boolean checkContent() {
		// Checks run in order and the first empty field shows its own toast and stops the check;
		// the hospital case number is optional.
		if (((EditText) findViewById(R.id.et_disease_name)).getText()
				.toString().trim().length() == 0) {
			toast("\u8bf7\u586b\u5199\u533b\u751f\u8bca\u65ad\u75be\u75c5");
			return false;
		}
		if (((TextView) findViewById(R.id.tv_latest_treated_time)).getText()
				.toString().trim().length() == 0) {
			toast("\u8bf7\u9009\u62e9\u6700\u8fd1\u4e00\u6b21\u770b" + doctorName + "\u5927\u592b\u95e8\u8bca\u65e5\u671f");
			return false;
		}
		// An item id of 0 means the first spinner position, which counts as no treatment chosen.
		if (((Spinner) findViewById(R.id.sp_treat_description))
				.getSelectedItemId() == 0) {
			toast("\u8bf7\u9009\u62e9\u6cbb\u7597\u60c5\u51b5");
			return false;
		}
		if (((EditText) findViewById(R.id.et_check_items)).getText().toString()
				.trim().length() == 0) {
			toast("\u8bf7\u586b\u5199\u6700\u8fd1\u4e00\u6b21\u770b" + doctorName + "\u5927\u592b\u95e8\u8bca\u505a\u7684\u68c0\u67e5\u9879\u76ee");
			return false;
		}
		if (((EditText) findViewById(R.id.et_treatment)).getText().toString()
				.trim().length() == 0) {
			toast("\u8bf7\u586b\u5199\u6700\u8fd1\u4e00\u6b21\u770b" + doctorName + "\u5927\u592b\u95e8\u8bca\u65f6\u7ed9\u60a8\u7684\u5904\u7f6e\u65b9\u6848");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns before super.onActivityResult is called.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			// The camera wrote its picture into imageFile, prepared in startIntentCamera, so it
			// can be uploaded directly.
			uploadImage();
		}
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK && data != null) {
			Uri uploadFile = data.getData();

			if (uploadFile != null) {
				// The gallery Uri is turned into a File, and the upload starts only if that file
				// exists and is a regular file.
				imageFile = ImageUtils.transUri(this, data.getData());
				if (imageFile != null && imageFile.exists()
						&& imageFile.isFile()) {
					uploadImage();
				} else {
					showTip("\u8bfb\u53d6\u56fe\u7247\u5931\u8d25");
				}
			} else {
				showTip("\u8bfb\u53d6\u56fe\u7247\u5931\u8d25");

			}
		}

		if (CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE == requestCode
				&& data != null && data.getExtras() != null) {
			// The picker was given the current ids, so its returned list replaces the whole
			// selection rather than adding to it.
			addAllUploadAttachmentId(data.getStringArrayListExtra("ids"));
			attachIds();
			localAttachmentListAdapter.notifyDataSetChanged();
		}
		
		// A successful result for this request code also closes this screen.
		if (REQUEST_PATIENT == requestCode && resultCode == RESULT_OK) {
			finish();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 老患者报到
	 */
	private void patientSignin() {
		// The same client served getTreatInfo4PatientSignin, so it is reset before the form
		// parameters go in. isInHospital is sent as "0" only when rb_no is checked, so no
		// selection sends "1".
		entityClient.reset();
		entityClient.putPostParams("patientId", patientId);
		entityClient.putPostParams("doctorId", doctorId);
		entityClient.putPostParams("userId", User.newInstance().getUserId()
				+ "");
		// 诊断疾病
		entityClient.putPostParams("diseaseName",
				((EditText) findViewById(R.id.et_disease_name)).getText()
						.toString().trim());
		// 是否在该大夫处住院
		entityClient
				.putPostParams(
						"isInHospital",
						((R.id.rb_no == ((RadioGroup) findViewById(R.id.rg_is_inHospital))
								.getCheckedRadioButtonId()) ? "0" : "1"));
		// 最近接诊时间
		entityClient
				.putPostParams(
						"latestTreatedTime",
						((TextView) findViewById(R.id.tv_latest_treated_time))
								.getText().toString());
		// Sends the spinner position, which is the item id of an ArrayAdapter, not the text shown.
		entityClient.putPostParams("treatDescription",
				((Spinner) findViewById(R.id.sp_treat_description))
						.getSelectedItemId() + "");
		entityClient.putPostParams("checkItems",
				((EditText) findViewById(R.id.et_check_items)).getText()
						.toString());
		entityClient.putPostParams("treatment",
				((EditText) findViewById(R.id.et_treatment)).getText()
						.toString());
		entityClient.putPostParams("hospitalCaseNO",
				((EditText) findViewById(R.id.et_hospital_caseNO)).getText()
						.toString());
		// The attachmentIds parameter is left out entirely when no images were added.
		if (uplaodAttachmentIds != null && uplaodAttachmentIds.size() > 0)
			entityClient.putPostParams("attachmentIds",
					Eutils.listToString(uplaodAttachmentIds));
		entityClient.putServiceName("patientSignin");
		entityClient.asyncRequestEntity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the cancel confirmation; the screen closes only if the user
		// confirms it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(DIALOG_CANCEL_CONFIRM);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private void findGridView() {
		localGridView = (XGridView) findViewById(R.id.gv_attachments);

		// The adapter is given the list itself, not a copy, which is why the other methods only
		// need to call notifyDataSetChanged.
		localAttachmentListAdapter = new LocalAttachmentListAdapter(this,
				uplaodAttachmentIds, localGridView);

		localGridView.setAdapter(localAttachmentListAdapter);

		localGridView.setOnItemClickListener(attachmentClickListener);
		// Long-pressing a cell opens the delete menu built in onCreateContextMenu.
		registerForContextMenu(localGridView);
	}

	private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Grid positions index uplaodAttachmentIds directly, because the adapter shows that
			// same list.
			String attachmentId = uplaodAttachmentIds.get(position);
			Intent intent = new Intent(SignPatientActivity.this,
					MyAttachmentActivity.class);
			intent.putExtra("attachmentId", attachmentId);
			intent.putExtra("model", 65412);
			startActivity(intent);
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add("\u5220\u9664");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The item is removed by value, so only the first matching id is dropped if the list holds
		// duplicates.
		Object object = localAttachmentListAdapter.getItem(menuInfo.position);
		if (object != null) {
			uplaodAttachmentIds.remove(object);
			attachIds();
			localAttachmentListAdapter.notifyDataSetChanged();
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Confirming closes the screen; the negative button only dismisses the dialog.
		case DIALOG_CANCEL_CONFIRM:
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setMessage("\u60a8\u786e\u5b9a\u8981\u53d6\u6d88\u62a5\u5230\u4e48\uff1f").setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									SignPatientActivity.this.finish();
								}
							});
			builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	public void cancelUploadClick(View v) {
		setProgressLayoutVisible(false);
		// Cancels any running upload, then drops the client so addAttachClick accepts a new one.
		if (postFileClient != null) {
			postFileClient.cancel();
		}
		postFileClient = null;
	}

	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The which index follows the item order of the DIALOG_UPLOAD list: 0 starts the
			// camera, 1 the gallery and 2 the earlier-upload picker.
			if (which == 0) {
				startIntentCamera();
			}
			if (which == 1) {
				startIntentImage();
			}
			if (which == 2) {
				startIntentAttachmentList();
			}
		}
	};

	private void setProgressLayoutVisible(boolean visible) {
		findViewById(R.id.layout_upload).setVisibility(
				visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The client is reused if one exists; its result comes back to this activity through the
	 * RequestCallBack methods below, and its progress to postFileProgress.
	 */
	private void uploadImage() {

		if (imageFile == null) {
			showTip("\u8bfb\u53d6\u56fe\u7247\u6587\u4ef6\u5931\u8d25");
		} else {
			if (postFileClient == null) {
				postFileClient = new PostFileClient();
				postFileClient.setCallBack(this);
				postFileClient.setFileProgress(postFileProgress);
			}
			postFileClient.setPostFile(imageFile);
			postFileClient.setPostParam("userId", User.newInstance()
					.getUserId());
			postFileClient.asyncPost();
			setProgressLayoutVisible(true);
		}
	}

	@Override
	public void onErrorCallBack(String actionName, int errorcode,
			String errorMsg) {

		removeProgress();
		showTip(errorMsg);

		// This is a suffix test on the fixed string, so an actionName equal to "uploadAttachment"
		// matches; clearing the client lets addAttachClick start again.
		if ("uploadAttachment".endsWith(actionName)) {
			postFileClient = null;
		}

	}

	@Override
	public void onActionCallBack(String actionName, int errorcode,
			String errorMsg) {
	}

	@Override
	public void onEntityCallback(String actionName, int errorcode,
			String errorMsg, Map<String, Object> entity) {

		// An empty entity or a nonzero error code returns early, leaving the progress layout and
		// postFileClient unchanged.
		if (entity == null || entity.size() == 0 || errorcode != 0) {
			return;
		}

		setProgressLayoutVisible(false);
		postFileClient = null;
		addUploadAttachmentId(entity.get("attachmentId"));
		attachIds();
		if (localAttachmentListAdapter != null) {
			localAttachmentListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onEntityListCallback(String actionName, int errorcode,
			String errorMsg, List<Map<String, Object>> entitys, PageEntity page) {

	}

	private PostFileClient.PostFileProgress postFileProgress = new PostFileClient.PostFileProgress() {
		@Override
		public void onPregress(int process) {
			// The bar is looked up once and cached; a value of 42 shows "42%" and sets the bar to
			// 42.
			if (progressBar == null) {
				progressBar = (ProgressBar) findViewById(R.id.pb_progress);
			}
			((TextView) findViewById(R.id.tv_progress)).setText(process + "%");
			progressBar.setProgress(process);
		}
	};

	private void addUploadAttachmentId(Object object) {
		// Null or empty ids are skipped; any other value is stored through toString.
		if (object != null && object.toString().length() > 0)
			uplaodAttachmentIds.add(object.toString());
	}

	private void addAllUploadAttachmentId(List<String> list) {
		// Clears first, so a null or empty list leaves the selection empty.
		uplaodAttachmentIds.clear();
		if (list != null && list.size() > 0) {
			uplaodAttachmentIds.addAll(list);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
		case DIALOG_UPLOAD:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The three items give indexes 0 to 2, which dialogClickListener maps to the three
			// sources.
			builder.setItems(new String[] { "\u62cd\u7167", "\u4ece\u624b\u673a\u76f8\u518c\u9009\u62e9",
					"\u4ece\"\u4ee5\u524d\u4e0a\u4f20\u7684\u56fe\u7247\u4e2d\"\u9009\u62e9" }, dialogClickListener);
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	private void startIntentCamera() {
		// The camera output goes to external storage, so capture is refused unless that storage is
		// mounted.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			showTip("\u60a8\u7684sdcard\u4e0d\u80fd\u8bfb\u5199\uff0c\u8bf7\u786e\u8ba4\u60a8\u7684sdcard\u662f\u5426\u662f\u53ef\u5199\u72b6\u6001");
			return;
		}
		File path = ImageUtils.getDirctoryByName("attachment");
		if (path != null) {
			// The name uses the current time in milliseconds; deleting and then creating the file
			// leaves an empty file ready for the camera to write into.
			imageFile = new File(path, System.currentTimeMillis() + ".jpg");
			if (imageFile.exists()) {
				imageFile.delete();
			}
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes into imageFile, so the result intent's data is
			// not needed for this request code.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(imageFile));
			startActivityForResult(intent,
					CAPTURE_CAMERA_ACTIVITY_REQUEST_CODE);
		} else {
			showTip("\u6253\u5f00\u76f8\u673a\u5931\u8d25");
		}

	}

	private void startIntentImage() {
		// Any app that can supply an image may answer, and the result comes back as a Uri in
		// onActivityResult.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	private void startIntentAttachmentList() {
		Intent intent = new Intent(SignPatientActivity.this,
				MyAttachmentListActivity.class);
		intent.putExtra("model", 65409);
		// The current ids go to the picker so it can show what is already chosen; the cast holds
		// because the field is created as an ArrayList.
		intent.putStringArrayListExtra(
				"attachIds",
				uplaodAttachmentIds == null ? null
						: (ArrayList<String>) uplaodAttachmentIds);
		startActivityForResult(intent, CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE);
	}

	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels an upload and drops the client, as cancelUploadClick does.
		if (postFileClient != null) {
			postFileClient.cancel();
		}
		postFileClient = null;
		// The progress layout is hidden as well, because the upload it tracked has just been
		// cancelled.
		setProgressLayoutVisible(false);
	}

	protected void saveTreat() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				SIGNPATIENT, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the spinner position, which the entity callback restores when the options are
		// next loaded.
		editor.putInt("selectedItemId", (int) ((Spinner) findViewById(R.id.sp_treat_description)).getSelectedItemId());
		editor.commit();
	}

}
