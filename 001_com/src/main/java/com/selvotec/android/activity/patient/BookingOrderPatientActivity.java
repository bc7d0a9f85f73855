/*
 * Lets the signed-in user pick one of their saved patients, or fill in a new one, and then submit
 * a booking order for that patient. onRequest loads the user's patients. The list callback fills
 * the name spinner and then either shows the first patient read-only or restores a new-patient
 * draft from per-user SharedPreferences. The submit button validates the form, posts the patient
 * through newSetPatient and, once a patientId comes back, clears the draft and posts
 * newBookingOrder; the confirm dialog then opens the booking detail and finishes. The views, the
 * callbacks and the validators all read and write the shared patient map, while isWaiting blocks
 * back navigation during the request chain.
 */
package com.selvotec.android.activity.patient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.utils.DateUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.platform.Const;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者信息
 * 
 */
public class BookingOrderPatientActivity extends ProfileActivity implements AdapterView.OnItemSelectedListener {

	protected static final String BOOKINGORDERPATIENT = "bookingOrderPatientActivity";

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog and onPrepareDialog; they must
	 * differ from each other and from id 12, which arrowClick uses for the date dialog that falls
	 * through to the base class.
	 */
	private static final int DIALOG_NOTICE = 65281;
	private static final int DIALOG_CONFIRM = 65282;
	/**
	 * One client serves both the patient save and the order post; each request calls reset()
	 * before setting its own service name and parameters.
	 */
	private HttpEntityClient httpEntityClient;
	private HttpEntityListClient httpEntityListClient;
	/**
	 * True while the form is in editable new-patient mode; set when the list comes back empty or
	 * the last spinner entry is picked, and it decides which validator runs and whether onDestroy
	 * saves a draft.
	 */
	private boolean isNewPatient;// 是否是新建患者
	/**
	 * Cleared once the order is confirmed or any activity result arrives, so onDestroy no longer
	 * writes the draft.
	 */
	private boolean isSave = true;
	private String newBookingOrderId;// 定单id
	/**
	 * Set after validation passes on submit and reset when the chain ends; onBackPressed and
	 * onTopLeftClick ignore input while it is true.
	 */
	boolean isWaiting;// 是否在等待中

	// 维护的患者resource
	private List<String> patientNames = new ArrayList<String>();
	/**
	 * The single working record: filled from a list entry (with id renamed to patientId), from the
	 * stored draft, or from the views in pausePatient, and posted entry by entry in postPatient.
	 */
	private HashMap<String, Object> patient = new HashMap<String, Object>();// 当前要操作的患者
	private List<Map<String, Object>> patientList = new ArrayList<Map<String, Object>>();// 总的患者
	/**
	 * Handles both single-entity requests; the action string separates the patient save from the
	 * order post.
	 */
	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {

		@Override
		public void onHttpEntityCallback(final String action, final int errorCode, String errMsg,
				Map<String, Object> entity) {
			removeProgress();

			// A non-zero error code or a null entity ends waiting without any dialog.
			if (errorCode != 0 || entity == null) {
				isWaiting = false;
				return;
			}
			// 保存患者请求
			if ("newSetPatient".equals(action)) {
				// A returned patientId starts the order post: it is stored in patient for
				// postNewBookingOrder and the draft is cleared. isWaiting stays true here because
				// another request follows.
				Object patientId = entity.get("patientId");
				if (patientId != null) {
					patient.put("patientId", patientId);
					clearPatient();
					postNewBookingOrder();
				} else {
					// 保存失败
					Bundle bundle = new Bundle();
					bundle.putString("msg", "患者信息提交失败，请稍后再试或联系我们");
					showDialog(BookingOrderPatientActivity.DIALOG_NOTICE, bundle);
					isWaiting = false;
				}
			}

			// 保存定单请求
			if ("newBookingOrder".equals(action)) {
				Object orderId = entity.get("orderId");
				// An empty-string orderId counts as a failure, the same as a missing one.
				if (orderId != null && !orderId.equals("")) {
					newBookingOrderId = orderId.toString();
					showDialog(DIALOG_CONFIRM, null);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("msg", "订单提交失败，请稍后再试或联系我们");
					showDialog(BookingOrderPatientActivity.DIALOG_NOTICE, bundle);
				}
				// Submission is finished whatever the outcome, so back navigation is re-enabled.
				// This flag is also reset on the error callback and after a failed patient save.
				isWaiting = false;
			}
		}

		@Override
		public void onErrorCallBack(String action, int errorCode, String errMsg) {
			// Transport errors hide progress, release back navigation and show the message from
			// the client.
			removeProgress();
			isWaiting = false;
			// 提示错误
			showTip(errMsg);
		}
	};

	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onHttpEntityListCallback(String action, int errorCode, String errMsg,
				List<Map<String, Object>> entitys, PageEntity page) {
			removeProgress();

			// On failure the patient list, spinner and patient map stay unchanged, and
			// layout_patient is not made visible by this path.
			if (errorCode != 0 || entitys == null) {
				return;
			}

			patientList.clear();
			patientList.addAll(entitys);
			// Empties the caller's list once its entries have been copied into patientList.
			entitys.clear();

			patientNames.clear();
			processPatientNames();

			patient.clear();
			ArrayAdapter<String> nameAdapter = new ArrayAdapter<String>(BookingOrderPatientActivity.this,
					R.layout.item_textview_spinner, patientNames);
			nameAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			((Spinner) findViewById(R.id.sp_patient_names)).setAdapter(nameAdapter);

			// Example: two saved patients give names [A, B, new entry], and patient becomes a copy
			// of entry 0 in read-only mode. With zero patients the names stay empty and the form
			// switches to new-patient mode with the restored draft.
			if (patientList.size() > 0) {
				patient.putAll(patientList.get(0));
				patient.put("patientId", patient.get("id"));
				patient.remove("id");
				refreshPatientView();
			} else {
				isNewPatient = true;
				resumeNewPatient();
			}

			findViewById(R.id.layout_patient).setVisibility(View.VISIBLE);
		}

