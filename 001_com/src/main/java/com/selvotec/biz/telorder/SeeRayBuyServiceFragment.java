/*
 * Shows a doctor's profile, rating scores, user evaluations and service price, and lets the user
 * follow the doctor or go on to buy the service. init binds the views, saves the doctorId intent
 * extra in the "doctor" preferences and queues a SeeRayBuyServiceApi request; onRefresh queues the
 * same request again. A result reaches getDoctorInfoSuccess, which keeps spaceId and productId and
 * fills each section through initView, or getDoctorInfoError. All bound clicks arrive in
 * IvOnClick; follow and unfollow queue their own API, flip attentionFlag at once, and the matching
 * success or error callback updates the label or restores the flag.
 */
package com.selvotec.biz.telorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.api.SeeRayBuyServiceApi;
import com.selvotec.biz.telorder.api.SeeRayDoctorAttentionAPI;
import com.selvotec.biz.telorder.api.SeeRayDoctorCancelAttentionAPI;
import com.selvotec.biz.telorder.entity.SeeRayBuyServiceEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.PromiseInfoPopupWindow;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.yizhen.UserEvaluationActivity;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;
import com.selvotec.ptt.mydotor.event.FreshAttentionDoctorEvent;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

/**
 * Fields marked InjectView stay null until ButterKnife.inject runs in init, so no method may touch
 * them earlier.
 */
public class SeeRayBuyServiceFragment extends AbsBaseFragment {

