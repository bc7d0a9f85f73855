/*
 * Lists the user's phone-order records page by page and drives paying for one of them. A row tap
 * or a pay button stores the order id in orderId and requests the account balance and order price.
 * onEntityCallback then either opens the order detail screen or shows a pay-confirmation dialog,
 * whose button calls balancePay or opens the detail screen. All responses arrive in the inherited
 * callbacks keyed by service name, so the action names checked there must match those set in the
 * request methods. The isPay flag, set when an order is chosen, stops the next onResume from
 * clearing and reloading the list.
 */
package com.selvotec.android.activity.myservice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileAlipayActivity;
import com.android.comm.activity.ProfileLogicListAlipayActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.R;
import com.selvotec.android.activity.phone.MyPhoneOrderActivity;
import com.selvotec.android.adapter.myservice.MyTelListAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电话列表
 */
public class MyTelListActivity extends ProfileLogicListAlipayActivity {
	/**
	 * The adapter is built on getmList() and pageEntity, so clearing them in onReset and then
	 * calling notifyDataSetChanged keeps the rows in step.
	 */
	private MyTelListAdapter telListAdapter;
	/**
	 * Holds the page id and size sent with each list request; every list response updates it, and
	 * onReset puts it back to the first page.
	 */
	private PageEntity pageEntity = new PageEntity();
	/**
	 * Row map of the order chosen last; setPayStatus writes the payed flag into it.
	 */
	private Map<String, Object> curEntity;// 基本信息
	private Map<String, Object> telList;
	/**
	 * Filled from the getPhoneOrderPayStringByOrderId response and read by getPayInfo.
	 */
	private Map<String, Object> secureInfo;// 签名信息
	private String orderId;
	/**
	 * True from the moment an order is chosen until the next onResume, which then skips the reset
	 * and reload.
	 */
	private boolean isPay = false;
	// 余额信息
	private Map<String, Object> accountInfo;
	// 对话框信息
	private final static int DIALOG_PHONE_CALL = 4091;
	private final static int DILAOG_PAY_CONFIRM = 4093;// 支付界面
	/**
	 * 1 when the order was chosen by a row tap, 0 when chosen by the pay button; when the balance
	 * is enough, 1 goes straight to the detail screen and 0 shows the pay confirmation.
	 */
	int flaginfo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_mytel_list);
		telListAdapter = new MyTelListAdapter(this, getmList(), pageEntity);
		setListAdapter(telListAdapter);
		getListView().setDivider(getResources().getDrawable(R.drawable.gray_line_shape_for_list));
		getListView().setDividerHeight((int) getResources().getDimension(R.dimen.list_line));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isPay) {
			onReset();
			requestMyTelList();
		}
		// Cleared on every resume, so only the first return after choosing an order skips the
		// reload.
		isPay = false;
	}

	@Override
	protected void onReset() {
		super.onReset();
		if (curEntity != null)
			curEntity.clear();
		if (accountInfo != null)
			accountInfo.clear();
		if (secureInfo != null)
			secureInfo.clear();
		// Emptying the rows and resetting pageEntity makes the following requestMyTelList fetch
		// the first page again instead of appending.
		getmList().clear();
		pageEntity.reset();
		if (telListAdapter != null)
			telListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		requestMyTelList();
	}

	@Override
	protected void onRequestListNextPage() {
		requestMyTelList();
	}

	// 获取电话订单列表
	private void requestMyTelList() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("telorder_getTelOrderList");
		httpClient.setGetParam("pageId", pageEntity.getPageId());
		httpClient.setGetParam("pageSize", pageEntity.getPageSize());
		// 设置cache缓存时间（一天）
		httpClient.setCacheCycle(86400000L);
		showProgress();
		commit(httpClient);
	}

	// 获取余额信息
	private void requestAccount() {
		HttpClient httpClient = getOldHttpClient();
		httpClient.setServiceName("getAccountByUserIdAndOrderId");
		httpClient.setSecureParam("orderId", orderId);
		httpClient.setSecureParam("userId", User.newInstance().getUserId() + "");
		httpClient.setCacheCycle(0);
		showProgress();
		commit(httpClient);
	}

	// 获得支付宝信息：订单id
	private void requestPlugPayInfo() {
		HttpClient httpClient = getOldHttpClient();
		httpClient.setServiceName("getPhoneOrderPayStringByOrderId");
		httpClient.setSecureParam("orderId", orderId);
		httpClient.setCacheCycle(0);
		commit(httpClient);
		showProgress();
	}

	// 余额支付：订单id、用户id
	private void balancePay() {
		HttpClient httpClient = getOldHttpClient();
		httpClient.setServiceName("balancePay");
		httpClient.setSecureParam("orderId", orderId);
		httpClient.setSecureParam("userId", User.newInstance().getUserId() + "");
		httpClient.setCacheCycle(0);
		commit(httpClient);
		showProgress();
	}

	@Override
	public void onErrorCallBack(String actionName, int errorCode, String msg) {
		super.onErrorCallBack(actionName, errorCode, msg);
		removeProgress();
		showTip(msg);
	}

	/**
	 * 跳转详情
	 */
	public void intentToPhoneOrderInfo() {
		Intent intent = new Intent(this, MyPhoneOrderActivity.class);
		intent.putExtra("orderId", orderId);
		// isBlancePay reads accountInfo, so this must run only after the account response has
		// filled it.
		intent.putExtra("isban", isBlancePay());
		startActivity(intent);
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
		super.onEntityCallback(actionName, errorCode, errMsg, entity);
		removeProgress();
		// Each branch matches a service name set by one of the request methods above.
		if (actionName.equals("getAccountByUserIdAndOrderId")) {
			// A null or empty account response leads to no dialog and no navigation, so the click
			// has no visible result besides the progress being removed.
			if (entity != null && entity.size() != 0) {
				if (accountInfo == null)
					accountInfo = new HashMap<String, Object>();
				accountInfo.clear();
				accountInfo.putAll(entity);
				// Example: price 50 and balance 80 allow a balance payment, so a row tap opens the
				// detail screen and the pay button shows the dialog; with balance 30 both paths
				// open the detail screen.
				if (isBlancePay()) {
					if (flaginfo == 1) {
						intentToPhoneOrderInfo();
					} else {
						showDialog(DILAOG_PAY_CONFIRM);
					}
				} else {
					intentToPhoneOrderInfo();
				}
			}

		} else if (actionName.equals("getPhoneOrderPayStringByOrderId")) {
			if (entity != null) {
				if (secureInfo == null)
					secureInfo = new HashMap<String, Object>();
				// putAll without clearing keeps keys from an earlier response unless this one
				// overwrites them.
				secureInfo.putAll(entity);
				pay();
			}
		} else if (actionName.equals("balancePay")) {
			if (entity != null) {
				showTip("支付成功！");
				setPayStatus();
				telListAdapter.notifyEmptyDataSetChanged();
			}
		}
	}

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errMsg,
			List<Map<String, Object>> entitys, PageEntity page) {
		super.onEntityListCallback(actionName, errorCode, errMsg, entitys, page);
		removeProgress();
		// Appends this page's rows to the existing list, then takes the paging state from the
		// response so onRequestListNextPage asks for the next page.
		addAll(entitys);
		pageEntity.pageEntity(page);
		telListAdapter.notifyEmptyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView listView, View itemView, int position, long id) {
		flaginfo = 1;
		curEntity = telListAdapter.getEntity(position);
		// A row without an "id" value throws NullPointerException here.
		orderId = curEntity.get("id").toString();
		requestAccount();
		// The request is only queued at this point; its response and any screen change come later
		// through onEntityCallback.
		isPay = true;
	}

	/**
	 * 账户支付 弹出余额信息
	 */
	public void onPayClick(View v) {
		int position = 0;
		flaginfo = 0;
		if (v.getTag() != null) {
			// The button's tag holds the row position as a string; with no tag, position 0, the
			// first order, is used.
			position = Integer.parseInt(v.getTag().toString());
		}
		curEntity = telListAdapter.getEntity(position);
		orderId = curEntity.get("id").toString();
		requestAccount();
		isPay = true;
	}

	// 余额
	private double getAccountBlance() {
		Object object = accountInfo.get("banlance");
		// A missing or empty "banlance" value counts as 0; a non-numeric one throws
		// NumberFormatException.
		return object != null && !object.equals("") ? Double.parseDouble(object.toString()) : 0;
	}

	private String getPayTip() {
		return "您的账户余额为" + getAccountBlance() + "元，"
				+ (isBlancePay() ? "可直接使用余额支付.点击\"立即支付\"完成支付" : ("只需再支付" + getCostMoney() + "元即可完成支付"));
	}

	private String getCostMoney() {
		// Example: price 50.5 and balance 20 give "30.50".
		return new DecimalFormat("#0.00").format(getPhoneOrderPrice() - getAccountBlance());
	}

	// 余额是否够
	private boolean isBlancePay() {
		double cost = getPhoneOrderPrice();
		double blance = getAccountBlance();
		double left = blance - cost;
		// A balance exactly equal to the price counts as enough.
		return left >= 0 ? true : false;
	}

	private double getPhoneOrderPrice() {
		Object object = accountInfo.get("price");
		return object != null && !object.equals("") ? Double.parseDouble(object.toString()) : 0;
	}

	public void onCommentClick(View v) {
		Map<String, Object> telList;
		int position = 0;
		if (v.getTag() != null) {
			position = Integer.parseInt(v.getTag().toString());
		}
		telList = telListAdapter.getEntity(position);
		Intent intent = new Intent(this, MyCommentActivity.class);
		intent.putExtra("orderId", telList.get("id").toString());
		startActivity(intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_PHONE_CALL:
			dialog = new AlertDialog.Builder(this)
					.setTitle("好大夫在线")
					.setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打")
					.setNegativeButton("确定", null).create();
			break;
		case DILAOG_PAY_CONFIRM:
			// The dialog is created once and then reused, so onPrepareDialog sets this message
			// again for each later order.
			dialog = new AlertDialog.Builder(this).setTitle("支付").setMessage(getPayTip())
					.setPositiveButton("立即支付", onClickListener)
					.setNeutralButton("取消支付", null).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		AlertDialog alertDialog;
		switch (id) {
		case DILAOG_PAY_CONFIRM:
			alertDialog = (AlertDialog) dialog;
			alertDialog.setMessage(getPayTip());
			break;
		default:
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	private DialogInterface.OnClickListener onConfirmClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};
	/**
	 * Checks the balance again against the current accountInfo; if it is enough, pays from the
	 * balance, otherwise opens the detail screen.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (isBlancePay()) {
				balancePay();
			} else {
				intentToPhoneOrderInfo();
			}
		}
	};

	@Override
	protected ProfileAlipayActivity.PayInfo getPayInfo() {
		// Missing keys become empty strings through parseObj2String, so PayInfo never receives
		// null.
		return new ProfileAlipayActivity.PayInfo(parseObj2String(secureInfo.get("string")), //  支付字符串
				parseObj2String(secureInfo.get("wapPayUrl")), //支付网址
				parseObj2String(secureInfo.get("wapPayReturnUrl")), //支付返回地址
				parseObj2String(secureInfo.get("wapPaySellerUrl"))
				);//  卖家支付宝对应url

	}

	private String parseObj2String(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * Handed to the base class through getOnSuccessClick; when clicked, it marks the current order
	 * as paid and redraws the list.
	 */
	private DialogInterface.OnClickListener successClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			setPayStatus();
			telListAdapter.notifyDataSetChanged();
		}
	};

	@Override
	protected DialogInterface.OnClickListener getOnSuccessClick() {
		return successClickListener;
	}

	private void setPayStatus() {
		if (curEntity != null) {
			curEntity.put("payed", true);
		}
	}

	/**
	 * 拨打电话
	 */
	public void onTelClick(View v) {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The call proceeds only when the SIM state is READY.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
			ToastUtil.shortShow("请确认SIM卡状态");
		} else {
			int position = 0;
			if (v.getTag() != null) {
				position = Integer.parseInt(v.getTag().toString());
			}
			// The number comes from the tel_helper_phone view in the activity layout, not from the
			// tapped row.
			TextView textView = (TextView) findViewById(R.id.tel_helper_phone);
			String phoneNumber = textView.getText().toString().trim();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			// When no app can handle the call intent, the DIALOG_PHONE_CALL dialog tells the user
			// the device cannot place calls.
			if (Eutils.checkResponseIntent(this, intent)) {
				startActivity(intent);
			} else {
				showDialog(DIALOG_PHONE_CALL);
			}
		}
	}

	@Override
	protected String getEmptyTip() {
		return "暂无订单";
	}

}
