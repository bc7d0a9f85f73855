/*
 * Shows the detail page of a paid or free audio article and lets the user play its paragraphs, buy
 * it, rate it, collect it and share it. onViewCreated reads the intent extras and calls onReload,
 * which fetches article_getSoundArticleDetail; initView then fills the header, paragraph players,
 * pay bar, comments, labels and vote block from that one response, and fetches the floating doctor
 * card and related articles. All paragraph items share the AudioPlayerHelper singleton, and
 * nowPlayItem is the single item its callbacks update. Payment goes through
 * article_createArticleOrder and CommonPayActivity, and a successful result reloads the whole
 * page. Playback pauses in onPause and on ACTION_AUDIO_BECOMING_NOISY, and onDestroy releases the
 * player.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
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
import com.selvotec.knowledge.adapterItem.AudioPlayItem;
import com.selvotec.knowledge.adapterItem.MyRecyclerAdapter;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
import com.selvotec.ptt.knowledge.entity.ArticleDetailDoctorInfoEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.AudioPlayInfo;
import com.selvotec.knowledge.entity.CommentEntity;
import com.selvotec.knowledge.entity.LabelEntity;
import com.selvotec.knowledge.entity.SoundArticleDetailEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.knowledge.view.ObservableScrollView;
import com.selvotec.knowledge.view.ScrollViewListener;
import com.selvotec.knowledge.view.VoteViewHolder;
import com.selvotec.libs.audioplayer.AudioPlayerHelper;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 语音文章详情页
 */

