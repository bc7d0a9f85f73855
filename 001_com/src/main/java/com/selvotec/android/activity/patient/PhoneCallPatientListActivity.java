/*
 * Lets the user pick which patient a phone order or telephone consultation is for, then passes
 * that patient on to the next step. onRequest fetches the user's patients over HTTP. The callback
 * fills patientList and a parallel patientNames list, and copies the chosen patient's fields into
 * the base-class map the adapter shows. A spinner over patientNames switches the patient, and its
 * extra last entry opens the new-patient screen. The top-right button routes on sourceType from
 * the launch intent: 3 stores the patient in the shared TelConsultationDto and opens the
 * consultation submit page, and any other value opens PhonePayActivity.
 */
package com.selvotec.android.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.SectionActivity;
import com.selvotec.android.activity.phone.PhonePayActivity;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.patient.PhoneCallPatientListAdapter;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.utils.Eutils;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.yizhen.PatientInfo4telActivity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.event.CloseTelConsultationEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择患者,电话订单填写提交信息页面
 * 添加参数sourceType：如果是3可跳转电话会诊
 */
public class PhoneCallPatientListActivity extends SectionActivity {
	private PhoneCallPatientListAdapter phoneCallPatientListAdapter;
	/**
	 * Raw patient records from the server, in the same order as patientNames, so a spinner
	 * position indexes both lists.
	 */
	private List<Map<String, Object>> patientList = new ArrayList<Map<String, Object>>();
	/**
	 * Spinner labels: one name per patient plus a trailing new-patient entry, so its size is
	 * patientList.size() + 1 when non-empty.
	 */
	private ArrayList<String> patientNames = new ArrayList<String>();
	private ArrayAdapter<String> patientAdapter = null;
	/**
	 * Request codes that let onActivityResult tell the new-patient result from the payment result.
	 */
	private final static int REQEUST_CODE_NEWPATIENT = 4080;
	private final static int REQEUST_CODE_PHONEPAY = 4081;
	private HttpEntityListClient httpEntityListClient;
	/**
	 * Initial selection taken from the launch intent extra; -1 means none was given and the first
	 * patient is used.
	 */
	private int selectedPatientPosition;
	/**
	 * Set true once a patient has been loaded into the map; reset in onResume. For sourceType 3 it
	 * decides whether the top-right click stores the patient in the DTO first.
	 */
	private Boolean isChangePatient = false;
	/**
	 * Singleton shared with the other consultation screens, so clearing it here discards their
	 * entered data too.
	 */
	private TelConsultationDto telConsultationDto;
	/**
	 * The sourceType value that selects the telephone-consultation path instead of the phone-pay
	 * path.
	 */
	public static final int SOURCE_TYPE = 3;
	/**
	 * Filled in onSetTopRightButton, so that method must run before the top-right click or the
	 * new-patient launch read it.
	 */
	private int sourceType;

