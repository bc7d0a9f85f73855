/*
 * Asks vipdiagnosis_isHasHistoryDisease, by patientId, whether a patient has a disease history, on
 * behalf of AddPatientConditionFragment. On success the fragment's status is set to success before
 * the parsed HistoryDiseaseStatusInfo goes to callBack. On failure the error status is set and the
 * server message appears in a long toast, without any call to callBack.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.HistoryDiseaseStatusInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.AddPatientConditionFragment;

public class GethasHistoryDiseaselApi extends AbsAPIRequestNew<AddPatientConditionFragment, HistoryDiseaseStatusInfo>
{
	public GethasHistoryDiseaselApi(AddPatientConditionFragment fragment, String patientId)
	{
		super(fragment);
		putParams("patientId", patientId);
	}

	@Override
	public Class<HistoryDiseaseStatusInfo> getClazz()
	{
		return HistoryDiseaseStatusInfo.class;
	}

	@Override
	public String getApi()
	{
		return "vipdiagnosis_isHasHistoryDisease";
	}

	@Override
	public void onSuccess(AddPatientConditionFragment fragment, HistoryDiseaseStatusInfo historyDiseaseStatusInfo)
	{
		// The status is set before callBack, so the callback already sees the success status.
		fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
		fragment.callBack(historyDiseaseStatusInfo);
	}

	@Override
	public void onError(AddPatientConditionFragment fragment, int errorCode, String msg)
	{
		fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		ToastUtil.longShow(msg);
	}
}
