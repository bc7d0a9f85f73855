/*
 * Shows an audio question-and-answer article that may be free or paid. It loads the article
 * detail, fills doctor info, audio paragraph rows, related article lists and the vote and comment
 * sections, and handles purchase, sharing and favoriting. onViewCreated reads the intent extras
 * and calls onReload, which requests the detail; on success initView fills the screen and, once
 * the article counts as paid, fetches two related lists. The isPaid value decides whether audio
 * rows show a buy tip and whether the bottom pay bar appears. A purchase goes through getPayInfo
 * to a pay screen whose result triggers a reload. Playback uses the shared AudioPlayerHelper
 * singleton, and nowPlayItem is the one row that player callbacks, onPause, the noisy-audio
 * receiver and onDestroy act on.
 */
package com.selvotec.knowledge.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.knowledge.adapterItem.ArticleCommonAdapter;
import com.selvotec.knowledge.adapterItem.AudioPlayItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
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
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** 问答详情
 */

public class QuestionAnswerActivity extends BaseActivity {
    /**
     * Created in onViewCreated over ll_vote_root. initView fills it from the detail response and
     * onVoteCallBack refreshes its counts after a vote.
     */
    private VoteViewHolder mVoteHolder;
    /**
     * Request code passed to every LoginActivity.start here; onActivityResult reloads the article
     * when this code returns RESULT_OK.
     */
    private static final int REQUEST_CODE_LOGIN = 111;

    /**
     * Formats a count of seconds as minutes and seconds, each padded to two digits. Zero or
     * negative input gives "00:00". Example: 125 gives 2 minutes and 5 seconds, so "02:05".
     * Minutes are not capped: 6000 gives "100:00".
     */
    private static String getTimeFromInt(int time) {
        String s;
        if (time <= 0) {
            s = "00:00";
        } else {
            int minite = time / 60;
            int second = time % 60;
            s = ((minite >= 10) ? String.valueOf(minite) : ("0" + String.valueOf(minite))) + ":" + ((second >= 10) ? String.valueOf(second) : ("0" + String.valueOf(second)));
        }

        return s;
    }

    @InjectView(R.id.lv_artical_audio_explain)
    XListView lvArticalAudioExplain;
    @InjectView(R.id.tv_btn_goto_pay)
    TextView tvBtnGotoPay;
    @InjectView(R.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @InjectView(R.id.btn_title_left)
    View btn_title_left;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_cotenum)
    TextView tv_cotenum;
    @InjectView(R.id.tv_enter_all)
    TextView tvEnterCommentAll;
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @InjectView(R.id.view_line4_comment)
    View view_line4_comment;
    @InjectView(R.id.iv_doctor_head_1)
    RoundImageView iv_doctor_head_1;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView iv_sanjia_tag;

    /**
     * doctorId, doctorName and mSpaceId are filled from the detail response in initView. They stay
     * null until the first successful load, yet the doctor links and the gift screen read them.
     */
    private String doctorId;
    private String doctorName;
    private String mSpaceId;

    /**
     * Reassigned for every audio row that has a URL. Each instance is bound to its own URL before
     * the next one replaces the field, so the field itself only holds the last row's callback.
     */
    private AudioPlayerHelper.CallBack callBack;

