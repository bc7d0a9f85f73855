/*
 * Collects a new patient's name, birth date, sex, province and city, relation and mobile number,
 * checks them, and posts them with the launching intent's extras as one asynchronous
 * "newCaseWithMultiPatients" request. Picking a province swaps the city spinner's adapter and
 * records the province's row, which the checks later use to read the city name. The birth date
 * lives in a shared Calendar that the date picker writes and that both the picker and the request
 * read. A response whose "sign" is "0" opens a confirmation dialog. That dialog's cancel button
 * starts TelCaseDetailActivity and posts a CloseEvent, which this activity also receives and
 * finishes on.
 */
package com.selvotec.android.activity.accountpatient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加新就诊人
 */
public class NewPatientActivity extends ProfileLogicActivity implements
		AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {
	/**
	 * Holds the "threadId" from the last successful submit; onCancel passes it to
	 * TelCaseDetailActivity.
	 */
	private String                                 intentionId                         = "";
	public static final int                        TYPE_PATITENT_SHOW                  = 1;
	public static final int                        TYPE_PATITENT_NEW                   = 2;
	
	/**
	 * Ids for the managed showDialog/onCreateDialog mechanism; onCancel also reads DIALOG_SUCCESS
	 * back from a view tag.
	 */
	private static final int                         DIALOG_SUCCESS      				   = 0xff02;
	public static final int                        DIALOG_DATE                         = 0xff05;
	/**
	 * patientKeys and patientInfoRes are parallel, so index i pairs a request key with its view,
	 * and checkPatientInfo branches on i in this order. clearLocalPatient reuses patientKeys as
	 * the preference keys to remove.
	 */
	private static final String[]                  patientKeys                         = new String[] { "name", "birthday", "sex", "province", "type", "mobile" };
	private static int[]                           patientInfoRes                      = new int[] { R.id.etPatientName, R.id.etPatientBirth, R.id.rg_patient_sex_set, R.id.spProvince, R.id.spPatientType, R.id.etPatientPhone
																								};
	/**
	 * Chosen birth date; null until the date dialog is first created or a date is set.
	 */
	private Calendar                               calendar                            = null;
	/**
	 * Province row last selected; checkPatientInfo uses it as the first index into
	 * Consts.PATIENT_CITIES.
	 */
	private int                                    selectProvinceIndex                 = 0;
	/**
	 * Built lazily by checkPatientInfo and reused across submits, so values from earlier attempts
	 * stay until they are overwritten.
	 */
	private Map<String, Object>                    patientInfo;
	/**
	 * Copy of the launching intent's extras, posted along with patientInfo.
	 */
	private Bundle                                 newCaseInfo                         = new Bundle();
	private List<Map<String, Object>>              patientList                         = new ArrayList<Map<String, Object>>();
	/** 填写/修改就诊人 编辑界面或显示界面 **/
	private int                                    patientType;
	/**
	 * Accumulates response entities; "threadId" is read from here on success and when opening
	 * FlowDetailActivity.
	 */
	private Map<String, Object>                    newCaseStatus                       = new HashMap<String, Object>();
	
	private DatePickerDialog dialog;
	private int resumePatientCityPosition = 0;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_case_patient);
		// The extras are kept so they can be serialized and posted together with the form in
		// onSaveAndSendClick.
		newCaseInfo.putAll(getIntent().getExtras());
		// With no "type" extra the screen starts in show mode.
		patientType = getIntent().getIntExtra("type", TYPE_PATITENT_SHOW); // show
		// Pairs with unregister in onDestroy; without it onEvent(CloseEvent) is never delivered.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected String onInitTitle() {
		return "填写患者信息";
	}
	
	@Override
	protected void onFindViews() {
		super.onFindViews();
		((Spinner) findViewById(R.id.spProvince)).setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.spCity)).setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.spPatientType)).setOnItemSelectedListener(this);
		// In show mode any locally stored patient fields are removed before the form is used.
		if (patientType == TYPE_PATITENT_SHOW) {
			clearLocalPatient();
		}
		((TextView) findViewById(R.id.tv_notice_1)).setText(Html.fromHtml(getResources().getString(R.string.patient_notice_1)));
		((TextView) findViewById(R.id.tv_notice_2)).setText(Html.fromHtml(getResources().getString(R.string.patient_notice_2)));
		((TextView) findViewById(R.id.tv_notice_3)).setText(Html.fromHtml(getResources().getString(R.string.patient_notice_3)));
		
		findViewById(R.id.llPatientInfoSet).setVisibility(View.VISIBLE);
		
		// Row 0 of these resource arrays is treated as "nothing chosen" by onItemSelected and
		// checkPatientInfo.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.patient_province, R.layout.cus_simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner) findViewById(R.id.spProvince)).setAdapter(adapter);
		
		adapter = ArrayAdapter.createFromResource(this, R.array.patientTypes,
				R.layout.cus_simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner) findViewById(R.id.spPatientType)).setAdapter(adapter);
		
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// Only a non-show type switches the layout to the edit panel.
		if (patientType != TYPE_PATITENT_SHOW) {
			refreshNewPatientView();
		}

	}
	private HttpEntityClient httpEntityClient;
	/**
	 * Nothing is sent unless every field passes; on failure the check has already shown a toast.
	 */
	public void onSaveAndSendClick(View v) {
		boolean isOk = checkPatientInfo();
		if (isOk) {
			
			Gson gson = new Gson();
			// The Bundle is round-tripped through Gson, and the extras are read back as a plain
			// map from the "mMap" entry of the result so they can be posted as parameters.
			String patientJsonStr = gson.toJson(newCaseInfo);
			Type type = new TypeToken<Map<String, Object>>() {
				
			}.getType();
			Map<String, Object> biMap = gson.fromJson(patientJsonStr, type);
			Map<String, Object> map = (Map<String, Object>) biMap.get("mMap");
			// One client is created and reused; reset() drops the previous request's settings
			// before the new parameters are added.
			if(httpEntityClient == null){
				httpEntityClient = new HttpEntityClient();
				httpEntityClient.setCallBack(httpEntityResponseCallBack);
			}
			httpEntityClient.reset();
			httpEntityClient.putServiceName("newCaseWithMultiPatients");
			httpEntityClient.setCacheCycle(0);
			httpEntityClient.putPostParams(patientInfo);
			httpEntityClient.putPostParams(map);
			httpEntityClient.asyncRequestEntity();
			// Progress is removed in both callbacks.
			showProgress();
		}
	}

	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onHttpEntityCallback(String actionName, int errorCode, String errMsg,
				Map<String, Object> entity) {
			removeProgress();
			// A non-zero code or a null entity only removes the progress, with no message.
			if(errorCode==0 && entity != null){
				newCaseStatus.putAll(entity);
				// A successful entity must carry "threadId", because its string form is taken
				// without a null check.
				intentionId=newCaseStatus.get("threadId").toString();
				Object sign = newCaseStatus.get("sign");
				// Only the string "0" matches, so a non-string sign never opens the dialog.
				if (sign!=null && "0".equals(sign)) {
					Bundle bundle = new Bundle();
					bundle.putString("title", "提交成功！");
					bundle.putString("content", getResources().getString(R.string.confirm_content));
					// true selects the success icon in onCreateDialog; false or absent selects the
					// failed icon.
					bundle.putBoolean("bool", true);
					showDialog(DIALOG_SUCCESS,bundle);
				}
			}
		}
		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) {
			removeProgress();
			showTip(msg);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 with RESULT_OK passes the result back and closes this screen.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Forces edit mode, hides the show panel and shows the edit panel; tvSelectName appears only
	 * when patientList has entries.
	 */
	private void refreshNewPatientView() {
		patientType = TYPE_PATITENT_NEW;
		findViewById(R.id.llPatientInfoShow).setVisibility(View.GONE);
		findViewById(R.id.llPatientInfoSet).setVisibility(View.GONE);
		findViewById(R.id.llPatientInfoSet).setVisibility(View.VISIBLE);
		findViewById(R.id.tvSelectName).setVisibility(patientList.size() > 0 ? View.VISIBLE: View.GONE);
	}
	
	/**
	 * Managed dialogs are created once per id and then reused, so args only affect the first
	 * creation of DIALOG_SUCCESS.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
			//添加新就诊人成功弹框
			case DIALOG_SUCCESS:
				dialog = new Dialog(this, R.style.health_confirm_dialog);
				View v = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
				// The tag carries the dialog id so onCancel can dismiss it by parsing the tag.
				v.findViewById(R.id.tv_cancel).setTag(DIALOG_SUCCESS);
				String content1 = args.getString("content");
				if(content1 != null){
	    			v.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
	    			((TextView) v.findViewById(R.id.tv_content)).setText(args.getString("content"));
	    		} else {
	    			v.findViewById(R.id.tv_content).setVisibility(View.GONE);
	    		}
				Boolean bool = args.getBoolean("bool");
                ((TextView) v.findViewById(R.id.tv_title)).setText(args.getString("title"));
                if(bool) ((TextView) v.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_successed), null, null, null);
                else ((TextView) v.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_failed), null, null, null);
                dialog.setContentView(v);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
		case DIALOG_DATE:
			// With no date picked yet, the picker opens at today.
			if (calendar == null) {
				calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
			}
			this.dialog = new DatePickerDialog(this, this,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
							.get(Calendar.DATE));
			this.dialog.updateDate(calendar.get(Calendar.YEAR), calendar
					.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			return this.dialog;
		default:
			break;
		}
		// Other ids fall back to the one-argument base implementation.
		return super.onCreateDialog(id);
	}
	
	/**
	 * Opens FlowDetailActivity only when a "threadId" is stored, then finishes with RESULT_OK in
	 * either case.
	 */
	private void intetntMyCasePostListActivity(){
		Object obj = newCaseStatus.get("threadId");
		if (obj != null) {
			Intent intent = new Intent(this, FlowDetailActivity.class);
			intent.putExtra("caseId", obj.toString());
			startActivity(intent);
		}
		setResult(RESULT_OK);
		finish();
	}
	
	
	/**
	 * 取消
	 * @param v
	 */
	public void onCancel(View v) {
		// The dialog is dismissed first, then the detail screen starts, then CloseEvent makes this
		// activity and other subscribers finish.
		dismissDialog(Integer.parseInt(v.getTag().toString()));
		TelCaseDetailActivity.startTelCaseDetailActivity(this, 241,
				intentionId);
		EventBus.getDefault().post(new CloseEvent());
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		// Tapping the birth field shows the date dialog; onPrepareDialog syncs it to calendar on
		// each showing.
		case R.id.etPatientBirth:
			this.showDialog(DIALOG_DATE);
			break;
		default:
			break;
		}
	}
	
	private void showConfirmDialog(){
		AlertDialog ad1 = new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.bad_patient_info))
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		if(ad1!=null){
			ad1.show();
		}
	}
	
	/**
	 * Removes the patientKeys entries plus "relation" and "city" from the private "Patient"
	 * preferences; commit writes them synchronously.
	 */
	private void clearLocalPatient() {
		SharedPreferences.Editor edit = getSharedPreferences("Patient", Context.MODE_PRIVATE).edit();
		for (String key : patientKeys) {
			edit.remove(key);
		}
		edit.remove("relation");
		edit.remove("city");
		edit.commit();
		edit.clear();
	}

	/***
	 * 清除填写或者显示的数据
	 */
	protected void clearPatientInfo() {
		clearLocalPatient();
		((EditText) findViewById(R.id.etPatientName)).setText(null);
		((TextView) findViewById(R.id.etPatientBirth)).setText(null);
		((RadioButton) findViewById(R.id.rb_patient_woman_set)).setChecked(true);
		((Spinner) findViewById(R.id.spProvince)).setSelection(0);
		((Spinner) findViewById(R.id.spCity)).setSelection(0);
		((Spinner) findViewById(R.id.spPatientType)).setSelection(0);
		((EditText) findViewById(R.id.etPatientPhone)).setText(null);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The placeholder row 0 is drawn gray and any other row black, all at size 18.
		if (view instanceof TextView) {
			if (position == 0)
				((TextView) view).setTextColor(getResources().getColor(R.color.aphagray));
			else
				((TextView) view).setTextColor(getResources().getColor(R.color.black));
			((TextView) view).setTextSize(18);
		}
		switch (parent.getId()) {
		case R.id.spCity:
			break;
		case R.id.spProvince:
			// Rows of PATIENT_CITIES follow province rows. A list of length 2 holds the
			// placeholder plus one city, so that city at index 1 is preselected.
			String[] city = Consts.PATIENT_CITIES[position];
			ArrayAdapter<Object> cityAdapter = new ArrayAdapter<Object>(
					this, android.R.layout.simple_spinner_item, Consts.PATIENT_CITIES[position]);
			cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((Spinner) findViewById(R.id.spCity)).setAdapter(cityAdapter);
			selectProvinceIndex = position;
			if (city.length == 2) {
				((Spinner) findViewById(R.id.spCity)).setSelection(1);
			}
			break;
		case R.id.spPatientType:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void notice(String label) {
		if (label != null && label.length() > 0)
			Toast.makeText(this, label, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 对填写的信息进行校验
	 */
	private boolean checkPatientInfo() {
		// Fields are checked in patientInfoRes order, and the method returns false at the first
		// bad field. Fields already passed stay stored in patientInfo.
		if (patientInfo == null)
			patientInfo = new HashMap<String, Object>();
		String str;
		for (int i = 0; i < patientInfoRes.length; i++) {
			if (i == 0) {// 就诊人姓名
				str = ((EditText) findViewById(patientInfoRes[i])).getText().toString().trim();
				if (str.length() <= 0) {
					notice("请" + getResources().getString(R.string.et_patientname));
					return false;
				}
					patientInfo.put(patientKeys[i], str);
			} else if (i == 1) {// 就诊人生日
				str = ((TextView) findViewById(patientInfoRes[i])).getText().toString().trim();
				if (str.length() <= 0) {
					notice("请选择患者出生日期");
					return false;
				}
				// The value sent is Unix seconds taken from calendar, not the shown text. For
				// example, 946684800000 ms becomes "946684800". This relies on onDateSet having
				// filled the field.
				patientInfo.put(patientKeys[i], calendar.getTimeInMillis() / 1000 + "");
			} else if (i == 2) {// 就诊人性别
				int sex = ((RadioGroup) findViewById(R.id.rg_patient_sex_set)).getCheckedRadioButtonId();
				if (sex == -1) {
					notice("请选择患者性别");
					return false;
				}
				// The man button sends "1"; any other checked button sends "0".
				patientInfo.put(patientKeys[i], sex == R.id.rb_patient_man_set ? "1" : "0");
			} else if (i == 3) { // 城市
				// ArrayAdapter item ids equal positions, so id 0 is the placeholder row.
				if(((Spinner)findViewById(R.id.spProvince)).getSelectedItemId() == 0){
					notice("请选择省份");
					return false;
				}
				// The province is stored before the city check, so a missing city still leaves the
				// province in patientInfo.
				str = getResources().getStringArray(R.array.patient_province)[(int) ((Spinner) findViewById(R.id.spProvince)).getSelectedItemId()];
				patientInfo.put(patientKeys[i], str);
				
				if(((Spinner)findViewById(R.id.spCity)).getSelectedItemId() == 0){
					notice("请选择城市");
					return false;
				}
				str = Consts.PATIENT_CITIES[selectProvinceIndex][(int) ((Spinner) findViewById(R.id.spCity)).getSelectedItemId()];
				patientInfo.put("city", str);
			} else if (i == 4) { // 与本人关系
				if(((Spinner)findViewById(R.id.spPatientType)).getSelectedItemId() == 0){
					notice("请选择与患者关系");
					return false;
				}
				// Relation is the row minus one, so row 1 sends "0" and row 3 sends "2".
				str = ((Spinner) findViewById(R.id.spPatientType)).getSelectedItemId() - 1 + "";
				patientInfo.put("relation", str);

			} else if (i == 5) {// 手机号码
				 // Unlike the name, the phone is not trimmed; Eutils.isMobile alone decides
				 // whether it is accepted.
				 str = ((EditText) findViewById(patientInfoRes[i])).getText().toString();
				if (Eutils.isMobile(str)) {
					patientInfo.put(patientKeys[i], str);
				} else {
					notice("请填写正确的手机号码");
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if (calendar == null)
			calendar = Calendar.getInstance();
		// The month is 0-based and the time of day is left as it was. For example, (1990, 4, 3)
		// shows "1990-05-03".
		calendar.set(year, monthOfYear, dayOfMonth);
		((TextView) findViewById(R.id.etPatientBirth)).setText(new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date(calendar.getTimeInMillis())));
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Because the dialog instance is reused, the picker is reset to calendar before each
		// showing.
		if (id == DIALOG_DATE && dialog != null && dialog instanceof DatePickerDialog) {
			((DatePickerDialog) dialog).updateDate(
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
							.get(Calendar.DATE));
		}
		super.onPrepareDialog(id, dialog, args);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Posted by onCancel, among others, and closes this screen.
	 */
	public void onEvent(CloseEvent event) {
		finish();
	}
	
	/**
	 * Button listener that routes into intetntMyCasePostListActivity.
	 */
	private DialogInterface.OnClickListener intentClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			intetntMyCasePostListActivity();
		}
	};
}
