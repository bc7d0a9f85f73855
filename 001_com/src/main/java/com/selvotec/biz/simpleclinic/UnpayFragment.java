/*
 * Shows a dialog over an EntryFragment page warning that an unpaid order exists, with its message
 * taken from the inherited data.popupContent. The positive button opens OrderDetailActivity for
 * data.recipeTotalOrderId. Both buttons first pass the click to MobileDispatcher.monitorListener.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

// 判断如果用户有未支付的订单，改类用于提示用户展示本页
public class UnpayFragment extends EntryFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Needs the inherited data to be filled before the view is created, because popupContent
        // and recipeTotalOrderId are read from it without a null check.
        GeneralDialog dialog = new GeneralDialog(getActivity());
        dialog.builder()
                .setTitle("已存在未支付订单")
                .setMsg(data.popupContent)
                .setCancelable(false)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("提交新订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/UnpayFragment$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                })
                .setPositiveButton("查看已有订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/UnpayFragment$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // The order id is read when the button is clicked, not when the dialog is
                        // built.
                        OrderDetailActivity.startActivity(getActivity(), data.recipeTotalOrderId);
                    }
                });

        dialog.show();
    }

}
