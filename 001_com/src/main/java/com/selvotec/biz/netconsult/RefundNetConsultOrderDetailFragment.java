/*
 * Shows the refund for one order. init takes the order id from the host activity's intent, marks
 * the fragment as loading and requests the refund detail. On success, initView fills in the
 * amount, the state and an optional list of detail rows, then marks the fragment as loaded; on
 * error, the status becomes error and the message is shown as a toast. onRefresh repeats the
 * request with the same order id.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.adapter.RefundNetConsultOrderAdapter;
import com.selvotec.biz.netconsult.api.GetRefundNetConsultOrderDetailApi;
import com.selvotec.biz.netconsult.entity.RefundNetConsultDetailEntity;

public class RefundNetConsultOrderDetailFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_refund_cost)
    TextView tvRefundCost;
    @InjectView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @InjectView(R.id.lv_refund_content)
    ListView lvRefundContent;
    @InjectView(R.id.ll_refund_details)
    LinearLayout llRefundDetails;

    /**
     * Set in init and reused by onRefresh.
     */
    String orderId;
    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_netcase_order_refund_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding comes first because the request callback writes to these views.
        ButterKnife.inject(this,contentView);
        // Loading state; FRAGMENT_STATUS_SUCCESS marks loaded and FRAGMENT_STATUS_ERROR marks error
        // later in this class.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Read from the activity's intent, not from fragment arguments, so the host must be
        // started with an orderId extra.
        orderId =getActivity().getIntent().getStringExtra("orderId");

        getRefundNetConsultOrderDetail(orderId);
    }

    private void initView(RefundNetConsultDetailEntity.Content content) {
        // An empty amount or state leaves the text the layout already shows.
        if (!TextUtils.isEmpty(content.getRefundAmount())){
            tvRefundCost.setText(content.getRefundAmount());
        }
        if (!TextUtils.isEmpty(content.getRefundState())){
            tvRefundStatus.setText(content.getRefundState());
        }
        // A null or empty detail list hides the section; otherwise the section is shown and the
        // list gets a new adapter.
        if (content.getRefundDetail()!=null && !content.getRefundDetail().isEmpty()) {
            llRefundDetails.setVisibility(View.VISIBLE);
            RefundNetConsultOrderAdapter refundNetConsultOrderAdapter = new RefundNetConsultOrderAdapter(getActivity(), content.getRefundDetail());
            lvRefundContent.setAdapter(refundNetConsultOrderAdapter);
        }else {
            llRefundDetails.setVisibility(View.GONE);
        }



        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    private void getRefundNetConsultOrderDetail(String orderId) {
        // The request and response are anonymous subclasses; results come back through onSuccess
        // or onError.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetRefundNetConsultOrderDetailApi.GetRefundNetConsultOrderDetailRequestApi(orderId){},
                new GetRefundNetConsultOrderDetailApi.GetRefundNetConsultOrderDetailResponseApi(){
                    @Override
                    public void onSuccess(RefundNetConsultDetailEntity entity) {
                        // tvRefundCost is null once the view has been reset, so late results are
                        // dropped; a null entity or content also leaves the status at loading.
                        if (entity != null && entity.content != null && tvRefundCost != null) {
                            initView(entity.content);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        ToastUtil.longShow(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; callbacks arriving after this must check them for null.
        ButterKnife.reset(this);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Requests again with the orderId saved in init.
        getRefundNetConsultOrderDetail(orderId);
    }
}
