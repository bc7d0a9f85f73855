/*
 * Fragment that shows a refund's amount, state and detail lines for one order. init binds the
 * views, reads orderId and orderType from the host activity's Intent and queues a RefundDetailApi
 * built with this fragment. successCallBack fills the views and marks the fragment loaded.
 * errorCallBack marks it failed and shows the message as a toast.
 */
package com.selvotec.biz.vip.order;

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
import com.selvotec.biz.vip.order.api.RefundDetailApi;
import com.selvotec.reservation.vip.order.entity.RefundDetailEntity;

import java.util.ArrayList;

public class VipRefundFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_refund_price)
    public TextView tv_refund_price;
    @InjectView(R.id.order_status)
    public TextView order_status;
    @InjectView(R.id.ll_refund_detail)
    public LinearLayout ll_refund_detail;
    @InjectView(R.id.ll_detail)
    public LinearLayout ll_detail;

    private String orderId;
    private ArrayList<String> refundDetailList;
    private String orderType;
    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_order_fragment_refund;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.inject(this, view);
        // Both values come from the host activity's Intent, so a missing extra gives null and the
        // request is built with null.
        orderId = getActivity().getIntent().getStringExtra("orderId");
        orderType = getActivity().getIntent().getStringExtra("orderType");
        refundDetailList = new ArrayList<>();
        getRefundDetailApi();
    }

    private void getRefundDetailApi() {
        RefundDetailApi refundDetailApi = new RefundDetailApi(this, orderId, orderType);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(refundDetailApi);
    }

    public void successCallBack(RefundDetailEntity refundDetailEntity) {
        tv_refund_price.setText(refundDetailEntity.content.refundAmount);
        order_status.setText(refundDetailEntity.content.refundState);
        refundDetailList = refundDetailEntity.content.refundDetail;
        // ll_detail stays hidden unless at least one detail line arrives; for example, two strings
        // add two rows. Rows are appended without clearing, so a repeated call adds to the rows
        // already there.
        if (refundDetailEntity.content.refundDetail != null && refundDetailEntity.content.refundDetail.size() > 0) {
            for (String str : refundDetailList) {
                View refundListItem = View.inflate(getContext(), R.layout.biz_vip_order_refund_detail_item, null);
                TextView tv_detail_item = (TextView) refundListItem.findViewById(R.id.tv_detail_item);
                tv_detail_item.setText(str);
                ll_refund_detail.addView(refundListItem);
                ll_detail.setVisibility(View.VISIBLE);
            }
        }
        // The status is set to success even when no detail lines came back.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);// 加载成功
    }

    public void errorCallBack(int errorCode, String msg) {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);// 加载失败
        ToastUtil.longShow(msg);
    }

}
