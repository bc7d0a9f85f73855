/*
 * Fetches one page of inbox messages with request 25, using paging from pageEntity, and appends
 * one MessageListEntity per entry to messageEntityList, which getMessageEntityList returns.
 * Entries accumulate across responses until release clears and drops the list.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.MessageListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageList extends Entrance {

	private List<MessageListEntity> messageEntityList = new ArrayList<MessageListEntity>();
	private MessageListEntity messageItem;

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		return parseMessageListJson(jsonObject);
	}

	private boolean parseMessageListJson(JSONObject jsonObject) {
		// Checked before the try, so a parse after release recreates the list.
		if (messageEntityList == null) {
			messageEntityList = new ArrayList<MessageListEntity>();
		}
		boolean success;
		try {
			// True once any entry is added; an empty content array gives false.
			success = false;
			jsonEntries = jsonObject.getJSONArray("content");
			for (int i = 0; i < jsonEntries.length(); i++) {
				messageItem = new MessageListEntity();
				try {
					// Each of the five keys is required; a missing one throws, and the catch below
					// skips only that entry.
					jsonEntry = jsonEntries.getJSONObject(i);
					messageItem.setId(jsonEntry.getString("id"));
					messageItem.setTime(jsonEntry.getString("time"));
					messageItem.setTitle(jsonEntry.getString("title"));
					messageItem.setSendName(jsonEntry.getString("senderName"));
					messageItem.setStatus(jsonEntry.getString("status"));
					messageEntityList.add(messageItem);
					success = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			// A missing or non-array content lands here and returns false without adding anything.
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	@Override
	protected String httpExtendUrl(int requestCode) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (requestCode) {
		case 25:
			_webclient.putHttpMethod(1);
			extendUrl.append("getInboxMsgListByUserId?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		}
		return super.httpExtendUrl(requestCode);
	}

	public List<MessageListEntity> getMessageEntityList() {
		return messageEntityList;
	}

	@Override
	public void release() {
		// Cleared before being dropped, so a list obtained earlier from the getter is left empty.
		if (messageEntityList != null) {
			messageEntityList.clear();
		}
		messageEntityList = null;
		messageItem = null;
		super.release();
	};

}
