/*
 * Hosts the order detail screen: OrderDetailFragment does the display work, while the activity
 * owns the title bar and the order cancel flow. init reads the order id and source from the intent
 * and requests the cancel reasons, and onCreate binds the title views and finds the fragment. The
 * right title button stays invisible until setBtnTitleRightShow reveals it, and it opens a bottom
 * dialog listing those reasons. Picking a reason through onReasonItemClick stores its text, and
 * commit passes that text to the fragment's cancelOrder. A pay result with the success code opens
 * the pay success screen and closes this one.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.netconsult.entity.CancelReasonResponseEntity;
import com.selvotec.biz.privatehospital.adapter.CancelResonAdapter;
import com.selvotec.biz.privatehospital.entity.CancelReasonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 * 这个Activity只是一个壳，大部分展现工作由OrderDetailFragment完成
 *
 */
public class OrderDetailActivity extends AbsBaseActivity implements CancelResonAdapter.ReasonItemClickListener
{
	@InjectView(R.id.btn_title_right)
	TextView btnTitleRight;
	@InjectView(R.id.tv_title)
	TextView tvTitle;

	private static final String INTENT_KEY = "orderId";
	private static final String INTENT_FROM = "from";
	/**
	 * Request code that onActivityResult matches, so the payment screen must be started for a
	 * result with this value.
	 */
	public static final int REQUEST_PAY = 8;

	public String orderId;
	public String from;
	OrderDetailFragment orderDetailFragment;
	private String selectResonStr;
	private Button btnCommit;

	@Override
	protected void init()
	{
		// Both extras are read null-safely, so a missing intent or extra leaves the field null,
		// and the reason request below sends orderId as it is.
		orderId = getIntent() == null ? null : getIntent().getStringExtra(INTENT_KEY);
		from = getIntent() != null ? getIntent().getStringExtra(INTENT_FROM) : null;

		getCancelReasonData();//取消订单原因弹窗上的数据

	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_vip_private_hospital_order_detail_activity;
	}

	public static void startActivity(Activity context, String orderId, String from)
	{
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra(INTENT_KEY, orderId);
		intent.putExtra(INTENT_FROM, from);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Stops before any view binding or fragment lookup when the base class has flagged the
		// activity as finishing.
		if (mIsFinishing)
		{
			return;
		}

		ButterKnife.inject(this);

		btnTitleRight.setText("取消订单");
		btnTitleRight.setVisibility(View.INVISIBLE);

		tvTitle.setText(getString(R.string.order_detail_title));

		orderDetailFragment = (OrderDetailFragment) getFragmentById(R.id.order_detail_fragment);

		// When opened from the date-again flow, the fragment is told to hide its own date-again
		// button.
		if ("dateAgain".equals(from))
		{
			orderDetailFragment.mHideDateAgainBtn = true;
		}


	}

	/**
	 * 获取订单取消原因
	 */
	private void getCancelReasonData()
	{
		// The reasons arrive asynchronously, and showRefuseSeasonPopupWindow does nothing until a
		// successful reply stores cancelReasonResponseEntity. A reply that lacks content or
		// reasons shows the server message instead.
		new BaseRequest.Builder()
				.api("registration_orderCancelReason")
				.put("orderId",orderId)
				.put("userId", String.valueOf(User.newInstance().getUserId()))
				.clazz(CancelReasonResponseEntity.class)
				.callback(new RequestCallbackV2<CancelReasonResponseEntity>()
				{
					@Override
					public void onSuccess(long id, BaseRequest request, CancelReasonResponseEntity entity)
					{
						if(entity != null && entity.content != null
								&& entity.content.reasons != null){//成功

							cancelReasonResponseEntity = entity;

						}else if(entity != null){
							ToastUtil.shortShow(entity.msg);
						}
					}

					@Override
					public void onFailed(long id, BaseRequest request, CancelReasonResponseEntity entity)
					{
						if(entity != null){
							ToastUtil.shortShow(entity.msg);
						}
					}
				}).request();
	}

	/**
	 * Holds the last successful reason reply. The field is package-visible and is set only from
	 * the request callback above.
	 */
	CancelReasonResponseEntity cancelReasonResponseEntity;
	private Dialog cancelDialog;
	private CancelResonAdapter cancelResonAdapter;

	@Override
	public void onBackPressed()
	{
		finish();
	}

