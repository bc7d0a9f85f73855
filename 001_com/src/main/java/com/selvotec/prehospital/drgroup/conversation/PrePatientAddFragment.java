/*
 * Screen for adding a patient: the user types a name and mobile number, picks birthday, gender,
 * relationship, province and city from a date dialog and drop-down lists, then taps the right
 * title button to submit. Each picker writes its choice into the matching TextView, and checkInput
 * later rejects fields that are empty or still show their placeholder string. The birthday is also
 * kept in mCalendar, which getPostMap turns into seconds, while gender and relationship labels are
 * mapped to codes through PatientEntity's maps. PatientAddAPI sends the form through the API
 * helper; on success it stores the new id in the shared ApplyDao and closes the activity,
 * otherwise it re-enables the submit button.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PullDownPop;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新建关系人界面
 */
public class PrePatientAddFragment extends AbsPreBaseFragment implements DatePickerDialog.OnDateSetListener {


	@InjectView(R.id.pre_tv_title)
	TextView tvTitle;

	@InjectView(R.id.pre_et_name)
	EditText etName;

	@InjectView(R.id.pre_tv_birthday)
	TextView tvBirthday;

	@InjectView(R.id.pre_tv_gender)
	TextView tvGender;

	@InjectView(R.id.pre_tv_relationship)
	TextView tvRelationship;

	@InjectView(R.id.pre_tv_province)
	TextView tvProvince;

	@InjectView(R.id.pre_tv_city)
	TextView tvCity;

	@InjectView(R.id.pre_et_mobile)
	EditText etMobile;

	@InjectView(R.id.btn_title_right)
	TextView tvTitleRight;

	@InjectView(R.id.pre_btn_title_left)
	TextView tvTitleLeft;

	private PullDownPop mgenderPop;
	private PullDownPop mRelationshipPop;
	private PullDownPop mProvincePop;
	private PullDownPop mCityPop;
	private ApplyDao mApplyDao;
	/**
	 * Holds the birthday being edited and is created the first time the picker opens; its value,
	 * not the label text, is what gets posted.
	 */
	private Calendar mCalendar;
	private List<String> mProvinceList;
	/**
	 * Cities for the chosen province; it stays null until a province is picked, which keeps the
	 * city list from opening.
	 */
	private List<String> mCityList;
	/**
	 * Set when the picker opens and cleared after the first future-date warning, so that warning
	 * appears at most once per opening.
	 */
	private Boolean canPopBirthdayToast = false;


	@Override
	protected int getContentLayout() {
		return R.layout.pre_fragment_drgroup_patient_add;
	}

	@Override
	public void setFragmentType(int fragmentType) {
	}

