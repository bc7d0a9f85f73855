/*
 * Shows a patient's past diseases as a list the user can select from, and turns the selected rows
 * into text. init reads userId and patientId from the host Activity's Intent, sets the loading
 * state and queues a GetDiseaseRequest. That request's callbacks set the empty, success or error
 * state and load the list through setData. Tapping a row flips that entity's select flag, and
 * saveData later reads the same entities, so the selection is stored on the loaded data itself.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.booking.entity.DiseaseEntity;

import java.util.List;

public class LastDiseaseFragment extends AbsPreBaseListFragment {

	/**
	 * 用戶id
	 */
	private String userId;
	/**
	 * 患者id
	 */
	private String patientId;

	@Override
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new DiseaseAdapterItem();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_last_hospital_info;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		// The base init runs first. Loading is then the state until onSuccess or onError replaces
		// it.
		super.init(savedInstanceState, contentView);
		// loading
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		ButterKnife.inject(this, contentView);
		// Both ids come from the host Activity's Intent, not from fragment arguments. They are
		// read before requestData because the request copies them when it is built.
		Intent intent = getActivity().getIntent();
		patientId = intent.getStringExtra("patientId");
		userId = intent.getStringExtra("userId");
		requestData();
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

	@Override
	public void onResume() {
		super.onResume();
		UmengUtil.umengOnFragmentResume(this, "plusPastDiseasePage");
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnFragmentPause(this, "plusPastDiseasePage");
	}

	private void requestData() {

		// Each call builds a new request with the current userId and patientId and queues it on
		// the shared API helper. onRefresh reuses the ids read in init.
		HelperFactory.getInstance().getAPIHelper()
				.putNewAPI(new GetDiseaseRequest(this, userId, patientId));
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		requestData();
	}

	/**
	 * 点击列表选择
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		List<DiseaseEntity.ContentEntity.DiseaseListEntity> diseaseInfos = getData();
		// getData may be null before the first successful load, and the bounds check ignores any
		// position outside the loaded list.
		if (diseaseInfos != null && (position >= 0)
				&& position < diseaseInfos.size()) {
			DiseaseEntity.ContentEntity.DiseaseListEntity diseaseListEntity = diseaseInfos.get(position);
			boolean select = diseaseListEntity.isSelect();
			// The flag is flipped in place, so a second tap on the same row deselects it. saveData
			// reads these flags.
			diseaseListEntity.setIsSelect(!select);
			// success
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			updata();
		}
	}

	/**
	 * 保存数据 并返回
	 */
	public String saveData() {
		// Each selected name is followed by a fullwidth comma, including the last one, so
		// selecting A and B gives A，B， in list order. No data or no selection gives an empty
		// string.
		StringBuilder stringBuilder = new StringBuilder();
		List<DiseaseEntity.ContentEntity.DiseaseListEntity> diseaseInfos = getData();
		if (diseaseInfos != null) {
			for (DiseaseEntity.ContentEntity.DiseaseListEntity diseaseInfo : diseaseInfos) {
				if (diseaseInfo.isSelect()) {
					stringBuilder.append(diseaseInfo.getDiseaseName()).append(
							"\uff0c");
				}
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * The class is static so it holds no implicit reference to the outer fragment. The fragment
	 * goes to the base constructor and comes back as caller in each callback.
	 */
	private static class GetDiseaseRequest extends
			AbsAPIRequestNew<LastDiseaseFragment, DiseaseEntity> {

		public GetDiseaseRequest(LastDiseaseFragment fragment, String userId,
				String patientId) {
			super(fragment);
			putParams("userId", userId);
			putParams("patientId", patientId);
		}

		@Override
		public Class<DiseaseEntity> getClazz() {
			return DiseaseEntity.class;
		}

		@Override
		public String getApi() {
			return "booking_getPastDiseaseListByPatientId";
		}

		@Override
		public void onSuccess(LastDiseaseFragment caller,
				DiseaseEntity response) {
			// A response that arrives when caller is null or its Activity is gone or finishing is
			// dropped without any state change.
			if (caller != null && caller.getActivity() != null
					&& !caller.getActivity().isFinishing()) {
				// A null response, missing content, or a null or empty disease list all lead to
				// the empty state.
				if (response == null || response.getContent() == null
						|| response.getContent().getDiseaseList() == null
						|| response.getContent().getDiseaseList().size() == 0) {
					// no data
					caller.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
				} else {
					caller.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
					caller.setData(response.getContent().getDiseaseList());
				}
			}
		}

		@Override
		public void onError(LastDiseaseFragment caller, int errorCode,
				String errorMsgShow) {
			// failure
			caller.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			// The error state is set first, then the code and message go to the inherited
			// defaultErrorHandle.
			caller.defaultErrorHandle(errorCode, errorMsgShow);
		}
	}
}
