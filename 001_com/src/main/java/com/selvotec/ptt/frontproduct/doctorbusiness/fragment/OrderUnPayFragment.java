/*
 * Shows a consult order that is still unpaid and lets the user cancel it, contact an assistant or
 * go on to payment. newInstance stores the order entity in the arguments, and init reads it back
 * after view binding. init then passes the order content to the inherited handler and to
 * dealResponseData, which fills the views and attaches this fragment as the click listener.
 * onClick sends each button to a cancel confirmation dialog, the inherited assistant contact or
 * the payment screen. The cancel and pay paths read the orderInfo field, which dealResponseData
 * sets.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.CancelOrderApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

import java.util.ArrayList;
import java.util.List;

public class OrderUnPayFragment extends BaseConsultOrderFragment implements View.OnClickListener {
    @InjectView(R.id.order_commend_info)
    TextView commendInfo;

    @InjectView(R.id.book_info_detail)
    BookingInfoView bookInfo;

    @InjectView(R.id.cancel_appointment)
    Button cancelOrder;

    @InjectView(R.id.contact_assistant)
    Button contactAssistant;

    @InjectView(R.id.pay)
    Button payOrder;

    /**
     * Set only by dealResponseData; the cancel and pay handlers read the order id and pay details
     * from it.
     */
    private ConsultOrderEntity.OrderInfo orderInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_db_order_unpay;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);

        // Binding must come before dealResponseData, because that method writes into the injected
        // views right away.
        ButterKnife.inject(this, contentView);

        // Requires arguments built by newInstance; without the "entity" key the cast result is
        // null and getContent throws.
        entity = ((ConsultOrderEntity) getArguments().getSerializable("entity")).getContent();

        dealBaseResponseData(entity);

        dealResponseData(entity);
    }

    @Override
    protected void dealResponseData(ConsultOrderEntity.OrderInfo entity) {
        orderInfo = entity;

        // Store the order first so that later clicks refer to the same order shown on screen.
        setCommentInfo(entity.getDoctorName());
        bookInfo.setData(entity.getAppointmentTips());

        // Listeners are attached only once data has arrived, so a click can never reach a handler
        // while orderInfo is still unset.
        cancelOrder.setOnClickListener(this);
        contactAssistant.setOnClickListener(this);
        payOrder.setOnClickListener(this);
    }

    /**
     * Builds the text as prefix resource, then doctor name, then suffix resource, and renders it
     * as HTML, so markup in the two resources takes effect.
     */
    private void setCommentInfo(final String doctorName) {
        StringBuilder commentSb = new StringBuilder();
        commentSb.append(getResources().getString(R.string.ptt_order_look_at_local)).append(doctorName).append(getResources().getString(R.string.ptt_order_comment_info));
        commendInfo.setText(Html.fromHtml(commentSb.toString()));
    }

    @Override
    public void onClick(View v) {
        // The clicked view, this class path and the method descriptor go to MobileDispatcher
        // before the click is handled; the dialog buttons below do the same under their own names.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderUnPayFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.cancel_appointment: {
                dealCancel();
            }
            break;
            case R.id.contact_assistant: {
                contactAssistant(getActivity());
            }
            break;
            case R.id.pay: {
                gotoPay();
            }
            break;
            // Clicks from any other id are ignored after being reported.
            default:
                break;
        }
    }

    private void dealCancel() {
        GeneralDialog dialog = new GeneralDialog(getActivity());
        dialog.builder()
                .setMsg(getResources().getString(R.string.ptt_order_unpay_cancel))
                .setNegativeButton(getResources().getString(R.string.ptt_cancel_decide), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderUnPayFragment$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getResources().getString(R.string.ptt_loading));
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelOrderApi(OrderUnPayFragment.this, orderInfo.getOrderId()));
                    }
                }).setPositiveButton(getResources().getString(R.string.ptt_cancel_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderUnPayFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
            }
        })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .show();

    }

    /**
     * Hands the order to CommonPayActivity through named extras. Price and max pay time arrive as
     * strings, so a non-numeric value throws NumberFormatException before the activity starts.
     */
    private void gotoPay() {
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", orderInfo.getOrderId());
        intent.putExtra("OrderName", orderInfo.getPayInfo().getOrderName());
        intent.putExtra("ServiceType", orderInfo.getPayInfo().getOrderType());
        intent.putExtra("DrName", orderInfo.getDoctorName());
        intent.putExtra("TotalPayment", Double.parseDouble(orderInfo.getPrice()));
        intent.putExtra("PayTime", Long.parseLong(orderInfo.getPayInfo().getMaxPayTime()));
        intent.putExtra("ClassName", orderInfo.getPayInfo().getClassName());
        intent.putExtra("Instruction", orderInfo.getPayInfo().getTip());
        // Started through the host activity with request code 1, so the result reaches the
        // activity's onActivityResult and not this fragment's.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Serializes the whole entity under "entity", the key that init reads back.
     */
    public static OrderUnPayFragment newInstance(ConsultOrderEntity entity) {
        OrderUnPayFragment fragment = new OrderUnPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }
}
