/*
 * Loads one page of attachments (request type 37), using paging values from the inherited
 * pageEntity, and keeps them as a list of AttachmentListEntity. httpExtendUrl adds the path and
 * page parameters, parseContent fills the list, and release empties it and drops the references.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.AttachmentListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentList extends Entrance {

	/**
	 * Ends up holding the last entry parsed, the same object as the final list element.
	 */
	private AttachmentListEntity attchmentItem;
	private List<AttachmentListEntity> attachmentEntityList = new ArrayList<AttachmentListEntity>();

	private boolean parseAttchmentListJson(JSONObject response) {

		boolean result = false;

		try {
			if (response != null) {
				jsonEntries = response.getJSONArray("content");

				// Recreated here because release sets the list to null; until the next parse,
				// getAttachmentEntityList returns null.
				if (attachmentEntityList == null) {
					attachmentEntityList = new ArrayList<AttachmentListEntity>();
				}
				// Cleared on each parse, so the list holds only the latest page; if a key is
				// missing partway, the entries read so far stay and the result is false.
				attachmentEntityList.clear();

				for (int i = 0; i < jsonEntries.length(); i++) {
					attchmentItem = new AttachmentListEntity();

					jsonEntry = jsonEntries.getJSONObject(i);
					attchmentItem.setId(jsonEntry.getString("id"));
					attchmentItem.setName(jsonEntry.getString("name"));
					attchmentItem.setImgurl(jsonEntry.getString("thumbnailUrl"));
					attchmentItem.setTime(jsonEntry.getString("time"));
					attachmentEntityList.add(attchmentItem);
				}

				result = true;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<AttachmentListEntity> getAttachmentEntityList() {
		return attachmentEntityList;
	}

	public AttachmentListEntity getAttchmentItem() {
		return attchmentItem;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (type) {
		case 37:
			_webclient.putHttpMethod(1);
			extendUrl.append("getAttachmentListByUserId?");
			putRequestParams("pageId", pageEntity.getPageId()); // 当前页
			putRequestParams("pageSize", pageEntity.getPageSize());// 每页取多少个
			break;

		default:
			break;
		}
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject response) {

		boolean result = false;

		// Types other than 37 return false without parsing.
		switch (type) {
		case 37:
			result = parseAttchmentListJson(response);
			break;
		}
		return result;
	}

	@Override
	public void release() {
		if (attachmentEntityList != null) {
			attachmentEntityList.clear();
		}
		attachmentEntityList = null;
		attchmentItem = null;
		super.release();
	}

}
