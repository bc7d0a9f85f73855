/*
 * Drives the new-patient form inside PatientFragment. ButterKnife binds the widgets, then the sex
 * radio group, a relationship picker, a date dialog and a province/city dialog each store their
 * choice in a field or a label. onNextClick checks the inputs in a fixed order and sends one
 * netcase_addPatient request. The reply arrives in onReceived, which copies the new patient's data
 * into the hosting activity's mSubmitData and calls the fragment's onResume. showView, hideView
 * and removeView let the fragment swap this form in and out.
 */
package com.selvotec.biz.netconsult;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog.DateSelectDialog;
import com.selvotec.biz.vip.order.LocationSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CreatePatientViewModel implements RequestCallback {

	@InjectView(R.id.et_patient_name)
	protected EditText mPatientName;
	@InjectView(R.id.et_patient_mobile)
	protected EditText mPatientMobile;
	@InjectView(R.id.rg_sex)
	protected RadioGroup mSexGroup;
	@InjectView(R.id.tv_patient_relationship)
	protected TextView mPatientRelationship;
	@InjectView(R.id.tv_patient_birthday)
	protected TextView mPatientBirthday;
	@InjectView(R.id.tv_patient_location)
	protected TextView mPatientLocation;

	private PatientFragment mFragment;
	private NewNetConsultSubmitActivity mActivity;
	private View mRoot;
	private ViewGroup mContainer;
	/**
	 * List positions of the last province and city chosen, so the location dialog reopens on them;
	 * 0/0 means nothing has been chosen.
	 */
	private int mCurrentProvincePosition = 0;
	private int mCurrentCityPosition = 0;
	/**
	 * Last confirmed date parts; they seed the date dialog through Integer.valueOf, so they must
	 * stay numeric strings, and the default opens it on 1980-1-1.
	 */
	private String currentYear = "1980";
	private String currentMonth = "1";
	private String currentDay = "1";
	private String mProvinceName, mCityName;
	/**
	 * Either null, "男" (male) or "女" (female); onNextClick uses null to detect that no sex has
	 * been chosen yet.
	 */
	private String sex;
	/**
	 * Birth date in epoch milliseconds, sent to the server divided by 1000.
	 */
	private long birthTime = 0;

	public CreatePatientViewModel(PatientFragment fragment, View root) {
		mFragment = fragment;
		mActivity = (NewNetConsultSubmitActivity) fragment.getActivity();
		mRoot = root;
		// Must come before the radio-group listener is set, because mSexGroup stays null until
		// injection.
		ButterKnife.inject(this, mRoot);


		mSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				List<Object> list = new ArrayList<>();
				list.add(group);
				list.add(Integer.valueOf(checkedId));
				// Passes the listener's arguments and signature to
				// MobileDispatcher.monitorListener before the handler's own work.
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CreatePatientViewModel$1",
						"onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
				// Any checked id other than rb_male records female.
				if (checkedId == R.id.rb_male) {
					sex = "男";
				} else {
					sex = "女";
				}
			}
		});

	}


	@OnClick(R.id.ll_relationship)
	protected void onRelationshipClick(View view) {
		// The chosen label is written into mPatientRelationship; onNextClick later maps these five
		// labels to codes 0 to 4 in the same order.
		showChooseDialog(new String[]{"本人", "家庭成员", "亲戚", "朋友", "其他"}, mPatientRelationship);
	}

	@OnClick(R.id.tv_patient_birthday)
	protected void onBirthdayClick(View view) {
		showDataSelecterDialog();
	}

	@OnClick(R.id.tv_patient_location)
	protected void onLocationClick(View view) {
		showLocationDialog();
	}

	@OnClick(R.id.btn_next)
	protected void onNextClick(View view) {
		// The checks run in this order and stop at the first failure with a toast: name, sex,
		// birthday, location, relationship, phone. No request is sent until all of them pass.
		String patientName = mPatientName.getText().toString().trim();
		if (patientName.length() == 0) {
			ToastUtil.shortShow("请输入患者姓名");
			return;
		}

		if (sex == null || sex.length() != 1) {
			ToastUtil.shortShow("请选择患者性别");
			return;
		}

		String brith = mPatientBirthday.getText().toString();
		if (brith.length() == 0) {
			ToastUtil.shortShow("请选择出生日期");
			return;
		}

		if (mProvinceName == null || mProvinceName.length() < 1 || mCityName == null || mCityName.length() < 1) {
			ToastUtil.shortShow("请选择所在城市");
			return;
		}

		String strRelation = mPatientRelationship.getText().toString();
		if (strRelation.length() == 0) {
			ToastUtil.shortShow("请选择患者关系");
			return;
		} else {
			// relation label -> code sent to the server
			if ("本人".equals(strRelation)) {
				strRelation = "0";
			} else if ("家庭成员".equals(strRelation)) {
				strRelation = "1";
			} else if ("亲戚".equals(strRelation)) {
				strRelation = "2";
			} else if ("朋友".equals(strRelation)) {
				strRelation = "3";
			} else if ("其他".equals(strRelation)) {
				// A label that matches none of these is sent as it stands.
				strRelation = "4";
			}
		}

		String patientPhone = mPatientMobile.getText().toString().trim();
		if (patientPhone.length() == 0) {
			ToastUtil.shortShow("请输入手机号码");
			return;
		}else if (!isMobile(patientPhone)) {
			ToastUtil.shortShow("手机号输入有误，请重新输入");
			return;
		}

		// For example, a birthday of 1980-01-01 becomes birthTime/1000 seconds, and male is sent
		// as "1", female as "0"; the reply is parsed as FinalResponseEntity and passed to
		// onReceived.
		new BaseRequest.Builder().api("netcase_addPatient")
				.put("name", patientName)
				.put("birthday", birthTime / 1000 + "")
				.put("sex", "男".equals(sex) ? "1" : "0")
				.put("province", mProvinceName)
				.put("city", mCityName)
				.put("relation", strRelation)
				.put("mobile", patientPhone)
				.clazz(FinalResponseEntity.class)
				.callback(this)
				.request();
	}

	/**
	 * Only checks that the trimmed text is 11 characters long; the digits are not checked.
	 */
	public static boolean isMobile(String mobile) {
		if (mobile == null) {
			return false;
		} else {
			return mobile.trim().length() == 11;
		}
	}

	private void showDataSelecterDialog() {
		DateSelectDialog dateSelectDialog = new DateSelectDialog();
		dateSelectDialog.setCurrentItem(Integer.valueOf(currentYear), Integer.valueOf(currentMonth), Integer.valueOf(currentDay));
		dateSelectDialog.setConfirmClickListener(new DateSelectDialog.OnConfirmClickListener() {
			@Override
			public void onConfirm(String year, String month, String day) {
				// Month and day up to 9 get a leading zero, so year 1980, month 3, day 5 becomes
				// "1980-03-05", which matches the yyyy-MM-dd pattern.
				String m = month;
				if (Integer.valueOf(month) <= 9) {
					m = "0" + month;
				}
				String d = day;
				if (Integer.valueOf(day) <= 9) {
					d = "0" + day;
				}
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String dateString = year + "-" + m + "-" + d;
					long selectedTime = sdf.parse(dateString).getTime();
					// A date after now is rejected with a toast and returns before any field or
					// label changes.
					if (System.currentTimeMillis() < selectedTime) {
						ToastUtil.shortShow("请选择正确的出生日期");
						return;
					}
					birthTime = selectedTime;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The unpadded parts are kept so the next dialog opens on the same date.
				currentYear = year;
				currentMonth = month;
				currentDay = day;
				mPatientBirthday.setText(year + "-" + m + "-" + d);
			}
		});
		dateSelectDialog.show(mActivity.getSupportFragmentManager(), "date");
	}

	private void showLocationDialog() {
		LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
		locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
		locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
			@Override
			public void onConfirm(int provincePosition, String provinceName, int cityPosition, String cityName) {
				mCurrentProvincePosition = provincePosition;
				mCurrentCityPosition = cityPosition;
				// Position 0/0 clears the label and the previous province and city names.
				if (provincePosition == 0 && cityPosition == 0) {
					mPatientLocation.setText("");
					mProvinceName = null;
					mCityName = null;
				} else {
					mProvinceName = provinceName;
					mCityName = cityName;
					// When province and city are the same non-blank name, the label shows it once;
					// otherwise it shows both, separated by two spaces.
					if (StringUtils.isNotBlank(provinceName) && provinceName.equals(cityName)) {
						mPatientLocation.setText(cityName);
					} else {
						mPatientLocation.setText(provinceName + "  " + cityName);
					}
				}
			}
		});
		locationSelectDialog.show(mActivity.getSupportFragmentManager(), "location");
	}

	/**
	 * Builds a centred list dialog whose content is at least 85% of the display width, so 1080 px
	 * gives a 918 px minimum. Tapping a row writes that option into textView and closes the
	 * dialog.
	 */
	private void showChooseDialog(final String[] options, final TextView textView) {
		WindowManager m = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();
		View view = LayoutInflater.from(mActivity).inflate(R.layout.ptt_dialog_choose_list, null);
		view.setMinimumWidth((int) (d.getWidth() * 0.85));
		final Dialog dialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
		ListView listView = (ListView) view.findViewById(R.id.list);
		listView.setSelector(android.R.color.transparent);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return options.length;
			}

			@Override
			public Object getItem(int position) {
				return options[position];
			}

			@Override
			public long getItemId(int position) {
				// Every row reports id 0; the click handler reads position, not id.
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled rows are reused and only their text is reset.
				if (convertView == null) {
					convertView = View.inflate(mActivity, R.layout.ptt_item_choose, null);
				}
				TextView chooseItem = (TextView) convertView.findViewById(R.id.tv_item_choose);
				chooseItem.setText(options[position]);
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> list = new ArrayList<>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CreatePatientViewModel$5",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				textView.setText(options[position]);
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	@Override
	public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
		if (entity.errorCode == 0) {
			FinalResponseEntity fre = (FinalResponseEntity) entity;
			mActivity.mSubmitData.patientId = fre.content.id;
			mActivity.mSubmitData.isCanGestation = "1".equals(fre.content.isCanGestation);
			mActivity.mSubmitData.patientSex = fre.content.patientSex;
			mActivity.mSubmitData.patientAge = fre.content.patientAge;
			// Name and mobile are read from the fields when the reply arrives, not when the
			// request was sent.
			mActivity.mSubmitData.patientName = mPatientName.getText().toString();
			mActivity.mSubmitData.patientMobile = mPatientMobile.getText().toString();
			// Calling the fragment's onResume makes it refresh with the updated submit data.
			mFragment.onResume();
		}
	}

	public void removeView(ViewGroup container) {
		container.removeView(mRoot);
	}

	public void showView() {
		mRoot.setVisibility(View.VISIBLE);
	}

	public void hideView() {
		// GONE removes the form from layout as well as hiding it.
		mRoot.setVisibility(View.GONE);
	}

	/**
	 * Reply type named in the request's clazz call; content carries the server's data for the new
	 * patient.
	 */
	static final class FinalResponseEntity extends ResponseEntity {
		Content content;
	}

	static final class Content {
		String id;
		/**
		 * Compared with "1" in onReceived to set the boolean isCanGestation.
		 */
		String isCanGestation;
		String patientSex;
		String patientAge;
	}
}
