/*
 * Fetches a user's case list from the server one page at a time and turns each JSON entry into a
 * CaseListEntity, with optional doctor and patient sub-objects. httpExtendUrl builds request 27
 * with paging values from pageEntity. parseContent, through parseCaseListJson, appends the parsed
 * entries to caseEntityList, which getCaseEntityList exposes. Entries from successive responses
 * accumulate in that one list until release clears and drops it.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.CaseDoctorEntity;
import com.selvotec.android.platform.data.entity.CaseListEntity;
import com.selvotec.android.platform.data.entity.CaseUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据层:请求服务端获取病例列表
 */
public class CaseList extends Entrance {

	/**
	 * Grows across responses; release sets it to null and the next parse recreates it.
	 */
	private List<CaseListEntity> caseEntityList = new ArrayList<CaseListEntity>();
	/**
	 * Scratch references for the entry being built; they keep pointing at the last parsed objects
	 * until release.
	 */
	private CaseListEntity caseItem;
	private CaseDoctorEntity caseDoctor;
	private CaseUserEntity caseUser;

	/**
	 * Only request code 27 adds the list path and paging parameters; any other code goes to the
	 * inherited builder unchanged.
	 */
	@Override
	protected String httpExtendUrl(int request) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (request) {
		case 27:
			_webclient.putHttpMethod(1);
			extendUrl.append("getCaseListByUserId?");
			// Paging values come from the inherited pageEntity, so it must be set before this
			// request is built.
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		}

		return super.httpExtendUrl(request);
	}

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		return parseCaseListJson(request, jsonObject);
	}

	private boolean parseCaseListJson(int request, JSONObject jsonObject) {

		boolean success;
		try {
			// success turns true once any entry is added, so an empty content array, or one where
			// every entry fails, gives false.
			success = false;
			// A missing or non-array content throws here and is handled by the outer catch, so
			// nothing is added.
			jsonEntries = jsonObject.getJSONArray("content");

			if (caseEntityList == null) {
				caseEntityList = new ArrayList<CaseListEntity>();
			}
			for (int index = 0; index < jsonEntries.length(); index++) {
				caseItem = new CaseListEntity();
				// A JSONException in one entry is logged and skips only that entry; the partly
				// filled caseItem is dropped.
				try {
					jsonEntry = jsonEntries.getJSONObject(index);
					// isNull is true both for an absent key and for JSON null; caseId then
					// defaults to "0", while the text fields default to "".
					caseItem.setCaseId(jsonEntry.isNull("caseId") ? "0"
							: jsonEntry.getString("caseId"));
					caseItem.setCreatTime(jsonEntry.isNull("creatTime") ? ""
							: jsonEntry.getString("creatTime"));
					caseItem.setTitle(jsonEntry.isNull("title") ? "" : jsonEntry
							.getString("title"));
					caseItem
							.setStatus(jsonEntry.isNull("status") ? "" : jsonEntry
									.getString("status"));
					caseItem.setPostCount(jsonEntry.isNull("postCount") ? ""
							: jsonEntry.getString("postCount"));

					caseItem
							.setLastPostTime(jsonEntry.isNull("lastPostTime") ? ""
									: jsonEntry.getString("lastPostTime"));
					caseItem.setCustomStatus(jsonEntry.isNull("customStatus") ? ""
							: jsonEntry.getString("customStatus"));
					caseItem.setIsPrivate(jsonEntry.isNull("isPrivate") ? ""
							: jsonEntry.getString("isPrivate"));

					caseItem
							.setCanSpaceDoctorReply(jsonEntry.isNull("canDoctorReply") ? ""
									: jsonEntry.getString("canDoctorReply"));

					// A missing or null doctorInfo skips only the doctor part; the rest of the
					// entry is still kept.
					if (jsonEntry.optJSONObject("doctorInfo") != null) {
						caseDoctor = new CaseDoctorEntity();
						caseDoctor.setDoctorId(jsonEntry.getJSONObject(
								"doctorInfo").isNull("doctorId") ? "" : jsonEntry
								.getJSONObject("doctorInfo").getString(
										"doctorId"));
						caseDoctor.setDoctorName(jsonEntry.getJSONObject(
								"doctorInfo").isNull("doctorName") ? "" : jsonEntry
								.getJSONObject("doctorInfo").getString(
										"doctorName"));
						caseDoctor.setHospitalName(jsonEntry.getJSONObject(
								"doctorInfo").isNull("hospitalName") ? ""
								: jsonEntry.getJSONObject("doctorInfo")
										.getString("hospitalName"));
						caseDoctor.setHospitalFaculty(jsonEntry.getJSONObject(
								"doctorInfo").isNull("hospitalFacultyName") ? ""
								: jsonEntry.getJSONObject("doctorInfo")
										.getString("hospitalFacultyName"));
						caseItem.setCaseDoctor(caseDoctor);
					}

					// userInfo follows the same rule as doctorInfo: it is read only when its value
					// is a JSON object.
					if (jsonEntry.optJSONObject("userInfo") != null) {
						caseUser = new CaseUserEntity();
						caseUser.setUserId(jsonEntry.getJSONObject("userInfo")
								.isNull("userId") ? "" : jsonEntry
								.getJSONObject("userInfo").getString("userId"));
						caseUser
								.setUsername(jsonEntry.getJSONObject("userInfo")
										.isNull("userName") ? "" : jsonEntry
										.getJSONObject("userInfo").getString(
												"userName"));
						caseItem.setCaseUser(caseUser);
					}

					caseEntityList.add(caseItem);
					success = true;
				} catch (JSONException e) {
					EUtil.LogError("ParseContentException", e.toString() + "");
				}
			}
		} catch (Exception e) {
			// Any other exception is wrapped in a SelvotecException built from the request code,
			// and false is returned even if earlier entries were already added.
			new SelvotecException(request, e);
			success = false;
		}
		return success;
	}

	/**
	 * 获得病例列表
	 * 
	 * @return
	 */
	public List<CaseListEntity> getCaseEntityList() {
		return caseEntityList;
	}

	/**
	 * 释放对象所有属性
	 */
	@Override
	public void release() {
		// Cleared before being dropped, so a list a caller got earlier from getCaseEntityList is
		// left empty.
		if (caseEntityList != null) {
			caseEntityList.clear();
		}
		caseEntityList = null;
		caseItem = null;
		caseDoctor = null;
		caseUser = null;
		super.release();
	}
}