    @InjectView(R.id.iv_mydoctor_head)
    ImageView mIvDocHeader;
    @InjectView(R.id.iv_sanjia_service_tag)
    ImageView mIvSanjiaTag;
    @InjectView(R.id.tv_mydoctor_name)
    TextView mTvDocName;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView mTvDocGrade;
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView mTvHospital;
    @InjectView(R.id.ll_vote_module_head)
    RelativeLayout ll_vote_module_head;
    @InjectView(R.id.tv_vote_cnt)
    TextView tv_vote_cnt;
    @InjectView(R.id.ll_already_servicePatientNumber)
    LinearLayout ll_already_servicePatientNumber;
    @InjectView(R.id.tv_servicePatientNumber)
    TextView tv_servicePatientNumber;
    @InjectView(R.id.tv_effect_value)
    TextView tv_effect_value;
    @InjectView(R.id.rb_ratingbar_effect)
    RatingBar rb_ratingbar_effect;
    @InjectView(R.id.tv_attitude_value)
    TextView tv_attitude_value;
    @InjectView(R.id.rb_ratingbar_attitude)
    RatingBar rb_ratingbar_attitude;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_certification)
    TextView mTvCertification;
    @InjectView(R.id.tv_add_attention)
    TextView mTvAttention;
    @InjectView(R.id.ll_price_vip_order)
    LinearLayout mLayoutPrice;
    @InjectView(R.id.doctor_intro)
    MyTextViewGetLine mDoctorIntro;
    @InjectView(R.id.doctor_intro_zhankaishouqi)
    ImageView mDctorIntroZk;
    @InjectView(R.id.doctor_intro_rl)
    RelativeLayout mLayoutDocIntro;
    @InjectView(R.id.doctor_goodat)
    MyTextViewGetLine mDocGoodAt;
    @InjectView(R.id.doctor_shanchang_zhankaishouqi)
    ImageView mDocGoodAtZk;
    @InjectView(R.id.doctor_goodat_rl)
    RelativeLayout mLayoutGoodAt;
    @InjectView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @InjectView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @InjectView(R.id.tv_readray_describe)
    TextView mTvReadRayDescribe;
    @InjectView(R.id.tv_readray_remark)
    TextView mTvReadRayRemark;
    @InjectView(R.id.rl_evaluation)
    RelativeLayout mLayoutEvaluation;
    @InjectView(R.id.tv_evaluation_cnt)
    TextView mTvEvaluationCnt;
    @InjectView(R.id.layout_evaluation_content)
    LinearLayout mLayoutEvalContent;
    @InjectView(R.id.tv_look_all_evaluation)
    TextView mTvAllEvaluation;
    @InjectView(R.id.tv_quick_readray)
    TextView mTvQuickReadRay;
    @InjectView(R.id.buy_tv_price)
    TextView mBuyTvPrice;
    @InjectView(R.id.rl_explain)
    RelativeLayout rl_explain;
    @InjectView(R.id.buy_tv_time)
    TextView mBuyTvTime;

    /**
     * Despite its name, it is true only until the first line-count callback; after that the
     * callback changes nothing, so the three-line clamp is applied once.
     */
    private boolean isDocIntroExpand = true;   // 初始不展开
    private boolean isGoodAtExpand = true;  // 初始不展开
    /**
     * True means followed. It is set as soon as a request is sent and corrected by the error
     * callbacks, and doAttentionWork reads it to choose between follow and unfollow.
     */
    private boolean attentionFlag;
    private String mDoctorId;
    private SharedPreferences mSp;
    private PromiseInfoPopupWindow promiseinfopopupwindow;
    /**
     * The server's value for an already-followed doctor; any other value, including blank, is
     * shown as not followed.
     */
    public static final String DOCTOR_HAS_ATTENTION = "1";
    /**
     * Null until the first successful response; the vote section and both follow APIs read it.
     */
    private SeeRayBuyServiceEntity.SeeRayBuyServiceInfo mBuyServiceEntity;
    /**
     * Both are taken from the last successful response and stay null before it, yet the
     * evaluation-list and purchase clicks pass them on unchecked.
     */
    private String mSpaceId;
    private String mProductId;
    /**
     * These row views are reassigned for each evaluation row in setDataForEvaluation, so after the
     * loop they refer to the last row only; setEvaTag reads them and must run while they still
     * point at the current row.
     */
    LinearLayout mLayoutTagComment;
    RatingBar mStar;
    TagFlowLayout mTagComment;
    TextView mTvDate;
    TextView mTvDiseaseDesc;
    TextView mTvEvaContent;
    TextView mTvEvaUserName;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must come first: the listeners and setters below rely on the bound fields.
        ButterKnife.inject(this, contentView);
        // Read from the host activity's intent; it is null when the extra is absent, and that null
        // is saved and sent as is.
        mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
        mSp = getActivity().getSharedPreferences("doctor", Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored id is in place before the request is queued.
        mSp.edit().putString("doctorId", mDoctorId).commit();
        // The API is given this fragment, which offers getDoctorInfoSuccess and getDoctorInfoError
        // for its result.
        SeeRayBuyServiceApi api = new SeeRayBuyServiceApi(this, mDoctorId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_seeray_buy_service;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Builds a new request with the stored id instead of reusing the earlier one, so each
        // refresh is a full reload.
        SeeRayBuyServiceApi api = new SeeRayBuyServiceApi(this, mDoctorId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Page-visit tracking; the same key is passed on pause so the two calls pair up.
        UmengUtil.umengOnFragmentResume(this, "experts_image_buy_visit");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "experts_image_buy_visit");
    }

    public void getDoctorInfoSuccess(SeeRayBuyServiceEntity entity) {
        // A missing entity or content is ignored silently: no error status is set and the screen
        // keeps whatever it showed.
        if (entity == null || entity.getContent() == null) return;

        mSpaceId = entity.getContent().getSpaceId();
        mProductId = entity.getContent().getProductId();
        // initView reads content again from entity, so spaceId and productId above always come
        // from the same response as the displayed data.
        initView(entity);
    }

    public void getDoctorInfoError(int errorCode, String msg) {
        // The base handler deals with the code and message first, then the fragment switches to
        // its error state.
        defaultErrorHandle(errorCode, msg);
        // FRAGMENT_STATUS_ERROR is a status code passed to the base fragment's setFragmentStatus.
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    /**
     * 初始化界面
     */
    private void initView(SeeRayBuyServiceEntity entity) {
        mBuyServiceEntity = entity.getContent(); //存储数据对象

        // A response that arrives after the fragment has left its activity is dropped, since every
        // section needs getActivity or resources.
        if (hasActivity()) {
            // Content is valid only with a non-empty doctor name. finish() only schedules the
            // close, so binding stops here when the content is invalid.
            if (!checkResponseData()) { getActivity().finish(); return; }
            setDataForDocInfo(entity);
            setDataForDocIntro(entity);

            //后台返回的评价投票相关参数
            setDataForVote();

            setDataForGoodAt(entity);
            setDataForReadRayService(entity);
            setDataForEvaluation(entity);
            setDataForQuickReadRay(entity);
        }
    }

    //检测返回数据的有效性
    private boolean checkResponseData() {
        // Any non-empty doctor name counts as valid; no other field is checked.
        return mBuyServiceEntity != null
                && !TextUtils.isEmpty(mBuyServiceEntity.getDoctorName());
    }

    /**
     * 把百分比字符串转为float
     */
    private float Percent2Float(String effect) {
        // Removes every % and parses the rest, e.g. "85%" → "85" → 85.0 → returns 0.85. Text that
        // is not a number after removal throws NumberFormatException.
        Float f = Float.valueOf(effect.replaceAll("%", ""));
        return f / 100;
    }

    /**医生信息*/
    private void setDataForDocInfo(SeeRayBuyServiceEntity entity) {
        // The follow label is always shown and the price layout always hidden on this page,
        // whatever the response says.
        mTvAttention.setVisibility(View.VISIBLE);
        mLayoutPrice.setVisibility(View.GONE);
        // A blank URL gets the default image; otherwise the view's tag records the URL it is meant
        // to show, and the loader uses the same default as its placeholder.
        if(org.apache.commons.lang.StringUtils.isBlank(entity.getContent().getHeadImgUrl())){//头像为空
            mIvDocHeader.setImageResource(R.drawable.ptt_doctor_default_icon);//默认头像
        }else{
            mIvDocHeader.setTag(entity.getContent().getHeadImgUrl());
            HelperFactory.getInstance().getImaghelper()
                    .forceOrderLoad(
                            entity.getContent().getHeadImgUrl(),
                            mIvDocHeader, R.drawable.ptt_doctor_default_icon);
        }

        // Only the exact string "1" shows the tag; any other value hides it.
        if (entity.getContent().getIsSanJia().equals("1")) {
            mIvSanjiaTag.setVisibility(View.VISIBLE);
        }else {
            mIvSanjiaTag.setVisibility(View.GONE);
        }
        // Likewise only "1" shows the certification label.
        if (entity.getContent().getIsConfirmed().equals("1")) {
            mTvCertification.setVisibility(View.VISIBLE);
        }else {
            mTvCertification.setVisibility(View.GONE);
        }
        mTvDocName.setText(entity.getContent().getDoctorName());
        // String concatenation prints a null part as the text null, e.g. grade "A" with a null
        // second part shows "A null".
        mTvDocGrade.setText(entity.getContent().getGrade() + " " + entity.getContent().getEducateGrade());
        mTvHospital.setText(entity.getContent().getHospitalName() + " " + entity.getContent().getHospitalFacultyName());

        /*接口参数自行判断是否展示已关注 0，尚未关注。1：已关注*/
        if (org.apache.commons.lang.StringUtils.isBlank(entity.getContent().getIsAttention()) ||
                !entity.getContent().getIsAttention().equals(DOCTOR_HAS_ATTENTION)) {
            // Reached for a blank value or anything other than "1".
            setAddAttentionTextAndColor();
            attentionFlag = false;
        } else {
            setHadAttentionTextAndColor();
            attentionFlag = true;
        }
    }

    /**医生简介*/
    private void setDataForDocIntro(SeeRayBuyServiceEntity entity) {
        // An empty intro hides the whole block, toggle icon included.
        if (TextUtils.isEmpty(entity.getContent().getDoctorIntro())) {
            mLayoutDocIntro.setVisibility(View.GONE);
        } else {
            mLayoutDocIntro.setVisibility(View.VISIBLE);
            mDoctorIntro.setText(entity.getContent().getDoctorIntro());
            // MyTextViewGetLine reports a line count to this listener, which decides once whether
            // the text needs the toggle.
            mDoctorIntro.setChanged(new MyTextViewGetLine.onTextLineListener() {
                @Override
                public void getmyLine(int lines) {
                    // Only the first report acts. At most 3 lines hides the toggle; more, e.g. 7,
                    // shows the toggle and clamps the text to 3 lines.
                    if (isDocIntroExpand) {
                        if (lines <= 3) {
                            mDctorIntroZk.setVisibility(View.GONE);
                        } else {
                            mDctorIntroZk.setVisibility(View.VISIBLE);
                            mDoctorIntro.setMaxLines(3);
                            // Applies the clamp again after the queued work on the main thread has
                            // run, so the limit holds even if the text is still being laid out
                            // when it is first set.
                            mDoctorIntro.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDoctorIntro.setMaxLines(3);
                                }
                            });
                        }
                        // Set in both branches, so later reports, such as those after the user
                        // expands the text, leave the toggle and line limit alone.
                        isDocIntroExpand = false;
                    }
                }
            });
        }
    }

    /**评价投票相关参数*/
    private void setDataForVote() {
        /*投票相关*/
        if (TextUtils.isEmpty(mBuyServiceEntity.voteCount)
                || "0".equals(mBuyServiceEntity.voteCount)) {
            // An empty vote count or the string "0" hides the vote module; any other text is shown
            // as is.
            ll_vote_module_head.setVisibility(View.GONE);

        } else {
            ll_vote_module_head.setVisibility(View.VISIBLE);
            tv_vote_cnt.setText(mBuyServiceEntity.voteCount);
        }
        // Only the literal "暂无" hides the patient count; null or empty still shows the row.
        if ("暂无".equals(mBuyServiceEntity.servicePatientNumber)) {
            ll_already_servicePatientNumber.setVisibility(View.GONE);

        } else {
            ll_already_servicePatientNumber.setVisibility(View.VISIBLE);
            tv_servicePatientNumber.setText(mBuyServiceEntity.servicePatientNumber);
        }

        /*评价效果*/
        if (mBuyServiceEntity.effect == null || "0%".equals(mBuyServiceEntity.effect)) {
            // A null value or exactly "0%" counts as no data: "暂无" in gray and the bar hidden.
            tv_effect_value.setText("暂无");
            tv_effect_value.setTextColor(getResources().getColor(R.color.common_g2));  //接口参数为0%，颜色值灰

            rb_ratingbar_effect.setVisibility(View.GONE);

        } else {
            // Scales the percentage to five stars, e.g. "80%" → 0.8 × 5 = 4.0 stars; the text
            // keeps the server string.
            float attitudeIndex = Percent2Float(mBuyServiceEntity.effect) * 5;
            rb_ratingbar_effect.setVisibility(View.VISIBLE);
            rb_ratingbar_effect.setRating(attitudeIndex);
            tv_effect_value.setText(mBuyServiceEntity.effect);
        }

        /*态度指数*/
        if (mBuyServiceEntity.attitude == null || "0%".equals(mBuyServiceEntity.attitude)) {
            tv_attitude_value.setText("暂无");
            tv_attitude_value.setTextColor(getResources().getColor(R.color.common_g2));  //接口参数为0%，颜色值灰

            rb_ratingbar_attitude.setVisibility(View.GONE);

        } else {
            // Same scaling for the other score, e.g. "90%" → 4.5 stars.
            float effectIndex = Percent2Float(mBuyServiceEntity.attitude) * 5;
            rb_ratingbar_attitude.setVisibility(View.VISIBLE);
            rb_ratingbar_attitude.setRating(effectIndex);
            tv_attitude_value.setText(mBuyServiceEntity.attitude);
        }
    }

    /**擅长方向*/
    private void setDataForGoodAt(SeeRayBuyServiceEntity entity) {
        // Same rule as the intro: empty text hides the block.
        if (TextUtils.isEmpty(entity.getContent().getGoodAt())) {
            mLayoutGoodAt.setVisibility(View.GONE);
        } else {
            mLayoutGoodAt.setVisibility(View.VISIBLE);
            mDocGoodAt.setText(entity.getContent().getGoodAt());
            mDocGoodAt.setChanged(new MyTextViewGetLine.onTextLineListener() {
                @Override
                public void getmyLine(int lines) {
                    // First report only, with the same three-line limit and re-clamp as the intro.
                    if (isGoodAtExpand) {
                        if (lines <= 3) {
                            mDocGoodAtZk.setVisibility(View.GONE);
                        } else {
                            mDocGoodAtZk.setVisibility(View.VISIBLE);
                            mDocGoodAt.setMaxLines(3);
                            mDocGoodAt.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDocGoodAt.setMaxLines(3);
                                }
                            });
                        }
                        isGoodAtExpand = false;
                    }
                }
            });
        }
    }

    /**线上点评服务*/
    private void setDataForReadRayService(SeeRayBuyServiceEntity entity) {
        // Price and time are shown as "¥" plus price and "/" plus time plus "分钟", e.g. price 30
        // and time 15 give "¥30" and "/15分钟".
        mTvServicePrice.setText("¥"+entity.getContent().getPrice());
        mTvServiceTime.setText("/"+entity.getContent().getTime()+ "分钟");
        mTvReadRayDescribe.setText(entity.getContent().getDescription());
        // The remark is parsed as HTML, so tags in it are rendered instead of printed.
        mTvReadRayRemark.setText(Html.fromHtml(entity.getContent().getRemark()));
    }

    /** 评价 */
    private void setDataForEvaluation(SeeRayBuyServiceEntity entity) {
        // No evaluations hides the section; the total count is only read when at least one exists.
        if (entity.getContent().getEvaluateInfos().size() == 0) {
            mLayoutEvaluation.setVisibility(View.GONE);
        } else {
            mLayoutEvaluation.setVisibility(View.VISIBLE);
            int cnt = 0;
            if (entity.getContent() != null){
                if (!StringUtils.isBlank(entity.getContent().getEvaluateCount())){
                    // A blank count stays 0; a value that is not an integer throws
                    // NumberFormatException.
                    cnt = Integer.parseInt(entity.getContent().getEvaluateCount());
                }
            }
            // Shows the raw count string, e.g. "(12)", even though cnt holds the parsed number.
            mTvEvaluationCnt.setText("(" + entity.getContent().getEvaluateCount() + ")");
            // The link appears only above five, e.g. "12" shows it, while "5" or blank hides it.
            if (cnt > 5) {
                mTvAllEvaluation.setVisibility(View.VISIBLE);
            } else {
                mTvAllEvaluation.setVisibility(View.GONE);
            }

            // Declared outside the loop and reset to 0 for each row, so a blank star value hides
            // the bar.
            float star = 0;
            // Clears the earlier rows so a refresh replaces the list instead of appending to it.
            mLayoutEvalContent.removeAllViews();   //先清空已添加的Evaluation行
            for (int i = 0; i < entity.getContent().getEvaluateInfos().size(); i++) {
                // Each evaluation gets a freshly inflated row with no parent; it is filled first
                // and added to the container at the end of the pass.
                View view = View.inflate(getActivity(), R.layout.call_evaluation_item_layout, null);
                mTvEvaUserName = (TextView) view.findViewById(R.id.evaluate_username);
                mStar = (RatingBar) view.findViewById(R.id.ragingbar_star);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
                mLayoutTagComment = (LinearLayout) view.findViewById(R.id.ll_tag_comment);
                mTagComment = (TagFlowLayout) view.findViewById(R.id.tag_comment);
                mTvEvaContent = (TextView) view.findViewById(R.id.tv_evaluate_content);
                mTvDiseaseDesc = (TextView) view.findViewById(R.id.tv_disease_desc);
                SeeRayBuyServiceEntity.SeeRayBuyServiceInfo.EvaluateInfo info = entity.getContent().getEvaluateInfos().get(i);
                mTvEvaUserName.setText(info.getUserName());

                star = 0;
                if (!StringUtils.isBlank(info.getStar())) {
                    // e.g. "4.5" shows 4.5 stars; "0" or blank hides the bar. Text that is not a
                    // number throws NumberFormatException.
                    star = Float.parseFloat(info.getStar());
                }
                if (star == 0) {
                    mStar.setVisibility(View.GONE);
                } else {
                    mStar.setVisibility(View.VISIBLE);
                    mStar.setRating(star);
                }

                mTvDate.setText(info.getShortTime());
                String evaluteContent = info.getContent();
                // The row is new each pass, so only the hide case needs setting; otherwise the
                // layout's own visibility applies.
                if (StringUtils.isBlank(evaluteContent)) {
                    mTvEvaContent.setVisibility(View.GONE);
                } else {
                    mTvEvaContent.setText("评价：" + evaluteContent);
                }

                String diseaseDesc = info.getDiseaseDesc();
                // Same pattern for the disease description, with its own prefix.
                if (StringUtils.isBlank(diseaseDesc)) {
                    mTvDiseaseDesc.setVisibility(View.GONE);
                } else {
                    mTvDiseaseDesc.setText("病情描述：" + diseaseDesc);
                }

                // Must run before the next pass reassigns the row fields, since setEvaTag works on
                // them.
                setEvaTag(info);
                //加载进父容器
                mLayoutEvalContent.addView(view);
            }
        }
    }

    /**
     * 设置评价标签
     */
    private void setEvaTag(SeeRayBuyServiceEntity.SeeRayBuyServiceInfo.EvaluateInfo info) {
        // A null or empty tag list hides this row's tag area.
        if (info.getTagList() != null && info.getTagList().size() > 0) {
            mLayoutTagComment.setVisibility(View.VISIBLE);
            // Lets the tags use any number of lines before initShowState runs after layout.
            mTagComment.setMaxShowLineNumber(Integer.MAX_VALUE);
            // A final local copy is needed because the field is reassigned for the next row;
            // capturing the field would make every listener act on the last row's layout.
            final TagFlowLayout tagComment = mTagComment;
            // The listener stays registered, so initShowState runs on every layout pass of this
            // row's tag layout.
            mTagComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tagComment.initShowState();
                }
            });

            // Builds one TextView per tag string; it is inflated with mTagComment for its layout
            // parameters but not attached, leaving placement to the flow layout.
            mTagComment.setAdapter(new TagAdapter<String>(info.getTagList()) {
                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.biz_normal_flowtag_item,
                            mTagComment, false);
                    tv.setText(str);
                    return tv;
                }
            });
        } else {
            mLayoutTagComment.setVisibility(View.GONE);
        }
    }

    /** 快速解读的弹出插件  */
    private void setDataForQuickReadRay(SeeRayBuyServiceEntity entity) {
        // The same price and time as the service section, with the slash put after the price
        // instead of before the time, e.g. "¥30/" and "15分钟".
        mBuyTvPrice.setText("¥" + entity.getContent().getPrice()+"/");
        mBuyTvTime.setText(entity.getContent().getTime() + "分钟");
    }

    private void setHadAttentionTextAndColor() {
        mTvAttention.setText("已关注");
        mTvAttention.setTextColor(getResources().getColor(R.color.gray_sixfour));
    }

    private void setAddAttentionTextAndColor() {
        mTvAttention.setText("加关注");
        mTvAttention.setTextColor(getResources().getColor(R.color.blue_title));
    }

    /**关注对象*/
    private void doAttentionWork() {
        // Without login it only opens the login screen and leaves attentionFlag untouched.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(getActivity(), -1, null, null);
        } else {
            // attentionFlag reflects the last request sent, so a tap chooses from that, not from
            // what the server has confirmed.
            if (attentionFlag) {//已关注  点击取关
                cancelAttention();
            } else {            //未关注  点击加关注
                doAttention();
            }
        }
    }

    private void cancelAttention() {
        // Offline, it only shows a toast; the flag and the label's clickability stay unchanged.
        if (NetWorkUtils.isNetworkConnected()) {
            // Disabled until one of the response callbacks re-enables it, so only one follow
            // request is in flight at a time.
            mTvAttention.setClickable(false);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new SeeRayDoctorCancelAttentionAPI(this, mBuyServiceEntity.getDoctorId()));
            // The flag flips before the server replies and is restored by the error callback.
            attentionFlag = false;
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    private void doAttention() {
        if (NetWorkUtils.isNetworkConnected()) {
            mTvAttention.setClickable(false);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new SeeRayDoctorAttentionAPI(this, mBuyServiceEntity.getDoctorId()));
            // Set before the server replies; dealGetDoctorAttentionError resets it to false.
            attentionFlag = true;
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    /**加关注*/
    public void dealGetDoctorAttentionSuccess() {
        // Sets the followed label, then posts FreshAttentionDoctorEvent so subscribers elsewhere
        // can reload their follow data.
        setHadAttentionTextAndColor();
        ToastUtil.longShow("已成功关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        mTvAttention.setClickable(true);

    }

    /**
     * Shows the server message, re-enables the button and restores the flag. The label is left
     * as it was.
     */
    public void dealGetDoctorAttentionError(int errorCode, String msg) {
        attentionFlag = false;
        ToastUtil.longShow(msg);
        mTvAttention.setClickable(true);
    }

    /**取消关注*/
    public void dealGetDoctorCancleAttentionSuccess() {
        // Restores the follow label and notifies subscribers with the same event as a follow.
        setAddAttentionTextAndColor();
        ToastUtil.longShow("已取消关注");
        EventBus.getDefault().post(new FreshAttentionDoctorEvent());
        mTvAttention.setClickable(true);
    }

    public void dealGetDoctorCancleAttentionError(int errorCode, String msg) {
        // Undoes the early false set by cancelAttention; as with the follow error, the label is
        // not touched.
        attentionFlag = true;
        ToastUtil.longShow(msg);
        mTvAttention.setClickable(true);
    }

    private void showPromiseinfoWindow() {
        // Created on first use and reused afterward, so repeated taps show the same popup.
        if (null == promiseinfopopupwindow) {
            promiseinfopopupwindow = new PromiseInfoPopupWindow(getActivity());
        }
        // Shown at the bottom of the window that holds rl_explain, with no offset.
        promiseinfopopupwindow.showAtLocation(rl_explain, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 展开收起
     */
    private void textViewZhankaiShouqi(MyTextViewGetLine t,
                                       final ImageView iv) {
        // A limit of exactly 3 means collapsed, so it expands to 100 lines and marks the icon
        // selected; any other limit counts as expanded and is clamped back to 3.
        if (t.getMaxLines() == 3) {
            iv.setSelected(true);
            t.setMaxLines(100);

        } else {
            iv.setSelected(false);
            t.setMaxLines(3);
        }
    }

    @OnClick({R.id.tv_quick_readray, R.id.tv_add_attention, R.id.doctor_intro_rl,
            R.id.doctor_intro_zhankaishouqi, R.id.doctor_shanchang_zhankaishouqi,
            R.id.doctor_goodat_rl, R.id.tv_look_all_evaluation,R.id.rl_explain,
            R.id.layout_service_price})
    public void IvOnClick(View v) {
        // Each case matches an id in the OnClick list; layout_service_price only records an
        // analytics click.
        switch (v.getId()) {
            case R.id.tv_quick_readray:
                UmengUtil.umengClick(getActivity(), "experts_image_buy", "click", "buybtn");
                dealBuyServiceJump();
                break;
            case R.id.tv_add_attention:
                doAttentionWork();
                break;
            case R.id.doctor_intro_rl:
            case R.id.doctor_intro_zhankaishouqi:
                UmengUtil.umengClick(getActivity(), "experts_image_buy", "click", "jieshao");
                textViewZhankaiShouqi(mDoctorIntro, mDctorIntroZk);
                break;
            case R.id.doctor_goodat_rl:
            case R.id.doctor_shanchang_zhankaishouqi:
                UmengUtil.umengClick(getActivity(), "experts_image_buy", "click", "shanchang");
                textViewZhankaiShouqi(mDocGoodAt, mDocGoodAtZk);
                break;
            case R.id.layout_service_price:
                UmengUtil.umengClick(getActivity(), "experts_image_buy", "click", "price");
                break;
            case R.id.rl_explain:
                showPromiseinfoWindow();
                break;
            case R.id.tv_look_all_evaluation:
                UmengUtil.umengClick(getActivity(), "experts_image_buy", "click", "commentsall");
                // Passes the space id from the last response, which is null if no load has
                // succeeded.
                UserEvaluationActivity.startActivity(getActivity(), mSpaceId, null);
                break;
        }
    }

    /**购买线上点评*/
    private void dealBuyServiceJump() {
        // Buying needs a login; otherwise the purchase screen opens with the product id from the
        // last response.
        if (!User.newInstance().isLogined())
            LoginActivity.start(getActivity(), -1, null, null);
        else {
            TelSeeRayFillInDataActivity.startActivity(getActivity(),mProductId);
        }
    }
}
