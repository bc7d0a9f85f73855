/*
 * Hosts the telephone-appointment list screen, a TelCaseViewPagerFragment whose four list
 * fragments this activity reloads together through refreshFragments. Payment outcomes arrive three
 * ways: an EventBus PayResultCallBack, a broadcast on BROADCAST_ACTION carrying an "id" extra, and
 * activity results. Each of these ends in refreshFragments or, for request codes 257 and 8 with
 * result 1, in opening SubmitSuccessActivity. init registers both the EventBus subscriber and the
 * receiver, and onDestroy unregisters both, so the two must stay paired. The static starters check
 * for an activity and a network connection before launching with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.telorder.TelOrderHomeActivity;
import com.selvotec.ptt.me.pay.entity.PayResultCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 电话预约
 * 
 */
@Deprecated
public class TelCaseActivity extends AbsBaseActivity implements View.OnClickListener {
	/**
	 * Action the pay receiver listens on; only an "id" extra equal to R.string.errcode_success
	 * leads to a refresh.
	 */
	public static final String BROADCAST_ACTION = "com.selvotec.wx";

	/**
	 * Intent extra read by getInitTabIndex; when it is absent the index is 0, which is TAB_ALL.
	 */
	public static final String KEY_TAB_INDEX = "tabIndex";

	// 来源
	public static final int INTENTION_TO_DETAIL = 2;

	/**
	 * Like INTENTION_TO_DETAIL, this is matched against resultCode, not requestCode, in
	 * onActivityResult, and it reloads only the all-orders list.
	 */
	public static final int ORDER_TO_DETAIL = 3;

	/**
	 * Found in initView; refreshFragments and onActivityResult dereference it, so the layout must
	 * contain this fragment before any refresh.
	 */
	private TelCaseViewPagerFragment viewPagerFragment;

	private ImageView iv_back;

	private TextView tv_consult;

	/**
	 * Only DIALOG_PAY_SUCCESS has a case in onCreateDialog; every other id goes to the superclass.
	 */
	public static final int DIALOG_PAY_CANCEL = 244;
	public static final int DIALOG_PAY_SUCCESS = 245;// 支付成功
	public static final int REQUEST_INTENT_WEB_PAY = 17;

	public static final int DIALOG_STYLE_CONFIRM = 2;

	/**
	 * 跳转到评价页面
	 */
	public static final int REQUEST_CODE_GO_TO_COMMENT = 1;

	public static final int TAB_ALL = 0;
	public static final int TAB_UNPAY = 1;
	public static final int TAB_WAIT = 2;
	public static final int TAB_UNCOMMENT = 3;

	/**
	 * Order id handed to SubmitSuccessActivity after request 8 succeeds; it is null until
	 * setPayAgainOrderId is called.
	 */
	private String mPayAgainOrderId;
	/**
	 * Forwarded to SubmitSuccessActivity by both pay-result handlers; it is null if setIntentionId
	 * was never called.
	 */
	private String mIntentionId;

	/**
	 * Created and registered in init, unregistered in onDestroy.
	 */
	BroadcastReceiver mPayReceiver;

	public void setPayAgainOrderId(String payAgainOrderId) {
		mPayAgainOrderId = payAgainOrderId;
	}

	public void setIntentionId(String intentionId) {
		mIntentionId = intentionId;
	}

	/**
	 * 需要刷新时的标记
	 */
	public static final int REQUEST_CODE_NEED_REFRESH = 101;

	/**
	 * A null act only logs an error, and with no network a toast is shown instead of launching;
	 * CLEAR_TOP removes any activities above an existing instance of this screen in the task.
	 */
	public static void startTelCaseActivity(Activity act) {
		if (act == null) {
			UtilLog.e("startTelCaseActivity:activity is invalid.");
			return;
		}
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		Intent intent = new Intent(act, TelCaseActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		act.startActivity(intent);
	}

	/**
	 * Opens the list on the given tab (KEY_TAB_INDEX), with the same checks as above.
	 */
	public static void startTelCaseActivity(Activity act, int tabIndex) {
		if (act == null) {
			UtilLog.e("startTelCaseActivity:activity is invalid.");
			return;
		}
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		Intent intent = new Intent(act, TelCaseActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Without this extra, getInitTabIndex yields 0.
		intent.putExtra(KEY_TAB_INDEX, tabIndex);
		act.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_acitivity_telcase;
	}

	@Override
	protected void init() {
		// Registration here makes onEvent receive PayResultCallBack posts; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		initView();
		setListener();
		UmengUtil.umengClick(this, "Submitapplicationtab");
		mPayReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing "id" defaults to errcode_pay_fail, so a broadcast without the extra
				// refreshes nothing.
				int id = intent.getIntExtra("id", R.string.errcode_pay_fail);

				switch (id) {
				case R.string.errcode_success:
					refreshFragments();
					break;
				default:
					break;
				}

			}
		};
		registerReceiver(mPayReceiver, new IntentFilter(BROADCAST_ACTION));
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_consult = (TextView) findViewById(R.id.tv_consult);
		// The cast assumes the fragment at viewpager_tel_case is a TelCaseViewPagerFragment; any
		// other type throws ClassCastException.
		viewPagerFragment = (TelCaseViewPagerFragment) getSupportFragmentManager().findFragmentById(
				R.id.viewpager_tel_case);
	}

