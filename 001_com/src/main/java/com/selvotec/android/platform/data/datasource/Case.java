/*
 * Fetches one electronic case record by id (request type 28) and builds a CaseEntity from the
 * response's "content" object, with optional doctor and patient sub-objects attached to it.
 * parseContent sends every response to parseCaseJson regardless of type, and getCaseEntity returns
 * the latest result.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.CaseDoctorEntity;
import com.selvotec.android.platform.data.entity.CaseEntity;
import com.selvotec.android.platform.data.entity.CaseUserEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Case extends Entrance {
	// 电子病历
	private CaseEntity caseEntity;
	/**
	 * Kept from the last response that carried "doctorInfo"; a case built from a response without
	 * it gets no doctor set here.
	 */
	private CaseDoctorEntity caseDoctor;
	private CaseUserEntity caseUser;

	private boolean parseCaseJson(JSONObject response) {
		// Starts true and turns false only when a JSONException is thrown, such as for a missing
		// required key or a value getInt cannot read as an integer; fields set before the failure
		// stay on the new caseEntity.
		boolean result = true;
		try {
			jsonEntry = response.getJSONObject("content");
			caseEntity = new CaseEntity();
			caseEntity.setCanDoctorReply(jsonEntry.getInt("canDoctorReply"));
			caseEntity.setCanUserReply(jsonEntry.getInt("canUserReply"));
			caseEntity.setCanUndispatch(jsonEntry.getInt("canUndispatch"));
			caseEntity.setCanRequestReopen(jsonEntry.getInt("canRequestReopen"));
			caseEntity.setCaseId(jsonEntry.getInt("caseId"));
			// customStatus and isFlow are the only top-level keys allowed to be null: customStatus
			// defaults to 0, and isFlow becomes true for any nonzero value, so 2 maps to true and
			// null or 0 to false.
			caseEntity
					.setCustomStatus(jsonEntry.isNull("customStatus") ? 0
							: jsonEntry.getInt("customStatus"));
			caseEntity.setIsPrivate(jsonEntry.getInt("isPrivate"));
			caseEntity.setIsOpen(jsonEntry.getInt("isOpen"));
			caseEntity.setIsUserBanned(jsonEntry.getInt("isUserBanned"));
			caseEntity.setIsOldPatient(jsonEntry.getInt("isOldPatient"));
			caseEntity.setIsAuditing(jsonEntry.getInt("isAuditing"));
			caseEntity.setCanAdd5(jsonEntry.getInt("canAdd5"));
			caseEntity.setReplycount(jsonEntry.getInt("replyCount"));
			caseEntity.setReplyCountMax(jsonEntry.getInt("replyCountMax"));
			caseEntity.setLastPostTime(jsonEntry.getString("lastPostTime"));
			caseEntity.setPostCount(jsonEntry.getInt("postCount"));
			caseEntity.setStatus(jsonEntry.getInt("status"));
			caseEntity.setStage(jsonEntry.getInt("stage"));
			caseEntity.setFlow(jsonEntry.isNull("isFlow") ? false : jsonEntry
					.getInt("isFlow") != 0);
			caseEntity.setTitle(jsonEntry.getString("title"));
			// optJSONObject returns null when the key is missing or not an object, so the doctor
			// entity is built only for a real object; inside it, null or missing ids default to
			// "0" and names to "".
			if (jsonEntry.optJSONObject("doctorInfo") != null) {
				caseDoctor = new CaseDoctorEntity();
				caseDoctor.setUserId(jsonEntry.getJSONObject("doctorInfo")
						.isNull("userId") ? "0" : jsonEntry.getJSONObject(
						"doctorInfo").getString("userId"));
				caseDoctor.setDoctorId(jsonEntry.getJSONObject("doctorInfo")
						.isNull("doctorId") ? "0" : jsonEntry.getJSONObject(
						"doctorInfo").getString("doctorId"));
				caseDoctor.setDoctorName(jsonEntry.getJSONObject("doctorInfo")
						.isNull("doctorName") ? "" : jsonEntry.getJSONObject(
						"doctorInfo").getString("doctorName"));
				caseDoctor
						.setHospitalName(jsonEntry.getJSONObject("doctorInfo")
								.isNull("hospitalName") ? "" : jsonEntry
								.getJSONObject("doctorInfo").getString(
										"hospitalName"));
				caseDoctor
						.setHospitalFaculty(jsonEntry
								.getJSONObject("doctorInfo").isNull(
										"hospitalFacultyName") ? "" : jsonEntry
								.getJSONObject("doctorInfo").getString(
										"hospitalFacultyName"));
				caseEntity.setDoctorInfo(caseDoctor);
			}
			// Both user id and user name default to the empty string when null or missing.
			if (jsonEntry.optJSONObject("userInfo") != null) {
				caseUser = new CaseUserEntity();
				caseUser.setUserId(jsonEntry.getJSONObject("userInfo").isNull(
						"userId") ? "" : jsonEntry.getJSONObject("userInfo")
						.getString("userId"));
				caseUser.setUsername(jsonEntry.getJSONObject("userInfo").isNull(
						"userName") ? "" : jsonEntry.getJSONObject("userInfo")
						.getString("userName"));
				caseEntity.setUserInfo(caseUser);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public CaseEntity getCaseEntity() {
		return caseEntity;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (type) {
		case 28:
			_webclient.putHttpMethod(1);
			extendUrl.append("getCaseByCaseId?");
			break;
		default:
			break;
		}
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject response) {
		return parseCaseJson(response);
	}
}
