/*
 * Shows a doctor's telephone-consultation booking page and drives the booking flows started from
 * it. init reads the launching intent's extras, then a single product-info request fills
 * telProductEntity, and initView spreads that data over doctor info, price and promotion banner,
 * user comments, share text, the remote-consultation item and a time reminder. The user picks
 * either a pay product in the grid or the remote-consultation item. Both choices write the shared
 * selection state in payProduct, productId, yizhenProduct and isFreeDiagnosis, and the booking
 * button reads it to branch into VIP checks, auto-submit, intention commit or the submit screen.
 * Attention toggling, dialogs and the public server callbacks update the same views afterwards.
 */
package com.selvotec.biz.telorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.adapter.TelCaseServiceAdapter;
import com.selvotec.biz.telorder.api.GetDocTelProductInfoApi;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.biz.telorder.api.IsVipApi;
import com.selvotec.biz.telorder.api.TelOrderAttentionDoctorAPI;
import com.selvotec.biz.telorder.api.TelOrderCancleDoctorAttentionAPI;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity.DocAndTelProduceInfo;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity.UserComment;
import com.selvotec.biz.telorder.entity.SubsidyRule;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.PromiseInfoPopupWindow;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.vip.member.OpenVipActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.member.entity.VipStatus;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.widget.VipScrollView;
import com.selvotec.biz.yizhen.PatientInfo4FreeDiagnosisActivity;
import com.selvotec.biz.yizhen.PatientInfo4telActivity;
import com.selvotec.biz.yizhen.UserEvaluationActivity;
import com.selvotec.biz.yizhen.api.CanOrderNowApi4YiZhen;
import com.selvotec.biz.yizhen.api.IntentionOrderCommitApi;
import com.selvotec.biz.yizhen.bean.CanOrderNowEntity;
import com.selvotec.biz.yizhen.bean.IntentionOrderCommitEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api.AutoSubmitTelAPI;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.AutoSubmitTelEntity;
import com.selvotec.ptt.mydotor.event.FreshAttentionDoctorEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Implements View.OnClickListener so it can pass itself as the listener to views and dialog
 * factories. Every such click, injected or set here, ends in the one onClick switch.
 */
public class TelOrderBookFragment extends AbsBaseFragment implements View.OnClickListener
{
    /**
     * Server text for leftCount that showYizhenProductInfo compares against, to show the
     * fully-booked label instead of a remaining count.
     */
    private static final String YUYUE_FULL = "已约满";
    /**
     * isAttention value meaning the user already follows this doctor; initDoctorInfo compares
     * against it.
     */
    public static final String DOCTOR_IS_ATTENTION = "1";
    public static final String DOCTOR_HAS_ATTENTION = "1";
    public static final String DOCTOR_HAS_ATTENTION1 = "1";
    private static final String UMENGEVENT_TELON_DOC_TEL = "UmengeventTelonDocTel";

    /**
     * spaceId, patientId and source come from the activity intent in init. spaceId keys the
     * product-info request and the all-comments screen.
     */
    private String spaceId;
    private String patientId;
    /**
     * True when the user follows the doctor. It is set from isAttention on load, flipped by
     * doAttention and cancelAttention, and restored by the error callbacks.
     */
    private boolean attentionFlag;

    @InjectView(R.id.tel_save_money)
    LinearLayout ll_tel_save_money;
    @InjectView(R.id.rl_activity_banner)
    RelativeLayout rlActivityBanner;
    @InjectView(R.id.ll_comment_score)
    LinearLayout ll_comment_score;
    @InjectView(R.id.ll_already_servicePatientNumber)
    LinearLayout ll_already_servicePatientNumber;

    /**
     * Created on the first rl_explain click and reused after that.
     */
    private PromiseInfoPopupWindow promiseinfopopupwindow;

    @InjectView(R.id.ll_original_price)
    LinearLayout llOriginalPrice;

