/*
 * Shows a cancelled or expired consult order with three actions: refund details, paying again and
 * contacting an assistant. newInstance stores the order entity in the arguments. init binds the
 * views, reads the entity back, lets the base class fill the shared parts and then calls
 * dealResponseData. dealResponseData hides widgets by status and network flag and wires the three
 * buttons. The pay-again listener reads orderInfo at click time, so it uses the entity from the
 * latest dealResponseData call.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.FillPatientInfoActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.RefundActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单取消页面
 */
public class OrderCancelFragment extends BaseConsultOrderFragment
{
	//取消&失效状态码
	private static final String STATUS_CANCEL = "4";
	//是否有效网络
	private static final String INVALID_NET = "0";
	//查看退款详情
	@InjectView(R.id.look_refund_detail)
	RelativeLayout refundDetail;
	//重新支付
	@InjectView(R.id.pay_again)
	Button payAgain;
	//联系助理
	@InjectView(R.id.contact_assistant)
	Button contactAssistant;
	//重新支付布局
	@InjectView(R.id.layout_pay_again)
	LinearLayout layoutPayAgain;
	//退款查看分割线
	@InjectView(R.id.refund_line)
	View refundLine;

	private ConsultOrderEntity.OrderInfo orderInfo;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_fragment_db_order_cancel;
	}


	@Override
	protected void init(Bundle savedInstanceState,View rootView)
	{
		super.init(savedInstanceState,rootView);
		// Views must be bound before dealResponseData runs, because it sets visibility and
		// listeners on them.
		ButterKnife.inject(this,rootView);

		// Needs arguments holding "entity", as newInstance provides; a fragment built any other
		// way gets null from getArguments and fails here.
		ConsultOrderEntity consultOrderEntity = (ConsultOrderEntity) getArguments().getSerializable("entity");
		entity = consultOrderEntity.getContent();
		dealBaseResponseData(entity);
		dealResponseData(entity);
	}

	@Override
	protected void dealResponseData(ConsultOrderEntity.OrderInfo entity) {
		orderInfo = entity;
		//无效网络 取消支付
		if (entity.getNetInfo().getIsVaildNet().equals(INVALID_NET ))
		{	payAgain.setVisibility(View.GONE);	}
		//已取消状态不显示退款详情
		if (entity.getStatus().equals(STATUS_CANCEL))
		{
			// Status "4" hides both the refund row and its divider line; any other status leaves
			// them as the layout sets them.
			refundDetail.setVisibility(View.GONE);
			refundLine.setVisibility(View.GONE);
		}
		//查看退款详情
		refundDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderCancelFragment$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// The order id here comes from the host activity's "orderid" intent extra, not
				// from orderInfo as it does for paying again.
				RefundActivity.startActivity(getActivity(),getActivity().getIntent().getStringExtra("orderid"));
			}
		});
		//重新支付
		payAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderCancelFragment$2", "onClick",
						"onClick(Landroid/view/View;)V");
				//重新支付
				FillPatientInfoActivity.startActivity(getActivity(), orderInfo.getOrderId());
			}
		});
		//联系助理
		contactAssistant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderCancelFragment$3", "onClick",
						"onClick(Landroid/view/View;)V");
				contactAssistant(getActivity());
			}
		});
	}
	/**
	 * @param entity
	 * @return OrderCancelFragment
	 */
	public static OrderCancelFragment newInstance(ConsultOrderEntity entity)
	{
		BaseConsultOrderFragment fm = new OrderCancelFragment();
		Bundle b = new Bundle();
		b.putSerializable("entity", entity);
		fm.setArguments(b);
		// The cast cannot fail, since fm was created as an OrderCancelFragment and only the local
		// variable is typed as the base class.
		return (OrderCancelFragment)fm;
	}
}
