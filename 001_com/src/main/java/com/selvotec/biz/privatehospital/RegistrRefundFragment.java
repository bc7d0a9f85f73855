/*
 * Shows refund details for the order whose ID arrives in the host activity's "orderId" extra. init
 * binds the views, reads that ID and queues a RefundDetailApi through the shared API helper. On
 * success, successCallBack fills the amount and state and adds one inflated row per detail line.
 * On failure, errorCallBack shows the message and closes the host activity.
 */
package com.selvotec.biz.privatehospital;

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
import com.selvotec.biz.privatehospital.api.RefundDetailApi;
import com.selvotec.reservation.vip.order.entity.RefundDetailEntity;

import java.util.ArrayList;

public class RegistrRefundFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_refund_price)
    public TextView tv_refund_price;
    @InjectView(R.id.order_status)
    public TextView order_status;
    @InjectView(R.id.ll_refund_detail)
    public LinearLayout ll_refund_detail;
    @InjectView(R.id.ll_detail)
    public LinearLayout ll_detail;


    private ArrayList<String> refundDetailList;
    private String orderId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_registr_order_fragment_refund;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding must come before the request is queued, since successCallBack writes straight
        // into these injected fields.
        ButterKnife.inject(this, contentView);
        // The ID comes from the host activity's intent, not from fragment arguments; a missing
        // extra reaches the API as null.
        orderId = getActivity().getIntent().getStringExtra("orderId");
        refundDetailList = new ArrayList<>();
        getRefundDetailApi();
    }

    /**
     * 退款明细接口
     */
    private void getRefundDetailApi() {
        RefundDetailApi api = new RefundDetailApi(this, orderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void successCallBack(RefundDetailEntity entity) {
        tv_refund_price.setText(entity.content.refundAmount);
        order_status.setText(entity.content.refundState);
        refundDetailList = entity.content.refundDetail;
        // A null or empty detail list adds no rows and leaves ll_detail in its layout-defined
        // visibility.
        if (entity.content.refundDetail != null && entity.content.refundDetail.size() > 0) {
            for (String data : refundDetailList) {
                // Each detail string gets its own row, so two lines give two rows appended in
                // order. ll_refund_detail is not cleared first, so rows add to whatever it already
                // holds.
                View view = View.inflate(getContext(), R.layout.biz_registr_order_refund_detail_item, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_detail_item);
                tv.setText(data);
                ll_refund_detail.addView(view);
                ll_detail.setVisibility(View.VISIBLE);
            }
        }
        // Success status is set whether or not any detail rows were added.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    public void errorCallBack(int what, String errorMsg) {
        ToastUtil.longShow(errorMsg);
        // Finishing the host activity closes the whole refund screen, not just this fragment.
        getActivity().finish();
    }
}
