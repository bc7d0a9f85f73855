/*
 * Android screen that attaches patient details to a new case and posts both to the
 * "newCaseWithMultiPatients" service. Intent extras, including a numeric doctorId that
 * assertNullId checks at most lifecycle and UI steps, are copied into newCaseInfo. In show mode it
 * first fetches the user's saved patients with "getPatientsByUserId" and displays one; the user
 * can pick another or switch to a blank entry form, whose values are saved to the "Patient"
 * SharedPreferences on back and restored later. The top-right button validates whichever section
 * is visible, merges patientInfo with the case extras and sends them. The response's "sign" and
 * "gotodetailnotice" decide which dialog appears or whether it jumps straight to
 * FlowDetailActivity.
 */
package com.selvotec.android.activity.patient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.base.utils.Assertion;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善患者信息
 * 
 */
public class CasePatientActivity extends ProfileActivity implements
		AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {
	/**
	 * Managed-dialog id for a message whose OK button opens the case detail screen instead of
	 * simply finishing.
	 */
	private static final int DIALOG_CONFIR_CASEPOSTLIST = 0xFF03;
	/** 完善患者信息显示 */
	public static final int TYPE_PATITENT_SHOW = 1;
	/** 完善患者信息填写 */
	public static final int TYPE_PATITENT_NEW = 2;
	/**
	 * Keys removed from the "Patient" preferences by clearLocalPatient; "relation" and "city" are
	 * removed there separately.
	 */
	private static final String[] patientKeys = { "name", "birthday", "sex",
			"province", "type", "mobile" };
	/**
	 * View ids whose array position fixes the field each loop handles: 0 name, 1 birth date, 2 sex
	 * group, 3 province spinner, 4 relation spinner, 5 phone. getPatientInfo, resumePatient and
	 * checkPatientInfo all rely on this order.
	 */
	private static int[] patientInfoRes = new int[] { R.id.etPatientName,
			R.id.etPatientBirth, R.id.rg_patient_sex_set, R.id.spProvince,
			R.id.spPatientType, R.id.etPatientPhone };
	private HttpEntityClient httpEntityClient;
	private HttpEntityListClient httpEntityListClient;
	public static final int DIALOG_DATE = 0xFF05;
	private Calendar calendar = null;
	private DatePickerDialog dialog;
	/**
	 * Current mode, either TYPE_PATITENT_SHOW or TYPE_PATITENT_NEW; it is reassigned whenever the
	 * visible section changes and is returned to the caller on back.
	 */
	private int patientType;
	/**
	 * Names for the single-choice picker: one per fetched patient plus a final "new patient"
	 * entry, so its length is patientList.size() + 1.
	 */
	private String[] listPatientName;
	/**
	 * Patient map that gets posted: either a fetched entry or values read from the form. It can be
	 * null after the user picks the new-patient entry.
	 */
	private Map<String, Object> patientInfo;
	/**
	 * Province spinner position at the time the city adapter was last built, used to look up the
	 * city name in Consts.PATIENT_CITIES.
	 */
	private int selectProvinceIndex = 0;

	/**
	 * Copy of all intent extras; after Gson conversion, its contents (minus doctorName and type)
	 * are sent with the patient fields.
	 */
	private Bundle newCaseInfo = new Bundle();
	/**
	 * Patients returned by the server; each response is appended, not replaced.
	 */
	private List<Map<String, Object>> patientList = new ArrayList<Map<String, Object>>();
	/**
	 * Accumulates every field of the case-creation response; the dialogs and
	 * intetntMyCasePostListActivity read "sign", "gotodetailnotice" and "threadId" from it.
	 */
	private Map<String, Object> newCaseStatus = new HashMap<String, Object>();

	/**
	 * Checks the doctorId extra in newCaseInfo, same logic as checkDoctorId but on the stored
	 * bundle, so a lost id shows up at the step where it went missing.
	 */
	private void assertNullId() {
		Object doctorId = newCaseInfo.get("doctorId");
		UtilLog.e("assertDoctorId", "" + doctorId);
		// A missing id goes to Assertion.throwAssertException together with the current component
		// name.
		if (doctorId == null) {
			Assertion.throwAssertException(" (Assert doctorId null in directComponent:"
					+ getCurrentComponent() + ")");
		}

		// A present id must parse as a long; a NumberFormatException is reported, not rethrown, so
		// the method returns normally.
		if (doctorId != null) {
			try {
				Long.parseLong(doctorId.toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Assertion.reprotAssertException(e,
						" (Assert doctorId null in directComponent:"
								+ getCurrentComponent() + ")");
			}
		}

	}

	@Override
	protected int applyPattern() {
		return 5;
	}

	@Override
	protected String getActivityTitle() {
		return "填写患者信息";
	}

	/**
	 * Copies every caller extra into newCaseInfo before any request is built, so doctorId is
	 * available to later checks.
	 */
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		newCaseInfo.putAll(getIntent().getExtras());
		// Without a "type" extra the screen starts in show mode and loads the saved patients.
		patientType = getIntent().getIntExtra("type", TYPE_PATITENT_SHOW);
	};

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and lets the layout shrink when it opens, so the form
		// stays reachable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContainerView(R.layout.activity_case_patient);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		((Spinner) findViewById(R.id.spProvince))
				.setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.spCity)).setOnItemSelectedListener(this);
		// Show mode discards any earlier draft so that a new-patient form opened later starts
		// empty.
		if (patientType == TYPE_PATITENT_SHOW) {
			clearLocalPatient();
		}
		// Lifecycle step at which the doctorId extra is first checked after views are found.
		assertNullId();
		((TextView) findViewById(R.id.tv_notice_1)).setText(Html
				.fromHtml(getResources().getString(R.string.patient_notice_1)));
		((TextView) findViewById(R.id.tv_notice_2)).setText(Html
				.fromHtml(getResources().getString(R.string.patient_notice_2)));
		((TextView) findViewById(R.id.tv_notice_3)).setText(Html
				.fromHtml(getResources().getString(R.string.patient_notice_3)));
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		topRightButton.setText("提交问题");
	}

	/**
	 * Show mode loads patients from the server, and the callback chooses the section; new mode
	 * goes straight to the form restored from preferences.
	 */
	@Override
	protected void onRequest() {
		super.onRequest();
		assertNullId();
		if (patientType == TYPE_PATITENT_SHOW) {
			fetchPatient();
		} else {
			refreshNewPatientView();
		}
	}

	/**
	 * Submits the case. The visible section decides the path: the display section uses the
	 * selected fetched patient, and the form uses checkPatientInfo. Only when isOk ends up true is
	 * a request built and sent.
	 */
	@Override
	public void onTopRightClick(View resource) {
		super.onTopRightClick(resource);

		boolean isOk = false;
		/** 提交问题--提交患者信息 */
		assertNullId();
		// Display section visible means an existing patient is being used.
		if (findViewById(R.id.llPatientInfoShow).getVisibility() == View.VISIBLE) {
			// Takes the patient chosen in the picker; if the index is out of range, patientInfo
			// keeps its earlier value.
			if (patientList != null && patientList.size() > 0
					&& patientNameSelectedIndex < patientList.size()) {
				patientInfo = patientList.get(patientNameSelectedIndex);
			}
			// 加入联系电话
			patientInfo.put("mobile",
					((EditText) findViewById(R.id.et_patientphone))
							.getEditableText().toString());
			assertNullId();
			// An existing record missing name, province, birthdayStr, sex or relation cannot be
			// sent, so a dialog asks the user to fix it and nothing is posted.
			if (isEmptyValue(patientInfo.get("name"))
					|| isEmptyValue(patientInfo.get("province"))
					|| isEmptyValue(patientInfo.get("birthdayStr"))
					|| isEmptyValue(patientInfo.get("sex"))
					|| relationIsNull(patientInfo)) {
				showConfirmDialog();
				return;
			}

			// The server's province text is split on spaces to get a city: "A B" gives city "B",
			// while a single word "A" gives city "A" as well.
			String[] array = patientInfo.get("province").toString().split(" ");
			if (array != null && array.length > 0) {
				patientInfo.put("city", array.length == 1 ? array[0] : array[1]);
			}
			// Server records carry "type" and "id"; the post needs them as "relation" and
			// "patientId", defaulting to 0 when absent.
			patientInfo
					.put("relation",
							patientInfo.get("type") == null ? 0 : patientInfo
									.get("type"));
			patientInfo.put("patientId",
					patientInfo.get("id") == null ? 0 : patientInfo.get("id"));
			isOk = true;

			// The phone typed into et_patientphone is required; an empty value stops submission
			// with a toast.
			if (patientInfo.get("mobile").toString().length() == 0) {
				Toast.makeText(this, "请输入患者手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			assertNullId();

		} else {
			// Form path: checkPatientInfo both validates and fills patientInfo, and stops at the
			// first bad field.
			assertNullId();
			if (!checkPatientInfo()) {
				isOk = false;
			} else
				isOk = true;
		}
		if (isOk) {
			assertNullId();
			// Converts the Bundle into a plain map through a JSON round trip with Gson; the extras
			// are then read from the "mMap" entry of that map.
			String patientInfoJson = NBSGsonInstrumentation.toJson(new Gson(), newCaseInfo);
			@SuppressWarnings("unchecked")
			Map<String, Object> tempNewCaseInfo = (Map<String, Object>) NBSGsonInstrumentation.fromJson(new Gson(),patientInfoJson,
					new TypeToken<Map<String, Object>>() {}.getType());

			// This local map shadows the newCaseInfo field, so the removals below change only this
			// copy, not the stored bundle.
			@SuppressWarnings("unchecked")
			Map<String, Object> newCaseInfo = (Map<String, Object>) tempNewCaseInfo
					.get("mMap");
			checkDoctorId(newCaseInfo.get("doctorId"));
			// The single-entity client is created lazily on the first submit and reused
			// afterwards.
			if (httpEntityClient == null) {
				httpEntityClient = new HttpEntityClient();
				httpEntityClient.setCallBack(httpEntityResponseCallBack);
			}
			// reset clears what the previous submission set, so params from an earlier attempt are
			// not sent again.
			httpEntityClient.reset();
			httpEntityClient.putServiceName("newCaseWithMultiPatients");
			httpEntityClient.setCacheCycle(0);
			// Patient fields go in first, then the case extras; a key present in both ends up with
			// whatever value putPostParams keeps for a repeated key.
			httpEntityClient.putPostParams(patientInfo);
			// doctorName and the screen's own "type" extra are left out of the request.
			newCaseInfo.remove("doctorName");
			newCaseInfo.remove("type");
			httpEntityClient.putPostParams(newCaseInfo);

			// Sending is asynchronous; the result comes back in httpEntityResponseCallBack, which
			// removes the progress indicator shown next.
			httpEntityClient.asyncRequestEntity();
			showProgress();
			assertNullId();
			checkDoctorId(newCaseInfo.get("doctorId"));
		}
	}

	/**
	 * 判断患者关系是否为空
	 */
	private boolean relationIsNull(Map<String, Object> patientInfo) {
		boolean result = false;
		// A null map is not treated as missing a relation; otherwise an absent "relation" falls
		// back to checking "type", so a server record with type 0 passes.
		if (patientInfo == null) {
			result = false;
		} else {
			if (patientInfo.get("relation") == null) {
				result = isEmptyValue(patientInfo.get("type")) ? true
						: false;
			} else
				result = patientInfo.get("relation").toString().equals("") ? true
						: false;
		}
		return result;
	}

	/**
	 * True for null and for anything whose text is empty; a numeric 0 counts as present.
	 */
	private boolean isEmptyValue(Object value) {
		return value == null || value.toString().equals("");
	}

	@Override
	protected void onPause() {
		assertNullId();
		super.onPause();
	}

	@Override
	protected void onResume() {
		assertNullId();
		super.onResume();
	}

	@Override
	protected void onStop() {
		assertNullId();
		super.onStop();
	}

	/**
	 * Same checks as assertNullId but on a value passed in, used on the doctorId that is actually
	 * sent.
	 */
	private void checkDoctorId(Object doctorId) {
		UtilLog.e("assertDoctorId", "" + doctorId);
		if (doctorId == null) {
			Assertion.throwAssertException(" (Assert doctorId null in directComponent:"
					+ getCurrentComponent() + ")");
		}

		if (doctorId != null) {
			try {
				Long.parseLong(doctorId.toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Assertion.reprotAssertException(e,
						" (Assert doctorId null in directComponent:"
								+ getCurrentComponent() + ")");
			}
		}
	}

	/**
	 * Handles the patient-list response: it fills patientList and the picker names, then shows
	 * either the first patient or the entry form.
	 */
	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onErrorCallBack(String actionName, int errorCode,
				String errMsg) {
			removeProgress();
			showTip(errMsg);
		}

		@Override
		public void onHttpEntityListCallback(String actionName, int errorCode,
				String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
			removeProgress();
			if (errorCode == 0 && entitys != null) {
				// Copies the entities into the activity's list and then clears the callback's list
				// so it is not kept twice.
				patientList.addAll(entitys);
				entitys.clear();
				assertNullId();
				if (patientList.size() > 0) {
					setTopRightButtoVisible(View.VISIBLE);
					// Example: three patients give a four-entry array, with the names at 0 to 2
					// and the "new patient" label at 3.
					listPatientName = new String[patientList.size() + 1];
					for (int i = 0; i < patientList.size(); i++) {
						listPatientName[i] = patientList.get(i).get("name")
								.toString();
					}
					listPatientName[listPatientName.length - 1] = "填写新患者信息";
				}
				// Even when the list is empty or the mode is new, this falls back to the blank
				// form, so the user can still enter a patient.
				if (patientType == TYPE_PATITENT_SHOW && patientList.size() > 0) {
					displayPatientAtIndex(0);
				} else {
					refreshNewPatientView();

				}
			}
			assertNullId();
		}
	};

	/**
	 * Handles the case-creation response by merging it into newCaseStatus and choosing what to
	 * show from its "sign".
	 */
	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

		public void onErrorCallBack(String actionName, int errorCode,
				String errMsg) {
			removeProgress();
			showTip(errMsg);
			assertNullId();
		};

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			assertNullId();
			if (errorCode == 0 && entity != null) {
				// The merge happens before "sign" is read, and onCreateDialog later reads the
				// notice from the same map.
				newCaseStatus.putAll(entity);
				Object statusObj = newCaseStatus.get("sign");
				// Sign "0" shows the plain success dialog, and OK on it finishes with RESULT_OK.
				if (statusObj != null && "0".equals(statusObj)) {
					CasePatientActivity.this.showDialog(DIALOG_SUCCESS);
				} else if (statusObj != null && statusObj.equals("1")) {
					// 创建成功并且自主结束
					statusObj = newCaseStatus.get("gotodetailnotice");
					// Sign "1" with a notice shows it first and opens the case on OK; without a
					// notice the case opens right away.
					if (statusObj != null && statusObj.toString().length() > 0) {
						showDialog(DIALOG_CONFIR_CASEPOSTLIST);
					} else {
						intetntMyCasePostListActivity(); // 直接跳转
					}

				} else {

					// Any other sign (or none) shows only the notice, and only when the server
					// sent one; otherwise nothing appears.
					statusObj = newCaseStatus.get("gotodetailnotice");
					if (statusObj != null && statusObj.toString().length() > 0) {
						showDialog(DIALOG_NOTICE);
					}
				}
			}
		}
	};
	/**
	 * Ids for the plain notice dialog and the success dialog; both finish the screen with
	 * RESULT_OK.
	 */
	private static final int DIALOG_NOTICE = 0xFF01;
	private static final int DIALOG_SUCCESS = 0xFF02;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0x64 (100) returning OK is passed back to this screen's caller, and the screen
		// closes.
		if (requestCode == 0x64 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Loads the saved patients only for a logged-in user; otherwise no request is sent and no
	 * progress is shown.
	 */
	private void fetchPatient() {
		assertNullId();
		if (User.newInstance().isLogined()) {
			httpEntityListClient.putServiceName("getPatientsByUserId");
			httpEntityListClient.setCacheCycle(0);
			httpEntityListClient.putSecureParams("userId",
					"" + User.newInstance().getUserId());
			httpEntityListClient.asyncRequestEntityList();
			showProgress();
		}
	}

	/**
	 * Picker position of the patient currently shown, which is also the patient submitted from the
	 * display section; it starts at 0, matching the first patient shown after loading.
	 */
	private int patientNameSelectedIndex = 0;

	/**
	 * Fills the read-only display section from patientList[index]. Both sections are hidden first,
	 * so an out-of-range index leaves neither visible.
	 */
	private void displayPatientAtIndex(int index) {
		patientType = TYPE_PATITENT_SHOW;
		findViewById(R.id.llPatientInfoShow).setVisibility(View.GONE);
		findViewById(R.id.llPatientInfoSet).setVisibility(View.GONE);
		if (index < patientList.size()) {

			Map<String, Object> patientInfo = patientList.get(index);
			findViewById(R.id.llPatientInfoShow).setVisibility(View.VISIBLE);
			if (patientInfo != null && patientInfo.size() != 0) {
				Object objcet = patientInfo.get("name");
				((TextView) findViewById(R.id.tvPatientName)).setText(objcet == null ? ""
						: objcet.toString());
				objcet = patientInfo.get("birthdayStr");
				((TextView) findViewById(R.id.tvPatientBirth)).setText(objcet == null ? ""
						: objcet.toString());
				objcet = patientInfo.get("sex");
				// Sex "1" selects the male button; any other non-null value selects female.
				if (objcet != null)
					((RadioButton) findViewById(objcet.toString().trim()
							.equals("1") ? R.id.rb_patient_man
							: R.id.rb_patient_woman)).setChecked(true);
				objcet = patientInfo.get("province");
				((TextView) findViewById(R.id.tvPatientProvince))
						.setText(objcet.toString());
				// Server "type" is used as a relation index; getPatientType shifts it by one, so
				// type 2 shows patientTypes[3].
				objcet = patientInfo.get("type");
				if (objcet != null)
					((TextView) findViewById(R.id.tvPatientType))
							.setText(getPatientType(Integer
									.parseInt(objcet.toString())));
				objcet = patientInfo.get("mobile");
				((EditText) findViewById(R.id.et_patientphone))
						.setText(objcet == null ? "" : objcet.toString());
			}
		}
	}

	/**
	 * Switches to the entry form and refills it from the saved draft.
	 */
	private void refreshNewPatientView() {
		patientType = TYPE_PATITENT_NEW;
		findViewById(R.id.llPatientInfoShow).setVisibility(View.GONE);
		findViewById(R.id.llPatientInfoSet).setVisibility(View.GONE);
		findViewById(R.id.llPatientInfoSet).setVisibility(View.VISIBLE);
		// The "select patient" link is shown only when fetched patients exist to switch back to.
		findViewById(R.id.tvSelectName).setVisibility(
				patientList.size() > 0 ? View.VISIBLE : View.GONE);
		resumePatient();
		assertNullId();
	}

	/**
	 * Saves the current form to the "Patient" preferences as strings so resumePatient can restore
	 * it next time.
	 */
	private void savePatient() {
		getPatientInfo();
		if (patientInfo != null && patientInfo.size() > 0) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"Patient", Context.MODE_PRIVATE);
			Editor editor = sharedPreferences.edit();
			// Every entry in patientInfo is written, including keys left over from a fetched
			// record if patientInfo came from the server.
			for (Map.Entry<String, Object> entry : patientInfo.entrySet()) {
				editor.putString(entry.getKey(), entry.getValue().toString());
			}

			editor.commit();
			editor.clear();
		}
		assertNullId();
	}

	/**
	 * Reads the form into patientInfo without validation. The spinners are stored as item ids
	 * (positions), not names, so resumePatient can reselect them.
	 */
	private void getPatientInfo() {
		assertNullId();
		if (patientInfo == null) {
			patientInfo = new HashMap<String, Object>();
		}
		// The loop index picks the field by the order of patientInfoRes.
		for (int i = 0; i < patientInfoRes.length; i++) {
			if (i == 0) {
				patientInfo.put("name",
						((EditText) findViewById(patientInfoRes[i])).getText()
								.toString().trim());
			} else if (i == 1) {
				patientInfo.put("birthday",
						((TextView) findViewById(patientInfoRes[i])).getText()
								.toString().trim());
			} else if (i == 2) {
				int rb_selected = ((RadioGroup) findViewById(patientInfoRes[i]))
						.getCheckedRadioButtonId();
				patientInfo.put("sex",
						rb_selected == R.id.rb_patient_man_set ? "1" : "0");
			} else if (i == 3) {
				// Province and city are stored as spinner ids here, unlike checkPatientInfo, which
				// stores their names.
				patientInfo.put("province",
						((Spinner) findViewById(R.id.spProvince))
								.getSelectedItemId());
				patientInfo.put("city",
						((Spinner) findViewById(R.id.spCity))
								.getSelectedItemId());
			} else if (i == 4) {
				// The relation spinner id is stored unshifted; checkPatientInfo subtracts one when
				// building the post.
				patientInfo.put("relation",
						((Spinner) findViewById(R.id.spPatientType))
								.getSelectedItemId());
			} else if (i == 5) {
				patientInfo.put("mobile",
						((EditText) findViewById(patientInfoRes[i])).getText()
								.toString());
			}
		}

		assertNullId();
	}

	/**
	 * City position taken from the draft; onItemSelected applies it once after the province
	 * spinner rebuilds the city list, then resets it to 0.
	 */
	private int resumePatientCityPosition = 0;

	/**
	 * Restores the form from the "Patient" preferences in patientInfoRes order, with a missing key
	 * giving an empty field or position 0.
	 */
	private void resumePatient() {
		assertNullId();
		SharedPreferences sp = getSharedPreferences("Patient",
				Context.MODE_PRIVATE);
		// Every stored value was written as a string, so the numeric fields are parsed with
		// Integer.valueOf below.
		Map<String, ?> patientinfo = sp.getAll();
		int position = 0;
		Object object = patientinfo.get("name");
		((EditText) findViewById(patientInfoRes[position++])).setText(object == null ? ""
				: object.toString());
		object = patientinfo.get("birthday");
		((TextView) findViewById(patientInfoRes[position++])).setText(object == null ? ""
				: object.toString());
		// The saved birth date text is parsed back into calendar so the date picker opens on it; a
		// bad format is reported and calendar keeps its value.
		if (object != null) {
			if (calendar == null)
				calendar = Calendar.getInstance();
			try {
				calendar.setTimeInMillis(new SimpleDateFormat("yyyy-MM-dd")
						.parse(object.toString()).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
				Assertion.reprotAssertException(e, getCurrentComponent());
			}
		}
		assertNullId();
		object = patientinfo.get("sex");
		int type;
		// Sex "0" or a missing value selects female; any other number selects male.
		if (object == null) {
			type = 0;
		} else
			type = Integer.valueOf(object.toString());
		((RadioButton) findViewById(type == 0 ? R.id.rb_patient_woman_set
				: R.id.rb_patient_man_set)).setChecked(true);
		// Setting the province selection triggers onItemSelected, which rebuilds the city list and
		// then reads resumePatientCityPosition.
		object = patientinfo.get("province");
		if (object == null) {
			position = 0;
		} else
			position = Integer.valueOf(object.toString());
		((Spinner) findViewById(R.id.spProvince)).setSelection(position);
		// Stored here and not applied directly, because the city adapter is replaced once the
		// province changes.
		object = patientinfo.get("city");
		resumePatientCityPosition = object == null ? 0 : Integer.valueOf(object
				.toString());
		object = patientinfo.get("relation");
		if (object == null) {
			position = 0;
		} else
			position = Integer.valueOf(object.toString());
		((Spinner) findViewById(R.id.spPatientType)).setSelection(position);
		object = patientinfo.get("mobile");
		((EditText) findViewById(patientInfoRes[patientInfoRes.length - 1])).setText(object == null ? ""
				: object.toString());
		assertNullId();
	}

	/** 显示患者信息填写区域 */
	private void setPatientInfo() {
		assertNullId();
		findViewById(R.id.llPatientInfoShow).setVisibility(View.GONE);
		findViewById(R.id.llPatientInfoSet).setVisibility(View.VISIBLE);
	}

	/**
	 * Legacy managed dialogs: showDialog creates each id once here, and later shows reuse the same
	 * dialog after onPrepareDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		assertNullId();
		Object message;
		switch (id) {
		case DIALOG_SUCCESS:
			dialog = new AlertDialog.Builder(this).setTitle("您的问题已提交成功！")
					.setMessage("马上帮您推荐合适医生，由于医生仅能在休息时间上线，回复需耐心等待！")
					.setPositiveButton("确定", confirmClick).create();
			break;
		case DIALOG_NOTICE:
			message = newCaseStatus.get("gotodetailnotice");
			dialog = new AlertDialog.Builder(this).setMessage(
					message == null ? "" : message.toString())
					.setPositiveButton("确定", confirmClick).create();
			break;
		case DIALOG_CONFIR_CASEPOSTLIST:
			message = newCaseStatus.get("gotodetailnotice");
			dialog = new AlertDialog.Builder(this).setMessage(
					message == null ? "" : message.toString())
					.setPositiveButton("确定", intentClick).create();
			break;
		// With no date chosen or restored, the picker starts at the current time.
		case DIALOG_DATE:
			if (calendar == null) {
				calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
			}
			// The picker is kept in the field as well, and both the picker and the screen report
			// the chosen date to onDateSet.
			this.dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			this.dialog.updateDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dialog = this.dialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * OK on the notice dialog opens the created case (when a threadId exists) and finishes.
	 */
	private DialogInterface.OnClickListener intentClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			intetntMyCasePostListActivity();
		}
	};
	/**
	 * OK on the success or plain notice dialog returns RESULT_OK and finishes.
	 */
	private DialogInterface.OnClickListener confirmClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			setResult(RESULT_OK);
			finish();
		}
	};

	/**
	 * Opens FlowDetailActivity with the response's threadId as "caseId" when present; either way
	 * this screen returns RESULT_OK and finishes.
	 */
	private void intetntMyCasePostListActivity() {
		assertNullId();
		Object threadId = newCaseStatus.get("threadId");
		if (threadId != null) {
			Intent intent = new Intent(CasePatientActivity.this,
					FlowDetailActivity.class);
			intent.putExtra("caseId", threadId.toString());
			startActivity(intent);
		}
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Offset by one because entry 0 of patientTypes is not a relation; relation 0 maps to
	 * types[1].
	 */
	private String getPatientType(int index) {
		String[] types = getResources().getStringArray(R.array.patientTypes);
		return types[index + 1];
	}

	/**
	 * Click handler for the name views, which open the patient picker, and the birth field, which
	 * opens the date dialog.
	 */
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		assertNullId();
		switch (view.getId()) {
		case R.id.tvPatientName:
		case R.id.tvSelectName:
			singleChoiceDialog();
			break;
		case R.id.etPatientBirth:
			showDialog(DIALOG_DATE);
			break;
		default:
			break;
		}
	}

	/**
	 * Shown when a fetched record is missing required fields; OK only dismisses it.
	 */
	private void showConfirmDialog() {
		new AlertDialog.Builder(this)
				.setMessage(
						getResources().getString(R.string.bad_patient_info))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Lists the fetched patients plus a final entry for a new one, with the current choice
	 * checked.
	 */
	private void singleChoiceDialog() {
		assertNullId();

		new AlertDialog.Builder(this)
				.setTitle("选择患者")
				.setSingleChoiceItems(listPatientName, patientNameSelectedIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The last entry switches to a blank form: the draft and the
								// fields are wiped, and patientInfo is dropped so the form values
								// rebuild it.
								if (which == listPatientName.length - 1) {
									setPatientInfo();
									if (patientInfo != null)
										patientInfo.clear();
									patientInfo = null;
									clearPatientInfo();
									refreshNewPatientView();
								} else {
									displayPatientAtIndex(which);
									patientNameSelectedIndex = which;
								}
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Removes the draft's keys from the "Patient" preferences, including "relation" and "city",
	 * which are not in patientKeys.
	 */
	private void clearLocalPatient() {
		assertNullId();
		SharedPreferences sharedPreferences = getSharedPreferences("Patient",
				Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		for (String key : patientKeys) {
			editor.remove(key);
		}
		editor.remove("relation");
		editor.remove("city");
		editor.commit();
		editor.clear();
	}

	/**
	 * Wipes both the stored draft and the form fields; sex falls back to female and every spinner
	 * to its first entry.
	 */
	protected void clearPatientInfo() {
		assertNullId();
		clearLocalPatient();
		((EditText) findViewById(R.id.etPatientName)).setText(null);
		((TextView) findViewById(R.id.etPatientBirth)).setText(null);
		((RadioButton) findViewById(R.id.rb_patient_woman_set)).setChecked(true);
		((Spinner) findViewById(R.id.spProvince)).setSelection(0);
		((Spinner) findViewById(R.id.spCity)).setSelection(0);
		((Spinner) findViewById(R.id.spPatientType)).setSelection(0);
		((EditText) findViewById(R.id.etPatientPhone)).setText(null);
	}

	/**
	 * Only the province spinner is acted on: a new province replaces the city list with its
	 * Consts.PATIENT_CITIES row.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.spProvince:
			ArrayAdapter<Object> array_adapter = new ArrayAdapter<Object>(this,
					android.R.layout.simple_spinner_item,
					Consts.PATIENT_CITIES[position]);
			array_adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((Spinner) findViewById(R.id.spCity)).setAdapter(array_adapter);
			// Recorded so checkPatientInfo reads the city name from the same row the city spinner
			// shows.
			selectProvinceIndex = position;
			((Spinner) findViewById(R.id.spCity))
					.setSelection(resumePatientCityPosition >= ((Spinner) findViewById(R.id.spCity))
							.getCount() ? 0 : resumePatientCityPosition);
			// Cleared so only the first rebuild after a restore reuses the saved city; later
			// province changes start at city 0.
			resumePatientCityPosition = 0;
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Shows a short toast only for non-empty text.
	 */
	private void notice(String notice) {
		if (notice != null && notice.length() > 0)
			Toast.makeText(this, notice, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Validates the form field by field in patientInfoRes order, toasts the first problem and
	 * returns false at once. On success patientInfo holds values in the posted format.
	 */
	private boolean checkPatientInfo() {
		assertNullId();
		if (patientInfo == null) {
			patientInfo = new HashMap<String, Object>();
		}
		for (int i = 0; i < patientInfoRes.length; i++) {
			String tmp;
			if (i == 0) {
				tmp = ((EditText) findViewById(patientInfoRes[i])).getText()
						.toString().trim();
				if (tmp.length() <= 0) {
					notice("请"
							+ getResources()
									.getString(R.string.et_patientname));
					return false;
				} else {
					patientInfo.put("name", tmp);
				}
			} else if (i == 1) {
				tmp = ((TextView) findViewById(patientInfoRes[i])).getText()
						.toString().trim();
				// The birth date must be shown; the stored value is calendar time in whole
				// seconds, for example 631152000000 ms gives "631152000".
				if (tmp.length() <= 0) {
					notice("请选择患者出生日期");
					return false;
				} else
					patientInfo.put("birthday",
							"" + calendar.getTimeInMillis() / 1000);
			} else if (i == 2) {
				int rb_selected = ((RadioGroup) findViewById(patientInfoRes[i]))
						.getCheckedRadioButtonId();
				if (rb_selected == -1) {
					notice("请选择患者性别");
					return false;
				} else
					patientInfo.put("sex",
							rb_selected == R.id.rb_patient_man_set ? "1" : "0");
			} else if (i == 3) {
				// Spinner position 0 counts as not chosen for province, city and relation; a real
				// choice stores the name text, not the position.
				if (((Spinner) findViewById(R.id.spProvince))
						.getSelectedItemId() == 0) {
					notice("请选择省份");
					return false;
				}
				tmp = getResources().getStringArray(R.array.patient_province)[(int) ((Spinner) findViewById(R.id.spProvince))
						.getSelectedItemId()];
				patientInfo.put("province", tmp);
				if (((Spinner) findViewById(R.id.spCity)).getSelectedItemId() == 0) {
					notice("请选择城市");
					return false;
				}
				// City name comes from the province row recorded by onItemSelected, indexed by the
				// city spinner position.
				tmp = Consts.PATIENT_CITIES[selectProvinceIndex][(int) ((Spinner) findViewById(R.id.spCity))
						.getSelectedItemId()];
				patientInfo.put("city", tmp);

			} else if (i == 4) {
				// Relation is the spinner position minus one, for example position 1 posts "0",
				// matching getPatientType's +1 shift.
				if (((Spinner) findViewById(R.id.spPatientType))
						.getSelectedItemId() == 0) {
					notice("请选择与患者关系");
					return false;
				}

				tmp = ""
						+ (((Spinner) findViewById(R.id.spPatientType))
								.getSelectedItemId() - 1);
				patientInfo.put("relation", tmp);
			} else if (i == 5) {
				tmp = ((EditText) findViewById(patientInfoRes[i])).getText()
						.toString();
				// The phone must pass Eutils.isMobile; this path accepts no empty or malformed
				// number.
				if (!Eutils.isMobile(tmp)) {
					notice("请填写正确的手机号码");
					return false;
				}
				patientInfo.put("mobile", tmp);
			}
		}

		assertNullId();
		return true;
	}

	/**
	 * Back saves a new-patient draft first, then returns RESULT_CANCELED with the current mode in
	 * "type".
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (patientType == TYPE_PATITENT_NEW) {
				savePatient();
			}
			Intent data = new Intent();
			data.putExtra("type", patientType);
			setResult(RESULT_CANCELED, data);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the picked date in calendar, which checkPatientInfo reads, and shows it as
	 * yyyy-MM-dd, the format resumePatient parses.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// The month is zero-based, as DatePicker supplies it and Calendar expects.
		calendar.set(year, monthOfYear, dayOfMonth);
		((TextView) findViewById(R.id.etPatientBirth)).setText(new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date(calendar.getTimeInMillis())));
	}

	/**
	 * Resets a reused date dialog to the calendar value each time it is shown, since
	 * onCreateDialog runs only once for it.
	 */
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		if (id == DIALOG_DATE) {
			if (dialog != null) {
				if (dialog instanceof DatePickerDialog) {
					((DatePickerDialog) dialog).updateDate(
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
		}
		super.onPrepareDialog(id, dialog, args);
	}
}
