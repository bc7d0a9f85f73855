/*
 * Shows one doctor's patient votes and comments as a paged list below a header that summarises
 * ratings, vote counts and disease tags. A header request (`comment_listDetail`) fills the header
 * and the bottom bar. Only on its success does the first list request (`comment_showList`) run.
 * The fields `is2YearsAgo`, `diseaseId` and `nowPage` are shared by the tab clicks, tag clicks,
 * refresh, reload and load-more. Each of those rebuilds the list through `getListInfo`, and that
 * method drops replies whose tab or disease no longer match these fields. A copy of the tab row
 * (`llTopView`) appears once the list scrolls past a height measured from the header. When booking
 * info arrives in the intent, the bottom button starts a booking or queueing flow of chained
 * requests instead of the vote button.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.IntentionLimitFreeConsultResponseEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;
import com.selvotec.prehospital.booking.doctor.BookingDetailInfo;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailFragment;
import com.selvotec.prehospital.booking.doctor.SelectTimeDialog;
import com.selvotec.prehospital.booking.entity.PatientResponsEntity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.prehospital.booking.search.GetAllDoctorActivity;
import com.selvotec.prehospital.booking.search.SelectHospitalActivity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.ptt.doctorbrand.comment.adapter.PaitentCommentAdapter;
import com.selvotec.ptt.doctorbrand.comment.entity.PatientVoteHeaderInfoEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.PatientVoteListEntity;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;

public class CommentListActivity extends BaseActivity implements ScrollMonitorListView.OnLoadMoreListener, ScrollMonitorListView.OnScrollChangedListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Passed as the login action from the booking dialog's left button; `onEvent` matches it so
     * the queueing flow resumes after the user logs in.
     */
    private static final String ACTION_FROM_COMMENT = "from_CommentFragment";
    @InjectView(R.id.lv_comment)
    ScrollMonitorListView lvComment;
    @InjectView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @InjectView(R.id.tv_left_item)
    TextView tvLeftItem;
    @InjectView(R.id.center_line)
    View centerLine;
    @InjectView(R.id.tv_right_item)
    TextView tvRightItem;

    @InjectView(R.id.line_left)
    View lineLeft;
    @InjectView(R.id.line_right)
    View lineRight;
    @InjectView(R.id.ll_line_view)
    LinearLayout llLineView;
    @InjectView(R.id.ll_top_view)
    LinearLayout llTopView;
    /**
     * The error, empty and loading layouts live inside the list header, not the activity layout,
     * so they are found in `initListView` rather than injected. The `show*` helpers keep at most
     * one of them visible.
     */
    private LinearLayout errorLayout;
    private LinearLayout llDoctorCommentEmpty;
    private LinearLayout llLoading;
    /**
     * Spacer inside the list footer; its height is enlarged only when the vote button is shown.
     */
    private View viewBottomGray;
    @InjectView(R.id.tv_reply)
    TextView tvReply;
    @InjectView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    /**
     * The header repeats the tab row held by the injected `tvLeftItem`/`tvRightItem` inside
     * `llTopView`, and both copies are always updated together.
     */
    private View headerView;
    private TextView tvHeaderLeftItem;
    private TextView tvHeaderRightItem;
    private TextView tvRecommendHot;
    private TextView tvRecommendHotTitle;
    private TextView tvRatingbarText;
    private LinearLayout mLlEvaluationHead;
    private LinearLayout mLlEvaluationResult;
    private RatingBar mRbEffect;
    private RatingBar mRbAttitude;
    private TextView mTvEffectValue;
    private TextView mTvAttitudeValue;

    private TagFlowLayout headerFlowLayoutDiseaseTag;
    private TextView tvHeaderMoreTags;
    private Button btnReload;

    private PaitentCommentAdapter paitentCommentAdapter;
    private View headerLineLeft;
    private View headerLineRight;
    private LinearLayout llTagView;


    private String doctorId;
    private String doctorName;
    private String diseaseName;
    
    /**
     * Read from the intent with a default of true, so callers that omit the extra get a bottom
     * bar.
     */
    private boolean isShowBottom;

    /**
     * Set from the first page of each list request and extended by later pages; item clicks index
     * into it after removing the header position.
     */
    private List<PatientVoteListEntity.ContentBean> patientVoteList;
    private List<PatientVoteHeaderInfoEntity.ContentBean.DiseaseVoteListBean> diseaseVoteList;
    /**
     * Compared with the server's `recommendStatus` in `dealRating`; "0" keeps the normal hot text,
     * "1" and "2" replace it with a message.
     */
    private final String STATUS_NOT_AVAILABLE = "1";
    private final String STATUS_NORMAL = "0";
    private final String STATUS_IN_CHECKING = "2";
    /**
     * Disease filter sent with each list request. It stays empty until a disease matches the
     * incoming `diseaseName` or a tag is tapped. It is also compared in the list callback to
     * discard outdated replies.
     */
    private String diseaseId = "";
    /**
     * Position of the disease tag to preselect, found by name in `initSelcetIndexAndDiseaseId`; 0
     * when nothing matches.
     */
    private int indexTab = 0;
    /**
     * 1-based page of the comment list. Every new filter, refresh or reload sets it back to 1;
     * `loadMore` increments it, and an empty later page steps it back.
     */
    private int nowPage = 1;
    private static final int IS_2YEARS_AGO = 1;
    private static final int NOT_2YEARS_AGO = 0;
    /**
     * Selected tab, sent as "0" or "1". `NOT_2YEARS_AGO` is the left (within two years) tab and
     * `IS_2YEARS_AGO` the right one.
     */
    private int is2YearsAgo = NOT_2YEARS_AGO;
    private int flowLayoutViewNum = 0;
    /**
     * Holds the header's two-year vote count, with "0" when the server sends none; the value "0"
     * hides the disease tags.
     */
    private String voteCntIn2Years;

    private Dialog mDialog;
    private TagAdapter<PatientVoteHeaderInfoEntity.ContentBean.DiseaseVoteListBean> headerDiseaseTagAdapter;
    private WaittingDialog waittingDialog;
    /**
     * Set while the queueing request chain is running so repeated taps or login events do not
     * start a second chain.
     */
    private boolean hasPost;
    private BookingDetailInfo bookingDetailInfo;
    private Dialog fullDialog;
    private SelectTimeDialog selectTimeDialog;
    /**
     * Whether the disease tags are expanded past two lines; toggled by the more-tags button.
     */
    private boolean hasOpen = false;
    /**
     * The next three values are recomputed on each header scroll change in `initHeaderHeight`.
     * `carViewHeight` is the scroll threshold used by `onScroll`.
     */
    private int headerViewHeight;
    private int tagPosition;
    private int carViewHeight;
    private ImageView ivRankShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_vote_and_comment;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Injection must come first because `initListView` attaches click listeners to injected
        // views such as `tvLeftItem`. Registering lets `onEvent` receive login events.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        diseaseName = getIntent().getStringExtra("diseaseName");
        isShowBottom = getIntent().getBooleanExtra("isShowBottom",true);
        // Present only when the caller used the booking overload of `startActivity`; its presence
        // switches the bottom bar to the booking button.
        bookingDetailInfo = (BookingDetailInfo)getIntent().getSerializableExtra("bookingDetailInfo");
        // `setStatus` codes are handled by `BaseActivity`. This activity sets 2 before the header
        // request, 3 on any reply and 4 when the header fails.
        setStatus(2);
        initListView();
        swipeLayout.setOnRefreshListener(this);
        // The list itself is not requested here. `getHeaderInfo` fetches it after the header
        // succeeds, so the disease matched from the header is used for the first page.
        getHeaderInfo();

    }

    /**
     * Chooses one of three bottom bars. It is hidden when `isShowBottom` is false, becomes a
     * booking button when booking info exists, and otherwise becomes a vote button only if voting
     * or commenting is allowed. `commentInfo` is read only in that last case.
     */
    private void initBottomView(PatientVoteHeaderInfoEntity.ContentBean.CommentInfoBean commentInfo) {
        if(!isShowBottom){
            llBottomView.setVisibility(View.GONE);
        }else if(bookingDetailInfo != null){//预约按钮
            llBottomView.setVisibility(View.VISIBLE);
            // Statuses "0" and "1" both advertise free booking; `onClickAppoint` opens a different
            // dialog for each, and any other status sends the user elsewhere through
            // `seeOtherDoctor`.
            if("0".equals(bookingDetailInfo.content.doctorAppointStatus) || "1".equals(bookingDetailInfo.content.doctorAppointStatus)){
                tvReply.setText("立即预约 (免费)");
            }else{
                tvReply.setText("该医生暂不可约，试试其他医生吧");
            }
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Each click handler first passes its arguments and a class and method
                    // descriptor to `MobileDispatcher.monitorListener`, then does its own work.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/doctorbrand/comment/activity/CommentListActivity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(CommentListActivity.this,"plusDoctor","page","plusVotePage_booking");
                    onClickAppoint();
                }
            });

            // The wait dialog is created only here because the queueing flow that shows it is
            // reached only through the booking dialog opened by this button.
            waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        }else {//投票按钮
            if("1".equals(commentInfo.getCanVote()) || "1".equals(commentInfo.getCanComment())){
                llBottomView.setVisibility(View.VISIBLE);
                // Grows the footer spacer to `dimen_85` for the vote bar; in the booking branch
                // the spacer keeps its layout height.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewBottomGray.getLayoutParams();
                layoutParams.height = (int)getResources().getDimension(R.dimen.dimen_85);
                viewBottomGray.setLayoutParams(layoutParams);

                tvReply.setText("给医生投一票");
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/doctorbrand/comment/activity/CommentListActivity$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Without a login the user is sent to `LoginActivity` with no action, so
                        // nothing resumes automatically after logging in.
                        if(User.newInstance().isLogined()){
                            CommentAddActivity.startActivity(CommentListActivity.this,doctorName,doctorId,null,null);
                        }else{
                            LoginActivity.start(CommentListActivity.this, -1, null, null);
                        }
                    }
                });
            }else {
                llBottomView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the list header and footer, binds the header's views, and wires clicks, scrolling and
     * load-more to this activity before attaching the adapter.
     */
    private void initListView() {
        headerView = View.inflate(this, R.layout.activity_patient_vote_header, null);
        tvRecommendHotTitle = (TextView) headerView.findViewById(R.id.tv_recommend_hot_title);
        ivRankShow = (ImageView) headerView.findViewById(R.id.iv_rank_show);
        tvRatingbarText = (TextView) headerView.findViewById(R.id.tv_ratingbar_text);
        mLlEvaluationHead = (LinearLayout) headerView.findViewById(R.id.ll_evaluation_head);
        mLlEvaluationResult = (LinearLayout) headerView.findViewById(R.id.ll_evaluation_result);
        mTvEffectValue = (TextView) headerView.findViewById(R.id.tv_effect_value);
        mTvAttitudeValue = (TextView) headerView.findViewById(R.id.tv_attitude_value);
        mRbEffect = (RatingBar) headerView.findViewById(R.id.rb_ratingbar_effect);
        mRbAttitude = (RatingBar) headerView.findViewById(R.id.rb_ratingbar_attitude);
        tvRecommendHot = (TextView) headerView.findViewById(R.id.tv_recommend_hot);
        tvHeaderLeftItem = (TextView) headerView.findViewById(R.id.tv_header_left_item);
        tvHeaderRightItem = (TextView) headerView.findViewById(R.id.tv_header_right_item);
        headerLineLeft = headerView.findViewById(R.id.header_line_left);
        headerLineRight = headerView.findViewById(R.id.header_line_right);
        llTagView = (LinearLayout) headerView.findViewById(R.id.ll_tag_view);
        headerFlowLayoutDiseaseTag = (TagFlowLayout) headerView.findViewById(R.id.header_flow_layout_disease_tag);
        tvHeaderMoreTags = (TextView) headerView.findViewById(R.id.tv_header_more_tags);
        llDoctorCommentEmpty = (LinearLayout) headerView.findViewById(R.id.ll_doctor_comment_empty);
        llLoading = (LinearLayout) headerView.findViewById(R.id.ll_loading);
        GifImageView gifImageView = (GifImageView) headerView.findViewById(R.id.gif_image_view);
        GifDrawable gifDrawable = null;
        // The loading animation is read from assets. On an `IOException` the trace is printed and
        // the image view keeps no background.
        try {
            gifDrawable = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        errorLayout = (LinearLayout) headerView.findViewById(R.id.error_layout);
        btnReload = (Button) headerView.findViewById(R.id.btn_refresh);
        // Must run after the header views are found, because its listener reads
        // `llDoctorCommentEmpty`, `errorLayout`, `llLoading` and `llTagView`.
        initHeaderHeight();
        btnReload.setOnClickListener(this);
        tvLeftItem.setOnClickListener(this);
        tvRightItem.setOnClickListener(this);
        tvHeaderLeftItem.setOnClickListener(this);
        tvHeaderRightItem.setOnClickListener(this);
        tvHeaderMoreTags.setOnClickListener(this);
        // The header and footer are added before `setAdapter`, which older Android `ListView`s
        // require; the header occupies position 0 of the list.
        lvComment.addHeaderView(headerView);

        View footerView = View.inflate(this, R.layout.comment_footer_gray_view, null);
        viewBottomGray = footerView.findViewById(R.id.view_bottom_gray);
        lvComment.addFooterView(footerView);

        lvComment.setOnScrollChangedListener(this);
        lvComment.setOnLoadMoreListener(this);
        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/comment/activity/CommentListActivity$3", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // skip the header view
                position = position - 1;
                // The bounds checks reject the footer and stale rows. For example, with 10 loaded
                // items the footer at position 11 becomes 10, and 10 fails `< size()`. The adapter
                // count is checked as well because the state views empty the adapter while
                // `patientVoteList` still holds the previous page.
                if (position >= 0 && patientVoteList != null && position < patientVoteList.size() && position < paitentCommentAdapter.getCount()) {
                    CommentDetailActivity.startActivity(CommentListActivity.this,doctorId,doctorName,patientVoteList.get(position).getId());
                }
            }
        });
        paitentCommentAdapter = new PaitentCommentAdapter(this);
        lvComment.setAdapter(paitentCommentAdapter);
    }

    /**
     * Recomputes the sticky-bar threshold whenever the header's view tree scrolls. The visible
     * state layout is subtracted so only the fixed header part counts. For example, a header of
     * 900 with a visible loading view of 300 and a tag view of 100 gives `headerViewHeight` 600
     * and `carViewHeight` 500.
     */
    private void initHeaderHeight() {
        headerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (llDoctorCommentEmpty.getVisibility() == View.VISIBLE) {
                    headerViewHeight = headerView.getHeight() - llDoctorCommentEmpty.getHeight();
                } else if (errorLayout.getVisibility() == View.VISIBLE) {
                    headerViewHeight = headerView.getHeight() - errorLayout.getHeight();
                } else if (llLoading.getVisibility() == View.VISIBLE) {
                    headerViewHeight = headerView.getHeight() - llLoading.getHeight();
                } else {
                    headerViewHeight = headerView.getHeight();
                }
                tagPosition = llTagView.getHeight();
                carViewHeight = headerViewHeight - tagPosition;
            }
        });
    }

    /**
     * Fetches the header summary for `doctorId`. A null reply or nonzero `errorCode` sets status
     * 4, with the server message shown for errors. On success the header is filled, the loading
     * view shown, and page `nowPage` requested with the current tab and disease.
     */
    private void getHeaderInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("comment_listDetail");
        builder.clazz(PatientVoteHeaderInfoEntity.class);
        builder.put("doctorId", doctorId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity responseEntity) {
                setStatus(3);
                if (responseEntity == null) {
                    setStatus(4);
                } else {
                    switch (responseEntity.errorCode) {
                        case 0:
                            PatientVoteHeaderInfoEntity patientVoteHeaderInfoEntity = (PatientVoteHeaderInfoEntity) responseEntity;
                            initHeaderData(patientVoteHeaderInfoEntity);
                            showLoadingView();
                            getListInfo(is2YearsAgo, diseaseId);
                            break;
                        default:
                            setStatus(4);
                            ToastUtil.longShow(responseEntity.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Fills the header from the reply in a fixed order: rating text, rank icon, satisfaction bars,
     * vote counts, disease selection, tags, then the bottom bar.
     */
    private void initHeaderData(PatientVoteHeaderInfoEntity patientVoteHeaderInfoEntity) {
        diseaseVoteList = patientVoteHeaderInfoEntity.getContent().getDiseaseVoteList();
        PatientVoteHeaderInfoEntity.ContentBean.CommentInfoBean commentInfo = patientVoteHeaderInfoEntity.getContent().getCommentInfo();
        dealRating(commentInfo);
        // A missing tags value leaves the icon as the layout defines it.
        dealRankShow(commentInfo.getTags());
        String effect = commentInfo.getRate1Precent();
        String attitude = commentInfo.getRate2Precent();
        // Both percentages must be present to show either bar. If one is blank, both bars hide and
        // both values read the no-statistics text in grey.
        if (StringUtils.isBlank(effect) || StringUtils.isBlank(attitude)) {
            mRbEffect.setVisibility(View.GONE);
            mRbAttitude.setVisibility(View.GONE);
            mTvEffectValue.setText("暂无统计");
            mTvAttitudeValue.setText("暂无统计");
            mTvEffectValue.setTextColor(getResources().getColor(R.color.color_text_666666));
            mTvAttitudeValue.setTextColor(getResources().getColor(R.color.color_text_666666));
        } else {
            mRbEffect.setVisibility(View.VISIBLE);
            mRbAttitude.setVisibility(View.VISIBLE);
            mTvEffectValue.setTextColor(getResources().getColor(R.color.ptt_color_ff7170));
            mTvAttitudeValue.setTextColor(getResources().getColor(R.color.ptt_color_ff7170));
            mTvEffectValue.setText(getString(R.string.brand_common_degree_of_satisfaction, effect));
            // A percentage maps onto five stars. For example, "80%" becomes 0.8 and a rating of
            // 4.0.
            float effectIndex = 5 * percent2Float(effect);
            mRbEffect.setRating(effectIndex);
            mTvAttitudeValue.setText(getString(R.string.brand_common_degree_of_satisfaction, attitude));
            float attitudeIndex = 5 * percent2Float(attitude);
            mRbAttitude.setRating(attitudeIndex);
        }
        // An empty count falls back to "0" in both tab copies and in `voteCntIn2Years`, which
        // later hides the tags.
        if(!TextUtils.isEmpty(commentInfo.getVoteCntIn2Years())){
            voteCntIn2Years = commentInfo.getVoteCntIn2Years();
            tvHeaderLeftItem.setText("两年内投票 " + commentInfo.getVoteCntIn2Years());
            tvLeftItem.setText("两年内投票 " + commentInfo.getVoteCntIn2Years());
        }else{
            voteCntIn2Years = "0";
            tvHeaderLeftItem.setText("两年内投票 0");
            tvLeftItem.setText("两年内投票 0");
        }
        if(!TextUtils.isEmpty(commentInfo.getVoteCnt2YearsAgo())){
            tvHeaderRightItem.setText("两年前投票 " + commentInfo.getVoteCnt2YearsAgo());
            tvRightItem.setText("两年前投票 " + commentInfo.getVoteCnt2YearsAgo());
        }else{
            tvHeaderRightItem.setText("两年前投票 0");
            tvRightItem.setText("两年前投票 0");
        }

        // The selected index and disease id must be set before the tag layout, which preselects
        // `indexTab`. They must also be set before `getHeaderInfo` continues to the list request
        // that sends `diseaseId`.
        initSelcetIndexAndDiseaseId();
        initHeaderTagFlowLayout();

        initBottomView(commentInfo);
    }

    /**
     * 根据上个页面点击的病种，确定要回显的位置以及请求的值
     */
    private void initSelcetIndexAndDiseaseId() {
        // With no disease list or no incoming name, the filter is cleared and the first tag is
        // used. The loop takes the first name that matches ignoring case; when none match, both
        // fields keep their current values.
        if (diseaseVoteList == null || TextUtils.isEmpty(diseaseName)) {
            diseaseId = "";
            indexTab = 0;
            return;
        }

        for (int i = 0; i < diseaseVoteList.size(); i++) {
            if (diseaseName.equalsIgnoreCase(diseaseVoteList.get(i).getName())) {
                diseaseId = diseaseVoteList.get(i).getId();
                indexTab = i;
                return;
            }
        }
    }

    /**
     * Writes the recommendation line. Status "0" shows the hot value and keeps the rating text.
     * "1" and "2" show a grey message and hide the rating text. Any other status shows an empty
     * grey line with the rating text hidden.
     */
    private void dealRating(PatientVoteHeaderInfoEntity.ContentBean.CommentInfoBean commentInfo) {
        tvRecommendHotTitle.setText(R.string.brand_comment_list_rating_hint);
        String recommendStatus = commentInfo.recommendStatus;
        //1 未推荐
        if (STATUS_NORMAL.equals(recommendStatus)) {
            tvRecommendHot.setText(commentInfo.getHot());
            return;
        }
        // Strings and colours for the non-normal statuses come from the context held by
        // `HelperFactory`, not from this activity.
        Context context = HelperFactory.getInstance().getContext();
        String rating = "";
        if (STATUS_NOT_AVAILABLE.equals(recommendStatus)) {
            rating = context.getString(R.string.brand_comment_list_no_recommend);
        } else if (STATUS_IN_CHECKING.equals(recommendStatus)) {
            rating = context.getString(R.string.brand_comment_list_in_checking);
        }
        //隐藏星级和星级文字描述
        tvRecommendHot.setTextColor(context.getResources().getColor(R.color.common_646464));
        tvRecommendHot.setText(rating);
        tvRatingbarText.setVisibility(View.GONE);
    }

    /**
     * "0" hides the rank icon, and "1" and "2" set the hot or recommend icon and show it. Any
     * other value, including the empty string used for null, leaves the icon untouched.
     */
    private void dealRankShow(String status) {
        switch (status == null ? "" : status) {
            case "0":
                ivRankShow.setVisibility(View.GONE);
                break;
            case "1":
                ivRankShow.setImageResource(R.drawable.common_icon_hot);
                ivRankShow.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivRankShow.setImageResource(R.drawable.common_icon_recommend);
                ivRankShow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Removes every '%' and divides by 100; for example, "92.5%" gives 0.925. Text that is not a
     * number makes `Float.valueOf` throw `NumberFormatException`. Blank text is filtered out by
     * the caller first.
     */
    private float percent2Float(String percent) {
        Float effectPercent = Float.valueOf(percent.replaceAll("%", ""));
        return effectPercent / 100;
    }

    /**
     * 初始化疾病标签
     */
    private void initHeaderTagFlowLayout() {
        // No disease tags are shown when there were no votes in two years or the disease list is
        // empty; the adapter is then never set and tag clicks cannot occur.
        if ("0".equals(voteCntIn2Years) || diseaseVoteList == null || diseaseVoteList.size() == 0) {
            //没进行过投票
            headerFlowLayoutDiseaseTag.setVisibility(View.GONE);
            tvHeaderMoreTags.setVisibility(View.GONE);
            return;
        }
        // Tags start collapsed to two lines and allow at most one selected tag at a time.
        headerFlowLayoutDiseaseTag.setMaxShowLineNumber(2);
        headerFlowLayoutDiseaseTag.setMaxSelectCount(1);
        headerFlowLayoutDiseaseTag.setIsReverseSelected(true);
        headerFlowLayoutDiseaseTag.setFlowTagSelectedColor(com.fenratia.zhumu.R.color.white);
        headerFlowLayoutDiseaseTag.setFlowTagUnSelectedColor(R.color.blue_48aeff);
        headerFlowLayoutDiseaseTag.setMarginTop(ACommonHelper.dp2px(this, 10));
        headerFlowLayoutDiseaseTag.setMarginLeft(ACommonHelper.dp2px(this, 5));
        headerFlowLayoutDiseaseTag.setMarginRight(ACommonHelper.dp2px(this, 5));
        // This listener stays registered and runs on every layout pass. Each time, it rechecks
        // whether the more-tags button is needed. The button appears only when the count from
        // `getmAllViews` exceeds 2 and the left tab is active.
        headerFlowLayoutDiseaseTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerFlowLayoutDiseaseTag.initShowState();
                flowLayoutViewNum = headerFlowLayoutDiseaseTag.getmAllViews().size();
                if (flowLayoutViewNum > 2 && is2YearsAgo == NOT_2YEARS_AGO) {
                    tvHeaderMoreTags.setVisibility(View.VISIBLE);
                } else {
                    tvHeaderMoreTags.setVisibility(View.GONE);
                }
            }
        });
        final LayoutInflater mInflater = LayoutInflater.from(this);
        headerDiseaseTagAdapter = new TagAdapter<PatientVoteHeaderInfoEntity.ContentBean.DiseaseVoteListBean>(diseaseVoteList) {
            @Override
            public View getView(FlowLayout parent, int position, PatientVoteHeaderInfoEntity.ContentBean.DiseaseVoteListBean diseaseVoteInfo) {
                // Each label is the disease name and its count, read from `diseaseVoteList` by
                // position; an empty count shows as "0". For example, a name "X" with count ""
                // becomes "X 0".
                String diseaseName = diseaseVoteList.get(position).getName();
                String diseaseNum = diseaseVoteList.get(position).getCnt();
                if (TextUtils.isEmpty(diseaseNum)) {
                    diseaseNum = "0";
                }
                TextView tv = (android.widget.TextView) mInflater.inflate(R.layout.activity_doctor_comment_flow_item,
                        headerFlowLayoutDiseaseTag, false);
                tv.setText(diseaseName + " " + diseaseNum);
                return tv;
            }
        };
        headerFlowLayoutDiseaseTag.setAdapter(headerDiseaseTagAdapter);
        headerFlowLayoutDiseaseTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag tap restarts paging at 1 under the new disease. It also marks the tag
                // selected and shows the loading view before requesting. It returns true to report
                // the click as handled.
                nowPage = 1;
                diseaseId = diseaseVoteList.get(position).getId();
                headerDiseaseTagAdapter.setSelectedPos(position);
                showLoadingView();
                getListInfo(is2YearsAgo, diseaseId);
                return true;
            }
        });
        // Preselects the tag matched from the incoming disease name, or the first tag.
        headerDiseaseTagAdapter.setSelectedPos(indexTab);
    }

    /**
     * Requests 10 comments of page `nowPage` for the given tab and disease. On the right tab the
     * disease filter is sent empty whatever `nowId` is. The reply is used only if `is2YearsAgo`
     * and `diseaseId` still equal the values captured at request time. For example, a late reply
     * for disease A is dropped after the user has tapped disease B. The page number is not part of
     * this check.
     */
    private void getListInfo(final int nowState, final String nowId) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("comment_showList");
        builder.clazz(PatientVoteListEntity.class);
        if (IS_2YEARS_AGO == nowState) {
            builder.put("diseaseId", "");
        } else {
            builder.put("diseaseId", nowId);
        }
        builder.put("is2YearsAgo", nowState + "");
        builder.put("doctorId", doctorId);
        builder.put("nowPage", nowPage + "");
        builder.put("pageSize", "10");
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity responseEntity) {
                // ignore responses for a tab or disease that is no longer selected
                if (is2YearsAgo == nowState && nowId.equals(diseaseId)) {
                    // All indicators are cleared first so that exactly the outcome below decides
                    // what is visible: the error view for a null or failed reply, otherwise the
                    // list data.
                    hiddenLoading();
                    hideLoadingView();
                    hideErrorView();
                    hideEmptyView();
                    setStatus(3);
                    if (responseEntity == null) {
                        showErrorView();
                    } else {
                        switch (responseEntity.errorCode) {
                            case 0:
                                PatientVoteListEntity patientVoteListEntity = (PatientVoteListEntity) responseEntity;
                                initListData(patientVoteListEntity);
                                break;
                            default:
                                showErrorView();
                                ToastUtil.longShow(responseEntity.msg);
                                break;
                        }
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * 显示list数据
     *
     * @param patientVoteListEntity
     */
    private void initListData(PatientVoteListEntity patientVoteListEntity) {
        if (nowPage == 1) {
            if (patientVoteListEntity.getContent() == null || patientVoteListEntity.getContent().size() <= 0) {
                showEmptyView();
            } else {
                patientVoteList = patientVoteListEntity.getContent();
                paitentCommentAdapter.setData(patientVoteList);
            }
        } else {
            if (patientVoteListEntity.getContent() == null || patientVoteListEntity.getContent().size() <= 0) {
                nowPage--;
                ToastUtil.longShow("没有更多数据了");
                lvComment.setLoadingMoreFinished();
            } else {
                patientVoteList.addAll(patientVoteListEntity.getContent());
                paitentCommentAdapter.addData(patientVoteListEntity.getContent());
                lvComment.setLoadingMoreFinished();
            }
        }
    }

    /**
     * Marks the chosen tab in both the header and sticky copies. The selected underline becomes 2
     * px blue and the other 1 px grey, with the text colours to match. A request is made only when
     * the tab actually changes. On the left tab the tags show unless the two-year count is "0",
     * and the more-tags visibility is corrected on the next layout pass. The right tab always
     * hides the tags.
     */
    private void selectTagChangeLine(boolean isSelectLeftTag) {
        ViewGroup.LayoutParams headerLineLeftLayoutParams = headerLineLeft.getLayoutParams();
        ViewGroup.LayoutParams lineLeftLayoutParams = lineLeft.getLayoutParams();
        ViewGroup.LayoutParams headerLineRightLayoutParams = headerLineRight.getLayoutParams();
        ViewGroup.LayoutParams lineRightLayoutParams = lineRight.getLayoutParams();
        if (isSelectLeftTag) {
            headerLineLeft.setBackgroundResource(R.color.blue_48aeff);
            headerLineLeftLayoutParams.height = 2;
            lineLeft.setBackgroundResource(R.color.blue_48aeff);
            lineLeftLayoutParams.height = 2;
            headerLineRight.setBackgroundResource(R.color.line_dcdcdc);
            headerLineRightLayoutParams.height = 1;
            lineRight.setBackgroundResource(R.color.line_dcdcdc);
            lineRightLayoutParams.height = 1;
            tvLeftItem.setTextColor(getResources().getColor(R.color.blue_48aeff));
            tvHeaderLeftItem.setTextColor(getResources().getColor(R.color.blue_48aeff));
            tvRightItem.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            tvHeaderRightItem.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            if ("0".equals(voteCntIn2Years)) {
                headerFlowLayoutDiseaseTag.setVisibility(View.GONE);
                tvHeaderMoreTags.setVisibility(View.GONE);
            } else {
                headerFlowLayoutDiseaseTag.setVisibility(View.VISIBLE);
                tvHeaderMoreTags.setVisibility(View.VISIBLE);
            }
            if (is2YearsAgo != NOT_2YEARS_AGO) {
                is2YearsAgo = NOT_2YEARS_AGO;
                nowPage = 1;
                showLoadingView();
                getListInfo(is2YearsAgo, diseaseId);
            }
        } else {
            headerFlowLayoutDiseaseTag.setVisibility(View.GONE);
            tvHeaderMoreTags.setVisibility(View.GONE);
            headerLineLeft.setBackgroundResource(R.color.line_dcdcdc);
            headerLineLeftLayoutParams.height = 1;
            lineLeft.setBackgroundResource(R.color.line_dcdcdc);
            lineLeftLayoutParams.height = 1;
            headerLineRight.setBackgroundResource(R.color.blue_48aeff);
            headerLineRightLayoutParams.height = 2;
            lineRight.setBackgroundResource(R.color.blue_48aeff);
            lineRightLayoutParams.height = 2;
            tvLeftItem.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            tvHeaderLeftItem.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            tvRightItem.setTextColor(getResources().getColor(R.color.blue_48aeff));
            tvHeaderRightItem.setTextColor(getResources().getColor(R.color.blue_48aeff));
            if (is2YearsAgo != IS_2YEARS_AGO) {
                is2YearsAgo = IS_2YEARS_AGO;
                nowPage = 1;
                showLoadingView();
                getListInfo(is2YearsAgo, diseaseId);
            }
        }
        // The heights were changed on the fetched `LayoutParams` objects; setting them back makes
        // the views lay out again with the new underline heights.
        headerLineLeft.setLayoutParams(headerLineLeftLayoutParams);
        lineLeft.setLayoutParams(lineLeftLayoutParams);
        headerLineRight.setLayoutParams(headerLineRightLayoutParams);
        lineRight.setLayoutParams(lineRightLayoutParams);
    }

    /**
     * Handles both copies of each tab and the reload and more-tags buttons. The last three ids are
     * buttons of `mDialog`, which `showLeadUserAppointTelConsultation` builds with this activity
     * as its listener; each closes the dialog if it is showing.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/activity/CommentListActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_header_left_item:
            case R.id.tv_left_item:
                selectTagChangeLine(true);
                break;
            case R.id.tv_header_right_item:
            case R.id.tv_right_item:
                selectTagChangeLine(false);
                break;
            // Reload only repeats the list request for the current tab and disease; the header is
            // not fetched again.
            case R.id.btn_refresh:
                nowPage = 1;
                showLoadingView();
                getListInfo(is2YearsAgo, diseaseId);
                break;
            case R.id.tv_header_more_tags:
                if (hasOpen) {
                    headerFlowLayoutDiseaseTag.setMaxShowLineNumber(2);
                    tvHeaderMoreTags.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_blue), null);
                    tvHeaderMoreTags.setText("展开全部");
                    // Collapsing also scrolls the list back to the first row.
                    lvComment.setSelection(0);
                    hasOpen = false;
                } else {
                    // `Integer.MAX_VALUE` lifts the line limit so every tag row shows.
                    headerFlowLayoutDiseaseTag.setMaxShowLineNumber(Integer.MAX_VALUE);
                    tvHeaderMoreTags.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_up_blue), null);
                    tvHeaderMoreTags.setText("收起全部");
                    hasOpen = true;
                }
                break;
            case R.id.btn_appoint_tel_consultation:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                UmengUtil.umengClick(this, "BizPlustoTellinecanceltoTel");
                TelOrderBookActivity.startActivity(this, bookingDetailInfo.content.spaceId, "", "");
                break;
            case R.id.btn_see_other_doctor:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                UmengUtil.umengClick(this, "BizPlustoTellinecanceltoPlus");
                seeOtherDoctor();
                break;
            case R.id.iv_close_dialog:
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Status "1" opens the time-selection dialog. It is created once, and a tap while it is still
     * added is ignored. Status "0" opens the booking explanation dialog, also built once from the
     * booking info and shown again on later taps. Any other status goes to `seeOtherDoctor`.
     */
    private void onClickAppoint() {
        String doctorAppointStatus = bookingDetailInfo.content.doctorAppointStatus;
        if ("1".equals(doctorAppointStatus)) {
            if (selectTimeDialog == null) {
                selectTimeDialog = SelectTimeDialog.newInstance(bookingDetailInfo);
            } else {
                if (selectTimeDialog.isAdded()) {
                    return;
                }
            }
            selectTimeDialog.showD();
            return;
        }
        if ("0".equals(doctorAppointStatus)) {
            if (fullDialog == null) {
                String title = bookingDetailInfo.content.doctorName + "医生挂号说明";
                String content1 = bookingDetailInfo.content.bookingMsg;
                String content2 = bookingDetailInfo.content.otherServiceMsg;
                String rightBtnText = bookingDetailInfo.content.bookingButton;
                String leftBtnText = bookingDetailInfo.content.buttonMsg;
                fullDialog = DialogUtils.getFullDialog(this, title, content1, content2, rightBtnText, leftBtnText, new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        // The dialog closes before the double-click check, so a rapid second tap
                        // still dismisses it without navigating twice.
                        fullDialog.dismiss();
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }

                        //获取DoctorId
                        String doctorId = getIntent().getStringExtra("doctorId");
                        // The service the doctor offers picks the next screen; a value matching no
                        // case closes the dialog without navigating.
                        switch (bookingDetailInfo.content.openService) {
                            case "booking":
                                //预约挂号
                                BookingHomeActivity.startActivity(CommentListActivity.this);
                                break;
                            case "registration":
                                PteDoctorAppointActivity.startActivityWithDocId(CommentListActivity.this, doctorId, bookingDetailInfo.content.spaceId);
                                break;
                            case "advisoryVideo":
                                //远程门诊
                                RemoteClinicsWebViewActivity.startActivity(CommentListActivity.this, "远程门诊", doctorId, bookingDetailInfo.content.spaceId);
                                break;
                            case "tel":
                                //电话咨询
                                ServiceSelectActivity.startActivity(CommentListActivity.this, bookingDetailInfo.content.spaceId,null,"service_case");
                                break;
                        }
                    }

                    @Override
                    public void onLeftClick() {
                        fullDialog.dismiss();
                        // The left button acts only when queueing is allowed. Without a login, the
                        // login screen gets `ACTION_FROM_COMMENT` so `onEvent` can restart the
                        // queue flow afterwards.
                        if ("1".equals(bookingDetailInfo.content.canQueue)) {
                            if (User.newInstance().isLogined()) {
                                onLineUpClick();
                            } else {
                                LoginActivity.start(CommentListActivity.this, -1, ACTION_FROM_COMMENT, null);
                            }
                        }
                    }
                });
            }
            fullDialog.show();
            return;
        }
        seeOtherDoctor();
    }

    /**
     * First of a chained flow: the free-quota check, then the patient list, then navigation.
     * hasPost and the wait dialog are cleared on every ending.
     */
    public void onLineUpClick() {
        // `hasPost` is set before the request so a second call during the chain returns at once.
        // Every failure path below clears it and closes the wait dialog.
        if (hasPost) {
            return;
        }
        hasPost = true;
        waittingDialog.showDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("intention_isCanFreeCommit");
        builder.clazz(IntentionLimitFreeConsultResponseEntity.class);
        builder.put("fromPage", "PLUS");
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity responseEntity) {
                if (responseEntity != null) {
                    switch (responseEntity.errorCode) {
                        case 0://能免费则进行下一步请求
                            IntentionLimitFreeConsultResponseEntity intentionLimitFreeConsultEntity = (IntentionLimitFreeConsultResponseEntity) responseEntity;
                            nextPagerForCommit(intentionLimitFreeConsultEntity.content.isCanFreeCommit);
                            break;
                        default:
                            hasPost = false;
                            waittingDialog.dismissDialog();
                            break;
                    }
                } else {
                    hasPost = false;
                    waittingDialog.dismissDialog();
                }
            }
        });
        builder.request();
    }

    /**
     * Only "1" continues to the patient request. "0" shows the used-up message, and any other
     * value, including null, just ends the chain. Those paths all reach the reset at the end.
     */
    public void nextPagerForCommit(String isCanFreeCommit) {
        if ("1".equals(isCanFreeCommit)) {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("user_getPatientsByUserId");
            builder.clazz(PatientResponsEntity.class);
            builder.put("userId", String.valueOf(User.newInstance().getUserId()));
            builder.callback(new RequestCallback() {
                @Override
                public void onReceived(long requestId, BaseRequest request, ResponseEntity responseEntity) {
                    if (responseEntity != null) {
                        switch (responseEntity.errorCode) {
                            case 0:
                                requestSucess((PatientResponsEntity) responseEntity);
                                break;
                            default:
                                hasPost = false;
                                waittingDialog.dismissDialog();
                                CustomToast.getDialog(CommentListActivity.this).showAlertMessage(responseEntity.msg);
                                break;
                        }
                    } else {
                        hasPost = false;
                        waittingDialog.dismissDialog();
                    }
                }
            });
            builder.request();
            return;
        } else if ("0".equals(isCanFreeCommit)) {
            CustomToast.getDialog(this).showAlertMessage("您今天的免费服务次数已用完");
        }
        hasPost = false;
        waittingDialog.dismissDialog();
    }

    /**
     * Ends the chain, then opens the patient list with the doctor's name, queue type and a title
     * such as "name(hospitalfaculty)". If there are no patients, the same intent is redirected to
     * `AddPatientActivity` with `isAddPatient` set. The order entity from the incoming intent and
     * the patient list are forwarded only to the patient list screen.
     */
    public void requestSucess(PatientResponsEntity patientEntity) {
        hasPost = false;
        waittingDialog.dismissDialog();
        Intent listIntent = new Intent(this, PatientListActivity.class);
        listIntent.putExtra("doctorName", bookingDetailInfo.content.doctorName);
        listIntent.putExtra("schedule", "");
        listIntent.putExtra("type", "bookingQueue");
        listIntent.putExtra("doctorId", getIntent().getStringExtra("doctorId"));
        listIntent.putExtra("title",
                bookingDetailInfo.content.doctorName
                        .concat("(").concat(bookingDetailInfo.content.hospitalName)
                        .concat(bookingDetailInfo.content.hospitalFacultyName).concat(")"));
        listIntent.putExtra("availableClickFrom", getIntent().getStringExtra("availableClickFrom"));
        // 2.返回值没有患者,跳转到添加患者page
        if (patientEntity == null || patientEntity.content == null || patientEntity.content.size() <= 0) {
            listIntent.putExtra("isAddPatient", true);
            listIntent.setClass(this, AddPatientActivity.class);
            startActivity(listIntent);
            return;
        }
        // 1.返回对应值 跳转到选择患者Page
        listIntent.putExtra("contentEntity", (Parcelable) getIntent().getParcelableExtra("contentEntity"));
        listIntent.putParcelableArrayListExtra("patientList", (ArrayList<? extends Parcelable>) patientEntity.content);
        startActivity(listIntent);
    }

    /**
     * A doctor whose hospital books other doctors ("1") leads to the faculty's doctor list;
     * otherwise the user picks a hospital in the same area. When the needed name or id is empty,
     * the activity finishes instead. Both targets start with `FLAG_ACTIVITY_CLEAR_TOP`.
     */
    private void seeOtherDoctor() {
        if (TextUtils.equals(bookingDetailInfo.content.hasBookingOthers, "1")) {
            // 跳转科室页
            String hospitalFacultyName = bookingDetailInfo.content.hospitalFacultyName;
            String hospitalFacultyId = bookingDetailInfo.content.facultyId;
            if (TextUtils.isEmpty(hospitalFacultyName) || TextUtils.isEmpty(hospitalFacultyId)) {
                finish();
                return;
            }
            GetAllDoctorActivity.startActivityWithFlag(this, hospitalFacultyName, hospitalFacultyId, "faculty_activity", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // 跳转医院页
            String hospitalArea = bookingDetailInfo.content.hospitalArea;
            String areaType = bookingDetailInfo.content.areaType;
            if (TextUtils.isEmpty(hospitalArea) || TextUtils.isEmpty(areaType)) {
                finish();
                return;
            }
            SelectHospitalActivity.startActivityWithFlag(this, hospitalArea, areaType, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
    /**
     * Called by EventBus for each posted `LoginEvent` because of the `onEvent` naming convention.
     * Only the action set by the booking dialog restarts the queue flow, and the subscription is
     * then dropped so later logins do not restart it.
     */
    public void onEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        if (event.action == null) {
            return;
        }
        if (ACTION_FROM_COMMENT.equals(event.action)) {
            onLineUpClick();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private void showLeadUserAppointTelConsultation() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The dialog is rebuilt each time from the doctor's name and `hasBookingOthers`, after
        // closing any instance still showing.
        String doctorName = bookingDetailInfo.content.doctorName;
        String onlySeeOtherDoctor = bookingDetailInfo.content.hasBookingOthers;
        mDialog = DialogUtils.getLeadUserAppointTelConsultationDialog(CommentListActivity.this, doctorName, onlySeeOtherDoctor, CommentListActivity.this);
        mDialog.show();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The title uses the name from the intent extra, read in `onViewCreated`.
        titlebar.setTitle((doctorName + "医生的患者投票"));
    }

    /**
     * Advances the page before requesting; `initListData` steps it back if the page comes back
     * empty.
     */
    @Override
    public void loadMore() {
        nowPage++;
        getListInfo(is2YearsAgo, diseaseId);
    }

    /**
     * Pull-to-refresh keeps the swipe spinner on, restarts at page 1 and empties the list through
     * the loading view until the reply arrives.
     */
    @Override
    public void onRefresh() {
        showLoading();
        nowPage = 1;
        showLoadingView();
        getListInfo(is2YearsAgo, diseaseId);
    }

    //显示tabbar
    @Override
    public void onScroll(int topPosition) {
        // Nothing changes until a header measurement has produced a positive threshold. After that
        // the sticky tab row shows once `topPosition` reaches `carViewHeight`, e.g. 500 or more
        // when the threshold is 500.
        if (carViewHeight > 0 && topPosition >= carViewHeight) {
            llTopView.setVisibility(View.VISIBLE);
        } else if (carViewHeight > 0 && topPosition < carViewHeight) {
            llTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Each `show*` helper empties the adapter and stops load-more. It shows its own layout and
     * hides the other two. The visibility check makes repeated calls do nothing rather than clear
     * the data again.
     */
    private void showLoadingView() {
        if (llLoading.getVisibility() != View.VISIBLE) {
            paitentCommentAdapter.setData(new ArrayList<PatientVoteListEntity.ContentBean>());
            lvComment.setIsNoMoreData(true);
            errorLayout.setVisibility(View.GONE);
            llDoctorCommentEmpty.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each `hide*` helper hides only its own layout and re-enables load-more; `getListInfo` calls
     * all three before showing the outcome.
     */
    private void hideLoadingView() {
        if (llLoading.getVisibility() != View.GONE) {
            llLoading.setVisibility(View.GONE);
            lvComment.setIsNoMoreData(false);
        }
    }

    private void showEmptyView() {
        if (llDoctorCommentEmpty.getVisibility() != View.VISIBLE) {
            paitentCommentAdapter.setData(new ArrayList<PatientVoteListEntity.ContentBean>());
            lvComment.setIsNoMoreData(true);
            llLoading.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            llDoctorCommentEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (llDoctorCommentEmpty.getVisibility() != View.GONE) {
            llDoctorCommentEmpty.setVisibility(View.GONE);
            lvComment.setIsNoMoreData(false);
        }
    }

    private void showErrorView() {
        if (errorLayout.getVisibility() != View.VISIBLE) {
            paitentCommentAdapter.setData(new ArrayList<PatientVoteListEntity.ContentBean>());
            lvComment.setIsNoMoreData(true);
            llLoading.setVisibility(View.GONE);
            llDoctorCommentEmpty.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorView() {
        if (errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
            lvComment.setIsNoMoreData(false);
        }
    }

    private void showLoading() {
        if (!swipeLayout.isRefreshing()) {
            // Places the refresh indicator between offsets 0 and 100 before starting it
            // programmatically.
            swipeLayout.setProgressViewOffset(false, 0, 100);
            swipeLayout.setRefreshing(true);
        }
    }

    private void hiddenLoading() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Reload repeats the whole sequence from the header, which then requests page 1.
     */
    @Override
    public void onReload() {
        nowPage = 1;
        getHeaderInfo();
    }

    @Override
    protected void onDestroy() {
        // The subscription may already have been dropped in `onEvent`, hence the check before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Every overload silently does nothing when the doctor id or name is blank, and starts this
     * activity with those two values otherwise.
     */
    public static void startActivity(Activity activity, String doctorId, String doctorName) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }

    /**
     * Adds the disease name whose tag should be preselected and used as the first filter.
     */
    public static void startActivity(Activity activity, String doctorId, String doctorName, String diseaseName) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("diseaseName",diseaseName);
        activity.startActivity(intent);
    }
    
    /**
     * Lets the caller hide the bottom bar entirely by passing false.
     */
    public static void startActivity(Activity activity, String doctorId, String doctorName,boolean isShowBottom) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("isShowBottom", isShowBottom);
        activity.startActivity(intent);
    }

    /**
     * Supplies the booking info that switches the bottom bar to booking. The order entity and
     * click source are only passed on to the patient list after queueing.
     */
    public static void startActivity(Activity activity, String doctorId,String doctorName,BookingDetailInfo bookingDetailInfo,
                                     OrderInfosEntity.Content contentEntity,String availableClickFrom) {
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
            return;
        }
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("bookingDetailInfo", bookingDetailInfo);
        intent.putExtra("contentEntity", contentEntity);
        intent.putExtra("availableClickFrom", availableClickFrom);
        activity.startActivity(intent);
    }

}
