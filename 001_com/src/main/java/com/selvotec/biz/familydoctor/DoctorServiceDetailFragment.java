/*
 * Shows a doctor's paid service page and drives booking from it. getServicreDetail (public, and
 * reused by onRefresh) queues the detail request. A successful result goes through
 * doSuccessCallBack, which fills the doctor header and ratings, the service-term grid, the four
 * content sections and the comments; failures go through dealError into the error layout. The pay
 * button runs immediateAppoint, which may detour through login and a matching LoginEvent before
 * dealIsNormal. dealIsNormal either queues an old-patient check, answered in dealAfterLogin, or
 * opens order creation. mBaseInfo and mCurService are the shared state this booking path reads.
 */
package com.selvotec.biz.familydoctor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.biz.familydoctor.adapter.ServiceDetailCommentAdapter;
import com.selvotec.biz.familydoctor.adapter.ServiceTimeAdapter;
import com.selvotec.biz.familydoctor.api.GetIsHaveOldPatientApi;
import com.selvotec.biz.familydoctor.api.GetServiceDetailApi;
import com.selvotec.biz.familydoctor.entity.GetIsHaveOldPatientEntity;
import com.selvotec.biz.familydoctor.entity.ServiceDetailEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.vip.widget.VipScrollView;
import com.selvotec.biz.yizhen.UserEvaluationActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * description:医生服务详情页
 */
