/*
 * Fetches one attachment by id (request type 38) and turns the response's "content" object into an
 * AttachmentEntity, read back through getAttachmentEntity.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.AttachmentEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Attachment extends Entrance {
	private AttachmentEntity attachmentEntity;

	public AttachmentEntity getAttachmentEntity() {
		return attachmentEntity;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (type) {
		case 38:
			_webclient.putHttpMethod(1);
			extendUrl.append("getAttachmentByAttachmentId?");
			break;

		default:
			break;
		}

		return super.httpExtendUrl(type);
	}

	/**
	 * getJSONObject throws rather than returning null, so a missing "content" or any missing key
	 * ends in false; a key missing after the entity is created leaves it partly filled.
	 */
	public boolean parseAttachmentDetailItemJson(JSONObject response) {
		boolean result = false;
		try {
			jsonEntry = response.getJSONObject("content");

			if (jsonEntry != null) {

				attachmentEntity = new AttachmentEntity();
				attachmentEntity.setId(jsonEntry.getString("id"));
				attachmentEntity.setThumbnailUrl(jsonEntry
						.getString("thumbnailUrl"));
				attachmentEntity.setOrgImgURl(jsonEntry.getString("url"));
				result = true;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected boolean parseContent(int type, JSONObject response) {
		// Every request type goes to the same parser.
		return parseAttachmentDetailItemJson(response);
	}

}
