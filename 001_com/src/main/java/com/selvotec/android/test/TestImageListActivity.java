/*
 * Screen that loads the current user's attachments and shows them in a grid through
 * AttachmentAdapter. onFindViews builds the adapter around attachments, a list this activity owns
 * and appends to. onRequest sends one request for page 1 with a page size of 65535. The callback
 * adds the returned maps to that list and invalidates the adapter. onDestroy releases the
 * adapter's image loader before the base class runs its own teardown.
 */
package com.selvotec.android.test;

import android.os.Bundle;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestImageListActivity extends ProfileActivity {

	private AttachmentAdapter attachmentAdapter;

	private GridView gridView;

	/**
	 * Shared by reference with the adapter and never cleared here, so each successful callback
	 * appends to what is already shown.
	 */
	private List<Map<String, Object>> attachments = new ArrayList<Map<String, Object>>();

	private HttpEntityListClient httpEntityListClient;

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityListClient = new HttpEntityListClient();
		httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
	}

	@Override
	protected int applyPattern() {
		return 2;
	}

	@Override
	protected String getActivityTitle() {
		return "图片列表";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(R.layout.a_activity_imagelist);
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
		gridView = (GridView) findViewById(R.id.gridview_attachment);
		// Passing true lets the adapter report entries as soon as the list holds any.
		attachmentAdapter = new AttachmentAdapter(this, gridView, attachments, true);
		gridView.setAdapter(attachmentAdapter);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		requestAttachmentList();
	}

	private void requestAttachmentList() {
		httpEntityListClient.reset();
		httpEntityListClient.putServiceName("getAttachmentListByUserId");
		httpEntityListClient.setCacheCycle(0);
		// The user id is turned into a string by concatenation and sent as a secure parameter,
		// apart from the paging parameters.
		httpEntityListClient.putSecureParams("userId", "" + User.newInstance().getUserId());
		httpEntityListClient.putGetParams("pageId", 1);
		httpEntityListClient.putGetParams("pageSize", 65535);
		httpEntityListClient.asyncRequestEntityList();
		// Both callbacks remove this progress indicator.
		showProgress();
	}

	@Override
	protected void onDestroy() {
		// Released before super.onDestroy so the loader stops while the activity is still set up.
		attachmentAdapter.release();
		super.onDestroy();
	}

	private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

		@Override
		public void onHttpEntityListCallback(String serviceName, int statusCode, String errDesc, List<Map<String, Object>> entitys, PageEntity page) {
			removeProgress();
			// Entries are added only for status 0 with a non-null list; the adapter is still
			// invalidated below in every case.
			if (statusCode == 0 && entitys != null) {
				attachments.addAll(entitys);
			}
			System.out.println("entitys:" + entitys);
			attachmentAdapter.notifyDataSetInvalidatedByFetch(true);
		}

		@Override
		public void onErrorCallBack(String serviceName, int errorType, String errDesc) {
			removeProgress();
			// The error path shows errDesc and leaves the adapter untouched.
			showTip(errDesc);
		}
	};
}
