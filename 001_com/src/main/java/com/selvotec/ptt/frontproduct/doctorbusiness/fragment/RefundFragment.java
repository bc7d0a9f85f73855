/*
 * Shows the refund for one order. init binds the views, reads orderId and comeForm from the host
 * intent and posts a RefundDetailApi request. The request reports back through lookRefundSuccess
 * or lookRefundFail. lookRefundSuccess fills in the amount and state and adds one inflated row for
 * each detail line. lookRefundFail shows the message and closes the activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.RefundDetailApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.RefundDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看退款
 */
public class RefundFragment extends AbsBaseFragment
{

	@InjectView(R.id.tv_refund_price)
	public TextView tv_refund_price;
	@InjectView(R.id.order_status)
	public TextView order_status;
	@InjectView(R.id.ll_refund_detail)
	public LinearLayout ll_refund_detail;
	@InjectView(R.id.ll_detail)
	public LinearLayout ll_detail;

	private String orderId;
	private String mComeForm;
	
	private List<String> refundDetailList;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_db_refund;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		ButterKnife.inject(this, contentView);
		orderId = getActivity().getIntent().getStringExtra("orderId");
		mComeForm = getActivity().getIntent().getStringExtra("comeForm");
		// Starts out empty; lookRefundSuccess replaces it with the list from the response.
		refundDetailList = new ArrayList<String>();
		getRefundDetailApi();
	}
	private void getRefundDetailApi() {
		RefundDetailApi api = new RefundDetailApi(this,orderId,mComeForm);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	public void lookRefundSuccess(RefundDetailEntity entity){
		tv_refund_price.setText(entity.getContent().getRefundAmount());
		order_status.setText(entity.getContent().getRefundState());
		refundDetailList = entity.getContent().getRefundDetail();
		// The detail section stays hidden when the list is null or empty. Otherwise each entry
		// adds one row to ll_refund_detail, and ll_detail is made visible.
		if(entity.getContent().getRefundDetail()!=null && entity.getContent().getRefundDetail().size()>0){
			
			for (String data : refundDetailList){
				// Each row is inflated without a parent and added afterwards, so a repeated call
				// appends to the rows already there.
				View view = View.inflate(getContext(), R.layout.biz_registr_order_refund_detail_item, null);
				TextView tv_detail = (TextView)view.findViewById(R.id.tv_detail_item);
				tv_detail.setText(data);
				ll_refund_detail.addView(view);
				ll_detail.setVisibility(View.VISIBLE);
			}
		
		}
		// Switches to the content state only after all the views have been filled.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}
	public void lookRefundFail(String errmsg){
		// Leaves the screen on any failure, since there is nothing to show without the response.
		ToastUtil.longShow(errmsg);
		getActivity().finish();
	}
}
