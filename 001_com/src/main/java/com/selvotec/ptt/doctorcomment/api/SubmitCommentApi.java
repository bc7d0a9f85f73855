/*
 * Submits a doctor comment for the disease information fragment. It builds the request from a
 * CommentInfo and the current user id and routes the outcome to submitSuccess or submitFail. It
 * carries the same parameter set as the other comment submission, except that the phone value is
 * taken from commentInfo.
 */
package com.selvotec.ptt.doctorcomment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.selvotec.ptt.doctorcomment.entity.SubmitCommentResultEntity;
import com.selvotec.ptt.doctorcomment.fragment.DiseaseInformationFragment;

// 点评提交接口。
// comment/addComment

public class SubmitCommentApi
		extends
		AbsAPIRequestNew<DiseaseInformationFragment, SubmitCommentResultEntity> {

	public SubmitCommentApi(DiseaseInformationFragment reference,
			CommentMemory.CommentInfo commentInfo) {
		super(reference);

		// The user id is read from the User instance when the request is built, not taken from
		// commentInfo.
		putParams("userId", "" + User.newInstance().getUserId());
		putParams("doctorId", commentInfo.getDoctorId());// 医生id
		putParams("tag", commentInfo.getDiseaseName());
		putParams("cost", commentInfo.getPrice());
		putParams("effect", commentInfo.getEffectScore());
		putParams("attitude", commentInfo.getAttitudeScore());
		// Trimming strips surrounding whitespace from the experience text and requires it to be
		// non-null.
		putParams("comment", commentInfo.getExperience().trim());
		putParams("name", commentInfo.getPatientName());
		putParams("phone", commentInfo.getPhone());
		putParams("patientId", commentInfo.getPatientId());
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
	public void onSuccess(DiseaseInformationFragment fragment,
			SubmitCommentResultEntity result) {
		// The response body is dropped; only the success signal reaches the fragment.
		fragment.submitSuccess();
	}

	@Override
	public void onError(DiseaseInformationFragment fragment, int errorCode,
			String msg) {
		fragment.submitFail(errorCode, msg);
	}
}
