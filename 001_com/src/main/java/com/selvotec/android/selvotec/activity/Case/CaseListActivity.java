/*
 * Shows the signed-in user's list of consultation cases as a tab screen, or skips the list and
 * goes straight to one case's posts or to a new-case screen when the static caseId or isNewCase
 * flag is set before creation. onCreate picks one of those three paths, and only the list path
 * sets a layout and the inherited listView. onResume clears cached entries and calls
 * requestCaseList. That method builds the CaseList source and its adapter once, then sends request
 * 27 for a logged-in user. The Handler from onCallBackHandler handles the reply: -1 shows the
 * error text, and 27 toggles the front background and refreshes the adapter. Tapping a row opens
 * CasePostListActivity for that case.
 */
package com.selvotec.android.selvotec.activity.Case;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.activity.zase.NewCaseActivity;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.data.adapter.Case.CaseListAdapter;
import com.selvotec.android.platform.data.datasource.CaseList;
import com.selvotec.android.platform.data.entity.CaseListEntity;

import java.util.ArrayList;
import java.util.List;

public class CaseListActivity extends SelvotecActivity implements View.OnClickListener
{
	private CaseListAdapter caseListApapter;
	private CaseList caseList;
	
	/**
	 * Wraps the case id as the only entry of the back-info params, so the post screen can read it
	 * back as the first parameter.
	 */
	private void intentCasePostActivity(String caseId)
	{
		List<String> params = new ArrayList<String>();
		params.add(caseId);
		Intent intent = new Intent(CaseListActivity.this, CasePostListActivity.class);
		intent.putExtra("defaultAc", new SelvotecBackACInfo(CaseListActivity.class, "咨询列表", true, params));
		selvotecStartActivity(intent);
	}

	

	/**
	 * Read once and reset in onCreate, so setting it from outside triggers a single jump to the
	 * new-case screen.
	 */
	public static boolean isNewCase=false;
	
	/**
	 * -1 means no pending jump; a value above 0 redirects the next onCreate, e.g. 12 opens the
	 * posts of case "12" and then resets to -1.
	 */
	public static int caseId=-1;
	@Override
	public void onClick(View v)
	{
		// The activity is registered only on btn_caselist_newcase, so any click here opens
		// NewCaseActivity with this list as its back target.
		Intent intent = new Intent(CaseListActivity.this, NewCaseActivity.class);
		intent.putExtra("isFromParent", true);
		intent.putExtra("defaultAc", new SelvotecBackACInfo(CaseListActivity.class, "咨询列表", true, null));
		selvotecStartActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When redirecting, no content view is set, so listView stays unset and onResume's
		// requestCaseList returns without requesting.
		if(caseId>0){
			intentCasePostActivity(caseId+"");
			caseId=-1;
			
		}else if(isNewCase){
			// Unlike the button path, no "defaultAc" back info is attached on this automatic jump.
			Intent intent = new Intent(CaseListActivity.this, NewCaseActivity.class);
			intent.putExtra("isFromParent", true);
			selvotecStartActivity(intent);
			isNewCase=false;
		}else{
			try
			{
				setSelvotecContentView(R.layout.layout_caselist);
				setRadioIndexAcInfo(new SelvotecBackACInfo(CaseListActivity.class, "咨询"));
				listView = (ListView) findViewById(R.id.listview_case);
		 		((Button) findViewById(R.id.btn_caselist_newcase)).setOnClickListener(this);
	 		}catch (Exception e)
			{
	 			
	 			// A failed layout setup falls back to checking the radio_home tab button.
	 			e.printStackTrace();
				((CustomRadioButton)findViewById(R.id.radio_home)).setChecked(true);
			}
		}
		

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
	{
		// Rows whose view id is -1 are not case rows; other rows are looked up by position in the
		// shared entity list.
		if (v.getId() > -1)
		{
			String caseId = caseList.getCaseEntityList().get(position)
					.getCaseId();
			// A null or empty id opens nothing.
			if(caseId!=null&&caseId.length()>0){
				intentCasePostActivity(caseId);
			}
		}
		// The base class still receives every click, including the -1 row.
		super.onItemClick(arg0, v, position, id);
	}
	@Override
	protected void onDestroy()
	{
		if (caseListApapter != null)
			caseListApapter.release();
		caseListApapter = null;
		if (caseList != null)
			caseList.release();
		caseList = null;
		super.onDestroy();
	}
	
	/**
	 * Lazily builds the data source and adapter, then asks for data, so the first onResume both
	 * creates and fills the list.
	 */
	private void requestCaseList() {
		// listView is unset on the redirect paths of onCreate, so nothing is built or requested
		// then.
		if (listView == null)
			return;
		if (caseList == null)
		{
			// Source and adapter share one entity list and page entity, so entries a fetch adds
			// are the ones the adapter shows.
			caseList = new CaseList();
			caseListApapter = new CaseListAdapter(this, listView, caseList
					.getCaseEntityList(), caseList.getPageEntity(), R.layout.item_case, "咨询", false);
			listView.setAdapter(caseListApapter);
			listView.setOnItemClickListener(this);
		}

		// For a logged-out user nothing is sent, and the list stays empty with no progress shown.
		if (SelvotecApplication.user.isLogined())
		{
			caseList.setOnRequestCallBack(selvotecCallBack);
			caseList.putSecureParams("userId", ""
					+ SelvotecApplication.getUser_2().getUserId());
			showProgress();
			// 27 is the code that returns as msg.what in the callback handler.
			caseList.asyncRequest(27);
		}
	}
	
	@Override
	protected void onCallBackHandler()
	{
		callBackHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				
				// Progress is removed for every message, including codes not handled below.
				removeProgress();
				switch (msg.what)
				{
					case -1:
						EUtil.showRequestDialog(CaseListActivity.this, caseList.errorObject.getErrorMsg());
						break;
					case 27:
						// Passes true only when at least one case was loaded.
						setFrontBgGone(caseList.getCaseEntityList().size()>0);
						caseListApapter.notifyDataSetInvalidatedByFetch(true);
						break;
				}
			}
		};

	}

	@Override
	protected void setFrontBackgroud(ImageView frontView)
	{
		if (frontView != null)
		{
			frontView.setBackgroundResource(R.drawable.new_bg_case);
		}
		super.setFrontBackgroud(frontView);
	}

	@Override
	protected void onResume()
	{
		// Invalidates the adapter and empties the shared list before re-requesting, so returning
		// to this screen reloads instead of appending to old entries.
		if (caseListApapter != null)
		{
			caseListApapter.notifyDataSetInvalidatedByFetch(false);
		}
		if (caseList != null)
			caseList.getCaseEntityList().clear();
		requestCaseList();
		super.onResume();
	}

	@Override
	protected void requestNextPage()
	{
		// Requests again only while the page entity reports another page; caseList must already
		// exist, which requestCaseList ensures.
		if (caseList.getPageEntity().isNextPage())
		{
			requestCaseList();
		}
		super.requestNextPage();
	}

	
	
	
	
}
