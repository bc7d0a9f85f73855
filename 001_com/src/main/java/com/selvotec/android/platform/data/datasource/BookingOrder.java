/*
 * Fetches one booking order by id (request type 34) and copies the fields of the response's
 * "content" object into a BookingOrderEntity, which getBookingOrderitem returns. httpExtendUrl
 * sets the path and parseContent hands type 34 to parseOrderInfoResponse; other types return false
 * and leave the previous entity in place.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.BookingOrderEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingOrder extends Entrance {

	/**
	 * Stays null until a type 34 response parses; each later parse replaces it.
	 */
	private BookingOrderEntity orderitem = null;

	/**
	 * Each field goes through isNull first, which in org.json is true for both a missing key and
	 * an explicit JSON null, so absent fields become null instead of throwing; what remains to
	 * fail is a missing or non-object "content", which makes getJSONObject throw and the method
	 * return false. getString coerces non-string values, so a numeric age of 35 is stored as "35".
	 */
	private boolean parseOrderInfoResponse(int type, JSONObject response) {
		boolean isSuccess = false;
		try {
			jsonEntry = response.getJSONObject("content");
			if (jsonEntry != null) {
				orderitem = new BookingOrderEntity();
				orderitem
						.setId(jsonEntry.isNull("id") ? null : jsonEntry
								.getString("id"));
				orderitem
						.setDoctorName(jsonEntry.isNull("doctorName") ? null
								: jsonEntry.getString("doctorName"));
				orderitem
						.setSchedule(jsonEntry.isNull("schedule") ? null
								: jsonEntry.getString("schedule"));
				orderitem
						.setAddress(jsonEntry.isNull("address") ? null
								: jsonEntry.getString("address"));
				// Several setters take differently named server keys: patientName goes to
				// setUserName, idType to setPaperstype and idNumber to setIdcard.
				orderitem.setUserName(jsonEntry.isNull("patientName") ? null
						: jsonEntry.getString("patientName"));
				orderitem
						.setAge(jsonEntry.isNull("age") ? null : jsonEntry
								.getString("age"));
				orderitem.setBirthday(jsonEntry.isNull("birthday") ? null
						: jsonEntry.getString("birthday"));
				orderitem.setPaperstype(jsonEntry.isNull("idType") ? null
						: jsonEntry.getString("idType"));
				orderitem.setIdcard(jsonEntry.isNull("idNumber") ? null
						: jsonEntry.getString("idNumber"));
				orderitem.setProvince(jsonEntry.isNull("province") ? null
						: jsonEntry.getString("province"));
				orderitem
						.setDisease(jsonEntry.isNull("disease") ? null
								: jsonEntry.getString("disease"));
				orderitem.setUserCategory(jsonEntry.isNull("treatmentStatus") ? null
						: jsonEntry.getString("treatmentStatus"));
				orderitem.setGoal(jsonEntry.isNull("purpose") ? null
						: jsonEntry.getString("purpose"));
				orderitem.setUserCategoryDescription(jsonEntry
						.isNull("lastTreatmentInfo") ? null : jsonEntry
						.getString("lastTreatmentInfo"));
				orderitem.setLastHosital(jsonEntry.isNull("schedule") ? null
						: jsonEntry.getString("schedule"));
				orderitem.setDescription(jsonEntry.isNull("recentTreatment") ? null
						: jsonEntry.getString("recentTreatment"));
				orderitem
						.setStatus(jsonEntry.isNull("status") ? null : jsonEntry
								.getString("status"));
				orderitem.setFromTime(jsonEntry.isNull("confirmBeginTime") ? null
						: jsonEntry.getString("confirmBeginTime"));
				orderitem.setToTime(jsonEntry.isNull("confirmEndTime") ? null
						: jsonEntry.getString("confirmEndTime"));
				// The canCancel and canAgree flags are stored as text, so a JSON true becomes
				// "true" and a number 1 becomes "1".
				orderitem.setIsShowCancel(jsonEntry.isNull("canCancel") ? null
						: jsonEntry.getString("canCancel"));
				orderitem.setIsShowUserConfirm(jsonEntry.isNull("canAgree") ? null
						: jsonEntry.getString("canAgree"));
				orderitem.setSex(jsonEntry.isNull("sex") ? null : jsonEntry
						.getString("sex"));
				orderitem
						.setLastTreatmentTitle(jsonEntry
								.isNull("lastTreatmentTitle") ? null
								: jsonEntry.getString("lastTreatmentTitle"));
				isSuccess = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public BookingOrderEntity getBookingOrderitem() {
		return orderitem;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (type) {
		case 34:
			_webclient.putHttpMethod(1);
			extendUrl.append("getBookingOrderByBookingOrderId?");
			break;
		default:
			break;
		}
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject response) {
		boolean isSuccess = false;
		switch (type) {
		case 34:
			isSuccess = parseOrderInfoResponse(type, response);
			break;
		default:
			break;
		}
		return isSuccess;
	}

}
