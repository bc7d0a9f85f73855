/*
 * Lists a hospital's feature diseases. init binds the ListView, reads the hospital id and name
 * from the host activity's intent and, only when the network check passes, sends
 * GetFeatureDiseaseApi. That request's success handler calls initListData, which shows the entries
 * through DieaseAdapter and marks the fragment successful. onResume and onPause report the same
 * page name to UmengUtil.
 */
package com.selvotec.ptt.sickness;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.entity.DieaseEntity;
import com.selvotec.ptt.consulting.hospitalmessage.DieaseAdapter;

/**
 * 特色疾病列表Fragment
 * 
 */
public class FeatureDiseaseFragment extends AbsBaseFragment {

	@InjectView(R.id.lv_feature_disease)
	public ListView mLvFeatureDisease;

	/** 医院ID */
	private String mHospitalId;
	private String mHospitalName;

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		// getActivity() is used unchecked, so init relies on the fragment being attached; an
		// absent extra leaves the field null.
		mHospitalId = getActivity().getIntent().getStringExtra(FeatureDiseaseActivity.HOSPITAL_ID);
		mHospitalName = getActivity().getIntent().getStringExtra(FeatureDiseaseActivity.HOSPITAL_NAME);
		// 获取特色疾病列表的数据
		getFeatureDiseaseListData();
	}

	/**
	 * 获取特色疾病列表的数据
	 * 
	 */
	private void getFeatureDiseaseListData() {
		// With no network no request is sent, so initListData is never reached from this path.
		if (NetWorkUtils.checkNetWork()) {
			GetFeatureDiseaseApi getFeatureDiseaseApi = new GetFeatureDiseaseApi(this, mHospitalId);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(getFeatureDiseaseApi);
		}
	}

	public void initListData(DieaseEntity result) {
		// The hospital name and id go to the adapter along with the entries.
		DieaseAdapter mAdapter = new DieaseAdapter(getActivity(), result.content, mHospitalName, mHospitalId);
		mLvFeatureDisease.setAdapter(mAdapter);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_feature_disease_fragment_layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengUtil.umengOnFragmentResume(this, "hospitalpage_characteristicsdiseasepage");
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnFragmentPause(this, "hospitalpage_characteristicsdiseasepage");

	}

	@Override
	public void setFragmentType(int type) {

	}
}