public class AudioExplainActivity extends BaseActivity {
    /**
     * Request code for every login prompt on this page: play, unpaid preview, buy bar and collect.
     * onActivityResult calls onReload when this code returns RESULT_OK, so the article is fetched
     * again under the new session and the paid state, buy tips and vote block are rebuilt.
     */
    private static final int REQUEST_CODE_LOGIN = 0x006F;
    @InjectView(R.id.btn_title_left)
    View btn_title_left;
    @InjectView(R.id.lv_artical_audio_explain)
    XListView lvArticalAudioExplain;
    @InjectView(R.id.ll_more_article_tip)
    LinearLayout llMoreArticleTip;
    @InjectView(R.id.ll_audio_view)
    LinearLayout llAudioView;
    @InjectView(R.id.tv_artical_title)
    TextView tvArticalTitle;
    @InjectView(R.id.ll_subhead)
    LinearLayout llSubhead;
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.tv_doctor)
    TextView tvDoctor;
    @InjectView(R.id.tv_article_time)
    TextView tvArticleTime;
    @InjectView(R.id.disease_vote_list)
    TagFlowLayout commentListTag;
    @InjectView(R.id.tv_needpay_money)
    TextView tvNeedpayMoney;
    @InjectView(R.id.tv_btn_goto_pay)
    TextView tvBtnGotoPay;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctor_head;
    @InjectView(R.id.tv_subhead)
    TextView tvSubhead;
    @InjectView(R.id.ll_doctor_detail)
    LinearLayout llDoctorDetail;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    /**
     * Scroll container for the whole article. initView attaches a listener to it that toggles
     * llDoctorDetail. It is hidden on the 308-family error codes and scrolled back to the top
     * after a successful payment.
     */
    @InjectView(R.id.sc_parent_view)
    ObservableScrollView scParentView;
    @InjectView(R.id.tv_cotenum)
    TextView tv_cotenum;
    @InjectView(R.id.iv_doctor_head3)
    RoundImageView iv_doctor_head3;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;
    @InjectView(R.id.rv_recyclerview_horizontal)
    RecyclerView rv_recyclerview_horizontal;
    @InjectView(R.id.view_home_bottom_line)
    View view_home_bottom_line;
    @InjectView(R.id.rl_docinfo)
    RelativeLayout rl_docinfo;
    @InjectView(R.id.ll_scrollview)
    LinearLayout ll_scrollview;
    @InjectView(R.id.tv_to_send_warm)
    TextView tvSendWarm;
    @InjectView(R.id.ll_praise)
    LinearLayout llParise;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @InjectView(R.id.tv_comment_alter)
    Button tvCommentAlter;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommetnStatus;
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommtentStatus;
    @InjectView(R.id.tv_no_label)
    TextView tvNoLabel;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;

    @InjectView(R.id.tv_enter_all)
    TextView tvEnterCommentAll;
    @InjectView(R.id.view_line4_comment)
    View view_line4_comment;
    @InjectView(R.id.ll_label)
    LinearLayout llLabel;
    @InjectView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @InjectView(R.id.rl_recyclerview)
    RelativeLayout rl_recyclerview;
    @InjectView(R.id.iv_doctor_head_1)
    RoundImageView iv_doctor_head_1;
    /**
     * Same root view that VoteViewHolder is built on in onViewCreated. initView hides it only for
     * a flow-view visit to the flow doctor's own unpaid, non-free article.
     */
    @InjectView(R.id.ll_vote_root)
    LinearLayout llVoteRoot;

    //返回布局ID
    @Override
    protected int getLayoutId() {
        // The layout must contain every id injected in this class. ButterKnife.inject in
        // onViewCreated binds them, and any access before that call sees null fields.
        return R.layout.ptt_activity_audio_explain;
    }

    /**
     * Rebuilt each time dealVoteList runs, so a vote callback that brings a new label list
     * replaces the old tags instead of appending to them.
     */
    private TagAdapter<LabelEntity> tagAdapter;

    //文章ID
    private String articleId;
    /**
     * Stays null unless the intent carries a non-empty "taskId"; getDetailInfo adds it to the
     * request only in that case.
     */
    private String taskId;
    //当前播放控件
    private AudioPlayItem nowPlayItem;
    /**
     * Built once in onViewCreated before the first load, because initView and onBackKeyPressed
     * call it on every reload without a null check.
     */
    private VoteViewHolder mVoteHolder;
    private MyRecyclerAdapter myrecycleradapter;
    private Dialog shareDialog;
    /**
     * Written from the tag of the play button when a stopped item starts (the index set by
     * setBtnTag).
     */
    private int position; //操件位置
    /**
     * Created in onViewCreated; getPayInfo shows it and its callback dismisses it before handling
     * the response.
     */
    private WaittingDialog waittingDialog;
    private Dialog noticeDia;
    /**
     * Copied from the detail response in initView and compared as the exact string "0.0" to mean
     * free of charge. dealLabelList, gotoBuy and onBackKeyPressed read it, so initView must set it
     * before calling dealLabelList.
     */
    private String price;
    /**
     * True only when the flow-view override forced isPaid to "1" and the server also reported the
     * article as paid. The vote-root and doctor-home guards use it to tell a real purchase from
     * the override.
     */
    private boolean isRealPaid = false;
    /**
     * doctorId, doctorName and mSpaceId come from the detail response and are later used by
     * navigation clicks, the present page and the team list.
     */
    private String doctorId;
    private String doctorName;
    private String mSpaceId;
    @InjectView(R.id.ll_article_abstract)
    LinearLayout llArticleAbstract;
    @InjectView(R.id.tv_article_abstract)
    TextView tvArticleAbstract;

    @InjectView(R.id.iv_seo_img)
    ImageView ivSeoImg;
    @InjectView(R.id.iv_sanjia)
    ImageView iv_sanjia;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView iv_sanjia_tag;
    @InjectView(R.id.iv_sanjia_tag_V1)
    ImageView iv_sanjia_tag_V1;

    /**
     * Set while the user drags a paragraph seek bar. onPlaying checks it, so player progress does
     * not move the thumb under the finger; onStopTrackingTouch clears it after seeking.
     */
    private boolean isTouching = false;
    /**
     * Gates the non-Wi-Fi confirmation within this screen. It is cleared only when the user
     * confirms, and NoWifiAlertConfig also records the confirmation globally.
     */
    private boolean isFirstPlay = true;
    /**
     * Replaced by the paragraph list from each detail response; initAddviewInfo builds one
     * AudioPlayItem per entry, in order.
     */
    private List<AudioPlayInfo> audioPlayInfoList = new ArrayList<>();
    private String shareTitle, shareUrl, shareContent, shareThumb;
    /**
     * Server paid flag as a string: empty or "0" counts as unpaid. initView overrides it to "1"
     * for the flow-view owner and for free articles before the paragraph items read it.
     */
    private String isPaid;
    /**
     * Mirrors the server isCollected flag and is flipped only inside the collection request
     * callbacks, so collect() chooses add or cancel from the last confirmed state.
     */
    private boolean isCollected = false;
    /**
     * Flow-view state from the response, together with flowDoctorId from the intent. When the two
     * doctors match, payment checks are bypassed and the doctor-home and vote entry points are
     * blocked.
     */
    private boolean isFlowView;
    private String flowDoctorId;
    /**
     * Cached from the response so the click guards in gotoDoctorHome and headerToDoctorHome can
     * test it after initView returns.
     */
    private boolean isFree;
    /**
     * Read from the intent only when non-empty. flowDoctorId is read in the same branch, so
     * without a token both stay null and the flow-view conditions are false.
     */
    private String flowToken;

    /**
     * @param positiveRate 好评率
     * @param commentCount 评论数
     * @param list         标签list
     */
    private void dealLabelList(String positiveRate, String commentCount, List<LabelEntity> list) {
        // With no rating (empty or "-1") or with zero comments, the tag list, "no label" hint and
        // expand button are all hidden. For example, positiveRate "-1" on a paid article shows
        // "暂无评价" in small grey text instead of a rate.
        if (TextUtils.isEmpty(positiveRate) || "-1".equals(positiveRate) || "0".equals(commentCount)) {
            llLabel.setVisibility(View.GONE);
            tvNoLabel.setVisibility(View.GONE);
            tvCommentAlter.setVisibility(View.GONE);
            // Free articles, priced "0.0", title the block "评价标签" and hide the count; priced
            // articles title it "文章好评率" and show the rate or the placeholder.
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

            // A real rate is drawn larger and in red to tell it apart from the grey 17dip
            // placeholder set in the other branch.
            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tvCommentCount.setTextColor(Color.parseColor("#FF5A5D"));
            llLabel.setVisibility(View.VISIBLE);
            // A rate can exist with no labels. In that case only the "no label" text shows;
            // otherwise dealVoteList fills and shows the tag flow.
            if (list == null || list.size() <= 0) {
                tvNoLabel.setVisibility(View.VISIBLE);
                commentListTag.setVisibility(View.GONE);
                tvCommentAlter.setVisibility(View.GONE);
            } else {
                tvNoLabel.setVisibility(View.GONE);
                dealVoteList(list);
            }
        }

    }

    @Override
    protected void onViewCreated(View view) {
        // ButterKnife.inject must run before anything here touches an injected view, including the
        // VoteViewHolder lookup and onReload.
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        ButterKnife.inject(this);

        articleId = getIntent().getStringExtra("articleId");
        // Each optional extra is copied only when non-empty, so an empty string leaves the field
        // null and keeps it out of the detail request.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
            taskId = getIntent().getStringExtra("taskId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flowToken"))) {
            flowToken = getIntent().getStringExtra("flowToken");
            flowDoctorId = getIntent().getStringExtra("flowDoctorId");
        }
        // Paired with unregisterReceiver in onDestroy. Registering here means every created
        // instance holds exactly one registration for its whole lifetime.
        registerHeadsetPlugReceiver();
        lvArticalAudioExplain.setFocusable(false);

        // The holder must exist before onReload, since initView configures it as soon as the
        // response arrives.
        mVoteHolder = new VoteViewHolder(this, findViewById(R.id.ll_vote_root), articleId);

        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        // First load. The same method is called again after login, payment, a reload result from
        // the comments page, and from the base-class retry path.
        onReload();
        UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "语音详情页");//友盟统计语音详情页一次
    }

    @Override
    public void onReload() {
        // Without a network no request is made and setStatus(4) is shown; the same status is used
        // for request failures in getDetailInfo.
        if (NetWorkUtils.checkNetWork()) {
            getDetailInfo();
        } else {
            setStatus(4);
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The base title bar is hidden; the page's own back, share and favorite views take its
        // place and are wired below.
        titlebar.hide();

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click listener on this page first hands the clicked view and a class and
                // method descriptor to MobileDispatcher.monitorListener, then does its work.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                showSharePop();
            }
        });

        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Goes through onBackKeyPressed, not finish(), so the vote prompt can appear
                // before leaving.
                onBackKeyPressed();
            }
        });

        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                collect();
            }
        });
    }

    private void getDetailInfo() {
        // setStatus(2) is set before the request. The callback later moves to 3 (content or
        // blocked), or to 4 for a null entity or any other error code.
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getSoundArticleDetail");
        builder.clazz(SoundArticleDetailEntity.class);
        builder.put("articleId", articleId);
        if (!TextUtils.isEmpty(taskId)) {
            builder.put("taskId", taskId);
        }
        if (!TextUtils.isEmpty(flowToken)) {
            builder.put("flowToken", flowToken);
            builder.put("doctorId", flowDoctorId);
        }
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                // A null response is treated like a failed load.
                if (entity == null) {
                    setStatus(4);
                    return;
                }
                switch (entity.errorCode) {
                    case 0:
                        // Only error code 0 carries a usable SoundArticleDetailEntity; initView
                        // assumes its content, doctor info and detail beans are present.
                        SoundArticleDetailEntity detailEntity = (SoundArticleDetailEntity) entity;
                        initView(detailEntity);
                        break;

                    // For these four codes the page stays in the loaded status but the scroll
                    // content is hidden, so only the server message toast is seen.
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
        });
        builder.request();
    }

    private void initView(SoundArticleDetailEntity result) {
        // Cleared because initAddviewInfo rebuilds every paragraph item on a reload; a stale item
        // from the previous layout must not receive player callbacks.
        nowPlayItem = null;
        final SoundArticleDetailEntity.ContentBean.DoctorInfoBean doctorInfo = result.getContent().getDoctorInfo();
        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean soundArticleDetail = result.getContent().getSoundArticleDetail();
        result.getContent().getMoreSoundArticleList();

        isFlowView = result.getContent().isFlowView();
        doctorId = doctorInfo.doctorId;
        mSpaceId = doctorInfo.spaceId;
        doctorName = doctorInfo.getDoctorName();
        // The share fields are captured here for showSharePop and PopClickListener. An empty share
        // URL later makes the share button do nothing.
        shareTitle = "推荐文章：《" + soundArticleDetail.getTitle() + "》";
        shareUrl = soundArticleDetail.getShareUrl();
        shareContent = soundArticleDetail.getSynopsis();
        shareThumb = doctorInfo.getDoctorImgUrl();
        //医生信息相关
        StringBuilder doctorMsgBuilder = new StringBuilder()
                .append(doctorInfo.getDoctorName()).append("  ")
                .append(doctorInfo.getGrade()).append(" ")
                .append(doctorInfo.getHospital()).append("  ")
                .append(doctorInfo.getFaculty())
                ;
        // Two-tone header. For a 3-character name the blue 17dp span covers [0,3); the grey 15dp
        // span starts at 4, skipping the first of the two spaces after the name, and runs to the
        // end of the string.
        SpannableString ss = new SpannableString(doctorMsgBuilder.toString());
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#46a0f0")), 0, doctorInfo.getDoctorName().length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), doctorInfo.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(Eutils.dip2px(17)), 0, doctorInfo.getDoctorName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(Eutils.dip2px(15)), doctorInfo.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDoctorInfo.setText(ss);
        tvDoctor.setText(doctorInfo.getDoctorName() + " " + doctorInfo.getGrade());
        tvHospital.setText(doctorInfo.getHospital());

        // Only makes the mark visible; it is never hidden here, because iv_sanjia starts from the
        // layout default on each fresh activity.
        if ("1".equals(doctorInfo.isSanJia)) {
            iv_sanjia.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(doctorInfo.getDoctorImgUrl())) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImgUrl(), iv_doctor_head, R.drawable.icon_default_doctor_head);
        }
        //内容相关
        if (!TextUtils.isEmpty(soundArticleDetail.subTitle)) {
            llSubhead.setVisibility(View.VISIBLE);
            tvSubhead.setText(soundArticleDetail.subTitle);
        } else {
            llSubhead.setVisibility(View.GONE);
        }

        // The verb follows the free flag: free articles count listeners ("收听") and paid ones count
        // buyers ("购买").
        this.isFree = soundArticleDetail.getIsFree();
        String str = "";
        if (soundArticleDetail.getIsFree()) {
            str = "收听";
        } else {
            str = "购买";
        }
        if (!TextUtils.isEmpty(soundArticleDetail.getHeardCount()) && !"0".equals(soundArticleDetail.getHeardCount())) {
            // Counts longer than four digits are shown in units of ten thousand with one decimal.
            // Example: "123456" → 123456 / 10000 = 12.3456 → "12.3" → "12.3万人已收听". Up to "9999"
            // the raw string is used. parseDouble throws on non-numeric counts.
            if (soundArticleDetail.getHeardCount().length() > 4) {
                double num = Double.parseDouble(soundArticleDetail.getHeardCount());
                DecimalFormat df = new DecimalFormat("#.0");
                num = num / 10000;
                tvReadNum.setText(df.format(num) + "万人已" + str);
            } else {
                tvReadNum.setText(soundArticleDetail.getHeardCount() + "人已" + str);
            }

        } else {
            tvReadNum.setText("暂无" + str);
        }
        tvArticleTime.setText("发表于" + soundArticleDetail.getCtime());
        tvArticalTitle.setText(soundArticleDetail.getTitle());

        //文章摘要
        if (TextUtils.isEmpty(soundArticleDetail.articleAbstract)) {
            llArticleAbstract.setVisibility(View.GONE);
        } else {
            llArticleAbstract.setVisibility(View.VISIBLE);
            tvArticleAbstract.setText(soundArticleDetail.articleAbstract);
        }

        //seo图片
        if (TextUtils.isEmpty(soundArticleDetail.seoImg)) {
            ivSeoImg.setVisibility(View.GONE);
        } else {
            ivSeoImg.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper().load(soundArticleDetail.seoImg, ivSeoImg, R.drawable.icon_article_seo_img_default);
        }

        //购买和查看相关信息
        audioPlayInfoList = soundArticleDetail.paragraphList;
        this.isPaid = soundArticleDetail.getIsPaid();
        // A flow view of the flow doctor's own article unlocks it: isPaid becomes "1" so the pay
        // bar and buy tips disappear, while isRealPaid keeps the true server flag for the vote and
        // navigation guards.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && (doctorId.equals(flowDoctorId))) {
            this.isPaid = "1";
            this.isRealPaid = "1".equals(soundArticleDetail.getIsPaid());
        }
        // The pay bar shows only for a priced article (not "0.0") that is still unpaid after the
        // override. In that case related articles are not fetched: initMoreListInfo(null) hides
        // the list and the status is set directly. Otherwise getMoreList sets the status when it
        // returns.
        if (!"0.0".equals(soundArticleDetail.getPrice()) && (TextUtils.isEmpty(isPaid) || "0".equals(isPaid))) {
            rlBottomView.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            String moneyStr = "<font color='#000000'>需支付</font><font color='#ff8c28'>" + soundArticleDetail.getPrice() + "</font><font color='#ff8c28' size='26'>元</font>";
            tvNeedpayMoney.setText(Html.fromHtml(moneyStr));
            initMoreListInfo(null);
            setStatus(3);
        } else {
            rlBottomView.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            getMoreList();
        }

        if (soundArticleDetail.getIsFree()) {
            llLabel.setVisibility(View.GONE);
        }

        // The "send warm heart" row and its click handler exist only when the server sends "1";
        // the click passes the doctor's space id to gotoSendPresent.
        if ("1".equalsIgnoreCase(result.getContent().showSendWarmHeart)) {
            llParise.setVisibility(View.VISIBLE);
            tvSendWarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$5",
                            "onClick", "onClick(Landroid/view/View;)V");
                    gotoSendPresent(doctorInfo.spaceId);
                }
            });
        } else {
            llParise.setVisibility(View.GONE);
        }

        // Runs before dealLabelList, so the comment list, its "all" entry and the label block are
        // all drawn from the same response.
        dealComment(result.getContent());

        if (!TextUtils.isEmpty(soundArticleDetail.commentCount)) {
            tv_cotenum.setText(soundArticleDetail.commentCount + "条评价");
        }

        // Must be assigned before dealLabelList below, which reads price to choose the block title
        // and whether the rate is shown.
        price = soundArticleDetail.getPrice();
        //标签处理
        dealLabelList(soundArticleDetail.positiveRate, soundArticleDetail.commentCount, soundArticleDetail.labelList);
        //投票相关处理
        if (soundArticleDetail.getIsFree()) {
            isPaid = "1";
            mVoteHolder.setRightTitle("");
        }

        // The vote holder receives paid and free flags, counts, labels, host id and type, and the
        // current vote from the same response each time the page loads.
        mVoteHolder.setPaid(isPaid);
        mVoteHolder.setIsFree(isFree);
        mVoteHolder.show();
        mVoteHolder.setIsCanVote("1".equalsIgnoreCase(soundArticleDetail.isCanVote));
        mVoteHolder.setNumbers(soundArticleDetail.positiveCnt, soundArticleDetail.negativeCnt);
        mVoteHolder.setLabel(result.getContent().positiveLabelList, result.getContent().negativeLabelList);
        mVoteHolder.setHostId(articleId);
        mVoteHolder.setHostType("Article");
        mVoteHolder.setVote(soundArticleDetail.vote);
        mVoteHolder.setCommentNum(soundArticleDetail.evaluateCount);

        //文章处理结果状态文字
        setCommentStatus(soundArticleDetail.commentStatus);
        //动态处理文章内容
        initAddviewInfo();

        //如果文章免费，或者文章收费且已经支付显示医生详情文章
        if (soundArticleDetail.getIsFree()) {
            getArticleDoctorInfo(doctorId);
        } else if ("0.0".equals(soundArticleDetail.getPrice()) || "1".equals(isPaid)) {
            getArticleDoctorInfo(doctorId);
        }

        // Same test as the doctor-home guards. Only a flow-view visit to the flow doctor's own
        // paid article that the user has not really bought hides the vote block.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !(soundArticleDetail.getIsFree()) && !isRealPaid && doctorId.equals(flowDoctorId)) {
            llVoteRoot.setVisibility(View.GONE);
        } else {
            llVoteRoot.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(doctorInfo.getDoctorImgUrl())) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImgUrl(), iv_doctor_head_1, R.drawable.icon_default_doctor_head);
        }
        // Set from the detail response first. initArticleDoctorInfo sets it again from the
        // floating-card response if that request succeeds.
        if (StringUtils.isNotEmpty(doctorInfo.isSanJia) && "1".equals(doctorInfo.isSanJia)) {
            iv_sanjia_tag.setVisibility(View.VISIBLE);

        } else {
            iv_sanjia_tag.setVisibility(View.GONE);
        }
        // Tapping the floating doctor bar opens the doctor home with no flow-view guard, unlike
        // gotoDoctorHome.
        rl_recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(AudioExplainActivity.this, "wenzhang_fucengyishengxinxi");
                DoctorHomeActivity.startActivity(AudioExplainActivity.this, doctorId, doctorName);
            }
        });

        // The floating doctor bar appears once the content has scrolled more than 395 pixels and
        // hides again when the user scrolls back above that.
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

        // Only the exact string "1" (case-insensitive) counts as collected; any other value shows
        // the uncollected icon.
        if ("1".equalsIgnoreCase(soundArticleDetail.isCollected)) {
            isCollected = true;
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
        } else {
            isCollected = false;
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
        }
    }

    //获取附层医生信息。
    public void getArticleDoctorInfo(String doctorId) {
        // Without a connection only a toast is shown and the card keeps its layout state. A null
        // response is ignored silently; a non-zero code toasts the server message.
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
                public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                    if (entity != null) {
                        switch (entity.errorCode) {
                            case 0:
                                ArticleDetailDoctorInfoEntity doctorInfoEntity = (ArticleDetailDoctorInfoEntity) entity;
                                initArticleDoctorInfo(doctorInfoEntity);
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

    public void initArticleDoctorInfo(final ArticleDetailDoctorInfoEntity entity) {
        // The card response carries its own mark flag, which overrides the value set from the
        // detail response in initView.
        if (StringUtils.isNotEmpty(entity.content.doctorInfo.isSanjia) && "1".equals(entity.content.doctorInfo.isSanjia)) {
            iv_sanjia_tag.setVisibility(View.VISIBLE);
            iv_sanjia_tag_V1.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag.setVisibility(View.GONE);
            iv_sanjia_tag_V1.setVisibility(View.GONE);
        }
        // A successful card hides the static doctor row and its divider, so the horizontal module
        // list replaces them.
        view_home_bottom_line.setVisibility(View.GONE);
        rl_docinfo.setVisibility(View.GONE);
        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.doctorHeadImg, iv_doctor_head3, R.drawable.icon_default_doctor_head);
        tv_doctor_name.setText(entity.content.doctorInfo.doctorName);
        tv_doctor_hospital.setText(entity.content.doctorInfo.grade + " " + entity.content.doctorInfo.hospitalName + " " + entity.content.doctorInfo.hospitalFacultyName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recyclerview_horizontal.setLayoutManager(layoutManager);
        myrecycleradapter = new MyRecyclerAdapter(this, entity.content.modules);
        rv_recyclerview_horizontal.setAdapter(myrecycleradapter);
        myrecycleradapter.setOnItemClickListener(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                UmengUtil.umengClick(AudioExplainActivity.this, "wenzhang_fucengyewuanniu");
                // The tapped module's bizType chooses the target: "1" service selection, "2"
                // outpatient info, "3" family-doctor service detail, "4" team consult, "5" remote
                // clinic web page. Any other value does nothing.
                String bizType = entity.content.modules.get(Position).bizType;
                if ("1".equals(bizType)) {
                    ServiceSelectActivity.startActivity(AudioExplainActivity.this, mSpaceId, null, "service_case");
                } else if ("2".equals(bizType)) {
                    DoctorOutpatientInfoActivity.start(AudioExplainActivity.this, doctorId);
                } else if ("3".equals(bizType)) {
                    DoctorServiceDetailActivity.startActivity(AudioExplainActivity.this, doctorId, mSpaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
                } else if ("4".equals(bizType)) {
                    onTeamConsultClick(entity.content.doctorInfo.teamList);
                } else if ("5".equals(bizType)) {
                    RemoteClinicsWebViewActivity.startActivity(AudioExplainActivity.this, "远程门诊", doctorId, mSpaceId);
                }
            }
        });
    }

    private void onTeamConsultClick(ArrayList<ArticleDetailDoctorInfoEntity.TeamList> basicContent) {
        // With no teams nothing opens; with exactly one, its detail opens directly; with more, the
        // doctor's team list opens.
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
     * 设置评价审核状态显示
     *
     * @param commentStatus_str
     */
    public void setCommentStatus(String commentStatus_str) {
        // Returns early for an empty status or unbound views. Statuses other than "0", "1" and "2"
        // leave the banner as it was.
        if (TextUtils.isEmpty(commentStatus_str) || llCommtentStatus == null || tvCommetnStatus == null)
            return;
        switch (commentStatus_str) {
            case "1": //审核通过
                llCommtentStatus.setVisibility(View.GONE);
                break;
            case "0": //审核中
                llCommtentStatus.setVisibility(View.VISIBLE);
                tvCommetnStatus.setText("审核中");
                break;
            case "2": //审核失败
                llCommtentStatus.setVisibility(View.VISIBLE);
                tvCommetnStatus.setText("很抱歉，审核失败，您可重新评价");
                break;
        }
    }

    private void gotoSendPresent(String doctorSpaceId) {
        // The present page gets the doctor's space id from the detail response and uses this
        // article as its source, under the "appreciate" type.
        PresentParam param = new PresentParam();
        param.spaceId = doctorSpaceId;
        param.sourceId = articleId;
        param.doctorId = doctorId;
        param.doctorName = doctorName;
        PresentActivity.startActivity(this, param, "appreciate");
    }


    //标签处理
    private void dealVoteList(List<LabelEntity> list) {
        // Shows one line of tags; the expand button is tied to the flow so it can toggle the extra
        // lines.
        commentListTag.setVisibility(View.VISIBLE);
        tvCommentAlter.setVisibility(View.VISIBLE);
        commentListTag.setMaxShowLineNumber(1);
        commentListTag.setIsReverseSelected(false);
        commentListTag.setArrowDown(R.drawable.arrow_up_blue);
        commentListTag.setArrowUp(R.drawable.arrow_down_blue);
        commentListTag.setExpandBtn(tvCommentAlter);
        commentListTag.setExpandBtnListener();
        // initShowState needs measured tag sizes, so it waits for the first global layout and then
        // removes the listener so it runs only once per call.
        commentListTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                commentListTag.initShowState();
                removeOnGlobalLayoutListener(commentListTag, this);
            }
        });

        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<LabelEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, LabelEntity labelEntity) {
                TextView tv = (TextView) mInflater.inflate(R.layout.article_comment_tag_item, commentListTag, false);

                // Positive labels get the positive background; anything else gets the unchecked
                // style. The text shows the vote count in brackets, for example detail "X" with
                // voteCount 3 → "X(3)".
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

    //评论处理：
    private void dealComment(SoundArticleDetailEntity.ContentBean result) {
        tvEnterCommentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$12",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The comments page is opened with request code 128, whose result can carry a vote
                // callback or ask for a full reload.
                ArticleAllComentActivity.startActivityForResult(AudioExplainActivity.this, articleId, 128);
            }
        });

        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean soundArticleDetail = result.getSoundArticleDetail();
        // The "all comments" entry follows the server flag first; setLlCommentContainer then hides
        // it again when there are no comments.
        setTvEnterCommentAll(soundArticleDetail.isShowAllCommentEnter);

        setLlCommentContainer(soundArticleDetail.commentList);

    }

    private void setTvEnterCommentAll(String partStrShow) {
        if ("1".equalsIgnoreCase(partStrShow)) {
            tvEnterCommentAll.setVisibility(View.VISIBLE);
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
        }
    }

    private void setLlCommentContainer(List<CommentEntity> list) {
        // A null or empty list hides the preview and shows the separator line instead.
        if (list == null || list.size() <= 0) {
            tvEnterCommentAll.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.GONE);
            view_line4_comment.setVisibility(View.VISIBLE);
        } else {
            view_line4_comment.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.VISIBLE);
            llCommentContainer.removeAllViews();
            // At most two comments are previewed. The first has a bottom divider only when a
            // second follows; extra entries are ignored.
            if (list.size() < 2) {
                addCommentView(list.get(0), false);
            } else if (list.size() >= 2) {
                addCommentView(list.get(0), true);
                addCommentView(list.get(1), false);
            }
        }
    }

    //跳转到医生首页
    @OnClick(R.id.rl_docinfo_btn)
    public void gotoDoctorHome() {
        // Blocked for a flow-view visit to the flow doctor's own priced article that was not
        // really bought, the same case in which the vote block is hidden.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !isFree && !isRealPaid && doctorId.equals(flowDoctorId)) {
            return;
        }
        UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "语音_医生信息");//友盟统计语音-医生信息
        DoctorHomeActivity.startActivity(AudioExplainActivity.this, doctorId, doctorName);
    }

    @OnClick(R.id.ll_subhead)
    public void headerToDoctorHome() {
        // Same guard and destination as gotoDoctorHome, but bound to the subtitle row.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !isFree && !isRealPaid && doctorId.equals(flowDoctorId)) {
            return;
        }
        UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "语音_医生信息");//友盟统计语音-医生信息
        DoctorHomeActivity.startActivity(AudioExplainActivity.this, doctorId, doctorName);
    }

    private void addCommentView(CommentEntity commentInfo, boolean isShowBottomLine) {
        // Inflated without a parent, then added to llCommentContainer; the container is cleared
        // beforehand in setLlCommentContainer.
        View commentView = LayoutInflater.from(AudioExplainActivity.this).inflate(R.layout.article_comment_item, null);

        //user_name_tv
        TextView userNameTv = (TextView) commentView.findViewById(R.id.tv_user_name);
        userNameTv.setText(commentInfo.userName);

        //comment_time_tv
        TextView commentTimeTv = (TextView) commentView.findViewById(R.id.tv_comment_time);
        commentTimeTv.setText(commentInfo.time);

        //comment_content_tv
        TextView commentContentTv = (TextView) commentView.findViewById(R.id.tv_comment_content);
        commentContentTv.setText(commentInfo.content);

        if (isShowBottomLine) {
            commentView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            commentView.findViewById(R.id.view_line).setVisibility(View.GONE);
        }

        llCommentContainer.addView(commentView);
    }

    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists only from API 16; older releases use the earlier
        // method name for the same removal.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void initAddviewInfo() {
        // All items are rebuilt on each load. Old items are dropped from the layout, while their
        // player bindings are replaced only for URLs bound again below.
        llAudioView.removeAllViews();
        for (int i = 0; i < audioPlayInfoList.size(); i++) {
            final AudioPlayItem audioPlayItem = new AudioPlayItem(this);
            if ("1".equals(audioPlayInfoList.get(i).isSoundPreview)) {
                audioPlayItem.isSoundPreview(true);
            } else {
                audioPlayItem.isSoundPreview(false);
            }
            // An item shows the buy tip whenever the article is still unpaid; preview paragraphs
            // can still play despite the tip.
            if (TextUtils.isEmpty(isPaid) || "0".equals(isPaid)) {
                audioPlayItem.setIsShowBuyTip(true);
            } else {
                audioPlayItem.setIsShowBuyTip(false);
            }
            // Duration is in whole seconds and is treated as 0 when missing; parseInt throws on a
            // non-numeric value. It feeds both the total-time label and the seek arithmetic.
            int duration = 0;
            if (!TextUtils.isEmpty(audioPlayInfoList.get(i).paragraphDuration)) {
                duration = Integer.parseInt(audioPlayInfoList.get(i).paragraphDuration);
            }
            audioPlayItem.setIsShowAll(false);
            audioPlayItem.setUrl(audioPlayInfoList.get(i).soundUrl);
            audioPlayItem.setTitle(audioPlayInfoList.get(i).subTitle);
            audioPlayItem.setVoiceContent(audioPlayInfoList.get(i).character);
            audioPlayItem.setTotalTime(getTimeFromInt(duration));
            audioPlayItem.setLength(duration);
            audioPlayItem.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                private int seekPosition;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isTouching = true;
                        seekPosition = progress;
                        // While dragging, only the item that is currently playing updates its time
                        // label. Example: length 120 s at progress 25 → 120 × 25 / 100 = 30 →
                        // "00:30".
                        if (nowPlayItem != null && nowPlayItem == audioPlayItem) {
                            nowPlayItem.setPlayTime(getTimeFromInt(nowPlayItem.getLength() * progress / 100));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isTouching = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isTouching = false;
                    // Converts the last drag percentage into milliseconds with integer math:
                    // progress 25 of a 120 s item → 25 × 120 / 100 = 30 → × 1000 = 30000. The seek
                    // targets nowPlayItem's URL, not the dragged item's.
                    AudioPlayerHelper.getInstance().seek(nowPlayItem.getUrl(), seekPosition * nowPlayItem.getLength() / 100 * 1000);
                }
            });
            // Items with no URL get no player binding; pressing play on one later toasts the
            // empty-address message.
            if (!TextUtils.isEmpty(audioPlayItem.getUrl())) {
                callBack = new AudioPlayerHelper.CallBack() {
                    @Override
                    public void onPrepare(String url) {

                    }

                    @Override
                    public void onStart(String url, int from) {
                        // Only start source 2 marks the current item as playing again; other
                        // sources leave its state alone.
                        switch (from) {
                            case 2:
                                if (nowPlayItem != null) {
                                    nowPlayItem.setPlayState(1);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onEnd(String url, int exitCode) {
                        // Exit code 1 resets the current item silently; 5 and 6 toast a download
                        // failure and 7 a play failure, each resetting the item to stopped at
                        // "00:00". Other codes change nothing.
                        switch (exitCode) {
                            case 1:
                                if (nowPlayItem != null) {
                                    nowPlayItem.setPlayState(0);
                                    nowPlayItem.setProgress(0);
                                    nowPlayItem.setPlayTime("00:00");
                                }
                                break;
                            case 5:
                            case 6:
                                ToastUtil.longShow("下载失败");
                                if (nowPlayItem != null) {
                                    nowPlayItem.setPlayState(0);
                                    nowPlayItem.setProgress(0);
                                    nowPlayItem.setPlayTime("00:00");
                                }
                                break;
                            case 7:
                                ToastUtil.longShow("播放失败");
                                if (nowPlayItem != null) {
                                    nowPlayItem.setPlayState(0);
                                    nowPlayItem.setProgress(0);
                                    nowPlayItem.setPlayTime("00:00");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onPlaying(String url, int currentPosition, int duration) {
                        if (nowPlayItem != null) {
                            if (!isTouching) {
                                nowPlayItem.setProgress(currentPosition * 100 / duration);
                            }
                            nowPlayItem.setPlayTime(getTimeFromInt(currentPosition / 1000));
                        }
                    }
                };
                // A new callback object is bound per URL, but every callback updates nowPlayItem,
                // so only the active item reacts.
                AudioPlayerHelper.getInstance().bind(audioPlayItem.getUrl(), callBack);
            }

            // The paragraph index is stored on the button and read back as position when playback
            // starts.
            audioPlayItem.setBtnTag(i);
            audioPlayItem.setPlayBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$15",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Clicks are ignored while the current item is still loading, which stops
                    // double starts.
                    if (nowPlayItem == null || !nowPlayItem.getIsLoading()) {
                        // Playable when the paragraph is a preview or no buy tip is shown;
                        // otherwise the click leads to login or the buy dialog.
                        if (audioPlayItem.isSoundPreview() || !audioPlayItem.getIsShowBuyTip()) {
                            // State 0 starts playback, state 1 pauses (moves to 2 and drops
                            // keep-screen-on), state 2 resumes (moves to 1 and keeps the screen
                            // on).
                            switch (audioPlayItem.getPlayState()) {
                                case 0:
                                    position = (int) v.getTag();
                                    // The mobile-data warning appears only on the first play in
                                    // this screen, with a connection that is not Wi-Fi, and only
                                    // if it was never confirmed before. Cancel does nothing, so
                                    // the user can tap play again.
                                    if (isFirstPlay && NetWorkUtils.isNetworkConnected()
                                            && !HelperFactory.getInstance().getAppInfoHelper().isWifiConnected() && !NoWifiAlertConfig.isWifiAlertShowed()) {
                                        new GeneralDialog(AudioExplainActivity.this).builder()
                                                .setMsg("您正在使用非wifi流量，是否继续？")
                                                .setCancelableOnTouchOutside(false)
                                                .setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        List<Object> list = new ArrayList<>();
                                                        list.add(v);
                                                        MobileDispatcher.monitorListener(list,
                                                                "com/selvotec/knowledge/activity/AudioExplainActivity$15$2",
                                                                "onClick", "onClick(Landroid/view/View;)V");
                                                    }
                                                })
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        List<Object> list1 = new ArrayList<>();
                                                        list1.add(v);
                                                        MobileDispatcher.monitorListener(list1,
                                                                "com/selvotec/knowledge/activity/AudioExplainActivity$15$1",
                                                                "onClick", "onClick(Landroid/view/View;)V");
                                                        NoWifiAlertConfig.setWifiAlertShowed();
                                                        isFirstPlay = false;
                                                        playAudio(audioPlayItem);
                                                    }
                                                }).show();
                                    } else {
                                        playAudio(audioPlayItem);
                                    }
                                    break;
                                case 1:
                                    if (nowPlayItem != null) {
                                        nowPlayItem.setPlayState(2);
                                    }
                                    //去掉屏幕常亮
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    // playOrPause on the same URL toggles the running stream; the
                                    // UI state is changed first, so the player's callbacks see the
                                    // new state.
                                    AudioPlayerHelper.getInstance().playOrPause(AudioExplainActivity.this, nowPlayItem.getUrl(), null);
                                    break;
                                case 2:
                                    if (nowPlayItem != null) {
                                        nowPlayItem.setPlayState(1);
                                    }
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    AudioPlayerHelper.getInstance().playOrPause(AudioExplainActivity.this, nowPlayItem.getUrl(), null);
                                    break;
                            }
                        } else {
                            // Unpaid, non-preview paragraphs require login first; login success
                            // reloads the page rather than continuing to the purchase.
                            if (!User.newInstance().isLogined()) {
                                LoginActivity.start(AudioExplainActivity.this, REQUEST_CODE_LOGIN, null, null);
                                return;
                            }
                            gotoBuy("收听");
                        }
                    }
                }
            });
            // The item's own unpaid prompt uses the same login-then-buy path, with different
            // dialog wording.
            audioPlayItem.setOnUnPayClickListener(new AudioPlayItem.OnUnPayClickListener() {
                @Override
                public void onClick() {
                    if (!User.newInstance().isLogined()) {
                        LoginActivity.start(AudioExplainActivity.this, REQUEST_CODE_LOGIN, null, null);
                        return;
                    }
                    gotoBuy("查看全部语音内容");
                }
            });
            llAudioView.addView(audioPlayItem);
        }
    }

    private void playAudio(AudioPlayItem audioPlayItem) {
        // An empty URL stops here and leaves nowPlayItem unchanged, so nothing else is reset.
        if (TextUtils.isEmpty(audioPlayItem.getUrl())) {
            ToastUtil.longShow("播放地址为空");
            return;
        }
        // Resets the previously playing item's UI before switching. The player itself is switched
        // by playOrStop below.
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(0);
            nowPlayItem.setProgress(0);
            nowPlayItem.setPlayTime("00:00");
        }
        // nowPlayItem is switched before the player starts, so the first callbacks for the new URL
        // update this item.
        nowPlayItem = audioPlayItem;
        audioPlayItem.showLoadingView();
        // Shows the loading view until the player reports progress; the play-button guard rejects
        // clicks while it is loading.
        AudioPlayerHelper.getInstance().playOrStop(AudioExplainActivity.this, audioPlayItem.getUrl(), null);
    }

    //更多列表
    private void getMoreList() {
        GetArticleCommonAPI.getList("13", "1006", articleId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> arrayList, ArticleListEntity.PageInfo pageInfo) {
                // The status is set only after the related-list request returns, so on this path
                // the page waits for both requests.
                initMoreListInfo(arrayList);
                setStatus(3);
            }

            @Override
            public void dataError(int errorCode, String msg) {
                // A failed related-list request hides its section and sets the page to status 4
                // even though the article itself loaded.
                llMoreArticleTip.setVisibility(View.GONE);
                lvArticalAudioExplain.setVisibility(View.GONE);
                setStatus(4);
            }
        }, "1", "20");
    }

    private void initMoreListInfo(ArrayList<ArticleCommonEntity> arrayList) {
        // A null or empty list hides the tip and the list; otherwise a fresh adapter is set each
        // time.
        if (arrayList != null && arrayList.size() > 0) {
            llMoreArticleTip.setVisibility(View.VISIBLE);
            lvArticalAudioExplain.setVisibility(View.VISIBLE);
            ArticleCommonAdapter articleAdapter = new ArticleCommonAdapter(this);
            lvArticalAudioExplain.setAdapter(articleAdapter);
            articleAdapter.setData(arrayList);
        } else {
            llMoreArticleTip.setVisibility(View.GONE);
            lvArticalAudioExplain.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_btn_goto_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_goto_pay://跳转到支付页面 去支付  ---》参考｛AudioExplainActivity gotoBuy｝
                // Fast repeat taps are dropped, and the purchase requires login before an order is
                // created.
                if (Utils.isFastClick()) {
                    return;
                }
                UmengUtil.umengClick(this, "fufeiyuyin_buy");
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(AudioExplainActivity.this, REQUEST_CODE_LOGIN, null, null);
                    return;
                }
                getPayInfo();
                break;
        }
    }

    public void gotoBuy(final String vipName) {

        // The dialog text includes the action name, and the buy button shows the current price,
        // for example price "9.9" → "9.9元购买".
        noticeDia = DialogUtils.get2BtnDialog(this, "购买后才能" + vipName + "哦", "",
                "取消", price + "元购买", true, new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        noticeDia.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // Repeated taps are ignored so that only one order request starts; the
                        // dialog is dismissed before the request.
                        if (Utils.isFastClick()) {
                            return;
                        }
                        noticeDia.dismiss();
                        getPayInfo();
                    }
                });
        noticeDia.show();
    }

    private void getPayInfo() {
        // Shows the waiting dialog; the callback dismisses it before looking at the result, so it
        // also closes on a null response.
        waittingDialog.showDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_createArticleOrder");
        builder.clazz(ArticleCommonPayInfoEntity.class);
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                waittingDialog.dismissDialog();
                if (entity != null) {
                    switch (entity.errorCode) {
                        case 0:
                            ArticleCommonPayInfoEntity payInfoEntity = (ArticleCommonPayInfoEntity) entity;
                            ArticleCommonPayInfoEntity.ContentBean payInfoEntityContent = payInfoEntity.getContent();
                            Intent localIntent = new Intent(AudioExplainActivity.this, CommonPayActivity.class);
                            localIntent.putExtra("OrderNumber", payInfoEntityContent.getOrderId());
                            localIntent.putExtra("OrderName", payInfoEntityContent.getOrderName());
                            localIntent.putExtra("ServiceType", payInfoEntityContent.getOrderType());
                            localIntent.putExtra("DrName", payInfoEntityContent.getDoctorName());
                            // PayTime and TotalPayment are parsed from strings; a non-numeric
                            // value throws before the pay page opens.
                            localIntent.putExtra("PayTime", Long.valueOf(payInfoEntityContent.getMaxPayTime()));
                            localIntent.putExtra("ClassName", payInfoEntityContent.getClassName());
                            localIntent.putExtra("TotalPayment", Double.parseDouble(payInfoEntityContent.getPrice()));
                            // Request code 101: onActivityResult treats result code 1 as a
                            // successful payment and reloads the page.
                            startActivityForResult(localIntent, 101);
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

    //回调监听处理
    private AudioPlayerHelper.CallBack callBack;

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing item (state 1) is paused when the screen leaves the foreground; playback
        // does not resume by itself.
        if (nowPlayItem != null && 1 == nowPlayItem.getPlayState()) {
            nowPlayItem.setPlayState(2);
            AudioPlayerHelper.getInstance().playOrPause(this, nowPlayItem.getUrl(), null);
        }
    }

    private void showSharePop() {
        // Nothing happens until a detail response has supplied a share URL.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        UmengUtil.umengClick(this, "fufeiyuyin_fenxiang");
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        boolean qqInstall = umShareAPI.isInstall(this, SHARE_MEDIA.QQ);
        boolean weixinInstall = umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);

        // With neither QQ nor WeChat installed, only a toast is shown; otherwise the targets of a
        // missing app are hidden.
        if (!qqInstall && !weixinInstall) {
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

        if (!weixinInstall) {
            mLlShareToWechat.setVisibility(View.GONE);
            mLlShareToFriendsCircle.setVisibility(View.GONE);
        }
        if (!qqInstall) {
            mLlShareToQQFriends.setVisibility(View.GONE);
            mLlShareToQzone.setVisibility(View.GONE);
        }

        shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        shareDialog.setContentView(dialog);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // The sheet is pinned to the bottom at full display width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        shareDialog.show();
    }

    private void registerHeadsetPlugReceiver() {
        // ACTION_AUDIO_BECOMING_NOISY is broadcast when audio output is about to move to the
        // speaker, for example when headphones are unplugged.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // As in onPause, only a playing item is paused, and its state is set to 2 first.
                if (nowPlayItem != null && 1 == nowPlayItem.getPlayState()) {
                    nowPlayItem.setPlayState(2);
                    AudioPlayerHelper.getInstance().playOrPause(AudioExplainActivity.this, nowPlayItem.getUrl(), null);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the shared player and unregisters the receiver from onViewCreated, before the
        // base teardown.
        AudioPlayerHelper.getInstance().release();
        unregisterReceiver(headsetPlugReceiver);
        super.onDestroy();
    }

    /**
     * Formats whole seconds as zero-padded mm:ss; zero or negative gives "00:00". Example: 125 → 2
     * min 5 s → "02:05"; 3700 → "61:40", since minutes are not capped.
     */
    private static String getTimeFromInt(int time) {
        String timeStr = "00:00";
        if (time > 0) {
            int minite = time / 60;
            int second = time % 60;
            String minute = minite >= 10 ? String.valueOf(minite) : "0" + String.valueOf(minite);
            String secondStr = second >= 10 ? String.valueOf(second) : "0" + String.valueOf(second);
            timeStr = minute + ":" + secondStr;
        }
        return timeStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 8 carries a vote result only on RESULT_OK with data; the parcelable is applied
            // through onVoteCallBack.
            case 8: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    return;
                }

                if (data.getParcelableExtra("vote_callback") != null) {
                    onVoteCallBack((VoteViewHolder.VoteResponse) data.getParcelableExtra("vote_callback"));
                }
                break;
            }
            case 101: {
                // The payment page reports success with result code 1, not RESULT_OK. The page
                // then scrolls to the top and reloads to pick up the paid state.
                if (1 == resultCode) {
                    ToastUtil.longShow("支付成功！");
                    scParentView.scrollTo(0, 0);
                    onReload();
                }
                break;
            }
            case REQUEST_CODE_LOGIN:
                if (resultCode == RESULT_OK) {
                    onReload();
                }
                break;
            // The comments page returns RESULT_OK with a vote result to apply in place, or code 2
            // to ask for a full reload.
            case 128:
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    if (data.getParcelableExtra("vote_callback") != null) {
                        VoteViewHolder.VoteResponse status = data.getParcelableExtra("vote_callback");
                        onVoteCallBack(status);
                    }
                } else if (resultCode == 2) {
                    onReload();
                }
                break;
        }
    }

    public void onVoteCallBack(VoteViewHolder.VoteResponse voteResponse) {
        // Updates the vote holder, comment preview, review banner, labels and count from the vote
        // response without reloading the whole page.
        if (voteResponse == null) return;
        if (voteResponse == null) return;
        showToastAlterVote(voteResponse.content.commentStatus);
        if (mVoteHolder != null) {
            mVoteHolder.setIsCanVote("1".equalsIgnoreCase(voteResponse.content.isCanVote));
            mVoteHolder.setNumbers(voteResponse.content.positiveCnt, voteResponse.content.negativeCnt);
        }
        setTvEnterCommentAll(voteResponse.content.isShowAllCommentEnter);
        setCommentStatus(voteResponse.content.commentStatus);
        setLlCommentContainer(voteResponse.content.commentList);
        // An empty comment count is passed, so the no-evaluation branch depends only on
        // positiveRate.
        dealLabelList(voteResponse.content.positiveRate, "", voteResponse.content.labelList);
        if (!TextUtils.isEmpty(voteResponse.content.commentCount)) {
            tv_cotenum.setText(voteResponse.content.commentCount + "条评价");
        }
    }

    private void showToastAlterVote(String status) {
        // Shows a toast matching the review status of the submitted evaluation; unknown statuses
        // show nothing.
        if (TextUtils.isEmpty(status)) return;
        switch (status) {
            case "1":
                ToastUtil.shortShow("提交成功!");
                break;
            case "0":
                ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
                break;
            case "2":
                ToastUtil.shortShow("提交失败!");
                break;
        }
    }


    /**
     * Starts with only the article id, so taskId and the flow-view fields stay null.
     */
    public static void startActivity(Activity context, String articleId) {
        Intent intent = new Intent(context, AudioExplainActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    /**
     * Also passes taskId, which getDetailInfo forwards with the detail request.
     */
    public static void startActivityFromTask(Activity activity, String articleId, String taskId) {
        Intent intent = new Intent(activity, AudioExplainActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    @Override
    protected void onBackKeyPressed() {
        // When the vote block is shown, paid and still open for voting on a priced article, the
        // holder's dialog appears; in every other case the page finishes.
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

    /**
     * 收藏，取消收藏
     */
    private void collect() {
        // Requires a connection and a login. Add or cancel is chosen from isCollected, which only
        // changes after the server answers.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        if (!User.newInstance().isLogined()) {
            LoginActivity.start(this, REQUEST_CODE_LOGIN, null, null);
            return;
        }

        if (isCollected) {
            // A new Fragment is passed only as the request's holder object; "6" and the article id
            // identify the item to cancel.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.CANCLE_API) {
                @Override
                public void onRequestSuccess(Fragment fragment, CollectionEntity collectionEntity) {
                    isCollected = false;
                    tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
                    ToastUtil.longShow("取消收藏");
                }

                @Override
                public void onRequestError(Fragment fragment, int errorCode, String errorString) {
                    ToastUtil.longShow(errorString);
                }
            });
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.ADD_API) {
                @Override
                public void onRequestSuccess(Fragment fragment, CollectionEntity collectionEntity) {
                    // An add counts as done only when the response echoes this article's id;
                    // otherwise the icon and flag stay unchanged and no toast appears.
                    if (collectionEntity.getContent() != null && articleId.equals(collectionEntity.getContent().collectionId)) {
                        isCollected = true;
                        tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
                        ToastUtil.longShow("收藏成功");
                    }
                }

                @Override
                public void onRequestError(Fragment fragment, int errorCode, String errorString) {
                    ToastUtil.longShow(errorString);
                }
            });
        }
    }

    private class PopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/AudioExplainActivity$PopClickListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Fast repeat taps on the share sheet are dropped before a share is built.
            if (Utils.isFastClick()) {
                return;
            }

            // The bundled default head image is the fallback thumbnail when shareThumb, the doctor
            // image URL, is missing.
            UMImage shareThumbImage = new UMImage(AudioExplainActivity.this, R.drawable.icon_default_doctor_head);
            WebShareBuilder shareBuilder = new WebShareBuilder(AudioExplainActivity.this)
                    .setTitle(shareTitle)
                    .setText(shareContent)
                    .setUrl(shareUrl)
                    .setDefaultThumb(shareThumbImage)
                    .setThumb(shareThumb);

            // Each target checks the network separately and shares to its own platform; ids
            // outside these four do nothing.
            switch (view.getId()) {
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    shareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                    break;

                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    shareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                    break;

                case R.id.ll_share_to_qq_friends:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    shareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                    break;

                case R.id.ll_share_to_qzone:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.shortShow(R.string.no_internet);
                        break;
                    }
                    shareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                    break;
            }
        }
    }
}
