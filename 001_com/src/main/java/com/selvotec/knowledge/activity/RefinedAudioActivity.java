/*
 * Shows one topic's details: banner, title, price, doctor profile, expandable texts, an audio
 * article list with one player per paragraph, and a vote block. onViewCreated reads the topic id
 * from the intent, binds views and sends the detail request. onRequestSuccess routes the response
 * by request id to setContentView, which fills every view. The pay button requests an order, opens
 * CommonPayActivity and reloads the details when the pay flow returns. isOpenTntroduce and
 * isOpenGootAt carry the expand state of the two long texts between the click handlers and the
 * pre-draw listeners.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.biz.telorder.widget.RecordingPlayer;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.knowledge.detail.ArticlePaySuccessActivity;
import com.selvotec.ptt.knowledge.entity.RefinedAudioDetailEntity;
import com.selvotec.ptt.knowledge.entity.TopicPayMsgEntity;
import com.selvotec.knowledge.view.VoteViewHolderOld;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 专题详情
 */
public class RefinedAudioActivity extends BaseActivity implements RecordingPlayer.OnPlayClickListener {

    /**
     * Public fields are assigned directly by RefinedAudioActivity$$ViewInjector and are nulled
     * again in onDestroy through ButterKnife.reset.
     */
    @InjectView(R.id.ivTopBanner)
    public ImageView ivTopBanner;
    @InjectView(R.id.tvTitle)
    public TextView tvTitle;
    @InjectView(R.id.tvTitleDoctorInfo)
    public TextView tvTitleDoctorInfo;
    @InjectView(R.id.tvIntro)
    public TextView tvIntro;
    @InjectView(R.id.llIntroExpandSwitch)
    public View llIntroExpandSwitch;
    @InjectView(R.id.tvIntroExpandSwitch)
    public TextView tvExpandSwitch;
    @InjectView(R.id.arrowIntroExpendSwitch)
    public ImageView arrowExpendSwitch;
    @InjectView(R.id.layoutAudioList)
    public LinearLayout layoutAudioList;
    @InjectView(R.id.ivDoctorFace)
    public RoundImageView ivDoctorFace;
    @InjectView(R.id.tvDoctorName)
    public TextView tvDoctorName;
    @InjectView(R.id.tvDoctorGrade)
    public TextView tvDoctorGrade;
    @InjectView(R.id.tvDoctorHospital)
    public TextView tvDoctorHospital;
    @InjectView(R.id.tvDoctorFaculty)
    public TextView tvDoctorFaculty;
    @InjectView(R.id.tvDoctorGoodAt)
    public TextView tvDoctorGoodAt;
    @InjectView(R.id.llGoodAtExpandSwitch)
    public View llGoodAtExpandSwitch;
    @InjectView(R.id.tvGoodAtExpandSwitch)
    public TextView tvGoodAtExpandSwitch;
    @InjectView(R.id.arrowGoodAtExpendSwitch)
    public ImageView arrowGoodAtExpendSwitch;


    /**
     * Package-private rather than public, but bound the same way. They are used by initOnclick and
     * setContentView.
     */
    @InjectView(R.id.btn_goto_pay)
    Button btnGotoPay;

    @InjectView(R.id.ll_pay)
    LinearLayout llPay;

    @InjectView(R.id.tv_price)
    TextView tvPrice;

    @InjectView(R.id.iv_sanjia_tag)
    ImageView ivSanJiaTag;

    @InjectView(R.id.view_divide)
    View viewDivide;
    /**
     * Created in onViewCreated. setContentView and onBackKeyPressed dereference it, so it must
     * exist before the detail response is handled.
     */
    private VoteViewHolderOld mVoteHolder;

