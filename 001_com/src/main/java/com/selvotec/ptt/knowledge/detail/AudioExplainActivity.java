/*
 * Shows an article explained by voice, with paid or free paragraphs, votes, comments and a doctor
 * card. Each resume that is not skipped builds a fresh `ExplainRecorder` and calls
 * `getDetailInfo`, whose success path runs `initView`. `initView` fills the header, pay bar, vote
 * holder, comment area and label area, builds one `AudioPlayItem` per paragraph and, for free or
 * paid content, loads the floating doctor card. Playback state is shared through `position`,
 * `nowPlayItem` and `localFilePath`. An item click sets `position` and calls `playAudio`, and the
 * recorder callbacks then update the current item and cache the downloaded file path for that
 * index. Buying runs `getPayInfo`, then the pay screen (request 101), then the success screen
 * (request 102).
 */
package com.selvotec.ptt.knowledge.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.NoWifiAlertConfig;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.PurchaseServiceActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;
import com.selvotec.ptt.knowledge.ArticleAllComentActivity;
import com.selvotec.ptt.knowledge.VoteViewHolder;
import com.selvotec.ptt.knowledge.adapter.AudioPlayItem;
import com.selvotec.ptt.knowledge.adapter.MyRecyclerAdapter;
import com.selvotec.ptt.knowledge.adapter.SoundArticlListAdapter;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
import com.selvotec.ptt.knowledge.entity.ArticleDetailDoctorInfoEntity;
import com.selvotec.ptt.knowledge.entity.AudioPlayInfo;
import com.selvotec.knowledge.entity.CommentEntity;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.ptt.knowledge.entity.SoundArticleDetailEntity;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 语音讲解文章
 */

public class AudioExplainActivity extends BaseActivity implements AllOrderErrorPager.IReloadListener, ExplainRecorder.ExplainRecordPlayListener {
    //标题
    @InjectView(R.id.tv_title)
    TextView tvArticalTitle;
    //文字内容
    @InjectView(R.id.tv_artical_content)
    TextView tvArticalContent;
    //音频布局
    @InjectView(R.id.ll_audio_view)
    LinearLayout llAudioView;
    //更多讲解
    @InjectView(R.id.lv_artical_audio_explain)
    XListView lvArticalAudioExplain;
    //选购
    @InjectView(R.id.tv_needpay_money)
    TextView tvNeedpayMoney;
    /**
     * Pay bar; `initView` shows it only when the price text is not exactly "0.0" and `isPaid` is
     * empty or "0".
     */
    @InjectView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    /**
     * Bound to `onViewClicked`, which sends a logged-out user to login and a logged-in user to
     * `getPayInfo`.
     */
    @InjectView(R.id.tv_btn_goto_pay)
    TextView tvBtnGotoPay;
    /**
     * Spacer shown and hidden together with `rlBottomView`, so the two must stay in step.
     */
    @InjectView(R.id.view_bottom)
    View viewBottom;

    /**
     * A new dialog is built on every `showSharePop` call that passes its checks; the field keeps
     * only the latest one.
     */
    private Dialog shareDialog;
    //评论信息
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    //评论文字
    @InjectView(R.id.disease_vote_list)
    TagFlowLayout commentListTag;
    //文案(修改文案)
    @InjectView(R.id.tv_comment_alter)
    Button tvCommentAlter;
    //点赞相关ui
    @InjectView(R.id.ll_vote_root)
    LinearLayout llVoteRoot;
    /**
     * Shown only for free articles, where the "send warmth" button opens the present screen for
     * the doctor's space.
     */
    @InjectView(R.id.ll_praise)
    LinearLayout llParise;
    /**
     * Gets its click listener only in the free branch of `initView`; for paid articles it has
     * none.
     */
    @InjectView(R.id.tv_to_send_warm)
    TextView tvSendWarm;
    //评价标签
    @InjectView(R.id.ll_label)
    LinearLayout llLabel;
    //查看全部评论
    @InjectView(R.id.tv_enter_all)
    TextView tvEnterCommentAll;
    //评论展示
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    //播放器
    private ExplainRecorder mPlayer;
    //播放相关数据
    private List<AudioPlayInfo> audioPlayInfoList = new ArrayList<AudioPlayInfo>();
    //点击按钮的位置
    private int position;
    //当前播放item
    private AudioPlayItem nowPlayItem;
    //文章id  taskId
    private String articleId;
    /**
     * Stays null unless the launching intent carries a non-empty "taskId", and is only added to
     * the detail request in that case.
     */
    private String taskId;
    //文章分享内容
    private String shareTitle;
    /**
     * Share text comes from the article synopsis; `shareTitle`, `shareUrl` and `shareThumb` are
     * filled in the same step of `initView`.
     */
    private String shareContent;
    /**
     * Until the detail response fills this, `showSharePop` does nothing, so the share icon is
     * inert while loading.
     */
    private String shareUrl;
    /**
     * Doctor image URL used as the share thumbnail; `PopClickListener` also passes a default icon
     * to the share builder.
     */
    private String shareThumb;
    //拖动
    private boolean isTouching = false;
    /**
     * Gates the non-Wi-Fi confirmation dialog for this screen; it is cleared only when the user
     * confirms, so "cancel" asks again on the next tap.
     */
    private boolean isFirstPlay = true;
    //文件地址列表
    private List<String> localFilePath = new ArrayList<String>();
    //付款状态
    private String isPaid;
    /**
     * Kept as the raw price text; `onBackKeyPressed` compares it with "0.0" to decide whether to
     * offer the vote dialog.
     */
    private String price;
    /**
     * Review-status row; `setCommentStatus` shows it for states "0" and "2" and hides it for "1".
     */
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommtentStatus;
    //付款成功后  是否刷新
    private boolean isCanRefreshOnResume = true;
    //评论审核状态文案
    @InjectView(R.id.tv_comment_status)
    TextView tvCommetnStatus;
    /**
     * Shown when a rating exists but the label list is null or empty.
     */
    @InjectView(R.id.tv_no_label)
    TextView tvNoLabel;

    /**
     * Header of the "more explanations" list, hidden together with the list when there are no
     * other articles.
     */
    @InjectView(R.id.ll_more_article_tip)
    LinearLayout llMoreArticleTip;