	/**
	 * Views must be injected before initTitle touches the title fields. Province names come from
	 * the region_province resource, whose order must match Consts.REGION_CITIES.
	 */
	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		mApplyDao = ApplyDao.getInstance();
		mProvinceList = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_province));
		initTitle();
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@OnClick({R.id.pre_btn_title_left})
	public void onBackClick(View mView) {
		getActivity().finish();
	}

	@OnClick({R.id.btn_title_right})
	public void onRightClick(View mView) {
		// Disabling the button blocks a second submit while the request is in flight;
		// PatientAddAPI turns it back on when adding fails.
		if (checkInput()) {
			tvTitleRight.setClickable(false);
			PatientAddAPI mPatientAddAPI = new PatientAddAPI(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(mPatientAddAPI);
		}
	}


	private void initTitle() {
		tvTitle.setText("添加患者");
		tvTitleRight.setText("添加");
		tvTitleRight.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.pre_tv_birthday, R.id.pre_tv_gender, R.id.pre_tv_relationship, R.id.pre_tv_province, R.id.pre_tv_city})
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			case R.id.pre_tv_birthday:
				//选择生日
				showDatePicker();
				break;
			case R.id.pre_tv_gender:
				//选择性别
				selectSex(view);
				break;
			case R.id.pre_tv_relationship:
				//选择关系
				selectRelationship(view);
				break;
			case R.id.pre_tv_province:
				//选择省份
				selectProvince(view);
				break;
			case R.id.pre_tv_city:
				//选择城市
				selectCity(view);
				break;
		}
	}

	private void showDatePicker() {
		if (mCalendar == null) {
			mCalendar = Calendar.getInstance();
		}
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		// With no chosen birthday, or with the placeholder shown, the dialog opens on 1980-01-01.
		// Otherwise the label's yyyy-MM-dd text is parsed back so the dialog starts on the current
		// choice.
		String date = "1980-01-01";
		if (tvBirthday.getText().toString().trim().length() > 0 && !tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
			date = tvBirthday.getText().toString();
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		java.util.Date strtodate = formatter.parse(date, pos);
		// Parsing yields local midnight, so the time fields are zero, and the later set call in
		// onDateSet keeps the birthday at midnight of the picked day.
		mCalendar.setTime(strtodate);

		// Calendar.MONTH and the dialog both count months from zero, so January is passed as 0
		// with no adjustment.
		DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
				this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
		mDatePickerDialog.setCancelable(true);
		mDatePickerDialog.show();
		canPopBirthdayToast = true;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (mCalendar != null) {
			// shown keeps the previous birthday so that a rejected pick can be undone.
			long shown = mCalendar.getTimeInMillis();
			mCalendar.set(year, monthOfYear, dayOfMonth);

			// A date after the current moment is refused: mCalendar goes back to shown and the
			// label is left as it is. For example, picking tomorrow makes the difference negative
			// and restores the earlier date.
			if (System.currentTimeMillis() - mCalendar.getTimeInMillis() < 0) {
				mCalendar.setTimeInMillis(shown);
				if (canPopBirthdayToast) {
					canPopBirthdayToast = false;
					ToastUtil.shortShow("请选择正确的出生日期");
				}
			} else {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String date = format.format(new Date(mCalendar.getTimeInMillis()));
				tvBirthday.setText(date);
			}
		}
	}

	/**
	 * 选择性别
	 *
	 * @param anchor
	 */
	private void selectSex(View anchor) {
		// The soft keyboard from the name or mobile field is closed before the list appears.
		hiddenKeyBoard();
		// The list is built once and reused. Its labels are the gender map's keys in that map's
		// iteration order, and getPostMap later looks up the tapped label in the same map.
		if (mgenderPop == null) {
			Map<String, String> map = PatientEntity.getGenderMap();
			final List<String> genderList = new ArrayList<>();
			Iterator<String> iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				genderList.add(iterator.next());
			}

			mgenderPop = new PullDownPop(getActivity(), genderList, true, 2);
			mgenderPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					tvGender.setText(genderList.get(position));
				}
			});
		}
		mgenderPop.showAsDropDown(anchor, 0, 0);
	}

	/**
	 * 选择关系
	 *
	 * @param anchor
	 */
	private void selectRelationship(View anchor) {
		hiddenKeyBoard();
		if (mRelationshipPop == null) {
			Map<String, String> map = PatientEntity.getRelationMap();
			final List<String> relationshipList = new ArrayList<>();
			Iterator<String> iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				relationshipList.add(iterator.next());
			}

			mRelationshipPop = new PullDownPop(getActivity(), relationshipList, true, 2);
			mRelationshipPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					tvRelationship.setText(relationshipList.get(position));
				}
			});
		}
		mRelationshipPop.showAsDropDown(anchor, 0, 0);
	}

	/**
	 * 选择省份
	 *
	 * @param anchor
	 */
	private void selectProvince(View anchor) {
		hiddenKeyBoard();
		if (mProvincePop == null) {
			// Built once over mProvinceList. The list position is used both for the shown name and
			// as the index into Consts.REGION_CITIES.
			mProvincePop = new PullDownPop(getActivity(), mProvinceList, true, 3);
			mProvincePop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					tvProvince.setText(mProvinceList.get(position));
					// Picking a province replaces the city choices and resets the city label to a
					// prompt text, dropping any city chosen for an earlier province.
					mCityList = Arrays.asList(Consts.REGION_CITIES[position]);
					tvCity.setText("所在城市");
				}
			});
		}
		mProvincePop.showAsDropDown(anchor, 0, 0);
	}

	/**
	 * 选择城市
	 *
	 * @param anchor
	 */
	private void selectCity(View anchor) {
		hiddenKeyBoard();
		// The drop-down is rebuilt on every tap because mCityList changes with each province;
		// before any province is chosen, nothing opens.
		if (mCityList != null) {
			mCityPop = new PullDownPop(getActivity(), mCityList, true, 3);
			mCityPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					tvCity.setText(mCityList.get(position));
				}
			});
			mCityPop.showAsDropDown(anchor, 0, 0);
		}
	}


	/**
	 * 隐藏软键盘
	 */
	public void hiddenKeyBoard() {
		// peekDecorView returns null when the window has no decor view yet, and then there is no
		// window token to hide the keyboard from.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	/**
	 * 检查提交数据
	 */
	private boolean checkInput() {
		// Fields are checked from top to bottom, and only the first problem is shown. A picker
		// label counts as empty when it is blank or still equals its placeholder string resource.
		if (etName.getEditableText().toString().trim().length() == 0) {
			ToastUtil.shortShow("请填写姓名");
			return false;
		}

		if (tvBirthday.getText().toString().trim().length() == 0 || tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
			ToastUtil.shortShow("填写患者的出生日期");
			return false;
		}

		if (tvGender.getText().toString().trim().length() == 0 || tvGender.getText().toString().equals(getString(R.string.intention_add_patient_gender))) {
			ToastUtil.shortShow("请填写患者的性别");
			return false;
		}

		if (tvRelationship.getText().toString().trim().length() == 0 || tvRelationship.getText().toString().equals(getString(R.string.intention_add_patient_relationship))) {
			ToastUtil.shortShow("请填写与患者关系");
			return false;
		}

		if (tvProvince.getText().toString().trim().length() == 0 || tvProvince.getText().toString().equals(getString(R.string.intention_add_patient_province))) {
			ToastUtil.shortShow("请填写患者所在省份");
			return false;
		}

		if (tvCity.getText().toString().trim().length() == 0 || tvCity.getText().toString().equals(getString(R.string.intention_add_patient_city))) {
			ToastUtil.shortShow("请填写患者所在城市");
			return false;
		}


		if (etMobile.getEditableText().toString().trim().length() == 0) {
			ToastUtil.shortShow("请填写手机号");
			return false;
		}

		return true;
	}


	/**
	 * 构建提交的post数据
	 *
	 * @return
	 */
	private Map<String, String> getPostMap() {
		Map<String, String> postMap = new HashMap<>();
		postMap.put("userId", String.valueOf(User.newInstance().getUserId()));
		postMap.put("name", etName.getEditableText().toString());
		// The birthday is sent as whole seconds since the epoch, taken from mCalendar; for
		// example, a millisecond value of 315000000000 becomes 315000000.
		postMap.put("birthday", String.valueOf((mCalendar.getTimeInMillis() / 1000)));
		String gender = tvGender.getText().toString();
		// Gender and relationship are sent as the codes their maps hold for the shown label,
		// falling back to 0 when the label is not a key.
		postMap.put("sex", PatientEntity.getGenderMap().containsKey(gender) ? PatientEntity.getGenderMap().get(gender) : "0");
		postMap.put("province", tvProvince.getText().toString());
		postMap.put("city", tvCity.getText().toString());
		String relationText = tvRelationship.getText().toString();
		postMap.put("relation", PatientEntity.getRelationMap().containsKey(relationText) ? PatientEntity.getRelationMap().get(relationText) : "0");
		postMap.put("mobile", etMobile.getEditableText().toString());

		return postMap;
	}


	/**
	 * 关系人添加请求
	 */
	public static class PatientAddAPI extends AbsAPIRequestNew<PrePatientAddFragment, PatientEntity.PatientAddEntity> {

		public PatientAddAPI(PrePatientAddFragment reference) {
			super(reference);
			// Parameters are read from the form when the request is constructed, which happens
			// right after checkInput passes in onRightClick.
			putParams(reference.getPostMap());
		}

		@Override
		public Class<PatientEntity.PatientAddEntity> getClazz() {
			return PatientEntity.PatientAddEntity.class;
		}

		@Override
		public String getApi() {
			return "intention_newPatient";
		}

		@Override
		public void onSuccess(PrePatientAddFragment reference, PatientEntity.PatientAddEntity patientAddEntity) {
			// Success needs a non-null body, errorCode 0 and a content object. The new id is
			// stored in ApplyDao, which the patient list uses to highlight its selection, and then
			// the activity closes.
			if (patientAddEntity != null && patientAddEntity.errorCode == 0 && patientAddEntity.content != null) {
				reference.mApplyDao.setPatientId(patientAddEntity.content.id);
				reference.getActivity().finish();
			} else {
				reference.tvTitleRight.setClickable(true);
				ToastUtil.shortShow("添加失败");
			}
		}

		@Override
		public void onError(PrePatientAddFragment object, int errorCode, String msg) {
			// Re-enables submit so the user can retry, and shows the server's message.
			object.tvTitleRight.setClickable(true);
			ToastUtil.shortShow(msg);
		}
	}

}
