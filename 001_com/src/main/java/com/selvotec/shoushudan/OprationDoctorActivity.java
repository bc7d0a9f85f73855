/*
 * Shows one doctor's surgery details and lets the user go on to the surgery appointment form. A
 * caller starts it through startActivity with a doctor id and a space id. onViewCreated then binds
 * the views, copies both ids out of the intent and sends the detail request, and onReload repeats
 * that request. A successful response sets up the expandable specialty text, fills the rest of the
 * page in initData, and replaces mSpaceId with the id the server returns. The next button reads
 * that shared mSpaceId and either opens the form directly or sends the user to log in first; in
 * that case onActivityResult opens the form once the login reports success.
 */
package com.selvotec.shoushudan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.AutoShowMoreFlowViewGroup;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.FlowGroupView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OprationDoctorActivity extends BaseActivity {
    /**
     * Request code for the login screen; onActivityResult matches it to continue on to the
     * appointment form.
     */
    private static final int REQUEST_CODE_LOGIN = 101;
    /**
     * Read from the intent once and used only as a request parameter.
     */
    private String mDoctorId;
    /**
     * Starts as the intent value and is replaced by the server's spaceId after a successful
     * response. tv_next does nothing while it is null or empty.
     */
    private String mSpaceId;
    /**
     * Intent extra keys written by startActivity and read by getExtras; a caller that builds its
     * own intent must use these same keys.
     */
    public static final String KEY_DOCTOR_ID = "KEY_DOCTOR_ID";
    public static final String KEY_SPACE_ID = "KEY_SPACE_ID";

    /**
     * Each field below is filled by ButterKnife.inject in onViewCreated, so none of them may be
     * used before that call, and their types must match the views in the layout.
     */
    @InjectView(R.id.iv_doctordetails_name)
    RoundImageView mIvDoctorDetailsName;

    @InjectView(R.id.etv_professional_content)
    BaseExpandableTextView mBaseExpandableTextView;

    @InjectView(R.id.asmflg_doctorDetails)
    AutoShowMoreFlowViewGroup mAutoShowMoreFlowViewGroup;

    @InjectView(R.id.rl_showMore)
    RelativeLayout mRlShowMore;

    @InjectView(R.id.tv_doctorDetails_name)
    TextView mTvDoctorDetailsName;

    @InjectView(R.id.tv_doctorDetails_brand)
    TextView mTvDoctorDetailsBrand;

    @InjectView(R.id.tv_doctorDetails_hospitalname)
    TextView mTvDoctorDetailsHospitalname;

    @InjectView(R.id.tv_1)
    TextView mTv1;

    @InjectView(R.id.tv_doctorDetails_hotRank)
    TextView mTvDoctorDetailsHotRank;

    @InjectView(R.id.iv_doctorDetails_perfect)
    ImageView mIvDoctorDetailsPerfect;

    @InjectView(R.id.rl_1)
    RelativeLayout mRl1;

    @InjectView(R.id.tv_2)
    TextView mTv2;

    @InjectView(R.id.rb_ratingbar_doctor)
    RatingBar mRbRatingbarDoctor;

    @InjectView(R.id.rl_effect)
    RelativeLayout mRlEffect;

    @InjectView(R.id.rb_attitude_doctor)
    RatingBar mRbAttitudeDoctor;

    @InjectView(R.id.rl_attitude)
    RelativeLayout mRlAttitude;

    @InjectView(R.id.iv_1)
    ImageView mIv1;

    @InjectView(R.id.rl_goodAt)
    RelativeLayout mRlGoodAt;

    @InjectView(R.id.expandable_text)
    TextView mExpandableText;

    @InjectView(R.id.expand_collapse)
    ImageView mExpandCollapse;

    @InjectView(R.id.expand_footer)
    FrameLayout mExpandFooter;

    @InjectView(R.id.tv_showMore)
    TextView mTvShowMore;

    @InjectView(R.id.iv_showMore)
    ImageView mIvShowMore;

    @InjectView(R.id.iv_2)
    ImageView mIv2;

    @InjectView(R.id.rl_command)
    RelativeLayout mRlCommand;

    @InjectView(R.id.iv_3)
    ImageView mIv3;

    @InjectView(R.id.rl_personMessage)
    RelativeLayout mRlPersonMessage;

    @InjectView(com.example.payui.R.id.line1)
    View mLine1;

    @InjectView(R.id.tv_person_message)
    TextView mTvPersonMessage;

    @InjectView(R.id.line2)
    View mLine2;

    @InjectView(R.id.patient_number)
    TextView mPatientNumber;

    @InjectView(R.id.iv_sanjia)
    ImageView mIvSanJia;

    @InjectView(R.id.tv_liaoxiao_manyi)
    TextView mTvLiaoXiao;

    @InjectView(R.id.tv_taidu_manyi)
    TextView mTvTaiDu;

    @InjectView(R.id.model3)
    RelativeLayout model3;

    @InjectView(R.id.view2)
    View line2;

    @InjectView(R.id.tvPrice)
    TextView tvPrice;

    @InjectView(R.id.ll_model_range)
    LinearLayout llRange;

    @InjectView(R.id.tv_range)
    TextView tvRange;

    /**
     * Nothing is checked here, so a null id simply arrives as null in getExtras.
     */
    public static void startActivity(Context context, String doctorId, String spaceId) {
        Intent intent = new Intent(context, OprationDoctorActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_SPACE_ID, spaceId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login started by clickView leads on to the form, using the current
        // mSpaceId. A cancelled login and any other request code fall through to BaseActivity.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            SurgeryAppointmentFillTableActivity.startActivity(this, mSpaceId);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_opration_doctor;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.opration_doctor_service_closed;
    }

    @Override
    protected void onViewCreated(View view) {
        // The order matters: views must be bound before a response can fill them, and the ids must
        // be read before requestData puts them into the request.
        ButterKnife.inject(this);
        getExtras();
        requestData();
    }

    private void getExtras() {
        Intent intent = getIntent();
        mDoctorId = intent.getStringExtra(KEY_DOCTOR_ID);
        mSpaceId = intent.getStringExtra(KEY_SPACE_ID);
    }

    //决定了底部更多按钮是否显示
    private void initBaseExpandTextView(String specialize) {
        // The view's own footer is not placed at the bottom. Instead, the separate mRlShowMore row
        // is shown or hidden according to what the view reports through CanShowBtn. The callback
        // is registered before the text is set, so it is already in place for whatever the view
        // reports about the new text.
        mBaseExpandableTextView.setIsExpandFootViewAtBottom(false);
        mBaseExpandableTextView.setCanshow(new BaseExpandableTextView.CanShowBtn() {
            @Override
            public void isCan(boolean isExpandType) {
                if (isExpandType) {//true：显示更多按钮
                    mRlShowMore.setVisibility(View.VISIBLE);
                } else {//false：不显示
                    mRlShowMore.setVisibility(View.GONE);
                }
            }
        });
        mBaseExpandableTextView.setText(specialize);   //整个擅长的部分，关键设置
        // Keeps the external row's label and arrow in step with the view: the collapsed state
        // shows the down arrow with "展开更多", and the expanded state shows the up arrow with "收起".
        mBaseExpandableTextView.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
            @Override
            public void setCloseClickDrawable(View v) {
                mTvShowMore.setText("展开更多");
                mIvShowMore.setImageResource(R.drawable.arrow_down_blue);
            }

            @Override
            public void setOpenClickDrawable(View v) {
                mTvShowMore.setText("收起");
                mIvShowMore.setImageResource(R.drawable.arrow_up_blue);
            }
        });
    }

    /**
     * Kept from onTitleBarCreated; only the title is set on it.
     */
    private TitleBarLayout.TitleBar mTitlebar;

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        mTitlebar = titlebar;
        titlebar.setTitle("预约手术");
    }

    /**
     * Every content value is optional. A null value leaves the view as the layout defines it,
     * unless a branch below sets an explicit fallback. When content itself is null, the only
     * change is that model3 is hidden.
     */
    public void initData(final DoctorDetailsEntity response) {
        if (response.content == null) {
            model3.setVisibility(View.GONE);
        } else {

            if (response.content.doctorHeadImgUrl != null) {
                HelperFactory.getInstance().getImaghelper().load(response.content.doctorHeadImgUrl, mIvDoctorDetailsName, R.drawable.icon_default_doctor_head);
            }
            // Only the exact string "0" hides the badge; null or any other value leaves it as laid
            // out.
            if (response.content != null && response.content.isSanJiaTag != null && "0".equals(response.content.isSanJiaTag)) {
                mIvSanJia.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(response.content.surgeryScopeContent)) {//手术范围,空则不显示
                llRange.setVisibility(View.GONE);
            } else {
                llRange.setVisibility(View.VISIBLE);
                tvRange.setText(response.content.surgeryScopeContent);
            }
            if (response.content.doctorName != null) {
                mTvDoctorDetailsName.setText(response.content.doctorName);
            }
            if (response.content.educateGrade != null) {
                // Example: grade "主任" with educateGrade "教授" shows "主任 教授". Without grade, only
                // educateGrade is shown, and without educateGrade nothing is set, even if grade is
                // present.
                mTvDoctorDetailsBrand.setText(response.content.grade != null ? response.content.grade + " " + response.content.educateGrade : response.content.educateGrade);
            }
            if (response.content.hospitalName != null || response.content.facultyName != null) {
                // A missing part becomes an empty string, so when only one part is present the
                // text gets a leading or trailing space.
                mTvDoctorDetailsHospitalname.setText((response.content.hospitalName != null ? response.content.hospitalName : "") + " " + (response.content.facultyName != null ? response.content.facultyName : ""));
            }

            if (response.content.serviceCount != null) {
                mPatientNumber.setText(response.content.serviceCount);
            }

            if (response.content.complexRecommendIndex != null) {
                // A rank of "0" is shown as "暂无" in grey with the badge image hidden. Any other
                // value, including non-numeric text, is shown as received.
                if ("0".equals(response.content.complexRecommendIndex)) {
                    mTvDoctorDetailsHotRank.setText("暂无");
                    mTvDoctorDetailsHotRank.setTextColor(getResources().getColor(R.color.common_g2));
                    mIvDoctorDetailsPerfect.setVisibility(View.GONE);
                } else {
                    mTvDoctorDetailsHotRank.setText(response.content.complexRecommendIndex);
                }
            }
            if (response.content.effect != null) {
                // hasDigital is true only when some digit 1-9 appears, so "0" or "0.0" counts as
                // no data. Example: effect "85" gives 0.85 * 5 = 4.25 stars and the text "85%满意".
                if (hasDigital(response.content.effect) && !"".equals(response.content.effect)) {
                    float starLevel = Percent2Float(response.content.effect) * 5;
                    mRbRatingbarDoctor.setVisibility(View.VISIBLE);
                    mRbRatingbarDoctor.setRating(starLevel);
                    mTvLiaoXiao.setText(response.content.effect + "%满意");
                    mTvLiaoXiao.setTextColor(getResources().getColor(R.color.color_red_ff7973));
                } else {
                    mTvLiaoXiao.setText("暂无统计");
                    mTvLiaoXiao.setTextColor(getResources().getColor(R.color.common_g2));
                    mRbRatingbarDoctor.setVisibility(View.GONE);
                }
            }
            if (response.content.attitude != null) {
                // Same rule as for effect: attitude "60" gives 0.6 * 5 = 3.0 stars and the text
                // "60%满意".
                if (hasDigital(response.content.attitude) && !"".equals(response.content.attitude)) {
                    float starLevel = Percent2Float(response.content.attitude) * 5;
                    mRbAttitudeDoctor.setVisibility(View.VISIBLE);
                    mRbAttitudeDoctor.setRating(starLevel);
                    mTvTaiDu.setText(response.content.attitude + "%满意");
                    mTvTaiDu.setTextColor(getResources().getColor(R.color.color_red_ff7973));
                } else {
                    mTvTaiDu.setText("暂无统计");
                    mTvTaiDu.setTextColor(getResources().getColor(R.color.common_g2));
                    mRbAttitudeDoctor.setVisibility(View.GONE);
                }
            }
            if (response.content.doctorIntro != null) {
                mTvPersonMessage.setText(response.content.doctorIntro);
            }
            // Each tag is labelled "name voteCnt". model3 is made visible only in this branch;
            // when the list is null or empty, model3 keeps its layout visibility.
            if (response.content.diseaseVoteList != null && response.content.diseaseVoteList.size() != 0) {
                for (int i = 0; i < response.content.diseaseVoteList.size(); i++) {
                    mAutoShowMoreFlowViewGroup.addTextView(response.content.diseaseVoteList.get(i).name + " " + response.content.diseaseVoteList.get(i).voteCnt);
                }
                mAutoShowMoreFlowViewGroup.getFlowGroupView().setOnChildViewClickListener(new FlowGroupView.OnChildViewClickListener() {
                    @Override
                    public void click(int pos) {
                        UtilLog.d("pos==" + pos);
                        // pos is treated as 1-based, so pos 1 opens the comments for list item 0,
                        // and pos 0 or any value past the list size is ignored. Example with 3
                        // tags: pos 3 reads item 2, while pos 4 fails the check 3 > 3 and does
                        // nothing.
                        if (response.content.diseaseVoteList.size() > pos - 1 && pos > 0)
                            CommentListActivity.startActivity(OprationDoctorActivity.this, response.content.doctorId, response.content.doctorName, response.content.diseaseVoteList.get(pos - 1).name);
                    }
                });
                model3.setVisibility(View.VISIBLE);
            }

            tvPrice.setText(response.content.price + "元");
        }
    }

    /**
     * find() succeeds on the first nonzero digit anywhere in the string, so "abc5" also passes,
     * while a string of zeros alone never does.
     */
    private boolean hasDigital(String content) {
        Pattern p = Pattern.compile("[1-9]+");
        Matcher m = p.matcher(content);
        return m.find();
    }

    /**
     * Parses the string as a plain number and divides it by 100, so "85" gives 0.85. Float.valueOf
     * throws NumberFormatException for text it cannot parse, such as "85%".
     */
    private float Percent2Float(String content) {
        Float f = Float.valueOf(content);
        return f / 100F;
    }

    @OnClick({R.id.rl_showMore, R.id.tv_next})
    public void clickView(View view) {
        // Both ids arrive through the debounced listeners attached in inject.
        switch (view.getId()) {
            case R.id.rl_showMore:
                // Forwards the row's tap to the expandable view, so the row reacts as if the text
                // view itself had been clicked.
                mBaseExpandableTextView.performClick();
                break;

            case R.id.tv_next:
                // Taps for which Utils.isFastClick() reports true are dropped. With no space id,
                // the tap does nothing at all.
                if (!Utils.isFastClick()) {
                    if (!TextUtils.isEmpty(mSpaceId)) {
                        if (User.newInstance().isLogined()) {
                            SurgeryAppointmentFillTableActivity.startActivity(this, mSpaceId);
                        } else {
                            // Started with REQUEST_CODE_LOGIN so that onActivityResult can open
                            // the form once the login returns RESULT_OK.
                            LoginActivity.start(this, REQUEST_CODE_LOGIN, null, null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 重试发送请求
     */
    @Override
    public void onReload() {
        requestData();
    }

    public void requestData() {
        // Without a network connection no request is sent and the page goes to status 4, the same
        // status a failed response sets. Otherwise status 2 is set before the request starts.
        if (!NetWorkUtils.checkNetWork()) {
            setStatus(4);
        } else {
            setStatus(2);

            BaseRequest.Builder builder = newRequestBuilder();
            builder.api("patientsurgery_surgeryDoctorDetail");
            // The response is delivered as a DoctorDetailsEntity, which onRequestSuccess relies on
            // when it casts.
            builder.clazz(DoctorDetailsEntity.class);
            builder.put("doctorId", mDoctorId);
            builder.put("spaceId", mSpaceId);
            builder.request();
        }
    }

    @Override
    protected void onRequestSuccess(long sequence, BaseRequest request,
                                    ResponseEntity response) {
        // The base handler runs first. After that, only errorCode 0 counts as success here; any
        // other code sets status 4 and shows the response message.
        super.onRequestSuccess(sequence, request, response);
        if (response != null && response.errorCode == 0) {
            setStatus(3);
            DoctorDetailsEntity entity = (DoctorDetailsEntity) response;
            // The specialty text is set up before initData fills the rest, and only when it is
            // present.
            if (entity.content != null && entity.content.specialize != null) {
                initBaseExpandTextView(entity.content.specialize);
            }
            if (entity.content != null) {
                // Overwrites the intent's space id, even with null when the server sends none, so
                // later taps on tv_next use the server's value.
                mSpaceId = entity.content.spaceId;
            }
            initData(entity);
        } else {
            setStatus(4);
            ToastUtil.shortShow(response.msg);
        }
    }

    @Override
    protected boolean onRequestFailed(long sequence, BaseRequest request,
                                      ResponseEntity response) {
        ToastUtil.shortShow(response.msg);
        // Error code 4400001 gets status 1 and is marked handled by returning true, which skips
        // the base class. Any other failure sets status 4 and leaves the outcome to BaseActivity.
        if (response.errorCode == 4400001) {
            setStatus(1);
            return true;
        }
        setStatus(4);
        return super.onRequestFailed(sequence, request, response);
    }

    /**
     * Response body for the doctor detail request. Every value, including numbers such as price
     * and the two percentages, arrives as a String, and content may be null.
     */
    public static final class DoctorDetailsEntity extends ResponseEntity {

        Content content;

        static class Content {
            public String button;
            public String title;
            public String facultyName;              //科室名称
            public String doctorName;               //医生的名字
            public String hospitalName;
            public String attitude;                 //态度满意度
            public String complexRecommendIndex;    //综合热度排名
            public String doctorIntro;              //个人简介
            public String doctorHeadImgUrl;
            public String spaceId;
            public String doctorId;                 //手术单的医生id
            public List<TagContent> diseaseVoteList;  //疾病擅长标签列表
            public String diseaseVotes;
            public String effect;                   //疗效满意度
            public String price;                    //需要多少钱
            public String grade;                    //医生的级别   （主任）
            public String educateGrade;             //教授级别   （教授博导）
            public String serviceCount;             //服务患者数目
            public String specialize;               //擅长疾病整个部分儿的内容
            public String isSanJiaTag;             //是否三甲
            public String surgeryScopeContent;      //手术范围
        }

        class TagContent {                          //标签的具体内容
            /**
             * name and voteCnt form the tag label, and name is also what the comment list is
             * opened with.
             */
            public String name;
            public String diseaseId;
            public String voteCnt;
        }
    }

}
