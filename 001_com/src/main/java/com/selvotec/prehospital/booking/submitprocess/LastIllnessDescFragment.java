/*
 * Lists the conditions recorded for a patient's past diseases, lets the user tick them, and
 * produces text from the ticked ones. init reads userId and patientId from the host Activity's
 * Intent, sets the loading state and queues a GetIllnessRequest. That request's callbacks set the
 * empty, success or error state and load the condition list through setData. onItemClick flips a
 * row's check flag and saveData joins the checked names, so the ticked state is kept on the loaded
 * entities.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.booking.entity.IllnessDescEntity;

import java.util.List;

public class LastIllnessDescFragment extends AbsPreBaseListFragment {

	/**
	 * 用户Id
	 */
	private String userId;
	/**
	 * 患者Id
	 */
	String patientId;

	@Override
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new IllnessDescAdapterItem();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_last_hospital_info;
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
	protected void init(Bundle savedInstanceState, View contentView) {
		// The base init runs first. Loading is then the state until a callback replaces it.
		super.init(savedInstanceState, contentView);
		// loading
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		// The ids are read before requestData because the request copies them when it is
		// constructed.
		Intent intent = getActivity().getIntent();
		userId = intent.getStringExtra("userId");
		patientId = intent.getStringExtra("patientId");
		requestData();
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengUtil.umengOnFragmentResume(this, "plusPastDiseaseDescPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengUtil.umengOnFragmentPause(this, "plusPastDiseaseDescPage");
	}

	private void requestData() {
		// A new request is built on every call, including from onRefresh, using the ids stored in
		// init.
		HelperFactory.getInstance().getAPIHelper()
				.putNewAPI(new GetIllnessRequest(this, userId,patientId));
	}

	@Override
	public void setFragmentType(int fragmentType) {
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		requestData();
	}

	/**
	 * 保存数据 返回符串
	 */
	public String saveData() {
		// The text is built by string concatenation: each checked name plus a fullwidth comma,
		// with the trailing comma kept. Null data returns the empty string at once.
		String contentStr = "";
		List<IllnessDescEntity.ContentEntity.ConditionListEntity> illnessInfos = getData();
		if (illnessInfos == null) {
			return contentStr;
		}
		for (IllnessDescEntity.ContentEntity.ConditionListEntity illnessInfo : illnessInfos) {
			if (illnessInfo.isCheck()) {
				contentStr += (illnessInfo.getConditionName() + "\uff0c");
			}
		}
		if (!TextUtils.isEmpty(contentStr)) {
			// Each literal <br/> becomes a space, so x<br/>y， becomes x y，. replaceAll treats the
			// pattern as a regular expression, but it contains no special characters.
			contentStr = contentStr.replaceAll("<br/>", " ");
			return contentStr;
		}
		// This is reached only when no row is checked.
		return "";

	}

	/**
	 * 点击列表选择
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		List<IllnessDescEntity.ContentEntity.ConditionListEntity> illnessInfos = getData();
		// getData may be null before a successful load, and positions outside the list are
		// ignored.
		if (illnessInfos != null && (position >= 0)
				&& position < illnessInfos.size()) {
			IllnessDescEntity.ContentEntity.ConditionListEntity conditionListEntity = illnessInfos
					.get(position);
			boolean checkStatus = conditionListEntity.isCheck();
			// The flag is flipped in place, so tapping the same row again unchecks it. saveData
			// reads these flags.
			conditionListEntity.setIsCheck(!checkStatus);
			// success
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			updata();
		}
	}

	/**
	 * The class is static so it holds no implicit reference to the outer fragment. The fragment is
	 * passed to the base constructor and returned as caller.
	 */
	private static class GetIllnessRequest extends
			AbsAPIRequestNew<LastIllnessDescFragment, IllnessDescEntity> {

		public GetIllnessRequest(LastIllnessDescFragment fragment,
				String userId, String patientId) {
			super(fragment);
			putParams("userId", userId);
			putParams("patientId", patientId);
		}

		@Override
		public Class<IllnessDescEntity> getClazz() {
			return IllnessDescEntity.class;
		}

		@Override
		public String getApi() {
			return "booking_getPastDiseaseConditionListByPatientId";
		}

		@Override
		public void onSuccess(LastIllnessDescFragment caller,
				IllnessDescEntity response) {
			// A late response whose caller is null or whose Activity is gone or finishing changes
			// nothing.
			if (caller != null && caller.getActivity() != null
					&& !caller.getActivity().isFinishing()) {
				// A null response, missing content, or a null or empty condition list all lead to
				// the empty state.
				if (response == null || response.getContent() == null
						|| response.getContent().getConditionList() == null
						|| response.getContent().getConditionList().size() == 0) {
					// no data
					caller.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
				} else {
					caller.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
					caller.setData(response.getContent().getConditionList());
				}
			}
		}

		@Override
		public void onError(LastIllnessDescFragment caller, int errorCode,
				String errorMsgShow) {
			// failure
			caller.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			// After the error state is set, the code and message go to the inherited
			// defaultErrorHandle.
			caller.defaultErrorHandle(errorCode, errorMsgShow);
		}
	}
}