	@OnClick({R.id.btn_title_left,R.id.btn_title_right})
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_title_right:
			showRefuseSeasonPopupWindow();
			break;
		}

	}

	/**
	 * 取消订单原因选择弹窗
	 */
	public void showRefuseSeasonPopupWindow()
	{
		// No dialog opens while the reasons are still loading or after they failed to load.
		if(cancelReasonResponseEntity == null || cancelReasonResponseEntity.content == null)
			return;
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_refuse_reson, null);

		XListView reasonList = (XListView) contentView.findViewById(R.id.reason_list);
		ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
		TextView tvTodayTip = (TextView) contentView.findViewById(R.id.tv_toady_tip);
		btnCommit = (Button) contentView.findViewById(R.id.btn_commit);
		btnCommit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailActivity$2",
						"onClick", "onClick(Landroid/view/View;)V");
				// Commit does nothing until a reason is picked, because onReasonItemClick sets
				// selectResonStr and empties it again on deselect.
				if(!TextUtils.isEmpty(selectResonStr)){
					cancelDialog.dismiss();
					orderDetailFragment.cancelOrder(selectResonStr);
				}
			}
		});


		// The same-day tip line appears only when the reply carries non-empty text for it.
		if(TextUtils.isEmpty(cancelReasonResponseEntity.content.todayOrderDesc)){
				tvTodayTip.setVisibility(View.GONE);
			}else{
				tvTodayTip.setVisibility(View.VISIBLE);
				tvTodayTip.setText(cancelReasonResponseEntity.content.todayOrderDesc);
			}
		// A new adapter over new, all-unselected entities is built each time the dialog opens, so
		// an earlier pick is not shown again.
		cancelResonAdapter = new CancelResonAdapter(OrderDetailActivity.this, OrderDetailActivity.this,
				getFormatResonEntity(cancelReasonResponseEntity.content.reasons));
		reasonList.setAdapter(cancelResonAdapter);

		ivClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailActivity$3",
						"onClick", "onClick(Landroid/view/View;)V");
				cancelDialog.dismiss();
			}
		});

		// The dialog sits at the bottom, full width and as tall as its content. Its decor padding
		// is removed so it spans edge to edge, and a touch outside closes it.
		cancelDialog = new Dialog(OrderDetailActivity.this, R.style.health_confirm_dialog);
		Window win = cancelDialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		win.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		cancelDialog.setCanceledOnTouchOutside(true);
		cancelDialog.setContentView(contentView);
		cancelDialog.show();

	}

	/**
	 * 原因item点击方法
	 * @param position
	 */
	public void onReasonItemClick(final int position)
	{
		UtilLog.e("bx", "position=====" + position);

		if(cancelResonAdapter == null){
			return;
		}
		// Works as a single choice with toggle. Tapping the selected reason clears it and empties
		// selectResonStr; tapping another reason selects it, copies its text and unselects the
		// rest. For example, with reasons A, B and C and B selected, tapping C leaves only C
		// selected and selectResonStr holding C's text. The commit button colour follows whether a
		// reason is held.
		final List<CancelReasonEntity> list = cancelResonAdapter.getData();
		if(list.get(position).isSelect){
				UtilLog.e("bx", "isSelect=====1");
				list.get(position).isSelect = false;
				cancelResonAdapter.notifyDataSetChanged();
				btnCommit.setBackgroundColor(Color.parseColor("#cccccc"));
				selectResonStr = "";
		}else{
				UtilLog.e("bx", "isSelect=====2");
				list.get(position).isSelect = true;
				selectResonStr = list.get(position).resonText;
				for (int i = 0; i < list.size(); i++)
				{
					if(i != position){
						list.get(i).isSelect = false;
					}
				}
				cancelResonAdapter.notifyDataSetChanged();

				btnCommit.setBackgroundColor(Color.parseColor("#46a0f0"));
		}

	}


	/**
	 * Wraps each reason string in an unselected CancelReasonEntity, keeping the order; an empty
	 * list gives an empty result.
	 */
	private List<CancelReasonEntity> getFormatResonEntity(List<String> strs){
		List<CancelReasonEntity> entityList = new ArrayList<CancelReasonEntity>();
		for (int i = 0; i < strs.size(); i++)
		{
			CancelReasonEntity cancelReasonEntity = new CancelReasonEntity();
			cancelReasonEntity.isSelect = false;
			cancelReasonEntity.resonText = strs.get(i);
			entityList.add(cancelReasonEntity);
		}
		return entityList;
	}

	/**
	 * Using INVISIBLE rather than GONE keeps the button's space, so the title bar layout is the
	 * same whether it shows or not.
	 */
	public void setBtnTitleRightShow(boolean isShow)
	{
		if(isShow)
		{
			btnTitleRight.setVisibility(View.VISIBLE);
		}
		else
		{
			btnTitleRight.setVisibility(View.INVISIBLE);
		}
	}

	private static final int STATUS_PAY_SUCCESS = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pay request is handled. The order id comes back in the STRING_RESULT extra and
		// is null when no data is returned. A result code equal to STATUS_PAY_SUCCESS opens the
		// success screen and closes this one; any other code leaves the screen open.
		if(REQUEST_PAY == requestCode)
		{
			String orderId = data == null ? null : data.getStringExtra("STRING_RESULT");
			if(STATUS_PAY_SUCCESS == resultCode)
			{
				FamousDoctorOrderPaySuccessActivity.startActivity(this, orderId);
				finish();
			}
		}
	}
}
