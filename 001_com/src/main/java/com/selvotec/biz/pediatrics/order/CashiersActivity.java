/*
 * Runs the checkout screen's shell. It binds its views in onCreate, registers on the default
 * EventBus in init, unregisters in onDestroy, and shows or hides a progress overlay on request.
 * Back, whether from the hardware key or iv_back, opens a two-button dialog instead of leaving;
 * its right button opens the order list and finishes. A result for request code 33 shows one of
 * two dialogs depending on the result code, and a CloseOpenVipEvent closes the screen.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.member.event.CloseOpenVipEvent;
import com.selvotec.biz.vip.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CashiersActivity extends AbsBaseActivity {

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.layout_progress)
	LinearLayout llProgress;

	@InjectView(R.id.tv_screen_loading)
	TextView tvLoading;

	/**
	 * Intent extra keys; of these, only ORDER_ID is written here, by startActivity.
	 */
	public static final String FROM_CASHIERS = "fromCashiers";

	public static final String DOC_NAME = "doctorName";

	public static final String DOC_TIME = "docTime";

	public static final String DOC_ADDRESS = "docAddress";

	public static final String ORDER_COST = "orderCost";

	public static final String ORDER_ID = "orderId";

	public static final String IS_BALANCE_ENOUGH = "isBalanceEnough";

	/**
	 * Dialog from the latest backDialog call. Each call replaces it, and dismissDialog acts on
	 * whichever dialog is current.
	 */
	private Dialog mDialog;

	public static void startActivity(Activity activity, String orderID) {
		Intent intent = new Intent(activity, CashiersActivity.class);
		intent.putExtra(ORDER_ID, orderID);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_pediatrics_cashiers;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Binding is skipped when the inherited mIsFinishing flag is true, which leaves the view
		// fields null; showProgress and closeProgress rely on them being bound.
		if (!mIsFinishing) {
			ButterKnife.inject(this);
		}
	}

	@Override
	protected void init() {
		// Registration lets onEvent receive CloseOpenVipEvent until onDestroy unregisters.
		EventBus.getDefault().register(this);

	}

	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	@OnClick({ R.id.iv_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			backDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * The label is set before the overlay is shown, so it appears with the new text; closeProgress
	 * uses GONE, so the overlay takes no layout space while closed.
	 */
	protected void showProgress(String msg) {
		tvLoading.setText(msg);
		llProgress.setVisibility(View.VISIBLE);

	}

	public void closeProgress() {
		llProgress.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 33 is handled; other codes just go to super. RESULT_OK shows dialog
		// 245, and any other result code, cancel included, shows 244.
		if (requestCode == 33) {
			if (resultCode == RESULT_OK) {
				showDialog(245, null);// 显示支付成功

			} else {
				showDialog(244, null);// 显示支付失败
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check means unregister is called only if registration actually happened.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish does not happen; all other
		// keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回
	 */
	public void backDialog() {
		// The dialog has an empty message. The left button only dismisses it; the right one
		// dismisses it, opens the order list and finishes.
		String title = getString(R.string.cancel_pay);
		String leftBtnStr = getString(R.string.i_think_again);
		String rightBtnStr = getString(R.string.give_up);
		mDialog = DialogUtils.get2BtnDialog(this, title, "", leftBtnStr, rightBtnStr, new View.OnClickListener() {

			@Override
			public void onClick(View sorce) {
				List<Object> list = new ArrayList<>();
				list.add(sorce);
				// Hands the clicked view and a descriptor of this handler to
				// MobileDispatcher.monitorListener before the switch.
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/CashiersActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				switch (sorce.getId()) {
				case R.id.btn_left:// 取消点击取消，关闭dialog
					dismissDialog();
					break;
				case R.id.btn_right:
					// Dismissing before finish keeps the dialog from staying attached to a
					// finishing activity.
					dismissDialog();
					OrderListActivity.startActivity(CashiersActivity.this);
					finish();
					break;

				default:
					break;
				}
			}
		});
		mDialog.show();
	}

	/**
	 * 关闭dialog
	 */
	private void dismissDialog() {
		// The null and isShowing checks make this a no-op before the first backDialog call or
		// after a dismiss.
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
	}

	/**
	 * EventBus finds this handler by its onEvent name and parameter type while the activity is
	 * registered; any CloseOpenVipEvent finishes the screen.
	 */
	public void onEvent(CloseOpenVipEvent closeOpenVipEvent) {
		finish();
	}

}