@Deprecated
public class DoctorServiceDetailFragment extends AbsBaseFragment {
    /**
     * Holds the old-patients-only notice built by showPatientSuccessDialog. It is kept so that a
     * second tap does not stack a new dialog while one is already showing.
     */
    private GeneralDialog dialog;
    /**
     * 头像
     */
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    /**
     * 三甲标识
     */
    @InjectView(R.id.iv_sanjia_tag)
    ImageView ivSanjiaTag;
    /**
     * 头像外边框
     */
    @InjectView(R.id.rl_doctor_icon)
    RelativeLayout rlDoctorIcon;
    /**
     * 医生姓名
     */
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    /**
     * 综合评级
     */
    @InjectView(R.id.tv_doctor_full_grade)
    TextView tvDoctorFullGrade;
    /**
     * 医生学历信息
     */
    @InjectView(R.id.tv_doctor_educateGrade)
    TextView tvDoctorEducateGrade;
    /**
     * 医院，科室信息
     */
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    /**
     * 医生信息
     */
    @InjectView(R.id.ll_doctor_info)
    LinearLayout llDoctorInfo;
    /**
     * 投票人数
     */
    @InjectView(R.id.tv_vote_num)
    TextView tvVoteNum;
    @InjectView(R.id.ll_vote_num)
    LinearLayout llVoteNum;
    /**
     * 帮助人数
     */
    @InjectView(R.id.tv_help_num)
    TextView tvHelpNum;
    /**
     * 帮助人数父布局
     */
    @InjectView(R.id.ll_help_patient_num)
    LinearLayout llHelpPatientNum;
    /**
     * 疗效评分 布局
     */
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar rbRatingbarEffect;
    /**
     * Shows the effect score as a percentage, or grey 暂无统计 when the score is zero; initBaseInfo
     * sets it.
     */
    @InjectView(R.id.tv_ratingbar_value)
    TextView tvRatingbarValue;
    @InjectView(R.id.tv_effect_content)
    TextView tvEffectContent;
    @InjectView(R.id.rt_effect)
    RelativeLayout rtEffect;
    @InjectView(R.id.tv_effect_not_available)
    TextView tvEffectNotAvailable;
    @InjectView(R.id.ll_effect)
    LinearLayout llEffect;
    /**
     * 服务态度布局
     */
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rbRatingbarAttitude;
    @InjectView(R.id.tv_ratingbar_value_attitude)
    TextView tvRatingbarValueAttitude;
    @InjectView(R.id.tv_attitude_content)
    TextView tvAttitudeContent;
    @InjectView(R.id.rt_attitude)
    RelativeLayout rtAttitude;
    @InjectView(R.id.tv_attitude_not_available)
    TextView tvAttitudeNotAvailable;
    /**
     * 按时回复比例
     */
    @InjectView(R.id.tv_reply_rate_pre)
    TextView tvReplyRatePre;
    @InjectView(R.id.tv_reply_rate)
    TextView tvReplyRate;
    /**
     * 服务保障
     */
    @InjectView(R.id.tv_service_ensure_1)
    TextView tvServiceEnsure1;
    @InjectView(R.id.tv_service_ensure_2)
    TextView tvServiceEnsure2;
    @InjectView(R.id.tv_service_ensure_3)
    TextView tvServiceEnsure3;
    /**
     * 服务内容
     */
    @InjectView(R.id.ll_service_content)
    LinearLayout llServiceContent;
    /**
     * 服务内容布局
     */
    @InjectView(R.id.ll_service_content_layer)
    LinearLayout llServiceContentLayer;
    /**
     * 服务期限
     */
    @InjectView(R.id.ll_service_term)
    LinearLayout llServiceTerm;
    /**
     * initServiceTimeLimit fills this grid with service terms. Tapping an item changes mCurService
     * and the price line.
     */
    @InjectView(R.id.xgv_service_term)
    GridView gvServiceTerm;
    /**
     * 服务评论
     */
    @InjectView(R.id.ll_service_comment)
    LinearLayout llServiceComment;
    @InjectView(R.id.tv_service_comment_title)
    TextView tvServiceCommentTitle;
    @InjectView(R.id.listview_service_comment)
    ListView listServiceComment;
    /**
     * Visible only when the server sends isShowMoreComment as "1". Its clicks reach onClick.
     */
    @InjectView(R.id.tv_check_all_comment)
    TextView tvCheckAllComment;
    /**
     * 服务价格
     */
    @InjectView(R.id.tv_service_price)
    TextView tvServicePrice;
    /**
     * Receives "/" followed by the selected term's name, shown next to tvServicePrice.
     */
    @InjectView(R.id.tv_service_price_company)
    TextView tvServicePriceCompany;
    /**
     * 服务标题
     */
    @InjectView(R.id.tv_service_content_title)
    TextView tvServiceContentTitle;
    /**
     * 错误标题
     */
    private TextView tvErrorTitle;
    /**
     * 错误内容
     */
    private TextView tvErrorContent;
    @InjectView(R.id.view_padding)
    View viewPadding;
    @InjectView(R.id.sv_telconsultation_body)
    VipScrollView svTelconsultationBody;
    @InjectView(R.id.iv_step)
    ImageView ivStep;
    @InjectView(R.id.ll_step_content)
    LinearLayout llStepContent;
    @InjectView(R.id.rl_service_introduce_content)
    RelativeLayout rlServiceIntroduceContent;
    @InjectView(R.id.rl_service_tip_content)
    RelativeLayout rlServiceTipContent;
    @InjectView(R.id.tv_step_title)
    TextView tvStepTitle;
    @InjectView(R.id.tv_service_introduce)
    TextView tvServiceIntroduce;
    @InjectView(R.id.tv_service_tip)
    TextView tvServiceTip;

