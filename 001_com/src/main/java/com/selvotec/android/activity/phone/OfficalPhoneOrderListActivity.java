/*
 * Shows a paged list of phone orders from the "getPhoneCallOrderList" service, and lets the user
 * dial a service number. onInitialize creates the HTTP client and binds the callback. onRequest
 * fetches the service number through PhoneCallNumber and also fetches the first page;
 * requestListViewNextPage fetches later pages the same way. The callback copies any returned page
 * info into the shared pageEntity, which each request reads for pageId and pageSize and which the
 * adapter also holds, then appends the rows and refreshes the list. A dial tap checks for an app
 * that can handle the dial intent, then shows either a confirm dialog or a notice dialog.
 */
package com.selvotec.android.activity.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.selvotec.activity.doctor.DoctorActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.phone.OfficalPhoneOrderListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.utils.Eutils;

import java.util.List;
import java.util.Map;

public class OfficalPhoneOrderListActivity extends ListActivity
{

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; any other id falls through to
	 * the superclass.
	 */
	private static final int		DIALOG_PHONE_CALL			= 0xff;
	private static final int		DIALOG_PHONE_CALL_ERROR		= 0xfe;

	private OfficalPhoneOrderListAdapter officalPhoneOrderListAdapter;
	private HttpEntityListClient	entityListClient;
	/**
	 * Built in the constructor, so it is non-null before the adapter receives it and before any
	 * request or callback reads it.
	 */
	private PageEntity              pageEntity;

	public OfficalPhoneOrderListActivity()
	{
		pageEntity = new PageEntity();
	}

	private HTTPEntityListResponseCallBack entityListResponseCallBack = new HTTPEntityListResponseCallBack()
	{

		@Override
		public void onErrorCallBack(String actionName, int errorCode, String msg) 
		{
			removeProgress();
			showTip(msg);
		}

		@Override
		public void onHttpEntityListCallback(String actionName, int errorCode,
				String errMsg, List<Map<String, Object>> entitys,
				PageEntity page) 
		{
			// A non-zero code or a null list returns early after removing the progress indicator.
			if( errorCode != 0 || entitys ==null)
			{
				removeProgress();
				return;
			}
			removeProgress();
			// A null page leaves pageEntity unchanged, so the next request repeats the previous
			// pageId and pageSize.
			if( page != null ) pageEntity.pageEntity(page);
			addAll(entitys);
			removeProgress();
			invalidateListViewByFetched(true);
		}
		
	};

	protected void onInitialize()
	{
		super.onInitialize();

		// The client is created once and reused for every page; requestPhoneOrderList binds the
		// callback again after its reset.
		entityListClient = new HttpEntityListClient();
		entityListClient.setCallBack(entityListResponseCallBack);

	}
	
	protected void onInitAdapter()
	{
		// The adapter gets the same pageEntity that requests read and the callback updates, plus
		// the row list from getMList().
		officalPhoneOrderListAdapter = new OfficalPhoneOrderListAdapter(this, getListView(), getmList(),
				R.layout.item_offical_phone, pageEntity, "通话", true);
	}

	protected int getDividerHeight()
	{
		return 0;
	}

	protected String getActivityTitle()
	{
		return "电话咨询";
	}
	
	protected int applyPattern()
	{
		return 4;
	}
	
	protected View getTopView()
	{
		return null;
	}

	protected View getBottomView()
	{
		View v = getLayoutInflater().inflate(R.layout.layout_newphone, null);
		return v;
	}


	protected Drawable getListViewDivider()
	{
		return getResources().getDrawable(R.drawable.rectangle_clear);
	}

	protected Drawable getListSelector()
	{
		return null;
	}

	protected int getListSelectorDrawableRes()
	{
		return 0;
	}

	/**
	 * Paging reuses the first-page request; which page is fetched depends only on what the last
	 * callback wrote into pageEntity.
	 */
	protected void requestListViewNextPage()
	{
		requestPhoneOrderList();
	}

	protected ListAdapter getListAdapter()
	{
		return officalPhoneOrderListAdapter;
	}


	protected void onRequest()
	{
		super.onRequest();

		// This fetches the service number asynchronously; the dial handlers and dialogs read it
		// from PhoneCallNumber later.
		PhoneCallNumber.newInstance().asyncRequestEntity();
		requestPhoneOrderList();

	}

