/*
 * Shows the detail of a follow-up task, questionnaire or article task hosted by a
 * TaskDetailActivity. init reads id and type from the activity. onRefresh sends a TaskDetailApi
 * request when the network is up, and that request's onSuccess feeds the response into
 * initShowHaodou and then initView, which fill the injected views and mark the fragment
 * successful. The requested type chooses the request parameter and API name, while the type and
 * status in the response choose the labels, button text and visible rows. OnClick uses the
 * pageInfo saved by initView to open an article, audio, video, questionnaire web page, submit
 * screen or doctor page.
 */
package com.selvotec.prehospital.senddoctormission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.utils.Eutils;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.senddoctormission.entity.TaskEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.scale.ScaleWebActivity;

public class TaskDetailFragment extends AbsPreBaseFragment {

    /**
     * onError shows the empty layout for this error code instead of the error state, and skips the
     * default error handling.
     */
    public static final int UNOWNER_ERROR_CODE = 712;

    /**
     * Type codes are compared both with the activity's type, which chooses the request, and with
     * info.type from the response, which chooses the layout. The _NEW variants use a separate API
     * and the "issueId" parameter.
     */
    public static final int FUCHA_TASK_TYPE = 1;
    public static final int FUCHA_TASK_TYPE_NEW = 6;
    public static final int FUZHEN_TASK_TYPE = 2;
    public static final int FUZHEN_TASK_TYPE_NEW = 7;
    public static final int SCALE_TYPE = 0;

    /**
     * 文章类型
     */
    public static final int ARTICLE_TYPE = 3;
    /**
     * These fields are filled by ButterKnife.inject in init. They are package-private so that the
     * view injector can assign them directly.
     */
    @InjectView(R.id.iv_task_detail_doc_icon)
    RoundImageView ivTaskDetailDocIcon;
    @InjectView(R.id.tv_task_detail_doctor_name)
    TextView tvTaskDetailDoctorName;
    @InjectView(R.id.tv_task_detail_doctor_title)
    TextView tvTaskDetailDoctorTitle;
    @InjectView(R.id.tv_task_detail_hospital)
    TextView tvTaskDetailHospital;
    @InjectView(R.id.tv_task_detail_office)
    TextView tvTaskDetailOffice;
    @InjectView(R.id.arrow_icon)
    ImageView arrowIcon;
    @InjectView(R.id.tv_task_detail_type)
    TextView tvTaskDetailType;
    @InjectView(R.id.tv_task_detail_patient_name)
    TextView tvTaskDetailPatientName;
    @InjectView(R.id.tv_task_detail_date)
    TextView tvTaskDetailDate;
    @InjectView(R.id.ll_tv_task_detail_date)
    LinearLayout llTvTaskDetailDate;
    @InjectView(R.id.tv_task_detail_warn)
    TextView tvTaskDetailWarn;
    @InjectView(R.id.tv_task_detail_questionaire_name)
    TextView tvTaskDetailQuestionaireName;
    @InjectView(R.id.ll_task_detail_questionaire_name)
    LinearLayout llTaskDetailQuestionaireName;
    @InjectView(R.id.tv_task_detail_state)
    TextView tvTaskDetailState;
    @InjectView(R.id.btn_task_detail_action)
    Button btnTaskDetailAction;
    @InjectView(R.id.rl_doctor_message)
    RelativeLayout rlDocMsg;
    @InjectView(R.id.tv_lable_date)
    TextView tvLableDate;
    @InjectView(R.id.tv_check_item_name)
    TextView tvCheckItemName;
    @InjectView(R.id.ll_check_item)
    LinearLayout llCheckItem;
    @InjectView(R.id.view_divide_line)
    View viewDivideLine;
    @InjectView(R.id.pre_task_detail_show_beans)
    ImageView mIvHaodou;

    /**
     * id and type come from the host activity in init and serve only to build the request.
     */
    private String id;

    private int type;

    /**
     * Mirrors info.type after a response arrives. Its default value of 0 equals SCALE_TYPE until
     * then.
     */
    private int currentType;

    /**
     * Read from the intent extra "isHyp", which defaults to false. When it is true, initView
     * colours the state text and the questionnaire name with color_da1f3d.
     */
    private boolean isFromHyp;

    private TaskDetailActivity activity;

    private TaskEntity.InfoEntity pageInfo;

