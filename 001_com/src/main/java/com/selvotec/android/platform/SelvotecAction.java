/*
 * Adds action endpoints to Entrance. For each of its ids it sets the HTTP method (2 for id 40, 1
 * for the rest), appends the endpoint name, then defers to the base class for the shared
 * parameters.
 */
package com.selvotec.android.platform;

import com.selvotec.android.framework.utils.EUtil;

import java.util.Map;

import org.json.JSONObject;

public class SelvotecAction extends Entrance {
	@Override
	protected String httpExtendUrl(int requestId) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		// None of these ids appear in the base switch, so each request gets exactly one endpoint
		// name. For example, 40 yields "uploadAttachment?os=android&...".
		switch (requestId) {
		case 32:
			_webclient.putHttpMethod(1);
			extendUrl.append("sendSuggestion?");
			break;
		case 41:
			_webclient.putHttpMethod(1);
			extendUrl.append("sendErrorLog?");
			break;
		case 35:
			_webclient.putHttpMethod(1);
			extendUrl.append("agreeBookingOrder?");
			break;
		case 36:
			_webclient.putHttpMethod(1);
			extendUrl.append("cancelBookingOrder?");
			break;
		case 75:
			_webclient.putHttpMethod(1);// 用户发送评论
			extendUrl.append("newComment?");
			break;
		case 70:
			_webclient.putHttpMethod(1);
			extendUrl.append("newCase?");
			break;
		case 30:
			_webclient.putHttpMethod(1);
			extendUrl.append("replyCase?");
			break;
		case 40:
			_webclient.putHttpMethod(2);
			extendUrl.append("uploadAttachment?");
			break;
		case 39:
			_webclient.putHttpMethod(1);
			extendUrl.append("deleteAttachment?");
			break;
		}
		return super.httpExtendUrl(requestId);
	}

	@Override
	public void release() {
		super.release();
	}

	public void sendErrorLog(Map<String, Object> params) {
		putRequestParams(params);
		asyncRequest(41);
	}

	@Override
	protected boolean parseContent(int requestId, JSONObject rootObject) {
		boolean parseFlag = true;
		EUtil.LogError("json", rootObject.toString());
		switch (requestId) {
		case 30:
			parseFlag = !errorObject.isError();
			break;
		default:
			parseFlag = !errorObject.isError();
			break;
		}
		return parseFlag;
	}
}
