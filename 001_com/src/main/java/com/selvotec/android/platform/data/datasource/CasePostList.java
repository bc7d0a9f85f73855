/*
 * Fetches one page of follow-up posts for a case and turns each JSON entry into a
 * CasePostListEntity. When a post lists attachment ids, an extra entity for them follows right
 * after the post. httpExtendUrl builds request 29 with paging from pageEntity. parseContent
 * collects a page in list and only then inserts it at the front of casePostEntityList, which
 * getCasePostEntityList exposes. Parsing also updates the page entity's extended record count.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.CasePostListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据层:请求服务端获取病例追加列表
 */
public class CasePostList extends Entrance {

	private List<CasePostListEntity> casePostEntityList;
	private CasePostListEntity postEntity;
	private List<CasePostListEntity> list;
	

	@Override
	protected String httpExtendUrl(int requestCode) {

		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (requestCode) {
		case 29:
			_webclient.putHttpMethod(1);
			extendUrl.append("getCasePostListByCaseId?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		}

		return super.httpExtendUrl(requestCode);
	}

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		return parseCasePostListJson(jsonObject);
	}

	private boolean parseCasePostListJson(JSONObject jsonObject) {

		try {
			boolean success = false;
			jsonEntries = jsonObject.getJSONArray("content");

			if (casePostEntityList == null) {
				casePostEntityList = new ArrayList<CasePostListEntity>();
			}
			// A fresh list for each response; it is merged only after the whole loop, so a
			// JSONException in any entry discards the entire page.
			list = new ArrayList<CasePostListEntity>();
			int attachmentCount = 0;

			
			for (int i = 0; i < jsonEntries.length(); i++) {

				postEntity = new CasePostListEntity();

				jsonEntry = jsonEntries.getJSONObject(i);
				postEntity.setUserId(jsonEntry.isNull("userId") ? ""
						: jsonEntry.getString("userId"));
				String content = jsonEntry.isNull("content") ? ""
						: jsonEntry.getString("content");

				/**
				 * 去掉内容末尾的一个换行
				 */
				if (content.endsWith("\n")) {
					if (content != null && content.length() > 0) {
						content = content.substring(0, content.length() - 1);
					}
				}

				// Every "&nbsp;" is deleted outright, not replaced by a space.
				postEntity.setContent(content.replace("&nbsp;", ""));
				postEntity.setAdminComment(jsonEntry.isNull("adminComment") ? ""
						: jsonEntry.getString("adminComment"));
				postEntity.setPostTime(jsonEntry.isNull("postTime") ? ""
						: jsonEntry.getString("postTime"));
				list.add(postEntity);

				// An absent or null attachmentIds becomes "", so the post has no attachments.
				String ids = jsonEntry.isNull("attachmentIds") ? ""
						: jsonEntry.getString("attachmentIds");

				// Attachments get a separate entity after their post, and the extended record
				// count grows by one for each, e.g. 10 records with 2 attachment posts gives 12,
				// computed from getRecordCount plus the attachments seen so far.
				if (ids != null && ids.length() > 0 && !ids.equals("null")) {
					postEntity = new CasePostListEntity();
					postEntity.setAttachmentIds(ids.split(","));
					// Unlike the post, the attachment entity reads userId with getString, so an
					// absent userId here throws and discards the page.
					postEntity.setUserId(jsonEntry.getString("userId"));
					list.add(postEntity);
					attachmentCount++;
					getPageEntity().setExtendRecordCount(
							getPageEntity().getRecordCount() + attachmentCount);
				}
			}
			
			// Inserting at index 0 puts the newest page before earlier ones, e.g. [A, B] plus page
			// [C, D] gives [C, D, A, B].
			if(list != null && list.size()>0)
				casePostEntityList.addAll(0, list);
			// An empty content array still returns true.
			success = true;
			return success;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获得病例追加列表
	 * 
	 * @return
	 */
	public List<CasePostListEntity> getCasePostEntityList() {
		return casePostEntityList;
	}

	/**
	 * 释放对象所有属性
	 */
	@Override
	public void release() {

		postEntity = null;
		// The list object is kept and only emptied, so getCasePostEntityList returns an empty list
		// afterwards rather than null.
		if (casePostEntityList != null) {
			casePostEntityList.clear();
		}

		super.release();
	}
}
