/*
 * Shows one rehabilitation plan and lets the patient join it. init reads space, patient, plan and
 * team ids from the host activity's intent and calls loadData, which queues a JoinPlanDetailApi
 * request. Its success callback hands the content to initData, which fills the name, description,
 * optional voice clip and a task list built view by view through initTask, addTaskView and
 * addSubTaskView. The bottom button opens a date dialog only while the plan is not joined, and the
 * chosen date goes to joinPlan, which on success sets RESULT_OK and finishes the host activity.
 * Voice playback is toggled through the shared AudioPlayUtil state and stopped in onPause.
 */
package com.selvotec.prehospital.senddoctormission;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.AudioPlayUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.FileUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.prehospital.senddoctormission.api.JoinPlanApi;
import com.selvotec.prehospital.senddoctormission.api.JoinPlanDetailApi;
import com.selvotec.prehospital.senddoctormission.entity.JoinPlanDetailEntity;
import com.selvotec.prehospital.senddoctormission.entity.JoinPlanEntity;
import com.selvotec.prehospital.senddoctormission.view.dialog.PlanDateSelectDialog;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class JoinDetailFragment extends AbsBaseFragment {

    @InjectView(R.id.plan_scroll)
    ScrollView mScrollView;
    @InjectView(R.id.plan_describe)
    TextView tvPlanDescribe;
    @InjectView(R.id.ll_plan_detail)
    LinearLayout llPlanDetail;
    @InjectView(R.id.ll_plan_name)
    LinearLayout llPlanName;
    @InjectView(R.id.plan_name)
    TextView tvPlanName;
    @InjectView(R.id.ll_plan_voice)
    LinearLayout llPlanVoice;
    @InjectView(R.id.play_voice)
    LinearLayout playVoice;
    @InjectView(R.id.tv_plan_voice_length)
    TextView tvPlanVoiceLength;
    @InjectView(R.id.imv_play_voice_icon)
    ImageView imgPlayVoiceIcon;
    @InjectView(R.id.ll_plan_task)
    LinearLayout llPlanTask;
    @InjectView(R.id.ll_plan_task_add)
    LinearLayout llPlanTaskAdd;
    @InjectView(R.id.btn_bottom)
    TextView btnBottom;

    private String mSpaceId;
    private String mPatientId;
    private String mPlanId;

    private View view;
    /**
     * Set only in initData from the response. It picks the button's text and style, and onClick
     * uses it to decide whether the date dialog opens.
     */
    private boolean isAttendedPlan;//是否参加计划
    /**
     * These three values come from the last detail response and are handed unchanged to the date
     * dialog in showDataSelecterDialog.
     */
    private String baseTimeName;
    private String baseContent;

    private String lastestTime;
    /**
     * Assigned only when the response carries a non-empty voiceMsg; the play click does nothing
     * while it is empty.
     */
    private String voiceUrl;
    /**
     * Animation frames handed to AudioPlayUtil.playAudio together with the third frame as a
     * separate image argument.
     */
    int [] img = new int[]{
            R.drawable.follow_up_voice_play_1,
            R.drawable.follow_up_voice_play_2,
            R.drawable.follow_up_voice_play_3
    };
    private String teamHotId;


    @Override
    protected int getContentLayout() {
        return  R.layout.followup_fragment_join_plan;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before loadData, because its callback writes into them. The extras
        // are read with literal keys matching the host activities' constants. Any extra the
        // starter did not put, such as teamHotId from JoinPlanActivity.startActivity, comes back
        // null.
        ButterKnife.inject(this,contentView);
        mSpaceId = getActivity().getIntent().getStringExtra("spaceId");
        mPatientId = getActivity().getIntent().getStringExtra("patientId");
        mPlanId = getActivity().getIntent().getStringExtra("followUpPlanId");
        teamHotId = getActivity().getIntent().getStringExtra("teamHotId");
        // Kept so initData can pass the content view to FileUtils.loadingPlay.
        view = contentView;
        loadData();
    }

    protected void loadData() {
        // The request callbacks read the fields when the API asks for them, so they send the ids
        // loaded in init. Results arrive in the two response callbacks below.
        HelperFactory.getInstance().getAPIHelper().putAPI(new JoinPlanDetailApi(new JoinPlanDetailApi.JoinPlanDetailApiRequest() {
            @Override
            public String getSpaceId() {
                return mSpaceId;
            }

            @Override
            public String getPatientId() {
                return mPatientId;
            }

            @Override
            public String getPlanId() {
                return mPlanId;
            }

            @Override
            public String getTeamHotId() {
                return teamHotId;
            }
        }, new JoinPlanDetailApi.JoinPlanDetailApiRespone() {
            @Override
            public void onSuccess(JoinPlanDetailEntity entity) {
                // The status becomes success even when the entity or its content is null. In that
                // case nothing is rendered and the previous views remain.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                if(entity!=null && entity.content!=null)
                {
                    initData(entity.content);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The base error handling runs first, then the fragment switches to its error
                // state.
                defaultErrorHandle(errorCode, errorMessage);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }));
    }


    /**
     * The annotation covers getMarginStart, which exists only from API 17 (JELLY_BEAN_MR1).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initData(JoinPlanDetailEntity.ContentEntity content) {
        if (!TextUtils.isEmpty(content.voiceMsg)) {

            FileUtils.loadingPlay(content.voiceMsg, view); //刚加载下载
        }
        // loadData can run again through onRefresh, and initTask only appends. Clearing here keeps
        // a reload from doubling the task list.
        llPlanTaskAdd.removeAllViews();
        // Only the exact string "1" counts as joined; any other value, including a missing one,
        // shows the blue "确认参加" button.
        isAttendedPlan = "1".equals(XString.isBlank(content.isAttended));
        if(!isAttendedPlan) {
            btnBottom.setText("确认参加");
            btnBottom.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            btnBottom.setBackgroundResource(R.drawable.brand_common_button_blue_selector);
        }
        else {
            btnBottom.setText("已参加");
            btnBottom.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            btnBottom.setBackgroundResource(R.drawable.brand_common_button_shape_ebebeb);
        }
        tvPlanName.setText(XString.isBlank(content.planName));
        tvPlanDescribe.setText(XString.isBlank(content.xfPlanDes));
        baseTimeName = XString.isBlank(content.baseTimeName);
        baseContent = XString.isBlank(content.baseContent);
        lastestTime = XString.isBlank(content.lastestTime);
        if (!TextUtils.isEmpty(content.voiceMsg)) {
            voiceUrl = content.voiceMsg;
            llPlanVoice.setVisibility(View.VISIBLE);
            // The cast assumes playVoice sits in a RelativeLayout; another parent type would throw
            // ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playVoice.getLayoutParams();
            UtilLog.i("kxy","layout:"+layoutParams.getMarginStart()+" left:"+playVoice.getLeft());
            int marginStart = layoutParams.getMarginStart();
            // The bubble is half the screen width minus a positive start margin. For example, on a
            // 1080-pixel-wide display with a 30-pixel margin, the width is 540 - 30 = 510. A zero
            // or negative margin subtracts nothing.
            layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2 - (marginStart > 0 ? layoutParams.getMarginStart() : 0);
            playVoice.setLayoutParams(layoutParams);
            // voiceLong is shown as a count of seconds followed by "秒".
            tvPlanVoiceLength.setText(content.voiceLong + "秒");
        } else {
            llPlanVoice.setVisibility(View.GONE);
        }
        // A null or empty task list hides the whole task section instead of leaving an empty
        // block.
        if (content.taskList != null && content.taskList.size() > 0) {
            llPlanTask.setVisibility(View.VISIBLE);
            initTask(content.taskList);
        } else {
            llPlanTask.setVisibility(View.GONE);
        }
    }

    private void initTask(List<JoinPlanDetailEntity.PlanTask> taskList) {
        // Only the final task is flagged as last. With three tasks, indices 0 and 1 get false and
        // index 2 gets true, so the connecting line stops after the final item.
        for (int i = 0; i < taskList.size(); i++) {
            if (i == taskList.size() - 1) {
                llPlanTaskAdd.addView(addTaskView(taskList.get(i), true));
            } else {
                llPlanTaskAdd.addView(addTaskView(taskList.get(i), false));
            }
        }
    }

    /**
     * 动态添加计划任务
     *
     * @param planTask
     */
    public View addTaskView(JoinPlanDetailEntity.PlanTask planTask, boolean isLast) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The item is inflated without a parent, so the layout's root parameters are not applied.
        // The LayoutParams built above are set explicitly to make it full width.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.followup_plan_task_item, null);
        view.setLayoutParams(lp);
        View time_blue_line_view = view.findViewById(R.id.time_blue_line_view);
        ImageView time_blue_circle_view = (ImageView) view.findViewById(R.id.time_blue_circle_view);
        TextView plan_task_name = (TextView) view.findViewById(R.id.plan_task_name);

        LinearLayout ll_plan_subtask_add = (LinearLayout) view.findViewById(R.id.ll_plan_subtask_add);
        if (isLast)
            time_blue_line_view.setVisibility(View.GONE);
        if (planTask != null) {
            // The heading reads "indexnu:taskTime", built from the two fields of the task.
            plan_task_name.setText(XString.isBlank(planTask.indexnu) + ":" + XString.isBlank(planTask.taskTime));
        }
        if (planTask.subtaskList != null && planTask.subtaskList.size() > 0) {
            ll_plan_subtask_add.setVisibility(View.VISIBLE);
            // The flag given to addSubTaskView means "show the bottom line", the opposite of
            // isLast. With two subtasks, the first gets true and keeps its divider, and the second
            // gets false and drops it.
            for (int i = 0; i < planTask.subtaskList.size(); i++) {
                if (i == planTask.subtaskList.size() - 1) {
                    ll_plan_subtask_add.addView(addSubTaskView(planTask.subtaskList.get(i), false));
                } else {
                    ll_plan_subtask_add.addView(addSubTaskView(planTask.subtaskList.get(i), true));
                }
            }
        } else {
            ll_plan_subtask_add.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 动态添加子任务布局
     *
     * @param subTask
     * @return
     */
    public View addSubTaskView(JoinPlanDetailEntity.SubTask subTask, boolean isShowLine) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.followup_plan_subtask_item, null);
        view.setLayoutParams(lp);
        TextView subtask_title = (TextView) view.findViewById(R.id.subtask_title);
        TextView subtask_content = (TextView) view.findViewById(R.id.subtask_content);
        TextView aubtask_status = (TextView) view.findViewById(R.id.subtask_status);
        View subtask_bottom_line = view.findViewById(R.id.subtask_bottom_line);

        // The divider is hidden only when the caller passes false, which is the case for the last
        // subtask of a task.
        if (!isShowLine)
            subtask_bottom_line.setVisibility(View.GONE);
        // The status view is always hidden on this screen.
        aubtask_status.setVisibility(View.GONE);
        if (subTask != null) {
            // The title ends with a full-width colon so the content reads as "title：content".
            subtask_title.setText(XString.isBlank(subTask.title) + "：");
            subtask_content.setText(XString.isBlank(subTask.content));
            subtask_title.setTextColor(getResources().getColor(R.color.common_646464));
            subtask_content.setTextColor(getResources().getColor(R.color.common_646464));
        }
        return view;
    }

    /**
     * One handler serves both bound views, which are told apart by id.
     */
    @OnClick({R.id.play_voice, R.id.btn_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_voice:
                if (StringUtils.isNotEmpty(voiceUrl)) {
                    // AudioPlayUtil.IMAGE_STATE is shared playback state: when it is false a tap
                    // starts the clip, and when it is true the tap stops it.
                    if(!AudioPlayUtil.IMAGE_STATE)
                        AudioPlayUtil.getInstance().playAudio(imgPlayVoiceIcon,voiceUrl,img,R.drawable.follow_up_voice_play_3,0);
                    else
                        AudioPlayUtil.getInstance().stopPlay();
                }
                break;
            case R.id.btn_bottom:
                // Once the plan is joined, the button only shows the "已参加" state and a tap does
                // nothing.
                if(!isAttendedPlan)
                    showDataSelecterDialog();
                break;
        }
    }

    /**
     * 显示时间选择dialog
     */
    private void showDataSelecterDialog() {
        // Calendar.MONTH counts from zero, so one is added before the dialog is preset. For
        // example, March is 2 in Calendar and 3 in the dialog. The dialog opens on today's date.
        Calendar c = Calendar.getInstance();
        PlanDateSelectDialog dateSelectDialog = new PlanDateSelectDialog();
        dateSelectDialog.setCurrentItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1,c.get(Calendar.DAY_OF_MONTH),baseTimeName, baseContent, lastestTime);
        //确定选中回调
        dateSelectDialog.setConfirmClickListener(new PlanDateSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String year, String month, String day) {
                // The loading dialog is shown before the request is queued, and both joinPlan
                // callbacks dismiss it.
                LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(),getString(R.string.biz_loading_str));
                // The three strings are joined with hyphens exactly as the dialog returns them; no
                // padding or reformatting happens here.
                String time = year + "-" + month + "-" + day;
                joinPlan(time);
            }
        });
        dateSelectDialog.show(getFragmentManager(), "date");
    }

    /**
     * 参加计划
     */
    protected void joinPlan(final String time) {
        // The join request sends the plan, space and patient ids plus the chosen time; teamHotId
        // is not part of it.
        HelperFactory.getInstance().getAPIHelper().putAPI(new JoinPlanApi(new JoinPlanApi.JoinPlanApiRequest() {
            @Override
            public String getPlanId() {
                return mPlanId;
            }

            @Override
            public String getSpaceId() {
                return mSpaceId;
            }

            @Override
            public String getPatientId() {
                return mPatientId;
            }

            @Override
            public String getTime() {
                return time;
            }
        }, new JoinPlanApi.JoinPlanApiRespone() {
            @Override
            public void onSuccess(JoinPlanEntity entity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Setting RESULT_OK before finish lets a host started with startActivityForResult
                // see a successful join in its onActivityResult.
                getActivity().setResult(getActivity().RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // On failure the screen stays open and shows the server message, so the user can
                // pick a date again.
                ToastUtil.longShow(errorMessage);
            }
        }));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh repeats the full detail load. initData clears the old task views before adding
        // new ones.
        loadData();
    }

    @Override
    public void onResume() {
        // Only calls the base class; it does not call loadData.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a playing clip when the fragment pauses, so audio does not continue after the
        // screen is left.
        if(AudioPlayUtil.IMAGE_STATE){
            AudioPlayUtil.getInstance().stopPlay();
        }
    }

}