    /**
     * Used both as the intent extra name and as the parameter name of the detail request and the
     * vote holder.
     */
    public static final String KEY_GOOD_TOPIC_ID = "goodTopicId";
    private LayoutInflater inflater;
    /**
     * Read once from the intent in getExtras. It is sent unchanged with the detail, order and vote
     * requests.
     */
    private String goodTopicId;
    private RefinedAudioDetailEntity detailEntity;
    // 请求ID
    private long getDetailRequestId;
    private long getPayMsgId;
    private PowerManager powerManager;
    /**
     * Created in initPowerWakeLock. No code in this class acquires or releases it.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Stays null until a detail response carries share info, and onShareClick does nothing while
     * it is null.
     */
    private WebShareBuilder mShareBuilder;

    /**
     * Distinct request codes let onActivityResult tell the pay screen's result (8) from the
     * pay-success screen's result (9).
     */
    public final int REQUEST_PAY = 8;
    public final int REQUEST_PAY_RESULT = 9;

    /**
     * The only entry point shown. The topic id travels in the KEY_GOOD_TOPIC_ID extra, which
     * getExtras reads back.
     */
    public static void startActivity(Activity activity, String goodTopicId) {
        Intent intent = new Intent(activity, RefinedAudioActivity.class);
        intent.putExtra(KEY_GOOD_TOPIC_ID, goodTopicId);
        activity.startActivity(intent);
    }

