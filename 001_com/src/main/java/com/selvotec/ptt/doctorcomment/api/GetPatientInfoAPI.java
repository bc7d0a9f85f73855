/*
 * Requests the doctor trust data and related patients for a user and doctor. The result is handed
 * to whichever of two fragment types issued the call, and a fragment of any other type gets no
 * callback.
 */
package com.selvotec.ptt.doctorcomment.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorcomment.fragment.DiseaseInformationFragment;
import com.selvotec.ptt.doctorcomment.fragment.LoginCommentFragmentHasPatientInfo;

// 获取关联患者信息接口。
// comment/getDoctorTrustAndPatientsInfo

public class GetPatientInfoAPI extends
		AbsAPIRequestNew<AbsBaseFragment, CommentAddInfoEntity> {

	/**
	 * userId and doctorId are sent as request parameters under those keys.
	 */
	public GetPatientInfoAPI(AbsBaseFragment reference, String userId,
			String doctorId) {
		super(reference);
		putParams("userId", userId);
		putParams("doctorId", doctorId);
	}

	@Override
	public Class<CommentAddInfoEntity> getClazz() {
		return CommentAddInfoEntity.class;
	}

	@Override
	public String getApi() {
		return "comment_getDoctorTrustAndPatientsInfo";
	}

	@Override
	public void onSuccess(AbsBaseFragment fragment, CommentAddInfoEntity result) {
		// Success goes to dealSuccess on the disease fragment or to dealPatientInfoSuccess on the
		// logged-in comment fragment.
		if (fragment instanceof DiseaseInformationFragment) {
			((DiseaseInformationFragment) fragment).dealSuccess(result);
		} else if (fragment instanceof LoginCommentFragmentHasPatientInfo) {
			((LoginCommentFragmentHasPatientInfo) fragment)
					.dealPatientInfoSuccess(result);
		}
	}

	@Override
	public void onError(AbsBaseFragment fragment, int errorCode, String msg) {
		// Errors are routed the same way, with the error code and message passed through
		// unchanged.
		if (fragment instanceof DiseaseInformationFragment) {
			((DiseaseInformationFragment) fragment)
					.dealFail(errorCode, msg);
		}
		if (fragment instanceof LoginCommentFragmentHasPatientInfo) {
			((LoginCommentFragmentHasPatientInfo) fragment).dealPatientInfoError(
					errorCode, msg);
		}
	}
}
