/*
 * Fills one row of a follow-up task list from a task entity. As an AbsAdapterItem it reports its
 * row layout and has its views injected in init. bindData then maps the entity's type and status
 * codes to label text, colour and background, and uses the isFromHyp flag to choose between two
 * status views. The shared taskList, passed in by the caller, is read only to hide the separator
 * views under the last row.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.utils.Eutils;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.senddoctormission.entity.DoctorTasksItemEntity;

import java.util.List;

public class DoctorTasksAdapterItem extends AbsAdapterItem<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> {

    private DoctorTasksListFragment fragment;

    @InjectView(R.id.pre_task_name)
    TextView preTaskName;
    @InjectView(R.id.pre_task_state)
    TextView preTaskState;
    @InjectView(R.id.pre_task_state_from_hyp)
    TextView preTaskStateFromHyp;
    @InjectView(R.id.pre_re_visit_time)
    TextView preReVisitTime;
    @InjectView(R.id.pre_doctor_told)
    TextView preDoctorTold;
    @InjectView(R.id.pre_re_visit_name)
    TextView preReVisitName;
    @InjectView(R.id.bottom_line)
    View bottomLine;
    @InjectView(R.id.bottom_view)
    View bottomView;

    private List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> taskList;
    private boolean isFromHyp;

    /**
     * Two-argument form: isFromHyp is false, so bindData uses the plain status view with a
     * coloured background.
     */
    public DoctorTasksAdapterItem(DoctorTasksListFragment fragment, List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> taskList) {
        this.fragment = fragment;
        this.taskList = taskList;
        isFromHyp = false;
    }

    public DoctorTasksAdapterItem(DoctorTasksListFragment fragment, List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> taskList, boolean isFromHyp) {
        this.fragment = fragment;
        this.taskList = taskList;
        this.isFromHyp = isFromHyp;
    }

    @Override
    public int getItemLayout() {
        return R.layout.layout_doctor_tasks_item;
    }

    @Override
    public void init(View contentView) {
        // Must run before bindData, which reads the injected fields without checking them.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity followuptasklistEntity) {
        int type = followuptasklistEntity.type;
        int status = followuptasklistEntity.status;

        String taskName = "";
        String statusName = "";
        String tempNameStr = "";

        //0-问卷调查；1、6-复查任务；2、7-复诊任务；3-阅读文章
        switch (type) {
            // A type outside the listed codes matches no case, so taskName and tempNameStr stay
            // empty and the row shows blank labels.
            case 0:
                taskName = "调查表";
                tempNameStr ="请填写:";
                break;
            case 1:
            case 6:
                taskName = "复查任务";
                tempNameStr ="复查时间:";
                break;
            case 2:
            case 7:
                taskName = "复诊任务";
                tempNameStr ="复诊时间:";
                break;
            case 3:
                taskName = "阅读文章";
                tempNameStr ="读文章";
                break;
        }

        preReVisitName.setText(tempNameStr);
        preReVisitTime.setText(getReplyContent(followuptasklistEntity.title));


        // These defaults cover any status outside 0 to 4, which also leaves statusName empty.
        int color = R.color.pre_color_ff8c28;
        int bacgroud = R.drawable.a_orange_shape_button_share;


        // Only status 4 switches to the grey colour and grey background; statuses 0 to 3 all use
        // the orange pair.
        switch (status) {
            case 0:
                statusName = "未完成";
                color = R.color.pre_color_ff8c28;
                bacgroud = R.drawable.a_orange_shape_button_share;
                break;
            case 1:
                statusName = "已提交资料";
                color = R.color.pre_color_ff8c28;
                bacgroud = R.drawable.a_orange_shape_button_share;
                break;
            case 2:
                statusName = "待填写";
                color = R.color.pre_color_ff8c28;
                bacgroud = R.drawable.a_orange_shape_button_share;
                break;
            case 3:
                statusName = "已完成";
                color = R.color.pre_color_ff8c28;
                bacgroud = R.drawable.a_orange_shape_button_share;
                break;
            case 4:
                statusName = "已过期";
                color = R.color.pre_color_969696;
                bacgroud = R.drawable.a_grey_shape_button_share;
                break;
        }


        // Exactly one of the two status views is visible after this block, so a recycled row never
        // shows both.
        if (isFromHyp) {
            preTaskState.setVisibility(View.GONE);
            preTaskStateFromHyp.setVisibility(View.VISIBLE);
            // Grey stays grey, and every other colour, including the orange default for unknown
            // statuses, becomes color_da1f3d. So status 4 ends grey and status 0 ends
            // color_da1f3d. No background is set on this view.
            if (R.color.pre_color_969696 == color) {
                color = R.color.pre_color_969696;
            } else {
                color = R.color.color_da1f3d;
            }
            // getColor turns the colour resource id into a colour value through the fragment's
            // resources, so the fragment must be attached when this runs.
            preTaskStateFromHyp.setTextColor(fragment.getResources().getColor(color));
            preTaskStateFromHyp.setText(statusName);
        } else {
            preTaskStateFromHyp.setVisibility(View.GONE);
            preTaskState.setVisibility(View.VISIBLE);

            preTaskState.setTextColor(fragment.getResources().getColor(color));
            preTaskState.setBackgroundResource(bacgroud);
            preTaskState.setText(statusName);
        }
        preTaskName.setText(taskName);
        preDoctorTold.setText(getReplyContent(followuptasklistEntity.content));
        // lastIndexOf compares with the entity's equals, and the row counts as last when its last
        // match is the final index. With list [a,b,c] and entity c, 2 == 3-1, so both separators
        // hide. An entity missing from a non-empty list gives -1 and keeps them visible.
        if (taskList.lastIndexOf(followuptasklistEntity) == taskList.size() - 1) {
            bottomLine.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null becomes "". Paragraph and underline tags and the "amp;" fragment are stripped before
     * the Unicode conversion. For example, "<p>a&amp;b</p>" becomes "a&b".
     */
    protected String getReplyContent(String content) {
        return content == null ? "" : Eutils.UnicodeToGBK2(content.replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("amp;", "").replace("<p dir=\"ltr\">", "").replace("<u>", "").replace("</u>", ""));
    }

}
