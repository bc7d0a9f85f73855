/*
 * Shows a finished consult order with its booking tips and a button to contact an assistant. init
 * binds the views and wires the button. It then reads the entity stored by newInstance and passes
 * its content to the base class and finally to dealResponseData, which only fills the booking info
 * view.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.view.BookingInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 停诊/拒绝;
 * 服务完成且已评价
 */
public class OrderFinishFragment extends BaseConsultOrderFragment {
    //预约信息
    @InjectView(R.id.book_info_detail)
    BookingInfoView bookInfo;

    @InjectView(R.id.contact_assistant)
    Button contactAssistant;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_db_order_finish;
    }


    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        ButterKnife.inject(this, rootView);
        // The button uses no order data, so it is wired before the entity is read.
        contactAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/OrderFinishFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                contactAssistant(getActivity());
            }
        });
        // Requires the "entity" argument put by newInstance; without it getArguments returns null
        // and this line fails.
        ConsultOrderEntity consultOrderEntity = (ConsultOrderEntity) getArguments().getSerializable("entity");
        entity = consultOrderEntity.getContent();
        dealBaseResponseData(entity);
        dealResponseData(entity);
    }

    @Override
    protected void dealResponseData(ConsultOrderEntity.OrderInfo entity) {
        // Tips from the order content go straight to the booking view; this subclass changes
        // nothing else with the order.
        bookInfo.setData(entity.getAppointmentTips());
    }

    /**
     * @param entity
     * @return OrderFinishFragment
     */
    public static OrderFinishFragment newInstance(ConsultOrderEntity entity) {
        BaseConsultOrderFragment fm = new OrderFinishFragment();
        Bundle b = new Bundle();
        b.putSerializable("entity", entity);
        fm.setArguments(b);
        // The cast always succeeds because fm holds an OrderFinishFragment.
        return (OrderFinishFragment) fm;
    }
}
