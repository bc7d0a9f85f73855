/*
 * Shows one disease and lets a tab group switch the shared ListView between recommended doctors,
 * recommended hospitals and related diseases, or show a WebView with the disease introduction.
 * Each switch replaces `instance` with a new request object, builds a fresh adapter over that
 * object's list and page entity, then calls asyncRequest with a command code. The callback handler
 * removes the progress indicator and then either refreshes the adapters or shows the error. The
 * province filter state is read from storage in onCreate and written back in onDestroy. The tab's
 * entry in defaultACinfos supplies the disease key and name used by item clicks and by the back
 * key.
 */
package com.selvotec.android.selvotec.activity.disease;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.activity.zase.NewCaseActivity;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.selvotec.activity.SelvotecTabBar;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.selvotec.activity.hospital.HospitalDiseaseDoctorListActivity;
import com.selvotec.android.platform.Const;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.adapter.disease.DiseaseCommendDoctorAdapter;
import com.selvotec.android.platform.data.adapter.disease.DiseaseCommendHospitalAdapter;
import com.selvotec.android.platform.data.adapter.disease.DiseaseRelatedAdapter;
import com.selvotec.android.platform.data.datasource.disease.Disease;
import com.selvotec.android.platform.data.datasource.disease.DiseaseList;
import com.selvotec.android.platform.data.datasource.doctor.DoctorList;
import com.selvotec.android.platform.data.datasource.favorite.Favorite;
import com.selvotec.android.platform.data.datasource.hospital.HospitalList;
import com.selvotec.android.platform.data.entity.DoctorListEntity;
import com.selvotec.android.platform.data.entity.HospitalListEntity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseActivity extends SelvotecActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Shared across all instances and indexed by SelvotecTabBar.radioButtonId, so each tab keeps its
	 * own entry point; it survives activity recreation because it is static.
	 */
	private static SelvotecBackACInfo[] defaultACinfos = new SelvotecBackACInfo[30];
	/**
	 * Set in onCreate: index 0 is the disease key sent as "diseaseKey", and index 1 is the disease
	 * name used for the title, the favorite title and the hint dialog.
	 */
	private List<String> params = null;
	private SelvotecBaseAdapter adapterDiseaseIntro, adapterDiseaseRelated,
			adapterDiseaseCommendDoctor, adapterDiseaseCommendHospital;
	/**
	 * Current request object, replaced on every tab or filter change, so onItemClick and
	 * requestNextPage rely on it matching the checked tab.
	 */
	private Entrance instance;
	/**
	 * Command code last sent: 18 introduction, 19 doctors, 20 hospitals, 21 related diseases.
	 */
	private int command;
	private String requestKey;
	/**
	 * Index into Const.DISEASE_PROVINCES, used as the preselected item in the province dialog.
	 */
	public int provinceSelected = 0;
	/**
	 * Empty until a province is picked; while empty, onCreate hides the commenddoctor_province
	 * radio.
	 */
	public String province = "";
	/**
	 * Last chosen filter radio, either commenddoctor_all or commenddoctor_province; the tab cases
	 * use it to decide whether to filter.
	 */
	public int selectProvinceState = R.id.commenddoctor_all;
	private Button button;
	private View dialogView;

	/**
	 * Attached to the case button of each doctor row; the row's tag must be a DoctorListEntity.
	 */
	private android.view.View.OnClickListener doctorCaseStusClickListner = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			EUtil.LogError("vTag:", String.valueOf(v.getTag()));
			if (v.getTag() != null && v.getTag() instanceof DoctorListEntity) {
				DoctorListEntity doctor = (DoctorListEntity) v.getTag();
				Intent intent = new Intent(DiseaseActivity.this,
						NewCaseActivity.class);
				intent.putExtra("backIndex", 1);
				// Integer.parseInt throws NumberFormatException if the entity's id is not a
				// decimal integer.
				intent.putExtra("doctorId", Integer.parseInt(doctor.getId()));
				intent.putExtra("doctorName", doctor.getName() + " ("
						+ doctor.getHospitalName()
						+ doctor.getHospitalFacultyName() + ")");
				selvotecStartActivity(intent);
			} else {
				new SelvotecException(new Exception(
						"HostpitalFacltyActivity caseDoctor viewTag NullOrCaseClassException"));
			}
		}
	};

	/**
	 * The phone and booking buttons both only show the not-available dialog from backDialog.
	 */
	private android.view.View.OnClickListener doctoPhoneStusClickListner = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			backDialog().show();
		}
	};

	private android.view.View.OnClickListener doctorBookingOrderStusClickListner = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			backDialog().show();
		}
	};

	private android.view.View.OnClickListener provinceSelectListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			provinceDialog(DiseaseActivity.this).show();
		}
	};

	/**
	 * Builds an info dialog saying the feature is not open and pointing to the website; its only
	 * button dismisses it.
	 */
	private Dialog backDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("功能暂未开通").setMessage("该功能暂未开通，可以在好大夫网站使用此功能向医生电话咨询.")
				.setPositiveButton("确定", null);
		return builder.create();
	}

	@Override
	protected void onCallBackHandler() {
		callBackHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Progress is removed for every message, successful or not.
				removeProgress();
				// 18: disease introduction loaded
				if (msg.what == 18 && instance instanceof Disease) {
					findViewById(R.id.layout_container_webview).setVisibility(
							android.view.View.VISIBLE);
					findViewById(R.id.commendDoctorList).setVisibility(
							android.view.View.GONE);
					((WebView) findViewById(R.id.web_info)).loadDataWithBaseURL(null,
							((Disease) instance).getDisease().getContent(),
							"text/html", "utf-8", null);
				}
				// Any positive code refreshes every adapter that exists, not only the one for the
				// checked tab.
				if (msg.what > 0 && adapterDiseaseRelated != null)
					adapterDiseaseRelated.notifyDataSetInvalidatedByFetch(true);
				if (msg.what > 0 && adapterDiseaseCommendDoctor != null)
					adapterDiseaseCommendDoctor
							.notifyDataSetInvalidatedByFetch(true);
				if (msg.what > 0 && adapterDiseaseCommendHospital != null)
					adapterDiseaseCommendHospital
							.notifyDataSetInvalidatedByFetch(true);
				// Negative codes report the error held by the current instance; a code of zero
				// only removes progress.
				if (msg.what < 0)
					EUtil.showRequestDialog(DiseaseActivity.this,
							instance.errorObject.getErrorMsg());
			}
		};
		super.onCallBackHandler();
	}

	/**
	 * Confirmation shown after a favorite is saved; params.get(1) supplies the disease name, and
	 * the empty listener lets the button just close the dialog.
	 */
	public Dialog HintDialog(Context context) {
		dialogView = getLayoutInflater().inflate(R.layout.dialogview, null);
		((TextView) dialogView.findViewById(R.id.dialogText1))
				.setText("添加收藏成功!");
		((TextView) dialogView.findViewById(R.id.dialogText2))
				.setText("你可以在[我的收藏]里快速访问" + params.get(1) + "了！");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("好大夫在线");
		builder.setView(dialogView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return builder.create();
	}

	/**
	 * 导航栏及省份选择切换处理
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both radio groups share this listener. Every change first shows the list and hides the
		// WebView; only message 18 in the handler reverses this.
		findViewById(R.id.layout_container_webview).setVisibility(
				android.view.View.GONE);
		findViewById(R.id.commendDoctorList).setVisibility(
				android.view.View.VISIBLE);
		switch (checkedId) {
		case R.id.commenddoctor:
			findViewById(R.id.disease_province).setVisibility(
					android.view.View.VISIBLE);
			// If the remembered filter radio is already checked, calling setChecked would fire no
			// change, so the list is loaded here directly. Otherwise checking it calls this method
			// again with the filter id, and that call does the load.
			if (((RadioButton) findViewById(selectProvinceState)).isChecked()) {
				switch (selectProvinceState) {
				case R.id.commenddoctor_all:
					selectDoctorByProvince(null);
					break;
				case R.id.commenddoctor_province:
					selectDoctorByProvince(province);
					break;
				}
			} else
				((RadioButton) findViewById(selectProvinceState)).setChecked(true);
			((RadioButton)findViewById(R.id.commenddoctor_province)).setText(province);
			break;

		case R.id.commendhospital:
			findViewById(R.id.disease_province).setVisibility(
					android.view.View.VISIBLE);
			// Unlike the doctor tab, the hospital tab loads directly from selectProvinceState
			// without re-checking the filter radio.
			switch (selectProvinceState) {
			case R.id.commenddoctor_all:
				selectHospitalByProvince(null);
				break;
			case R.id.commenddoctor_province:
				selectHospitalByProvince(province);
				break;
			}
			break;
		case R.id.diseaseintrodouce:
			if (adapterDiseaseIntro != null)
				adapterDiseaseIntro.release();
			findViewById(R.id.disease_province).setVisibility(
					android.view.View.GONE);
			// The introduction hides the list; the WebView is filled when the handler receives
			// message 18 for a Disease instance.
			command = 18;
			instance = new Disease();
			instance.setOnRequestCallBack(selvotecCallBack);
			listView.setVisibility(android.view.View.GONE);
			if (instance != null) {
				instance.putRequestParams("diseaseKey", requestKey);
				showProgress();
				instance.asyncRequest(command);
			}
			break;

		case R.id.aboutdisease:
			if (adapterDiseaseRelated != null)
				adapterDiseaseRelated.release();
			findViewById(R.id.disease_province).setVisibility(
					android.view.View.GONE);
			// Related diseases ignore the province filter; the adapter is bound to the new
			// DiseaseList before the request, so the handler's refresh shows the fetched rows.
			command = 21;
			instance = new DiseaseList();
			instance.setOnRequestCallBack(selvotecCallBack);
			listView.setDivider(getResources().getDrawable(
					R.drawable.new_icon_separate_2));
			adapterDiseaseRelated = new DiseaseRelatedAdapter(this, listView,
					((DiseaseList) instance).getDiseaseList(),
					instance.getPageEntity(), R.layout.item_disease_releate,
					"相关疾病", false, false);
			listView.setAdapter(adapterDiseaseRelated);
			if (instance != null) {
				instance.putRequestParams("diseaseKey", requestKey);
				showProgress();
				instance.asyncRequest(command);
			}
			break;
		// Filter radios reuse the main tab: on the hospital tab, tapping "all" finds commenddoctor
		// unchecked and calls selectHospitalByProvince(null).
		case R.id.commenddoctor_all:
			selectProvinceState = R.id.commenddoctor_all;
			if (((RadioButton) findViewById(R.id.commenddoctor)).isChecked())
				selectDoctorByProvince(null);
			else
				selectHospitalByProvince(null);
			break;
		case R.id.commenddoctor_province:
			selectProvinceState = R.id.commenddoctor_province;
			if (((RadioButton) findViewById(R.id.commenddoctor)).isChecked())
				selectDoctorByProvince(province);
			else
				selectHospitalByProvince(province);
			break;
		default:
			break;
		}

		// The introduction tab gets 8/6/8/10 margins and the shape_list background; every other
		// tab gets zero margins and a clear background.
		if (listView != null) {
			if (checkedId == R.id.diseaseintrodouce) {
				lp.setMargins(8, 6, 8, 10);
				listView.setLayoutParams(lp);
				listView.setBackgroundResource(R.drawable.shape_list);
			} else {
				lp.setMargins(0, 0, 0, 0);
				listView.setLayoutParams(lp);
				listView.setBackgroundResource(R.color.clear);
			}
		}
	}

	/**
	 * 收藏按钮事件处理
	 */
	@Override
	public void onClick(View v) {
		String id = requestKey;
		String type = "疾病";
		String title = params.get(1);
		// Creation time is the current epoch time in milliseconds, as a decimal string.
		String createtime = System.currentTimeMillis() + "";
		try {
			Favorite.newInstance().addFavorite(id, type, title, createtime);
			// The success dialog is shown only when addFavorite did not throw.
			HintDialog(this).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initial
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Defaults apply when nothing was saved: no province, the "all" filter, index 0.
			province = EUtil.getStringDataToFile("province", "");
			selectProvinceState = EUtil.getIntDataToFile("selectProvinceState",
					R.id.commenddoctor_all);
			provinceSelected = EUtil.getIntDataToFile("provinceSelected", 0);

			setSelvotecContentView(R.layout.layout_disease);
			// A screen opened from a parent becomes this tab's default entry, and the fromParent
			// flag is cleared on the stored object.
			if (currentAcInfo != null && currentAcInfo.isFromParent()) {
				defaultACinfos[SelvotecTabBar.radioButtonId] = currentAcInfo;
				defaultACinfos[SelvotecTabBar.radioButtonId].setFromParent(false);
				params = currentAcInfo.getParams();
				if (defaultACinfos[SelvotecTabBar.radioButtonId].getActivityCls() != DiseaseListActivity.class)
					;
			} else {
				// If reading the tab's saved info throws, the home radio is checked instead.
				try {
					params = getRadioIndexAcInfo().getParams();
				} catch (Exception e) {
					((CustomRadioButton) findViewById(R.id.radio_home))
							.setChecked(true);
				}
			}
			// Without currentAcInfo, params come from the static slot; an empty slot throws, and
			// the outer catch checks the home radio.
			if (currentAcInfo == null)
				params = defaultACinfos[SelvotecTabBar.radioButtonId].getParams();
			// Records this screen, titled with the disease name, as the tab's current entry.
			setRadioIndexAcInfo(new SelvotecBackACInfo(DiseaseActivity.class,
					params.get(1), params));

			listView = (ListView) findViewById(R.id.commendDoctorList);
			listView.setOnItemClickListener(this);

			requestKey = params.get(0);
			// The province filter radio stays hidden until a province has been picked.
			findViewById(R.id.commenddoctor_province).setVisibility(
					province.equals("") ? android.view.View.GONE
							: android.view.View.VISIBLE);
			// Listeners are attached before commenddoctor is checked below, so that check runs
			// onCheckedChanged and sends the first doctor request.
			Button saveButton = (Button) findViewById(R.id.disease_favorite);
			saveButton.setOnClickListener(this);
			((TextView) findViewById(R.id.TextDiseaseName)).setText(params
					.get(1));
			((RadioGroup) findViewById(R.id.disease_navigate_rd))
					.setOnCheckedChangeListener(this);
			((RadioGroup) findViewById(R.id.disease_province_rd))
					.setOnCheckedChangeListener(this);
			((RadioButton) findViewById(R.id.commenddoctor)).setChecked(true);
			button = (Button) findViewById(R.id.province_select);
			button.setOnClickListener(provinceSelectListener);
		} catch (Exception e) {
			((CustomRadioButton) findViewById(R.id.radio_home)).setChecked(true);
			// Stack traces are printed only in debug builds.
			if (SelvotecApplication.debug)
				e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		requestKey = null;
		dialogView = null;
		// The request object and every adapter are released before the province state is saved for
		// the next onCreate.
		if (instance != null)
			instance.release();
		instance = null;
		if (adapterDiseaseIntro != null)
			adapterDiseaseIntro.release();
		adapterDiseaseIntro = null;
		if (adapterDiseaseRelated != null)
			adapterDiseaseRelated.release();
		adapterDiseaseRelated = null;
		if (adapterDiseaseCommendDoctor != null)
			adapterDiseaseCommendDoctor.release();
		adapterDiseaseCommendDoctor = null;
		if (adapterDiseaseCommendHospital != null)
			adapterDiseaseCommendHospital.release();
		adapterDiseaseCommendHospital = null;
		EUtil.saveIntDataToFile("selectProvinceState", selectProvinceState);
		EUtil.savaStringDataToFile("province", province);
		EUtil.saveIntDataToFile("provinceSelected", provinceSelected);
		super.onDestroy();
	}

	/**
	 * 子项选择事件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Views whose id is View.NO_ID (-1) skip navigation but still reach super.onItemClick.
		if (view.getId() > -1) {
			switch (((RadioGroup) findViewById(R.id.disease_navigate_rd))
					.getCheckedRadioButtonId()) {
			case R.id.commenddoctor:
				List<String> doctorParams = new ArrayList<String>();
				// position indexes the current instance's list directly, so the instance must be
				// the DoctorList built for the checked tab, or the cast fails.
				doctorParams.add(0, ((((DoctorList) instance)
						.getDiseaseDoctorEntityList()).get(position)).getId());
				doctorParams.add(1, ((((DoctorList) instance)
						.getDiseaseDoctorEntityList()).get(position)).getName());
				Intent intent1 = new Intent(this, DoctorActivity.class);
				intent1.putExtra("defaultAc", new SelvotecBackACInfo(
						DiseaseActivity.class, doctorParams.get(1), true,
						doctorParams));
				selvotecStartActivity(intent1);
				break;
			case R.id.commendhospital:
				// This local list hides the params field.
				List<String> params = new ArrayList<String>();
				HospitalListEntity hospitalEntity = (HospitalListEntity) ((HospitalList) instance)
						.getHospitalEntityList().get(position);
				// Param layout: 0 hospital id, 1 disease key from the tab's default info, 2
				// "hospital", 3 hospital name, 4 disease name; index 3 also titles the back entry.
				params.add(0, hospitalEntity.getId());
				params.add(1,
						defaultACinfos[SelvotecTabBar.radioButtonId].getParams()
								.get(0));
				params.add(2, "hospital");
				params.add(3, hospitalEntity.getName());
				params.add(4,
						defaultACinfos[SelvotecTabBar.radioButtonId].getParams()
								.get(1));
				Intent intent = new Intent(this,
						HospitalDiseaseDoctorListActivity.class);
				intent.putExtra("defaultAc", new SelvotecBackACInfo(
						DiseaseActivity.class, params.get(3), true, params));
				selvotecStartActivity(intent);
				break;
			}
		}
		super.onItemClick(adapterView, view, position, id);
	}

	/**
	 * Back键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Before the base class handles Back, this tab's default entry is passed to
			// addDefaultBackACinfoToFirstIndex.
			addDefaultBackACinfoToFirstIndex(defaultACinfos[SelvotecTabBar.radioButtonId]);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Single-choice list of Const.DISEASE_PROVINCES with provinceSelected preselected; picking an
	 * item stores it and reloads the doctor or hospital list.
	 */
	public Dialog provinceDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_dialer);
		builder.setTitle("请选择");
		builder.setSingleChoiceItems(Const.DISEASE_PROVINCES, provinceSelected,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						provinceSelected = which;
						province = Const.DISEASE_PROVINCES[which];
						findViewById(R.id.commenddoctor_province)
								.setVisibility(android.view.View.VISIBLE);
						// Example: on the doctor tab with "all" chosen, picking index 3 finds the
						// province radio unchecked. setChecked then fires onCheckedChanged, which
						// stores the filter state and calls selectDoctorByProvince with the new
						// province.
						if (((RadioButton) findViewById(R.id.commenddoctor_province))
								.isChecked()) {
							switch (selectProvinceState) {
							case R.id.commenddoctor_all:
								if (((RadioButton) findViewById(R.id.commenddoctor))
										.isChecked())
									selectDoctorByProvince(null);
								else
									selectHospitalByProvince(null);
								break;
							case R.id.commenddoctor_province:
								if (((RadioButton) findViewById(R.id.commenddoctor))
										.isChecked())
									selectDoctorByProvince(province);
								else
									selectHospitalByProvince(province);
								break;
							}
						} else
							((RadioButton) findViewById(R.id.commenddoctor_province))
									.setChecked(true);
						((RadioButton) findViewById(R.id.commenddoctor_province))
								.setText(province);
						dialog.dismiss();
					}
				});
		return builder.create();
	}

	@Override
	protected void requestNextPage() {
		// More pages are requested only when the page entity reports one, by resending 19 or 20 on
		// the same instance. The introduction and related tabs request nothing here, and
		// super.requestNextPage runs either way.
		if (instance.getPageEntity().isNextPage())
			switch (((RadioGroup) findViewById(R.id.disease_navigate_rd))
					.getCheckedRadioButtonId()) {
			case R.id.diseaseintrodouce:
				break;
			case R.id.aboutdisease:
				break;
			case R.id.commenddoctor:
				showProgress();
				instance.asyncRequest(19);
				break;
			case R.id.commendhospital:
				showProgress();
				instance.asyncRequest(20);
				break;
			default:
				break;
			}
		super.requestNextPage();
	}

	/**
	 * The parameter hides the province field, and null sends no province parameter. Each call
	 * makes a new DoctorList, so paging restarts from that object's fresh page entity.
	 */
	public void selectDoctorByProvince(String province) {
		if (adapterDiseaseCommendDoctor != null)
			adapterDiseaseCommendDoctor.release();
		command = 19;
		// Doctor rows have no divider, while hospital and related rows use the separator drawable.
		listView.setDivider(null);
		instance = new DoctorList();
		instance.setOnRequestCallBack(selvotecCallBack);
		adapterDiseaseCommendDoctor = new DiseaseCommendDoctorAdapter(this,
				listView, doctorCaseStusClickListner,
				doctoPhoneStusClickListner, doctorBookingOrderStusClickListner,
				((DoctorList) instance).getDiseaseDoctorEntityList(),
				instance.getPageEntity(), R.layout.item_doctorlist, "推荐医生",
				false, false);
		listView.setAdapter(adapterDiseaseCommendDoctor);
		if (instance != null) {
			instance.putRequestParams("diseaseKey", requestKey);
			if (province != null)
				instance.putRequestParams("province", province);
			showProgress();
			instance.asyncRequest(command);
		}
	}

	/**
	 * Mirrors selectDoctorByProvince for hospitals, using command 20 and a new HospitalList whose
	 * list and page entity back the new adapter.
	 */
	public void selectHospitalByProvince(String province) {
		if (adapterDiseaseCommendHospital != null)
			adapterDiseaseCommendHospital.release();
		command = 20;
		instance = new HospitalList();
		instance.setOnRequestCallBack(selvotecCallBack);
		listView.setDivider(getResources().getDrawable(
				R.drawable.new_icon_separate_2));
		adapterDiseaseCommendHospital = new DiseaseCommendHospitalAdapter(this,
				listView, ((HospitalList) instance).getHospitalEntityList(),
				instance.getPageEntity(), R.layout.item_commend_hospital,
				"推荐医院", false, false);
		listView.setAdapter(adapterDiseaseCommendHospital);
		if (instance != null) {
			instance.putRequestParams("diseaseKey", requestKey);
			if (province != null)
				instance.putRequestParams("province", province);
			showProgress();
			instance.asyncRequest(command);
		}
	}
}