	@Override
	protected int applyPattern() {
		return 5;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.title_patient_list);
	}

	private Spinner spinner = null;

	@Override
	protected void onFindViews() {
		super.onFindViews();

		// The three notice strings are HTML resources, so Html.fromHtml renders their markup
		// instead of showing the tags.
		TextView tv_notice_1 = (TextView) findViewById(R.id.tv_notice_1);
		String notice_1 = getResources().getString(R.string.patient_notice_1);
		tv_notice_1.setText(Html.fromHtml(notice_1));

		TextView tv_notice_2 = (TextView) findViewById(R.id.tv_notice_2);
		String notice_2 = getResources().getString(R.string.patient_notice_2);
		tv_notice_2.setText(Html.fromHtml(notice_2));

		TextView tv_notice_3 = (TextView) findViewById(R.id.tv_notice_3);
		String notice_3 = getResources().getString(R.string.patient_notice_3);
		tv_notice_3.setText(Html.fromHtml(notice_3));

	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		// The callback is attached once here, and each later requestPatientList call reuses this
		// client.
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);

		telConsultationDto = TelConsultationDto.getInstance();

	}

	@Override
	protected void onSetTopRightButton(TextView backgroundView) {
		super.onSetTopRightButton(backgroundView);
		Intent intent = getIntent();
		// Missing extra defaults to 0, which takes the phone-pay path and its button label.
		sourceType = intent.getIntExtra("sourceType", 0);
		if (SOURCE_TYPE == sourceType) {
			backgroundView.setText(getResources().getString(R.string.next));
		} else {
			backgroundView.setText(getResources().getString(
					R.string.btn_phoneorder));
		}
	}

	@Override
	public void onTopLeftClick(View view) {
		// Same rule as the back key: with unsaved DTO edits the user must confirm, otherwise the
		// DTO is cleared and the screen closes at once.
		if(telConsultationDto.getIsChange()){
			showDialog();
		}else {
			telConsultationDto.clear();
			finish();
		}

	}

	private void showDialog(){
		// "是" (yes) discards the edits by clearing the DTO and finishing; "否" (no) only reports
		// the click and leaves the screen open.
		GeneralDialog dialog = new GeneralDialog(this).builder().setTitle("温馨提示")
				.setMsg("是否放弃当前编辑的内容")
				.setCancelableOnTouchOutside(false)
				.setNegativeButton("是", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<Object>();
						list.add(v);
						// Reports the click, its View and a class and method descriptor to
						// MobileDispatcher before the dialog's own action runs.
						MobileDispatcher.monitorListener(list,
								"com/selvotec/android/activity/patient/PhoneCallPatientListActivity$2", "onClick",
								"onClick(Landroid/view/View;)V");
						telConsultationDto.clear();
						finish();
					}
				}).setPositiveButton("否", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<Object>();
						list.add(v);
						MobileDispatcher.monitorListener(list,
								"com/selvotec/android/activity/patient/PhoneCallPatientListActivity$1", "onClick",
								"onClick(Landroid/view/View;)V");
					}
				});
		dialog.show();
	}

	@Override
	public void onTopRightClick(View view) {
		super.onTopRightClick(view);
		if (SOURCE_TYPE == sourceType) {
			// Only stores the patient when one was loaded or picked since the last onResume;
			// otherwise the DTO keeps the patient it already holds.
			if (isChangePatient) {
				setPatientInfo();
			}
			NewNetConsultSubmitActivity.startTelCase(PhoneCallPatientListActivity.this,telConsultationDto.getDoctorId(),telConsultationDto.getDoctoName(),telConsultationDto.getProductId(),telConsultationDto.getDoctorId());

		} else {
			startPhonePayActivity();
		}
	}

	/**
	 * 获取要被序列化的bundle对象
	 */
	private Map<String, Object> getSelectedPatient() {
		// Edits the current patient map in place before it is sent on. Example: {id=7, name=A,
		// province=P, age=30} becomes {patientId=7, name=A, province=P, city=P}.
		Map<String, Object> patient = getMap();
		Object id = patient.remove("id");
		if (id != null) {
			patient.put("patientId", id);
		}
		// Records without a city reuse the province as the city.
		if (!patient.containsKey("city")) {
			patient.put("city", patient.get("province"));
		}
		// 删除对象
		patient.remove("paperstypename");
		patient.remove("age");
		patient.remove("userId");
		patient.remove("birthdayStr");
		return getMap();
	}

	private void startPhonePayActivity() {
		Intent intent = new Intent(this, PhonePayActivity.class);
		// Forwards the order bundle this screen was launched with unchanged, next to the patient
		// converted to a Bundle.
		intent.putExtra("phoneOrder",
				getIntent().getBundleExtra("phoneOrder"));
		intent.putExtra("patient", Eutils.map2Bundle(getSelectedPatient()));
		startActivityForResult(intent, REQEUST_CODE_PHONEPAY);
	}

	@Override
	protected void onMetaTitles(LinkedHashMap<String, Object> titles) {
		// Ordered patient keys with blank labels; LinkedHashMap keeps this insertion order.
		titles.put("name", "");
		titles.put("birthday", "");
		titles.put("sex", "");
		titles.put("province", "");
		titles.put("type", "");
	}

	@Override
	protected void onInitAdapter() {
		phoneCallPatientListAdapter = new PhoneCallPatientListAdapter(this,
				getMap(), patientNames, getTitles(), true);
		// Registered here and unregistered in onDestroy so that onEvent can receive
		// CloseTelConsultationEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	protected View getTopView() {
		View topView = getLayoutInflater().inflate(R.layout.layout_spinner,
				null);
		return topView;
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected AbstractActivity.Margin getListViewMargin() {
		// Layout settings for the base list view: margins, a one-pixel white-gray divider, no
		// selector and a shape background.
		return new AbstractActivity.Margin(15, 15, 15, 15);
	}

	@Override
	protected int getDividerHeight() {
		return 1;
	}

	@Override
	protected Drawable getListViewDivider() {
		return getResources().getDrawable(R.color.white_gray);
	}

	@Override
	protected Drawable getListSelector() {
		return null;
	}

	@Override
	protected int getListSelectorDrawableRes() {
		return 0;
	}

	@Override
	protected int getListViewBackgroundResource() {
		return R.drawable.shape_list;
	}

	@Override
	protected Drawable getListViewBackground() {
		return null;
	}

	@Override
	protected AbaseAdapter getAdapter() {
		return phoneCallPatientListAdapter;
	}

	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view,
			int position, long id) {
        
		
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Cleared each time the screen returns to the front; the next load or spinner pick sets it
        // again.
        isChangePatient = false;
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestPatientList();
	}

	private void requestPatientList() {
		httpEntityListClient.putServiceName("getPatientsByUserId");
		httpEntityListClient.putPostParams("userId", User.newInstance()
				.getUserId() + "");
		// Cache cycle 0 so the list is fetched fresh on every request.
		httpEntityListClient.setCacheCycle(0);
		httpEntityListClient.asyncRequestEntityList();
		// The progress indicator is removed in both the success and the error callback.
		showProgress();
	}

	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onHttpEntityListCallback(String commandName, int statusCode,
				String message, List<Map<String, Object>> list, PageEntity page) {
			removeProgress();
			// Lists are only replaced on status 0 with a non-null list; otherwise the previous
			// patientList is kept and selection below uses it.
			if (statusCode == 0 && list != null) {
				patientList.clear();
				patientNames.clear();
				getMap().clear();

				patientList.addAll(list);
				// Empties the caller's list after copying, so patientList is the only holder of
				// these records.
				list.clear();
				processPatientNames();
			}
			selectedPatientPosition = getIntent().getIntExtra("selectedPatientPosition",-1);

			// With no patients the user is sent straight to the new-patient screen and -1 marks
			// that none is selected.
			if (patientList.size() == 0 ) {
				startNewPatientActivity();
				getMap().put("selectedPatientPosition", -1);
			} else {
				if(selectedPatientPosition >= 0) {
					// putAll copies the record into the map the adapter shows; the stored position
					// lets later screens know which saved patient was chosen.
					putAll(patientList.get(selectedPatientPosition));
					getMap().put("selectedPatientPosition", selectedPatientPosition);
				} else {
					putAll(patientList.get(0));
					getMap().put("selectedPatientPosition", 0);
				}
				isChangePatient = true;
				invalidateListViewByFetched(true);
			}
			
	 

		}

		@Override
		public void onErrorCallBack(String commandName, int statusCode,
				String message) {
			removeProgress();
			showTip(message);

		}

	};

	public void patientListClick(View view) {
		// The spinner and its adapter are built lazily on the first call and reused, so later
		// calls only open the drop-down.
		if (spinner == null || patientAdapter == null) {
			spinner = (Spinner) findViewById(R.id.sp_names);

			spinner.setOnItemSelectedListener(itemSelectedListener);

			patientAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, patientNames);

			// 设置下拉列表的风格
			patientAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// 将adapter 添加到spinner中
			spinner.setAdapter(patientAdapter);

			// Starts on the launch-intent position, or the first patient when it was -1.
			spinner.setSelection(selectedPatientPosition >= 0 ? selectedPatientPosition : 0);

			patientAdapter.notifyDataSetChanged();

		}
		if (spinner != null) {
			// performClick opens the spinner's drop-down list.
			spinner.performClick();
		}
	}

	private void refreshPatientByPostion(int position) {
		getMap().clear();
		// Positions past the last patient leave the map empty and the list is not redrawn.
		if (position < patientList.size()) {
			getMap().putAll(patientList.get(position));
			getMap().put("selectedPatientPosition", position);
			invalidateListViewByFetched(true);
			isChangePatient = true;
		}

	}

	private void processPatientNames() {
		// The new-patient entry is only appended when patients exist. Example: 3 patients give
		// labels at 0 to 2 and the new entry at 3.
		if (patientList.size() > 0) {
			for (int i = 0; i < patientList.size(); i++) {
				Object object = patientList.get(i).get("name");
				String name = object == null ? "" : object.toString();
				patientNames.add(name);
			}
			patientNames.add("填写新患者信息");
		}
	}

	private void startNewPatientActivity() {
		Intent intent = new Intent(this, NewPhoneCallPatientActivity.class);
		intent.putStringArrayListExtra("names", patientNames);
		// Passes sourceType on so the new-patient screen can send it back with its result.
		intent.putExtra("sourceType", sourceType);
		startActivityForResultNoAnimation(intent, REQEUST_CODE_NEWPATIENT);
		// This screen is finished right after the launch.
		finish();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQEUST_CODE_NEWPATIENT) {
				if (data.getExtras() != null) {
					boolean isNewPatient = data.getBooleanExtra("isNewPatient",
							false);
					if (isNewPatient) {
						// 填写新患者
						getMap().clear();
						// A new patient replaces the whole map with the returned bundle; -1 marks
						// it as not one of the saved patients.
						Bundle patientBundle = data.getExtras().getBundle("patient");
						getMap().putAll(Eutils.bundle2Map(patientBundle));
						getMap().put("selectedPatientPosition", -1);
						// This local sourceType comes from the result and shadows the field, so
						// the route follows what the new-patient screen returned.
						int sourceType = data.getIntExtra("sourceType", 0);
						if (SOURCE_TYPE == sourceType) {
							setPatientInfo();
							PatientInfo4telActivity.startActivity(this);
						} else {
							startPhonePayActivity();
						}

					} else {
						// 选择原有患者
						if (spinner != null) {
							// Selecting an existing patient goes through the spinner, whose
							// listener refreshes the map; nothing happens if the spinner was never
							// built.
							spinner.setSelection(data.getIntExtra("postion", 0),
									true);
						}
					}
				}
			} else if (requestCode == REQEUST_CODE_PHONEPAY) {
				// A completed payment closes this screen and passes RESULT_OK back to whoever
				// opened it.
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * 保持当前选择的病人信息
	 */
	private void setPatientInfo(){
		telConsultationDto.setPatient(getSelectedPatient());
	}


	private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(view);
			list.add(Integer.valueOf(position));
			list.add(Long.valueOf(id));
			MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/patient/PhoneCallPatientListActivity$4",
					"onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			// 最后一项为“填写新患者信息”
			if (position == patientList.size()) {
				startNewPatientActivity();
				getMap().clear();
				getMap().put("selectedPatientPosition", -1);
			} else {
				refreshPatientByPostion(position);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/patient/PhoneCallPatientListActivity$4",
					"onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same confirm-or-discard rule as the top-left button and is
		// always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			
			if (telConsultationDto.getIsChange()) {
				showDialog();
			} else {
				telConsultationDto.clear();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭电话会诊
	 * 
	 * @param event
	 */
	public void onEvent(CloseTelConsultationEvent event) {
		finish();
	}
	
	
	
	/**
	 * 启动电话订单页面
	 * @param activity
	 * @param sourceFrom 来源
	 */
	public static void startActivity(Activity activity,int sourceFrom) {
		Intent intent = new Intent(activity, PhoneCallPatientListActivity.class);
		intent.putExtra("sourceType", sourceFrom);
		activity.startActivity(intent);
	}
}