    /**
     * Created once in `onViewCreated` with the article id, then reconfigured by every `initView`
     * and updated by `onVoteCallBack`.
     */
    private VoteViewHolder mVoteHolder;
    /**
     * Error page whose reload calls back into `onRefresh`, because this activity is passed as its
     * `IReloadListener`.
     */
    private AllOrderErrorPager mErrorPager;
    /**
     * Loading overlay shown before each detail request and hidden as soon as any response, even a
     * null one, arrives.
     */
    private AllOrderLoadingPager mLoadingPage;
    /**
     * Whole content area; hidden for some server error codes and scrolled to the top after a
     * finished payment.
     */
    @InjectView(R.id.sc_parent_view)
    ScrollView scParentView;
    /**
     * Rebuilt by every `dealVoteList` call, so each refresh replaces the tag views.
     */
    private TagAdapter<LabelEntity> tagAdapter;

    @InjectView(R.id.ll_scrollview)
    LinearLayout ll_scrollview;
    /**
     * Adapter for the horizontal service buttons on the floating doctor card, rebuilt on each
     * doctor-info response.
     */
    private MyRecyclerAdapter myrecycleradapter;

    /**
     * Taken from the detail response; used by the doctor-home links, the service buttons and the
     * present screen.
     */
    private String doctorId;
    /**
     * Doctor space id from the detail response, passed to the purchase, family-doctor,
     * remote-clinic and team-list screens.
     */
    private String mSpaceId;
    /**
     * Doctor name from the detail response, reused when opening the doctor home, the team list and
     * the present screen.
     */
    private String doctorName;

    /**
     * Shows name, grade, hospital and faculty as one styled line built in `initView`.
     */
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    /**
     * Listen or buy count, formatted in `initView` with a "万" (ten-thousand) unit once the count
     * text is longer than four characters.
     */
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;

