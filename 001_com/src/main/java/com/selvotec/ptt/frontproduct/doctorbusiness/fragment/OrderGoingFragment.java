/*
 * Shows a consult order still waiting to be seen, with booking tips, a contact button and an
 * optional cancel button. init binds the views and wires both buttons. It then reads the entity
 * stored by newInstance and hands its content to the base class and to dealResponseData, which
 * keeps orderInfo and the order time. Cancelling goes through dealCancel, which asks for
 * confirmation, then getCancelInfo, which shows a loading dialog and queues a CancelOrderApi call
 * for orderInfo's id.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.CancelOrderApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 待接诊
 */
public class OrderGoingFragment extends BaseConsultOrderFragment {
    //底部按钮布局
    @InjectView(com.example.payui.R.id.bottom)
    LinearLayout bottom;
    //取消预约
    @InjectView(R.id.cancel_appointment)
    Button cancelAppointment;
    //联系助理
    @InjectView(R.id.contact_assistant)
    Button contactAssistant;
    //预约信息
    @InjectView(R.id.book_info_detail)
    BookingInfoView bookInfo;
    //预约时间
    private String serverOrderDate;
    //接口所获取订单信息
    private ConsultOrderEntity.OrderInfo orderInfo;
    //默认为1天的毫秒值
    private static final long DATE_DAY = 86400000L;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_db_order_going;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        ButterKnife.inject(this, rootView);
        cancelAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderGoingFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dealCancel();
            }
        });
        contactAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderGoingFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                contactAssistant(getActivity());
            }
        });

        // Needs the "entity" argument put by newInstance; the views are bound above because
        // dealResponseData uses them.
        ConsultOrderEntity consultOrderEntity = (ConsultOrderEntity) getArguments().getSerializable("entity");
        entity = consultOrderEntity.getContent();
        dealBaseResponseData(entity);
        dealResponseData(entity);
    }

    @Override
    protected void dealResponseData(ConsultOrderEntity.OrderInfo entity) {
        orderInfo = entity;
        serverOrderDate = entity.getTime();
        // "0".equals also copes with a null flag; null or any value other than "0" shows the
        // button.
        if ("0".equals(entity.isShowCancelButton)) {
            cancelAppointment.setVisibility(View.GONE);
        } else {
            cancelAppointment.setVisibility(View.VISIBLE);
        }

        bookInfo.setData(entity.getAppointmentTips());
    }

    //处理取消状态
    private void dealCancel() {
        GeneralDialog generalDialog = new GeneralDialog(getActivity());
        // The confirming action is on the negative button, labelled ptt_cancel_decide; the
        // positive button, ptt_cancel_cancel, only passes its click to MobileDispatcher.
        generalDialog.builder()
                .setNegativeButton(getResources().getString(R.string.ptt_cancel_decide), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderGoingFragment$4", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Only this button starts the cancel request; it relies on orderInfo,
                        // which init has already set through dealResponseData.
                        getCancelInfo();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.ptt_cancel_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderGoingFragment$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true);
        generalDialog.setMsg(getResources().getString(R.string.ptt_order_unpay_cancel)).show();
    }

    //    开始进行取消预约的
    private void getCancelInfo() {
        // The loading dialog is shown before the request is queued; this fragment and the order id
        // are given to CancelOrderApi.
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getResources().getString(R.string.ptt_loading));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CancelOrderApi(this, orderInfo.getOrderId()));
    }

    /**
     * 获取当前时间与服务后台返回的时间毫秒值,进行时间比较
     *
     * @return true ：相差至1天, false : 相差大于1天
     */
    private boolean checkTime() {
        // The literal "近期" has no date to parse, so it returns false at once.
        boolean ret = !serverOrderDate.equals("近期");
        if (ret) {
            long currentTime = new Date().getTime();
            long orderTime = formatDate();
            // formatDate returns -1 when parsing fails, and that counts as not within a day.
            if (orderTime == -1) {
                return false;
            }

            // Past times give a negative difference and also count. An order 12 hours ahead gives
            // 43,200,000 <= 86,400,000, which is true; one 36 hours ahead gives 129,600,000, which
            // is false.
            if (orderTime - currentTime <= DATE_DAY) {
                //在1天时间内
                return true;
            }
        }

        return false;
    }

    /**
     * 根据serverOrderData 格式化后获取毫秒数参数类型的Date.
     *
     * @return 解析失败时返回 -1
     */
    private long formatDate() {
        String time = serverOrderDate;
        // Expects at least two dots, as in yyyy.MM.dd or yyyy.MM.dd HH:mm; with fewer parts,
        // times[2] throws ArrayIndexOutOfBoundsException.
        String[] times = time.split("\\.");
        String[] split = times[2].split(" ");
        String timeStr;
        if (split.length > 1) {
            //包含时分信息的
            timeStr = times[0] + "-" + times[1] + "-" + split[0] + " " + split[1] + ":00";
        } else {
            // Both branches rebuild the text as yyyy-MM-dd HH:mm:00. The pattern stops at minutes
            // and SimpleDateFormat.parse(String) ignores the trailing ":00", so a date with no
            // time parses as midnight.
            timeStr = times[0] + "-" + times[1] + "-" + times[2] + " 00" + ":00:00";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        // Stays -1 when parse throws ParseException, which the catch below swallows.
        long millSeconds = -1;
        try {
            date = sdf.parse(timeStr);
            millSeconds = date.getTime();
        } catch (ParseException e) {
        }
        return millSeconds;
    }

    /**
     * @param entity
     * @return OrderGoingFragment
     */
    public static OrderGoingFragment newInstance(ConsultOrderEntity entity) {
        BaseConsultOrderFragment fm = new OrderGoingFragment();
        Bundle b = new Bundle();
        b.putSerializable("entity", entity);
        fm.setArguments(b);
        return (OrderGoingFragment) fm;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, so the fragment keeps no old views;
        // they stay null until ButterKnife.inject runs again.
        ButterKnife.reset(this);
    }
}
