/*
 * Submits a doctor comment from the logged-in comment fragment. The parameters come from a
 * CommentInfo plus the current user's id, and the result is reported back to that fragment. It
 * posts to the same endpoint as SubmitCommentApi, but it sends an empty phone and ignores the
 * response body on success.
 */
package com.selvotec.ptt.doctorcomment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.selvotec.ptt.doctorcomment.entity.SubmitCommentResultEntity;
import com.selvotec.ptt.doctorcomment.fragment.LoginCommentFragmentHasPatientInfo;

// 点评提交接口。
// comment/addComment

public class SubmitCommentAPIFromCommentActivity
		extends
		AbsAPIRequestNew<LoginCommentFragmentHasPatientInfo, SubmitCommentResultEntity> {

	public SubmitCommentAPIFromCommentActivity(LoginCommentFragmentHasPatientInfo reference,
			CommentMemory.CommentInfo commentInfo) {
		super(reference);

		// The user id is concatenated onto "" so it is sent as a string whatever its numeric type.
		putParams("userId", "" + User.newInstance().getUserId());
		putParams("doctorId", commentInfo.getDoctorId());// 医生id
		putParams("patientId", commentInfo.getPatientId());// 就诊者ID
		putParams("name", commentInfo.getPatientName());
		// Phone is always sent empty, unlike the disease-fragment submission, which passes
		// commentInfo's phone.
		putParams("phone", "");
		putParams("tag", commentInfo.getDiseaseName());
		putParams("cost", commentInfo.getPrice());
		putParams("effect", commentInfo.getEffectScore());
		putParams("attitude", commentInfo.getAttitudeScore());
		// Leading and trailing whitespace is removed from the experience text, so it must be
		// non-null.
		putParams("comment", commentInfo.getExperience().trim());
		putParams("treatment", commentInfo.getTreatment());
	}

	@Override
	public Class<SubmitCommentResultEntity> getClazz() {
		return SubmitCommentResultEntity.class;
	}

	@Override
	public String getApi() {
		return "comment_addComment";
	}

	@Override
	public void onSuccess(LoginCommentFragmentHasPatientInfo fragment,
			SubmitCommentResultEntity result) {
		// The parsed result is not passed on; the fragment is only told that submission succeeded.
		fragment.dealSuccess();
	}

	@Override
	public void onError(LoginCommentFragmentHasPatientInfo fragment, int errorCode,
			String msg) {
		fragment.dealError(errorCode, msg);
	}
}
