/*
 * Submits a patient's consultation application to evection_patientapplyorder for
 * FillPatientInfoFragment. It sends price, space, patient, net, disease title, description and
 * attachment ids as string parameters. On success the fragment receives the parsed
 * CommitOrderEntity through commitCallBack before its status is set. On error the fragment gets
 * onErrorForCommitOrder, and the server message is toasted.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.CommitOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.FillPatientInfoFragment;

public class CommitOrderApi extends AbsAPIRequestNew<FillPatientInfoFragment, CommitOrderEntity>
{
	public CommitOrderApi(FillPatientInfoFragment fragment, String price, String spaceId, String patientId, String netId,
						  String diseaseName, String description, String attachmentIds)
	{
		super(fragment);
		// All values are sent as given, without trimming or checks; price is a string in whatever
		// format the caller builds.
		putParams("price", price);
		putParams("spaceId", spaceId);
		// 病历Id
		putParams("patientId", patientId);

		// attachmentIds is one string, so the caller must put every attachment id into that single
		// value.
		putParams("netId", netId);
		// 病情标题
		putParams("diseaseName", diseaseName);
		// 描述
		putParams("description", description);
		// 照片
		putParams("attachmentIds", attachmentIds);
	}

	@Override
	public Class<CommitOrderEntity> getClazz()
	{
		return CommitOrderEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_patientapplyorder";
	}

	@Override
	public void onSuccess(FillPatientInfoFragment fragment, CommitOrderEntity commitOrderEntity)
	{
		fragment.commitCallBack(commitOrderEntity);
        // The status is set after commitCallBack runs, so the callback still sees the fragment's
        // earlier status.
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	public void onError(FillPatientInfoFragment fragment, int errorCode, String msg)
	{
        // The error path sets the same status value FRAGMENT_STATUS_SUCCESS as success, not FRAGMENT_STATUS_ERROR.
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        // onErrorForCommitOrder takes no arguments, so the toast is the only place the server
        // message appears.
        fragment.onErrorForCommitOrder();
		ToastUtil.longShow(msg);
	}
}
