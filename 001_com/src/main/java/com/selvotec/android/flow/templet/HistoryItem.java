/*
 * Binds a row whose only action is a text link. The link opens FlowDetailActivity with the bound
 * entity's content and the string "flow".
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryItem extends BaseItem {

    @InjectView(R.id.tv_goto_history)
    TextView tvGotoHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_history;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before onDataBind, because tvGotoHistory stays null until inject assigns it.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object entity, int position) {
        final TempletEntity contentEntity = (TempletEntity) entity;
        // The listener is set on every bind, so a click always uses the currently bound entity's
        // content. The view is passed to MobileDispatcher.monitorListener before navigating.
        tvGotoHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/HistoryItem$1", "onClick", "onClick(Landroid/view/View;)V");
                FlowDetailActivity.startActivity(activity, contentEntity.content, "flow");
            }
        });
    }

}
