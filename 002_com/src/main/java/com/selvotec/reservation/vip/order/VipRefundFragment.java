/*
 * Fragment that loads one order's refund details and fills its layout with them. init binds the
 * views, reads orderId and orderType from the host activity's intent and queues a RefundDetailApi
 * that is given this fragment. successCallBack and errorCallBack are the two result paths, and
 * each sets the fragment status to success or error.
 */
package com.selvotec.reservation.vip.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.api.RefundDetailApi;
import com.selvotec.reservation.vip.order.entity.RefundDetailEntity;

import java.util.ArrayList;

public class VipRefundFragment extends AbsBaseFragment {
    @Override
    public void setFragmentType(int fragment_type) {
    }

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
    private String orderType;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_order_fragment_refund;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.inject(this, view);
        // Both ids come from the host activity's intent, so that activity must carry these extras;
        // a missing one is passed on as null.
        orderId = getActivity().getIntent().getStringExtra("orderId");
        orderType = getActivity().getIntent().getStringExtra("orderType");
        refundDetailList = new ArrayList<>();
        getRefundDetailApi();
    }

    private void getRefundDetailApi() {
        RefundDetailApi refundDetailAPI = new RefundDetailApi(this, orderId, orderType);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(refundDetailAPI);
    }

    /**
     * Price and state go straight into their TextViews, and then each refund detail string
     * inflates one row that is appended to ll_refund_detail. Example: three strings give three
     * rows and make ll_detail visible, while a null or empty list adds no rows and leaves
     * ll_detail's visibility unchanged. Success status is set in both cases.
     */
    public void successCallBack(RefundDetailEntity refundDetailEntity) {
        tv_refund_price.setText(refundDetailEntity.content.refundAmount);
        order_status.setText(refundDetailEntity.content.refundState);
        refundDetailList = refundDetailEntity.content.refundDetail;
        if (refundDetailEntity.content.refundDetail != null && refundDetailEntity.content.refundDetail.size() > 0) {
            for (String string : refundDetailList) {
                View view = View.inflate(getContext(), R.layout.biz_vip_order_refund_detail_item, null);
                TextView tv_detail_item = (TextView) view.findViewById(R.id.tv_detail_item);
                tv_detail_item.setText(string);
                ll_refund_detail.addView(view);
                // This call repeats for every row but only changes anything the first time.
                ll_detail.setVisibility(View.VISIBLE);
            }
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Sets error status and shows the server message as a toast; the views keep whatever they
     * showed before.
     */
    public void errorCallBack(int code, String msg) {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