	/**
	 * For example, startTelCaseActivity(act, TAB_UNPAY) gives 1 here, while the one-argument
	 * starter gives 0.
	 */
	public int getInitTabIndex() {
		return getIntent().getIntExtra(KEY_TAB_INDEX, 0);
	}

	public TelCaseViewPagerFragment getContentFragment() {
		return (TelCaseViewPagerFragment) getFragmentById(R.id.viewpager_tel_case);
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		tv_consult.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        // Passes the clicked view, wrapped in a one-element list, to
        // MobileDispatcher.monitorListener with the class, method and signature strings before the
        // click is handled.
        MobileDispatcher.monitorListener(new ArrayList<Object>(){{add(v);}},"com/selvotec/ptt/me/telcase/TelCaseActivity","onClick","onClick(Landroid/view/View;)V");
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_consult:
			UmengUtil.umengClick(this, "TelListConsultUMengEventpageButtonClick");
			TelOrderHomeActivity.startActivity(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK for REQUEST_CODE_NEED_REFRESH reloads all lists and returns early, skipping
		// the pay-result handlers below; other OK results fall through.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_NEED_REFRESH:
				refreshFragments();
				return;

			default:
				break;
			}
		}

		// Here resultCode itself is compared with 2 and 3. For example, a child that finishes with
		// setResult(ORDER_TO_DETAIL) reloads only the all-orders list.
		switch (resultCode) {
		case INTENTION_TO_DETAIL:
		case ORDER_TO_DETAIL:
			viewPagerFragment.getTelOrderListFragment().onRefresh();
			break;
		default:
			break;
		}
		// Both handlers run for every remaining result; each acts only on its own request code
		// with resultCode 1.
		dealYuYueAgainPayResult(requestCode, resultCode);
		dealCommonPayResult(requestCode, resultCode, data);
	}

	/**
	 * 处理普通电话预约的的支付结果
	 */
	private void dealCommonPayResult(int requestCode, int resultCode, Intent data) {
		// Request 257 with result 1 reads the order id from the "STRING_RESULT" extra of data and
		// opens the success page, but this list stays open.
		if (requestCode == 257) {
			// 支付成功
			if (resultCode == 1) {
				String order_id = data.getStringExtra("STRING_RESULT");
				SubmitSuccessActivity.startActivity(this, "TelCase", "", order_id, mIntentionId, false);
			}
		}
	}

	/**
	 * 处理再次发起支付的结果
	 */
	private void dealYuYueAgainPayResult(int requestCode, int resultCode) {
		// Request 8 with result 1 opens the success page for mPayAgainOrderId and then closes this
		// list.
		if (requestCode == 8) {
			if (resultCode == 1) {
				SubmitSuccessActivity.startActivity(this, "TelCase", "", mPayAgainOrderId, mIntentionId, false);
				this.finish();
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {

		case DIALOG_PAY_SUCCESS:
			// Tapping the button reloads all four lists.
			dialog = new AlertDialog.Builder(this).setMessage("支付成功")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							refreshFragments();
						}
					}).create();
			break;

		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * Called by EventBus while this activity is registered; a null result is ignored and only a
	 * successful one reloads the lists.
	 */
	public void onEvent(PayResultCallBack result) {
		if (result == null)
			return;
		if (result.isSuccess()) {
			refreshFragments();
		}
	}

	/**
	 * Each pager getter must return a non-null fragment, since every result is dereferenced.
	 */
	private void refreshFragments() {
		viewPagerFragment.getTelOrderListFragment().onRefresh();
		viewPagerFragment.getTelOrderUnpayListFragment().onRefresh();
		viewPagerFragment.getTelOrderWaitListFragment().onRefresh();
		viewPagerFragment.getTelOrderUncommentListFragment().onRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without these two calls the activity would stay registered with EventBus and as a
		// receiver after it is destroyed.
		EventBus.getDefault().unregister(this);
		unregisterReceiver(mPayReceiver);
	}

	@Override
	protected void onResume() {
		// Resume and pause report the same page name through UmengUtil, so the two calls must keep
		// matching names.
		super.onResume();
		// umeng
		UmengUtil.umengOnActivityResume(TelCaseActivity.this, "TelListUMengEventpage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// umeng
		UmengUtil.umengOnActivityPause(TelCaseActivity.this, "TelListUMengEventpage");
	}

}
