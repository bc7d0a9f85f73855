/*
 * Handles a tap on the clinic's cancel button by asking the user to confirm before the order is
 * cancelled. Each click, including each dialog button press, is first reported to the monitoring
 * dispatcher. "Keep waiting" only reports the press. "Cancel order" shows a loading dialog on the
 * given fragment manager and queues a cancel request for the stored clinic id. Its response, bound
 * to the activity, dismisses that dialog.
 */
package com.selvotec.biz.simpleclinic;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CancelListener implements View.OnClickListener{
    /**
     * These fields are set once in the constructor and read when a dialog button is pressed, which
     * may be long after the first click.
     */
    public SimpleClinicActivity mActivity;
    public FragmentManager mFragmentManager;
    public String clinicId;

    public CancelListener(SimpleClinicActivity activity, FragmentManager childFragmentManager, String clinicId) {
        mActivity = activity;
        mFragmentManager = childFragmentManager;
        this.clinicId = clinicId;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/CancelListener", "onClick",
                "onClick(Landroid/view/View;)V");
        final GeneralDialog dialog = new GeneralDialog(mActivity);
        dialog.builder().setMsg("医生工作较为繁忙，可能还没看到，确定不再等等吗？")
                .setNegativeButton("继续等待", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/CancelListener$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                })
                .setPositiveButton("取消订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/CancelListener$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // The loading dialog is a shared instance. CancelOrderResponse dismisses
                        // it on both success and error, so the two must stay paired.
                        LoadingDialog.getLoadingDialogInstance().show(mFragmentManager, "请稍后...");
                        HelperFactory.getInstance().getAPIHelper().putAPI(new CancelOrderRequest(clinicId), new CancelOrderResponse(mActivity));
                    }
                }).show();
    }
}