		@Override
		public void onErrorCallBack(String action, int errorCode, String errMsg) {
			removeProgress();
			// 提示错误
			showTip(errMsg);
		}
	};

	/**
	 * Attached to the document-number field in new-patient mode; at a length of 15 or 18
	 * characters it asks DateUtil.createBirthday for {year, month, day} and fills both the
	 * birthday text and the base calendar.
	 */
	TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			long temp = s.toString().length();
			if (temp == 15 || temp == 18) {
				String[] birthday = DateUtil.createBirthday(s.toString());
				if (birthday != null) {
					((EditText) findViewById(R.id.et_patient_birthday)).setText(birthday[0] + "-" + birthday[1] + "-"
							+ birthday[2]);

					getCalendar().set(Calendar.YEAR, Integer.parseInt(birthday[0]));
					// Calendar months start at 0, so a returned month "05" is stored as 4;
					// {"1990","05","07"} shows "1990-05-07" and sets May 7, 1990.
					getCalendar().set(Calendar.MONTH, Integer.parseInt(birthday[1]) - 1);
					getCalendar().set(Calendar.DATE, Integer.parseInt(birthday[2]));
				}
			} else {
				((EditText) findViewById(R.id.et_patient_birthday)).setText("");
				// Any other length, including partial typing on the way to 18 characters, clears
				// the birthday and resets the picker to now, so no earlier date lingers.
				setDatePickerTime(System.currentTimeMillis());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected int applyPattern() {
		return 5;
	}

	@Override
	protected String getActivityTitle() {
		return "填写患者信息";
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		// requestPatientList and both post methods use these clients, so they have to exist before
		// any request runs.
		httpEntityClient = new HttpEntityClient();
		httpEntityClient.setCallBack(httpEntityResponseCallBack);

		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 屏蔽键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContainerView(R.layout.activity_bookingorder_patient);
	}

	@Override
	protected void onFindViews() {
		// This activity is the selection listener for all five spinners; onItemSelected branches
		// on the parent id.
		super.onFindViews();

		((Spinner) findViewById(R.id.sp_patient_names)).setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.sp_paper_category)).setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.sp_province)).setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.sp_city)).setOnItemSelectedListener(this);
		((Spinner) findViewById(R.id.sp_relation)).setOnItemSelectedListener(this);

		((TextView) findViewById(R.id.tv_notice_1)).setText(Html.fromHtml(getResources().getString(
				R.string.patient_notice_1)));
		((TextView) findViewById(R.id.tv_notice_2)).setText(Html.fromHtml(getResources().getString(
				R.string.patient_notice_2)));
		((TextView) findViewById(R.id.tv_notice_3)).setText(Html.fromHtml(getResources().getString(
				R.string.patient_notice_3)));
	}

	@Override
	protected void onSetTopRightButton(TextView topRightButton) {
		super.onSetTopRightButton(topRightButton);
		// The top-right button is the submit trigger handled in onTopRightClick.
		topRightButton.setText("提交订单");
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		// 请求患者列表
		requestPatientList();
	}

	/**
	 * Fetches the user's patients by userId; httpEntityListResponseCallBack handles the result.
	 */
	private void requestPatientList() {
		httpEntityListClient.reset();
		httpEntityListClient.setCacheCycle(0);
		httpEntityListClient.putServiceName("getPatientsByUserId");
		httpEntityListClient.putSecureParams("userId", "" + User.newInstance().getUserId());
		httpEntityListClient.asyncRequestEntityList();
		showProgress();
	}

	private void postPatient() {
		httpEntityClient.reset();
		httpEntityClient.putServiceName("newSetPatient");
		httpEntityClient.setCacheCycle(0);
		// These two keys are removed from the shared map itself before every remaining patient
		// entry is posted together with os, app and userId.
		patient.remove("age");
		patient.remove("paperstypename");

		httpEntityClient.putPostParams(patient);
		httpEntityClient.putPostParams("os", "android");
		httpEntityClient.putPostParams("app", "selvotec");
		httpEntityClient.putPostParams("userId", "" + User.newInstance().getUserId());
		httpEntityClient.asyncRequestEntity();
		showProgress();
	}

	/**
	 * Only called from the save callback after patientId has been stored; the intent extras become
	 * the booking parameters and are posted alongside userId and patientId.
	 */
	private void postNewBookingOrder() {
		httpEntityClient.reset();
		httpEntityClient.putServiceName("newBookingOrder");
		httpEntityClient.setCacheCycle(0);

		Bundle bundle = getIntent().getExtras();
		Map<String, Object> map = Eutils.bundle2Map(bundle);

		// 预约信息
		httpEntityClient.putPostParams(map);

		// 用户和患者
		httpEntityClient.putPostParams("userId", "" + User.newInstance().getUserId());
		httpEntityClient.putPostParams("patientId", "" + patient.get("patientId"));

		// 设备类型
		httpEntityClient.putPostParams("deviceType", "android");
		httpEntityClient.asyncRequestEntity();
		showProgress();
	}

	@Override
	public void onBackPressed() {
		// 在等待中不允许返回
		if (isWaiting) {

		} else {
			// Back is swallowed while a submission is in flight.
			super.onBackPressed();
		}
	}

	private void processPatientNames() {
		// Names are appended in patientList order, plus one trailing new-patient label, only when
		// at least one patient exists; each entry must have a non-null name.
		if (patientList.size() > 0) {
			for (int i = 0; i < patientList.size(); i++) {
				patientNames.add(patientList.get(i).get("name").toString());
			}
			patientNames.add("填写新患者信息");
		}
	}

	/**
	 * 刷新患者信息。
	 */
	private void refreshPatientView() {
		// Builds the read-only view of an existing patient; each step reads patient and
		// isNewPatient.
		setupPatientNameView();
		setupPaitentPaperCategoryView();
		setupPatientPaperView();
		setupPatientBirthdayView();
		setupPatientSexView();
		setupPatientProvinceView();
		setupPaitentReleaionView();
		setupPatientPhoneView();
	}

	private void setupPatientNameView() {
		// The name arrow shows only when the spinner has more than one entry, meaning at least one
		// saved patient plus the new-patient entry.
		findViewById(R.id.tv_name).setVisibility(patientNames.size() > 1 ? View.VISIBLE : View.GONE);
		findViewById(R.id.et_patient_name).setEnabled(isNewPatient);
		((EditText) findViewById(R.id.et_patient_name)).setText(isNewPatient ? "" : patient.get("name")
				.toString());
	}

	private void setupPaitentPaperCategoryView() {
		// The stored paperstype is used directly as the spinner position; a missing value selects
		// 0.
		int paper = patient.get("paperstype") == null ? 0 : Integer.valueOf(patient.get("paperstype").toString());
		((Spinner) findViewById(R.id.sp_paper_category)).setSelection(paper);

		// When the saved patient has no idcard, the document type stays editable; choiceCheck
		// later reads the spinner and the number field.
		Object idcard = patient.get("idcard");
		((Spinner) findViewById(R.id.sp_paper_category)).setEnabled(isNewPatient
				|| idcard == null || idcard.toString().equals(""));

		findViewById(R.id.tv_paper_category).setVisibility(
				isNewPatient || idcard == null || idcard.toString().equals("") ? View.VISIBLE : View.GONE);
	}

	private void setupPatientPaperView() {
		Object idcard = patient == null ? null : patient.get("idcard");
		((EditText) findViewById(R.id.et_paper)).setText(isNewPatient ? "" : (idcard == null ? "" : idcard.toString()));
		findViewById(R.id.et_paper).setEnabled(
				isNewPatient || (idcard == null) || idcard.toString().equals(""));
	}

	private void setupPatientBirthdayView() {
		((EditText) findViewById(R.id.et_patient_birthday)).setText(isNewPatient ? "" : new SimpleDateFormat(
				"yyyy-MM-dd").format(new Date(Long.valueOf(patient.get("birthday").toString()) * 1000)));
		findViewById(R.id.et_patient_birthday).setEnabled(isNewPatient);
		findViewById(R.id.tv_birthday).setVisibility(isNewPatient ? View.VISIBLE : View.GONE);
	}

	private void setupPatientSexView() {
		findViewById(R.id.rg_sex).setEnabled(isNewPatient);
		((RadioButton) findViewById(patient.get("sex").equals("1") ? R.id.rb_man : R.id.rb_woman)).setChecked(true);
	}

	private void setupPatientProvinceView() {
		findViewById(R.id.layout_province).setVisibility(isNewPatient ? View.VISIBLE : View.GONE);
		// An existing patient shows the stored province text in a plain TextView instead of the
		// province and city spinners.
		findViewById(R.id.tv_patient_province).setVisibility(!isNewPatient ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.tv_patient_province)).setText(isNewPatient ? "" : patient.get("province")
				.toString());
	}

	private void setupPaitentReleaionView() {
		// Position 0 of the relation spinner is the placeholder, so a stored type is shifted by
		// one: type 0 selects position 1.
		int relationID = Integer.valueOf(patient.get("type").toString());
		findViewById(R.id.sp_relation).setEnabled(isNewPatient);
		findViewById(R.id.tv_relation).setVisibility(isNewPatient ? View.VISIBLE : View.GONE);
		((Spinner) findViewById(R.id.sp_relation)).setSelection(isNewPatient ? 0 : (relationID + 1));
	}

	private void setupPatientPhoneView() {
		Object mobile = patient.get("mobile");
		((EditText) findViewById(R.id.et_phone)).setText(mobile == null ? "" : mobile.toString());
	}

	/**
	 * Replaces patient with the draft that savePatient stored under "BookingOrderPatient" plus the
	 * user id, with every value a string, and makes every field editable; with no draft the fields
	 * stay blank.
	 */
	private void resumeNewPatient() {
		patient.clear();
		// 读取新建患者本地存储信息
		SharedPreferences patientSP = getSharedPreferences("BookingOrderPatient" + User.newInstance().getUserId(),
				MODE_PRIVATE);
		patient.putAll(patientSP.getAll());

		// The birthday auto-fill from the document number is attached only in new-patient mode.
		if (isNewPatient) {
			((EditText) findViewById(R.id.et_paper)).addTextChangedListener(tw);
		} else {
			((EditText) findViewById(R.id.et_paper)).addTextChangedListener(null);
		}

		// 患者姓名
		findViewById(R.id.et_patient_name).setEnabled(true);
		Object name = patient.get("name");
		((EditText) findViewById(R.id.et_patient_name)).setText(name == null ? "" : name.toString());
		findViewById(R.id.tv_name).setVisibility(patientNames.size() > 1 ? View.VISIBLE : View.GONE);

		// 证件信息
		findViewById(R.id.sp_paper_category).setEnabled(true);
		findViewById(R.id.tv_paper_category).setVisibility(View.VISIBLE);
		Object paperstype = patient.get("paperstype");
		((Spinner) findViewById(R.id.sp_paper_category)).setSelection(paperstype == null || paperstype.equals("") ? 0
				: Integer.valueOf(paperstype.toString()));
		findViewById(R.id.et_paper).setEnabled(true);
		Object idcard = patient.get("idcard");
		((EditText) findViewById(R.id.et_paper)).setText(idcard == null ? "" : idcard.toString());

		// 出生日期信息
		findViewById(R.id.tv_birthday).setVisibility(View.VISIBLE);
		Object birthday = patient.get("birthday");
		((EditText) findViewById(R.id.et_patient_birthday)).setText("");
		// A missing or empty birthday parses as 0, which leaves the field blank and does not move
		// the picker.
		long bd = Long
				.valueOf(birthday == null || birthday.equals("") ? "0" : birthday.toString());
		if (bd > 0) {
			setDatePickerTime(bd * 1000);
			((EditText) findViewById(R.id.et_patient_birthday)).setText(new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(bd * 1000)));
		}

		// 性别信息
		findViewById(R.id.rb_man).setEnabled(true);
		findViewById(R.id.rb_woman).setEnabled(true);
		Object sex = patient.get("sex");
		((RadioButton) findViewById((sex != null && sex.equals("1")) ? R.id.rb_man : R.id.rb_woman)).setChecked(true);

		// 所在城市
		findViewById(R.id.tv_patient_province).setVisibility(View.GONE);
		findViewById(R.id.layout_province).setVisibility(View.VISIBLE);
		Object province = patient.get("province");
		// The draft stores the province as text, so it is matched by value against
		// R.array.patient_province to find the spinner position.
		int provincePosition = province == null || province.equals("") ? 0 : Arrays.asList(
				getResources().getStringArray(R.array.patient_province)).indexOf(province);

		((Spinner) findViewById(R.id.sp_province)).setSelection(provincePosition);

		// 与患者关系
		findViewById(R.id.sp_relation).setEnabled(true);
		findViewById(R.id.tv_relation).setVisibility(View.VISIBLE);
		Object relation = patient.get("type");
		// A missing relation maps to -1, so adding one selects the placeholder; a stored "2"
		// selects position 3.
		int relationID = relation == null || relation.equals("") ? -1 : Integer.valueOf(relation.toString());
		((Spinner) findViewById(R.id.sp_relation)).setSelection(relationID + 1);

		// 电话
		Object mobile = patient.get("mobile");
		((EditText) findViewById(R.id.et_phone)).setText(mobile == null ? "" : mobile.toString());
	}

	@Override
	public void onTopLeftClick(View v) {
		// The top-left button is ignored while a submission is in flight.
		if (isWaiting)
			return;
		super.onTopLeftClick(v);
	}

	@Override
	public void onTopRightClick(View v) {
		super.onTopRightClick(v);
		// New patients go through checkPatient, which reads every view; existing patients go
		// through choiceCheck, which reads only the document and phone views.
		if (isNewPatient) {
			if (checkPatient()) {
				// isWaiting is set only after validation passes, so a failed check leaves
				// navigation usable.
				isWaiting = true;

				Object type = patient.get("type");
				patient.remove("type");
				// The value moves from the type key to relation; when type is absent, any existing
				// relation value is kept.
				patient.put("relation", type == null ? patient.get("relation") : type);
				// 创建新患者
				postPatient();
			}
		} else {
			if (choiceCheck()) {
				isWaiting = true;

				Object type = patient.get("type");
				patient.remove("type");
				patient.put("relation", type == null ? patient.get("relation") : type);
				// For an existing patient, city is sent as the same province text.
				patient.put("city", patient.get("province"));

				postPatient();
			}
		}

	}

	/**
	 * 当前患者选择判断
	 */
	private boolean choiceCheck() {
		// Checks run in a fixed order and only the first failure shows a notice. paperstype,
		// idcard and mobile are written from the views as the checks go, so the map holds them
		// even when a later check fails.
		boolean result = false;
		Bundle bundle = new Bundle();

		// 姓名，生日，性别，省份
		if (isEmpty(patient.get("name")) || isEmpty(patient.get("birthday")) || isEmpty(patient.get("sex"))
				|| isEmpty(patient.get("province"))) {
			bundle.putString("msg", getResources().getString(R.string.bad_patient_info));
			showDialog(DIALOG_NOTICE, bundle);
		} else {
			// ArrayAdapter item ids equal positions, so this stores the selected position as a
			// long.
			patient.put("paperstype", ((Spinner) findViewById(R.id.sp_paper_category)).getSelectedItemId());
			patient.put("idcard", ((EditText) findViewById(R.id.et_paper)).getText().toString());

			if (patient.get("idcard") == null || patient.get("idcard").toString().equals("")) {
				// 提示证件号码
				bundle.putString("msg", "请填写证件号码");
				showDialog(DIALOG_NOTICE, bundle);
			} else {
				patient.put("mobile", ((EditText) findViewById(R.id.et_phone)).getText().toString());
				if (patient.get("mobile").toString().length() == 0) {
					// 提示手机号码
					bundle.putString("msg", "请填写手机号码");
					showDialog(DIALOG_NOTICE, bundle);
				} else if (!Eutils.isMobile(patient.get("mobile").toString())) {
					// 手机号码正确性判断
					bundle.putString("msg", "手机号码格式不正确，请完善正确的电话号码");
					showDialog(DIALOG_NOTICE, bundle);
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	private boolean isEmpty(Object value) {

		// Null and whitespace-only values both count as empty.
		return value == null || (value.toString().trim().length() == 0);
	}

	private boolean checkPatient() {
		// 更新患者信息
		pausePatient();

		boolean isOk = true;
		String errMsg = "";
		// Each branch reports one missing field in form order; mobile is trimmed before the
		// emptiness check and then passed to Eutils.isMobile.
		if (patient.size() == 0 || patient.get("name") == null || patient.get("name").equals("")) {
			errMsg = "请填写患者姓名";
			isOk = false;
		} else if (patient.get("paperstype") == null || patient.get("paperstype").equals("")) {
			errMsg = "请选择证件类型";
			isOk = false;
		} else if (patient.get("idcard") == null || patient.get("idcard").equals("")) {
			errMsg = "请填写证件号码";
			isOk = false;
		} else if (patient.get("birthday") == null || patient.get("birthday").equals("")) {
			errMsg = "请选择患者出生日期";
			isOk = false;
		} else if (patient.get("sex") == null || patient.get("sex").equals("")) {
			errMsg = "请选择患者性别";
			isOk = false;
		} else if (patient.get("province") == null || patient.get("province").equals("")) {
			errMsg = "请选择患者所在省份";
			isOk = false;
		} else if (patient.get("city") == null || patient.get("city").equals("")) {
			errMsg = "请选择患者所在城市";
			isOk = false;
		} else if (patient.get("type") == null || patient.get("type").equals("")) {
			errMsg = "请选择与患者关系";
			isOk = false;
		} else if (patient.get("mobile") == null || patient.get("mobile").toString().trim().equals("")) {
			errMsg = "请填写手机号码";
			isOk = false;
		} else {
			if (!Eutils.isMobile(patient.get("mobile").toString())) {
				errMsg = "手机号码格式不正确，请完善正确的电话号码";
				isOk = false;
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString("msg", errMsg);
		// The notice appears only on failure, carrying the first error found.
		if (!isOk) {
			showDialog(DIALOG_NOTICE, bundle);
		}
		return isOk;
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Managed dialogs are created once per id and then reused, which is why onPrepareDialog
		// resets the notice text.
		Dialog dialog;
		switch (id) {
		case DIALOG_NOTICE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);

			builder.setMessage(args == null ? "" : args.getString("msg"));

			builder.setPositiveButton("确定", dialogClick);
			dialog = builder.create();
			break;
		}
		case DIALOG_CONFIRM: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);

			builder.setTitle("您的订单已提交,请等待审核！");
			builder.setMessage("您的订单将在24小时内提交给医生确认，但有时因特殊原因医生可能无法及时答复，请耐心等待。");

			builder.setPositiveButton("确定", dialogConfirmClick);
			dialog = builder.create();
			break;
		}
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_NOTICE:
			// Sets the message each time the notice is shown, because the cached dialog would
			// otherwise keep its first text.
			if (dialog != null && dialog instanceof AlertDialog) {
				((AlertDialog) dialog).setMessage(args == null ? "" : args.getString("msg"));
			}
			break;
		default:
			super.onPrepareDialog(id, dialog, args);
			break;
		}
	}

	private DialogInterface.OnClickListener dialogConfirmClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// Opens the detail for the new order, clears isSave so onDestroy skips the draft,
			// reports RESULT_OK and closes this screen.
			dismissDialog(DIALOG_CONFIRM);
			BookingDetailActivity.startBookingDetailActivity(BookingOrderPatientActivity.this, newBookingOrderId);
			isSave = false;
			setResult(RESULT_OK);

			finish();
		}

	};

	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			dismissDialog(DIALOG_NOTICE);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any returned result, whatever its code, closes this screen with RESULT_OK and without
		// saving the draft.
		isSave = false;
		setResult(RESULT_OK);
		finish();
	}

	// 存储当前输入的患者信息
	private void pausePatient() {
		// Copies the current form into patient; checkPatient and savePatient both rely on it
		// running first.
		patient.put("name", ((EditText) findViewById(R.id.et_patient_name)).getEditableText().toString()
				.trim());
		patient.put("paperstype", ((Spinner) findViewById(R.id.sp_paper_category)).getSelectedItemPosition());
		patient.put("idcard", ((EditText) findViewById(R.id.et_paper)).getEditableText().toString().trim());

		// For a new patient the birthday is the picker time in seconds, or "" when the field is
		// empty.
		if (isNewPatient) {
			if (((EditText) findViewById(R.id.et_patient_birthday)).getText().toString().trim().length() == 0) {
				patient.put("birthday", "");
			} else {
				patient.put("birthday", getDatePickerTime() / 1000 + "");
			}
		}
		// After the branch above a new patient always has a birthday, so this fallback only fills
		// a missing birthday for an existing patient.
		patient.put("birthday",
				(patient.get("birthday") == null) ? getDatePickerTime() / 1000 + "" : patient.get("birthday"));
		patient.put("sex", ((RadioButton) findViewById(R.id.rb_man)).isChecked() ? "1" : "0");

		Object object = patient.get("province");
		// Province position 0 is the placeholder, so nothing is stored for it. Example: province
		// position 3 and city position 2 store PATIENT_PROVINCES[3] and PATIENT_CITIES[3][2].
		if (object == null || object.equals("") || isNewPatient) {
			int provincePosition = ((Spinner) findViewById(R.id.sp_province)).getSelectedItemPosition();
			if (provincePosition > 0) {
				patient.put("province", Const.PATIENT_PROVINCES[provincePosition]);
				int cityPosition = ((Spinner) findViewById(R.id.sp_city)).getSelectedItemPosition();
				if (cityPosition > 0) {
					patient.put("city", Consts.PATIENT_CITIES[provincePosition][cityPosition]);
				}
			}
		} else {
			Object provinceCity = patient.get("province");
			if (provinceCity != null && provinceCity.toString().length() > 0) {
				// Stored text such as "X Y" splits into province X and city Y; a single word
				// becomes both.
				String[] provinceCityList = provinceCity.toString().split(" ");
				if (provinceCityList == null || provinceCityList.length < 1) {

				} else {
					patient.put("province", provinceCityList[0]);
					patient.put("city", provinceCityList.length > 1 ? provinceCityList[1] : provinceCityList[0]);
				}
			}
		}

		int selectedItemId = ((Spinner) findViewById(R.id.sp_relation)).getSelectedItemPosition();
		// The placeholder at position 0 leaves type unchanged; position p stores p - 1.
		if (selectedItemId > 0) {
			patient.put("type", selectedItemId - 1);
		}
		patient.put("mobile", ((EditText) findViewById(R.id.et_phone)).getEditableText().toString().trim());
	}

	// 保存用户信息
	private void savePatient() {
		// Captures the form first, then writes each entry as a string into the per-user file;
		// values must be non-null for toString.
		pausePatient();

		// 保存新建患者本地存储信息
		if (patient.size() > 0) {
			SharedPreferences patientSP = getSharedPreferences("BookingOrderPatient"
					+ User.newInstance().getUserId(), MODE_PRIVATE);
			SharedPreferences.Editor editor = patientSP.edit();
			for (String key : patient.keySet()) {
				Object value = patient.get(key);
				editor.putString(key, value.toString());
			}
			editor.commit();
			editor.clear();
		}
	}

	// 清除用户信息
	private void clearPatient() {
		// 清除新建患者本地存储信息
		SharedPreferences patientSP = getSharedPreferences("BookingOrderPatient"
				+ User.newInstance().getUserId(), MODE_PRIVATE);
		// Removes every draft key so the next new patient starts blank; called only after the
		// server returned a patientId.
		if (patientSP.getAll().size() != 0) {
			SharedPreferences.Editor editor = patientSP.edit();
			for (String key : patientSP.getAll().keySet()) {
				editor.remove(key);
			}
			editor.commit();
			editor.clear();
		}
	}

	@Override
	protected void onDestroy() {
		// 如果是新建患者，则保存新建患者
		if (isNewPatient && isSave) {
			// 保存用户信息
			savePatient();
		}
		super.onDestroy();
	}

	public void arrowClick(View v) {
		// Click handler for labels and arrows: the birthday views open dialog 12 and the others
		// open their matching spinner.
		switch (v.getId()) {
		case R.id.tv_birthday:
		case R.id.et_patient_birthday:
			showDialog(12, null);
			break;
		case R.id.tv_province:
			((Spinner) findViewById(R.id.sp_province)).performClick();
			break;
		case R.id.tv_city:
			((Spinner) findViewById(R.id.sp_city)).performClick();
			break;
		case R.id.tv_name:
			((Spinner) findViewById(R.id.sp_patient_names)).performClick();
			break;
		case R.id.tv_paper_category:
			((Spinner) findViewById(R.id.sp_paper_category)).performClick();
			break;
		case R.id.tv_relation:
			((Spinner) findViewById(R.id.sp_relation)).performClick();
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 独有处理
		if (view != null && view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.big));
			((TextView) view).setTextColor(getResources().getColor(
					(position == 0)
							&& (parent.getId() == R.id.sp_province || parent.getId() == R.id.sp_city || parent.getId() == R.id.sp_relation) ? R.color.hintcolor
							: R.color.black));
			// Position 0 of the province, city and relation spinners is a placeholder drawn in the
			// hint color; the other spinners always draw black.
			if (parent.getId() == R.id.sp_paper_category || parent.getId() == R.id.sp_names) {
				((TextView) view).setTextColor(getResources().getColor(R.color.black));
			}
		}
		switch (parent.getId()) {
		case R.id.sp_patient_names:
			patient.clear();
			// The last name entry switches to new-patient mode with the draft. Otherwise the entry
			// at that position is copied: with names [A, B, new], position 1 loads patientList[1].
			if (position == patientNames.size() - 1) {
				isNewPatient = true;
				// 恢复缓存信息
				resumeNewPatient();
			} else {
				isNewPatient = false;
				if (patientList.size() > 0) {
					patient.putAll(patientList.get(position));
					patient.put("patientId", patient.get("id"));
					patient.remove("id");
					refreshPatientView();
				}
			}
			break;
		case R.id.sp_province:
			// Each province selection rebuilds the city list from PATIENT_CITIES at that position;
			// in new-patient mode the stored city is then matched by name.
			ArrayAdapter<Object> cityAdapter = new ArrayAdapter<Object>(this,
					android.R.layout.simple_spinner_item, Consts.PATIENT_CITIES[position]);
			cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((Spinner) findViewById(R.id.sp_city)).setAdapter(cityAdapter);

			if (isNewPatient) {
				Object city = patient.get("city");
				int cityPosition = city == null || city.equals("") ? 0 : Arrays.asList(
						Consts.PATIENT_CITIES[position]).indexOf(city);
				if (cityPosition < ((Spinner) findViewById(R.id.sp_city)).getCount()) {
					((Spinner) findViewById(R.id.sp_city)).setSelection(cityPosition);
				}
			}

			// For province positions 1 to 4 with more than one city entry, a message is posted
			// that selects city 1 after this callback returns, overriding any city chosen above.
			if (position > 0 && position < 5 && ((Spinner) findViewById(R.id.sp_city)).getCount() > 1) {
				handler.sendEmptyMessage(0);
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Bound to the looper of the thread that builds the activity; every message selects city index
	 * 1.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			((Spinner) findViewById(R.id.sp_city)).setSelection(1);
		}
	};

	/** 日期选择*/
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// After the base class records the date, the formatted date goes into the birthday field;
		// pausePatient later stores the picker time in seconds.
		super.onDateSet(view, year, monthOfYear, dayOfMonth);
		((EditText) findViewById(R.id.et_patient_birthday)).setText(getDateFromDatePicker(null));
	}
}
