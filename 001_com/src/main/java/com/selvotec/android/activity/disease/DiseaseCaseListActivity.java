/*
 * Lists consultation cases for one disease, page by page, from the "getCaseListByDiseaseKey"
 * service, keyed by the intent's "key" extra. A PageEntity shared with the adapter carries the
 * page id and size into each request and is updated from each list response. A refresh resets that
 * page and the rows before requesting again. Single-entity responses are routed by flags to a
 * holiday notice, a phone-order dialog, opening a new case, or a status dialog. Tapping a row
 * opens the case's posts, or the flow detail when the logged-in user owns the case.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.activity.login.LoginActivity;
import com.selvotec.android.activity.notice.NoticeActivity;
import com.selvotec.android.activity.register.RegisterPhoneActivity;
import com.selvotec.android.activity.zase.CasePostListActivity;
import com.selvotec.android.activity.zase.CaseVisitActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.android.adapter.zase.OfficalCaseListAdapter;
import com.selvotec.android.entity.User;

import java.util.List;
import java.util.Map;

public class DiseaseCaseListActivity extends ProfileLogicListActivity
{
	private OfficalCaseListAdapter officalCaseListAdapter;
	/**
	 * Passed to the adapter and copied from each list response, so its page id decides which page
	 * the next request asks for.
	 */
	private PageEntity pageEntity = new PageEntity();
	
	// onFindViews 用于更改文本内容
	@Override
	protected void onFindViews()
	{
		super.onFindViews();
		// 更新提问按钮
		View newCase_layout = getLayoutInflater().inflate(R.layout.layout_newcase, null);
		TextView tv_newCase = (TextView) newCase_layout.findViewById(R.id.btn_newcase);
		tv_newCase.setText("免费咨询");
		LinearLayout lin_bottom_layout = (LinearLayout) findViewById(R.id.layout_bottom);
		lin_bottom_layout.addView(newCase_layout);
	}

	@Override
	protected void onInitAdapter()
	{
		// The content layout is set here, before the adapter is built over getListView() and the
		// shared row list.
		setChildContentView(R.layout.new_activity_disease_case_list);
		officalCaseListAdapter = new OfficalCaseListAdapter(this, getListView(), getmList(), pageEntity);
		setListAdapter(officalCaseListAdapter);
	}

	@Override
	protected void onRequestListNextPage()
	{
		super.onRequestListNextPage();
		// Runs after super, so the request reads whatever page state super and the last response
		// left in pageEntity.
		requestCaseList();
	}

	@Override
	protected void onRequest()
	{
		super.onRequest();
		requestCaseList();
	}

	private void requestCaseList()
	{
		HttpClient httpClient = getOldHttpClient();
		httpClient.setServiceName("getCaseListByDiseaseKey");
		// 2 * 60 * 60 * 1000 is 7,200,000, which is two hours in milliseconds.
		httpClient.setCacheCycle(2 * 60 * 60 * 1000);
		httpClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
		httpClient.setGetParam("pageId", pageEntity.getPageId() + "");
		httpClient.setGetParam("pageSize", pageEntity.getPageSize() + "");
		commit(httpClient);
		showProgress();
	}

	private void requestCaseStatus()
	{
		HttpClient httpClient = getOldHttpClient();
		httpClient.setServiceName("getCaseStatusByUserIdAndDoctorId");
		httpClient.setGetParam("userId", User.newInstance().getUserId());
		httpClient.setPostParams("options[multiplePatients]", "1");
		httpClient.setGetParam("supportHolidayNotice", "1");
		// The cache cycle is 0 here, while the case list uses two hours.
		httpClient.setCacheCycle(0);
		commit(httpClient);
		showProgress("加载中");
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg)
	{
		super.onErrorCallBack(actionName, errorCode, msg);
		showTip(msg);
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity)
	{
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		// An empty or null entity stops here, but only after the progress indicator is removed.
		if (entity == null || entity.size() <= 0)
			return;

		// Concatenating with "" turns a missing value into "null", so the equals check never sees
		// null. This notice takes priority over every other flag and returns.
		if (("" + entity.get("isShowHolidayNotice")).equals("1"))
		{
			Intent intent = new Intent(this, NoticeActivity.class);
			intent.putExtra("type", "holiday_notice_case");
			startActivity(intent);
			return;
		}

		// 可以在线发起电话预约时
		String canTelOrder = entity.get("canTelOrder") != null ? entity.get("canTelOrder").toString() : "";
		if (canTelOrder.equals("1"))
		{
			showPhoneCase(entity);
			return;
		}
		// 是否可以进行网络咨询
		String canConnect = entity.get("canConnect") != null ? entity.get("canConnect").toString() : "";
		// "1" opens a new case and "0" shows the server message. Any other value, including a
		// missing one, does nothing.
		if (canConnect.equals("1"))
		{
			// 当可以发起病例
			intentCase();
		}
		else if (canConnect.equals("0"))
		{
			// 当不可以发起病例
			showCaseStatus(entity);
		}
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys,
			PageEntity page)
	{
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		// Rows are appended only when errorCode is 0 and the list is non-null. The returned page
		// is copied first so the next request moves on.
		if (errorCode == 0 && entitys != null)
		{
			if (page != null)
				pageEntity.pageEntity(page);
			addAll(entitys);
			officalCaseListAdapter.notifyEmptyDataSetChanged();
		}
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id)
	{
		super.onListItemClick(listView, view, position, id);
		Intent intent = new Intent(this, CasePostListActivity.class);
		// 用来判断如果登录是自己的病例 就直接跳转到个人病例回复
		Map<String, Object> map = (Map<String, Object>) getObjectByPosition(position);
		// The default target is CasePostListActivity. It switches to FlowDetailActivity only when
		// a user is logged in and the row's userInfo.userId parses to that user's id.
		if (User.newInstance().isLogined())
		{
			Object userInfo = map.get("userInfo");
			if (userInfo != null && userInfo instanceof Map)
			{
				Object object = ((Map<String, Object>) userInfo).get("userId");
				if (object != null && object.toString().length() > 0)
				{
					if (Long.parseLong(object.toString()) == User.newInstance().getUserId())
					{
						intent.setClass(this, FlowDetailActivity.class);
					}
				}
			}
		}
		// Every row must carry a caseId, because toString is called on it directly.
		intent.putExtra("caseId", map.get("caseId").toString());
		startActivity(intent);
	}

	protected void showPhoneCase(Map<String, Object> entity)
	{
		Bundle bundle = new Bundle();
		bundle.putString("content", entity.get("message").toString());
		bundle.putString("confirm", getResources().getString(R.string.phone_order));
		bundle.putString("cancel", getResources().getString(R.string.cancel));
		// Dialog 243 has confirm and cancel buttons; the status dialog uses 242 with a confirm
		// button only.
		showDialog(243, bundle);
	}

	protected void showCaseStatus(Map<String, Object> entity)
	{
		Bundle bundle = new Bundle();
		bundle.putString("content", entity.get("message").toString());
		bundle.putString("confirm", getResources().getString(R.string.confirm));
		showDialog(242, bundle);
	}

	// 提问
	public void askClick(View v)
	{
		// A logged-in user goes to PatientActivity with two empty strings; anyone else is sent to
		// login.
		if (User.newInstance().isLogined())
		{
			PatientActivity.startActivity(this, "", "");
		}
		else
		{
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	private void intentCase()
	{
		Intent intent = new Intent(this, CaseVisitActivity.class);
		intent.putExtra("doctorId", "0");
		// Opens the case screen with doctorId "0" and request code 0.
		startActivityForResult(intent, 0);
	}

	@Override
	public void dialogHorizontalConfirmClick(View v)
	{
		super.dialogHorizontalConfirmClick(v);
		// These button overrides do not check which dialog is showing. Confirm always opens login,
		// and cancel always opens phone registration.
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void dialogHorizontalCancelClick(View v)
	{
		super.dialogHorizontalCancelClick(v);
		startActivity(new Intent(this, RegisterPhoneActivity.class));
	}

	@Override
	public void onRefresh()
	{
		// Reset runs first, so the request starts again from the reset page with an empty list.
		onReset();
		onRequest();
	}

	@Override
	protected void onReset()
	{
		pageEntity.reset();
		getmList().clear();
		// The adapter may not exist yet when a reset comes before onInitAdapter.
		if (officalCaseListAdapter != null)
			officalCaseListAdapter.notifyEmptyDataSetChanged();
	}

}
