/*
 * Fetches a single message with request 26 and maps the content object into a MessageEntity that
 * getMessageEntity returns; release drops it.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.MessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Message extends Entrance {

	private MessageEntity messageEntity;

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		return parseMessageJson(jsonObject);
	}

	private boolean parseMessageJson(JSONObject jsonObject) {
		boolean success = false;
		try {
			jsonEntry = jsonObject.getJSONObject("content");
			if (jsonEntry != null) {					
				// The field is replaced before the keys are read, so after a failed parse the
				// getter returns this new, partly filled entity.
				messageEntity = new MessageEntity();
				// All five keys are required: getString throws on an absent one, and the catch
				// then returns false.
				messageEntity.setId(jsonEntry.getString("id"));
				messageEntity.setSendName(jsonEntry.getString("senderName"));
				messageEntity.setTitle(jsonEntry.getString("title"));
				messageEntity.setContent(jsonEntry.getString("content"));
				messageEntity.setTime(jsonEntry.getString("time"));
				success = true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}

	@Override
	protected String httpExtendUrl(int requestCode) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (requestCode) {
		case 26:
			_webclient.putHttpMethod(1);
			extendUrl.append("getMsgByMsgId?");
			break;
		}
		return super.httpExtendUrl(requestCode);
	}

	public MessageEntity getMessageEntity() {
		return messageEntity;
	}

	@Override
	public void release() {
		messageEntity = null;
		super.release();
	};

}
