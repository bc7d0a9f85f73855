/*
 * Asks the server, with request 73, whether the user can consult a doctor, and maps the content
 * object into one CaseStatusEntity that getCaseStatusEntity returns. The entity is created on the
 * first parse and overwritten field by field on later ones.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.CaseStatusEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseStatus extends Entrance {

	private CaseStatusEntity caseStatusEntity;

	@Override
	protected String httpExtendUrl(int requestCode) {

		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (requestCode) {
		case 73:
			_webclient.putHttpMethod(1);
			extendUrl.append("getCaseStatusByUserIdAndDoctorId?");
			break;
		}

		return super.httpExtendUrl(requestCode);
	}

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		return parseCaseStatus(jsonObject);
	}

	private boolean parseCaseStatus(JSONObject jsonObject) {
		try {
			// Any JSONException, such as a missing content object or a non-integer canConnect or
			// caseId, returns false instead.
			boolean success = true;
			jsonEntry = jsonObject.getJSONObject("content");
			if (jsonEntry != null) {
				if (caseStatusEntity == null) {
					caseStatusEntity = new CaseStatusEntity();
				}

				int can = jsonEntry.isNull("canConnect") ? 0 : jsonEntry
						.getInt("canConnect");

				// Any non-zero canConnect counts as true; an absent or null value gives 0 and so
				// false.
				caseStatusEntity.setNewCase(can != 0);

				caseStatusEntity.setCaseId(jsonEntry.isNull("caseId") ? 0
						: jsonEntry.getInt("caseId"));

				// A null or absent message yields "", while an empty one is replaced by a fixed
				// fallback text.
				caseStatusEntity
						.setMsg(jsonEntry
								.isNull("message") ? "" : jsonEntry
								.getString("message").length() > 0 ? jsonEntry
								.getString("message")
								: "咨询大夫失败,请重新咨询或联系我们.");

				// optString yields an empty string when message is absent.
				EUtil.LogError("message", jsonEntry
						.optString("message")
						+ "");

			}
			return success;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	public CaseStatusEntity getCaseStatusEntity() {
		return caseStatusEntity;
	}

}