    @InjectView(R.id.tv_article_time)
    TextView tvArticleTime;
    /**
     * Pauses playback when `AUDIO_BECOMING_NOISY` arrives, the platform broadcast sent when output
     * is about to switch to the speaker, such as when headphones are unplugged. Item play states
     * follow the click handler: 0 idle, 1 playing, 2 paused. It acts only for state 1 and sets
     * state 2 before pausing, so the button matches what the recorder does. The receiver is
     * registered in `onViewCreated` and unregistered in `onDestroy`.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The literal equals the value of `AudioManager.ACTION_AUDIO_BECOMING_NOISY`, the same
            // action used in the filter at registration.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(action)) {
                // An idle or already paused item is left alone, so a second broadcast does not
                // toggle playback back on.
                if (nowPlayItem != null && 1 == nowPlayItem.getPlayState()) {
                    nowPlayItem.setPlayState(2);
                    mPlayer.playPause();
                }
            }
        }
    };

    /**
     * Layout resource that `BaseActivity` inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ptt_activity_audio_explain;
    }

    /**
     * Has three outcomes. With no rating, the header reads "暂无评价" in grey at 17dp and all label
     * views are hidden. With a rating and labels, it shows the red 20dp rate and fills the tag
     * flow through `dealVoteList`. With a rating but no labels, it shows the "no label" text
     * instead. Example: rate "98%", count "12", empty labels gives a red "98%" and a visible
     * `tvNoLabel`. `onVoteCallBack` passes "" as the count, so only the rate decides there.
     */
    private void dealLabelList(String positiveRate, String commentCount, List<LabelEntity> labelEntities) {
        // A rate of "-1" or a count of "0" is treated the same as no rate at all.
        if(TextUtils.isEmpty(positiveRate) || "-1".equals(positiveRate) || "0".equals(commentCount)){
            llLabel.setVisibility(View.GONE);
            tvNoLabel.setVisibility(View.GONE);
            tvCommentAlter.setVisibility(View.GONE);
            tvCommentCount.setText("暂无评价");
            commentListTag.setVisibility(View.GONE);
            // Size is given in dip, so it scales with screen density like the 20dp size used in
            // the rated branch.
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tvCommentCount.setTextColor(Color.parseColor("#969696"));
        } else {
            tvCommentCount.setText(positiveRate);
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            tvCommentCount.setTextColor(Color.parseColor("#FF5A5D"));
            llLabel.setVisibility(View.VISIBLE);
            // With labels present, `dealVoteList` makes the tag flow and the expand button visible
            // again after a previous empty state hid them.
            if(labelEntities != null && labelEntities.size() > 0){
                tvNoLabel.setVisibility(View.GONE);
                dealVoteList(labelEntities);
            } else {
                tvNoLabel.setVisibility(View.VISIBLE);
                commentListTag.setVisibility(View.GONE);
                tvCommentAlter.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Passing false makes the next `onResume` skip both the new recorder and the reload, then
     * resets the flag to true, so it skips exactly one resume.
     */
    public void setIsCanRefreshOnResume(boolean isCanRefreshOnResume) {
        this.isCanRefreshOnResume = isCanRefreshOnResume;
    }

    /**
     * Reads the intent extras before building the vote holder, because the holder needs
     * `articleId`. The receiver is registered here to pair with the unregister in `onDestroy`. The
     * loading overlay stays up until `onResume` starts the first detail request and a response
     * arrives.
     */
    @Override
    protected void onViewCreated(View view) {
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        // Binds all `@InjectView` fields; every view access below depends on it.
        ButterKnife.inject(this);
        articleId = getIntent().getStringExtra("articleId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
            taskId = getIntent().getStringExtra("taskId");
        }
        //注册耳机的广播事件
        registerHeadsetPlugReceiver();
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);

        mLoadingPage.showLoading(getContentView());
        // Keeps the embedded list from taking focus inside the scroll view when the content loads.
        lvArticalAudioExplain.setFocusable(false);
        mVoteHolder = new VoteViewHolder(this, findViewById(R.id.ll_vote_root), articleId);
    }

    /**
     * Retry from the error page; without a network it does nothing, so the error page stays up.
     */
    @Override
    public void onRefresh() {
        if (NetWorkUtils.checkNetWork()) {
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getDetailInfo();
        }
    }

    /**
     * Every resume that is not skipped builds a new recorder and reloads the detail, so pay and
     * vote state are fresh after coming back from pay or login screens. The flag starts as true,
     * so the first resume always creates `mPlayer` before `onPause` uses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCanRefreshOnResume) {
            // The builder chain has to end with `setPlayListener(this)` so the `onPlay*` callbacks
            // below reach this activity.
            mPlayer = ExplainRecorder.createRecorder().setContext(this).init().setPlayListener(this);
            if (NetWorkUtils.checkNetWork()) {
                mLoadingPage.showLoading(getContentView());
                getDetailInfo();
            } else {
                mLoadingPage.hideLoading();
                mErrorPager.showLoading(getContentView());
            }
        } else {
            // Consumes the one-shot skip requested through `setIsCanRefreshOnResume(false)`.
            setIsCanRefreshOnResume(true);
        }
    }

    /**
     * The right-hand share icon opens `showSharePop`, which stays silent until `shareUrl` is
     * loaded.
     */
    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("专家语音讲解");
        TitleBarItem rightItem = titlebar.newRightItem();
        rightItem.setIcon(R.drawable.ptt_share_hospital);
        rightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });
        titlebar.show();
    }

    /**
     * Loads the article detail, adding `taskId` only when one was given. The loading overlay is
     * hidden for every reply. A null reply shows the error page, and code 0 renders the page.
     * Codes 308, 3081, 3082 and 3083 hide the whole content and toast the server message without
     * the error page, so no retry is offered. Any other code shows the error page and the message.
     */
    private void getDetailInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getSoundArticleDetail");
        builder.clazz(SoundArticleDetailEntity.class);
        builder.put("articleId", articleId);
        if (!TextUtils.isEmpty(taskId)) {
            builder.put("taskId", taskId);
        }
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long tag, BaseRequest request, ResponseEntity response) {
                mLoadingPage.hideLoading();
                if (response == null) {
                    mErrorPager.showLoading(getContentView());
                } else {
                    switch (response.errorCode) {
                        case 0:
                            initView((SoundArticleDetailEntity) response);
                            break;
                        case 308:
                        case 3081:
                        case 3082:
                        case 3083:
                            scParentView.setVisibility(View.GONE);
                            ToastUtil.longShow(response.msg);
                            break;
                        default:
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(response.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Expects the content, the doctor info and the article detail to be present in the response.
     * The order matters. `isPaid` is set before the pay bar check, and for free articles it is
     * forced to "1" before the vote holder and `initAddviewInfo` read it. `audioPlayInfoList` is
     * replaced before the play items are built from it.
     */
    private void initView(SoundArticleDetailEntity soundArticleDetailEntity) {
        final SoundArticleDetailEntity.ContentBean.DoctorInfoBean doctorInfoBean = soundArticleDetailEntity.getContent().getDoctorInfo();
        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean soundArticleDetail = soundArticleDetailEntity.getContent().getSoundArticleDetail();

        List<SoundArticleListInfo> moreSoundArticleList = soundArticleDetailEntity.getContent().getMoreSoundArticleList();

        doctorId = doctorInfoBean.doctorId;
        mSpaceId = doctorInfoBean.spaceId;
        doctorName = doctorInfoBean.getDoctorName();
        shareTitle = soundArticleDetail.getTitle();
        shareUrl = soundArticleDetail.getShareUrl();
        shareContent = soundArticleDetail.getSynopsis();
        shareThumb = doctorInfoBean.getDoctorImgUrl();

        // Builds "name  grade hospital  faculty", with two spaces after the name and between
        // hospital and faculty.
        StringBuilder doctorMsgBuilder = new StringBuilder();
        doctorMsgBuilder.append(doctorInfoBean.getDoctorName()).append("  ")
                .append(doctorInfoBean.getGrade()).append(" ")
                .append(doctorInfoBean.getHospital()).append("  ")
                .append(doctorInfoBean.getFaculty());

        SpannableString string = new SpannableString(doctorMsgBuilder.toString());
        // The name gets blue at 17dp and the rest gets grey at 15dp. The second range starts at
        // name length + 1, so the first space after the name has neither span. Example: the name
        // "Li" is styled over [0,2) and the rest from index 3 to the end.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#46a0f0")), 0, doctorInfoBean.getDoctorName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), doctorInfoBean.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(Eutils.dip2px(17)), 0, doctorInfoBean.getDoctorName().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(Eutils.dip2px(15)), doctorInfoBean.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDoctorInfo.setText(string);
        // Wording suffix chosen from the free flag: "收听" (listened) for free articles, "购买"
        // (bought) for paid ones.
        String payTip;
        //免费为收听，收费为购买
        if (soundArticleDetail.getIsFree()) {
            payTip = "收听";
        } else {
            payTip = "购买";
        }
        // Shows the count in one of three forms. Empty or "0" gives "暂无"+tip. Text longer than
        // four characters is divided by 10000 and formatted with "#.0" plus "万", so "123456"
        // becomes 12.3456 and shows as "12.3万人已…". Any other value is shown as is, for example
        // "9999人已收听".
        if(TextUtils.isEmpty(soundArticleDetail.getHeardCount()) || "0".equals(soundArticleDetail.getHeardCount())){
            tvReadNum.setText("暂无"+payTip);
        } else if(soundArticleDetail.getHeardCount().length() > 4){
            double count = Double.parseDouble(soundArticleDetail.getHeardCount());
            DecimalFormat df = new DecimalFormat( "#.0" );
            count = count / 10000;
            String countDes = df.format(count);
            tvReadNum.setText(countDes+"万人已"+payTip);
        } else {
            tvReadNum.setText(soundArticleDetail.getHeardCount()+"人已"+payTip);
        }

        // The server time text is shown as received, with a "发表于" (published on) prefix.
        tvArticleTime.setText("发表于" + soundArticleDetail.getCtime());

        tvArticalTitle.setText(soundArticleDetail.getTitle());
        // The recommendation text is placed inside HTML font tags, so any markup in it is also
        // interpreted by `Html.fromHtml`.
        String htmlContent = "<font color='#646464'>编辑推荐：</font><font color='#141414'>" + soundArticleDetail.getRecommandContent() + "</font>";
        tvArticalContent.setText(Html.fromHtml(htmlContent));
        // Replaces the list with the server's paragraph list; the play items, the button tags and
        // `localFilePath` indexes all refer to this list.
        audioPlayInfoList = soundArticleDetail.paragraphList;

        //付款状态
        isPaid = soundArticleDetail.getIsPaid();
        //收费且未付款时显示付款栏
        if (!"0.0".equals(soundArticleDetail.getPrice()) && (TextUtils.isEmpty(isPaid) || "0".equals(isPaid))) {
            rlBottomView.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            // The price sits between two orange font tags: the amount and then the "元" unit.
            String temp = "<font color='#000000'>需支付</font>"
                    + "<font color='#ff8c28'>" + soundArticleDetail.getPrice() + "</font><font color='#ff8c28' size='26'>元</font>";
            tvNeedpayMoney.setText(Html.fromHtml(temp));
        } else {
            rlBottomView.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        }
        //添加点赞
        llVoteRoot.setVisibility(View.VISIBLE);
        // Free articles wire the gift button and show the praise area. `llLabel` is hidden here,
        // but `dealLabelList` runs later in this method and shows it again whenever a positive
        // rate is present.
        if (soundArticleDetail.getIsFree()) {
            tvSendWarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSendPresent(doctorInfoBean.spaceId);
                }
            });
            //控制点赞功能
            llParise.setVisibility(View.VISIBLE);
            dealComment(soundArticleDetailEntity.getContent());
            //隐藏评价标签区域
            llLabel.setVisibility(View.GONE);
        } else {
            //隐藏送暖心区域
            llParise.setVisibility(View.GONE);
            dealComment(soundArticleDetailEntity.getContent());
        }
        // Left unchanged when the count is empty, so an older value from a previous load can
        // remain.
        if (!TextUtils.isEmpty(soundArticleDetail.commentCount)) {
            tv_cotenum.setText((soundArticleDetail.commentCount) + "条评价");
        }
        //处理标签
        dealLabelList(soundArticleDetail.positiveRate, soundArticleDetail.commentCount, soundArticleDetail.labelList);
        //设置是否付款
        if (soundArticleDetail.getIsFree()) {
            isPaid = "1";
        }
        // The vote holder keeps its own paid flag; `onBackKeyPressed` reads it back through
        // `isPaid()`.
        mVoteHolder.setPaid(isPaid);
        price = soundArticleDetail.getPrice();
        mVoteHolder.show();//显示点赞的view
        // Voting is allowed only when the server sends "1" (case-insensitive); any other value
        // disables it.
        mVoteHolder.setIsCanVote("1".equalsIgnoreCase(soundArticleDetail.isCanVote));//是否可以点赞
        mVoteHolder.setNumbers(soundArticleDetail.positiveCnt,
                soundArticleDetail.negativeCnt);//赞的数量
        mVoteHolder.setLabel(soundArticleDetailEntity.getContent().positiveLabelList,
                soundArticleDetailEntity.getContent().negativeLabelList);//设置点赞后的文案
        mVoteHolder.setHostId(articleId);
        mVoteHolder.setHostType("Article");
        mVoteHolder.setVote(soundArticleDetail.vote);
        // Comment review state and the audio items are refreshed on every load, then the "more"
        // list is rebuilt from the same response.
        setCommentStatus(soundArticleDetail.commentStatus);
        initAddviewInfo();
        initMoreListInfo(moreSoundArticleList);

        // The floating doctor card is requested only for free articles, a "0.0" price or a paid
        // order, so unpaid priced articles never load it.
        if (soundArticleDetail.getIsFree()) {
            getArticleDoctorInfo(doctorId);
        } else if ("0.0".equals(soundArticleDetail.getPrice()) || "1".equals(isPaid)) {
            getArticleDoctorInfo(doctorId);
        }
        // Without an image URL the view keeps whatever it already shows; no default is set in that
        // case.
        if (!TextUtils.isEmpty(doctorInfoBean.getDoctorImgUrl())) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfoBean.getDoctorImgUrl(), iv_doctor_head_1, R.drawable.icon_biz_default_patient_head);
        }
        // The tag shows only for the exact value "1"; the floating-card response can later
        // override it in `initArticleDoctorInfo`.
        if (StringUtils.isNotEmpty(doctorInfoBean.isSanJia) && "1".equals(doctorInfoBean.isSanJia)) {
            iv_sanjia_tag.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag.setVisibility(View.GONE);
        }
        // Tapping the card area logs an analytics event before opening the doctor home page.
        rl_recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(AudioExplainActivity.this, "wenzhang_fucengyishengxinxi");
                DoctorHomeActivity.startActivity(AudioExplainActivity.this, doctorId, doctorName);
            }
        });
    }

    /**
     * 浮层信息
     * type 1=套餐
     * type 2=预约挂号
     * type 3=家庭医生
     * type 4=会诊
     * type 5=远程门诊
     */
    @InjectView(R.id.rv_recyclerview_horizontal)
    RecyclerView rv_recyclerview_horizontal;

    /**
     * Head image on the floating doctor card, loaded from the doctor-info response rather than the
     * article detail.
     */
    @InjectView(R.id.iv_doctor_head3)
    RoundImageView iv_doctor_head3;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;
    /**
     * Card container; `initArticleDoctorInfo` hides it when the server sends isShowFloatDoctor
     * "0".
     */
    @InjectView(R.id.rl_docinfo)
    RelativeLayout rl_docinfo;
    /**
     * Head image in the article header, loaded in `initView` with a patient-head placeholder.
     */
    @InjectView(R.id.iv_doctor_head_1)
    RoundImageView iv_doctor_head_1;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView iv_sanjia_tag;
    /**
     * Shown or hidden only by `initArticleDoctorInfo`, together with `iv_sanjia_tag`.
     */
    @InjectView(R.id.iv_sanjia_tag_V1)
    ImageView iv_sanjia_tag_V1;
    @InjectView(R.id.rl_recyclerview)
    RelativeLayout rl_recyclerview;
    /**
     * Shows the comment count with a "条评价" suffix, and only when the count text is non-empty.
     */
    @InjectView(R.id.tv_cotenum)
    TextView tv_cotenum;
    @InjectView(R.id.view_home_bottom_line)
    View view_home_bottom_line;

    /**
     * Without a network it toasts and returns before building any request. A code 0 reply fills
     * the card; other codes toast the server message, and a null reply is ignored without a
     * message.
     */
    public void getArticleDoctorInfo(String doctorId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getFloatDoctorInfo");
        builder.clazz(ArticleDetailDoctorInfoEntity.class);
        builder.callback(this);
        builder.put("doctorId", doctorId);

        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long tag, BaseRequest request, ResponseEntity response) {
                if (response != null) {
                    switch (response.errorCode) {
                        case 0:
                            initArticleDoctorInfo((ArticleDetailDoctorInfoEntity) response);
                            break;
                        default:
                            ToastUtil.longShow(response.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Expects `content` and `content.doctorInfo` to be present. The card is hidden only for
     * isShowFloatDoctor "0"; any other value, including null, shows it. Service buttons come from
     * `content.modules`, and a click reads the same list by position, so the adapter and the
     * handler must use one list.
     */
    public void initArticleDoctorInfo(final ArticleDetailDoctorInfoEntity entity) {
        if (StringUtils.isNotEmpty(entity.content.doctorInfo.isSanjia) && "1".equals(entity.content.doctorInfo.isSanjia)) {
            iv_sanjia_tag_V1.setVisibility(View.VISIBLE);
            iv_sanjia_tag.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag_V1.setVisibility(View.GONE);
            iv_sanjia_tag.setVisibility(View.GONE);
        }
        //如果是0不显示浮层
        if ("0".equals(entity.content.isShowFloatDoctor)) {
            view_home_bottom_line.setVisibility(View.GONE);
            rl_docinfo.setVisibility(View.GONE);
        } else {
            view_home_bottom_line.setVisibility(View.VISIBLE);
            rl_docinfo.setVisibility(View.VISIBLE);
        }
        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.doctorHeadImg, iv_doctor_head3, R.drawable.ptt_doctor_head_default_no_sperate);
        tv_doctor_name.setText(entity.content.doctorInfo.doctorName);
        tv_doctor_hospital.setText(entity.content.doctorInfo.grade + " " + entity.content.doctorInfo.hospitalName + " " + entity.content.doctorInfo.hospitalFacultyName);

        // Horizontal manager so the service modules scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recyclerview_horizontal.setLayoutManager(manager);
        myrecycleradapter = new MyRecyclerAdapter(this, entity.content.modules);
        rv_recyclerview_horizontal.setAdapter(myrecycleradapter);
        myrecycleradapter.setOnItemClickListener(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                UmengUtil.umengClick(AudioExplainActivity.this, "wenzhang_fucengyewuanniu");
                // Values "1" to "5" match the type table in the comment above the field
                // declarations; any other value only logs the analytics event.
                String bizType = entity.content.modules.get(Position).bizType;
                if ("1".equals(bizType)) {
                    //套餐
                    PurchaseServiceActivity.startActivityForResult(AudioExplainActivity.this, "service_minimum", mSpaceId, "", "", "", 1);
                } else if ("2".equals(bizType)) {
                    //门诊
                    DoctorVisitDetailActivity.start(AudioExplainActivity.this, doctorId, "预约挂号");
                } else if ("3".equals(bizType)) {
                    //家庭医生
                    DoctorServiceDetailActivity.startActivity(AudioExplainActivity.this, doctorId, mSpaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
                } else if ("4".equals(bizType)) {
                    onTeamConsultClick(entity.content.doctorInfo.teamList);
                } else if ("5".equals(bizType)) {
                    //远程门诊
                    RemoteClinicsWebViewActivity.startActivity(AudioExplainActivity.this, "远程门诊", doctorId, mSpaceId);
                }
            }
        });
    }

    /**
     * With no team nothing opens, with exactly one team its detail page opens directly, and with
     * more the doctor's team list opens.
     */
    private void onTeamConsultClick(ArrayList<ArticleDetailDoctorInfoEntity.TeamList> basicContent) {

        int teamCount = basicContent.size();

        if (teamCount > 0) {
            if (teamCount == 1) {
                TeamDetailActivity.startTeamDetailActivity(this, basicContent.get(0).teamId);
            } else {
                DoctorHomeTeamListActivity.startTeamListActivity(AudioExplainActivity.this, doctorName, "", "", mSpaceId, "", "", "", "1");
            }
        }
    }

    /**
     * Returns early for an empty status or unbound views. "0" shows the pending text, "1" hides
     * the row and "2" shows the failure text inviting a new review. Other values leave the row as
     * it was.
     */
    public void setCommentStatus(String status) {
        if (TextUtils.isEmpty(status) || llCommtentStatus == null || tvCommetnStatus == null)
            return;
        switch (status) {
            case "0"://未审核
                llCommtentStatus.setVisibility(View.VISIBLE);
                tvCommetnStatus.setText("审核中");
                break;
            case "1": //审核通过
                llCommtentStatus.setVisibility(View.GONE);
                break;
            case "2": //审核失败
                llCommtentStatus.setVisibility(View.VISIBLE);
                tvCommetnStatus.setText("很抱歉，审核失败，您可重新评价");
                break;
            default:
                break;
        }
    }

    //送心意
    private void gotoSendPresent(String spaceId) {
        // The article is the gift's source and the doctor fields come from the last detail
        // response; "appreciate" is the mode passed to the present screen.
        PresentParam presentParam = new PresentParam();
        presentParam.spaceId = spaceId;
        presentParam.sourceId = articleId;
        presentParam.doctorId = doctorId;
        presentParam.doctorName = doctorName;

        PresentActivity.startActivity(AudioExplainActivity.this, presentParam, "appreciate");
    }

    /**
     * Sets up the tag flow collapsed to one line with an expand button. `initShowState` needs a
     * measured layout, so it runs on the first global layout and the listener then removes itself.
     * Without the removal it would run again on every later layout and reset the expand state.
     */
    private void dealVoteList(List<LabelEntity> labelEntities) {
        commentListTag.setVisibility(View.VISIBLE);
        tvCommentAlter.setVisibility(View.VISIBLE);
        commentListTag.setMaxShowLineNumber(1);
        commentListTag.setIsReverseSelected(false);
        commentListTag.setArrowDown(R.drawable.arrow_up_blue);
        commentListTag.setArrowUp(R.drawable.arrow_down_blue);
        commentListTag.setExpandBtn(tvCommentAlter);
        commentListTag.setExpandBtnListener();
        commentListTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                commentListTag.initShowState();
                removeOnGlobalLayoutListener(commentListTag, this);
            }
        });
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Tags marked "1" get the positive background and all others the unchecked one. The text
        // is "detail(count)", for example "讲解清楚(5)".
        tagAdapter = new TagAdapter<LabelEntity>(labelEntities) {
            @Override
            public View getView(FlowLayout parent, int position, LabelEntity labelEntity) {
                TextView tv = (TextView) mInflater.inflate(R.layout.article_comment_tag_item,
                        commentListTag, false);
                if ("1".equalsIgnoreCase(labelEntity.isPositive)) {
                    tv.setBackgroundResource(R.drawable.article_tag_positive_bg);
                } else {
                    tv.setBackgroundResource(R.drawable.biz_short_comment_tag_unchecked_bg);
                }
                tv.setText(labelEntity.labelDetail + "(" + labelEntity.voteCount + ")");
                return tv;
            }
        };
        commentListTag.setAdapter(tagAdapter);
    }

    /**
     * The button for all comments opens the full comment list for this article. Visibility is set
     * before the comment list is shown, so an empty list can still hide the button afterwards.
     */
    private void dealComment(SoundArticleDetailEntity.ContentBean content) {
        tvEnterCommentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleAllComentActivity.startActivity(AudioExplainActivity.this, articleId);
            }
        });
        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean article = content.getSoundArticleDetail();
        setTvEnterCommentAll(article.isShowAllCommentEnter);
        setLlCommentContainer(article.commentList);
    }

    //查看全部评论
    private void setTvEnterCommentAll(String isShowAllCommentEnter) {
        if ("1".equalsIgnoreCase(isShowAllCommentEnter)) {
            tvEnterCommentAll.setVisibility(View.VISIBLE);
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
        }
    }

    //评论展示区域
    private void setLlCommentContainer(List<CommentEntity> commentEntities) {
        // A null or empty list hides both the container and the button for all comments, even when
        // the server asked to show that button.
        if (commentEntities == null || commentEntities.size() <= 0) {
            tvEnterCommentAll.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.GONE);
            return;
        }
        llCommentContainer.setVisibility(View.VISIBLE);
        llCommentContainer.removeAllViews();
        // At most two comments are shown. The first one gets a divider only when a second follows;
        // for three comments, the first two appear with one line between them.
        if (commentEntities.size() < 2) {
            addCommentView(commentEntities.get(0), false);
        } else if (commentEntities.size() >= 2) {
            addCommentView(commentEntities.get(0), true);
            addCommentView(commentEntities.get(1), false);
        }
    }

    /**
     * Header doctor row; uses the ids stored by the last `initView`, so before the first load it
     * opens with null values.
     */
    @OnClick(R.id.ll_doctor_info)
    public void gotoDoctorHome(){
        DoctorHomeActivity.startActivity(AudioExplainActivity.this, doctorId, doctorName);
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied and `addView`
     * uses the container defaults.
     */
    private void addCommentView(CommentEntity commentInfo, boolean isShowBottomLine) {
        View commentView = LayoutInflater.from(this).inflate(R.layout.article_comment_item, null);
        ((TextView) commentView.findViewById(R.id.tv_user_name)).setText(commentInfo.userName);
        ((TextView) commentView.findViewById(R.id.tv_comment_time)).setText(commentInfo.time);
        ((TextView) commentView.findViewById(R.id.tv_content)).setText(commentInfo.content);
        if (isShowBottomLine) {
            commentView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            commentView.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        llCommentContainer.addView(commentView);
    }

    /**
     * Below API 16 only the older method name exists, so the removal is chosen by SDK version.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Rebuilds all play items from scratch. One "" placeholder per paragraph keeps `localFilePath`
     * the same length as `audioPlayInfoList`, so the button tag `i`, `position` and the cached
     * path all refer to the same paragraph. Clearing drops the paths cached before this reload.
     */
    private void initAddviewInfo() {
        localFilePath.clear();
        llAudioView.removeAllViews();
        for (int i = 0; i < audioPlayInfoList.size(); i++) {
            //先占位 然后根据item是否播放  改变文件的路径
            localFilePath.add("");
            final AudioPlayItem audioPlayItem = new AudioPlayItem(this);
            // Preview paragraphs ("1") can be played even when the article is not bought.
            if ("1".equals(audioPlayInfoList.get(i).isSoundPreview)) {

                audioPlayItem.isSoundPreview(true);
            } else {
                audioPlayItem.isSoundPreview(false);
            }
            //是否显示"点击购买"文字
            if (TextUtils.isEmpty(isPaid) || "0".equals(isPaid)) {//未购买
                audioPlayItem.setIsShowBuyTip(true);
            } else {
                audioPlayItem.setIsShowBuyTip(false);
            }

            // Duration text is in seconds and an empty value counts as 0. Example: "125" is shown
            // as "02:05" and stored as length 125.
            int totalTime = 0;
            if (!TextUtils.isEmpty(audioPlayInfoList.get(i).paragraphDuration)) {
                totalTime = Integer.parseInt(audioPlayInfoList.get(i).paragraphDuration);
            }
            audioPlayItem.setTitle(audioPlayInfoList.get(i).subTitle);
            audioPlayItem.setTotalTime(getTimeFromInt(totalTime));
            audioPlayItem.setLength(totalTime);
            //在监听里实现播放和拖动
            //拖动进度条
            audioPlayItem.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // Per-item value of the last drag, kept across callbacks so `onStopTrackingTouch`
                // can seek to it.
                private int seekPosition;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isTouching = true;
                        seekPosition = progress;
                        if (nowPlayItem != null && nowPlayItem == audioPlayItem)
                            nowPlayItem.setPlayTime(getTimeFromInt(nowPlayItem.getLength() * progress / 100));
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isTouching = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isTouching = false;
                    mPlayer.seekTo(seekPosition);
                }
            });
            // The paragraph index is stored on the button and read back in the click handler to
            // set `position`.
            audioPlayItem.setBtnTag(i);
            // Taps are ignored while the current item is still loading. An item plays if it is a
            // preview or the buy tip is hidden; otherwise a "not bought" toast is shown. The play
            // state picks the action: 0 starts this paragraph, 1 pauses and 2 resumes the current
            // playback.
            audioPlayItem.setPlayBtnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果在loading中返回
                    if (nowPlayItem != null && nowPlayItem.getIsLoading())
                        return;
                    //item是否可以播放
                    if (audioPlayItem.isSoundPreview() || !audioPlayItem.getIsShowBuyTip()) {
                        switch (audioPlayItem.getPlayState()) {
                            case 0:
                                //未播放，开始播放
                                final int index = (Integer) v.getTag();
                                //弹出播放提示框
                                if (isFirstPlay && NetWorkUtils.isNetworkConnected() && !HelperFactory.getInstance().getAppInfoHelper().isWifiConnected() && !NoWifiAlertConfig.isWifiAlertShowed()) {
                                    GeneralDialog generalDialog = new GeneralDialog(AudioExplainActivity.this).builder().setMsg("您正在使用非wifi流量，是否继续？").setCancelableOnTouchOutside(false)
                                            .setNegativeButton("取消", new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setPositiveButton("确定", new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //不再提示
                                                    NoWifiAlertConfig.setWifiAlertShowed();
                                                    isFirstPlay = false;
                                                    position = index;
                                                    playAudio(audioPlayItem);
                                                }
                                            });
                                    generalDialog.show();
                                } else {
                                    position = index;
                                    playAudio(audioPlayItem);
                                }
                                break;
                            // Playing → paused: the screen may sleep again while audio is held.
                            case 1:
                                //设置播放按钮
                                if (nowPlayItem != null)
                                    nowPlayItem.setPlayState(2);
                                AudioExplainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                mPlayer.playPause();
                                break;
                            // Paused → playing: the keep-screen-on flag is set again for the
                            // resumed audio.
                            case 2:
                                //设置播放按钮
                                if (nowPlayItem != null)
                                    nowPlayItem.setPlayState(1);
                                AudioExplainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                mPlayer.continuePlay();
                                break;
                        }
                    }
                    else
                        ToastUtil.shortShow("您还未购买该内容哦");
                }
            });
            // Items are added in paragraph order, matching the indexes given by `setBtnTag`.
            llAudioView.addView(audioPlayItem);
        }
    }

    /**
     * Resets the previous item's button, progress and time before switching, so only one item
     * looks active. The URL comes from `audioPlayInfoList.get(position)`, not from the item passed
     * in, so callers must set `position` first. The current user name is appended as a query
     * parameter.
     */
    private void playAudio(AudioPlayItem audioPlayItem) {
        if (nowPlayItem != null) {//主要置零进度
            nowPlayItem.setPlayState(0);
            nowPlayItem.setProgress(0);
            nowPlayItem.setPlayTime("00:00");
        }
        nowPlayItem = audioPlayItem;
        audioPlayItem.showLoadingView();
        startPlayVoice(audioPlayInfoList.get(position).soundUrl + "?userName=" + User.newInstance().getUserName());
    }

    //更多语音讲解
    private void initMoreListInfo(final List<SoundArticleListInfo> moreSoundArticleList) {
        // Tapping an entry starts a new instance of this activity for that article on top of the
        // current one.
        if (moreSoundArticleList != null && moreSoundArticleList.size() > 0) {
            SoundArticlListAdapter soundArticlListAdapter = new SoundArticlListAdapter(this);
            soundArticlListAdapter.setSoundArticleList(moreSoundArticleList);
            lvArticalAudioExplain.setAdapter(soundArticlListAdapter);
            lvArticalAudioExplain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(AudioExplainActivity.this, moreSoundArticleList.get(position).getArticleId());
                }
            });
        } else {
            llMoreArticleTip.setVisibility(View.GONE);
            lvArticalAudioExplain.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_btn_goto_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_goto_pay: //点击购买
                UmengUtil.umengClick(this, "fufeiyuyin_buy");
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(AudioExplainActivity.this, -1, null, null);
                } else {
                    getPayInfo();
                }

                break;
        }
    }

    //点击购买获取支付的相关信息
    private void getPayInfo() {
        // Creates an order for the article and opens the pay screen with its details under request
        // code 101. The max pay time and the price arrive as strings and are parsed to long and
        // double for the extras. Non-zero codes toast the server message, and a null reply does
        // nothing.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_createArticleOrder");
        builder.clazz(ArticleCommonPayInfoEntity.class);
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long tag, BaseRequest request, ResponseEntity response) {
                if (response != null) {
                    switch (response.errorCode) {
                        case 0:
                            ArticleCommonPayInfoEntity articleCommonPayInfoEntity = (ArticleCommonPayInfoEntity) response;
                            ArticleCommonPayInfoEntity.ContentBean payInfoEntity = articleCommonPayInfoEntity.getContent();
                            Intent intent = new Intent(AudioExplainActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", payInfoEntity.getOrderId());
                            intent.putExtra("OrderName", payInfoEntity.getOrderName());
                            intent.putExtra("ServiceType", payInfoEntity.getOrderType());
                            intent.putExtra("DrName", payInfoEntity.getDoctorName());
                            intent.putExtra("PayTime", Long.valueOf(payInfoEntity.getMaxPayTime()));
                            intent.putExtra("ClassName", payInfoEntity.getClassName());
                            intent.putExtra("TotalPayment", Double.parseDouble(payInfoEntity.getPrice()));
                            startActivityForResult(intent, 101);
                            break;
                        default:
                            ToastUtil.longShow(response.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    public void onPlayProgress(int currentPosition, int duration) {
        if (nowPlayItem != null) {
            if (!isTouching) {
                nowPlayItem.setProgress((currentPosition * 100) / duration);
            }
            nowPlayItem.setPlayTime(getTimeFromInt(currentPosition / 1000));
        }
    }

    @Override
    public void onPlayStart() {
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(1);
        }
        if (localFilePath.size() > position && TextUtils.isEmpty(localFilePath.get(position))) {
            localFilePath.set(position, mPlayer.getLocalFilePath());
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayComplete() {
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(0);
            nowPlayItem.setProgress(0);
            nowPlayItem.setPlayTime("00:00");
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPlayCancel() {
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(0);
            localFilePath.set(position, "");
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //开始播放
    private void startPlayVoice(String filePath) {
        // Stops any earlier playback first. With a cached path it plays the local file; otherwise
        // it resets the retry count and downloads from the URL.
        mPlayer.stopPlay(false);//先停止之前的播放
        if (!TextUtils.isEmpty(localFilePath.get(position))) {//有本地文件  说明已经下载好
            mPlayer.playVoiceWithFile(localFilePath.get(position));
        } else//下载播放
        {
            mPlayer.resetRetryNum();
            mPlayer.playVoiceForDownload(filePath);
        }
    }

    //停止播放
    private void stopPlayVoice() {
        // Used on pause; it resets the current item to idle but keeps the progress display.
        mPlayer.stopPlay(false);
        if (nowPlayItem != null)
            nowPlayItem.setPlayState(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //当生命周期暂停时停止播放器
    @Override
    protected void onPause() {
        // Tells the recorder it is paused, then stops playback, so audio does not continue in the
        // background.
        super.onPause();
        mPlayer.setIsOnPause(true);
        stopPlayVoice();
    }

    //当页面退出时删除所有临时文件
    @Override
    protected void onStop() {
        // Deletes every cached paragraph file when the screen is no longer visible; the list
        // entries stay until the next `initAddviewInfo`.
        super.onStop();
        for (int i = 0; i < localFilePath.size(); i++) {
            if (!TextUtils.isEmpty(localFilePath.get(i)) && new File(localFilePath.get(i)) != null)
                new File(localFilePath.get(i)).delete();
        }
    }

    //分享的弹窗
    private void showSharePop() {
        // Requires `shareUrl` from the detail and at least one of QQ or WeChat installed. Entries
        // for a missing app are hidden, and the sheet is placed at the bottom at full display
        // width.
        if (!TextUtils.isEmpty(shareUrl)) {
            UmengUtil.umengClick(this, "fufeiyuyin_fenxiang");
            UMShareAPI shareAPI = UMShareAPI.get(this);
            if (!shareAPI.isInstall(this, SHARE_MEDIA.QQ) && !shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.shortShow("您暂时没有可用的推荐方式，请下载微信或QQ");
                return;
            }

            View dialog = View.inflate(this, R.layout.ptt_app_recommend,
                    null);

            LinearLayout mLlShareToWechat = (LinearLayout) dialog
                    .findViewById(R.id.ll_share_to_wechat);
            LinearLayout mLlShareToFriendsCircle = (LinearLayout) dialog
                    .findViewById(R.id.ll_share_to_friends_circle);
            LinearLayout mLlShareToQQFriends = (LinearLayout) dialog
                    .findViewById(R.id.ll_share_to_qq_friends);
            LinearLayout mLlShareToQzone = (LinearLayout) dialog
                    .findViewById(R.id.ll_share_to_qzone);
            // Each entry gets its own listener instance; they share behaviour and branch on the
            // clicked view id.
            mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
            mLlShareToQQFriends.setOnClickListener(new PopClickListener());
            mLlShareToQzone.setOnClickListener(new PopClickListener());
            mLlShareToWechat.setOnClickListener(new PopClickListener());

            if (!shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                mLlShareToWechat.setVisibility(View.GONE);
                mLlShareToFriendsCircle.setVisibility(View.GONE);
            }
            if (!shareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                mLlShareToQQFriends.setVisibility(View.GONE);
                mLlShareToQzone.setVisibility(View.GONE);
            }

            shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            shareDialog.setContentView(dialog);
            Window dialogWindow = shareDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is set from the default display's width so the sheet spans the screen.
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay()
                    .getWidth(); // 设置宽度
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            shareDialog.show();
        }
    }

    /**
     * Ignores rapid repeated taps through `Utils.isFastClick`. The share carries the article
     * title, synopsis, URL and doctor image, with a default icon as the fallback thumbnail. Each
     * target checks the network before sharing.
     */
    private class PopClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (!Utils.isFastClick()) {
                WebShareBuilder webShareBuilder = new WebShareBuilder(AudioExplainActivity.this)
                        .setTitle(shareTitle)
                        .setText(shareContent)
                        .setUrl(shareUrl)
                        .setDefaultThumb(new UMImage(AudioExplainActivity.this, R.drawable.ptt_doctor_default_icon))
                        .setThumb(shareThumb);
                switch (v.getId()) {
                    case R.id.ll_share_to_wechat:
                        if (!NetWorkUtils.isNetworkConnected()) {
                            ToastUtil.shortShow(R.string.no_internet);
                        } else {
                            webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                        }
                        break;
                    case R.id.ll_share_to_friends_circle:
                        if (!NetWorkUtils.isNetworkConnected()) {
                            ToastUtil.shortShow(R.string.no_internet);
                        } else {
                            webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                        }
                        break;
                    case R.id.ll_share_to_qq_friends:
                        if (!NetWorkUtils.isNetworkConnected()) {
                            ToastUtil.shortShow(R.string.no_internet);
                        } else {
                            webShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                        }
                        break;
                    case R.id.ll_share_to_qzone:
                        if (!NetWorkUtils.isNetworkConnected()) {
                            ToastUtil.shortShow(R.string.no_internet);
                        } else {
                            webShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                        }
                        break;
                }
            }
        }
    }

    //注册耳机活动广播事件
    private void registerHeadsetPlugReceiver() {
        // Listens only for the "becoming noisy" action; other headset events are not delivered to
        // this receiver.
        IntentFilter intentFilter = new IntentFilter(
                AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class teardown, pairing with the registration in
        // `onViewCreated`.
        unregisterReceiver(headsetPlugReceiver);
        super.onDestroy();
    }

    /**
     * Turns seconds into "mm:ss", and zero or negative input gives "00:00". Minutes are not
     * wrapped into hours, so 3725 gives "62:05".
     */
    private static String getTimeFromInt(int time) {
        if (time <= 0)
            return "00:00";
        int minite = time / 60;
        int second = time % 60;
        String s;
        s = ((minite < 10) ? ("0" + String.valueOf(minite)) : (String
                .valueOf(minite)))
                + ":"
                + ((second < 10) ? ("0" + String.valueOf(second)) : (String
                .valueOf(second)));
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 8 applies a vote result carried as a parcelable extra. Case 101 reacts to result
        // code 1 from the pay screen by opening the success page with request 102. Case 102 with
        // `RESULT_OK` scrolls back to the top. Unless a skip was requested, the following
        // `onResume` also reloads the detail.
        switch (requestCode) {
            case 8:// 内容点赞
                if (resultCode == RESULT_OK && data != null &&
                        data.getParcelableExtra("vote_callback") != null) {
                    onVoteCallBack((VoteViewHolder.VoteResponse)
                            data.getParcelableExtra("vote_callback"));
                }
                break;
            case 101:
                if (1 == resultCode) {//跳转到付款完成页
                    ArticlePaySuccessActivity.startActivityForResult(this, 102);
                }
                break;
            case 102: // 付款完成后回来的， 滚到顶部
                if(resultCode == Activity.RESULT_OK) {
                    scParentView.scrollTo(0, 0);
                }
                break;
        }
    }

    /**
     * Applies a vote result in place without reloading. It updates counts and the voting flag, the
     * comment button, the review status, the comments and the labels. "" is passed as the comment
     * count, so only the positive rate decides the label area.
     */
    public void onVoteCallBack(VoteViewHolder.VoteResponse response) {
        if (response == null) {
            return;
        }
        if (response == null) {
            return;
        }
        showToastAlterVote(response.content.commentStatus);
        if (mVoteHolder != null) {
            mVoteHolder.setIsCanVote("1".equalsIgnoreCase(response.content.isCanVote));
            mVoteHolder.setNumbers(response.content.positiveCnt, response.content.negativeCnt);
        }
        setTvEnterCommentAll(response.content.isShowAllCommentEnter);
        setCommentStatus(response.content.commentStatus);//审核状态
        setLlCommentContainer(response.content.commentList);
        dealLabelList(response.content.positiveRate,"",response.content.labelList);
    }

    /**
     * Toast text follows the review state: "0" pending review, "1" published, "2" failed; other
     * values show nothing.
     */
    private void showToastAlterVote(String commentStatus) {
        if (!TextUtils.isEmpty(commentStatus)) {
            switch (commentStatus) {
                case "0"://有审核
                    ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
                    break;
                case "1"://无需审核
                    ToastUtil.shortShow("提交成功!");
                    break;
                case "2"://审核失败
                    ToastUtil.shortShow("提交失败!");
                    break;
            }
        }
    }

    /**
     * Opens without a task id, so the detail request carries only the article id.
     */
    public static void startActivity(Activity activity, String articleId) {
        Intent intent = new Intent(activity, AudioExplainActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    /**
     * Also passes a task id, which the detail request includes when it is non-empty.
     */
    public static void startActivityFromTask(Activity activity, String articleId, String taskId) {
        Intent intent = new Intent(activity, AudioExplainActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    /**
     * When the vote holder is shown, the article counts as paid and voting is still allowed, and
     * the price text is not "0.0", back opens the vote dialog instead of closing. In every other
     * case the screen finishes right away.
     */
    @Override
    protected void onBackKeyPressed() {
        //已付费且还可以点赞
        if (mVoteHolder.isShow() && mVoteHolder.isPaid() && mVoteHolder.getIsCanVote()) {
            //非0元时弹出点赞框
            if (!"0.0".equals(price)) {
                mVoteHolder.showDialog(AudioExplainActivity.this, true);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
