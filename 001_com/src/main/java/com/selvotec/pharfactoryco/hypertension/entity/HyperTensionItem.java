/*
 * Row view for a DiaryEntity.Task that shows the task's status, title, content and time. Tapping
 * its main area opens the task's detail screen. bindData stores the task in a field that onClick
 * later reads, so a click always acts on the last bound task.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.senddoctormission.TaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HyperTensionItem extends AbsAdapterItem<DiaryEntity.Task> implements View.OnClickListener {

    private TextView status;
    private TextView title;
    private RelativeLayout mainContent;
    private TextView content;
    private TextView dateTime;
    private DiaryEntity.Task task;

    private Activity activity;

    /**
     * The activity serves only as the launch context for the detail screen; a null activity
     * disables navigation.
     */
    public HyperTensionItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.hyp_hypertension_diary_item;
    }

    @Override
    public void init(View view) {
        status = (TextView) view.findViewById(R.id.tag);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        mainContent = (RelativeLayout) view.findViewById(R.id.main_content);
        // Clicks are listened for on main_content alone.
        mainContent.setOnClickListener(this);
        dateTime = (TextView) view.findViewById(R.id.date_time);
    }

    @Override
    public void bindData(DiaryEntity.Task task) {
        this.task = task;
        // Per the status comment in DiaryEntity, 1 shows the completed label and every other
        // value, such as 0, shows the pending label.
        status.setText(1 == task.status ? "已完成" : "待填写");
        title.setText(StringUtils.isBlank(task.title) ? "无" : task.title);
        content.setText(StringUtils.isBlank(task.content) ? "无" : task.content);
        dateTime.setText(StringUtils.isBlank(task.dateTime) ? "无" : task.dateTime);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the clicked view and this method's descriptor to MobileDispatcher before any
        // navigation.
        MobileDispatcher.monitorListener(list, "com/selvotec/pharfactoryco/hypertension/entity/HyperTensionItem",
                "onClick", "onClick(Landroid/view/View;)V");
        if (activity != null) {
            TaskDetailActivity.startActivity(activity,task.type,task.taskId,true);
        }
    }
}