    private TitleBarItem mBtnShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refined_audio;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("专题详情");
        // The share item starts hidden and is shown only when setShareInfo gets non-null share
        // info from the detail response.
        mBtnShare = titlebar.newRightItem();
        mBtnShare.getContentView().setVisibility(View.GONE);
        mBtnShare.setIcon(R.drawable.ptt_share_hospital);
        mBtnShare.setOnClickListener(onShareClick);
    }

    private View.OnClickListener onShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Hands the clicked view and this listener's class and method names to
            // MobileDispatcher before the share action runs.
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/RefinedAudioActivity$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            if (mShareBuilder != null) {
                mShareBuilder.setDefaultSharemedias().openShareBoard();
            }
        }
    };

    /**
     * Rebuilds the share builder on every detail load. A later response without share info hides
     * the button but keeps the previous builder.
     */
    private void setShareInfo(ShareInfoEntity shareInfo) {
        if (shareInfo != null) {
            mShareBuilder = new WebShareBuilder(this)
                    .setTitle(shareInfo.shareTitle)
                    .setText(shareInfo.shareContent)
                    .setUrl(shareInfo.shareUrl);
            mBtnShare.getContentView().setVisibility(View.VISIBLE);
        } else {
            mBtnShare.getContentView().setVisibility(View.GONE);
        }
    }


    @Override
    protected void onViewCreated(View contentView) {
        // Order matters: the topic id must be read before getDataRequest sends it, and views must
        // be injected before initOnclick touches btnGotoPay.
        getExtras();
        inflater = LayoutInflater.from(this);
        ButterKnife.inject(this);
        RecordingHelperManager.initDownloader();
        initPowerWakeLock();
        getDataRequest();
        initOnclick();
        // The vote holder gets the topic id both in its constructor and through setArticleId,
        // along with the id parameter name and the vote API name it uses.
        mVoteHolder = new VoteViewHolderOld(findViewById(R.id.ll_vote_root), goodTopicId);
        mVoteHolder.setArticleId(goodTopicId);
        mVoteHolder.setIdName(KEY_GOOD_TOPIC_ID);
        mVoteHolder.setRequestApi("article_goodTopicVote");
    }

    /**
     * The pay button uses a plain listener rather than the debounced binding, so each tap sends a
     * new order request.
     */
    private void initOnclick() {
        btnGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/RefinedAudioActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                getPayMsg();
            }
        });
    }

    /**
     * Reload repeats the full detail request. It is called after login, after payment and after
     * the pay-success screen returns.
     */
    @Override
    public void onReload() {
        getDataRequest();
    }

    /**
     * 获取支付的相关信息
     */
    private void getPayMsg() {
        // Logged-out users are sent to LoginActivity instead. The login event then reloads the
        // details, but the user must tap pay again.
        if (User.newInstance().isLogined()) {
            // The loading dialog shown here is dismissed in onGetPayMsgSuccess or onRequestFailed.
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中");
            BaseRequest.Builder requestBuilder = newRequestBuilder();
            requestBuilder.api("article_createArticleTopicOrder");
            requestBuilder.clazz(TopicPayMsgEntity.class);
            requestBuilder.put("topicId", goodTopicId);
            requestBuilder.put("userId", User.newInstance().isLogined() ? User.newInstance().getUserId() + "" : "");
            getPayMsgId = requestBuilder.request();
        } else {
            //登陆
            LoginActivity.start(this, -1, null, null);
        }

    }

    /**
     * Reloading after login sends the detail request again, this time with the user id filled in.
     */
    public void onEvent(LoginEvent loginEvent) {
        onReload();
    }

    @Override
    public void onResume() {
        super.onResume();
        RecordingHelperManager.onAppResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared player when the activity leaves the foreground keeps audio from
        // playing behind another screen.
        RecordingHelperManager.pasuePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields before the recording manager is torn down, so no code may
        // touch those fields after this call.
        ButterKnife.reset(this);
        RecordingHelperManager.onDestory();
    }

    private void initPowerWakeLock() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held.
        // ON_AFTER_RELEASE resets the screen timeout when it is released.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "RefinedAudioActivity");
    }


    private void getExtras() {
        Intent intent = getIntent();
        goodTopicId = intent.getStringExtra(KEY_GOOD_TOPIC_ID);
    }

    /**
     * Expand state of the intro and the doctor's specialty text. Each pre-draw listener that finds
     * more than two lines resets its flag to false through closeIntro or closeGoodAt.
     */
    private boolean isOpenTntroduce = false;
    private boolean isOpenGootAt = false;

    /**
     * Both expand switches are bound here and by the injector's listeners. The id switch picks
     * which text toggles.
     */
    @OnClick({R.id.llGoodAtExpandSwitch, R.id.llIntroExpandSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llIntroExpandSwitch:   // 展开/收起 专题介绍
                dealOpenIntroduce();
                break;

            case R.id.llGoodAtExpandSwitch: // 展开/收起 医生擅长
                dealOpenGoodAt();
                break;
        }
    }

    private void dealOpenGoodAt() {
        if (isOpenGootAt) {
            closeGoodAt();
        } else {
            openGoodAt();
        }
    }

    private void dealOpenIntroduce() {
        if (isOpenTntroduce) {
            closeIntro();
        } else {
            openIntro();
        }
    }

    /**
     * 获取专题详情的请求数据
     */
    private void getDataRequest() {
        // The status (2) set before the request is replaced in onRequestSuccess (3) or, for a
        // failed detail request, in onRequestFailed (4).
        setStatus(2);
        BaseRequest.Builder requestBuilder = newRequestBuilder();
        requestBuilder.api("article_getGoodTopicDetail");
        requestBuilder.clazz(RefinedAudioDetailEntity.class);
        requestBuilder.put(KEY_GOOD_TOPIC_ID, goodTopicId);
        // An empty string is sent as userId when logged out, so the parameter is always present.
        requestBuilder.put("userId", User.newInstance().isLogined() ? User.newInstance().getUserId() + "" : "");
        getDetailRequestId = requestBuilder.request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the pay screen, result code 1 opens the pay-success screen and any other result
        // reloads right away. The success screen's own return reloads too.
        if (REQUEST_PAY == requestCode) {
            if (1 == resultCode) {
                ArticlePaySuccessActivity.startActivityForResult(RefinedAudioActivity.this, REQUEST_PAY_RESULT);
            } else {
                onReload();
            }
        }
        if (requestCode == REQUEST_PAY_RESULT) {
            onReload();
        }
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request,
                                    ResponseEntity response) {
        // Status 3 is set for every successful response, including the order response.
        setStatus(3);
        if (requestId == getDetailRequestId) {
            onGetDetailSuccess((RefinedAudioDetailEntity) response);
        }
        if (requestId == getPayMsgId) {
            onGetPayMsgSuccess((TopicPayMsgEntity) response);
        }
        // The base class is called after the activity's own handling, for either request.
        super.onRequestSuccess(requestId, request, response);
    }

    private void onGetPayMsgSuccess(TopicPayMsgEntity response) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

        if (response != null) {
            // Only ret "1" (any case) opens payment. Otherwise the server's msg is shown as a
            // toast. A null response just closes the loading dialog.
            if (response.content != null && "1".equalsIgnoreCase(response.content.ret)) {
                Intent intent = new Intent(this, CommonPayActivity.class);
                intent.putExtra("OrderNumber", response.content.data.orderId);
                intent.putExtra("OrderName", response.content.data.orderName);
                intent.putExtra("ServiceType", response.content.data.orderType);
                intent.putExtra("DrName", response.content.data.doctorName);
                // maxPayTime and price come as strings and are converted to Long and Double here,
                // because CommonPayActivity receives them as those types.
                intent.putExtra("PayTime", Long.valueOf(response.content.data.maxPayTime));
                intent.putExtra("ClassName", response.content.data.className);
                intent.putExtra("TotalPayment", Double.parseDouble(response.content.data.price));
                startActivityForResult(intent, REQUEST_PAY);

            } else {
                ToastUtil.shortShow(response.msg);
            }
        }
    }

    /**
     * Only a failed detail request changes the page status. Both branches toast response.msg, so
     * response is expected to be non-null here.
     */
    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request,
                                      ResponseEntity response) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        if (requestId == getDetailRequestId) {
            setStatus(4);
            ToastUtil.shortShow(response.msg);
        } else {
            ToastUtil.shortShow(response.msg);
        }

        return super.onRequestFailed(requestId, request, response);
    }

    /**
     * 获取专题详情成功
     *
     * @param response
     */
    private void onGetDetailSuccess(RefinedAudioDetailEntity response) {
        // Kept in a field and then rendered. This runs again on every reload, redrawing all views
        // from the new response.
        detailEntity = response;
        setContentView(detailEntity);
    }

    /**
     * 把请求数据设置到页面View上
     *
     * @param detailEntity
     */
    private void setContentView(RefinedAudioDetailEntity detailEntity) {

        // content, topicInfo and doctorInfo are all read without null checks, so the detail
        // response must contain them.
        RefinedAudioDetailEntity.Content content = detailEntity.content;
        RefinedAudioDetailEntity.TopicInfo topicInfo = detailEntity.content.topicInfo;
        RefinedAudioDetailEntity.DoctorInfo docInfo = detailEntity.content.doctorInfo;

        // 专题Banner
        if (TextUtils.isEmpty(topicInfo.picUrl)) {
            ivTopBanner.setImageResource(R.drawable.shape_gray_default_icon);
        } else {
            HelperFactory.getInstance().getImaghelper().load(topicInfo.picUrl, ivTopBanner, R.drawable.shape_gray_default_icon);
        }

        // 专题标题
        tvTitle.setText(topicInfo.title);
        setShareInfo(content.shareInfo);

        // The tag shows only when isSanjia equals "1", ignoring case. Any other value, including
        // an empty one, hides it.
        ivSanJiaTag.setVisibility("1".equalsIgnoreCase(docInfo.isSanjia) ? View.VISIBLE : View.GONE);

        // 专题价格
        tvPrice.setText(topicInfo.price + "元");

        // 专题 医生信息
        tvTitleDoctorInfo.setText(docInfo.name + " " + docInfo.grade + " " + docInfo.hospital + " " + docInfo.faculty);

        // 专题介绍信息
        tvIntro.setText(topicInfo.courseIntroduce);
        // Removing the line limit first lets the pre-draw listener measure the full text, which it
        // needs to decide whether the switch is needed.
        resetMaxLine(tvIntro, isOpenTntroduce);
        // Runs once, just before the next draw, after layout has computed the line count. More
        // than two lines shows the switch and collapses to two lines. The listener removes itself
        // so it does not run every frame, and returning true lets the draw go ahead.
        tvIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvIntro.getLineCount() > 2) {
                    llIntroExpandSwitch.setVisibility(View.VISIBLE);
                    closeIntro();
                } else {
                    llIntroExpandSwitch.setVisibility(View.GONE);
                }
                tvIntro.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });

        //加载音频文章列表
        setAudioListView(topicInfo.articleList);

        // The pay bar shows only for isNeedPay "1". The vote block below treats only "0" as paid,
        // so any other value hides the pay bar and still counts as unpaid.
        if ("1".equalsIgnoreCase(topicInfo.isNeedPay)) {
            llPay.setVisibility(View.VISIBLE);
        } else {
            llPay.setVisibility(View.GONE);
        }

        // 医生头像
        if (TextUtils.isEmpty(docInfo.headUrl)) {
            ivDoctorFace.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().load(docInfo.headUrl, ivDoctorFace, R.drawable.icon_default_doctor_head);
        }

        // 医生昵称
        tvDoctorName.setText(docInfo.name);

        // 医生职称级别
        tvDoctorGrade.setText(docInfo.grade);

        // 医院
        tvDoctorHospital.setText(docInfo.hospital);

        // 医生科室
        tvDoctorFaculty.setText(docInfo.faculty);

        // An empty specialty hides the text view. Its pre-draw listener is still added and then
        // sees zero lines, which hides the switch.
        if (TextUtils.isEmpty(docInfo.goodAt)) {
            tvDoctorGoodAt.setVisibility(View.GONE);
        } else {
            tvDoctorGoodAt.setVisibility(View.VISIBLE);
            tvDoctorGoodAt.setText("擅长：" + docInfo.goodAt);
        }

        // Same measure-then-collapse sequence as the intro, applied to the doctor's specialty
        // text.
        resetMaxLine(tvDoctorGoodAt, isOpenGootAt);

        // 擅长
        tvDoctorGoodAt.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvDoctorGoodAt.getLineCount() > 2) {
                    llGoodAtExpandSwitch.setVisibility(View.VISIBLE);
                    closeGoodAt();
                } else {
                    llGoodAtExpandSwitch.setVisibility(View.GONE);
                }
                tvDoctorGoodAt.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });

        // 判断是否付费，付费内容有投票显示
        if ("0".equalsIgnoreCase(topicInfo.isNeedPay)) {
            // When the topic no longer needs payment, the vote holder is marked paid ("1").
            // Otherwise it is marked unpaid ("0").
            mVoteHolder.setPaid("1");
        } else {
            mVoteHolder.setPaid("0");
        }
        mVoteHolder.setVote(topicInfo.vote);
        // Missing or non-numeric counts fall back to 0. Because both parse in one try, a bad
        // positiveCnt also leaves nCnt at 0.
        int pCnt = 0;
        int nCnt = 0;
        try {
            pCnt = Integer.parseInt(topicInfo.positiveCnt);
            nCnt = Integer.parseInt(topicInfo.negativeCnt);
        } catch (Exception ex) {
        }
        mVoteHolder.setNumbers(pCnt, nCnt);
        mVoteHolder.show();
    }

    /**
     * 重置文字的最大显示行数
     *
     * @param textView
     */
    private void resetMaxLine(TextView textView, boolean isCloseMax) {
        // Always removes the line limit, whatever the boolean passed in.
        textView.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * 展开专题简介
     */
    private void openIntro() {
        // Writing the flag here is what makes the next tap on the switch call closeIntro.
        isOpenTntroduce = true;
        tvIntro.setMaxLines(Integer.MAX_VALUE);
        tvExpandSwitch.setText("收起");
        arrowExpendSwitch.setImageResource(R.drawable.arrow_up_blue);
    }

    /**
     * 收起专题简介
     */
    private void closeIntro() {
        isOpenTntroduce = false;
        // Two lines with an end ellipsis, matching the line-count threshold used by the pre-draw
        // listener.
        tvIntro.setMaxLines(2);
        tvIntro.setEllipsize(TextUtils.TruncateAt.END);
        tvExpandSwitch.setText("展开");
        arrowExpendSwitch.setImageResource(R.drawable.arrow_down_blue);
    }

    /**
     * 展开医生擅长
     */
    private void openGoodAt() {
        isOpenGootAt = true;
        tvDoctorGoodAt.setMaxLines(Integer.MAX_VALUE);
        tvGoodAtExpandSwitch.setText("收起");
        arrowGoodAtExpendSwitch.setImageResource(R.drawable.arrow_up_blue);
    }

    /**
     * 收起擅长
     */
    private void closeGoodAt() {
        isOpenGootAt = false;
        tvDoctorGoodAt.setMaxLines(2);
        tvDoctorGoodAt.setEllipsize(TextUtils.TruncateAt.END);
        tvGoodAtExpandSwitch.setText("展开");
        arrowGoodAtExpendSwitch.setImageResource(R.drawable.arrow_down_blue);
    }

    /**
     * 设置专题的文章列表
     */
    private void setAudioListView(ArrayList<RefinedAudioDetailEntity.Article> articlelist) {
        // Clearing the old rows first keeps reloads from stacking duplicate article lists.
        if (layoutAudioList != null) {
            layoutAudioList.removeAllViews();
        }

        // An empty or null list hides the divider and adds no rows.
        if (articlelist == null || articlelist.isEmpty()) {
            viewDivide.setVisibility(View.GONE);
            return;
        }

        viewDivide.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int size = articlelist.size();

        /**
         * 总目录
         */
        for (int groupIndex = 0; groupIndex < size; groupIndex++) {
            RefinedAudioDetailEntity.Article articleItem = articlelist.get(groupIndex);

            // Each article gets a row whose layoutContent container collects that article's
            // paragraph players.
            View childLayout = inflater.inflate(R.layout.layout_refined_audio_item, null);

            View viewLine = childLayout.findViewById(R.id.view_line);

            TextViewTag tvTitle = (TextViewTag) childLayout.findViewById(R.id.tvTitle);

            List<Integer> imgList = new ArrayList<Integer>();

            // Only isFree "1" adds the free tag image. The title gets a trailing space before the
            // tag is attached.
            if ("1".equalsIgnoreCase(articleItem.isFree)) {
                imgList.add(R.drawable.free_tag_icon);
            }

            tvTitle.setTextTag(articleItem.title + " ", 1, imgList);

            // The last row hides its separator line, so for example three articles show two lines.
            if (groupIndex == size - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            LinearLayout layoutSections = (LinearLayout) childLayout.findViewById(R.id.layoutContent);

            setAudioParagraph(articleItem.paragraphList, layoutSections, articleItem.isNeedPay());

            childLayout.setLayoutParams(params);
            layoutAudioList.addView(childLayout);
        }
    }

    /**
     * Returns the display width in pixels, or 0 without a context. A 0 makes maxWidth negative in
     * setAudioParagraph, which keeps the default width.
     */
    private int getMaxWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 设置文章段落
     *
     * @param paragraphlist
     * @param parentView
     */
    private void setAudioParagraph(ArrayList<RefinedAudioDetailEntity.Paragraph> paragraphlist, LinearLayout parentView, boolean isNeedPay) {
        // Nothing is added for a null or empty paragraph list.
        if (paragraphlist == null || paragraphlist.isEmpty()) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int size = paragraphlist.size();

        for (int paragraphIndex = 0; paragraphIndex < size; paragraphIndex++) {
            RefinedAudioDetailEntity.Paragraph paragraphItem = paragraphlist.get(paragraphIndex);

            View childLayout = inflater.inflate(R.layout.layout_refined_audio_child_item, null);

            TextViewTag tvTitle = (TextViewTag) childLayout.findViewById(R.id.tvTitle);

            // The 15 dp right padding is converted to pixels for this screen's density.
            tvTitle.setPadding(0, 0, DensityUtils.dp2px(this, 15), 0);

            // The subtitle row is hidden when empty but its text is still set, so a reused row
            // shows no stale text.
            if (TextUtils.isEmpty(paragraphItem.subTitle)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }

            tvTitle.setText(paragraphItem.subTitle);

            LinearLayout layoutContent = (LinearLayout) childLayout.findViewById(R.id.layoutContent);

            // Each paragraph gets its own RecordingPlayer built from its duration and sound URL.
            // The activity is its play-click listener, so onRecordingPlayClick can warn about
            // unpaid content.
            RecordingEntity recordingEntity = new RecordingEntity();
            recordingEntity.duration = paragraphItem.paragraphDuration;
            recordingEntity.url = paragraphItem.soundUrl;
            RecordingPlayer recordingPlayer = new RecordingPlayer(this, recordingEntity);
            recordingPlayer.setWifiAlertShowOnce(true);
            recordingPlayer.setEnabled(true);
            recordingPlayer.setIsShowNoPayToast(true);
            // Every paragraph takes the article's pay flag, so an unpaid article blocks all of its
            // paragraphs through onRecordingPlayClick.
            recordingPlayer.setIsNeedPay(isNeedPay);
            recordingPlayer.setIsShowWaveWhenPause(false);
            recordingPlayer.setSeekable(true);
            recordingPlayer.setOnPlayClickListener(this);

            View view = recordingPlayer.getContentView();

            // 播放条宽度随音频时长变化
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            try {
                // A non-numeric or null duration throws here, and the catch keeps the MATCH_PARENT
                // params that are reset at the start of each iteration.
                int tempDuration = Integer.parseInt(paragraphItem.paragraphDuration);
                int maxWidth = getMaxWidth(this);
                maxWidth -= DensityUtils.dp2px(this, 130);
                // Narrow screens where 130 dp exceeds the display width skip resizing and keep the
                // default params.
                if (maxWidth > 0) {
                    // Example on a 1080 px wide screen at density 3: maxWidth = 1080 - 390 = 690.
                    // A 20 s clip gets 345 + 180 = 525 px. A 45 s clip gets 345 + (690 / 60 = 11)
                    // * 15 + 180 = 690 px. 60 s or more fills the width.
                    if (tempDuration <= 30) {
                        params = new LinearLayout.LayoutParams(maxWidth / 2 + DensityUtils.dp2px(this, 60), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if (tempDuration < 60) {
                        params = new LinearLayout.LayoutParams(maxWidth / 2 + maxWidth / (60) * (tempDuration - 30) + DensityUtils.dp2px(this, 60), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if (tempDuration >= 60) {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }

            } catch (Exception ex) {
            }
            layoutContent.addView(view);
            // The computed width goes to the layoutContent container, not to the player view, so
            // the player takes the container's width.
            layoutContent.setLayoutParams(params);

            childLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parentView.addView(childLayout);
        }

    }

    @Override
    public boolean onRecordingPlayClick(RecordingPlayer recordingPlayer) {
        // Returning true signals the toast case to RecordingPlayer. The toast shows only when the
        // player is enabled, needs payment and has the no-pay toast turned on.
        boolean isEnabled = recordingPlayer.isEnabled();
        boolean isShowNoPayToast = recordingPlayer.isShowNoPayToast();
        boolean isNeedPay = recordingPlayer.isNeedPay();
        boolean isReturn = false;

        if (isEnabled && isNeedPay && isShowNoPayToast) {
            ToastUtil.shortShow("您还未购买该内容哦");
            isReturn = true;
        }

        return isReturn;
    }

    @Override
    protected void onBackKeyPressed() {
        // A paid user with a visible vote block who has not voted gets the vote dialog instead of
        // leaving. Otherwise back closes the activity.
        if (mVoteHolder.isShow() && mVoteHolder.isPaid() && TextUtils.isEmpty(mVoteHolder.getVote())) {
            mVoteHolder.showDialog(this, true);
        } else {
            finish();
        }
    }

}
