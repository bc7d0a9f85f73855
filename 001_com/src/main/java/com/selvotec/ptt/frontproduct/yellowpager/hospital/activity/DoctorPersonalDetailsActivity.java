/*
 * Shows one doctor's detail page. On creation it reads the doctor and service ids from the
 * launching intent and requests registration_getServiceDoctorDetail. It then fills the bound views
 * from the returned DoctorDetailsEntity. onRequestSuccess first feeds the specialize text into the
 * expandable text view, then calls initData, which sets the texts, ratings, disease tags, bottom
 * button and title and hides sections whose data is missing. The show-more row and the bottom
 * button share clickView, and the button opens a next screen chosen by serviceType. Which id
 * extras exist depends on the startActivity overload used.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.menzhen.MenzhenSelectActivity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.AutoShowMoreFlowViewGroup;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.FlowGroupView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Des: 医生个人详情页
 */
public class DoctorPersonalDetailsActivity extends BaseActivity {
    /**
     * Strings matched against the serviceType extra in clickView to pick the screen that tv_next
     * opens.
     */
    public static final String SERVICE_TYPE_TUWEN = "netcase";// "图文"
    @Deprecated
    public static final String SERVICE_TYPE_VIDEO = "videocase";// "视频"
    public static final String SERVICE_TYPE_GUAHAO = "guahao"; // "门诊号"
    /**
     * No branch in clickView compares against this value, so tv_next opens nothing when
     * serviceType is onlinehospital.
     */
    public static final String SERVICE_TYPE_SPEED = "onlinehospital";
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
    @InjectView(R.id.tv_next)
    TextView mTvNext;
    @InjectView(R.id.patient_number)
    TextView mPatientNumber;
    @InjectView(R.id.iv_sanjia)
    ImageView mIvSanJia;
    @InjectView(com.example.payui.R.id.rl_bottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.tv_liaoxiao_manyi)
    TextView mTvLiaoXiao;
    @InjectView(R.id.tv_taidu_manyi)
    TextView mTvTaiDu;
    @InjectView(R.id.model3)
    RelativeLayout model3;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.viewPadding)
    View viewPadding;

    /**
     * Copied from the intent extras in onViewCreated. spaceId is filled only by the four-argument
     * startActivity, and onlineDoctorId and facultyShiftId only by the five-argument one, so the
     * others stay null.
     */
    private String doctorId;
    private String spaceId;
    private String onlineDoctorId;
    private String facultyShiftId;
    private String serviceType;
    /**
     * Kept from onTitleBarCreated so initData can set the page title when content.title is
     * present.
     */
    private TitleBarLayout.TitleBar mTitlebar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_personal_details;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run before any bound field is touched, because it assigns all @InjectView fields
        // and the clickView listeners.
        ButterKnife.inject(this);
        // Without a doctorId extra, no extras are stored, nothing is requested, and the page keeps
        // its layout defaults.
        if (getIntent().getStringExtra("doctorId") != null) {
            doctorId = getIntent().getStringExtra("doctorId");
            spaceId = getIntent().getStringExtra("spaceId");
            facultyShiftId = getIntent().getStringExtra("facultyShiftId");//闪速医院味单独捕获key
            onlineDoctorId = getIntent().getStringExtra("onlineDoctorId");//闪速医院味单独捕获key
            serviceType = getIntent().getStringExtra("serviceType");
            requestData();
        }
    }

    /**
     * The show-more row is shown or hidden according to whether BaseExpandableTextView reports
     * that it can expand. Its label and arrow follow the view's open and closed state. Both
     * callbacks are registered before setText, so they are already in place when the text arrives.
     */
    private void initBaseExpandTextView(String shanchang) {
        mBaseExpandableTextView.setIsExpandFootViewAtBottom(false);
        mBaseExpandableTextView.setCanshow(new BaseExpandableTextView.CanShowBtn() {
            @Override
            public void isCan(boolean canshow) {
                if (canshow) {
                    mRlShowMore.setVisibility(View.VISIBLE);
                } else {
                    mRlShowMore.setVisibility(View.GONE);
                }
            }
        });
        mBaseExpandableTextView.setText(shanchang);
        mBaseExpandableTextView.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
            @Override
            public void setCloseClickDrawable(View v) {
                // Closed state asks the user to expand and shows a down arrow. The open state
                // below switches to the collapse label and an up arrow.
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

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        mTitlebar = titlebar;
    }

    /**
     * @param from        上下文
     * @param doctorId    医生id
     * @param spaceId     空间医生id
     * @param serviceType 服务类型
     */
    public static void startActivity(Activity from, String doctorId, String spaceId, String serviceType) {
        // Leaves facultyShiftId and onlineDoctorId unset, so the videocase branch of clickView
        // would receive null for them.
        Intent intent = new Intent(from, DoctorPersonalDetailsActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("serviceType", serviceType);
        from.startActivity(intent);
    }

    /**
     * @param from           上下文
     * @param doctorId       医生id
     * @param onlineDoctorId 在线医生id
     * @param facultyShiftId 门诊排班id
     * @param serviceType    服务类型
     */
    public static void startActivity(Activity from, String doctorId, String onlineDoctorId, String facultyShiftId, String serviceType) {
        // Leaves spaceId unset, so the netcase branch of clickView skips ServiceSelectActivity
        // because TextUtils.isEmpty(null) is true.
        Intent intent = new Intent(from, DoctorPersonalDetailsActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("facultyShiftId", facultyShiftId);
        intent.putExtra("onlineDoctorId", onlineDoctorId);
        intent.putExtra("serviceType", serviceType);
        from.startActivity(intent);
    }

    /**
     * When content is null, only model3 is hidden and every other view keeps its layout state.
     * Each field is applied only when it is non-null, so a missing value leaves the view as the
     * layout or an earlier call left it.
     */
    public void initData(final DoctorDetailsEntity doctorDetailsEntity) {
        if (doctorDetailsEntity.content == null) {
            model3.setVisibility(View.GONE);
        } else {
            if (doctorDetailsEntity.content.doctorHeadImgUrl != null) {
                HelperFactory.getInstance().getImaghelper().load(doctorDetailsEntity.content.doctorHeadImgUrl, mIvDoctorDetailsName, R.drawable.icon_default_doctor_head);
            }
            // Only the exact string "0" hides the badge. Null or any other value leaves it as the
            // layout has it.
            if ((doctorDetailsEntity.content != null) && (doctorDetailsEntity.content.isSanJiaTag != null) && ("0".equals(doctorDetailsEntity.content.isSanJiaTag))) {
                mIvSanJia.setVisibility(View.GONE);
            }
            if (doctorDetailsEntity.content.doctorName != null) {
                mTvDoctorDetailsName.setText(doctorDetailsEntity.content.doctorName);
            }

            if (doctorDetailsEntity.content.educateGrade != null) {
                // grade is prefixed only when present: grade "A" with educateGrade "B" gives "A
                // B". Without educateGrade nothing is set, even if grade exists.
                mTvDoctorDetailsBrand.setText(doctorDetailsEntity.content.grade != null ? doctorDetailsEntity.content.grade + " " + doctorDetailsEntity.content.educateGrade : doctorDetailsEntity.content.educateGrade);
            }

            if ((doctorDetailsEntity.content.hospitalName != null) || (doctorDetailsEntity.content.facultyName != null)) {
                // A missing part becomes an empty string around the single space, so hospitalName
                // "H" with no facultyName shows "H ".
                mTvDoctorDetailsHospitalname.setText((doctorDetailsEntity.content.hospitalName != null ? doctorDetailsEntity.content.hospitalName : "") + " " + (doctorDetailsEntity.content.facultyName != null ? doctorDetailsEntity.content.facultyName : ""));
            }

            if (doctorDetailsEntity.content.serviceCount != null) {
                mPatientNumber.setText(doctorDetailsEntity.content.serviceCount);
            }
            if (doctorDetailsEntity.content.complexRecommendIndex != null) {
                // An index of exactly "0" shows the grey placeholder and hides the perfect icon.
                // Any other string, such as "9.6", is shown as sent.
                if ("0".equals(doctorDetailsEntity.content.complexRecommendIndex)) {
                    mTvDoctorDetailsHotRank.setText("暂无");
                    mTvDoctorDetailsHotRank.setTextColor(getResources().getColor(R.color.common_g2));
                    mIvDoctorDetailsPerfect.setVisibility(View.GONE);
                } else {
                    mTvDoctorDetailsHotRank.setText(doctorDetailsEntity.content.complexRecommendIndex);
                }
            }

            if (doctorDetailsEntity.content.effect != null) {
                // hasDigital looks for any digit from 1 to 9, so "0", "0.0" or "" count as no
                // statistic and hide the stars. Otherwise the percentage becomes a five-star
                // rating: "80" gives 0.8 × 5 = 4.0 stars and the label "80%满意".
                if (!hasDigital(doctorDetailsEntity.content.effect) || ("").equals(doctorDetailsEntity.content.effect)) {
                    mTvLiaoXiao.setText("暂无统计");
                    mTvLiaoXiao.setTextColor(getResources().getColor(R.color.common_g2));
                    mRbRatingbarDoctor.setVisibility(View.GONE);
                } else {
                    float y = Percent2Float(doctorDetailsEntity.content.effect) * 5;
                    mRbRatingbarDoctor.setVisibility(View.VISIBLE);
                    mRbRatingbarDoctor.setRating(y);
                    mTvLiaoXiao.setText(doctorDetailsEntity.content.effect + "%满意");
                    mTvLiaoXiao.setTextColor(getResources().getColor(R.color.color_red_ff7973));
                }
            }

            if (doctorDetailsEntity.content.attitude != null) {
                // Same rule for attitude: "100" gives 1.0 × 5 = 5.0 stars and "100%满意", while "0"
                // shows the grey placeholder with no stars.
                if (!hasDigital(doctorDetailsEntity.content.attitude) || ("").equals(doctorDetailsEntity.content.attitude)) {
                    mTvTaiDu.setText("暂无统计");
                    mTvTaiDu.setTextColor(getResources().getColor(R.color.common_g2));
                    mRbAttitudeDoctor.setVisibility(View.GONE);
                } else {
                    float z = Percent2Float(doctorDetailsEntity.content.attitude) * 5;
                    mRbAttitudeDoctor.setVisibility(View.VISIBLE);
                    mRbAttitudeDoctor.setRating(z);
                    mTvTaiDu.setText(doctorDetailsEntity.content.attitude + "%满意");
                    mTvTaiDu.setTextColor(getResources().getColor(R.color.color_red_ff7973));
                }
            }

            if (doctorDetailsEntity.content.doctorIntro != null) {
                mTvPersonMessage.setText(doctorDetailsEntity.content.doctorIntro);
            }


            // An absent or empty list hides the tag section and its divider view2. Otherwise each
            // tag is added as "name voteCnt", so name "N" with voteCnt "12" becomes "N 12".
            if (doctorDetailsEntity.content.diseaseVoteList == null || doctorDetailsEntity.content.diseaseVoteList.size() == 0) {
                model3.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else {

                for (int i = 0; i < doctorDetailsEntity.content.diseaseVoteList.size(); i++) {
                    mAutoShowMoreFlowViewGroup.addTextView(doctorDetailsEntity.content.diseaseVoteList.get(i).name + " " + doctorDetailsEntity.content.diseaseVoteList.get(i).voteCnt);
                }

                // Reported positions are treated as 1-based. Position 1 opens comments for the
                // first tag, while position 0 and any position past the list size are ignored. The
                // list is read from the captured entity at click time.
                mAutoShowMoreFlowViewGroup.getFlowGroupView().setOnChildViewClickListener(new FlowGroupView.OnChildViewClickListener() {
                    @Override
                    public void click(int position) {
                        UtilLog.d("pos==" + position);
                        if (doctorDetailsEntity.content.diseaseVoteList.size() > position - 1 && position > 0) {
                            CommentListActivity.startActivity(DoctorPersonalDetailsActivity.this, doctorDetailsEntity.content.doctorId, doctorDetailsEntity.content.doctorName, doctorDetailsEntity.content.diseaseVoteList.get(position - 1).name);
                        }
                    }
                });
                model3.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }

            // TextUtils.isEmpty treats null and "" alike, and either one hides the bottom bar and
            // its divider line2. Otherwise the button label comes from the response.
            if (TextUtils.isEmpty(doctorDetailsEntity.content.button)) {
                mLine2.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            } else {
                mLine2.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                mTvNext.setText(String.valueOf(doctorDetailsEntity.content.button));
            }
            if (doctorDetailsEntity.content.title != null) {
                mTitlebar.setTitle(String.valueOf(doctorDetailsEntity.content.title));
            }
        }

    }

    /**
     * 判断是否存在数字字符
     */
    private boolean hasDigital(String content) {
        // find succeeds on any single nonzero digit anywhere, so "0" and "00" give false while
        // "50" or "a1" give true. The pattern is compiled on every call.
        Pattern compile = Pattern.compile("[1-9]+");
        Matcher matcher = compile.matcher(content);
        return matcher.find();
    }

    /**
     * 百分比转换为浮点数
     */
    private float Percent2Float(String s) {
        // Parses s and scales it to a fraction, so "75" gives 0.75. Float.valueOf throws
        // NumberFormatException on text that does not parse as a number.
        Float factor = Float.valueOf(s);
        return factor / 100.0f;
    }

    /**
     * Handles both bound clicks, which the view injector has already debounced.
     */
    @OnClick({R.id.rl_showMore, R.id.tv_next})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_showMore:
                // Forwards the row's tap as a click on the expandable text view itself.
                mBaseExpandableTextView.performClick();
                break;
            case R.id.tv_next:
                // Tests the intent extra again rather than the doctorId field. Utils.isFastClick
                // then stops repeated taps with a toast before routing by serviceType.
                if (getIntent().getStringExtra("doctorId") != null) {
                    if (Utils.isFastClick()) {
                        ToastUtil.shortShow("请勿重复点击");
                        return;
                    }
                    // guahao opens outpatient info for the doctor. netcase opens service selection
                    // only when spaceId is non-empty. videocase opens clinic selection with
                    // facultyShiftId and onlineDoctorId. Any other value falls through with no
                    // action.
                    if (SERVICE_TYPE_GUAHAO.equals(serviceType)) {
                        DoctorOutpatientInfoActivity.start(this, getIntent().getStringExtra("doctorId"));
                    } else if (SERVICE_TYPE_TUWEN.equals(serviceType)) {
                        if (!TextUtils.isEmpty(spaceId)) {
                            ServiceSelectActivity.startActivity(this, spaceId, null, "service_consult");
                        }
                    } else if (SERVICE_TYPE_VIDEO.equals(serviceType)) {
                        MenzhenSelectActivity.startAcivity(this, facultyShiftId, onlineDoctorId);
                    }
                }
                break;
        }
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // setStatus gets 1 when there is no network, and the method returns without a request. It
        // gets 2 just before sending, and the two response callbacks later set 3 or 4.
        if (!NetWorkUtils.checkNetWork()) {
            setStatus(1);
            return;
        }
        setStatus(2);
        // Sends doctorId and serviceType as read from the intent, names DoctorDetailsEntity as the
        // response class, and registers this activity as the callback.
        new BaseRequest.Builder()
                .api("registration_getServiceDoctorDetail")
                .clazz(DoctorDetailsEntity.class)
                .put("doctorId", doctorId)
                .put("serviceType", serviceType)
                .callback(this).request();
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity entity) {
        super.onRequestSuccess(requestId, request, entity);
        // A null entity or a nonzero errorCode ends here with status 4. entity.msg is shown only
        // when an entity exists.
        if (entity == null || entity.errorCode != 0) {
            setStatus(4);
            if (entity != null) {
                ToastUtil.shortShow(entity.msg);
            }
            return;
        }
        setStatus(3);
        // The cast relies on the request having named DoctorDetailsEntity as its class.
        final DoctorDetailsEntity doctorDetailsEntity = (DoctorDetailsEntity) entity;
        if (doctorDetailsEntity.content != null) {
            // The specialty text is set up before initData. When specialize is null,
            // initBaseExpandTextView is skipped and the show-more row keeps its layout visibility.
            if (doctorDetailsEntity.content.specialize != null) {
                initBaseExpandTextView(doctorDetailsEntity.content.specialize);
            }
        }
        initData(doctorDetailsEntity);
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity entity) {
        // Sets status 4 and shows entity.msg, then returns whatever BaseActivity's handler
        // returns.
        setStatus(4);
        ToastUtil.shortShow(entity.msg);
        return super.onRequestFailed(requestId, request, entity);
    }

    /**
     * Response type for registration_getServiceDoctorDetail. All page data sits in content, whose
     * string fields are mostly shown as sent.
     */
    public static final class DoctorDetailsEntity extends ResponseEntity {
        Content content;

        static class Content {
            public String doctorId;
            public String spaceId;
            public String doctorName;
            public String grade;
            public String educateGrade;
            public String hospitalName;
            public String facultyName;
            public String complexRecommendIndex;
            public String attitude;
            public String effect;
            public String specialize;
            public String doctorIntro;
            public String button;
            public String serviceCount;
            public String isSanJiaTag;//是否是三家稳定医生 0--> 不是  其他是
            public String title;
            public String doctorHeadImgUrl;//头像
            /**
             * Each entry becomes one tag in the flow group, and its name is passed to
             * CommentListActivity when the tag is tapped.
             */
            public List<TagContent> diseaseVoteList;
            public String diseaseVotes;
        }

        class TagContent {
            public String diseaseId;
            public String name;
            public String voteCnt;
        }
    }
}
