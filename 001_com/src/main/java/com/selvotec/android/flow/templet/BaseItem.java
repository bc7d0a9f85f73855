/*
 * Base list item for flow templates that holds the flow activity and a TempletRouter built from
 * it. setActivity must be called before init, because init passes the current activity field to
 * the router. Subclasses call showReSendDialog for a failed message, and its two buttons pass that
 * message to the activity's retryFailMsg or deleteMsg.
 */
package com.selvotec.android.flow.templet;

import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.flow.activity.BaseFlowActivity;
import com.selvotec.android.flow.base.FlowListViewItem;
import com.selvotec.android.flow.entity.TempletEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItem extends FlowListViewItem {

    protected BaseFlowActivity activity;
    protected TempletRouter router;

    public void setActivity(BaseFlowActivity activity) {
        this.activity = activity;
    }

    public void init() {
        router = new TempletRouter(activity);
    }

    /**
     * Touching outside does not close the dialog, so it ends through one of its two buttons.
     */
    protected void showReSendDialog(final TempletEntity tempMessage) {
        GeneralDialog generalDialog = new GeneralDialog(activity).builder()
                .setMsg("重新发送这条消息？")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("重新发送", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each listener reports the click to MobileDispatcher with its class and
                        // method names before acting.
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/BaseItem$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        activity.retryFailMsg(tempMessage);
                    }
                })
                .setNegativeButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/BaseItem$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        activity.deleteMsg(tempMessage);
                    }
                });
        generalDialog.show();
    }

    /**
     * Returns the URL unchanged.
     */
    protected String httpsToHttp(String url) {
        return url;
    }
}
