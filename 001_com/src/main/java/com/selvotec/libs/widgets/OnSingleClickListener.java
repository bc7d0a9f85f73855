/*
 * Base click listener with a final onClick that reports the click to MobileDispatcher, calls
 * FastClickUtils.lock on the view, then runs the subclass's onSingleClick. Any Exception thrown
 * there goes to LogUploader instead of propagating.
 */
package com.selvotec.libs.widgets;

import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.libs.logs.LogUploader;
import com.selvotec.libs.utils.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class OnSingleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/libs/widgets/OnSingleClickListener", "onClick",
                "onClick(Landroid/view/View;)V");
        FastClickUtils.lock(view);
        try {
            onSingleClick(view);
        } catch (Exception e) {
            LogUploader.uploadException(e, OnSingleClickListener.class.getSimpleName());
            // catch ALL Exception.
        }
    }

    /**
     * Subclasses put their click handling here, since onClick itself cannot be overridden.
     */
    public abstract void onSingleClick(final View v);
}
