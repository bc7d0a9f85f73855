/*
 * Shows one order's details by hosting an order-detail fragment. startActivity puts the order id
 * in the intent, init reads it back, and every onResume looks up the fragment and asks it to load
 * that order, so coming back to the screen reloads it. Results from launched activities are passed
 * to the same fragment. The title bar gets a fixed title, a hidden right button and a left button
 * that closes the screen.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class OrderDetailActivity extends AbsBaseActivity
{

	public static final String ORDER_ID = "orderId";
	public static int RESULT_CODE_SHARE = 1;
	public static int RESULT_CODE_PAY = 2;
	private OrderDetailFragment mOrderDetailFragment;
	private String mOrderId;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.btn_title_right)
	TextView mBtnTitleRight;

	public static void startActivity(Activity mActivity, String orderId)
	{
		Intent intent = new Intent(mActivity, OrderDetailActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		mActivity.startActivity(intent);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_activity_vip_order_detail;

	}

	@Override
	protected void init()
	{
		mOrderId = getIntent().getStringExtra(ORDER_ID);
	}

	@Override
	protected void onResume()
	{
		mOrderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.order_detail_fragment);
		mOrderDetailFragment.getOrderDetail(mOrderId);
		super.onResume();
	}

	@Override
	protected boolean isOpenActionBar()
	{
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the fragment, looking it up if onResume has not yet set
		// mOrderDetailFragment.
		if (mOrderDetailFragment == null)
		{
			mOrderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.order_detail_fragment);
		}
		mOrderDetailFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When the base class has flagged the activity as finishing, view binding and title setup
		// are skipped, so mTvTitle and mBtnTitleRight stay null.
		if (mIsFinishing)
		{
			return;
		}
		ButterKnife.inject(this);
		mTvTitle.setText(getString(R.string.vip_order_detail));
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the title bar does
		// not shift.
		mBtnTitleRight.setVisibility(View.INVISIBLE);
	}

	@OnClick(R.id.btn_title_left)
	public void onBackClick(View view)
	{
		finish();
	}
}