    @InjectView(R.id.ll_doc_share)
    LinearLayout llDocShare;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.iv_sanjia_service_tag)
    ImageView iv_sanjia_service_tag;
    @InjectView(R.id.tv_vote_cnt)
    TextView tv_vote_cnt;
    @InjectView(R.id.ll_vote_module_head)
    RelativeLayout ll_vote_module_head;
    @InjectView(R.id.xgv_tel_services)
    XGridView xgv_tel_services;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar rb_ratingbar_effect;
    @InjectView(R.id.tv_effect_value)
    TextView tv_effect_value;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rb_ratingbar_attitude;
    @InjectView(R.id.tv_attitude_value)
    TextView tv_attitude_value;
    @InjectView(R.id.tv_servicePatientNumber)
    TextView tv_servicePatientNumber;
    @InjectView(R.id.ll_user_comment_new)
    LinearLayout llUserComment;
    @InjectView(R.id.tv_call_evaluation_number)
    TextView tv_call_evaluation_number;
    @InjectView(R.id.tv_waiting_number)
    TextView tv_waiting_number;
    @InjectView(R.id.tv_doc_share)
    TextView tvDocShare;

    @InjectView(R.id.rl_yizhen)
    RelativeLayout rlYizhen;
    @InjectView(R.id.line_yizhen)
    View lineYizhen;
    @InjectView(R.id.yizhen_selecter_zhankaishouqi)
    ImageView yizhenSelecterZhankaishouqi;
    @InjectView(R.id.yizhen_telconsult_item)
    ImageView yizhenTelconsultItem;
    @InjectView(R.id.yizhen_telconsult_title)
    TextView yizhenTelconsultTitle;
    @InjectView(R.id.yizhen_telconsult_case)
    TextView yizhenTelconsultCase;
    @InjectView(R.id.tv_validate)
    TextView tvValidate;
    @InjectView(R.id.ll_yizhen_range)
    LinearLayout llYizhenRange;
    @InjectView(R.id.tv_yizhen_range)
    TextView tvYizhenRange;
    @InjectView(R.id.yizhen_selecter_item)
    LinearLayout yizhenSelecterItem;

    @InjectView(R.id.sv_telconsultation_body)
    VipScrollView svTelconsultationBody;

    @InjectView(R.id.tv_yuyue)
    TextView tvYuyue;

    @InjectView(R.id.yizhen_doctor_shanchang)
    MyTextViewGetLine yizhenDoctorShanchang;
    @InjectView(R.id.yizhen_docter_shanchang_zhankaishouqi)
    ImageView yizhenDocterShanchangZhankaishouqi;
    @InjectView(R.id.iv_online)
    TextView tvOnline;
    @InjectView(R.id.iv_phone_online)
    ImageView ivPhoneOnline;

    @InjectView(R.id.yizhen_doctor_shanchang_rl)
    RelativeLayout yizhenDoctorShanchangRl;
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView tvMydoctorHospitalInfo;
    @InjectView(R.id.tv_mydoctor_hospital_keshi_info)
    TextView tvMydoctorHospitalKeshiInfo;
    @InjectView(R.id.iv_mydoctor_head)
    RoundImageView ivMydoctorHead;
    @InjectView(R.id.tv_tel_rate)
    TextView tv_tel_rate;
    @InjectView(R.id.tv_rate)
    TextView tv_rate;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView tvMydoctorGrade;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @InjectView(R.id.tv_mydoctor_name)
    TextView tvMydoctorName;
    @InjectView(R.id.tv_telorder_time_reminder)
    TextView tvTimeReminder;
    @InjectView(R.id.btn_all_appraise)
    Button btnAllAppraise;

    @InjectView(R.id.view_padding)
    View viewPadding;

    @InjectView(R.id.tv_yuyue_count)
    TextView tvYuyueCount;
    @InjectView(R.id.tv_tel_service_intro_content)
    MyTextViewGetLine tvServiceIntroContent;
    @InjectView(R.id.tv_add_attention)
    TextView tvAddAttention;

    @InjectView(R.id.rl_text_color)
    RelativeLayout rl_text_color;
    /**
     * Copied from the remote-consultation product when that item is chosen, and reset to "0" when
     * a pay product is chosen. A value of "1" sends doYuYue down the VIP path.
     */
    private String isFreeDiagnosis = "0";
    private GeneralDialog mNewChooseOldProductDialog;

    /**
     * Stays true until the first line-count callback from the doctor's good-at text, so the 4-line
     * clamp and the toggle visibility are decided only once.
     */
    private boolean isExpand = true;

    private DocAndTelProductEntity telProductEntity;
    /**
     * Currently selected pay product. It defaults to the first product and changes on grid clicks;
     * its productId is what saveDocAndProToDTo(false) stores.
     */
    private DocAndTelProductEntity.PayProduct payProduct;
    /**
     * Set only in yizhenItemSelect from the remote-consultation product. The intention commit,
     * pay-info and auto-submit success requests send it.
     */
    private String productId;

    /**
     * The same list object as content.payProductsList. The grid adapter and the click handler
     * share it, so isSelect changes on its items appear after notifyDataSetChanged.
     */
    private List<DocAndTelProductEntity.PayProduct> telProduceInfoList;

    /**
     * Stays null unless the launching intent carries intentionId; needWrit4TelOrder tests for that
     * null to choose its path.
     */
    private String intentionId;
    private TelCaseServiceAdapter telcaseserviceadapter;
    /**
     * Filled by saveDocAndProToDTo just before needWrit4TelOrder or the patient-info screen reads
     * it.
     */
    private TelConsultationDto telConsultationDto;
    private String from;

    /**
     * Set in initYiZhenProduct for remote-consultation doctors and in yizhenItemSelect.
     * canOrderNowRequest and saveDocAndProToDTo(true) read it.
     */
    private DocAndTelProductEntity.YiZhenProduct yizhenProduct;
    private ProgressDialog mProgressDialog;

    /**
     * Dialog opened from tel_save_money. It is dismissed before a new one is shown, or by the
     * iv_cancel click.
     */
    private Dialog minformationDialog;

    /**
     * Expand and collapse animations for the remote-consultation item; initAnim loads them and
     * attaches their listeners.
     */
    private Animation fromUpIn;
    private Animation fromUpOut;

    /**
     * Shared by the subsidy-rules dialog and the unpaid-order reminder. closeDialog dismisses and
     * clears whichever one is showing.
     */
    private Dialog mDialog;

    private LayoutInflater mInflater;
    private String source;

    /**
     * Built by initPrice when the promotion banner is shown, and handed to the subsidy-rules
     * dialog on a banner click.
     */
    private SubsidyRule mSubsidyRule;

    /**
     * Both GeneralDialogs are built on first use and then reused. A second request while one is
     * showing does nothing.
     */
    private GeneralDialog mDeneralDialogOpenVipTip;
    private GeneralDialog mDeneralDialogNamePlacesTip;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before anything below touches them. The loading status stays
        // until the product request answers.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mInflater = LayoutInflater.from(getActivity());
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        source = getActivity().getIntent().getStringExtra("source");
        from = getActivity().getIntent().getStringExtra("from");
        if (getActivity().getIntent().getStringExtra("intentionId") != null) {
            intentionId = getActivity().getIntent().getStringExtra("intentionId");
        }

        // Logs the page view under the entry point named by the from extra; any other or missing
        // value is logged as "other".
        if ("TelHome".equals(from)) {
            UmengUtil.umengClick(getActivity(), "DocTelPage", "click", "TelHome");
        } else if ("TelSearch".equals(from)) {
            UmengUtil.umengClick(getActivity(), "DocTelPage", "click", "TelSearch");
        } else if ("TelDocPage".equals(from)) {
            UmengUtil.umengClick(getActivity(), "DocTelPage", "click", "TelDocPage");
        } else {
            UmengUtil.umengClick(getActivity(), "DocTelPage", "click", "other");
        }
        // Animations are loaded before the request, so they exist by the time the user can tap the
        // expand arrow.
        initAnim();
        getDocAndTelProductInfo(spaceId);
    }

    /**
     * Both heights are density-independent values converted to pixels with rounding. At density
     * 2.0 the tip case gives 70 * 2 + 0.5 = 140.5, cast to 140 px, and the plain case gives 55 * 2
     * + 0.5 = 110.5, cast to 110 px. Only "1" in isShowTimeTip shows the reminder text.
     */
    private void initTimeReminder(DocAndTelProduceInfo content) {
        float viewHeightMin = 55;
        float viewHeightMax = 70;
        float scale = getResources().getDisplayMetrics().density;
        boolean isShowTimeTip = "1".equals(content.isShowTimeTip);
        ViewGroup.LayoutParams lp = viewPadding.getLayoutParams();
        if (isShowTimeTip) {
            lp.height = (int) (viewHeightMax * scale + 0.5f);
            viewPadding.setLayoutParams(lp);
            tvTimeReminder.setVisibility(View.VISIBLE);
            tvTimeReminder.setText(content.timeTip);
        } else {
            lp.height = (int) (viewHeightMin * scale + 0.5f);
            viewPadding.setLayoutParams(lp);
            tvTimeReminder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRefresh() {
        getDocAndTelProductInfo(spaceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under this name starts here and ends in onPause; the two page names must
        // match.
        UmengUtil.umengOnFragmentResume(this, "UmengPageTelDocDetail");

    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "UmengPageTelDocDetail");
    }

    /**
     * Results arrive through the anonymous response. onSuccess ignores the data once the fragment
     * has no activity, and onError shows the default error handling and switches the page to its
     * error status.
     */
    private void getDocAndTelProductInfo(String spaceId) {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetDocTelProductInfoApi(new GetDocTelProductInfoApi.GetDocTelProductInfoAPIRequest(spaceId, patientId) {
        }, new GetDocTelProductInfoApi.GetDocTelProductInfoAPIRespone() {

            @Override
            public void onSuccess(DocAndTelProductEntity docAndTelProductEntity) {
                if (getActivity() != null) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    telProductEntity = docAndTelProductEntity;
                    // telProductEntity must be stored before initView, which reads the field
                    // instead of taking a parameter.
                    initView();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                defaultErrorHandle(errorCode, msg);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }));
    }


    @Override
    protected int getContentLayout() {
        // The layout whose ids the injector looks up; every bound id must exist in it.
        return R.layout.biz_telorder_fragment_telorderbook;
    }

    /**
     * Two checks close the whole activity with a product-off toast: an empty or "0" phone flag, or
     * no pay products. Only after both pass do the init helpers run, and they rely on
     * payProductsList having at least one item.
     */
    private void initView() {
        // 电话关闭
        if (TextUtils.isEmpty(telProductEntity.content.isPhoneOpenedForFront) || TextUtils.equals("0", telProductEntity.content.isPhoneOpenedForFront)) {
            ToastUtil.customRectangleShow(getString(R.string.biz_product_off));
            getActivity().finish();
            return;
        }
        if (telProductEntity != null && telProductEntity.content != null) {
            // 产品下线
            if ((telProductEntity.content.payProductsList == null) || (telProductEntity.content.payProductsList.size() <= 0)) {
                ToastUtil.customRectangleShow(getString(R.string.biz_product_off));
                getActivity().finish();
                return;
            }
            // initDoctorInfo runs first because it sets telProduceInfoList, payProduct and the
            // grid adapter, which later clicks rely on.
            initDoctorInfo(telProductEntity.content);

            initPrice(telProductEntity.content);

            showUserComment(telProductEntity.content);

            initDocShare(telProductEntity.content);

            initYiZhenProduct(telProductEntity.content);

            initTimeReminder(telProductEntity.content);

            // When the phone is online, both badge views are shown and this fragment becomes their
            // click listener.
            if (telProductEntity.content.isPhoneOnline()) {
                tvOnline.setVisibility(View.VISIBLE);
                ivPhoneOnline.setVisibility(View.VISIBLE);
                tvOnline.setOnClickListener(this);
                ivPhoneOnline.setOnClickListener(this);
            } else {
                tvOnline.setVisibility(View.GONE);
                ivPhoneOnline.setVisibility(View.GONE);
            }
        }
    }

    private boolean isYiZhenDoctor() {
        // Only "1" counts; null or any other value means not a remote-consultation doctor.
        return telProductEntity.content.isYiZhenDoctor != null && "1".equals(telProductEntity.content.isYiZhenDoctor);
    }

    /**
     * The row is shown whenever the list is non-empty, but its texts come from the first product
     * only for doctors flagged by isYiZhenDoctor. yizhenProduct is therefore set here only in that
     * case.
     */
    private void initYiZhenProduct(DocAndTelProduceInfo content) {
        if (content.yizhenProductsList != null && content.yizhenProductsList.size() > 0) {

            rlYizhen.setVisibility(View.VISIBLE);
            if (isYiZhenDoctor()) {
                yizhenProduct = telProductEntity.content.yizhenProductsList.get(0);
                if (!TextUtils.isEmpty(yizhenProduct.durationNumber)) {
                    // With durationNumber "30" the title reads "30" followed by the minute string
                    // resource.
                    yizhenTelconsultTitle.setText(yizhenProduct.durationNumber+getString(R.string.minute));
                }
                if (TextUtils.isEmpty(yizhenProduct.scope)) {
                    llYizhenRange.setVisibility(View.GONE);
                } else {
                    tvYizhenRange.setText(getString(R.string.yizhen_range)+(yizhenProduct.scope));
                    llYizhenRange.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(yizhenProduct.expiryDate)) {
                    tvValidate.setText(yizhenProduct.expiryDate);
                }
                if (TextUtils.isEmpty(yizhenProduct.completeCnt)) {
                    yizhenTelconsultCase.setVisibility(View.GONE);
                } else {
                    yizhenTelconsultCase.setVisibility(View.VISIBLE);
                    yizhenTelconsultCase.setText(yizhenProduct.completeCnt);
                }
            }
        } else {
            lineYizhen.setVisibility(View.GONE);
            rlYizhen.setVisibility(View.GONE);
        }
    }

    /**
     * A cnt of 0 hides the whole score block. Otherwise each comment is inflated from
     * layout_telorder_book_comment and appended to llUserComment, and an empty list hides that
     * container instead.
     */
    private void showUserComment(DocAndTelProduceInfo content) {
        if (content.cnt == 0) {
            ll_comment_score.setVisibility(View.GONE);
        } else {
            if (content.userCommentsList != null && content.userCommentsList.size() > 0) {
                List<UserComment> userCommentsList = content.userCommentsList;
                for (int i = 0; i < userCommentsList.size(); i++) {
                    View view = View.inflate(getActivity(), R.layout.layout_telorder_book_comment, null);
                    bindCommentData(userCommentsList.get(i), view);
                    // addView appends, so the container holds one row per comment in list order.
                    llUserComment.addView(view);
                }
            } else {
                llUserComment.setVisibility(View.GONE);
            }
            if (isShowAllCommentBtn(content.isShowAllComment)) {
                btnAllAppraise.setVisibility(View.VISIBLE);
            } else {
                btnAllAppraise.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views are looked up in the inflated row, not in the fragment view. A blank star, content or
     * diseaseDesc hides the matching view.
     */
    private void bindCommentData(UserComment bean, View view) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_user_name);
        tvName.setText(bean.userName);

        TextView tvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
        tvCommentTime.setText(bean.shortTime);

        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.user_rating_star);
        String star = bean.star;

        if (StringUtils.isBlank(star)) {
            ratingBar.setVisibility(View.GONE);
        } else {
            // When not blank, star must be numeric text because Float.parseFloat is applied; "4.5"
            // gives four and a half stars.
            ratingBar.setRating(Float.parseFloat(star));
        }

        TextView tvEvaluate = (TextView) view.findViewById(R.id.tv_user_evaluate);
        String userEvaluate = bean.content;
        if (StringUtils.isBlank(userEvaluate)) {
            tvEvaluate.setVisibility(View.GONE);
        } else {
            tvEvaluate.setText("评价：" + userEvaluate);
        }

        TextView tvDiseaseDesc = (TextView) view.findViewById(R.id.tv_disease_desc);
        String diseaseDesc = bean.diseaseDesc;
        if (StringUtils.isBlank(diseaseDesc)) {
            tvDiseaseDesc.setVisibility(View.GONE);
        } else {
            tvDiseaseDesc.setText("病情描述：" + diseaseDesc);
        }

        TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.user_flowlayout);
        setDataForUserFolwTag(bean.tagList, tagFlowLayout);
    }

    private boolean isShowAllCommentBtn(String isShowAllComment) {
        // A null-safe test for the exact value "1".
        return isShowAllComment != null && isShowAllComment.equals("1");
    }

    private void initDocShare(DocAndTelProduceInfo content) {
        // An empty shareContent hides the whole share block; otherwise the text is shown as is.
        if (TextUtils.isEmpty(content.shareContent)) {
            llDocShare.setVisibility(View.GONE);
        } else {
            llDocShare.setVisibility(View.VISIBLE);
            tvDocShare.setText(content.shareContent);
        }
    }

    /**
     * An unlimited line count lets every tag show. A null or empty tag list hides the layout
     * instead.
     */
    private void setDataForUserFolwTag(List<String> commentTagList, TagFlowLayout tagFlowLayout) {
        if (commentTagList != null && commentTagList.size() > 0) {
            tagFlowLayout.setMaxShowLineNumber(Integer.MAX_VALUE);
            tagFlowLayout.setAdapter(new TagAdapter<String>(commentTagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Uses tagFlowLayout as parent for layout params, with attachToRoot false, so
                    // the TextView is returned unattached to the layout that called getView.
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_normal_flowtag_item, tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The promotion branch runs only when isShowTelRedPacket allows it. It sets the banner text,
     * builds mSubsidyRule from dialogDesc and shows the struck-through original price; the other
     * branch hides both the banner and the original price.
     */
    private void initPrice(DocAndTelProduceInfo content) {
        // 价钱
        if (isShowTelRedPacket(content)) {// 价钱和红包信息
            UmengUtil.umengClick(getActivity(), "UMengEventTel50Doctor50");
            // Strips one anchor tag and colours its text. For "Get <a href='x'>50</a> off",
            // firstArrow is 4, firstArrowIndex 15, secondArrow 18 and thirdArrow 21, so the text
            // becomes "Get " + "50" + " off". The span then covers 4 to 4 + (18 - 15 - 1) = 6,
            // which is the "50". This assumes one link whose tags hold the first '<', the first
            // '>' and the last '<'.
            if (content.telPacketTitle.contains("href")) {
                int firstArrow = content.telPacketTitle.indexOf("<");
                int firstArrowIndex = content.telPacketTitle.indexOf(">");
                int secondArrow = content.telPacketTitle.lastIndexOf("<");
                int thirdArrow = content.telPacketTitle.indexOf("</a>") + 3;
                int linkColor = getResources().getColor(R.color.color_fff587);

                // telPacketTitle on the entity is overwritten with the stripped text, so running
                // initPrice again on the same object takes the plain branch.
                content.telPacketTitle = content.telPacketTitle.substring(0, firstArrow) + content.telPacketTitle.substring(firstArrowIndex + 1, secondArrow) + content.telPacketTitle.substring(thirdArrow + 1);

                SpannableString sp = new SpannableString(content.telPacketTitle);
                sp.setSpan(new ForegroundColorSpan(linkColor), firstArrow, firstArrow + (secondArrow - firstArrowIndex - 1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTip.setText(sp);
            } else {
                tvTip.setText(content.telPacketTitle);
            }

            rlActivityBanner.setVisibility(View.VISIBLE);

            /**
             * 活动规则内容
             */
            DocAndTelProductEntity.DialogDesc dialogDesc = content.dialogDesc;
            // Each list in dialogDesc is joined with "\r\n" between items, so ["a", "b"] becomes
            // "a\r\nb" and a one-item list gets no separator.
            mSubsidyRule = new SubsidyRule();
            mSubsidyRule.promotionName = dialogDesc.promotionName;

            StringBuffer promotionDesc = new StringBuffer();
            int size = dialogDesc.promotionDesc.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    promotionDesc.append("\r\n");
                }
                promotionDesc.append(dialogDesc.promotionDesc.get(i));
            }
            mSubsidyRule.promotionDesc = promotionDesc.toString();
            mSubsidyRule.promotionRuleName = dialogDesc.promotionRuleName;

            StringBuffer promotionRuleDesc = new StringBuffer();
            int tempSize = dialogDesc.promotionRuleDesc.size();
            for (int i = 0; i < tempSize; i++) {
                if (i > 0) {
                    promotionRuleDesc.append("\r\n");
                }
                promotionRuleDesc.append(dialogDesc.promotionRuleDesc.get(i));
            }
            mSubsidyRule.promotionRuleDesc = promotionRuleDesc.toString();

            // priceRange is shown struck through as the original price. setFlags replaces the
            // paint's existing flags with strike-through plus anti-alias.
            llOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(content.priceRange);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {// 没有活动
            llOriginalPrice.setVisibility(View.GONE);

            rlActivityBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示补贴活动信息
     */
    private boolean isShowTelRedPacket(DocAndTelProduceInfo content) {
        // Returns true only when both hold: the flag is "1" and the page was opened with source
        // "red_packet". Any other source hides the promotion even with the flag set.
        boolean isShowTelRedPacket = !TextUtils.isEmpty(content.isShowTelRedPacket) && TextUtils.equals(content.isShowTelRedPacket, "1");
        if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "red_packet")) {
            //活动红包过来的要判断一下isShowTelRedPacket
            if (isShowTelRedPacket) {
                return true;
            }
        }
        return false;
    }


    /**
     * Besides filling the header, this sets telProduceInfoList, the default payProduct, the grid
     * adapter and its click handling, and the enabled state of the booking button.
     */
    private void initDoctorInfo(DocAndTelProduceInfo telProduceInfo) {
        telProduceInfoList = telProduceInfo.payProductsList;
        HelperFactory.getInstance().getImaghelper().load(telProduceInfo.headImgUrl, ivMydoctorHead, R.drawable.icon_default_doctor_head);
        if (!TextUtils.isEmpty(telProduceInfo.name)) {
            // Names over 7 characters are cut: an 8-character name keeps its first 7 and gains
            // "...".
            if (telProduceInfo.name.length() > 7) {
                tvMydoctorName.setText(telProduceInfo.name.substring(0, 7) + "...");
            } else {
                tvMydoctorName.setText(telProduceInfo.name);
            }
        } else {
            tvMydoctorName.setText("");
        }
        if ("1".equals(telProduceInfo.isSanJia)) {
            iv_sanjia_service_tag.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_service_tag.setVisibility(View.GONE);
        }
        // isBlank turns null or blank text into "" before isMaxLengthForName cuts it to 8
        // characters plus "...", so a null hospital name shows as empty.
        tvMydoctorHospitalInfo.setText(isMaxLengthForName(isBlank(telProduceInfo.hospitalName), 8));
        tvMydoctorHospitalKeshiInfo.setText(isMaxLengthForName(isBlank(telProduceInfo.hospitalFacultyName), 8));
        tvMydoctorGrade.setText(isBlank(telProduceInfo.grade) + " " + isBlank(telProduceInfo.educateGrade));
        // Only the exact DOCTOR_IS_ATTENTION value counts as followed; blank or other values show
        // the add label.
        if (!StringUtils.isBlank(telProduceInfo.isAttention) && telProduceInfo.isAttention.equals(DOCTOR_IS_ATTENTION)) {
            setHadAttentionTextAndColor();
            attentionFlag = true;
        } else {
            setAddAttentionTextAndColor();
            attentionFlag = false;
        }
        if (TextUtils.isEmpty(telProduceInfo.voteCount) || "0".equals(telProduceInfo.voteCount)) {
            ll_vote_module_head.setVisibility(View.GONE);
        } else {
            ll_vote_module_head.setVisibility(View.VISIBLE);
            tv_vote_cnt.setText(telProduceInfo.voteCount);
        }

        // The exact placeholder "暂无" sent for servicePatientNumber hides the row; any other value,
        // including null, shows it.
        if ("暂无".equals(telProduceInfo.servicePatientNumber)) {
            ll_already_servicePatientNumber.setVisibility(View.GONE);
        } else {
            ll_already_servicePatientNumber.setVisibility(View.VISIBLE);
            tv_servicePatientNumber.setText(telProduceInfo.servicePatientNumber);
        }
        // A null or "0%" effect shows the placeholder and no stars. Otherwise Percent2Float maps
        // "80%" to 0.8, and multiplying by 5 gives a rating of 4.0.
        if (null == telProduceInfo.effect || "0%".equals(telProduceInfo.effect)) {
            tv_effect_value.setText("暂无");
            tv_effect_value.setTextColor(getResources().getColor(R.color.common_g2));
            rb_ratingbar_effect.setVisibility(View.GONE);
        } else {
            float attitudeIndex = Percent2Float(telProduceInfo.effect) * 5;
            rb_ratingbar_effect.setVisibility(View.VISIBLE);
            rb_ratingbar_effect.setRating(attitudeIndex);
            tv_effect_value.setText(telProduceInfo.effect);
        }

        if (null == telProduceInfo.effect || "0%".equals(telProduceInfo.attitude)) {
            tv_attitude_value.setText("暂无");
            tv_attitude_value.setTextColor(getResources().getColor(R.color.common_g2));
            rb_ratingbar_attitude.setVisibility(View.GONE);
        } else {
            // Same mapping for attitude: "60%" gives 0.6 * 5 = 3.0 stars.
            float effectIndex = Percent2Float(telProduceInfo.attitude) * 5;
            rb_ratingbar_attitude.setVisibility(View.VISIBLE);
            rb_ratingbar_attitude.setRating(effectIndex);
            tv_attitude_value.setText(telProduceInfo.attitude);
        }

        // The connect-rate texts show only for "1". The placeholder text gets grey and any real
        // value red, both as opaque ARGB colours.
        if ("1".equals(telProduceInfo.isShowConnectRate)) {
            tv_tel_rate.setVisibility(View.VISIBLE);
            tv_rate.setVisibility(View.VISIBLE);
            tv_rate.setText(telProduceInfo.waitTimeContent);
            if ("暂无".equals(telProduceInfo.waitTimeContent)) {
                tv_rate.setTextColor(0xFF646464);
            } else {
                tv_rate.setTextColor(0xFFFF0E00);
            }

        } else {
            tv_tel_rate.setVisibility(View.GONE);
            tv_rate.setVisibility(View.GONE);
        }

        xgv_tel_services.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The click's arguments are packed into a list and passed to
                // MobileDispatcher.monitorListener before the handler's own work.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$4", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes telProduceInfoList directly. That list is the adapter's list,
                // so the grid position and the list index agree.
                DocAndTelProductEntity.PayProduct payProduct = telProduceInfoList.get(position);
                // An unselectable product only shows a toast chosen by its topTitle, "老患者" or
                // "新患者", and leaves the selection unchanged; any other title shows nothing.
                if (!payProduct.isCanChoose()) {
                    if (TextUtils.equals("老患者", payProduct.topTitle)) {
                        ToastUtil.longShow("这个价格只有老患者可以享受哦！");
                    } else if (TextUtils.equals("新患者", payProduct.topTitle)) {
                        ToastUtil.longShow("您可以直接享受老患者优惠价");
                    }
                } else {
                    // Clears every isSelect before marking the clicked one, so exactly one product
                    // is selected. The local payProduct shadows the field, hence the explicit
                    // TelOrderBookFragment.this.
                    cleanList(telProduceInfoList);
                    payProduct.isSelect = "1";
                    TelOrderBookFragment.this.payProduct = payProduct;
                    telcaseserviceadapter.notifyDataSetChanged();
                    tvServiceIntroContent.setText(TelOrderBookFragment.this.payProduct.servicesDesc);
                    // 选择直接打电话的时候需隐藏远程线上会诊项目
                    yizhenItemUnSelect();
                    // Choosing a pay product always makes the booking non-free, undoing any
                    // remote-consultation choice.
                    isFreeDiagnosis = "0";
                }

            }


        });

        // The first product is selected by default. initView has already ended the page when the
        // list is empty, so get(0) below also has an element.
        if (telProduceInfoList.size() > 0) {
            telProduceInfoList.get(0).isSelect = "1";
            payProduct = telProduceInfoList.get(0);
        }
        // 是否有可预约的
        boolean flag = false;
        // The booking button is enabled if at least one product can be chosen, even when the
        // default first product cannot.
        for (DocAndTelProductEntity.PayProduct prod : telProduceInfoList) {
            if (prod.isCanChoose()) {
                flag = true;
                break;
            }
        }
        tvYuyue.setEnabled(flag);

        telcaseserviceadapter = new TelCaseServiceAdapter(getActivity(), telProduceInfoList);
        xgv_tel_services.setAdapter(telcaseserviceadapter);
        tvServiceIntroContent.setText(telProduceInfoList.get(0).servicesDesc);
        // Counts above 99 are capped in the label: 120 shows "(99+)" and 5 shows "(5)".
        if (telProduceInfo.cnt > 99) {
            tv_call_evaluation_number.setText("(99+)");
        } else {
            tv_call_evaluation_number.setText("(" + telProduceInfo.cnt + ")");
        }
        if ("0".equals(telProduceInfo.QueuingCnt)) {
            rl_text_color.setVisibility(View.GONE);
        } else {
            rl_text_color.setVisibility(View.GONE);
            tv_waiting_number.setText(telProduceInfo.QueuingCntDesc);
        }
        setDataForGoodAt(telProduceInfo);
    }

    /**
     * Returns "" for null, empty or whitespace-only text, and the text unchanged otherwise.
     */
    private String isBlank(String text) {
        return StringUtils.isBlank(text) ? "" : text;
    }

    /**
     * Sets isSelect to "" on every item; callers then mark one item or none.
     */
    private void cleanList(List<DocAndTelProductEntity.PayProduct> ProduceInfoList) {
        for (int i = 0; i < ProduceInfoList.size(); i++) {
            ProduceInfoList.get(i).isSelect = "";
        }
    }

    /**
     * With no goodAt the whole row is hidden. Otherwise the text gets the good-at prefix and a
     * line-count listener that decides once whether to clamp it.
     */
    private void setDataForGoodAt(DocAndTelProduceInfo telProduceInfo) {
        if (TextUtils.isEmpty(telProduceInfo.goodAt)) {
            yizhenDoctorShanchangRl.setVisibility(View.GONE);
        } else {
            yizhenDoctorShanchangRl.setVisibility(View.VISIBLE);
            yizhenDoctorShanchang.setText(getString(R.string.bas_doctor_shanchang)+telProduceInfo.goodAt);
            yizhenDoctorShanchang.setChanged(new MyTextViewGetLine.onTextLineListener() {
                // Only the first callback, while isExpand is true, acts. Up to 4 lines hides the
                // toggle; more lines show the toggle and clamp the text to 4 lines, again after a
                // post. After that isExpand is false and later callbacks change nothing.
                @Override
                public void getmyLine(int ining) {

                    /**
                     * 处理 -如果是展开状态
                     */
                    if (isExpand) {
                        if (ining <= 4) {
                            yizhenDocterShanchangZhankaishouqi.setVisibility(View.GONE);
                        } else {
                            yizhenDocterShanchangZhankaishouqi.setVisibility(View.VISIBLE);
                            yizhenDoctorShanchang.setMaxLines(4);
                            yizhenDoctorShanchang.post(new Runnable() {
                                @Override
                                public void run() {//这里的textview已经经过了填充文本
                                    // The MobileDispatcher start and end calls bracket the
                                    // runnable's work.
                                    MobileDispatcher.IxnodorThreadStart();
                                    yizhenDoctorShanchang.setMaxLines(4);
                                    //设置显示行数
                                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                                }
                            });
                        }
                        isExpand = false;
                    }
                }
            });

        }
    }

    /**
     * 展开手气  医生擅长  远程图文会诊内容介绍
     */
    private void textViewZhankaiShouqi(MyTextViewGetLine textView, ImageView imageView) {
        // A maxLines of exactly 4 is taken as collapsed, so the text expands to 100 lines and the
        // icon is selected. Any other value collapses it back to 4.
        if (textView.getMaxLines() == 4) {
            imageView.setSelected(true);
            textView.setMaxLines(100);
        } else {
            imageView.setSelected(false);
            textView.setMaxLines(4);
        }
    }

    /**
     * Twelve ids are bound through the injector. Ids handled here but not bound there, such as
     * iv_cancel, btn_left and btn_right, come from views given this fragment as listener, such as
     * the dialogs built by DialogUtils. Unknown ids fall to default and do nothing.
     */
    @OnClick({R.id.btn_all_appraise, R.id.tv_add_attention, R.id.tel_save_money,
            R.id.yizhen_selecter_zhankaishouqi, R.id.rl_doctor_info, R.id.yizhen_telconsult_rl,
            R.id.yizhen_doctor_shanchang_rl, R.id.yizhen_docter_shanchang_zhankaishouqi,
            R.id.rl_activity_banner, R.id.tv_yuyue, R.id.rl_explain, R.id.rl_disease_tip})
    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.rl_doctor_info:
                UmengUtil.umengClick(getActivity(), "TelDoclist_click");

                Intent it = new Intent(getActivity(), DoctorHomeActivity.class);
                it.putExtra("doctorId", telProductEntity.content.doctorId);
                it.putExtra("doctorName", telProductEntity.content.name);
                startActivityForResult(it, 1);

                break;
            case R.id.rl_explain:
                showPromiseinfoWindow();
                UmengUtil.umengClick(getActivity(), "TelProduct", "click", "promise");
                break;

            case R.id.iv_cancel:
                if (minformationDialog != null && minformationDialog.isShowing()) {
                    minformationDialog.dismiss();
                }
                break;

            case R.id.tel_save_money:
                //消除Dialog
                if (minformationDialog != null && minformationDialog.isShowing()) {
                    // An open information dialog is dismissed before a new one replaces the
                    // reference, so only one stays on screen.
                    minformationDialog.dismiss();
                }
                UmengUtil.umengClick(getActivity(), "TelProduct", "click", "DocTelintro");

                minformationDialog = DialogUtils.getTelBookInformationDialog(getActivity(), this);
                minformationDialog.show();
                break;
            case R.id.btn_all_appraise:
                UmengUtil.umengClick(getActivity(), "TelProduct", "click", "DocTeleva");
                // 评价
                UserEvaluationActivity.startActivity(getActivity(), spaceId, null);
                break;
            case R.id.tv_add_attention:// 关注或取消关注
                doAttentionWork();
                break;
            case R.id.tv_yuyue:
                //友盟添加
                UmengUtil.umengClick(getActivity(), "TelProduct", "click", "DocTelGo");
                // A non-empty unPayOrderId means an unpaid order exists. The reminder dialog then
                // appears instead of a booking, and its right button opens that order's detail.
                if (!TextUtils.isEmpty(telProductEntity.content.unPayOrderId)) {
                    showReminderFeeDialog();
                } else {
                    doYuYue();
                }
                break;
            case R.id.yizhen_docter_shanchang_zhankaishouqi:
            // Both the arrow and its row toggle the same good-at text.
            case R.id.yizhen_doctor_shanchang_rl:
                textViewZhankaiShouqi(yizhenDoctorShanchang, yizhenDocterShanchangZhankaishouqi);
                break;
            case R.id.yizhen_selecter_zhankaishouqi:
                doYiZhenExpandAndRetraction();
                break;
            case R.id.rl_activity_banner:
                // closeDialog runs first because mDialog is shared. The rules dialog then receives
                // the mSubsidyRule built in initPrice.
                closeDialog();
                UmengUtil.umengClick(getActivity(), "UmengEventTel50Doctor50Banner");
                mDialog = DialogUtils.getTelConsultationSubsidyRulesDialog(getActivity(), mSubsidyRule, this);
                mDialog.show();
                break;
            case R.id.iv_close_dialog:
                closeDialog();
                break;
            // Right button of the unpaid-order reminder: it closes the reminder and opens the
            // order detail for unPayOrderId.
            case R.id.btn_right:
                closeDialog();
                UmengUtil.umengClick(getActivity(), "SpeedReturnMoneyClick");

                TelOrderDetailActivity.startActivity(getActivity(), telProductEntity.content.unPayOrderId, "");
                break;
            case R.id.btn_left:
                closeDialog();
                break;
            // Selecting the remote-consultation row replaces the pay-product selection through
            // yizhenItemSelect.
            case R.id.yizhen_telconsult_rl:
                // 科室项目全消
                yizhenItemSelect();
                break;
            default:
                break;
        }
    }

    private boolean isNewChooseOldProduct() {
        // True when the user is not an old patient yet the selected product's name contains "老患者".
        return !telProductEntity.content.isOldPatient() && payProduct.name.contains("老患者");
    }

    private void doAttentionWork() {
        // Logged-out users are sent to login with no follow-up action; logged-in users toggle
        // according to attentionFlag.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(getActivity(), -1, null, null);
        } else {
            if (attentionFlag) {
                UmengUtil.umengClick(getActivity(), "Telquxiaoguanzhu_click");
                cancelAttention();
            } else {
                UmengUtil.umengClick(getActivity(), "Telguanzhu_click");
                doAttention();
            }
        }
    }

    /**
     * attentionFlag is set optimistically before the server replies, and the error callback
     * changes it back. The view stays unclickable until one of the deal* callbacks runs.
     */
    private void doAttention() {
        // With no network only a toast appears, and neither attentionFlag nor clickability
        // changes.
        if (NetWorkUtils.isNetworkConnected()) {
            tvAddAttention.setClickable(false);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new TelOrderAttentionDoctorAPI(this, telProductEntity.content.doctorId));
            attentionFlag = true;
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    private void cancelAttention() {
        if (NetWorkUtils.isNetworkConnected()) {
            tvAddAttention.setClickable(false);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new TelOrderCancleDoctorAttentionAPI(this, telProductEntity.content.doctorId));
            attentionFlag = false;
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    /**
     * Posts FreshAttentionDoctorEvent on the default EventBus. The label changes only here, after
     * the server succeeds, and the view becomes clickable again.
     */
    public void dealGetDoctorAttentionSuccess() {
        setHadAttentionTextAndColor();
        ToastUtil.longShow("已成功关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        tvAddAttention.setClickable(true);
    }

    /**
     * The label was never changed on the way out, so only the flag and clickability need
     * restoring.
     */
    public void dealGetDoctorAttentionError(int errorCode, String msg) {
        attentionFlag = false;
        ToastUtil.longShow(msg);
        tvAddAttention.setClickable(true);
    }

    public void dealGetDoctorCancleAttentionSuccess() {
        setAddAttentionTextAndColor();
        ToastUtil.longShow("已取消关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        tvAddAttention.setClickable(true);
    }

    /**
     * Mirrors the follow error: the flag goes back to true and the label, never changed, stays as
     * it was.
     */
    public void dealGetDoctorCancleAttentionError(int errorCode, String msg) {
        attentionFlag = true;
        ToastUtil.longShow(msg);
        tvAddAttention.setClickable(true);
    }


    private void setAddAttentionTextAndColor() {
        tvAddAttention.setText("加关注");
        tvAddAttention.setTextColor(getResources().getColor(R.color.blue_title));
    }

    private void setHadAttentionTextAndColor() {
        tvAddAttention.setText("已关注");
        tvAddAttention.setTextColor(getResources().getColor(R.color.gray_sixfour));
    }

    /**
     * 远程图文会诊
     */
    private void doYiZhenExpandAndRetraction() {
        // The item's visibility decides the direction; the animation listeners change that
        // visibility.
        if (yizhenSelecterItem.getVisibility() == View.VISIBLE) {
            shouqiYizhenItem();
        } else {
            zhankaiYizhenItem();
        }
    }

    private void showReminderFeeDialog() {
        // Dismisses any open mDialog first because the reminder reuses that field.
        // setCanceledOnTouchOutside(false) keeps outside touches from closing it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        UmengUtil.umengClick(getActivity(), "SpeedReturnMoneyShow");
        String title = getString(R.string.important_tip);
        String msg = getString(R.string.important_tip_content);
        String leftBtnText = getString(com.fenratia.zhumu.R.string.cancel);
        String rightBtnText = getString(R.string.biz_goto_pay);
        mDialog = DialogUtils.get2BtnDialog(getActivity(), title, msg, leftBtnText, rightBtnText, this);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Dismisses and clears mDialog only if it is showing; a hidden dialog keeps its reference.
     */
    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void doYuYue() {
        // Does nothing when checkNetWork fails. Otherwise it logs the choice and fills the DTO,
        // sends logged-out users to login, and sends logged-in users down one of three paths: VIP
        // checks for a free choice, auto-submit when the intent source is
        // "flowdetails_servicereport_os", or needWrit4TelOrder.
        if (NetWorkUtils.checkNetWork()) {
            recordUmengClick();
            // The DTO is filled before the login check, so it already holds the chosen pay product
            // when the submit screen reads it.
            saveDocAndProToDTo(false);
            if (User.newInstance().isLogined()) {
                // 这是免费电话的写入情况
                if (isFreeDiagnosis(isFreeDiagnosis)) {
                    checkUserIsVip();
                } else {

                    if ("flowdetails_servicereport_os".equals(getActivity().getIntent().getStringExtra("source"))) {
                        // A missing flowId is sent as "", and getFlagSource blanks the
                        // "red_packet" source.
                        String ss = getActivity().getIntent().getStringExtra("flowId") == null ? "" : getActivity().getIntent().getStringExtra("flowId");
                        AutoSubmitTelAPI api = new AutoSubmitTelAPI(this, payProduct.productId, ss, getFlagSource());
                        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                        // This loading dialog is dismissed by dealAutoSubmitTelError, or by
                        // dealAutoSubmitTelSuccess when more input is needed.
                        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.loading));

                    } else {
                        needWrit4TelOrder();

                    }

                }
            } else {
                LoginActivity.start(getActivity(), -1, null, null);

            }
        }
    }

    /**
     * 首次提交电话订单
     */
    private void needWrit4TelOrder() {
        // With an intention id, the order is committed directly behind a progress dialog and
        // continues in onIntentionOrderCommitSuccess. Otherwise the submit screen opens from
        // telConsultationDto, which doYuYue filled just before.
        if (intentionId != null) {
            mProgressDialog = new ProgressDialog();
            mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
            mProgressDialog.setmProgress(10);
            mProgressDialog.setStepLong(10);
            mProgressDialog.setmProgress(100);
            IntentionOrderCommitApi intentionOrderCommitApi = new IntentionOrderCommitApi(this, productId, intentionId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(intentionOrderCommitApi);
        } else {
            // The original-price row is visible only when the promotion is shown, so its
            // visibility doubles as the red-packet flag: "1" when shown, "0" otherwise.
            String isUseTelRedPacket = llOriginalPrice.getVisibility() == View.VISIBLE ? "1" : "0";
            telConsultationDto.setIsUseTelRedPacket(isUseTelRedPacket);
            NewNetConsultSubmitActivity.startTelCase(getActivity(), telConsultationDto.getDoctorId(),
                    telConsultationDto.getDoctoName(), telConsultationDto.getProductId(), telConsultationDto.getSpaceId());
        }

    }

    public void onIntentionOrderCommitSuccess(IntentionOrderCommitEntity entity) {
        // A null purchaseOrderId ends the flow here with no message. Otherwise the pay-info
        // request is made for productId and that order.
        if (entity.content.purchaseOrderId != null) {
            GetTelCommPayInfoApi getTelCommPayInfoApi = new GetTelCommPayInfoApi(null, getActivity(), productId, entity.content.purchaseOrderId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelCommPayInfoApi);
        }
    }

    private void showPromiseinfoWindow() {
        // Created lazily and reused. ll_tel_save_money only anchors the window, which is placed at
        // the bottom.
        if (promiseinfopopupwindow == null) {
            promiseinfopopupwindow = new PromiseInfoPopupWindow(getActivity());
        }
        promiseinfopopupwindow.showAtLocation(ll_tel_save_money, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 拨打客服电话
     */
    public void assistantCall() {
        // Hyphens are stripped for the dial URI, so "12-34" becomes "tel:1234". If
        // Eutils.checkResponseIntent rejects the intent, an alert shows the number as stored, with
        // the service hours, instead.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + PhoneCallNumber.newInstance().getCustomServiceNumber().replaceAll("-", "")));
        if (Eutils.checkResponseIntent(getActivity(), intent)) {
            getActivity().startActivity(intent);
        } else {
            new AlertDialog.Builder(getActivity()).setTitle("电话咨询").setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打 " + PhoneCallNumber.newInstance().getCustomServiceNumber() + " (客服工作时间 " + PhoneCallNumber.newInstance().getServiceTime() + " )申请电话咨询服务。").create().show();
        }
    }

    private void showPhoneDialog() {
        // Builds a two-button dialog. Confirm calls assistantCall and leaves the dialog open;
        // cancel dismisses it.
        final Dialog dialog = new Dialog(getActivity(), R.style.sharechoice_dialog);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_vertical_confirm_and_cancel, null);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText(PhoneCallNumber.newInstance().getWorkTime());

        TextView mConfirm = (TextView) contentView.findViewById(R.id.tv_dialog_confirm);
        mConfirm.setText(getString(R.string.bas_yizhen_consultation_call) + PhoneCallNumber.newInstance().getCustomServiceNumber());
        TextView mCancel = (TextView) contentView.findViewById(R.id.tv_dialog_cancel);
        mCancel.setText(getResources().getString(com.fenratia.zhumu.R.string.cancel));
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                assistantCall();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$7", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * 远程图文会诊 科室
     */
    private void yizhenItemSelect() {
        // All pay products are unselected and the remote-consultation product becomes the choice.
        // Its free flag and productId are copied, the icon is marked, and the booking button
        // reflects whether it can be ordered. payProduct keeps its earlier value.
        cleanList(telProduceInfoList);
        telcaseserviceadapter.notifyDataSetChanged();
        yizhenProduct = telProductEntity.content.yizhenProductsList.get(0);
        isFreeDiagnosis = yizhenProduct.isFreeDiagnosis;
        productId = yizhenProduct.productId;
        yizhenTelconsultItem.setImageResource(R.drawable.bas_icon_select);
        showYizhenProductInfo();
    }

    /**
     * 远程图文会诊 科室
     */
    private void yizhenItemUnSelect() {
        // Restores the blue, clickable book-now state of the button that showYizhenProductInfo may
        // have greyed out.
        yizhenTelconsultItem.setImageResource(R.drawable.bas_icon_unselect);
        tvYuyue.setBackgroundResource(R.drawable.biz_selector_btn_blue);
        tvYuyue.setClickable(true);
        tvYuyue.setText(R.string.immediate_yuyue);
        tvYuyueCount.setVisibility(View.GONE);
    }

    /**
     * 展示远程图文会诊数据
     */
    private void showYizhenProductInfo() {
        // Changes the button only when the product cannot be ordered; an orderable product leaves
        // the button as it was. A leftCount equal to YUYUE_FULL shows the full label with the
        // count hidden, and any other value shows the count.
        DocAndTelProductEntity.YiZhenProduct yizhenProduct = telProductEntity.content.yizhenProductsList.get(0);
        if (!isCanOrder(yizhenProduct.isCanOrder)) {
            tvYuyue.setBackgroundResource(R.color.gray_G5);
            tvYuyue.setClickable(false);
            if (YUYUE_FULL.equals(yizhenProduct.leftCount)) {
                tvYuyue.setText(R.string.yuyue_full);
                tvYuyueCount.setVisibility(View.GONE);
                tvYuyueCount.setText(yizhenProduct.leftCount);
            } else {
                tvYuyue.setText(R.string.immediate_yuyue);
                tvYuyueCount.setVisibility(View.VISIBLE);
                tvYuyueCount.setText(yizhenProduct.leftCount);
            }

        }
    }

    private boolean isCanOrder(String isCanOrder) {

        // Compares with "1" and expects a non-null value.
        return isCanOrder.equals("1");

    }

    private String isMaxLengthForName(String name, int size) {
        // Cuts to size characters plus "...": "abcdefghij" with size 8 gives "abcdefgh...". name
        // must not be null; callers pass it through isBlank first.
        if (name.length() > size) {
            return name.substring(0, size) + "...";
        } else {
            return name;
        }
    }

    private void checkUserIsVip() {
        // Skipped when detached. The loading dialog is dismissed on both outcomes, before success
        // moves on to isVipApiOnSuccess or the error is shown as a toast.
        if (getActivity() != null) {
            LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.loading));
            HelperFactory.getInstance().getAPIHelper().putAPI(new IsVipApi(new IsVipApi.IsVipAPIRequest() {
            }, new IsVipApi.IsVipAPIRespone() {
                @Override
                public void onSuccess(VipStatus vipStatus) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    isVipApiOnSuccess(vipStatus);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.customRectangleShow(msg);
                }
            }));
        }
    }

    public void isVipApiOnSuccess(VipStatus vipStatus) {
        // A null status does nothing. VIP users go on to the deposit check; others get the
        // open-VIP prompt.
        if (vipStatus != null) {
            if (vipStatus.isVip()) {//是vip 判断是否需要缴纳服务包
                handleIsPayServicePack(vipStatus.needDeposit());
            } else {// 不是vip 去开通
                showOpenVipTip();
            }
        }
    }

    private void showOpenVipTip() {
        // The negative button only records the click; the positive one opens the VIP introduction
        // page.
        if (mDeneralDialogOpenVipTip == null) {
            mDeneralDialogOpenVipTip = new GeneralDialog(getActivity()).builder().
                    setTitle(getString(R.string.yizhen_openvip_tip)).
                    setCancelableOnTouchOutside(false).
                    setNegativeButton(getString(R.string.yizhen_openvip_tip_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$11", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    }).setPositiveButton(getString(R.string.yizhen_openvip_tip_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$10", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            gotoOpenVip();
                        }
                    });
        } else {
            if (mDeneralDialogOpenVipTip.isShowing()) {
                return;
            }
        }
        mDeneralDialogOpenVipTip.show();
    }


    private void gotoOpenVip() {
        if (getActivity() != null) {
            VipWebViewActivity.startActivity(getActivity(), getString(R.string.selvotec_vip_intro), "https://m.selvotec.com/touch/freediagnosis/openmemberintro", "yizhen");
        }
    }


    private void handleIsPayServicePack(boolean isNeedPayServicePack) {
        // true opens the deposit payment; false asks for confirmation before checking order
        // availability.
        if (isNeedPayServicePack) {//需要缴纳服务包
            gotoPayServicePack();
        } else {
            showNamePlacesTip();
        }
    }

    private void showNamePlacesTip() {
        // Built once like the open-VIP prompt. Its positive button starts canOrderNowRequest; its
        // negative button only records the click.
        if (mDeneralDialogNamePlacesTip == null) {
            mDeneralDialogNamePlacesTip = new GeneralDialog(getActivity()).builder().
                    setTitle(getString(R.string.yizhen_nameplaces_tip)).
                    setCancelableOnTouchOutside(false).
                    setNegativeButton(getString(R.string.yizhen_nameplaces_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$13", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    }).setPositiveButton(getString(R.string.yizhen_nameplaces_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderBookFragment$12", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            canOrderNowRequest();
                        }
                    });
        } else {
            if (mDeneralDialogNamePlacesTip.isShowing()) {
                return;
            }
        }
        mDeneralDialogNamePlacesTip.show();
    }

    private void canOrderNowRequest() {
        // Asks whether the remote-consultation product can be ordered now. Any value other than
        // null or "0" fills the DTO with that product and opens the patient-info screen; null or
        // "0" opens the free-diagnosis screen with false.
        HelperFactory.getInstance().getAPIHelper().putAPI(new CanOrderNowApi4YiZhen(new CanOrderNowApi4YiZhen.CanOrderNowRequest4YiZhen() {
            @Override
            public String getProductId() {
                // Reads yizhenProduct when the request is built; yizhenItemSelect set it on the
                // path that leads here.
                return yizhenProduct.productId;
            }
        }, new CanOrderNowApi4YiZhen.CanOrderNowResponse4YiZhen() {
            @Override
            public void onSuccess(CanOrderNowEntity canOrderNowEntity) {

                //如果可以预约远程图文会诊
                String isCanOrder = canOrderNowEntity.content.isCanOrder;
                if (isCanOrder != null && !isCanOrder.equals("0")) {
                    saveDocAndProToDTo(true);
                    PatientInfo4telActivity.startActivity(TelOrderBookFragment.this.getActivity());
                } else {
                    PatientInfo4FreeDiagnosisActivity.startActivity(TelOrderBookFragment.this.getActivity(), false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.customRectangleShow(msg);

            }
        }));
    }


    private void gotoPayServicePack() {
        if (getActivity() != null) {
            OpenVipActivity.startActivity(getActivity(), "needDeposit", "yizhen");
        }
    }

    private boolean isFreeDiagnosis(String isFreeDiagnosis) {
        // Expects a non-null flag; only "1" means free.
        return isFreeDiagnosis.equals("1");
    }

    /**
     * 将预约电话需要的信息存入TelConsultationDto
     */
    private void saveDocAndProToDTo(boolean isYiZhen) {
        // The instance comes from TelConsultationDto.getInstance(). The doctor fields come from
        // the loaded entity, the product id from the remote-consultation product when isYiZhen is
        // true or from the selected pay product otherwise, and the free flag from the current
        // isFreeDiagnosis.
        telConsultationDto = TelConsultationDto.getInstance();
        telConsultationDto.setDoctoName(telProductEntity.content.name);
        telConsultationDto.setDoctorId(telProductEntity.content.doctorId);
        telConsultationDto.setSpaceId(telProductEntity.content.spaceId);
        if (isYiZhen) {
            telConsultationDto.setProductId(yizhenProduct.productId);
        } else {
            telConsultationDto.setProductId(payProduct.productId);
        }
        //0为非免费  1为免费
        telConsultationDto.setIsFreeDiagnosis(this.isFreeDiagnosis);
        telConsultationDto.setIsHighLevel(telProductEntity.content.isHighLevel);
    }

    private void recordUmengClick() {
        // Picks one of four analytics events by login state and free flag; for example, logged in
        // with "1" gives the free, logged-in event.
        String event = "";
        if (User.newInstance().isLogined()) {
            if (isFreeDiagnosis(isFreeDiagnosis)) {
                event = "UMengEventTelChooseFreeTelLoginState";
            } else {
                event = "UMengEventTelChooseUnFreeTelLoginState";
            }
        } else {
            if (isFreeDiagnosis(isFreeDiagnosis)) {
                event = "UMengEventTelChooseFreeTelUnLoginState";
            } else {
                event = "UMengEventTelChooseUnFreeTelUnLoginState";
            }
        }
        MobclickAgent.onEvent(getActivity(), event);
    }

    /**
     * 科室手气图标收起
     */
    private void shouqiYizhenItem() {
        // Collapses with the out animation, whose start listener hides the item.
        yizhenSelecterZhankaishouqi.setSelected(false);
        yizhenSelecterItem.startAnimation(fromUpOut);
    }

    /**
     * 科室手气 图标展开
     */
    private void zhankaiYizhenItem() {
        // Expands with the in animation, whose start listener shows the item.
        yizhenSelecterZhankaishouqi.setSelected(true);
        yizhenSelecterItem.startAnimation(fromUpIn);
    }

    /**
     * Both animations keep their end state. The out animation hides the item at its start; the in
     * animation shows it at its start and scrolls the body to the bottom at its end, so the
     * expanded item is in view. Because doYiZhenExpandAndRetraction decides by visibility, the
     * state flips as soon as an animation starts.
     */
    private void initAnim() {
        fromUpIn = AnimationUtils.loadAnimation(getActivity(), R.anim.from_up_in);
        fromUpOut = AnimationUtils.loadAnimation(getActivity(), R.anim.from_up_out);
        fromUpIn.setFillAfter(true);
        fromUpOut.setFillAfter(true);
        fromUpOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                yizhenSelecterItem.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fromUpIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                yizhenSelecterItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                svTelconsultationBody.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private String getFlagSource() {
        // "red_packet" becomes "", and anything else, including null, passes through unchanged.
        return "red_packet".equals(source) ? "" : source;
    }

    private float Percent2Float(String effect) {
        // Strips every "%" and divides by 100, so "85%" gives 0.85. Text that is not a number
        // after stripping throws NumberFormatException from Float.valueOf.
        Float p = Float.valueOf(effect.replaceAll("%", ""));
        return p / 100f;
    }

    public void dealAutoSubmitTelSuccess(AutoSubmitTelEntity entity) {
        // Ignored once the activity is gone or finishing. An isNeedWrite of "0" goes straight to
        // payment info for the returned purchase order; any other value closes the loading dialog
        // and falls back to needWrit4TelOrder.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AutoSubmitTelEntity.ContentEntity content = entity.getContent();
        if ("0".equals(content.getIsNeedWrite())) {//不需要填写
            GetTelCommPayInfoApi getTelCommPayInfoApi = new GetTelCommPayInfoApi(null, getActivity(), productId, content.getPurchaseOrderId());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelCommPayInfoApi);
        } else {//需要填写
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            needWrit4TelOrder();
        }
    }

    public void dealAutoSubmitTelError(int errorCode, String msg) {
        // Ignored once the activity is gone or finishing. Otherwise it shows the message and
        // closes the loading dialog opened by doYuYue.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ToastUtil.longShow(msg);
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }


}
