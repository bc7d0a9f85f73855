/*
 * Shows an expert video article, free or paid. It loads the article detail by id and fills in the
 * header, doctor card, rating labels, comments, votes and video preview, then either plays the
 * video or sends the user through login and an order-and-pay flow. The detail response goes from
 * getDetailInfo into initView, which sets the shared flags isPaid, isFree, isRealPaid, isFlowView
 * and price; the play cover, back key, vote holder and doctor-home links read those flags later.
 * Follow-up requests (floating doctor info, related articles, order creation, favourite toggling)
 * update their own views from callbacks, and results from payment, login and the all-comments
 * screen come back through onActivityResult to reload or patch the page. Player size follows the
 * isMin flag plus an orientation listener that runs only while the player is expanded, and a
 * connectivity receiver pauses playback when the network changes to mobile.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.Fragment;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonAdapter;
import com.selvotec.knowledge.adapterItem.MyRecyclerAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
import com.selvotec.ptt.knowledge.entity.ArticleDetailDoctorInfoEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.CommentEntity;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.knowledge.entity.SoundArticleDetailEntity;
import com.selvotec.knowledge.entity.VideoArticleDetailEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.knowledge.view.ObservableScrollView;
import com.selvotec.knowledge.view.ScrollViewListener;
import com.selvotec.knowledge.view.VoteViewHolder;
import com.selvotec.libs.txcloud.superplayer.util.DensityUtil;
import com.selvotec.libs.txcloud.superplayer.view.MediaController;
import com.selvotec.libs.txcloud.superplayer.view.SuperVideoPlayer;
import com.selvotec.libs.txcloud.superplayer.view.VodRspData;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VideoArticleActivity extends BaseActivity {
    @InjectView(R.id.view_bottom)
    View viewBottom;

    /**
     * Built in onViewCreated; getPayInfo shows it while the order request is in flight and
     * dismisses it as soon as any response arrives.
     */
    private WaittingDialog waittingDialog;

    /**
     * Flow of review label tags; dealVoteList limits it to one line with tvCommentAlter as its
     * expand/collapse button.
     */
    @InjectView(R.id.disease_vote_list)
    TagFlowLayout commentListTag;

    @InjectView(R.id.tv_enter_all)
    TextView tvEnterCommentAll;

    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;

    @InjectView(R.id.tv_to_send_warm)
    TextView tvSendWarm;

    @InjectView(R.id.ll_praise)
    LinearLayout llParise;

    // 视频标题
    @InjectView(R.id.tv_artical_title)
    TextView tvArticalTitle;

    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;

    /**
     * 视频正文
     */
    @InjectView(R.id.tv_artical_content)
    TextView tvArticalContent;

    // 转发
    @InjectView(R.id.tv_share)
    TextView tvShare;

    // 收藏
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;

    // 视频
    @InjectView(R.id.video_player)
    SuperVideoPlayer superVideoPlayer;

    @InjectView(R.id.iv_video)
    ImageView iv_video;

    // 视频时长
    @InjectView(R.id.tv_time)
    TextView tv_time;

    // 阅读
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;

    /**
     * Heading above the rating area; dealLabelList sets it to "评价标签" for zero-price articles and
     * to "文章好评率" otherwise.
     */
    @InjectView(R.id.tv_tip)
    TextView tvTip;

    // 评价数量
    @InjectView(R.id.tv_cotenum)
    TextView tv_cotenum;

    // 评论好评率
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;

    // 评价标签展开按钮
    @InjectView(R.id.tv_comment_alter)
    Button tvCommentAlter;

    // 医院
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;


    // 医生
    @InjectView(R.id.tv_doctor)
    TextView tvDoctor;

    // 头像上的标签
    @InjectView(R.id.iv_sanjia)
    ImageView iv_sanjia;

    // 创建时间
    @InjectView(R.id.tv_article_time)
    TextView tvArticleTime;

    // 头像
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;

    // 头像
    @InjectView(R.id.iv_doctor_head3)
    RoundImageView iv_doctor_head3;

    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;

    @InjectView(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;

    // 浮动头像头像
    @InjectView(R.id.iv_doctor_head_1)
    RoundImageView iv_doctor_head_1;

    // 浮动头像三甲标签
    @InjectView(R.id.iv_sanjia_tag)
    ImageView iv_sanjia_tag;

    // 浮动粗线的三甲标签
    @InjectView(R.id.iv_sanjia_tag_V1)
    ImageView iv_sanjia_tag_V1;

    @InjectView(R.id.view_home_bottom_line)
    View view_home_bottom_line;

    /**
     * Main scroll container; its vertical offset drives the floating doctor bar, and it is hidden
     * entirely for the special detail error codes or when there is no playable video.
     */
    @InjectView(R.id.sc_parent_view)
    ObservableScrollView scParentView;
    /**
     * Floating doctor bar that onViewCreated's scroll listener shows once the page scrolls past
     * 395 pixels; tapping it goes through gotoDoctorHome.
     */
    @InjectView(R.id.ll_doctor_detail)
    LinearLayout llDoctorDetail;

    @InjectView(R.id.rl_docinfo)
    RelativeLayout rl_docinfo;

    @InjectView(R.id.rv_recyclerview_horizontal)
    RecyclerView rv_recyclerview_horizontal;
    @InjectView(R.id.view_line4_comment)
    View view_line4_comment;

    @InjectView(R.id.ll_vote_root)
    LinearLayout llVoteRoot;

    @InjectView(R.id.ll_subhead)
    LinearLayout llSubhead;

    @InjectView(R.id.tv_subhead)
    TextView tvSubhead;

    @InjectView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;

    @InjectView(R.id.tv_needpay_money)
    TextView tvNeedpayMoney;

    @InjectView(R.id.ll_label)
    LinearLayout llLabel;

    @InjectView(R.id.tv_no_label)
    TextView tvNoLabel;

    @InjectView(R.id.iv_seo_img)
    ImageView ivSeoImg;

    @InjectView(R.id.ll_article_abstract)
    LinearLayout llArticleAbstract;

    @InjectView(R.id.tv_article_abstract)
    TextView tvArticleAbstract;

    @InjectView(R.id.ll_more_article_tip)
    LinearLayout llMoreArticleTip;

    @InjectView(R.id.lv_artical_audio_explain)
    XListView lvArticalAudioExplain;

    @InjectView(R.id.rl_recyclerview)
    RelativeLayout rl_recyclerview;
    @InjectView(R.id.btn_title_left)
    View btn_title_left;
    @InjectView(R.id.tv_title_bak)
    TextView tv_title_bak;
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommtentStatus;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommetnStatus;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.ll_1)
    View ll_1;
    @InjectView(R.id.ll_2)
    View ll_2;
    @InjectView(R.id.view1)
    View view1;


    /**
     * Cover over the player holding the thumbnail and duration; its click is the single entry for
     * play, login or buy, and playVideo hides it once playback starts.
     */
    @InjectView(R.id.rl_preview)
    View rl_preview;

    /**
     * Collapsible video introduction, shown only when isPaid is "1" and the first video has an
     * intro.
     */
    @InjectView(R.id.etv_artical_content)
    BaseExpandableTextView etv_artical_content;


    /**
     * The layout's own title row, used instead of the hidden base title bar; setMax and setFull
     * hide it and setMin shows it again.
     */
    @InjectView(R.id.ll_title)
    View ll_title;


    /**
     * Request code for CommonPayActivity; onActivityResult treats result code 1 (not RESULT_OK) as
     * a successful payment.
     */
    private static final int REQUEST_PAY = 101;

    /**
     * Shared by every login redirect (play cover, buy button, favourite); a RESULT_OK return
     * reloads the detail so the paid state matches the logged-in user.
     */
    private static final int REQUEST_CODE_LOGIN = 111;

    private MyRecyclerAdapter myrecycleradapter;
    /**
     * Read from the "articleId" extra; sent with the detail, order, favourite and related-article
     * requests and handed to the vote holder and the comments screen.
     */
    private String articleId;
    /**
     * Optional extra, sent with the detail request only when non-empty.
     */
    private String taskId;

    private String shareUrl; // 分享链接
    private String shareContent;// 分享内容
    private String shareThumb;// 分享图标
    private String shareTitle;// 分享标题
    /**
     * Set only when the launching intent carries a non-empty "flowToken"; compared with the
     * article's doctorId to decide flow-mode access.
     */
    private String flowDoctorId;// 申请流量进入的doctorId
    private String flowToken;//申请流量的时候的token

    /**
     * Kept as the server's text. Only the exact string "0.0" counts as zero price, so a value such
     * as "0" or "0.00" is handled as priced in dealLabelList, initView and onBackKeyPressed.
     */
    private String price;

    private String videoUrl;//视频地址

    //是否付费了
    private String isPaid;

    //是否真实付费
    private boolean isRealPaid = false;
    //是否是收藏
    private boolean isCollected = false;
    //是否是免费
    private boolean isFree;

    private String doctorId;

    private String doctorName;

    private String mSpaceId;

    private VoteViewHolder mVoteHolder;
    /**
     * Read by setMin to decide whether rl_docinfo reappears after leaving full screen.
     */
    private boolean showDoctorInfo = false;

    // 是否处于流量模式
    private boolean isFlowView = false;

    /**
     * Created once in onViewCreated, registered for connectivity broadcasts there and unregistered
     * in onDestroy.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Created disabled by startOrientationChangeListener; enabled only while the player is
     * expanded (setMax, onResume with isMin false) and disabled in setMin and onPause.
     */
    private OrientationEventListener mOrientationListener;

    private TagAdapter<LabelEntity> tagAdapter;
    /**
     * Status bar tint helper; setMax switches its colour to transparent and setMin restores the
     * normal status bar colour.
     */
    private SystemBarTintManager manager;

    /**
     * Returns false because this activity sets the translucent status flag and tint itself in
     * onViewCreated.
     */
    protected boolean isOpenImmersiveStatusBar() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.ptt_activity_video_article;
    }

    /**
     * Chooses between the "no rating" state and the rating state of the label area, and within
     * each state between the label-only heading for zero price and the positive-rate heading.
     * Example: positiveRate "95", commentCount "3", price "9.9" and two labels give the heading
     * "文章好评率", the red rate "95" and two tags.
     */
    private void dealLabelList(String positiveRate, String commentCount, List<LabelEntity> labelList) {
        // Any one of the three signals means no rating: an empty rate, the rate "-1" or a comment
        // count of "0". onVoteCallBack passes "" as the count, so only the rate decides there.
        if (TextUtils.isEmpty(positiveRate) || "-1".equals(positiveRate) || "0".equals(commentCount)) {//没有评价
            llLabel.setVisibility(View.GONE);
            tvNoLabel.setVisibility(View.GONE);
            tvCommentAlter.setVisibility(View.GONE);

            // Reads the price field, so the caller must have set price before this runs.
            if ("0.0".equals(price)) {
                tvTip.setText("评价标签");
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvTip.setText("文章好评率");
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText("暂无评价");
            }

            commentListTag.setVisibility(View.GONE);
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tvCommentCount.setTextColor(Color.parseColor("#969696"));

        } else {
            if ("0.0".equals(price)) {
                tvTip.setText("评价标签");
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvTip.setText("文章好评率");
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(positiveRate);
            }
            // Larger red text marks a real rate, in contrast to the smaller grey "暂无评价"
            // placeholder style above.
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tvCommentCount.setTextColor(Color.parseColor("#FF5A5D"));
            llLabel.setVisibility(View.VISIBLE);
            // With a non-empty label list the tags are built by dealVoteList; with none, the "no
            // labels" text replaces the tags and their expand button.
            if (labelList != null && labelList.size() > 0) {
                tvNoLabel.setVisibility(View.GONE);

                dealVoteList(labelList);

            } else {
                tvNoLabel.setVisibility(View.VISIBLE);
                commentListTag.setVisibility(View.GONE);
                tvCommentAlter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point after the layout is set. It reads the intent extras, prepares the player and
     * status bar, registers the connectivity receiver, starts the detail request and attaches the
     * scroll listener.
     */
    protected void onViewCreated(View view) {
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);

        // Must run first: every injected view used below, and in the callbacks this method
        // registers, comes from this call.
        ButterKnife.inject(this);
        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        articleId = getIntent().getStringExtra("articleId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
            taskId = getIntent().getStringExtra("taskId");
        }
        // 当申请流量进入详情的时候 用来保存doctorId
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flowToken"))) {
            flowToken = getIntent().getStringExtra("flowToken");
            flowDoctorId = getIntent().getStringExtra("flowDoctorId");
        }

        // Keeps the nested related-articles list from taking focus when it is filled inside the
        // scroll view.
        lvArticalAudioExplain.setFocusable(false);
        // The vote holder is bound to the vote root view and the article id here; initView
        // configures and shows it once the detail arrives.
        mVoteHolder = new VoteViewHolder(this, findViewById(R.id.ll_vote_root), articleId);

        // The controller stays hidden until playVideo turns it on, so the preview cover is the
        // only thing the user can tap before playback.
        superVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        superVideoPlayer.setAutoHideController(true);
        superVideoPlayer.setShowController(false);
        // Must run before onResume, setMax or setMin, which use mOrientationListener; setMax and
        // setMin call it without a null check.
        startOrientationChangeListener();

        // From KitKat on, the status bar is made translucent and the tint manager paints a colour
        // behind it, which setMax and setMin later swap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        manager = new SystemBarTintManager(this);
        manager.setStatusBarTintEnabled(true);
        manager.setStatusBarTintResource(R.color.base_libs_status_bar_color);


        // On a change to mobile data during playback, the video is paused and the prompt is shown
        // with isGoOn true, so confirming resumes instead of restarting.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
            netWorkStateReceiver.setiNetChange(new INetChange() {
                @Override
                public void isMobile() {
                    if (superVideoPlayer != null && superVideoPlayer.isPlaying()) {
                        superVideoPlayer.pausePlay(true);
                        showPlayPromptDialog(true);
                    }
                }
            });
        }

        // Listens for connectivity changes; onDestroy must unregister the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);

        // Without a network the page goes straight to status 4 and no request is made; onReload
        // retries once a network is available.
        if (NetWorkUtils.checkNetWork()) {
            getDetailInfo();
        } else {
            setStatus(4);
        }


        // Shows the floating doctor bar past a scroll offset of 395 pixels and hides it again
        // above that. Example: y = 400 shows it, y = 395 hides it.
        scParentView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 395) {
                    llDoctorDetail.setVisibility(View.VISIBLE);
                } else {
                    llDoctorDetail.setVisibility(View.GONE);
                }
            }
        });
        UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "视频详情页");

    }


    /**
     * Called on retry and after login, payment or returning from the comments screen; does nothing
     * when there is no network.
     */
    @Override
    public void onReload() {
        if (NetWorkUtils.checkNetWork()) {
            getDetailInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != superVideoPlayer) {
            superVideoPlayer.onResume();
        }
        if (!isMin && null != mOrientationListener) {
            mOrientationListener.enable();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
        tv_title_bak.setText("专家视频详情");

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler in this class first passes the clicked view and a class and
                // method descriptor to MobileDispatcher.monitorListener, then does its own work.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Does nothing until initView has set shareUrl, so tapping share before the detail
                // loads is ignored.
                showSharePop();
            }
        });
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The on-screen back arrow uses the same logic as the hardware back key: it leaves
                // full screen first and may show the vote dialog.
                onBackKeyPressed();
            }
        });

        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                collect();
            }
        });


    }

    /**
     * Requests the video article detail and routes the response: error code 0 fills the page
     * through initView, the special codes hide the content, and anything else or no response shows
     * status 4.
     */
    private void getDetailInfo() {
        // Marks the page as loading before the request; every branch of the callback replaces this
        // with 3 or 4.
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getVideoArticleDetail");
        builder.clazz(VideoArticleDetailEntity.class);
        builder.put("articleId", articleId);

        if (!TextUtils.isEmpty(taskId)) {
            builder.put("taskId", taskId);
        }

        // 添加流量参数
        if (!TextUtils.isEmpty(flowToken)) {
            // The doctor id is sent only together with the flow token, under the key "doctorId".
            builder.put("flowToken", flowToken);
            builder.put("doctorId", flowDoctorId);
        }
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                if (null == entity) {
                    setStatus(4);
                } else {
                    switch (entity.errorCode) {
                        case 0:
                            setStatus(3);
                            initView((VideoArticleDetailEntity) entity);
                            break;
                        // These four codes still show page status 3, but hide the whole scroll
                        // content and show the server's message.
                        case 308:
                        case 3081:
                        case 3082:
                        case 3083:
                            setStatus(3);
                            scParentView.setVisibility(View.GONE);
                            ToastUtil.longShow(entity.msg);
                            break;
                        default:
                            setStatus(4);
                            ToastUtil.longShow(entity.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }


    /**
     * Fills the whole page from one detail response and derives the access flags. isPaid,
     * isRealPaid and isFree are settled first because the pay bar, related list, doctor info
     * request, vote area and play cover all branch on them, and price is stored before
     * dealLabelList reads it.
     */
    private void initView(VideoArticleDetailEntity soundArticleDetailEntity) {

        // If any of the three parts is missing the method returns silently, leaving the page at
        // status 3 with nothing filled in and no share link.
        if (soundArticleDetailEntity.content == null || soundArticleDetailEntity.content.doctorInfo == null || soundArticleDetailEntity.content.articleDetail == null) {
            return;
        }
        tvShare.setVisibility(View.VISIBLE);
        final SoundArticleDetailEntity.ContentBean.DoctorInfoBean doctorInfo = soundArticleDetailEntity.content.doctorInfo;
        final SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean soundArticalDetail = soundArticleDetailEntity.content.articleDetail;

        //判断是否是流量模式
        isFlowView = soundArticleDetailEntity.content.isFlowView();


        doctorId = doctorInfo.doctorId;
        mSpaceId = doctorInfo.spaceId;
        doctorName = doctorInfo.getDoctorName();
        // Example: an article titled T gives the share title "推荐文章：《T》".
        shareTitle = "推荐文章：《" + soundArticalDetail.articleTitle + "》";
        shareUrl = soundArticalDetail.articleUrl;
        shareContent = soundArticalDetail.getSynopsis();
        shareThumb = doctorInfo.getDoctorImgUrl();

        // Builds "name  grade hospital  faculty" with two spaces after the name and after the
        // hospital, for one styled line.
        StringBuilder doctorMsgBuilder = new StringBuilder();
        doctorMsgBuilder.append(doctorInfo.getDoctorName()).append("  ").append(doctorInfo.getGrade()).append(" ").append(doctorInfo.getHospital()).append("  ").append(doctorInfo.getFaculty());
        SpannableString spDoctorMsg = new SpannableString(doctorMsgBuilder.toString());
        // 设置颜色
        spDoctorMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#46a0f0")), 0, doctorInfo.getDoctorName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The second span starts one character past the name. For a 3-character name the spans are
        // [0,3) and [4,end), so the first separating space is in neither span.
        spDoctorMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), doctorInfo.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置字体大小 （绝对值、单位：像素）
        spDoctorMsg.setSpan(new AbsoluteSizeSpan(Eutils.dip2px(17)), 0, doctorInfo.getDoctorName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan takes pixels here, so 17 and 15 are converted from dp with
        // Eutils.dip2px.
        spDoctorMsg.setSpan(new AbsoluteSizeSpan(Eutils.dip2px(15)), doctorInfo.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDoctorInfo.setText(spDoctorMsg);

        // With no image URL the header keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(doctorInfo.getDoctorImgUrl())) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImgUrl(), ivDoctorHead, R.drawable.icon_default_doctor_head);
        }
        // 副标题
        if (!TextUtils.isEmpty(soundArticalDetail.subTitle)) {
            llSubhead.setVisibility(View.VISIBLE);
            tvSubhead.setText(soundArticalDetail.subTitle);
        } else {
            llSubhead.setVisibility(View.GONE);
        }

        tvDoctor.setText(doctorInfo.getDoctorName() + " " + doctorInfo.getGrade());
        tvHospital.setText(doctorInfo.getHospital());

        // Shown when isSanJia is "1"; otherwise left as the layout defines it.
        if ("1".equals(doctorInfo.isSanJia)) {
            iv_sanjia.setVisibility(View.VISIBLE);
        }

        // The verb appended to the read count: "观看" for free articles and "购买" for paid ones.
        String isPayValue;
        isFree = soundArticalDetail.getIsFree();
        if (soundArticalDetail.getIsFree()) {
            isPayValue = "观看";
        } else {
            isPayValue = "购买";
        }

        // 刷新阅读信息
        if (!TextUtils.isEmpty(soundArticalDetail.articleHits) && !"0".equals(soundArticalDetail.articleHits)) {
            // Counts longer than 4 digits are shown in units of 10000 with one decimal. Example:
            // "123456" becomes 12.3456, formatted as "12.3万人已观看"; "9999" stays "9999人已观看".
            if (soundArticalDetail.articleHits.length() > 4) {
                // Double.parseDouble throws NumberFormatException if articleHits is not numeric.
                double articalHits = Double.parseDouble(soundArticalDetail.articleHits);
                DecimalFormat df = new DecimalFormat("#.0");
                articalHits = articalHits / 10000;
                tvReadNum.setText(df.format(articalHits) + "万人已" + isPayValue);
            } else {
                tvReadNum.setText(soundArticalDetail.articleHits + "人已" + isPayValue);
            }
        } else {
            tvReadNum.setText("暂无" + isPayValue);
        }

        // 创建时间
        tvArticleTime.setText(soundArticalDetail.createTime);
        tvArticalTitle.setText(soundArticalDetail.articleTitle);

        // 摘要简介
        if (TextUtils.isEmpty(soundArticalDetail.articleAbstract)) {
            llArticleAbstract.setVisibility(View.GONE);
        } else {
            llArticleAbstract.setVisibility(View.VISIBLE);
            tvArticleAbstract.setText(soundArticalDetail.articleAbstract);
        }

        // 内容简介
        if (TextUtils.isEmpty(soundArticalDetail.articleIntro)) {
            tvArticalContent.setVisibility(View.GONE);
        } else {
            tvArticalContent.setVisibility(View.VISIBLE);
            String content = "<font color='#323232'>内容简介</font><br>" + soundArticalDetail.articleIntro;
            tvArticalContent.setText(Html.fromHtml(content));
        }

        if (TextUtils.isEmpty(soundArticalDetail.seoImg)) {
            ivSeoImg.setVisibility(View.GONE);
        } else {
            ivSeoImg.setVisibility(View.VISIBLE);

            HelperFactory.getInstance()
                    .getImaghelper()
                    .load(soundArticalDetail.seoImg, ivSeoImg, R.drawable.icon_article_seo_img_default);
        }

        // Starts from the server value; flow mode may overwrite it below.
        isPaid = soundArticalDetail.getIsPaid();
        // Flow mode grants viewing when the referring doctor is the article's doctor. Example:
        // flowDoctorId and doctorId both "d1" with server isPaid "0" give isPaid "1" and
        // isRealPaid false.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && doctorId.equals(flowDoctorId)) {
            isPaid = "1";
            isRealPaid = "1".equals(soundArticalDetail.getIsPaid());
        }

        // A price of exactly "0.0", or any non-empty isPaid other than "0", hides the pay bar and
        // loads related articles; otherwise the pay bar shows the price and the related list is
        // hidden. Example: price "9.9" with isPaid "0" shows "需支付9.9元".
        if ("0.0".equals(soundArticalDetail.getPrice()) || (!TextUtils.isEmpty(isPaid) && !"0".equals(isPaid))) {//免费或者是已经付款了
            rlBottomView.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            getMoreList();
        } else {//需要付款
            rlBottomView.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);

            String money = "<font color='#000000'>需支付</font><font color='#ff8c28'>" + soundArticalDetail.getPrice() + "</font><font color='#ff8c28' size='26'>" + "元</font>";
            tvNeedpayMoney.setText(Html.fromHtml(money));
            // Passing null hides the related-article header and list for unpaid viewers.
            initMoreListInfo(null);
        }

        // dealLabelList further down can make llLabel visible again when there are ratings, so
        // this only holds for the no-rating path.
        if (soundArticalDetail.getIsFree()) {
            llLabel.setVisibility(View.GONE);
        }

        // The gift entry appears only when the server sends showSendWarmHeart as "1"; the click
        // passes the doctor's spaceId to the gift screen.
        if ("1".equalsIgnoreCase(soundArticleDetailEntity.content.showSendWarmHeart)) {
            llParise.setVisibility(View.VISIBLE);
            tvSendWarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$7",
                            "onClick", "onClick(Landroid/view/View;)V");
                    gotoSendPresent(doctorInfo.spaceId);
                }
            });
        } else {
            llParise.setVisibility(View.GONE);
        }


        dealComment(soundArticleDetailEntity.content);

        // An empty count leaves the previous text in place.
        if (!TextUtils.isEmpty(soundArticalDetail.commentCount)) {
            tv_cotenum.setText(soundArticalDetail.commentCount + "条评价");
        }

        // Must be set before dealLabelList, which reads the price field to choose its heading.
        price = soundArticalDetail.getPrice();
        dealLabelList(soundArticalDetail.positiveRate, soundArticalDetail.commentCount, soundArticalDetail.labelList);

        // From here on, free articles read isPaid "1"; the vote holder, the doctor info condition
        // and the play cover rely on that.
        if (soundArticalDetail.getIsFree()) {
            isPaid = "1";
            mVoteHolder.setRightTitle("");
        }
        mVoteHolder.setIsFree(isFree);
        mVoteHolder.setPaid(isPaid);
        price = soundArticalDetail.getPrice();
        // show() is called before the remaining setters, so the holder is visible while its
        // counts, labels and vote state are still being filled in.
        mVoteHolder.show();
        mVoteHolder.setIsCanVote("1".equalsIgnoreCase(soundArticalDetail.isCanVote));
        mVoteHolder.setNumbers(soundArticalDetail.positiveCnt, soundArticalDetail.negativeCnt);
        mVoteHolder.setLabel(soundArticleDetailEntity.content.articleDetail.positiveLabelList, soundArticleDetailEntity.content.articleDetail.negativeLabelList);
        mVoteHolder.setHostId(articleId);
        mVoteHolder.setHostType("Article");
        mVoteHolder.setVote(soundArticalDetail.vote);
        mVoteHolder.setCommentNum(soundArticalDetail.evaluateCount);

        setCommentStatus(soundArticalDetail.commentStatus);
        // The floating doctor card is requested only for free, zero-price or paid articles.
        if (soundArticalDetail.getIsFree()) {
            getArticleDoctorInfo(doctorId);
        } else if ("0.0".equals(soundArticalDetail.getPrice()) || "1".equals(isPaid)) {
            getArticleDoctorInfo(doctorId);
        }

        // 未真实付费的流量用户不显示评价入口
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !soundArticalDetail.getIsFree()
                && !isRealPaid && doctorId.equals(flowDoctorId)) {
            // Hides the vote and review area for flow-mode viewers of the referring doctor who
            // have not really paid for a priced article.
            llVoteRoot.setVisibility(View.GONE);
        } else {
            llVoteRoot.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(doctorInfo.getDoctorImgUrl())) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImgUrl(), iv_doctor_head_1, R.drawable.icon_default_doctor_head);
        }

        // Set from the detail here; initArticleDoctorInfo sets this tag again from its own
        // response.
        if (StringUtils.isNotEmpty(doctorInfo.isSanJia) && "1".equals(doctorInfo.isSanJia)) {
            iv_sanjia_tag.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag.setVisibility(View.GONE);
        }

        // The doctor card below the article opens the doctor home directly when tapped.
        rl_recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$8",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(VideoArticleActivity.this, "wenzhang_fucengyishengxinxi");
                DoctorHomeActivity.startActivity(VideoArticleActivity.this, doctorId, doctorName);
            }
        });

        // Only the first video entry is used, and only when its URL is non-empty.
        if (soundArticleDetailEntity.content.articleDetail.videoList != null && soundArticleDetailEntity.content.articleDetail.videoList.size() > 0 && !TextUtils.isEmpty(soundArticleDetailEntity.content.articleDetail.videoList.get(0).url)) {

            videoUrl = soundArticleDetailEntity.content.articleDetail.videoList.get(0).url;
            superVideoPlayer.setVisibility(View.VISIBLE);

            // The video intro is shown only to viewers with isPaid "1".
            if ("1".equals(isPaid) && !TextUtils.isEmpty(soundArticleDetailEntity.content.articleDetail.videoList.get(0).videoIntro)) {
                etv_artical_content.setVisibility(View.VISIBLE);
                etv_artical_content.setText(soundArticleDetailEntity.content.articleDetail.videoList.get(0).videoIntro);
                etv_artical_content.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                    @Override
                    public void setCloseClickDrawable(View tv_description_close) {
                        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_blue);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to its intrinsic size first or the arrow would not appear.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ((TextView) tv_description_close).setCompoundDrawables(null, null, drawable, null);
                        ((TextView) tv_description_close).setText("展开");
                    }

                    @Override
                    public void setOpenClickDrawable(View tv_description_close) {
                        Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ((TextView) tv_description_close).setCompoundDrawables(null, null, drawable, null);
                        ((TextView) tv_description_close).setText("收起");
                    }
                });
            } else {
                etv_artical_content.setVisibility(View.GONE);
            }

            rl_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$10",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // With isPaid "1" on mobile data without wifi, the prompt asks first and
                    // confirming starts playVideo; unpaid users are sent to login, or to the buy
                    // dialog once logged in.
                    if (NetWorkUtils.checkNetWork()) {
                        if ("1".equals(isPaid)) {
                            if (NetWorkUtils.isNetworkConnected() && !NetWorkUtils.isWifiConnected()) {
                                showPlayPromptDialog(false);
                            } else {
                                playVideo();
                            }
                        } else {
                            if (!User.newInstance().isLogined()) {
                                LoginActivity.start(VideoArticleActivity.this, REQUEST_CODE_LOGIN, null, null);
                            } else {
                                gotoBuy("观看");
                            }
                        }

                    } else {
                        ToastUtil.longShow(R.string.no_internet);
                    }
                }
            });

            // A missing or non-numeric duration becomes 0 through Str.toInt and shows as "00:00".
            tv_time.setText(getTimeFromInt(Str.toInt(soundArticleDetailEntity.content.articleDetail.videoList.get(0).duration, 0)));
            HelperFactory.getInstance().getImaghelper()
                    .load(soundArticleDetailEntity.content.articleDetail.videoList.get(0).imageUrl,
                            iv_video, R.drawable.background_black);

        } else {
            // Without a playable URL the whole content is hidden and the user is told the video is
            // still being transcoded.
            scParentView.setVisibility(View.GONE);
            ToastUtil.longShow("视频转码中");
            superVideoPlayer.setVisibility(View.GONE);
            etv_artical_content.setVisibility(View.GONE);
        }


        // The favourite icon and isCollected start from the server's isCollected "1"; collect()
        // toggles both afterwards.
        if ("1".equalsIgnoreCase(soundArticalDetail.isCollected)) {
            isCollected = true;
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
        } else {
            isCollected = false;
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
        }
    }

    /**
     * Formats seconds as minutes:seconds with two-digit padding and no hour field. Example: 125
     * gives "02:05", 3725 gives "62:05", and 0 or a negative value gives "00:00".
     */
    private static String getTimeFromInt(int duration) {
        if (duration <= 0) {
            return "00:00";
        }
        int minute = duration / 60;      //分
        int second = duration % 60;      //秒
        String newMin, newSec;
        newMin = minute >= 10 ? String.valueOf(minute) : ("0" + String.valueOf(minute));
        newSec = second >= 10 ? String.valueOf(second) : ("0" + String.valueOf(second));

        return newMin + ":" + newSec;
    }


    // 非wifi情况下，调用
    private SimpleDialog mPlayPromptDialog;

    /**
     * The dialog and its button handler are created on the first call only, so the isGoOn value
     * captured then is the one the confirm button uses on every later call; later calls only show
     * it again.
     */
    private void showPlayPromptDialog(final boolean isGoOn) {
        if (null == mPlayPromptDialog) {
            mPlayPromptDialog = SimpleDialog.getDialog(this);
            mPlayPromptDialog.setCotnentText("目前非wifi，播放可能由运营商收取费用")
                    .setButton1Text("确定").setButton2Text("取消")
                    .setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
                        @Override
                        public void onButton1Click() {
                            // Utils.isFastClick filters repeated taps, so a double tap on confirm
                            // cannot start playback twice.
                            if (!Utils.isFastClick()) {
                                mPlayPromptDialog.dismissDialog();
                                if (isGoOn) {
                                    superVideoPlayer.goOnPlay();
                                } else {
                                    playVideo();

                                }
                            }
                        }

                        @Override
                        public void onButton2Click() {
                            mPlayPromptDialog.dismissDialog();

                        }
                    });

            // Not cancelable, so the user has to pick confirm or cancel.
            mPlayPromptDialog.isCancelable(false);
        }
        mPlayPromptDialog.showDialog();
    }

    /**
     * 获取浮动医生信息
     */
    public void getArticleDoctorInfo(String doctorId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("article_getFloatDoctorInfo");
            builder.clazz(ArticleDetailDoctorInfoEntity.class);
            builder.callback(this);
            builder.put("doctorId", doctorId);
            builder.callback(new RequestCallback() {
                @Override
                public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                    if (null != entity) {
                        switch (entity.errorCode) {
                            case 0:
                                initArticleDoctorInfo((ArticleDetailDoctorInfoEntity) entity);
                                break;
                            default:
                                ToastUtil.longShow(entity.msg);
                                break;
                        }
                    }
                }
            });
            builder.request();
        }
    }


    /**
     * 显示浮动医生信息
     */
    public void initArticleDoctorInfo(final ArticleDetailDoctorInfoEntity entity) {

        if (StringUtils.isNotEmpty(entity.content.doctorInfo.isSanjia) && "1".equals(entity.content.doctorInfo.isSanjia)) {
            iv_sanjia_tag.setVisibility(View.VISIBLE);
            iv_sanjia_tag_V1.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag.setVisibility(View.GONE);
            iv_sanjia_tag_V1.setVisibility(View.GONE);
        }
        view_home_bottom_line.setVisibility(View.GONE);
        rl_docinfo.setVisibility(View.GONE);
        llDoctorDetail.setVisibility(View.GONE);
        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.doctorHeadImg, iv_doctor_head3, R.drawable.icon_default_doctor_head);
        tv_doctor_name.setText(entity.content.doctorInfo.doctorName);
        tv_doctor_hospital.setText(entity.content.doctorInfo.grade + " " + entity.content.doctorInfo.hospitalName + " " + entity.content.doctorInfo.hospitalFacultyName);

        // Uses a horizontal LinearLayoutManager so the service modules scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recyclerview_horizontal.setLayoutManager(manager);
        myrecycleradapter = new MyRecyclerAdapter(VideoArticleActivity.this, entity.content.modules);
        rv_recyclerview_horizontal.setAdapter(myrecycleradapter);

        myrecycleradapter.setOnItemClickListener(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UmengUtil.umengClick(VideoArticleActivity.this, "wenzhang_fucengyewuanniu");
                // The position indexes the same modules list that was given to the adapter.
                String bizType = entity.content.modules.get(position).bizType;

                // bizType "1" to "5" each open a different screen; any other value does nothing
                // beyond the analytics event.
                if ("1".equals(bizType)) {
                    ServiceSelectActivity.startActivity(VideoArticleActivity.this, mSpaceId, null, "service_case");
                } else if ("2".equals(bizType)) {
                    DoctorOutpatientInfoActivity.start(VideoArticleActivity.this, doctorId);
                } else if ("3".equals(bizType)) {
                    DoctorServiceDetailActivity.startActivity(VideoArticleActivity.this, doctorId, mSpaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
                } else if ("4".equals(bizType)) {
                    onTeamConsultClick(entity.content.doctorInfo.teamList);
                } else if ("5".equals(bizType)) {
                    RemoteClinicsWebViewActivity.startActivity(VideoArticleActivity.this, "远程门诊", doctorId, mSpaceId);
                }
            }
        });

    }

    /**
     * No teams does nothing, one team opens its detail directly, and more than one opens the
     * doctor's team list.
     */
    private void onTeamConsultClick(ArrayList<ArticleDetailDoctorInfoEntity.TeamList> basicContent) {
        int teamCount = basicContent.size();
        if (teamCount > 0) {
            if (teamCount == 1) {
                TeamDetailActivity.startTeamDetailActivity(this, basicContent.get(0).teamId);
            } else {
                DoctorHomeTeamListActivity.startTeamListActivity(this, doctorName, "", "", mSpaceId, "", "", "", "1");
            }
        }
    }

    /**
     * Status "0" shows the pending-review notice, "1" hides it and "2" shows the review-failed
     * notice. Any other value, an empty status or missing views leave the notice unchanged.
     */
    public void setCommentStatus(String commentStatus) {
        if (TextUtils.isEmpty(commentStatus) || llCommtentStatus == null || tvCommetnStatus == null) {
            return;
        }
        switch (commentStatus) {
            case "0":
                llCommtentStatus.setVisibility(View.VISIBLE);
                tvCommetnStatus.setText("审核中");
                break;
            case "1":
                llCommtentStatus.setVisibility(View.GONE);
                break;
            case "2":
                llCommtentStatus.setVisibility(View.VISIBLE);
                tvCommetnStatus.setText("很抱歉，审核失败，您可重新评价");
                break;
        }
    }

    /**
     * The gift screen receives the doctor's space, the article as source id, and the doctor's id
     * and name.
     */
    private void gotoSendPresent(String spaceId) {
        PresentParam presentParam = new PresentParam();
        presentParam.spaceId = spaceId;
        presentParam.sourceId = articleId;
        presentParam.doctorId = doctorId;
        presentParam.doctorName = doctorName;
        PresentActivity.startActivity(this, presentParam, "appreciate");
    }


    /**
     * Builds the label tags collapsed to one line with tvCommentAlter as the toggle. The collapsed
     * or expanded state can only be decided after layout, when the tag rows have been measured.
     */
    private void dealVoteList(final List<LabelEntity> labelEntities) {
        commentListTag.setVisibility(View.VISIBLE);
        tvCommentAlter.setVisibility(View.VISIBLE);
        commentListTag.setMaxShowLineNumber(1);
        commentListTag.setIsReverseSelected(false);
        commentListTag.setArrowDown(R.drawable.arrow_up_blue);
        commentListTag.setArrowUp(R.drawable.arrow_down_blue);
        commentListTag.setExpandBtn(tvCommentAlter);
        commentListTag.setExpandBtnListener();
        // initShowState runs once after the first layout pass, when the line count is known; the
        // listener then removes itself so later layouts do not reset the state.
        commentListTag.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        commentListTag.initShowState();
                        removeOnGlobalLayoutListener(commentListTag, this);
                    }
                });
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<LabelEntity>(labelEntities) {
            @Override
            public View getView(FlowLayout parent, int position, LabelEntity labelEntity) {
                // Inflated with the tag layout as parent but not attached, so the item's layout
                // parameters apply and the adapter decides where it goes.
                TextView tv = (TextView) mInflater.inflate(R.layout.article_comment_tag_item,
                        commentListTag, false);

                if ("1".equalsIgnoreCase(labelEntity.isPositive)) {
                    tv.setBackgroundResource(R.drawable.article_tag_positive_bg);
                } else {
                    tv.setBackgroundResource(R.drawable.biz_short_comment_tag_unchecked_bg);
                }
                // Example: detail "label" with voteCount 12 shows "label(12)"; a "1" isPositive
                // value picks the positive background.
                tv.setText(labelEntity.labelDetail + "(" + labelEntity.voteCount + ")");
                return tv;
            }
        };
        commentListTag.setAdapter(tagAdapter);
    }


    /**
     * Wires the "all comments" entry to request code 128, which onActivityResult handles, then
     * applies the entry visibility and the first comments.
     */
    private void dealComment(VideoArticleDetailEntity.ContentBean content) {
        tvEnterCommentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$16",
                        "onClick", "onClick(Landroid/view/View;)V");
                ArticleAllComentActivity.startActivityForResult(VideoArticleActivity.this, articleId, 128);
            }
        });
        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean articleDetail = content.articleDetail;
        //处理第一行是否显示
        setTvEnterCommentAll(articleDetail.isShowAllCommentEnter);
        //处理评论区
        setLlCommentContainer(articleDetail.commentList);
    }

    private void setTvEnterCommentAll(String isShowAllCommentEnter) {
        if ("1".equalsIgnoreCase(isShowAllCommentEnter)) {
            tvEnterCommentAll.setVisibility(View.VISIBLE);
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most two comments, and only the first gets a divider. Example: three comments show
     * the first two, with a line under the first. An empty or null list hides the container and
     * the all-comments entry and shows view_line4_comment.
     */
    private void setLlCommentContainer(List<CommentEntity> commentList) {
        if (commentList != null && commentList.size() > 0) {
            view_line4_comment.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.VISIBLE);

            // Clears previous rows so repeated calls from onVoteCallBack replace the comments
            // instead of appending.
            llCommentContainer.removeAllViews();
            if (commentList.size() < 2) {
                addCommentView(commentList.get(0), false);
            } else if (commentList.size() >= 2) {
                addCommentView(commentList.get(0), true);
                addCommentView(commentList.get(1), false);
            }
        } else {
            // Runs after setTvEnterCommentAll in dealComment and onVoteCallBack, so an empty list
            // hides the entry even if the server asked to show it.
            tvEnterCommentAll.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.GONE);
            view_line4_comment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the doctor home unless all of these hold: flow mode, a flow doctor id equal to
     * doctorId, a priced article and no real payment. Example: a flow view of the referring
     * doctor's paid video that was not bought does nothing.
     */
    @OnClick(R.id.ll_doctor_detail)
    public void gotoDoctorHome() {
        // 非流量模式，或免费、已真实付费、非流量医生时才可进入医生主页
        if ((!isFlowView || TextUtils.isEmpty(flowDoctorId)) || (isFree || isRealPaid || !doctorId.equals(flowDoctorId))) {
            UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "视频_医生信息");
            DoctorHomeActivity.startActivity(this, doctorId, doctorName);
        }
    }

    @OnClick(R.id.iv_doctor_head)
    public void headerToDoctorHome() {
        // 非流量模式，或免费、已真实付费、非流量医生时才可进入医生主页
        if ((!isFlowView || TextUtils.isEmpty(flowDoctorId)) || (isFree || isRealPaid || !doctorId.equals(flowDoctorId))) {
            UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "视频_医生信息");
            DoctorHomeActivity.startActivity(this, doctorId, doctorName);
        }
    }

    private void addCommentView(CommentEntity commentInfo, boolean isShowBottomLine) {
        View commentView = LayoutInflater.from(this).inflate(R.layout.article_comment_item, null);
        ((TextView) commentView.findViewById(R.id.tv_user_name)).setText(commentInfo.userName);
        ((TextView) commentView.findViewById(R.id.tv_comment_time)).setText(commentInfo.time);
        ((TextView) commentView.findViewById(R.id.tv_comment_content)).setText(commentInfo.content);
        if (isShowBottomLine) {
            commentView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            commentView.findViewById(R.id.view_line).setVisibility(View.GONE);
        }

        llCommentContainer.addView(commentView);
    }

    /**
     * removeOnGlobalLayoutListener exists only from Jelly Bean on, so older versions use the
     * earlier removeGlobalOnLayoutListener.
     */
    public static void removeOnGlobalLayoutListener(View v,
                                                    ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }


    //加载其他文章信息
    private void getMoreList() {
        GetArticleCommonAPI.getList("12", "1006", articleId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> articleArrayList, ArticleListEntity.PageInfo pageInfo) {
                initMoreListInfo(articleArrayList);
            }

            @Override
            public void dataError(int errorCode, String errorMsg) {
                llMoreArticleTip.setVisibility(View.GONE);
                lvArticalAudioExplain.setVisibility(View.GONE);
                setStatus(4);
            }
        }, "1", "20");
    }

    //初始化更多的信息列表
    private void initMoreListInfo(ArrayList<ArticleCommonEntity> moreArticleList) {
        if (moreArticleList == null || moreArticleList.size() <= 0) {
            llMoreArticleTip.setVisibility(View.GONE);
            lvArticalAudioExplain.setVisibility(View.GONE);
        } else {
            llMoreArticleTip.setVisibility(View.VISIBLE);
            lvArticalAudioExplain.setVisibility(View.VISIBLE);

            ArticleCommonAdapter articleAdapter = new ArticleCommonAdapter(this);
            lvArticalAudioExplain.setAdapter(articleAdapter);
            articleAdapter.setData(moreArticleList);
            articleAdapter.setOnItemCLick(new ArticleCommonAdapter.OnItemClick() {
                @Override
                public void onClick() {
                }
            });
        }
    }

    /**
     * Buy button on the pay bar: fast taps are ignored, logged-out users go to login, and
     * logged-in users start order creation.
     */
    @OnClick(R.id.tv_btn_goto_pay)
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_btn_goto_pay://点击购买
                if (!Utils.isFastClick()) {
                    UmengUtil.umengClick(this, "fufeiyuyin_buy");
                    if (!User.newInstance().isLogined()) {
                        LoginActivity.start(VideoArticleActivity.this, REQUEST_CODE_LOGIN, null, null);
                    } else {
                        getPayInfo();
                    }
                }
                break;
        }
    }

    // 提示购买付费
    public void gotoBuy(String checkAction) {
        noticeDia = DialogUtils.get2BtnDialog(
                this,
                "购买后才能" + checkAction + "哦",
                "",
                "取消",
                price + "元购买", true, new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        noticeDia.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        if (!Utils.isFastClick()) {
                            noticeDia.dismiss();
                            getPayInfo();
                        }
                    }
                });
        noticeDia.show();
    }

    /**
     * Kept as a field so the dialog's own button callbacks can dismiss it.
     */
    private Dialog noticeDia;

    /**
     * Creates an order for the article and hands its details to CommonPayActivity; the result
     * comes back to onActivityResult under REQUEST_PAY.
     */
    private void getPayInfo() {
        waittingDialog.showDialog();

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_createArticleOrder");
        builder.clazz(ArticleCommonPayInfoEntity.class);
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                waittingDialog.dismissDialog();
                if (null != entity) {
                    switch (entity.errorCode) {
                        case 0:
                            ArticleCommonPayInfoEntity articleCommonPayInfoEntity = (ArticleCommonPayInfoEntity) entity;
                            ArticleCommonPayInfoEntity.ContentBean payInfoEntity = articleCommonPayInfoEntity.getContent();
                            Intent intent = new Intent(VideoArticleActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", payInfoEntity.getOrderId());
                            intent.putExtra("OrderName", payInfoEntity.getOrderName());
                            intent.putExtra("ServiceType", payInfoEntity.getOrderType());
                            intent.putExtra("DrName", payInfoEntity.getDoctorName());
                            intent.putExtra("PayTime", Long.valueOf(payInfoEntity.getMaxPayTime()));
                            intent.putExtra("ClassName", payInfoEntity.getClassName());  //订单类型
                            // getPrice must be numeric text, since Double.parseDouble throws
                            // otherwise.
                            intent.putExtra("TotalPayment", Double.parseDouble(payInfoEntity.getPrice()));
                            startActivityForResult(intent, REQUEST_PAY);
                            break;
                        default:
                            ToastUtil.longShow(entity.msg);
                            break;
                    }

                }
            }
        });
        builder.request();
    }

    @Override
    protected void onPause() {
        if (null != superVideoPlayer) {
            superVideoPlayer.onPause();
            superVideoPlayer.pausePlay(true);

        }
        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 分享弹窗
     */
    private Dialog shareDialog;

    /**
     * Shows a bottom share sheet with only the targets whose app is installed, and a toast when
     * neither WeChat nor QQ is present.
     */
    private void showSharePop() {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        } else {
            UmengUtil.umengClick(this, "fufeiyuyin_fenxiang");
            UMShareAPI shareAPI = UMShareAPI.get(this);
            boolean isQQ = shareAPI.isInstall(this, SHARE_MEDIA.QQ);
            boolean isWX = shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);

            if (!isQQ && !isWX) {
                ToastUtil.shortShow("您暂时没有可用的推荐方式，请下载微信或QQ");
                return;
            }
            View dialog = View.inflate(this, R.layout.ptt_app_recommend, null);
            LinearLayout mLlShareToWechat = (LinearLayout) dialog.findViewById(R.id.ll_share_to_wechat);
            LinearLayout mLlShareToFriendsCircle = (LinearLayout) dialog.findViewById(R.id.ll_share_to_friends_circle);
            LinearLayout mLlShareToQQFriends = (LinearLayout) dialog.findViewById(R.id.ll_share_to_qq_friends);
            LinearLayout mLlShareToQzone = (LinearLayout) dialog.findViewById(R.id.ll_share_to_qzone);

            mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
            mLlShareToQQFriends.setOnClickListener(new PopClickListener());
            mLlShareToQzone.setOnClickListener(new PopClickListener());
            mLlShareToWechat.setOnClickListener(new PopClickListener());
            // WeChat hides both the chat and moments rows, and QQ hides both the friends and Qzone
            // rows.
            if (!shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                mLlShareToWechat.setVisibility(View.GONE);
                mLlShareToFriendsCircle.setVisibility(View.GONE);
            }
            if (!shareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                mLlShareToQQFriends.setVisibility(View.GONE);
                mLlShareToQzone.setVisibility(View.GONE);
            }
            // The sheet sits at the bottom with the full screen width and zero offsets.
            shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            shareDialog.setContentView(dialog);
            Window dialogWindow = shareDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); // 宽度为屏幕的宽度
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
            shareDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != superVideoPlayer) {
            superVideoPlayer.onDestroy();
        }
        unregisterReceiver(netWorkStateReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PAY:
                if (1 == resultCode) {//付款成功
                    ToastUtil.longShow("支付成功！");
                    scParentView.scrollTo(0, 0);
                    onReload();
                }
                break;
            case REQUEST_CODE_LOGIN:
                if (resultCode == RESULT_OK) {
                    onReload();
                }
                break;
            case 128://查看所有评论后返回
                if (resultCode == RESULT_OK) {
                    if (null != data && null != data.getParcelableExtra("vote_callback")) {
                        VoteViewHolder.VoteResponse vote = data.getParcelableExtra("vote_callback");
                        onVoteCallBack(vote);
                    }
                } else if (resultCode == 2) {
                    scParentView.scrollTo(0, 0);
                    onReload();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    if (null != data && null != data.getParcelableExtra("vote_callback")) {
                        VoteViewHolder.VoteResponse vote = data.getParcelableExtra("vote_callback");
                        onVoteCallBack(vote);
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    scParentView.scrollTo(0, 0);
                }
                break;
        }
    }


    /**
     * Patches the page from a vote result without reloading: toast, counts, all-comments entry,
     * review status, comment rows and labels.
     */
    public void onVoteCallBack(VoteViewHolder.VoteResponse rsp) {
        if (rsp == null || rsp == null) return;
        showToastAlterVote(rsp.content.commentStatus);
        if (mVoteHolder != null) {
            mVoteHolder.setIsCanVote("1".equalsIgnoreCase(rsp.content.isCanVote));
            mVoteHolder.setNumbers(rsp.content.positiveCnt, rsp.content.negativeCnt);
        }

        setTvEnterCommentAll(rsp.content.isShowAllCommentEnter);
        setCommentStatus(rsp.content.commentStatus);
        setLlCommentContainer(rsp.content.commentList);
        // An empty comment count means only the returned positive rate decides whether the label
        // area shows.
        dealLabelList(rsp.content.positiveRate, "", rsp.content.labelList);
    }

    /**
     * Maps the returned review status to a toast: "0" pending, "1" success, "2" failure; anything
     * else shows nothing.
     */
    private void showToastAlterVote(String commentStatus) {
        if (TextUtils.isEmpty(commentStatus)) {
            return;
        }
        switch (commentStatus) {
            case "0":
                ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
                break;
            case "1":
                ToastUtil.shortShow("提交成功!");
                break;
            case "2":
                ToastUtil.shortShow("提交失败!");
                break;
        }
    }


    /**
     * Launches with only an article id; the task and flow extras stay absent.
     */
    public static void startActivity(Activity context, String articleId) {
        Intent intent = new Intent(context, VideoArticleActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    /**
     * Same launch, adding a taskId that getDetailInfo forwards with the detail request.
     */
    public static void startActivityFromTask(Activity context, String articleId, String taskId) {
        Intent intent = new Intent(context, VideoArticleActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void onBackKeyPressed() {
        if (!isMin) {//横屏时，先返回竖屏
            setMin();
            // Flips isMin back to true to match the small player that setMin just restored.
            isMin = isMin ? false : true;
        } else {
            if (mVoteHolder.isShow() && mVoteHolder.isPaid() && mVoteHolder.getIsCanVote()) {
                if (!"0.0".equals(price)) {
                    mVoteHolder.showDialog(this, true);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Replaces the cover with the live player, turns on its controller and loads videoUrl from
     * position 0; an empty URL leaves the player blank.
     */
    private void playVideo() {
        rl_preview.setVisibility(View.GONE);
        superVideoPlayer.setShowController(true);
        //播放视频
        if (superVideoPlayer != null) {
            if (!TextUtils.isEmpty(videoUrl)) {
                superVideoPlayer.loadAndPlay(videoUrl, 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * true while the player is in its small portrait size; flipped by the player's page-type
     * switch and by back in full screen.
     */
    private boolean isMin = true;

    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        // 关闭事件
        @Override
        public void onCloseVideo() {

        }

        // 切换大小屏事件
        @Override
        public void onSwitchPageType() {

            // The player's enlarge/shrink button switches layouts, and isMin flips afterwards to
            // record the new size.
            if (isMin) {
                setMax();
            } else {
                setMin();
            }

            isMin = isMin ? false : true;

        }

        @Override
        public void onLoadVideoInfo(VodRspData vodResult) {

        }

        // 播放完成
        @Override
        public void onPlayFinish() {
        }

        @Override
        public void onBack() {

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (superVideoPlayer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFull();
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && isMin != true) {
                setMax();
            }
        }
    }

    /**
     * Expands the player to full screen height and width in portrait, hides the surrounding page
     * parts and turns on orientation tracking so that turning the device requests landscape.
     */
    private void setMax() {
        manager.setStatusBarTintResource(R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().invalidate();

        superVideoPlayer.setPageType(MediaController.PageType.EXPAND);
        mOrientationListener.enable();
        rl_docinfo.setVisibility(View.GONE);
        llDoctorDetail.setVisibility(View.GONE);
        ll_title.setVisibility(View.GONE);
        ll_1.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        float height = DensityUtil.getHeightInPx(this);
        float width = DensityUtil.getWidthInPx(this);
        superVideoPlayer.getLayoutParams().height = (int) height;
        superVideoPlayer.getLayoutParams().width = (int) width;
    }

    /**
     * Landscape variant of setMax: the two screen measurements are assigned swapped compared with
     * setMax, and orientation tracking is left as it is.
     */
    private void setFull() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().invalidate();
        superVideoPlayer.setPageType(MediaController.PageType.EXPAND);
        rl_docinfo.setVisibility(View.GONE);
        llDoctorDetail.setVisibility(View.GONE);
        ll_title.setVisibility(View.GONE);
        ll_1.setVisibility(View.GONE);
        ll_2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        float height = DensityUtil.getWidthInPx(this);
        float width = DensityUtil.getHeightInPx(this);
        superVideoPlayer.getLayoutParams().height = (int) width;
        superVideoPlayer.getLayoutParams().width = (int) height;

    }

    /**
     * Restores the small player: clears full-screen flags, locks portrait, stops orientation
     * tracking and sizes the player to screen width by 427 dp.
     */
    private void setMin() {
        manager.setStatusBarTintResource(R.color.base_libs_status_bar_color);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mOrientationListener.disable();
        if (showDoctorInfo == true) {
            rl_docinfo.setVisibility(View.VISIBLE);
        } else {
            rl_docinfo.setVisibility(View.GONE);
        }
        ll_title.setVisibility(View.VISIBLE);
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        float width = DensityUtil.getWidthInPx(this);
        float height = DensityUtil.dip2px(this, 427);
        superVideoPlayer.getLayoutParams().height = (int) height;
        superVideoPlayer.getLayoutParams().width = (int) width;
    }


    /*视屏屏幕旋转*/
    private boolean mScreenProtrait = true;
    private boolean mCurrentOrient = false;

    /**
     * Maps device rotation to a requested orientation. 0–45, 135–225 and 315 degrees or more count
     * as portrait, and the bands in between count as landscape. Example: 90 requests landscape
     * once and 100 then changes nothing. A value of -1, reported when the device lies flat,
     * matches neither band and is ignored.
     */
    private final void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315)
                        || ((rotation >= 135) && (rotation <= 225))) {
                    mCurrentOrient = true;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (((rotation > 45) && (rotation < 135))
                        || ((rotation > 225) && (rotation < 315))) {
                    mCurrentOrient = false;
                    if (mCurrentOrient != mScreenProtrait) {
                        mScreenProtrait = mCurrentOrient;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        };
        // Starts disabled; only setMax or onResume in expanded mode turn it on.
        mOrientationListener.disable();
    }

    /**
     * 点击收藏
     */
    private void collect() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(VideoArticleActivity.this, REQUEST_CODE_LOGIN, null, null);
            return;
        }
        if (isCollected) {
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.CANCLE_API) {

                        @Override
                        public void onRequestSuccess(Fragment fragment, CollectionEntity entity) {
                            isCollected = false;
                            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
                            ToastUtil.longShow("取消收藏");


                        }

                        @Override
                        public void onRequestError(Fragment fragment, int errorCode, String msg) {
                            ToastUtil.longShow(msg);
                        }
                    });
        } else {
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.ADD_API) {

                        @Override
                        public void onRequestSuccess(Fragment fragment, CollectionEntity entity) {
                            // Marks the article as collected only when the returned collection id
                            // equals this article id; a success without a matching id changes
                            // nothing.
                            if (entity.getContent() != null
                                    && articleId.equals(entity.getContent().collectionId)) {
                                isCollected = true;
                                tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
                                ToastUtil.longShow("收藏成功");
                            }
                        }

                        @Override
                        public void onRequestError(Fragment fragment, int errorCode, String msg) {
                            ToastUtil.longShow(msg);
                        }
                    });
        }

    }

    /**
     * Shared handler for the four share rows: it ignores fast repeat taps, checks the network for
     * each target and shares the article's title, synopsis, URL and doctor image.
     */
    private class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoArticleActivity$PopClickListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (Utils.isFastClick()) {
                return;
            }

            // Built on every tap from the current share fields, with the default doctor head as
            // the fallback thumbnail.
            WebShareBuilder webShareBuilder = new WebShareBuilder(VideoArticleActivity.this).setTitle(shareTitle).setText(shareContent).setUrl(shareUrl).setDefaultThumb(new UMImage(VideoArticleActivity.this, R.drawable.icon_default_doctor_head)).setThumb(shareThumb);
            switch (v.getId()) {
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                    break;
                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    webShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                    break;
                case R.id.ll_share_to_qq_friends:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    webShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                    break;
                case R.id.ll_share_to_qzone:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    webShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                    break;
                default:
                    break;
            }
        }
    }
}