	private void requestPhoneOrderList()
	{
		// reset runs first, so the callback, service name and parameters are set again after it on
		// every call.
		entityListClient.reset();
		entityListClient.setCallBack(entityListResponseCallBack);
		entityListClient.putServiceName("getPhoneCallOrderList");
		entityListClient.setCacheCycle(0);
		// Page values are sent as strings; for example, pageId 2 and pageSize 10 go out as "2" and
		// "10".
		entityListClient.putGetParams("pageId", "" + pageEntity.getPageId());
		entityListClient.putGetParams("pageSize", "" + pageEntity.getPageSize());

		showProgress();
		
		entityListClient.asyncRequestEntityList();
	}

	/**
	 * The intent built here only tests, through Eutils.checkResponseIntent, whether some app
	 * handles ACTION_DIAL; the dial itself starts in phoneCallClick.
	 */
	public void newPhoneCallClick(final View v)
	{
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_DIAL);
		// Dashes are removed before the number goes into the tel: URI, so "12-34" becomes
		// "tel:1234".
		intent.setData(Uri.parse("tel:" + PhoneCallNumber.newInstance().getServiceNumber().replaceAll("-", "")));

		if (Eutils.checkResponseIntent(OfficalPhoneOrderListActivity.this, intent))
		{
			showDialog(DIALOG_PHONE_CALL, null);
		}
		else
		{
			showDialog(DIALOG_PHONE_CALL_ERROR, null);
		}
	}


	/**
	 * Managed dialogs are created once per id and then reused, so each message holds the number
	 * and hours as they were when that dialog was first built.
	 */
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		if (id == DIALOG_PHONE_CALL)
		{
			return new AlertDialog.Builder(this).setTitle("电话咨询")
					.setMessage(
							"服务申请热线: " + PhoneCallNumber.newInstance().getServiceNumber() + " \n" + "    工作时间:"
									+ PhoneCallNumber.newInstance().getServiceTime()).setPositiveButton("立即拨打电话", phoneCallClick)
					.setNegativeButton("取消", null).create();
		}
		else if (id == DIALOG_PHONE_CALL_ERROR)
		{
			// This dialog has no buttons; it only shows the number and working hours for dialing
			// from another phone.
			return new AlertDialog.Builder(this).setTitle("电话咨询").setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打 "+ PhoneCallNumber.newInstance().getServiceNumber() +" (客服工作时间 "+ PhoneCallNumber.newInstance().getServiceTime() +" )申请电话咨询服务。").create();
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args)
	{
		super.onPrepareDialog(id, dialog, args);
	}

	/**
	 * Positive-button handler of the confirm dialog; any exception while starting the dialer is
	 * logged and shown as a tip.
	 */
	private DialogInterface.OnClickListener	phoneCallClick				= new DialogInterface.OnClickListener()
																		{

																			@Override
																			public void onClick(DialogInterface dialog, int which)
																			{
																				try
																				{
																					Intent intent = new Intent();
																					intent.setAction(android.content.Intent.ACTION_DIAL);
																					intent.setData(Uri.parse("tel:"
																							+ PhoneCallNumber.newInstance().getServiceNumber().replaceAll("-", "")));
																					// ACTION_DIAL opens the dialer with the number
																					// filled in; the user still places the call.
																					startActivity(intent);
																				}
																				catch (Exception e)
																				{
																					e.printStackTrace();
																					showTip("没有拨打电话的权限");
																				}
																			}
																		};



	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row must be a Map whose "doctorInfo" value is also a Map; otherwise the tap does
		// nothing.
		Object object = getObjectByPosition(position);
		if (object != null && object instanceof Map)
		{
			object = ((Map) object).get("doctorInfo");
		}
		Map<String, Object> doctor = null;
		if (object != null && object instanceof Map)
		{
			doctor = (Map<String, Object>) object;
		}
		if (doctor != null)
		{
			Intent intent = new Intent(this, DoctorActivity.class);

			intent.putExtra("doctorId", doctor.get("doctorId").toString());
			intent.putExtra("doctorName", doctor.get("doctorName").toString());
			intent.putExtra("hospitalFacultyFullName", doctor.get("hospitalName").toString());
			// The title joins name and hospital; a doctorName "A" with hospitalName "B" gives
			// "A(B)".
			intent.putExtra("title", doctor.get("doctorName").toString() + "(" + doctor.get("hospitalName") + ")");
			startActivity(intent);
		}
	}

	protected AbstractActivity.Margin getListViewMargin()
	{
		return null;
	}


	protected View getHeaderView()
	{
		return null;
	}

	protected View.OnTouchListener getToucheEventListenner()
	{
		return null;
	}

}