    @InjectView(R.id.ll_audio_view)
    LinearLayout llAudioView;
    @InjectView(R.id.tv_needpay_money)
    TextView tvNeedpayMoney;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.tv_comment_alter)
    Button tvCommentAlter;
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommtentStatus;
    @InjectView(R.id.ll_vote_root)
    LinearLayout llVoteRoot;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.disease_vote_list)
    TagFlowLayout commentListTag;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommetnStatus;
    @InjectView(R.id.ll_more_article_tip)
    LinearLayout llMoreArticleTip;
    @InjectView(R.id.tv_no_label)
    TextView tvNoLabel;
    @InjectView(R.id.tv_read_num)
    TextView tvReadNum;
    @InjectView(R.id.ll_label)
    LinearLayout llLabel;
    @InjectView(R.id.ll_praise)
    LinearLayout llParise;
    @InjectView(R.id.tv_to_send_warm)
    TextView tvSendWarm;
    @InjectView(R.id.iv_seo_img)
    ImageView ivSeoImg;
    /**
     * isTouching is true while the user drags a seek bar. onPlaying then stops writing progress,
     * so playback updates do not pull the thumb away from the finger.
     */
    private boolean isTouching = false;
    /**
     * Cleared only when the user accepts the non-wifi warning, so that warning is offered at most
     * once per screen instance.
     */
    private boolean isFirstPlay = true;
    private String articleId;
    /**
     * Set from the tapped play button's tag, which initAddviewInfo sets to the row index.
     */
    private int position;
    @InjectView(R.id.sc_parent_view)
    ObservableScrollView scParentView;
    @InjectView(R.id.ll_scrollview)
    LinearLayout ll_scrollview;
    @InjectView(R.id.ll_article_abstract)
    LinearLayout llArticleAbstract;
    @InjectView(R.id.tv_article_abstract)
    TextView tvArticleAbstract;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;

    /**
     * Replaced by the response's paragraphList in initView. initAddviewInfo builds one audio row
     * per entry, in list order.
     */
    private List<AudioPlayInfo> audioPlayInfoList = new ArrayList<>();
    /**
     * The row last started through playAudio. Every player callback updates this row rather than
     * the row bound to the reporting URL. initView resets it to null because a reload rebuilds all
     * rows.
     */
    private AudioPlayItem nowPlayItem;
    @InjectView(R.id.tv_article_time)
    TextView tvArticleTime;
    @InjectView(R.id.tv_doctor)
    TextView tvDoctor;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctor_head;
    @InjectView(R.id.iv_sanjia)
    ImageView iv_sanjia;
    @InjectView(2131304107)
    TextView tvArticalTitle;
    @InjectView(R.id.ll_other_article_tip)
    LinearLayout ll_other_article_tip;
    @InjectView(R.id.lv_artical_audio_explain_other)
    XListView lv_artical_audio_explain_other;
    @InjectView(R.id.ll_doctor_detail)
    LinearLayout llDoctorDetail;


    private WaittingDialog waittingDialog;
    /**
     * "1" means the audio is unlocked; null, empty or "0" means unpaid. initView forces it to "1"
     * for free articles and for flow viewing by the article's own doctor.
     */
    private String isPaid;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private Dialog shareDialog;

    /**
     * Server price kept as text. Checks compare it with the exact string "0.0", so a value such as
     * "0" or "0.00" is treated as a nonzero price.
     */
    private String price;
    private Dialog noticeDia;
    private boolean isFlowView;//是否可流量查看，用于隐藏投票入口
    /**
     * flowDoctorId and flowToken are read only when a non-empty flowToken extra arrives. Both are
     * sent with the detail request, and the id is compared with the article's doctor.
     */
    private String flowDoctorId;
    private String flowToken;
    /**
     * Optional task id from startActivityFromTask, forwarded to the detail request when present.
     */
    private String taskId;
    private String shareThumb;
    private boolean isRealPaid = false;//原始的支付状态
    /**
     * Copied from the detail response. The doctor-link and vote checks use it alongside
     * isRealPaid.
     */
    private boolean isFree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_activity_question_ans;
    }

    /**
     * ButterKnife.inject must run before any view field is touched. The headset receiver
     * registered here is unregistered in onDestroy. The related-article list is made non-focusable
     * so it does not take focus. The waiting dialog's text means "loading"; getPayInfo shows that
     * dialog.
     */
    @Override
    protected void onViewCreated(View view) {
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        ButterKnife.inject(this);
        articleId = getIntent().getStringExtra("articleId");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("taskId"))) {
            taskId = getIntent().getStringExtra("taskId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flowToken"))) {
            flowToken = getIntent().getStringExtra("flowToken");
            flowDoctorId = getIntent().getStringExtra("flowDoctorId");
        }
        registerHeadsetPlugReceiver();
        lvArticalAudioExplain.setFocusable(false);
        mVoteHolder = new VoteViewHolder(this, findViewById(R.id.ll_vote_root), articleId);
        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        // Starts the first load. The vote holder and waiting dialog must exist before this because
        // the request callbacks use them.
        onReload();
        UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "问答详情页");

    }

    @Override
    public void onReload() {
        // Without a network the request is skipped and the screen gets the same status 4 that
        // failed requests set.
        if (NetWorkUtils.checkNetWork()) {
            getDetailInfo();
        } else
            setStatus(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // Hides the shared title bar. The share, back and favorite buttons inside this layout take
        // over its role, so they are wired here.
        titlebar.hide();
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });
        btn_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyPressed();
            }
        });
        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    /**
     * Sets status 2, then requests the detail. taskId, and flowToken with flowDoctorId, are added
     * only when non-empty. A null response gives status 4. Error code 0 fills the screen. Codes
     * 308 and 3081 to 3083 set status 3 but hide the scroll view and toast the server message.
     * Every other code gives status 4 plus the message.
     */
    private void getDetailInfo() {
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getAskArticleDetail");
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
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                if (response == null) {
                    setStatus(4);
                } else {
                    switch (response.errorCode) {
                        case 0:
                            initView((SoundArticleDetailEntity) response);
                            break;
                        case 308:
                        case 3081:
                        case 3082:
                        case 3083:
                            setStatus(3);
                            scParentView.setVisibility(View.GONE);
                            ToastUtil.longShow(response.msg);
                            break;
                        default:
                            setStatus(4);
                            ToastUtil.longShow(response.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Order matters here. isPaid must reach its final value before initAddviewInfo reads it for
     * buy tips and before mVoteHolder.setPaid. price must be assigned before dealLabelList, which
     * reads the field.
     */
    private void initView(final SoundArticleDetailEntity soundEntity) {
        nowPlayItem = null;//数据刷新后 ， 把播放状态条置空
        final SoundArticleDetailEntity.ContentBean.DoctorInfoBean doctorInfo = soundEntity.getContent().getDoctorInfo();
        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean soundArticleDetail = soundEntity.getContent().getSoundArticleDetail();
        isFlowView = soundEntity.getContent().isFlowView();
        doctorId = doctorInfo.doctorId;
        mSpaceId = doctorInfo.spaceId;
        doctorName = doctorInfo.getDoctorName();
        // The share text prefixes the title, wrapped in 《》, with a "recommended article" label.
        // The synopsis becomes the share body and the doctor image the thumbnail.
        shareTitle = "推荐文章：《" + soundArticleDetail.getTitle() + "》";
        shareUrl = soundArticleDetail.getShareUrl();
        shareContent = soundArticleDetail.getSynopsis();
        shareThumb = doctorInfo.getDoctorImgUrl();
        StringBuilder sb = new StringBuilder();
        // Builds "name, two spaces, grade, space, hospital, two spaces, faculty". The name part is
        // blue at 17dp; everything from name length plus 1 to the end is grey at 15dp. Example:
        // for a 3-letter name, indexes 0 to 3 are blue, index 3 (the first space) has no span, and
        // 4 to the end are grey.
        sb.append(doctorInfo.getDoctorName()).append("  ").append(doctorInfo.getGrade()).append(" ").append(doctorInfo.getHospital()).append("  ").append(doctorInfo.getFaculty());
        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#46a0f0")), 0, doctorInfo.getDoctorName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), doctorInfo.getDoctorName().length() + 1, sb.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(Eutils.dip2px(17)), 0, doctorInfo.getDoctorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new android.text.style.AbsoluteSizeSpan(Eutils.dip2px(15)), doctorInfo.getDoctorName().length() + 1, sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDoctorInfo.setText(spannableString);
        tvDoctor.setText(doctorInfo.getDoctorName() + " " + doctorInfo.getGrade());
        tvHospital.setText(doctorInfo.getHospital());
        // The badge is only made visible here; any other value leaves iv_sanjia as the layout set
        // it.
        if ("1".equals(doctorInfo.isSanJia)) {
            iv_sanjia.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(doctorInfo.getDoctorImgUrl()))
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImgUrl(), iv_doctor_head, R.drawable.icon_default_doctor_head);
        // The verb appended to the count is "listen" for free articles and "buy" for paid ones.
        isFree = soundArticleDetail.getIsFree();
        String isBuy = "";
        if (soundArticleDetail.getIsFree()) {
            isBuy = "收听";
        } else {
            isBuy = "购买";
        }

        // Counts of up to 4 digits are shown as is. Longer counts are divided by 10000 and shown
        // with one decimal and the ten-thousand unit: "123456" gives 12.3456, formatted "12.3".
        // Empty or "0" shows "none yet" plus the verb.
        if (!TextUtils.isEmpty(soundArticleDetail.getHeardCount()) && !"0".equals(soundArticleDetail.getHeardCount())) {
            if (soundArticleDetail.getHeardCount().length() > 4) {
                double count = Double.parseDouble(soundArticleDetail.getHeardCount());
                DecimalFormat df = new DecimalFormat("#.0");
                count = count / 10000;
                tvReadNum.setText(df.format(count) + "万人已" + isBuy);
            } else
                tvReadNum.setText(soundArticleDetail.getHeardCount() + "人已" + isBuy);
        } else {
            tvReadNum.setText("暂无" + isBuy);
        }
        tvArticleTime.setText(soundArticleDetail.getCtime());
        tvArticalTitle.setText(soundArticleDetail.getTitle());
        if (TextUtils.isEmpty(soundArticleDetail.articleAbstract)) {
            llArticleAbstract.setVisibility(View.GONE);
        } else {
            llArticleAbstract.setVisibility(View.VISIBLE);
            tvArticleAbstract.setText(soundArticleDetail.articleAbstract);
        }
        // The gift entry appears only when the flag is "1"; its click opens the present screen for
        // the doctor's space.
        if ("1".equalsIgnoreCase(soundEntity.getContent().showSendWarmHeart)) {
            llParise.setVisibility(View.VISIBLE);
            tvSendWarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSendPresent(doctorInfo.spaceId);
                }
            });
        } else {
            llParise.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(soundArticleDetail.seoImg)) {
            ivSeoImg.setVisibility(View.GONE);
        } else {
            ivSeoImg.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper().load(soundArticleDetail.seoImg, ivSeoImg, R.drawable.icon_article_seo_img_default);
        }
        audioPlayInfoList = soundArticleDetail.paragraphList;
        isPaid = soundArticleDetail.getIsPaid();
        // isRealPaid keeps the server's own paid state, because isPaid has just been forced to
        // "1". The vote-section and doctor-link checks rely on that real value.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && doctorId.equals(flowDoctorId)) {//是流量查看且是来自该文章的作者,
            isPaid = "1";
            isRealPaid = "1".equals(soundArticleDetail.getIsPaid());
        }
        // The pay bar shows only when the price is not "0.0" and the user has not paid. In that
        // case both related lists are hidden by passing null and the status is set at once.
        // Otherwise both lists are fetched, and their callbacks set the status.
        if ((!"0.0".equals(soundArticleDetail.getPrice())) && (TextUtils.isEmpty(isPaid) || "0".equals(isPaid))) {
            rlBottomView.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            // HTML font tags color the "need to pay" label black and the amount with its currency
            // unit orange.
            String needPayMoeny = "<font color='#000000'>需支付</font><font color='#ff8c28'>" + soundArticleDetail.getPrice() + "</font><font color='#ff8c28' size='26'>元</font>";
            tvNeedpayMoney.setText(Html.fromHtml(needPayMoeny));
            initMoreListInfo(null);
            initOtherListInfo(null);
            setStatus(3);
        } else {
            rlBottomView.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            getMoreList();
            getOtherList();
        }
        llLabel.setVisibility(View.VISIBLE);
        dealComment(soundEntity.getContent());
        // The comment count text is only replaced when the server sends one, so a reload with an
        // empty value keeps the old text.
        if (!TextUtils.isEmpty(soundArticleDetail.commentCount)) {
            tv_cotenum.setText(soundArticleDetail.commentCount + "条评价");
        }
        price = soundArticleDetail.getPrice();
        dealLabelList(soundArticleDetail.positiveRate, soundArticleDetail.commentCount, soundArticleDetail.labelList);
        // Free articles are unlocked after the pay-bar decision but before setPaid and
        // initAddviewInfo. Their audio rows therefore show no buy tip, and the vote holder's right
        // title is cleared.
        if (soundArticleDetail.getIsFree()) {
            isPaid = "1";
            mVoteHolder.setRightTitle("");
        }

        mVoteHolder.setPaid(isPaid);
        mVoteHolder.setIsFree(isFree);
        mVoteHolder.show();
        mVoteHolder.setIsCanVote("1".equalsIgnoreCase(soundArticleDetail.isCanVote));
        mVoteHolder.setNumbers(soundArticleDetail.positiveCnt, soundArticleDetail.negativeCnt);
        mVoteHolder.setLabel(soundEntity.getContent().positiveLabelList, soundEntity.getContent().negativeLabelList);
        mVoteHolder.setHostId(articleId);
        mVoteHolder.setHostType("Article");
        mVoteHolder.setVote(soundArticleDetail.vote);
        mVoteHolder.setCommentNum(soundArticleDetail.evaluateCount);
        setCommentStatus(soundArticleDetail.commentStatus);
        initAddviewInfo();
        // The vote section is hidden only when the article's own doctor views it through flow
        // access and the article is neither free nor really paid. The doctor links apply the same
        // condition.
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !soundArticleDetail.getIsFree() && !isRealPaid && doctorId.equals(flowDoctorId)) {
            llVoteRoot.setVisibility(View.GONE);
        } else {
            llVoteRoot.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(doctorInfo.getDoctorImgUrl()))
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImgUrl(), iv_doctor_head_1, R.drawable.icon_default_doctor_head);
        if (StringUtils.isNotEmpty(doctorInfo.isSanJia) && "1".equals(doctorInfo.isSanJia)) {
            iv_sanjia_tag.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag.setVisibility(View.GONE);
        }

        // Replaced on each load. The sticky doctor bar appears once the scroll offset y exceeds
        // 395 and hides again at or below it.
        scParentView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > 395)
                    llDoctorDetail.setVisibility(View.VISIBLE);
                else
                    llDoctorDetail.setVisibility(View.GONE);
            }
        });
        // Seeds the favorite flag and icon from the server; collect flips them only after a
        // successful request.
        if ("1".equalsIgnoreCase(soundArticleDetail.isCollected)) {
            isCollected = true;
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
        } else {
            isCollected = false;
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
        }

    }

    /**
     * Opens the gift screen with this article as the source and the tag "appreciate".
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
     * In the flow-view, author-viewer, unpaid case the empty branch makes a tap do nothing.
     * Otherwise it logs an analytics event and opens the doctor's home screen.
     */
    @OnClick(R.id.ll_doctor_info)
    public void gotoDoctorHome() {
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !isFree && !isRealPaid && doctorId.equals(flowDoctorId)) {

        } else {
            UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "问答_医生信息");
            DoctorHomeActivity.startActivity(QuestionAnswerActivity.this, doctorId, doctorName);
        }
    }

    /**
     * Runs the same check and action for the sticky doctor bar that appears after scrolling.
     */
    @OnClick(R.id.ll_doctor_detail)
    public void headerToDoctorHome() {
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !isFree && !isRealPaid && doctorId.equals(flowDoctorId)) {

        } else {
            UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "问答_医生信息");
            DoctorHomeActivity.startActivity(QuestionAnswerActivity.this, doctorId, doctorName);
        }
    }

    /**
     * API levels below 16 only have the older removeGlobalOnLayoutListener name; 16 and up use
     * removeOnGlobalLayoutListener. The annotations silence the deprecation and new-API lint
     * warnings for this split.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Removes old rows first so a reload does not duplicate them. Each row gets the preview flag,
     * a buy tip when unpaid, and its duration in seconds. An empty duration counts as 0; a
     * non-numeric one throws NumberFormatException from parseInt.
     */
    private void initAddviewInfo() {
        llAudioView.removeAllViews();
        for (int i = 0; i < audioPlayInfoList.size(); i++) {
            final AudioPlayItem audioPlayItem = new AudioPlayItem(this);
            if ("1".equals(audioPlayInfoList.get(i).isSoundPreview)) {
                audioPlayItem.isSoundPreview(true);
            } else {
                audioPlayItem.isSoundPreview(false);
            }
            if (TextUtils.isEmpty(isPaid) || "0".equals(isPaid)) {
                audioPlayItem.setIsShowBuyTip(true);
            } else {
                audioPlayItem.setIsShowBuyTip(false);
            }
            int totalTime = 0;
            if (!TextUtils.isEmpty(audioPlayInfoList.get(i).paragraphDuration))
                totalTime = Integer.parseInt(audioPlayInfoList.get(i).paragraphDuration);
            audioPlayItem.setIsShowAll(true);
            audioPlayItem.setTitle(audioPlayInfoList.get(i).subTitle);
            audioPlayItem.setUrl(audioPlayInfoList.get(i).soundUrl);
            audioPlayItem.setVoiceContent(audioPlayInfoList.get(i).character);
            audioPlayItem.setTotalTime(getTimeFromInt(totalTime));
            audioPlayItem.setLength(totalTime);

            // Seek progress runs from 0 to 100. While dragging the playing row, the shown time is
            // length times progress over 100: a 200-second row at progress 30 shows "01:00".
            audioPlayItem.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                private int seekPosition;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isTouching = true;
                        seekPosition = progress;
                        if (null != nowPlayItem && nowPlayItem == audioPlayItem)
                            nowPlayItem.setPlayTime(QuestionAnswerActivity.getTimeFromInt(nowPlayItem.getLength() * progress / 100));

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isTouching = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isTouching = false;
                    // Converts the percentage to milliseconds using integer steps: progress 30 of
                    // 200 seconds gives 6000/100 = 60, then 60000 ms. Fractions are dropped before
                    // multiplying: progress 50 of 7 seconds gives 3000 ms. The length comes from
                    // nowPlayItem, not from the dragged row.
                    AudioPlayerHelper.getInstance().seek(audioPlayItem.getUrl(), seekPosition * nowPlayItem.getLength() / 100 * 1000);
                }
            });
            // The index stored here is read back by the play click through v.getTag() into
            // position.
            audioPlayItem.setBtnTag(i);
            // Rows without a URL get no player callback, and playAudio refuses them with an
            // empty-address toast.
            if (!TextUtils.isEmpty(audioPlayItem.getUrl())) {
                callBack = new AudioPlayerHelper.CallBack() {
                    @Override
                    public void onPrepare(String s) {
                    }

                    @Override
                    public void onStart(String s, int playType) {
                        // Only play type 2 marks the current row as playing (state 1); other types
                        // change nothing.
                        switch (playType) {
                            case 2:

                                if (null != nowPlayItem)
                                    nowPlayItem.setPlayState(1);
                                break;
                        }
                    }

                    @Override
                    public void onEnd(String s, int endCode) {
                        // End codes 5 and 6 toast a download failure and 7 a playback failure.
                        // Codes 1, 5, 6 and 7 reset the current row to idle state 0, zero progress
                        // and "00:00". Other codes leave the row as it is.
                        switch (endCode) {
                            case 5:
                            case 6:
                                ToastUtil.longShow("下载失败");
                                break;
                            case 7:
                                ToastUtil.longShow("播放失败");
                                break;
                        }

                        switch (endCode) {
                            case 1:
                            case 5:
                            case 6:
                            case 7:
                                if (null != nowPlayItem) {
                                    nowPlayItem.setPlayState(0);
                                    nowPlayItem.setProgress(0);
                                    nowPlayItem.setPlayTime("00:00");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onPlaying(String s, int current, int total) {
                        if (null != nowPlayItem) {
                            if (!isTouching)
                                nowPlayItem.setProgress(current * 100 / total);
                            nowPlayItem.setPlayTime(getTimeFromInt(current / 1000));
                        }
                    }
                };
                AudioPlayerHelper.getInstance().bind(audioPlayItem.getUrl(), callBack);
            }
            // Taps are ignored while the current row is loading. Preview rows and rows without a
            // buy tip can play: state 0 starts playback, state 1 pauses and clears keep-screen-on,
            // and state 2 resumes and sets it again. A locked row sends the user to login, or to
            // the buy dialog if already logged in.
            audioPlayItem.setPlayBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == nowPlayItem || !nowPlayItem.getIsLoading()) {
                        if (audioPlayItem.isSoundPreview() || !audioPlayItem.getIsShowBuyTip()) {//判断是否为可试看
                            switch (audioPlayItem.getPlayState()) {
                                case 0://如果为初始状态
                                    position = (int) v.getTag();
                                    if (nowPlayItem != null) {
                                        nowPlayItem.setPlayState(0);
                                        nowPlayItem.setProgress(0);
                                        nowPlayItem.setPlayTime("00:00");
                                    }
                                    // The warning appears only on the first play of this screen,
                                    // with a network but not on wifi, and only while the app-wide
                                    // alert has not been shown. Cancel does nothing. Confirm
                                    // records the alert, clears isFirstPlay and plays.
                                    if (isFirstPlay && NetWorkUtils.isNetworkConnected() && !HelperFactory.getInstance().getAppInfoHelper().isWifiConnected() && !NoWifiAlertConfig.isWifiAlertShowed()) {
                                        GeneralDialog generalDialog = new GeneralDialog(QuestionAnswerActivity.this).builder().setMsg("您正在使用非wifi流量，是否继续？").setCancelableOnTouchOutside(false).
                                                setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                }).setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        NoWifiAlertConfig.setWifiAlertShowed();
                                                        isFirstPlay = false;
                                                        playAudio(audioPlayItem);
                                                    }
                                                });
                                        generalDialog.show();
                                    } else
                                        playAudio(audioPlayItem);
                                    break;
                                case 1://播放中
                                    if (null != nowPlayItem)
                                        nowPlayItem.setPlayState(2);
                                    QuestionAnswerActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    AudioPlayerHelper.getInstance().playOrPause(QuestionAnswerActivity.this, audioPlayItem.getUrl(), null);
                                    break;
                                case 2://播放暂停
                                    if (null != nowPlayItem)
                                        nowPlayItem.setPlayState(1);
                                    QuestionAnswerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    AudioPlayerHelper.getInstance().playOrPause(QuestionAnswerActivity.this, audioPlayItem.getUrl(), null);
                                    break;
                            }
                        } else {
                            if (!User.newInstance().isLogined()) {
                                LoginActivity.start(QuestionAnswerActivity.this, REQUEST_CODE_LOGIN, null, null);
                            } else
                                gotoBuy("您需要先购买知识问答才能收听哦");
                        }
                    }
                }
            });
            // Tapping the unpaid part of a row leads to login or, for a logged-in user, to a buy
            // prompt.
            audioPlayItem.setOnUnPayClickListener(new AudioPlayItem.OnUnPayClickListener() {
                @Override
                public void onClick() {
                    if (!User.newInstance().isLogined()) {
                        LoginActivity.start(QuestionAnswerActivity.this, REQUEST_CODE_LOGIN, null, null);
                    } else
                        gotoBuy("您购买后才能查看全部语音内容哦");
                }
            });
            llAudioView.addView(audioPlayItem);
        }
    }

    /**
     * "0" shows the pending-review notice, "1" hides the notice, and "2" shows a review-failed
     * notice asking for a new rating. Empty or other values, or missing views, leave everything
     * unchanged.
     */
    public void setCommentStatus(String status) {
        if (!TextUtils.isEmpty(status) && llCommtentStatus != null && tvCommetnStatus != null)
            switch (status) {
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
     * Making the row current and showing its loading view before playOrStop means the loading
     * check in the play click blocks further taps until playback reports back.
     */
    private void playAudio(AudioPlayItem audioPlayItem) {
        if (TextUtils.isEmpty(audioPlayItem.getUrl())) {
            ToastUtil.longShow("播放地址为空");
        } else {
            nowPlayItem = audioPlayItem;
            audioPlayItem.showLoadingView();
            AudioPlayerHelper.getInstance().playOrStop(QuestionAnswerActivity.this, audioPlayItem.getUrl(), null);
        }
    }

    /**
     * Fetches a related list with action "15", type "1006", page "1" and size "20". It runs
     * alongside getOtherList; each callback sets the status, so whichever returns last decides it.
     * An error hides this section and sets status 4.
     */
    private void getMoreList() {
        String relatedType = "1006";
        GetArticleCommonAPI.getList("15", relatedType, articleId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> moreList, ArticleListEntity.PageInfo pageInfo) {
                setStatus(3);
                initMoreListInfo(moreList);
            }

            @Override
            public void dataError(int errorCode, String msg) {
                llMoreArticleTip.setVisibility(View.GONE);
                lvArticalAudioExplain.setVisibility(View.GONE);
                setStatus(4);
            }
        }, "1", "20");
    }

    /**
     * Same as getMoreList but with action "40", and it fills the second related list.
     */
    private void getOtherList() {
        String relatedType = "1006";
        String actCode = "40";
        GetArticleCommonAPI.getList (actCode, relatedType, articleId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> otherList, ArticleListEntity.PageInfo pageInfo) {
                setStatus(3);
                initOtherListInfo(otherList);
            }

            @Override
            public void dataError(int errorCode, String msg) {
                ll_other_article_tip.setVisibility(View.GONE);
                lv_artical_audio_explain_other.setVisibility(View.GONE);
                setStatus(4);
            }
        }, "1", "20");
    }

    /**
     * A null or empty list hides the header and list, which initView uses for unpaid articles.
     * Otherwise a new adapter is attached on every call and filled with the list.
     */
    private void initMoreListInfo(ArrayList<ArticleCommonEntity> moreSoundArticleList) {
        if (moreSoundArticleList != null && moreSoundArticleList.size() > 0) {
            llMoreArticleTip.setVisibility(View.VISIBLE);
            lvArticalAudioExplain.setVisibility(View.VISIBLE);
            ArticleCommonAdapter articleAdapter = new ArticleCommonAdapter(QuestionAnswerActivity.this);
            lvArticalAudioExplain.setAdapter(articleAdapter);
            lvArticalAudioExplain.setFocusable(false);
            articleAdapter.setData(moreSoundArticleList);
        } else {
            llMoreArticleTip.setVisibility(View.GONE);
            lvArticalAudioExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as initMoreListInfo for the second list and its header.
     */
    private void initOtherListInfo(ArrayList<ArticleCommonEntity> otherSoundArticleList) {
        if (otherSoundArticleList != null && otherSoundArticleList.size() > 0) {
            ll_other_article_tip.setVisibility(View.VISIBLE);
            lv_artical_audio_explain_other.setVisibility(View.VISIBLE);
            ArticleCommonAdapter articleAdapter = new ArticleCommonAdapter(QuestionAnswerActivity.this);
            lv_artical_audio_explain_other.setAdapter(articleAdapter);
            lv_artical_audio_explain_other.setFocusable(false);
            articleAdapter.setData(otherSoundArticleList);
        } else {
            ll_other_article_tip.setVisibility(View.GONE);
            lv_artical_audio_explain_other.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the bottom pay button. A fast repeat click is ignored, a guest is sent to login, and
     * a logged-in user creates an order.
     */
    @OnClick(R.id.tv_btn_goto_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_goto_pay:
                UmengUtil.umengClick(this, "fufeiyuyin_buy");
                if (!Utils.isFastClick())
                    if (!User.newInstance().isLogined()) {
                        LoginActivity.start(QuestionAnswerActivity.this, REQUEST_CODE_LOGIN, null, null);
                    } else
                        getPayInfo();
                break;
        }
    }

    /**
     * The right button's label is the price followed by the text for "yuan, buy". The listener
     * dismisses whatever dialog noticeDia holds at click time, which is the one created here
     * because show follows directly.
     */
    public void gotoBuy(String title) {
        this.noticeDia = DialogUtils.get2BtnDialog(QuestionAnswerActivity.this, title, "", "取消", price + "元购买", true, new DialogUtils.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                noticeDia.dismiss();
            }

            @Override
            public void onRightClick() {
                noticeDia.dismiss();
                if (!Utils.isFastClick())
                    getPayInfo();
            }
        });
        noticeDia.show();
    }

    /**
     * Shows the waiting dialog and requests an order for this article; any response dismisses it.
     * A null response ends silently. Success opens CommonPayActivity with request code 101 after
     * parsing the pay time with Long.valueOf and the price with Double.parseDouble, so non-numeric
     * values throw. Other codes toast the message.
     */
    private void getPayInfo() {
        waittingDialog.showDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_createArticleOrder");
        builder.clazz(ArticleCommonPayInfoEntity.class);
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                waittingDialog.dismissDialog();
                if (response != null) {
                    switch (response.errorCode) {
                        case 0:
                            ArticleCommonPayInfoEntity articleCommonPayInfoEntity = (ArticleCommonPayInfoEntity) response;
                            ArticleCommonPayInfoEntity.ContentBean payInfoEntity = articleCommonPayInfoEntity.getContent();
                            Intent intent = new Intent(QuestionAnswerActivity.this, CommonPayActivity.class);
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

    /**
     * Only a playing row (state 1) is paused and marked as state 2, so the next tap on it resumes
     * playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != nowPlayItem && 1 == nowPlayItem.getPlayState()) {
            nowPlayItem.setPlayState(2);
            AudioPlayerHelper.getInstance().playOrPause(QuestionAnswerActivity.this, nowPlayItem.getUrl(), null);
        }
    }

    /**
     * One listener class serves all four share targets and picks the platform from the clicked
     * view's id. The share builder is prepared before the switch, with a default doctor image if
     * the thumbnail cannot be used. Each target checks the network first and returns with a toast
     * when offline.
     */
    private class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (!Utils.isFastClick()) {
                WebShareBuilder builder = new WebShareBuilder(QuestionAnswerActivity.this).setTitle(shareTitle).setText(shareContent)
                        .setUrl(shareUrl).setDefaultThumb(new UMImage(QuestionAnswerActivity.this, R.drawable.icon_default_doctor_head)).setThumb(shareThumb);
                switch (view.getId()) {
                    case R.id.ll_share_to_wechat:
                        if (!(NetWorkUtils.isNetworkConnected())) {
                            ToastUtil.shortShow(R.string.no_internet);
                            return;
                        }
                        builder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                        break;

                    case R.id.ll_share_to_friends_circle:
                        if (!(NetWorkUtils.isNetworkConnected())) {
                            ToastUtil.shortShow(R.string.no_internet);
                            return;
                        }
                        builder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                        break;

                    case R.id.ll_share_to_qzone:
                        if (!(NetWorkUtils.isNetworkConnected())) {
                            ToastUtil.shortShow(R.string.no_internet);
                            return;
                        }
                        builder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                        break;

                    case R.id.ll_share_to_qq_friends:
                        if (!(NetWorkUtils.isNetworkConnected())) {
                            ToastUtil.shortShow(R.string.no_internet);
                            return;
                        }
                        builder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                        break;
                }

            }
        }
    }

    /**
     * Nothing happens while shareUrl is empty, as before the first load. The sheet opens only if
     * QQ or WeChat is installed, and hides the targets of whichever app is missing. The dialog
     * sits at the bottom at full display width.
     */
    private void showSharePop() {
        if (!TextUtils.isEmpty(shareUrl)){
            UmengUtil.umengClick(this, "fufeiyuyin_fenxiang");
            UMShareAPI shareAPI = UMShareAPI.get(this);
            if (shareAPI.isInstall(QuestionAnswerActivity.this, SHARE_MEDIA.QQ) ||
                    shareAPI.isInstall(QuestionAnswerActivity.this, SHARE_MEDIA.WEIXIN)
                    ) {
                View dialog = View.inflate(this, R.layout.ptt_app_recommend, null);
                LinearLayout mLlShareToWechat = (LinearLayout) dialog.findViewById(R.id.ll_share_to_wechat);
                LinearLayout mLlShareToFriendsCircle = (LinearLayout) dialog.findViewById(R.id.ll_share_to_friends_circle);
                LinearLayout mLlShareToQQFriends = (LinearLayout) dialog.findViewById(R.id.ll_share_to_qq_friends);
                LinearLayout mLlShareToQzone = (LinearLayout) dialog.findViewById(R.id.ll_share_to_qzone);
                mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
                mLlShareToQQFriends.setOnClickListener(new PopClickListener());
                mLlShareToQzone.setOnClickListener(new PopClickListener());
                mLlShareToWechat.setOnClickListener(new PopClickListener());
                if (!shareAPI.isInstall(QuestionAnswerActivity.this, SHARE_MEDIA.WEIXIN)) {
                    mLlShareToWechat.setVisibility(View.GONE);
                    mLlShareToFriendsCircle.setVisibility(View.GONE);
                }
                if (!shareAPI.isInstall(QuestionAnswerActivity.this, SHARE_MEDIA.QQ)) {
                    mLlShareToQQFriends.setVisibility(View.GONE);
                    mLlShareToQzone.setVisibility(View.GONE);
                }
                shareDialog = new Dialog(QuestionAnswerActivity.this, R.style.ActionSheetDialogStyle);
                shareDialog.setContentView(dialog);
                Window dialogWindow = shareDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
                lp.x = 0;
                lp.y = 0;
                dialogWindow.setAttributes(lp);
                shareDialog.show();
            } else
                ToastUtil.shortShow("您暂时没有可用的推荐方式，请下载微信或QQ");
        }
    }

    /**
     * ACTION_AUDIO_BECOMING_NOISY is sent when audio output is about to move to the speaker, for
     * example when headphones are unplugged. A playing row is then paused the same way as in
     * onPause.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.AUDIO_BECOMING_NOISY".equals(action)) {
                if (nowPlayItem != null && 1 == nowPlayItem.getPlayState()) {
                    nowPlayItem.setPlayState(2);
                    AudioPlayerHelper.getInstance().playOrPause(QuestionAnswerActivity.this, nowPlayItem.getUrl(), null);
                }
            }
        }
    };

    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * Releases the shared player and removes the receiver registered in onViewCreated before the
     * base class tears down.
     */
    @Override
    protected void onDestroy() {
        AudioPlayerHelper.getInstance().release();
        unregisterReceiver(headsetPlugReceiver);
        super.onDestroy();
    }


    /**
     * Code 101 with result 1 (payment done) toasts, scrolls to the top and reloads. A successful
     * login reloads. Codes 8 and 128 with RESULT_OK pass a parcelled vote_callback to
     * onVoteCallBack. Code 128 with result 2 scrolls up and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (1 == resultCode) {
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
            case 8:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getParcelableExtra("vote_callback") != null) {
                        onVoteCallBack((VoteViewHolder.VoteResponse) data.getParcelableExtra("vote_callback"));
                    }
                }
                break;
            case 128:
                if (resultCode == 2) {
                    scParentView.scrollTo(0, 0);
                    onReload();
                } else if (resultCode == RESULT_OK) {
                    if (data != null && data.getParcelableExtra("vote_callback") != null) {
                        onVoteCallBack((VoteViewHolder.VoteResponse) data.getParcelableExtra("vote_callback"));
                    }
                }
                break;
        }
    }


    /**
     * The all-comments screen starts with request code 128, so its results come back to that case
     * in onActivityResult. The entry visibility is set before the comment list, and an empty list
     * then hides the entry again.
     */
    private void dealComment(final SoundArticleDetailEntity.ContentBean contentBean) {
        tvEnterCommentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleAllComentActivity.startActivityForResult(QuestionAnswerActivity.this, articleId, 128);
            }
        });

        SoundArticleDetailEntity.ContentBean.SoundArticleDetailBean soundArticleDetail = contentBean.getSoundArticleDetail();
        setTvEnterCommentAll(soundArticleDetail.isShowAllCommentEnter);
        setLlCommentContainer(soundArticleDetail.commentList);
    }

    /**
     * Refreshes counts, comment status, comment list, labels and total from the vote result.
     * dealLabelList gets an empty comment count, so only the positive rate decides whether labels
     * are hidden.
     */
    public void onVoteCallBack(VoteViewHolder.VoteResponse response) {
        if (response != null) {
            if (response == null) {
                return;
            }

            showToastAlterVote(response.content.commentStatus);
            if (mVoteHolder != null) {
                mVoteHolder.setIsCanVote("1".equalsIgnoreCase(response.content.isCanVote));
                mVoteHolder.setNumbers(response.content.positiveCnt, response.content.negativeCnt);
            }

            setTvEnterCommentAll(response.content.isShowAllCommentEnter);
            setCommentStatus(response.content.commentStatus);
            setLlCommentContainer(response.content.commentList);
            dealLabelList(response.content.positiveRate, "", response.content.labelList);
            if (!TextUtils.isEmpty(response.content.commentCount))
                tv_cotenum.setText(response.content.commentCount + "条评价");
        }
    }


    /**
     * Hides labels when the rate is empty or "-1", or when the count is "0". A "0.0" price titles
     * the section as rating labels with no count; any other price titles it as the positive rate
     * and shows the rate in red at 20dp, or a grey 17dp "no ratings yet". Labels go to
     * dealVoteList; an empty list shows the no-label text.
     */
    private void dealLabelList(String positiveRate, String commentCount, List<LabelEntity> labelEntities) {
        if (TextUtils.isEmpty(positiveRate) || "-1".equals(positiveRate) || "0".equals(commentCount)) {
            llLabel.setVisibility(View.GONE);
            tvNoLabel.setVisibility(View.GONE);
            tvCommentAlter.setVisibility(View.GONE);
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

            tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tvCommentCount.setTextColor(Color.parseColor("#FF5A5D"));

            llLabel.setVisibility(View.VISIBLE);
            if (labelEntities != null && labelEntities.size() > 0) {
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
     * Replaced on every dealVoteList call.
     */
    private TagAdapter<LabelEntity> tagAdapter;

    /**
     * The tag layout starts collapsed to one line, and tvCommentAlter acts as its expand button.
     * initShowState runs on the next global layout, and the listener then removes itself so it
     * runs only once per call.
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

    private void setTvEnterCommentAll(String isShowAllCommentEnter) {
        if ("1".equalsIgnoreCase(isShowAllCommentEnter)) {
            tvEnterCommentAll.setVisibility(View.VISIBLE);
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most two comments. The first gets a bottom divider only when a second follows. A
     * null or empty list hides the container and the all-comments entry and shows the separator
     * line instead.
     */
    private void setLlCommentContainer(List<CommentEntity> commentEntities) {
        if (commentEntities != null && commentEntities.size() > 0) {
            view_line4_comment.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.VISIBLE);
            llCommentContainer.removeAllViews();
            if (commentEntities.size() < 2) {
                addCommentView(commentEntities.get(0), false);
            } else if (commentEntities.size() >= 2) {
                addCommentView(commentEntities.get(0), true);
                addCommentView(commentEntities.get(1), false);
            }
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
            llCommentContainer.setVisibility(View.GONE);
            view_line4_comment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the user name, time and content of one inflated comment row. The divider appears only
     * when the caller asks for it. The row is appended to the container, so callers clear the
     * container first.
     */
    private void addCommentView(CommentEntity commentInfo, boolean isShowBottomLine) {
        View commentView = LayoutInflater.from(this).inflate(R.layout.article_comment_item, null);

        TextView tvUserName = (TextView) commentView.findViewById(R.id.tv_user_name);
        tvUserName.setText(commentInfo.userName);

        TextView tvCommentTime = (TextView) commentView.findViewById(R.id.tv_comment_time);
        tvCommentTime.setText(commentInfo.time);

        TextView tvCommentContent = (TextView) commentView.findViewById(R.id.tv_comment_content);
        tvCommentContent.setText(commentInfo.content);

        if (isShowBottomLine) {
            commentView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            commentView.findViewById(R.id.view_line).setVisibility(View.GONE);
        }

        llCommentContainer.addView(commentView);
    }

    /**
     * "0" toasts that the rating was submitted and awaits review, "1" that it was submitted, and
     * "2" that it failed. Other values show nothing.
     */
    private void showToastAlterVote(String commentStatus) {

        if (!TextUtils.isEmpty(commentStatus)) {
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
    }


    /**
     * Passes only articleId, so the detail request goes out without a task id or flow token.
     */
    public static void startActivity(Activity activity, String articleId) {
        Intent intent = new Intent(activity, QuestionAnswerActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    /**
     * Also passes taskId, which getDetailInfo forwards to the server.
     */
    public static void startActivityFromTask(Activity activity, String articleId, String taskId) {
        Intent intent = new Intent(activity, QuestionAnswerActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    @Override
    protected void onBackKeyPressed() {
        finish();
    }

    /**
     * Seeded by initView from the server. Taps made before a request returns see the old value and
     * send the same request again.
     */
    private boolean isCollected = false;

    /**
     * Each tap sends a cancel or add request based on isCollected. The flag changes only in a
     * success callback. The add callback updates the icon and flag only when
     * the returned collectionId equals articleId.
     */
    private void collect() {
        // Offline taps only toast, and guests are sent to login. The "6" and the throwaway
        // Fragment are passed unchanged to CollectionNetRequest.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            if (!User.newInstance().isLogined()) {
                LoginActivity.start(QuestionAnswerActivity.this, REQUEST_CODE_LOGIN, null, null);
            } else {
                if (isCollected) {
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.CANCLE_API) {
                        @Override
                        public void onRequestSuccess(Fragment fragment, CollectionEntity response) {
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
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.ADD_API) {
                        @Override
                        public void onRequestSuccess(Fragment fragment, CollectionEntity response) {
                            if (response.getContent() != null && articleId.equals(response.getContent().collectionId)) {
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
        }
    }
}