    /**
     * Created on each successful load that has a non-empty term list. The grid's item-click
     * listener relies on it to redraw after isSelect changes.
     */
    private ServiceTimeAdapter mTimeAdapter;
    /**
     * The term being bought. It is set to the first entry when terms load and replaced on each
     * grid tap. It stays null while no terms have arrived, which immediateAppoint checks before
     * booking.
     */
    private ServiceDetailEntity.ServiceTimeLimit mCurService;
    /**
     * Kept from getServicreDetail so onRefresh can repeat the same request. mSpaceId also feeds
     * the comment page, the old-patient check and order creation.
     */
    private String mDoctorId;
    private String mSpaceId;
    private GeneralDialog noProduceDialog;
    /**
     * Action tag handed to LoginActivity. onEvent reacts only to LoginEvents carrying this exact
     * value, which ties a login result back to a booking started here.
     */
    private final String CONSULTING_ACTION_FROM_DHF =
            "consultingActionDoctorServiceDetailFragment";
    /**
     * Base info from the last successful load, read by the booking path and the doctor-block
     * click. It is null until doSuccessCallBack has run with a response that has content.
     */
    private ServiceDetailEntity.BaseInfo mBaseInfo;
    /**
     * Set to true only when immediateAppoint starts login, and cleared on every onResume. onEvent
     * ignores matching events while it is false.
     */
    private boolean flag = false;
    @InjectView(R.id.rl_doctor_info)
    View mDoctorInfoLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_family_doctor_service_detail_fragment;
    }

    /**
     * Views are injected before anything touches them. Registering here pairs with the unregister
     * in onDestroyView, so events stop once the views are reset.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        EventBus.getDefault().register(this);
    }

    /**
     * 获取服务详情
     */
    public void getServicreDetail(String mDoctorId, String mSpaceId) {
        // Both ids are stored first, even when offline, so that a later refresh can retry. Without
        // a connection it toasts and switches to the error state. Otherwise it queues a
        // GetServiceDetailApi, built with this fragment, on the shared API helper.
        this.mDoctorId = mDoctorId;
        this.mSpaceId = mSpaceId;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            GetServiceDetailApi getServiceDetailApi = new GetServiceDetailApi(this, mDoctorId, mSpaceId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getServiceDetailApi);
        }
    }

    public void doSuccessCallBack(ServiceDetailEntity entity) {
        // A result can arrive after the fragment has left its activity; returning early avoids
        // touching views without one.
        if (getActivity() == null) return;
        if (entity != null && entity.content != null) {
            // initBaseInfo runs before mBaseInfo is assigned. When baseInfo is missing it switches
            // to the error state itself, while the rest of this block still runs.
            initBaseInfo(entity);
            mBaseInfo = entity.content.baseInfo;
            // Only the exact string "1" shows the all-comments link; null or any other value hides
            // it.
            if (entity.content.isShowMoreComment != null && "1".equals(entity.content.isShowMoreComment))
                tvCheckAllComment.setVisibility(View.VISIBLE);
            else
                tvCheckAllComment.setVisibility(View.GONE);
            initServiceTimeLimit(entity.content.serviceTimeLimitList, entity.msg);
            // initServiceTab dereferences servicePart, processPart, introductionPart and
            // promptPart directly, so the response must carry all four.
            initServiceTab(entity);
            initServiceComment(entity.content.commentList);
            // Tapping the doctor block opens that doctor's home page, using the id and name held
            // in mBaseInfo.
            mDoctorInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoctorHomeActivity.startActivity(getActivity(), mBaseInfo.doctorId, mBaseInfo.doctorName);
                }
            });
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Runs the base class's default handling, then shows the error state. tvErrorTitle and
     * tvErrorContent come from onErrorLayoutInit, so that must have run first; both receive the
     * same message.
     */
    public void dealError(int errorCode, String msg) {
        defaultErrorHandle(errorCode, msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        tvErrorTitle.setText(msg);
        tvErrorContent.setText(msg);
    }

    /**
     * Handles the answer to the old-patient check queued by dealIsNormal. Both flags are compared
     * with "0", ignoring case. A non-normal doctor combined with a user who is not an old patient
     * gets the notice dialog. Every other combination opens order creation with the selected term,
     * so mBaseInfo and mCurService must already be set.
     */
    public void dealAfterLogin(GetIsHaveOldPatientEntity entity) {
        if (entity == null || entity.content == null) return;
        //返回值为0  不是老病人
        if ("0".equalsIgnoreCase(mBaseInfo.isNormalFaculty) && "0".equalsIgnoreCase(entity.content.isHavingOldPatient)) {
            //非普通号且不是老病人则显示弹窗
            showPatientSuccessDialog();
        } else {
            SelectPatientCreateOrderActivity.startActivityBySpaceId(getActivity(), mSpaceId,
                    mBaseInfo.doctorName, mCurService.serviceId, mCurService.serviceName,
                    mCurService.servicePrice);
        }
    }


    private void initBaseInfo(ServiceDetailEntity serviceDetailEntity) {
        ServiceDetailEntity.BaseInfo baseInfo = serviceDetailEntity.content.baseInfo;
        if (baseInfo == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        // effect is a percentage string mapped onto the five-star bar: "90" shows "90%" and 90 /
        // 100 * 5 = 4.5 stars. A zero value, including "0.0", shows grey 暂无统计 and hides the bar
        // and the content text. An empty value hides only the bar. A non-numeric value makes
        // Float.valueOf throw NumberFormatException.
        String effect_str = baseInfo.effect;
        if (StringUtils.isNotEmpty(effect_str)) {
            float effect_num = Float.valueOf(effect_str);
            if (effect_num == 0) {
                tvRatingbarValue.setTextColor(Color.parseColor("#969696"));
                tvRatingbarValue.setText("暂无统计");
                tvEffectContent.setVisibility(View.GONE);
                rbRatingbarEffect.setVisibility(View.GONE);
            } else {
                tvEffectContent.setVisibility(View.VISIBLE);
                tvRatingbarValue.setText(effect_str + "%");
                tvRatingbarValue.setTextColor(Color.parseColor("#ff7973"));
                rbRatingbarEffect.setVisibility(View.VISIBLE);
                rbRatingbarEffect.setRating(effect_num / 100 * 5);
            }
        } else {
            rbRatingbarEffect.setVisibility(View.GONE);
        }

        // The tag appears only for the exact value "1"; empty, null or anything else hides it.
        if (StringUtils.isNotEmpty(baseInfo.isSanJiaTag) && "1".equals(baseInfo.isSanJiaTag)) {
            ivSanjiaTag.setVisibility(View.VISIBLE);
        } else {
            ivSanjiaTag.setVisibility(View.GONE);
        }

        // Uses the same mapping as effect: for example, "80" gives "80%" and 80 / 100 * 5 = 4
        // stars.
        String attitude_str = baseInfo.attitude;
        if (StringUtils.isNotEmpty(attitude_str)) {
            float attitude_num = Float.valueOf(attitude_str);
            if (attitude_num == 0) {
                tvAttitudeContent.setVisibility(View.GONE);
                tvRatingbarValueAttitude.setTextColor(Color.parseColor("#969696"));
                tvRatingbarValueAttitude.setText("暂无统计");
                rbRatingbarAttitude.setVisibility(View.GONE);
            } else {
                tvAttitudeContent.setVisibility(View.VISIBLE);
                tvRatingbarValueAttitude.setText(attitude_str + "%");
                tvRatingbarValueAttitude.setTextColor(Color.parseColor("#ff7973"));
                rbRatingbarAttitude.setVisibility(View.VISIBLE);
                rbRatingbarAttitude.setRating(attitude_num / 100 * 5);
            }
        } else {
            rbRatingbarAttitude.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(baseInfo.educateGrade)) {
            tvDoctorEducateGrade.setVisibility(View.VISIBLE);
            tvDoctorEducateGrade.setText(baseInfo.educateGrade);
        } else {
            tvDoctorEducateGrade.setVisibility(View.GONE);
        }

        // Entries 0 to 2 fill the three guarantee lines. The list must hold at least three items,
        // or get throws IndexOutOfBoundsException. An empty entry leaves that line's existing text
        // in place.
        if (serviceDetailEntity.content.guarantee != null) {
            if (!TextUtils.isEmpty(serviceDetailEntity.content.guarantee.get(0))) {
                tvServiceEnsure1.setText(serviceDetailEntity.content.guarantee.get(0));
            }

            if (!TextUtils.isEmpty(serviceDetailEntity.content.guarantee.get(1))) {
                tvServiceEnsure2.setText(serviceDetailEntity.content.guarantee.get(1));
            }

            if (!TextUtils.isEmpty(serviceDetailEntity.content.guarantee.get(2))) {
                tvServiceEnsure3.setText(serviceDetailEntity.content.guarantee.get(2));
            }
        }


        tvDoctorName.setText(baseInfo.doctorName);
        tvDoctorFullGrade.setText(baseInfo.grade);
        // Hospital and department are joined with one space. A null part appears as the text
        // "null" through string concatenation.
        tvDoctorHospital.setText(baseInfo.hospitalName + " " + baseInfo.hospitalFaculty);
        tvVoteNum.setText(baseInfo.voteCnt);
        tvHelpNum.setText(baseInfo.helpedCnt);
        String str_reply_rate = baseInfo.replyValue;
        // The reply-rate label and value are shown or hidden together, keyed only on replyValue.
        if (StringUtils.isNotEmpty(str_reply_rate)) {
            tvReplyRatePre.setVisibility(View.VISIBLE);
            tvReplyRate.setVisibility(View.VISIBLE);
            tvReplyRatePre.setText(baseInfo.replyTips);
            tvReplyRate.setText(baseInfo.replyValue);
        } else {
            tvReplyRate.setVisibility(View.GONE);
            tvReplyRatePre.setVisibility(View.GONE);
        }

        HelperFactory.getInstance().getImaghelper().load(baseInfo.headImgUrl, ivDoctorHead);

    }

    /**
     * An empty or missing list returns without touching the layer, so any earlier rows remain.
     * Otherwise the layer is cleared first, so a refresh does not append duplicates. One row is
     * inflated per entry, and its text, passed through StrUtils.isBlank, is rendered as HTML.
     */
    private void initServiceContent(List<String> serviceContentList) {
        if (getActivity() == null || serviceContentList == null || serviceContentList.size() == 0)
            return;
        llServiceContentLayer.removeAllViews();
        for (int i = 0; i < serviceContentList.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.biz_item_family_doctor_service_content_add, null);
            TextView item_content = (TextView) view.findViewById(R.id.item_content);
            item_content.setText(Html.fromHtml(StrUtils.isBlank(serviceContentList.get(i))));
            llServiceContentLayer.addView(view);
        }
    }


    /**
     * 初始化服务、充值流程、服务介绍、提示传Tab
     */
    private void initServiceTab(ServiceDetailEntity serviceDetailEntity) {
        // Each of the four sections is shown only when its flag equals "1"; null or any other
        // value hides it. The parts are final because the click listeners below capture them.
        final ServiceDetailEntity.ServicePart servicePart = serviceDetailEntity.content.servicePart;
        final ServiceDetailEntity.ProcessPart processPart = serviceDetailEntity.content.processPart;
        final ServiceDetailEntity.IntroductionPart introductionPart = serviceDetailEntity.content.introductionPart;
        final ServiceDetailEntity.PromptPart promptPart = serviceDetailEntity.content.promptPart;

        if ("1".equals(servicePart.isShowService)) {//显示服务
            llServiceContent.setVisibility(View.VISIBLE);
            tvServiceContentTitle.setText(servicePart.serviceTitle);
            initServiceContent(servicePart.serviceContent);
        } else {
            llServiceContent.setVisibility(View.GONE);
        }

        if ("1".equals(processPart.isShowProcess)) {//显示充值流程
            llStepContent.setVisibility(View.VISIBLE);
            tvStepTitle.setText(processPart.processTitle);
            HelperFactory.getInstance().getImaghelper().load(processPart.processURL, ivStep);
        } else {
            llStepContent.setVisibility(View.GONE);
        }

        if ("1".equals(introductionPart.isShowIntro)) {//显示服务介绍
            rlServiceIntroduceContent.setVisibility(View.VISIBLE);
            tvServiceIntroduce.setText(introductionPart.introductionTitle);
            // The introduction and prompt rows each open a web page titled with the section title.
            // The listener is set again on every load where the section is shown.
            rlServiceIntroduceContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startActivity(getActivity(), introductionPart.introductionTitle, introductionPart.introductionURL);
                }
            });
        } else {
            rlServiceIntroduceContent.setVisibility(View.GONE);
        }

        if ("1".equals(promptPart.isShowPrompt)) {//显示提示
            rlServiceTipContent.setVisibility(View.VISIBLE);
            tvServiceTip.setText(promptPart.promptTitle);
            rlServiceTipContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startActivity(getActivity(), promptPart.promptTitle, promptPart.promptURL);
                }
            });
        } else {
            rlServiceTipContent.setVisibility(View.GONE);
        }

    }

    /**
     * 服务期限展示
     *
     * @param serviceTimeLimitList
     */
    private void initServiceTimeLimit(final ArrayList<ServiceDetailEntity.ServiceTimeLimit> serviceTimeLimitList, String msg) {
        // With an empty or missing term list, the grid is hidden and a blocking dialog leads out
        // of the page. Otherwise the first term is preselected, so mCurService is never null after
        // a non-empty load. The price line then reads, for example, "199元" and "/月" for
        // servicePrice "199" and serviceName "月".
        if (getActivity() == null) return;
        if (serviceTimeLimitList == null || serviceTimeLimitList.size() == 0) {
            gvServiceTerm.setVisibility(View.GONE);
            //展示弹窗
            showNoProduceDialog();
        } else {
            gvServiceTerm.setVisibility(View.VISIBLE);
            // On a tap, cleanList first resets every term to "" and then the tapped one is set to
            // "1", so exactly one term is marked. The adapter is then redrawn and the price line
            // follows the new choice. The listener is installed before mTimeAdapter exists, but a
            // tap can only come after setAdapter below.
            gvServiceTerm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cleanList(serviceTimeLimitList);
                    serviceTimeLimitList.get(position).isSelect = "1";
                    mCurService = serviceTimeLimitList.get(position);
                    mTimeAdapter.notifyDataSetChanged();
                    tvServicePrice.setText(mCurService.servicePrice + "元");
                    tvServicePriceCompany.setText("/" + mCurService.serviceName);
                }
            });
            serviceTimeLimitList.get(0).isSelect = "1";
            mCurService = serviceTimeLimitList.get(0);
            mTimeAdapter = new ServiceTimeAdapter(getActivity(), serviceTimeLimitList);
            gvServiceTerm.setAdapter(mTimeAdapter);
            tvServicePrice.setText(mCurService.servicePrice + "元");
            tvServicePriceCompany.setText("/" + mCurService.serviceName);
        }
    }

    /**
     * Builds a new dialog only when none is showing, so repeated loads do not stack copies.
     * Touching outside does not cancel it, it is not cancelable, and the key listener consumes
     * BACK. The only way out is 知道了, which finishes the hosting activity when one is attached.
     */
    private void showNoProduceDialog() {
        if (noProduceDialog == null || !noProduceDialog.isShowing()) {
            noProduceDialog = new GeneralDialog(
                    getActivity()).builder().setMsg(
                    "服务暂时关闭，不再为新患者提供私人医生服务。").setCancelableOnTouchOutside(false).
                    setCancelable(false).setNegativeButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });
            noProduceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            noProduceDialog.show();
        }
    }

    /**
     * 服务评论
     *
     * @param commentList
     */
    private void initServiceComment(ArrayList<ServiceDetailEntity.Comment> commentList) {
        // With no comments the whole comment section is hidden. Otherwise a new adapter replaces
        // the list's previous one.
        if (getActivity() == null) return;

        if (commentList == null || commentList.size() == 0) {
            llServiceComment.setVisibility(View.GONE);
        } else {
            llServiceComment.setVisibility(View.VISIBLE);
            ServiceDetailCommentAdapter adapter = new ServiceDetailCommentAdapter(getActivity(), commentList);
            listServiceComment.setAdapter(adapter);
        }

    }

    /**
     * Clears the selection mark on every term in place. This is the same list object the adapter
     * displays.
     */
    private void cleanList(ArrayList<ServiceDetailEntity.ServiceTimeLimit> serviceTimeLimitList) {
        for (int i = 0; i < serviceTimeLimitList.size(); i++) {
            serviceTimeLimitList.get(i).isSelect = "";
        }
    }

    /**
     * The view injector binds both ids to this method. The comment link requires mSpaceId and
     * passes null as the evaluation page's third argument. The pay button records a Umeng click
     * event before starting the booking checks.
     */
    @OnClick({R.id.tv_check_all_comment, R.id.tv_pay_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all_comment://更多评论
                if (TextUtils.isEmpty(mSpaceId)) {
                    ToastUtil.longShow("信息获取错误");
                    return;
                }
                UserEvaluationActivity.startActivity(getActivity(), mSpaceId, null);
                return;
            case R.id.tv_pay_now://立即预约
                UmengUtil.umengClick(getActivity(), "familydoctor_fuwuxuanze_quzhifuquxufei");
                immediateAppoint();
                break;
            default:
                break;
        }
    }

    //立即预约
    private void immediateAppoint() {
        // The guards run in order: base info loaded, a term selected (a toast otherwise), then
        // checkNetWork(true). A user who is not logged in is sent to LoginActivity with the action
        // tag, and flag is set so that onEvent can resume the booking. A logged-in user goes on to
        // dealIsNormal after a second connection check.
        if (mBaseInfo == null)
            return;
        if (mCurService == null) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择服务期限", Toast.LENGTH_LONG);
            return;
        }
        if (checkNetWork(true)) {
            if (!User.newInstance().isLogined()) {
                flag = true;
                LoginActivity.start(getActivity(), -1, CONSULTING_ACTION_FROM_DHF, null);
            } else {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    dealIsNormal();
                }
            }
        }
    }


    /**
     * Tells the user that only this doctor's old patients may buy. The dialog is not cancelable,
     * and its button handler has an empty body, so nothing else follows from it.
     */
    private void showPatientSuccessDialog() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new GeneralDialog(
                    getActivity()).builder().setTitle("温馨提示").setMsg(
                    "为保证服务质量,目前仅限" + mBaseInfo.doctorName + "医生的老患者才能购买").setCancelableOnTouchOutside(false).
                    setCancelable(false).setNegativeButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        }
    }


    /**
     * Keeps the error layout's two text views so that dealError can write the server message into
     * them.
     */
    @Override
    protected void onErrorLayoutInit(View errorView) {
        super.onErrorLayoutInit(errorView);
        tvErrorTitle = (TextView) errorView.findViewById(R.id.tv_net_not_work);
        tvErrorContent = (TextView) errorView.findViewById(R.id.tv_net_not_work_content);
    }

    /**
     * EventBus delivers LoginEvent here by method name. The booking continues only when the
     * fragment is still added, the action equals this fragment's tag, and flag is still true.
     */
    public void onEvent(LoginEvent event) {
        if (event != null && event.action != null && isAdded() && CONSULTING_ACTION_FROM_DHF.equals(event.action) && flag) {
            dealIsNormal();
        }
    }

    /**
     * A doctor whose isNormalFaculty is "0" needs the old-patient check: a loading dialog is shown
     * and GetIsHaveOldPatientApi is queued, with dealAfterLogin handling the answer. Any other
     * value opens order creation directly. Both branches read mBaseInfo, and the direct branch
     * also reads mCurService.
     */
    private void dealIsNormal() {
        if ("0".equalsIgnoreCase(mBaseInfo.isNormalFaculty)) {
            //非普通号，调用接口判断是否是老病人
            LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
            GetIsHaveOldPatientApi getIsHaveOldPatientApi = new GetIsHaveOldPatientApi(this, mSpaceId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getIsHaveOldPatientApi);
        } else {
            SelectPatientCreateOrderActivity.startActivityBySpaceId(getActivity(), mSpaceId,
                    mBaseInfo.doctorName, mCurService.serviceId, mCurService.serviceName,
                    mCurService.servicePrice);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because flag is cleared on every resume, a login started earlier counts only if its
        // LoginEvent arrives before the fragment resumes.
        flag = false;
    }

    /**
     * Repeats the last request with the stored ids. Before the first getServicreDetail call, both
     * ids are null.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getServicreDetail(mDoctorId, mSpaceId);
    }

    /**
     * Nulls the injected view fields once the view is gone and unregisters from EventBus, undoing
     * what init set up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
