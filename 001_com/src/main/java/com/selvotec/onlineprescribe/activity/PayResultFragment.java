/*
 * Shows which kind of order was paid for, then sends the user on to the order screens. init reads
 * orderType from the host PayResultActivity and picks a success message. gotoOrder runs when the
 * order link is tapped, and also from the activity's back key and title button. It brings
 * HomeActivity to the front, starts a series of order screens one after another so the order
 * detail ends up on top, and then finishes the host.
 */
package com.selvotec.onlineprescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import org.apache.commons.lang.StringUtils;

public class PayResultFragment extends AbsBaseFragment
{

    int orderType;

    @InjectView(R.id.tv_pay_result)
    TextView tvPayResult;

    @InjectView(R.id.tv_pay_result_tip)
    TextView tvPayResultTip;

    @InjectView(R.id.tv_to_order)
    TextView tvToOrder;

    @Override
    protected void onFragmentPause()
    {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "paysuccess_prescription_visit");
    }

    @Override
    protected void onFragmentResume()
    {
        super.onFragmentResume();
        UmengUtil.umengOnFragmentResume(this, "paysuccess_prescription_visit");
    }

    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        ButterKnife.inject(this, view);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        getOrderType();
        String text;
        // For example, orderType 2 shows the phone-consultation message. Both 0, the default when
        // the extra is missing, and any unknown value fall through to the online-prescription
        // message.
        switch (orderType)
        {
            case 1:
                text = "图文问诊订单支付成功";
                break;
            case 2:
                text = "电话问诊订单支付成功";
                break;
            case 3:
                text = "视频问诊订单支付成功";
                break;
            default:
                text = "在线处方订单支付成功";
                break;
        }
        tvPayResult.setText(text);
    }

    private void getOrderType()
    {
        // The cast assumes the host is PayResultActivity; any other host throws
        // ClassCastException.
        PayResultActivity activity = (PayResultActivity) getActivity();
        orderType = activity.orderType;

    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.onlineprecribe_fragment_pay_result;
    }

    @OnClick(R.id.tv_to_order)
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_to_order:
                UmengUtil.umengClick(getActivity(), "paysuccess_prescription_openorder_click");
                gotoOrder();
                break;
        }
    }

    public void gotoOrder()
    {
        boolean needRefreshMyOrder = false;
        // The my-order screen needs a refresh when a MyOrderActivity is already open or when the
        // global helper holds a non-empty new-order value. StringUtils.isNotEmpty returns false
        // for null and for "".
        if (BaseApplication.hasActivity("MyOrderActivity") || StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder()))
            needRefreshMyOrder = true;
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes the activities
        // above it, instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Activities started one after another stack in call order. Each later screen lands above
        // the earlier ones, so the order detail started last ends up on top.
        MyOrderIntegrateV2Activity.startActivity(getActivity(), "");
        if (needRefreshMyOrder)
            MyOrderActivity.startActivity(getActivity());
        // Only orderType 0 adds the prescription list beneath the order detail.
        if (orderType == 0)
            MyPrescribeListActivity.startActivity(getActivity());
        OrderDetailActivity.startActivity(getActivity(), ((PayResultActivity) getActivity()).orderId, orderType);
        // Finishing the host removes the payment-result screen, so pressing back from the order
        // screens does not return to it.
        getActivity().finish();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the injected view references once the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }
}