    private LearnMoreDialog dialog;

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_task_detail_empty;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before anything touches them. The cast throws ClassCastException
        // if the fragment sits in any other activity.
        ButterKnife.inject(this, contentView);
        activity = (TaskDetailActivity) getActivity();
        id = activity.getId();
        type = activity.getType();
        dialog = LearnMoreDialog.getDialog(activity);
        isFromHyp = getActivity().getIntent().getBooleanExtra("isHyp", false);
    }

    /**
     * The argument is ignored. The type used here always comes from the activity in init.
     */
    @Override
    public void setFragmentType(int type) {
    }

    private void loadData() {
        // The request holds this fragment and is queued on the shared API helper. Its result comes
        // back through TaskDetailApi.onSuccess or onError.
        TaskDetailApi request = new TaskDetailApi(this, type, id);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    protected void onRefresh() {
        // Without a network connection no request is sent, and the fragment shows its error state
        // and a toast. Otherwise the request is queued before the base refresh runs.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            loadData();
            super.onRefresh();
        }
    }

    /**
     * Strips paragraph and underline tags and "amp;" before the Unicode conversion. For example,
     * "<p>a &amp; b</p>" becomes "a & b". A null text throws here.
     */
    protected String getFormatText(String text) {
        // replaceAll takes regular expressions while replace takes literal text. The "<p>" pattern
        // does not match "<p dir=\"ltr\">", so that opening tag is removed only by its own literal
        // replace.
        String decodeUnicode = Eutils.UnicodeToGBK2(text.replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("amp;", "").replace("<p dir=\"ltr\">", "").replace("<u>", "")
                .replace("</u>", ""));
        return decodeUnicode;
    }


    /**
     * Saves the response as pageInfo and currentType for OnClick, fills the header, the status
     * block and the type-specific rows, and finally marks the fragment successful. The views must
     * already be injected when it runs.
     */
    private void initView(TaskEntity.InfoEntity info) {
        activity.setTitleByType(info.type);
        pageInfo = info;
        currentType = info.type;
        // A null, empty or whitespace-only URL uses the default head drawable. Any other URL is
        // loaded by the image helper, with that same drawable passed along.
        if (TextUtils.isEmpty(info.doctorImg) || TextUtils.isEmpty(info.doctorImg.trim())) {
            ivTaskDetailDocIcon.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().load(info.doctorImg, ivTaskDetailDocIcon, R.drawable.icon_default_doctor_head);
        }
        // The arrow shows only for a non-empty doctorId other than "0". OnClick uses the same test
        // before opening the doctor page, so the two must change together.
        if (!TextUtils.isEmpty(info.doctorId) && (!"0".equals(info.doctorId))) {
            arrowIcon.setVisibility(View.VISIBLE);
        } else {
            arrowIcon.setVisibility(View.GONE);
        }
        tvTaskDetailDoctorName.setText(info.doctorName);
        tvTaskDetailHospital.setText(info.hospital);
        tvTaskDetailOffice.setText(info.facultyName);
        // The title and its divider line are shown or hidden together. A null or empty grade hides
        // both.
        if (info.doctorGrade != null && !info.doctorGrade.isEmpty()) {
            tvTaskDetailDoctorTitle.setVisibility(View.VISIBLE);
            viewDivideLine.setVisibility(View.VISIBLE);
            tvTaskDetailDoctorTitle.setText(info.doctorGrade);
        } else {
            tvTaskDetailDoctorTitle.setVisibility(View.GONE);
            viewDivideLine.setVisibility(View.GONE);
        }
        tvTaskDetailPatientName.setText(info.patientName);
        // A null remark shows as empty text, since getFormatText throws on null.
        tvTaskDetailWarn.setText(info.doctorRemark == null ? "" : getFormatText(info.doctorRemark));
        // This colour is set before the status switch. Status 4 then overrides it with
        // ptt_color_969696, so a past-due task is grey even when isFromHyp is true.
        if (isFromHyp) {
            tvTaskDetailState.setTextColor(getActivity().getResources().getColor(R.color.color_da1f3d));
        }
        // For status 0 the button text follows the type. For example, type 6 gets the fucha text,
        // type 3 gets the article text and hides mIvHaodou, and type 7 gets the fuzhen text.
        // Statuses 3, 4 and any unknown value hide both the action button and mIvHaodou. This
        // overrides what initShowHaodou set, because it runs afterwards.
        switch (info.status) {
            case 0:
                tvTaskDetailState.setText(getResources().getString(R.string.task_status_unfinish));
                if (currentType == FUCHA_TASK_TYPE || currentType == FUCHA_TASK_TYPE_NEW) {
                    btnTaskDetailAction.setText(getResources().getString(R.string.task_action_btn_text_yifucha));
                } else if (currentType == ARTICLE_TYPE) {
                    mIvHaodou.setVisibility(View.GONE);
                    btnTaskDetailAction.setText(getResources().getString(R.string.task_action_btn_text_yiartitle));
                } else {
                    btnTaskDetailAction.setText(getResources().getString(R.string.task_action_btn_text_yifuzhen));
                }
                break;
            // 1 已录入信息
            case 1:
                tvTaskDetailState.setText(getResources().getString(R.string.task_status_submitted_information));
                btnTaskDetailAction.setText(getResources().getString(R.string.task_action_btn_text_add_information));
                break;
            // 2 待反馈
            case 2:
                tvTaskDetailState.setText(getResources().getString(R.string.task_status_waitting_for_write));
                btnTaskDetailAction.setText(getResources().getString(R.string.task_action_btn_text_write_now));
                break;
            // 3 已反馈
            case 3:
                mIvHaodou.setVisibility(View.GONE);
                tvTaskDetailState.setText(getResources().getString(R.string.task_status_complete));
                btnTaskDetailAction.setVisibility(View.GONE);
                break;
            // 4 已过期
            case 4:
                mIvHaodou.setVisibility(View.GONE);
                tvTaskDetailState.setText(getResources().getString(R.string.task_status_past_due));
                tvTaskDetailState.setTextColor(getResources().getColor(R.color.ptt_color_969696));
                btnTaskDetailAction.setVisibility(View.GONE);
                break;
            default:
                mIvHaodou.setVisibility(View.GONE);
                tvTaskDetailState.setText("");
                btnTaskDetailAction.setVisibility(View.GONE);
                break;
        }
        // Scale and article tasks hide the date and check-item rows and put scaleName or
        // articleTitle into the questionnaire name. Every other type hides the questionnaire row
        // and shows info.time. Only types 1 and 6 keep the check item, so type 7 hides it and uses
        // the fuzhen label.
        if (currentType == SCALE_TYPE) {
            llTvTaskDetailDate.setVisibility(View.GONE);
            llCheckItem.setVisibility(View.GONE);
            tvTaskDetailType.setText(getResources().getString(R.string.task_type_name_questionaire));
            tvTaskDetailQuestionaireName.setText(info.scaleName);
            if (isFromHyp) {
                tvTaskDetailQuestionaireName.setTextColor(getActivity().getResources().getColor(R.color.color_da1f3d));
            }
        } else {
            if (currentType == ARTICLE_TYPE) {
                llTvTaskDetailDate.setVisibility(View.GONE);
                llCheckItem.setVisibility(View.GONE);
                tvTaskDetailType.setText(getResources().getString(R.string.task_type_name_title));
                tvTaskDetailQuestionaireName.setText(info.articleTitle);
            } else {
                if (currentType == FUCHA_TASK_TYPE || currentType == FUCHA_TASK_TYPE_NEW) {
                    tvLableDate.setText(R.string.task_date_lable_fucha);
                    tvCheckItemName.setText(info.checkItem);
                    tvTaskDetailType.setText(getResources().getString(R.string.task_type_name_fucha));
                } else {
                    tvLableDate.setText(R.string.task_date_lable_fuzhen);
                    llCheckItem.setVisibility(View.GONE);
                    tvTaskDetailType.setText(getResources().getString(R.string.task_type_name_fuzhen));
                }
                llTaskDetailQuestionaireName.setVisibility(View.GONE);
                tvTaskDetailDate.setText(info.time);
            }
        }

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }



    /**
     * mIvHaodou shows only when isShowHaodou is exactly "1", and its URL is then loaded with
     * check_load, passing 0 as the last argument. This runs before initView, which may hide the
     * view again based on status or type.
     */
    private void initShowHaodou(TaskEntity.ContentEntity contentEntity) {
        if ("1".equals(contentEntity.isShowHaodou)) {
            String haodouUrl = contentEntity.haodouTaskImgUrl;
            mIvHaodou.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper().check_load(haodouUrl, mIvHaodou, 0);
        } else {
            mIvHaodou.setVisibility(View.GONE);
        }
    }

    /**
     * All three clickable views land here and are told apart by id. Each branch reads pageInfo, so
     * it relies on initView having run.
     */
    @OnClick({R.id.btn_task_detail_action, R.id.rl_doctor_message, R.id.tv_task_detail_questionaire_name})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_task_detail_questionaire_name:
                //点击问卷
                if (pageInfo.type == ARTICLE_TYPE) {
                    UmengUtil.umengClick(getActivity(), "DoctorTaskDetail_ReadPaper");
                    if ("5".equals(pageInfo.articleType)) {
                        VideoArticleActivity.startActivityFromTask(activity, pageInfo.articleId, pageInfo.taskId);
                    } else if ("3".equals(pageInfo.articleType)) {
                        AudioExplainActivity.startActivityFromTask(activity,pageInfo.articleId,pageInfo.taskId);
                    } else {
                        ArticleDetailActivity.startArticleDetailActivity(activity, pageInfo.articleId, pageInfo.taskId, pageInfo.doctorName);
                    }
                } else {
                    // 打开问卷页面
                    UmengUtil.umengClick(getActivity(), "DoctorTaskDetail_SurveyFill");
                    String url = pageInfo.url;
                    // The appended text begins with "&", so it relies on the URL already carrying
                    // a query part. Other URLs are opened unchanged.
                    if (pageInfo.url.contains("showanswerdetail")) {
                        url = pageInfo.url + "&v=6.6.2&os=android";
                    }
                    ScaleWebActivity.startActivity(activity, url, 1, false);
                }
                break;
            case R.id.btn_task_detail_action:
                // 跳转按钮
                // 友盟统计
                if (currentType == SCALE_TYPE) {
                    UmengUtil.umengClick(getActivity(), "DoctorTaskDetail_SurveyFill");
                }
                //跳转详情
                if (pageInfo.type == ARTICLE_TYPE) {
                    UmengUtil.umengClick(getActivity(), "DoctorTaskDetail_ReadPaper");
                    if ("5".equals(pageInfo.articleType)) {
                        VideoArticleActivity.startActivityFromTask(activity, pageInfo.articleId, pageInfo.taskId);
                    } else if ("3".equals(pageInfo.articleType)) {
                        AudioExplainActivity.startActivityFromTask(activity,pageInfo.articleId,pageInfo.taskId);
                    } else {
                        ArticleDetailActivity.startArticleDetailActivity(activity, pageInfo.articleId, pageInfo.taskId, pageInfo.doctorName);
                    }
                } else {
                    // Non-article tasks with status 2 open pageInfo.url in the web page without
                    // the extra parameters. Any other status starts SubmitTaskActivity with the
                    // type as a string, for example type 1 becomes "1", and passes 1 and
                    // isFromHyp.
                    if (pageInfo.status == 2) {
                        ScaleWebActivity.startActivity(activity, pageInfo.url, 1, false);
                    } else {
                        SubmitTaskActivity.startSubmitTaskActivityForResult(activity, pageInfo.type + "", pageInfo.taskId, pageInfo.patientId, 1, isFromHyp);
                    }
                }
                break;
            case R.id.rl_doctor_message:
                // 进医生首页
                if (!TextUtils.isEmpty(pageInfo.doctorId) && (!"0".equals(pageInfo.doctorId))) {
                    DoctorHomeActivity.startActivity(getActivity(), pageInfo.doctorId, pageInfo.doctorName);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Keeps the type so that the constructor's parameter name and getApi's API name stay matched.
     * For example, type 6 sends issueId to xfollowup_getNoticeIssueDetail, type 0 sends scaleId,
     * and type 3 sends taskId to the article API. Any other type sends taskId to the general task
     * API.
     */
    public static class TaskDetailApi extends AbsAPIRequestNew<TaskDetailFragment, TaskEntity> {

        private String id;

        private int type;

        public TaskDetailApi(TaskDetailFragment fragment, int type, String id) {
            super(fragment);
            this.id = id;
            this.type = type;
            if (type == SCALE_TYPE) {
                putParams("scaleId", id);
            } else if (type == FUCHA_TASK_TYPE_NEW || type == FUZHEN_TASK_TYPE_NEW) {
                putParams("issueId", id);
            } else {
                putParams("taskId", id);
            }
        }

        /**
         * The response body is parsed into a TaskEntity before onSuccess receives it.
         */
        @Override
        public Class<TaskEntity> getClazz() {
            return TaskEntity.class;
        }

        @Override
        public String getApi() {
            if (type == SCALE_TYPE) {
                // 量表详情
                return "xfollowup_getScaleDetailById";
            } else if (type == ARTICLE_TYPE) {
                // 文章任务详情
                return "patientmultifollowup_getArticleTaskDetail";
            } else if (type == FUCHA_TASK_TYPE_NEW || type == FUZHEN_TASK_TYPE_NEW) {
                // 新的复查/复诊任务详情
                return "xfollowup_getNoticeIssueDetail";
            } else {
                // 任务详情
                return "xfollowup_getFollowUpTaskDetailById";
            }
        }

        @Override
        public void onSuccess(TaskDetailFragment fragment, TaskEntity taskEntity) {
            // initShowHaodou runs first, so the hiding that initView applies by status or type
            // takes precedence over it.
            fragment.initShowHaodou(taskEntity.content);
            fragment.initView(taskEntity.content.info);
        }

        @Override
        public void onError(TaskDetailFragment fragment, int errorCode, String errorMessage) {
            // Code 712 shows the empty layout and nothing else. Any other code shows the error
            // state and goes through defaultErrorHandle.
            if (UNOWNER_ERROR_CODE == errorCode) {
                fragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                fragment.defaultErrorHandle(errorCode, errorMessage);
            }
        }
    }

}
