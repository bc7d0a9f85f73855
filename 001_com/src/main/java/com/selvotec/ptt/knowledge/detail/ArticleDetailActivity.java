/*
 * Shows one article. It fetches the article detail by id, renders the HTML body in a video-capable
 * WebView, and fills in the author strip, vote bar, comment preview, PDF block, related articles,
 * and the share, collect and tip actions. Every onResume calls getArticleData. The reply reaches
 * onReceived, which matches it by request id and passes it to onEntityCallback; that method stores
 * author, space, PDF and paid state, builds the share builder and loads the HTML, and the
 * remaining page is revealed in the delayed onPageFinished. Links tapped in the body are
 * intercepted and open in the overlay subWebView, start payment, or open the doctor page. Back
 * presses go through an optional telephone-consultation dialog, a vote prompt, full-screen video
 * and the overlay before the page closes.
 */
package com.selvotec.ptt.knowledge.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.platform.HttpClient;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.view.XListView;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.reservation.event.CloseActivityEvent;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.PurchaseServiceActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.selvotec.ptt.knowledge.ArticleAllComentActivity;
import com.selvotec.ptt.knowledge.VoteViewHolder;
import com.selvotec.ptt.knowledge.adapter.ArticleAdapterInTuWen;
import com.selvotec.ptt.knowledge.adapter.MyRecyclerAdapter;
import com.selvotec.ptt.knowledge.dialog.TelcaseEnterDialog;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
import com.selvotec.ptt.knowledge.entity.ArticleDetailDoctorInfoEntity;
import com.selvotec.ptt.knowledge.entity.ArticleDetailResponseEntity;
import com.selvotec.ptt.knowledge.entity.ArticleLeaveTipsEntity;
import com.selvotec.ptt.knowledge.view.VideoEnabledWebChromeClient;
import com.selvotec.ptt.knowledge.view.VideoEnabledWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import com.selvotec.knowledge.activity.PdfLoader;
import com.selvotec.knowledge.activity.PdfActivity;
import com.selvotec.knowledge.activity.ArticleCommentUtil;
import com.selvotec.knowledge.activity.ArticleCommentActivity;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends AbsBaseActivity implements RequestCallback {

    public static final int DIALOG_FAVORITE_TIP = 11;
    /**
     * Intent extra key for the article id. Both static start methods write it, and init reads it
     * when the intent carries no data URI.
     */
    public static final String mArticleId = "articleId";
    /**
     * Base URL for every loadDataWithBaseURL call, both for the article body and for the blank
     * pages that clear subWebView. The overlay's client compares page-start URLs with it to skip
     * the progress panel.
     */
    public static final String FIT_URL = "http://www.site.example";
    /**
     * sublink_type values. Ordinary links slide the overlay in and out. Pictures under imgBaseUrl
     * fade in, and a single tap closes them through MyGesture.
     */
    private static final int SUBLINK_ARTICLE_LINK = 1;
    private static final int SUBLINK_PIC_LINK = 2;
    /**
     * Result of CommonPayActivity. A result code of 1 opens the pay-success page under
     * REQUEST_REFRESH. RESULT_OK from that page, or from a login started with REQUEST_REFRESH,
     * reloads the article.
     */
    private static final int REQUEST_PAY = 101;  //请求支付页面码
    private static final int REQUEST_REFRESH = 102;  //支付成功刷新页面
    /**
     * Comment counts from MAX_COMMENT_COUNT upward show this text instead of the number. For
     * example, "9999" is shown as is and "10000" is shown as "9999+".
     */
    public static final String MAX_COMMENT_COUNT_DEFAULT = "9999+"; //默认最大显示评论数量
    public static final int MAX_COMMENT_COUNT = 10000; //默认最大显示评论数量
    private static final int REQUEST_CODE_LOGIN = 123;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;
    @InjectView(R.id.iv_doctor_head3)
    RoundImageView iv_doctor_head3;
    @InjectView(R.id.iv_sanjia_tag_V1)
    ImageView iv_sanjia_tag_V1;

    @InjectView(R.id.tv_share)
    TextView tvShare;
    /**
     * Set from each article reply. A free article is also treated as bought (isSold is forced to
     * "1"), and only a free article can show the tip button.
     */
    private boolean isFree;//文章是否免费
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;
    @InjectView(R.id.lin_other)
    LinearLayout linOther;
    @InjectView(R.id.ll_biz_videoWwebview_parent)
    LinearLayout mVideoWebviewParent;
    @InjectView(R.id.sv_top)
    ScrollView webviewParent;

    @InjectView(R.id.view_home_bottom_line)
    View view_home_bottom_line;
    @InjectView(R.id.wv_sublink)
    WebView subWebView;
    @InjectView(R.id.wb_article_detail)
    VideoEnabledWebView webVideoView;
    @InjectView(R.id.activity_article_detail)
    FrameLayout fLArticledetail;
    @InjectView(R.id.ll_praise)
    LinearLayout llPraiseArticle;// 打赏
    @InjectView(R.id.ll_share)
    LinearLayout llShare;// 分享
    @InjectView(R.id.ll_comment)
    LinearLayout llComment;// 写评论
    @InjectView(R.id.pre_look_doctorinfo)
    LinearLayout pre_look_doctorinfo;// 查看作者个人主页
    @InjectView(R.id.look_comment_count)
    TextView tvLookCommentCount;// 查看评论数量
    @InjectView(R.id.rl_look_comment)
    RelativeLayout rlLookComment;// 查看评论栏目

    @InjectView(R.id.pre_doctor_name_toinfo)
    TextView pre_doctor_name_toinfo;
    @InjectView(R.id.pre_doctor_article_docphoto)
    ImageView mDotorPhoto;
    @InjectView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @InjectView(R.id.layout_title)
    LinearLayout mLlTitleview;
    @InjectView(R.id.view_comment_empty)
    View mViewCommentEmpty;
    @InjectView(R.id.view_video_bottom_line)
    View mViewVideoBottomLine;
    @InjectView(R.id.fl_pdf)
    FrameLayout mFlPdf;
    @InjectView(R.id.iv_pdf_image)
    ImageView mIvPdfImage;
    @InjectView(R.id.tv_pdf_name)
    TextView mTvPdfName;
    @InjectView(R.id.progress_bar_pdf)
    ProgressBar mProgressBarPdf;
    @InjectView(R.id.tv_pdf_size)
    TextView mTvPdfSize;
    @InjectView(R.id.tv_pdf_status)
    TextView mTvPdfStatus;
    @InjectView(R.id.tv_pdf_button)
    TextView mTvPdfButton;
    @InjectView(R.id.rl_docinfo)
    RelativeLayout rl_docinfo;
    @InjectView(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @InjectView(R.id.ll_more_article)
    LinearLayout llMoreArticle;//更多文章
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @InjectView(R.id.lv_more_article)
    XListView mareArticleList;
    @InjectView(R.id.tv_enter_all)
    TextView tvEnterCommentAll;
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommtentStatus;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommetnStatus;

    /**
     * Both come from the article reply. The tip request, the author page and the team list use
     * them, and doctorId is sent for the floating doctor card.
     */
    public String doctorId;
    public String doctorName;
    /**
     * Set to true when the video client enters full screen. onBackPressed uses it to step the
     * WebView back once and then clears it; the exit-full-screen callback leaves it unchanged.
     */
    public boolean isFullScree = false;
    /**
     * Byte size from pdfInfo.size, or 0 when that text is missing or does not parse. initPdfView
     * formats it and passes it to the downloader and the PDF viewer.
     */
    private long mPdfTotalSize;
    /**
     * The running PDF download, or null when idle. refreshPdfState chooses the button label from
     * it, and finish cancels it.
     */
    private PdfLoader mPdfLoader;
    private String mPdfUrl;
    private String mPdfName;
    /**
     * Sequence number returned by builder.request(). onReceived routes a reply here only if its
     * sequence equals the latest stored id, so a reply to an older request of the same kind is
     * ignored.
     */
    private long getArticleDataRequestId;
    private String taskId;
    private String title;
    private boolean isCollected = false;
    VideoEnabledWebChromeClient webChromeClient;
    /**
     * True from init until the first onPause. While it is true, onResume does not push mLoadUrl
     * into the WebView; after a pause it does.
     */
    private boolean isLoadFlag = false;
    private HttpClient httpArticleEntityClient;
    /**
     * Holds the article HTML from entity.content.content, not a URL. onResume reloads it into the
     * WebView after a pause.
     */
    private String mLoadUrl;
    private int positiveCnt = 0;
    private int negativeCnt = 0;
    /**
     * Reply of getDialogData. While it is null, or its tips say not to show, the back button skips
     * the telephone-consultation dialog.
     */
    private ArticleLeaveTipsEntity mTipsEntity;
    /**
     * Becomes non-null once the dialog is shown. isShowTelcaseEnterDialog requires it to be null,
     * so the dialog appears at most once per activity instance.
     */
    private TelcaseEnterDialog mTelcaseEnterDialog;
    /**
     * Set only when the activity was opened with intent data instead of extras. finish then always
     * starts the home screen on the knowledge tab.
     */
    private boolean isFromXiaomiCall;
    private boolean isShowPraise;
    private VoteViewHolder mVoteHolder;
    private ArticleCommentUtil mCommentUtil;
    /**
     * The comment count as text (commentCnt). It is passed to the comment page and parsed for the
     * badge in showViewAfterLoadSuccess.
     */
    private String lookCommentCount;
    /**
     * 是否正在加载文章数据
     */
    private boolean mIsLoadingArticleData;
    private String articleId;

    @InjectView(R.id.rv_recyclerview_horizontal)
    RecyclerView rv_recyclerview_horizontal;
    @InjectView(R.id.rl_recyclerview)
    RelativeLayout rl_recyclerview;
    private MyRecyclerAdapter myrecycleradapter;

    /**
     * Space id from the article reply. The tips, tip, purchase, service, remote-clinic and team
     * requests all send it.
     */
    private String mSpaceId;
    private WebShareBuilder mShareBuilder;
    /**
     * "1" means the article is bought. It starts as "0", each reply overwrites it, and it is
     * forced to "1" for free articles. The vote holder and the doctor-card request read the final
     * value.
     */
    private String isSold = "0";//文章是否购买

    /*打赏字样前的分割线*/
    @InjectView(R.id.view_line_divider_send_warm)
    View lineDividerSendwarm;

    private long getArticleDoctorInfoRequestId;

    //启动方法
    public static void startActivity(Activity context, String taskId, String articleId, String title) {
        // Passes the author name as "title"; init turns a non-null title into the name followed by
        // "医生的文章" for the title bar.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra(ArticleDetailActivity.mArticleId, articleId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_share,
            R.id.ll_praise, R.id.ll_share_to_wechat, R.id.ll_share_to_friends_circle, R.id.ll_share_to_qq_friends, R.id.ll_share_to_qzone, R.id.tv_favorite, R.id.write_comment, R.id.pre_look_doctorinfo, R.id.rl_look_comment})
    public void OnClick(View v) {
        // Single handler for every id bound in the view injector. Each case first reports a click
        // event through UmengUtil under its own key and then acts. The share cases check
        // connectivity themselves, the tip case uses checkNetWork(true), and the collect case does
        // its own checks inside collect().
        switch (v.getId()) {
            case R.id.tv_share:
                UmengUtil.umengClick(this, "thesisdetailsshareclick");
                if (NetWorkUtils.isNetworkConnected()) {
                    // mShareBuilder is built in onEntityCallback from the article's title,
                    // synopsis, share URL and head image. This case opens the board with the
                    // default targets; the four cases below each pick one SHARE_MEDIA and share at
                    // once.
                    mShareBuilder.setDefaultSharemedias().openShareBoard();

                } else {
                    ToastUtil.longShow(R.string.no_internet);
                }
                break;
            case R.id.ll_praise://打赏
                UmengUtil.umengClick(this, "giftarticlepage");
                if (checkNetWork(true)) {
                    // The tip parameters come from the last reply: the space id, this article as
                    // the source, and the author's id and name.
                    PresentParam param = new PresentParam();
                    param.spaceId = mSpaceId;
                    param.sourceId = articleId;
                    param.doctorId = doctorId;
                    param.doctorName = doctorName;
                    PresentActivity.startActivity(this, param, "appreciate");
                }
                break;
            //微信客户端分享
            case R.id.ll_share_to_wechat:
                UtilLog.d("::wz::OnClick->WEIXIN");
                UmengUtil.umengClick(this, "articledetailsweixinclick");
                if (NetWorkUtils.isNetworkConnected()) {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();

                } else {
                    ToastUtil.longShow(R.string.no_internet);
                }
                break;
            //微信朋友圈分享
            case R.id.ll_share_to_friends_circle:
                UtilLog.d("::wz::OnClick->WEIXIN_CIRCLE");
                UmengUtil.umengClick(this, "articledetailspengyouquanclick");
                if (NetWorkUtils.isNetworkConnected()) {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();

                } else {
                    ToastUtil.longShow(R.string.no_internet);
                }
                break;
            case R.id.ll_share_to_qq_friends:
                //qq
                UmengUtil.umengClick(this, "articledetailsqqclick");
                UtilLog.d("::wz::OnClick->QQ");
                if (NetWorkUtils.isNetworkConnected()) {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                } else {
                    ToastUtil.longShow(R.string.no_internet);
                }
                break;
            case R.id.ll_share_to_qzone:
                //空间
                UmengUtil.umengClick(this, "articledetailsqzoneclick");
                UtilLog.d("::wz::OnClick->QZONE");
                if (NetWorkUtils.isNetworkConnected()) {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                } else {
                    ToastUtil.longShow(R.string.no_internet);
                }
                break;
            case R.id.tv_favorite:
                UmengUtil.umengClick(this, "articledetailscollectionclick");

                collect();
                break;
            case R.id.write_comment://写评论
                UmengUtil.umengClick(this, "articledetailswritecommentclick");
                // mCommentUtil was created in init with this article's id, and the clicked view is
                // passed along with the activity.
                mCommentUtil.showEditCommentPop(this, v);
                break;
            case R.id.pre_look_doctorinfo://查看作者个人主页
                UmengUtil.umengClick(this, "articledetailspagebottomdoctorinfoareaclick");
                DoctorHomeActivity.startActivity(this, doctorId, doctorName);
                break;
            case R.id.rl_look_comment://查看更多评论
                UtilLog.d("::wz::OnClick->look_comment");
                UmengUtil.umengClick(this, "articledetailscommentclick");
                // lookCommentCount goes along with the article id and is null until the first
                // reply has arrived.
                ArticleCommentActivity.startArticleComment(this, articleId, lookCommentCount);
                break;
            default:
                break;
        }

    }


    /**
     * 设置文章点评状态条
     *
     * @param commentStatus
     */
    @SuppressWarnings("ConstantConditions")
    public void setCommentStatus(String commentStatus) {
        // Shows the review-state bar for the reader's own vote. "0" shows the pending text, "1"
        // hides the bar, and "2" shows the failure text inviting a new vote. An empty status or
        // missing views return early, and any other value leaves the bar as it was.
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

    public void onVoteCallBack(String commentStatus) {
        // Calls onResume directly after the toast. That runs getArticleData again, so the status
        // bar picks up the new commentStatus. It also repeats hiddenLinOther and the analytics
        // resume call.
        showToastAlterVote(commentStatus);
        onResume();//点评成功后重新加载页面,展示点评状态条
    }

    private void showToastAlterVote(String commentStatus) {
        // Uses the same three codes as setCommentStatus, but only shows a toast. Empty or unknown
        // codes show nothing.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three request codes below are handled; everything else just passes to super.
        // Request code 8 with RESULT_OK and a "vote_callback" parcel passes that parcel's
        // commentStatus to onVoteCallBack.
        switch (requestCode) {
            case REQUEST_PAY: {
                // The payment screen is checked against the literal 1, not RESULT_OK (-1), so only
                // a result of exactly 1 opens the success page.
                if (1 == resultCode) {
                    ArticlePaySuccessActivity.startActivityForResult(this, REQUEST_REFRESH);
                }
            }
            break;
            case REQUEST_REFRESH: {
                //支付成功，需要重新刷新数据
                if (resultCode == Activity.RESULT_OK) {
                    getArticleData();
                }
            }
            break;
            case 8:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getParcelableExtra("vote_callback") != null) {
                        VoteViewHolder.VoteResponse voteRespons = data.getParcelableExtra("vote_callback");
                        onVoteCallBack(voteRespons.content.commentStatus);
                    }
                }
                break;

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_article_detail_layout;
    }

    @Override
    protected void init() {
        // Sets up the page without sending any request; onResume calls getArticleData. The
        // EventBus registration here is undone in onDestroy.
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EventBus.getDefault().register(this);
        // The picture overlay passes its touch events to this detector. MyGesture hides the
        // overlay on a single tap.
        detector = new GestureDetector(this, new MyGesture());
        articleId = getIntent().getStringExtra(ArticleDetailActivity.mArticleId);

        // A data URI takes priority over extras. The article id and title come from its query
        // parameters, and missing ones become empty strings. taskId is cleared, and the URI flag
        // makes finish return to the home screen.
        if (getIntent().getData() != null) {
            isFromXiaomiCall = true;
            Uri uri = getIntent().getData();
            taskId = "";
            articleId = (uri.getQueryParameter("articleId") == null) ? "" : uri.getQueryParameter("articleId");
            title = (uri.getQueryParameter("doctorName") == null) ? "" : uri.getQueryParameter("doctorName");
        } else {
            taskId = (getIntent().getStringExtra("taskId")) == null ? "" : getIntent().getStringExtra("taskId");
            // For example, a title extra "X" shows "X医生的文章", while a missing title shows "示例医疗".
            title = (getIntent().getStringExtra("title")) == null ? "示例医疗" : getIntent().getStringExtra("title") + "医生的文章";
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recyclerview_horizontal.setLayoutManager(linearLayoutManager);

        TextView tvTitleBak = (TextView) findViewById(R.id.tv_title_bak);
        tvTitleBak.setText(title);

        // Because of this flag, the first onResume does not push mLoadUrl, which is still null
        // here, into the WebView.
        isLoadFlag = true;
        mCommentUtil = new ArticleCommentUtil(articleId);
        // ll_vote_root is not injected, so it is looked up directly. Each reply later fills the
        // holder with paid state, vote, labels and counts.
        mVoteHolder = new VoteViewHolder(ArticleDetailActivity.this, findViewById(R.id.ll_vote_root), articleId);

        //浮层医生信息点击
        rl_recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener in this class first passes its arguments to
                // MobileDispatcher.monitorListener, along with a class path, method name and
                // signature, and then does its own work.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/detail/ArticleDetailActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(ArticleDetailActivity.this, "wenzhang_fucengyishengxinxi");
                DoctorHomeActivity.startActivity(ArticleDetailActivity.this, doctorId, doctorName);
            }
        });

    }

    public void onErrorCallBack(String apiUrl, String des) {
        // The loading flag is cleared only for the article API, so a failed doctor-card request
        // does not change how hiddenLinOther treats the progress panel. Progress is always removed
        // and des is shown as a toast.
        if (apiUrl.equals("article_getArticleIntroByArticleId")) {
            mIsLoadingArticleData = false;
        }
        removeProgress();
        ToastUtil.longShow(des);
    }

    public void onEntityCallback(String apiUrl, ArticleDetailResponseEntity entity) {
        // Replies that arrive after the activity started finishing are dropped completely.
        if (this != null && !isFinishing()) {
            if (apiUrl.equals("article_getArticleIntroByArticleId")) {
                mIsLoadingArticleData = false;
                // A null entity skips every field update. getDialogData and the doctor-card
                // request further down still run, using whatever isFree, isSold and doctorId the
                // previous reply left.
                if (entity != null) {
                    doctorId = entity.content.doctorId;
                    doctorName = entity.content.doctorName;
                    doctorPhoto = entity.content.headImgUrl;
                    pre_doctor_name_toinfo.setText(doctorName + "医生的个人主页");
                    if (TextUtils.isEmpty(doctorPhoto)) {
                        mDotorPhoto.setImageResource(R.drawable.icon_biz_default_patient_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(doctorPhoto, mDotorPhoto, R.drawable.icon_biz_default_patient_head);
                    }
                    mSpaceId = entity.content.spaceId;
                    // sv_top is shown only after a reply arrives. setResult(RESULT_OK) is returned
                    // to the caller unless collect() later overwrites the result code.
                    findViewById(R.id.sv_top).setVisibility(View.VISIBLE);
                    setResult(Activity.RESULT_OK);//返回上一页刷新界面
                    mShareBuilder = new WebShareBuilder(ArticleDetailActivity.this)
                            .setTitle(entity.content.title)
                            .setText(entity.content.synopsis)
                            .setUrl(entity.content.shareurl)
                            .setDefaultThumb(new UMImage(getContext(), R.drawable.ptt_doctor_default_icon))
                            .setThumb(entity.content.headImgUrl);


                    // The PDF size arrives as text. An unparsable size becomes 0 and is shown as
                    // "0 B". When there is no pdfInfo, all three fields are cleared, so
                    // initPdfView hides the PDF block.
                    if (entity.content.pdfInfo != null) {
                        mPdfName = entity.content.pdfInfo.file;
                        mPdfUrl = entity.content.pdfInfo.url;
                        try {
                            mPdfTotalSize = Long.parseLong(entity.content.pdfInfo.size);
                        } catch (Exception e) {
                            mPdfTotalSize = 0L;
                        }
                    } else {
                        mPdfName = "";
                        mPdfUrl = "";
                        mPdfTotalSize = 0;
                    }

                    // The HTML is loaded only when both WebViews exist. The rest of the page then
                    // depends on this load reaching onPageFinished.
                    if (webVideoView != null && subWebView != null) {
                        webviewLoadHtmlData(entity);
                    }

                    lookCommentCount = entity.content.commentCnt;
                    // The tip button can appear only for a free article whose isShowPraise is "1".
                    // Paid articles never show it.
                    if (entity.content.getIsFree()) {
                        isFree = true;
                        isShowPraise = TextUtils.equals("1", entity.content.isShowPraise);
                    } else {
                        isFree = false;
                        isShowPraise = false;
                    }

                    // A free article always counts as bought, whatever the server's isSold says.
                    isSold = entity.content.isSold;
                    if (isFree) {
                        isSold = "1";
                    }

                    // setPaid receives the final isSold. onBackPressed later reads it back through
                    // isPaid() to decide whether to prompt for a vote.
                    mVoteHolder.setPaid(isSold);

                    // 设置评价列表
                    dealComment(entity.content.commentListForPay, entity.content.isShowAllCommentEnter);
                    // 设置点评栏目数据
                    mVoteHolder.setHostId(articleId);
                    // The vote holder is refilled from every reply: host id and type, the current
                    // vote, the positive and negative labels, and whether voting is allowed ("1",
                    // case-insensitive).
                    mVoteHolder.setVote(entity.content.vote);
                    mVoteHolder.setHostType("Article");
                    mVoteHolder.setLabel(entity.content.positiveLabelList, entity.content.negativeLabelList);
                    mVoteHolder.setIsCanVote("1".equalsIgnoreCase(entity.content.isCanVote));
                    // 设置总的点赞数和点踩数
                    int positiveCount;
                    // An empty count becomes 0. For example, "12" and "" give setNumbers(12, 0).
                    if (!TextUtils.isEmpty(entity.content.positiveCnt)) {
                        positiveCount = Integer.parseInt(entity.content.positiveCnt);
                    } else {
                        positiveCount = 0;
                    }
                    int negativeCount;
                    if (!TextUtils.isEmpty(entity.content.negativeCnt)) {
                        negativeCount = Integer.parseInt(entity.content.negativeCnt);
                    } else {
                        negativeCount = 0;
                    }
                    mVoteHolder.setNumbers(positiveCount, negativeCount);
                }
            }

            // The tips request is sent on every reply, but getDialogData skips it when the stored
            // date equals today's.
            getDialogData();

            //获取文章医生信息
            if (isFree) {
                // The floating doctor card is requested only when the reader has access. Because a
                // free article already has isSold forced to "1", the sold test alone covers both
                // cases after a reply.
                getArticleDoctorInfo(doctorId);
            } else if ("1".equals(isSold)) {
                getArticleDoctorInfo(doctorId);
            }
        }
    }

    /**
     * 展示评论列表
     *
     * @param commentList
     * @param isShowAllCommentEnter
     */
    private void dealComment(List<ArticleDetailResponseEntity.CommeentInfoForPay> commentList,
                             String isShowAllCommentEnter) {
        // The preview is rebuilt from scratch on every reply, so repeated resumes do not pile up
        // items. The "all comments" entry shows only when isShowAllCommentEnter is "1".
        llCommentContainer.removeAllViews();
        // 是否要展示查看全部评论入口
        if ("1".equalsIgnoreCase(isShowAllCommentEnter)) {
            tvEnterCommentAll.setVisibility(View.VISIBLE);
            tvEnterCommentAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/detail/ArticleDetailActivity$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    ArticleAllComentActivity.startActivity(ArticleDetailActivity.this, articleId);
                }
            });
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
        }
        // 展示评论列表数据
        if (commentList != null && commentList.size() > 0) {
            // At most two comments are shown. One comment gives a single item without a divider.
            // Two or more give the first two, with a divider under the first; for example, five
            // comments show items 1 and 2 only.
            findViewById(R.id.view_comment_status_line).setVisibility(View.VISIBLE);
            llCommentContainer.setVisibility(View.VISIBLE);
            if (commentList.size() < 2) {
                //一条评论，不显示分割线
                addCommentView(commentList.get(0), false);
            } else if (commentList.size() >= 2) {
                //两条评论，第一条显示分割线
                addCommentView(commentList.get(0), true);
                addCommentView(commentList.get(1), false);
            }
        } else {
            llCommentContainer.setVisibility(View.GONE);

            findViewById(R.id.view_comment_status_line).setVisibility(View.GONE);
        }
    }

    /**
     * 添加展示评论View
     *
     * @param commentInfo      评论
     * @param isShowBottomLine 是否展示下边分割线
     */
    private void addCommentView(ArticleDetailResponseEntity.CommeentInfoForPay commentInfo, boolean isShowBottomLine) {
        // The item is inflated without a parent, so addView gives it default LinearLayout params
        // from llCommentContainer.
        View itemView = LayoutInflater.from(this).inflate(R.layout.article_comment_item, null);
        ((TextView) itemView.findViewById(R.id.tv_user_name)).setText(commentInfo.userName);
        ((TextView) itemView.findViewById(R.id.tv_comment_time)).setText(commentInfo.time);
        ((TextView) itemView.findViewById(R.id.tv_content)).setText(commentInfo.content);

        if (isShowBottomLine) {
            itemView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.view_line).setVisibility(View.GONE);
        }

        llCommentContainer.addView(itemView);
    }

    /*加载文章数据*/
    private void getArticleData() {
        // When offline, the method returns before setting the loading flag, so the progress panel
        // and request ids stay as they were.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        final BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getArticleIntroByArticleId");
        builder.clazz(ArticleDetailResponseEntity.class);
        builder.callback(this);
        // Logged-out readers send an empty userId rather than leaving the key out. taskId is sent
        // only when it is non-empty.
        builder.put("userId", User.newInstance().isLogined() ? String.valueOf(User.newInstance().getUserId()) : "");
        builder.put("articleId", articleId);
        if (!TextUtils.isEmpty(taskId)) {
            builder.put("taskId", taskId);
        }
        mIsLoadingArticleData = true;
        // onReceived uses the stored id to recognise this reply. The progress panel shown next is
        // removed either in the delayed onPageFinished step or in onErrorCallBack.
        getArticleDataRequestId = builder.request();
        showProgress();
    }


    /**
     * Head image URL from the article reply. When it is empty, the author strip shows the default
     * head drawable instead.
     */
    String doctorPhoto;

    /**
     * Same request pattern as getArticleData, but it does not touch the loading flag. A success
     * reply goes to initArticleDoctorInfo and a failure to onErrorCallBack.
     */
    public void getArticleDoctorInfo(String doclId) {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        final BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getFloatDoctorInfo");
        builder.clazz(ArticleDetailDoctorInfoEntity.class);
        builder.callback(this);
        builder.put("doctorId", doclId);

        getArticleDoctorInfoRequestId = builder.request();
        showProgress();

    }

    public void initArticleDoctorInfo(final ArticleDetailDoctorInfoEntity entity) {
        // An isShowFloatDoctor of "0" hides both the card and the divider above it; any other
        // value shows them.
        if ("0".equals(entity.content.isShowFloatDoctor)) {
            rl_docinfo.setVisibility(View.GONE);
            view_home_bottom_line.setVisibility(View.GONE);
        } else {
            //分割线展示
            view_home_bottom_line.setVisibility(View.VISIBLE);

            rl_docinfo.setVisibility(View.VISIBLE);
        }

        // The badge shows only for isSanjia "1".
        if (StringUtils.isNotEmpty(entity.content.doctorInfo.isSanjia) && "1".equals(entity.content.doctorInfo.isSanjia)) {
            iv_sanjia_tag_V1.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag_V1.setVisibility(View.GONE);
        }


        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.doctorHeadImg, iv_doctor_head3, R.drawable.ptt_doctor_head_default_no_sperate);
        tv_doctor_name.setText(entity.content.doctorInfo.doctorName);
        // The hospital line is joined with single spaces, for example "grade hospital faculty".
        tv_doctor_hospital.setText(entity.content.doctorInfo.grade + " " + entity.content.doctorInfo.hospitalName + " " + entity.content.doctorInfo.hospitalFacultyName);

        // A new adapter over the modules is built on each reply. Clicks read the module back from
        // the same entity by position.
        myrecycleradapter = new MyRecyclerAdapter(this, entity.content.modules);
        rv_recyclerview_horizontal.setAdapter(myrecycleradapter);

        myrecycleradapter.setOnItemClickListener(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                UmengUtil.umengClick(ArticleDetailActivity.this, "wenzhang_fucengyewuanniu");
                // The bizType codes map as follows: "1" buy a service, "2" appointment
                // registration, "3" service detail, "4" team consultation, "5" remote clinic. Any
                // other value does nothing.
                String bizType = entity.content.modules.get(Position).bizType;
                if ("1".equals(bizType)) {
                    PurchaseServiceActivity.startActivityForResult(ArticleDetailActivity.this, "service_minimum", mSpaceId, "", "", "", 1);
                } else if ("2".equals(bizType)) {
                    //预约挂号
                    DoctorVisitDetailActivity.start(ArticleDetailActivity.this, doctorId, "预约挂号");
                } else if ("3".equals(bizType)) {
                    DoctorServiceDetailActivity.startActivity(ArticleDetailActivity.this, doctorId, mSpaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);

                } else if ("4".equals(bizType)) {
                    //团队会诊
                    onTeamConsultClick(entity.content.doctorInfo.teamList);
                } else if ("5".equals(bizType)) {
                    //远程门诊
                    RemoteClinicsWebViewActivity.startActivity(ArticleDetailActivity.this, "远程门诊", doctorId, mSpaceId);
                }
            }
        });
    }

    private void onTeamConsultClick(ArrayList<ArticleDetailDoctorInfoEntity.TeamList> basicContent) {
        // An empty list does nothing. A single team opens its detail page directly. Two or more
        // open the team list for the author.
        final int teamCount = basicContent.size();
        if (teamCount <= 0) {
            return;
        }
        // 直接进入团队介绍
        if (teamCount == 1) {
            TeamDetailActivity.startTeamDetailActivity(this, basicContent.get(0).teamId);
        } else {
            // 进入团队列表
            DoctorHomeTeamListActivity.startTeamListActivity(this, doctorName, "", "", mSpaceId, "", "", "", "1");
        }
    }

    @Override
    public void onReceived(long sequence, BaseRequest request, ResponseEntity entity) {
        // Replies are routed by sequence number, so a reply that matches neither stored id is
        // dropped. Only errorCode 0 counts as success, and the reply is cast to the class set in
        // builder.clazz.
        if (sequence == getArticleDataRequestId) {
            if (entity.errorCode == 0) {
                onEntityCallback("article_getArticleIntroByArticleId", (ArticleDetailResponseEntity) entity);
            } else {
                onErrorCallBack("article_getArticleIntroByArticleId", entity.msg);
            }
        } else if (sequence == getArticleDoctorInfoRequestId) {
            if (entity.errorCode == 0) {
                initArticleDoctorInfo((ArticleDetailDoctorInfoEntity) entity);
            } else {
                onErrorCallBack("article_getFloatDoctorInfo", entity.msg);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    protected void webviewLoadHtmlData(final ArticleDetailResponseEntity entity) {
        // The view is made INVISIBLE first and becomes visible only 300 ms after onPageFinished,
        // together with the rest of the page. If the settings are null, the early return leaves it
        // invisible.
        webVideoView.setVisibility(View.INVISIBLE);
        if (null == webVideoView.getSettings()) {
            return;
        }
        // On API 21 and later, mixed HTTP/HTTPS content is always allowed and the cache is
        // bypassed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webVideoView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webVideoView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webVideoView.getSettings().setJavaScriptEnabled(true);
        webVideoView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webVideoView.setScrollContainer(false);
        //是否支持缩放
        webVideoView.getSettings().setSupportZoom(false);
        //是否保存密码
        webVideoView.getSettings().setSavePassword(false);
        webVideoView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= 21) {
            webVideoView.setTransitionGroup(true);
        }
        // A loading layout is inflated and handed to the chrome client as its non-video view.
        View nonVideoLayout = getLayoutInflater().inflate(R.layout.a_loading, null);

        // The client receives the scroll parent, the video container, the WebView, the bottom line
        // and the title bar. onProgressChanged is overridden with an empty body.
        webChromeClient = new VideoEnabledWebChromeClient(webviewParent, videoLayout, nonVideoLayout, webVideoView,mViewVideoBottomLine,mLlTitleview) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering full screen hides the status bar, keeps the screen on and dims the
                // system bars. Leaving full screen clears both flags and restores the bars, but
                // isFullScree stays true until onBackPressed clears it.
                if (fullscreen) {
                    isFullScree = true;
                    android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        webVideoView.setWebChromeClient(webChromeClient);
        webVideoView.setWebViewClient(new CWWebViewClient() {
            // Every branch returns true, so the article WebView never navigates by itself. Each
            // link is handled here instead.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // While offline, any tapped link is swallowed after a toast.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    //网络不给载入
                    return true;
                }

                // Links under imgBaseUrl open in the overlay as a picture. The top bar is hidden,
                // and touches feed the gesture detector so that a single tap closes the overlay.
                if (url.startsWith(entity.content.imgBaseUrl)) {
                    findViewById(R.id.lin_top_bar).setVisibility(View.GONE);
                    sublink_type = SUBLINK_PIC_LINK;
                    showSubLink(url, SUBLINK_PIC_LINK);
                    subWebView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            list.add(event);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/knowledge/detail/ArticleDetailActivity$6$1", "onTouch",
                                    "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                            return detector.onTouchEvent(event);
                        }
                    });
                    return true;
                } else if (url.contains("toDoctorDetail")) {
                    //医生点击
                    UtilLog.d("::wz::detail->toDoctorDetail");
                    UmengUtil.umengClick(ArticleDetailActivity.this, "articledetailsdoctorinfoclick");
                    // The decoded URL is split on "_". The second piece is the doctor id when
                    // there are at least two pieces, and the third piece is the name only when
                    // there are exactly three. For example, "x_42_Name" gives id 42 and name
                    // "Name", while "x_42" gives id 42 and an empty name.
                    String preUrl = URLDecoder.decode(url);
                    Intent intent1 = new Intent(ArticleDetailActivity.this, DoctorHomeActivity.class);
                    intent1.putExtra("doctorId", ((preUrl.split("_").length) > 1) ? preUrl.split("_")[1] : "");
                    intent1.putExtra("doctorName", ((preUrl.split("_").length) == 3) ? preUrl.split("_")[2] : "");
                    startActivity(intent1);
                    return true;
                } else if (url.contains("interface://expandToios")) {
                    //展开大图
                    return true;
                } else if (url.contains("interface://selvotecArticlePay")) {
                    // A logged-out reader is sent to login under REQUEST_REFRESH, so a successful
                    // login reloads the article. A logged-in reader gets an order created first.
                    if (!User.newInstance().isLogined()) {
                        LoginActivity.start(ArticleDetailActivity.this, REQUEST_REFRESH, null, null);
                    } else {
                        BaseRequest.Builder builder = new BaseRequest.Builder();
                        builder.api("article_createArticleOrder");
                        builder.clazz(ArticleCommonPayInfoEntity.class);
                        builder.put("articleId", articleId);
                        builder.callback(new RequestCallback() {
                                    @Override
                                    public void onReceived(long sequence, BaseRequest request, ResponseEntity repEntity) {
                                        // A null reply is ignored. errorCode 0 opens the payment
                                        // screen, and any other code shows the server message.
                                        if (repEntity != null) {
                                            switch (repEntity.errorCode) {
                                                case 0: {
                                                    //获取信息成功
                                                    ArticleCommonPayInfoEntity TempEntity = (ArticleCommonPayInfoEntity) repEntity;
                                                    ArticleCommonPayInfoEntity.ContentBean payInfoEntity = TempEntity.getContent();
                                                    Intent gotoPayintent = new Intent(ArticleDetailActivity.this, CommonPayActivity.class);
                                                    //设置必填参数
                                                    //订单号
                                                    gotoPayintent.putExtra("OrderNumber", payInfoEntity.getOrderId());
                                                    //订单名称
                                                    gotoPayintent.putExtra("OrderName", payInfoEntity.getOrderName());
                                                    //订单类型
                                                    gotoPayintent.putExtra("ServiceType", payInfoEntity.getOrderType());
                                                    //医生名称
                                                    gotoPayintent.putExtra("DrName", payInfoEntity.getDoctorName());
                                                    //订单支付时间
                                                    gotoPayintent.putExtra("PayTime", Long.valueOf(payInfoEntity.getMaxPayTime()));
                                                    gotoPayintent.putExtra("ClassName", payInfoEntity.getClassName());
                                                    //订单总金额
                                                    gotoPayintent.putExtra("TotalPayment", Double.parseDouble(payInfoEntity.getPrice()));
                                                    //跳转支付页面
                                                    startActivityForResult(gotoPayintent,REQUEST_PAY);
                                                    break;
                                                }
                                                default:
                                                    ToastUtil.longShow(repEntity.msg);
                                                    break;
                                            }
                                        }

                                    }
                                });
                        // This request has its own callback and its id is not stored, so
                        // onReceived never handles it.
                        builder.request();
                    }
                    return true;
                } else {
                    // An ordinary link clears any picture touch listener and shows the top bar
                    // again. It then tags the URL with clkfrom=and.
                    ArticleDetailActivity.this.subWebView.setOnTouchListener(null);
                    findViewById(R.id.lin_top_bar).setVisibility(View.VISIBLE);
                    sublink_type = SUBLINK_ARTICLE_LINK;
                    // For example, "a.html?x=1" becomes "a.html?x=1&clkfrom=and" and "a.html"
                    // becomes "a.html?clkfrom=and". A "?" at index 0 is treated as absent.
                    url += (url.indexOf("?") > 0) ? "&clkfrom=and" : "?clkfrom=and";
                    showSubLink(url, SUBLINK_ARTICLE_LINK);
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress panel shown here is removed by the delayed step in onPageFinished.
                ArticleDetailActivity.this.showProgress();
            }

            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);
                UtilLog.d("::wz::onPageFinished...");
                // After a 300 ms delay the PDF block is filled in before the other views are
                // shown. Then the WebView is made visible, the page is scrolled to the top, and
                // the progress panel is removed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobileDispatcher.IxnodorThreadStart();
                        //界面数据刷新
                        initPdfView(mPdfName, mPdfUrl, mPdfTotalSize);
                        //显示webview之外的界面
                        showViewAfterLoadSuccess(entity);
                        webVideoView.setVisibility(View.VISIBLE);
                        webviewParent.fullScroll(ScrollView.FOCUS_UP);
                        removeProgress();
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 300);
            }

        });

        // The HTML is kept so that onResume can reload it after a pause.
        mLoadUrl = entity.content.content;
        webVideoView.loadDataWithBaseURL(FIT_URL, mLoadUrl, "text/html", "utf-8", null);
    }

    private GestureDetector detector;


    private int sublink_type = 0;

    protected void showSubLink(String sublink_url, int type) {
        // Picks the entrance animation, blanks subWebView, shows linOther, then applies the
        // settings and installs a new client on each call before loading the encoded URL. An
        // unknown type leaves the animation null; the panel still appears, just without animating.
        Animation animation = null;
        switch (type) {
            case SUBLINK_PIC_LINK:
                animation = new AlphaAnimation(0f, 1f);
                break;
            case SUBLINK_ARTICLE_LINK:
                // Moves from one own height below to its place, so the panel slides up.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0);
                break;
        }
        // Blanking first keeps the previous overlay page from showing while the new one loads.
        subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
        linOther.setAnimation(animation);
        linOther.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.setDuration(500);
            animation.startNow();
        }

        if (null == subWebView.getSettings()) {
            return;
        }

        subWebView.getSettings().setJavaScriptEnabled(true);
        subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        subWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        subWebView.setScrollContainer(true);
        //缩放工具
        subWebView.getSettings().setBuiltInZoomControls(true);
        subWebView.getSettings().setSupportZoom(true);
        //保存密码
        subWebView.getSettings().setSavePassword(false);
        subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        subWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        subWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(sublink_url));
        UtilLog.e("sublink_url---->", sublink_url);
        subWebView.setWebViewClient(new CWWebViewClient() {
            // Links inside the overlay stay inside subWebView. Each URL goes through
            // EncodeParasUtils.generateWebViewUrl first.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(EncodeParasUtils.generateWebViewUrl(url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                ArticleDetailActivity.this.removeProgress();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                UtilLog.d("::wz::onPageStarted..." + url);
                // Page starts for FIT_URL, the base used for the blank loads, do not show the
                // progress panel.
                if (!url.equals(FIT_URL)) {
                    ArticleDetailActivity.this.showProgress();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is visible, the back key closes it: article overlays slide out,
        // pictures just disappear, and subWebView is blanked. The method returns false without
        // calling super.onKeyDown, so the activity's own back handling does not start for that
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && linOther != null && (linOther.getVisibility() == View.VISIBLE)) {
            //返回关闭弹窗
            if (sublink_type == SUBLINK_ARTICLE_LINK) {
                hiddenLinOther();
            }
            linOther.setVisibility(View.GONE);
            subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void hiddenLinOther() {
        // While the article request is in flight, the progress panel stays up. hiddenLinOther also
        // runs on every onResume, even when the overlay is already hidden.
        if (!mIsLoadingArticleData) {
            removeProgress();
        }
        // Slides from its place down by one own height over 400 ms. fillAfter keeps the end
        // position, and when the animation ends the panel's layout bounds are collapsed to zero.
        TranslateAnimation transAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        linOther.setAnimation(transAnimation);
        transAnimation.setDuration(400);
        transAnimation.setRepeatCount(0);
        transAnimation.setFillAfter(true);
        transAnimation.startNow();
        linOther.setVisibility(View.GONE);
        transAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linOther.layout(0, 0, 0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * webview加载完毕后，显示除webview外的界面
     * 分享、打赏、按钮等
     */
    private void showViewAfterLoadSuccess(ArticleDetailResponseEntity entity) {

        // Runs from the delayed onPageFinished step, so share, collect, tip, vote and comment
        // views appear only once the article body has rendered.
        tvShare.setVisibility(View.VISIBLE);
        tvFavorite.setVisibility(View.VISIBLE);//收藏打开

        // The tip button and its divider follow the isShowPraise value set in onEntityCallback.
        llPraiseArticle.setVisibility(isShowPraise ? View.VISIBLE : View.GONE);//打赏
        lineDividerSendwarm.setVisibility(isShowPraise ? View.VISIBLE : View.GONE);//打赏字样前的分割线
        mVoteHolder.show();
        if (entity.content.getIsFree()) {
        }

        setCommentStatus(entity.content.commentStatus);

        // isCollected(entity) also stores the state in the field that collect() reads to choose
        // between adding and cancelling.
        if (isCollected(entity)) {
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
        } else {
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
        }
        //评论个数
        if (Long.parseLong(lookCommentCount) < MAX_COMMENT_COUNT) {
            // This branch is reached when the parsed count is below MAX_COMMENT_COUNT, for example
            // "9999"; "10000" or more goes to the else branch.
            tvLookCommentCount.setText(lookCommentCount);
        } else {
            tvLookCommentCount.setText(MAX_COMMENT_COUNT_DEFAULT);
        }
        //更多文章信息加载
        llMoreArticle.setVisibility(View.VISIBLE);
        // llMoreArticle was just made visible, and initMoreListInfo hides it again when there are
        // no related articles.
        initMoreListInfo(entity);

    }


    private void initMoreListInfo(ArticleDetailResponseEntity entity) {
        // A new adapter is built on each call. Only a non-empty moreArticleList keeps the section
        // visible.
        if (entity.content.moreArticleList != null && entity.content.moreArticleList.size() > 0) {
            llMoreArticle.setVisibility(View.VISIBLE);
            final ArticleAdapterInTuWen articleAdapter = new ArticleAdapterInTuWen(this);
            articleAdapter.setSoundArticleList(entity.content.moreArticleList);
            mareArticleList.setAdapter(articleAdapter);
            mareArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/detail/ArticleDetailActivity$9",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // Positions beyond the adapter's data are ignored. The author name has "医生"
                    // removed before it is passed as the title, so init can add "医生的文章" back:
                    // "X医生" becomes "X" and then "X医生的文章".
                    if (articleAdapter.getData() != null && articleAdapter.getData().size() > position) {
                        startArticleDetailActivity(ArticleDetailActivity.this, articleAdapter.getData().get(position).itemId, articleAdapter.getData().get(position).doctorInfo.name.replace("医生", ""));
                    }
                }
            });
        } else {
            llMoreArticle.setVisibility(View.GONE);
        }
    }

    //关闭或单击后退按钮
    public void onClick(View v) {
        // Closes the overlay the same way as the back key. Otherwise it calls finish() directly,
        // which skips the dialogs in onBackPressed.
        switch (v.getId()) {
            case R.id.lin_tv_left:
                if (linOther != null && (linOther.getVisibility() == View.VISIBLE)) {
                    //返回关闭弹窗
                    if (sublink_type == SUBLINK_ARTICLE_LINK) {
                        hiddenLinOther();
                    }
                    linOther.setVisibility(View.GONE);
                    subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
                } else {
                    finish();
                }
                break;
        }
    }

    /*标题栏左侧返回*/
    public void onTopLeftClick(View v) {
        // Goes through onBackPressed, so the telephone and vote dialogs still apply, unless the
        // activity is already finishing.
        if (!isFinishing()) {
            onBackPressed();
        }

    }

    public void onEvent(CloseEvent event) {
        // A CloseEvent posted on EventBus closes the page through finish(), so the home-screen
        // relaunch still applies.
        finish();
    }

    public void onEvent(CloseActivityEvent closeActivityEvent) {
        // Reloads the article only when the event asks for it.
        if (closeActivityEvent.isRefreshArticle()) {
            getArticleData();
        }
    }

    /*已经收藏过文章*/
    private boolean isCollected(ArticleDetailResponseEntity entity) {
        // Any value other than "0" (case-insensitive) counts as collected. For example, "0" gives
        // false, while "1" or null gives true.
        this.isCollected = !("0".equalsIgnoreCase(entity.content.isCollected));
        return this.isCollected;
    }

    /**
     * 文章收藏
     */
    private void collect() {
        // Offline readers get a toast, and logged-out readers go to login with request code -1,
        // which does not reach onActivityResult. Otherwise the current isCollected decides between
        // cancelling and adding, with "6" sent as the collection type.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else if (!User.newInstance().isLogined()) {
            LoginActivity.start(this,-1, null, null);
        } else {
            if (isCollected) {
                // On success the cancel path shows the uncollected icon, sets the cancel result
                // code for the caller and clears the flag. On error it only shows the message.
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.CANCLE_API) {
                            @Override
                            public boolean isNeedReference() {
                                return false;
                            }

                            @Override
                            public void onRequestSuccess(Fragment fragment, CollectionEntity entity) {
                                tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
                                ToastUtil.longShow("取消收藏");
                                setResult(PttContants.COLLECTION_ARTICAL_RESULT_CANCLE);
                                isCollected = false;

                            }

                            @Override
                            public void onRequestError(Fragment fragment, int errorCode, String msg) {
                                ToastUtil.longShow(msg);
                            }
                        });
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "6", CollectionNetRequest.ADD_API) {
                            @Override
                            public boolean isNeedReference() {
                                return false;
                            }

                            @Override
                            public void onRequestSuccess(Fragment fragment, CollectionEntity entity) {
                                // The add counts as successful only when the returned collectionId
                                // equals this article id. Otherwise the icon, flag and result stay
                                // unchanged and no toast appears.
                                if (entity.getContent() != null && articleId.equals(entity.getContent().collectionId)) {
                                    tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
                                    ToastUtil.longShow("收藏成功");
                                    setResult(PttContants.COLLECTION_ARTICAL_RESULT_COLL);
                                    isCollected = true;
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

    /**
     * 显示进度框
     */
    private void showProgress() {
        // A single panel with no counter. Any removeProgress hides it, whatever load is still
        // running.
        mLayoutProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 删除进度框
     */
    protected void removeProgress() {
        mLayoutProgress.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        // hiddenLinOther runs first. Once a pause has cleared isLoadFlag, the stored HTML is
        // pushed back into the WebView. The article is then fetched again on every resume.
        hiddenLinOther();
        if (null != webVideoView && !isLoadFlag) {
            webVideoView.loadDataWithBaseURL(FIT_URL, mLoadUrl, "text/html", "utf-8", null);
        }
        super.onResume();
        // A launch flagged "is_frompush" also records a read event each time the page resumes.
        boolean isFramPush = getIntent().getBooleanExtra("is_frompush", false);
        if (isFramPush) {
            UmengUtil.umengClick(this.getApplicationContext(), "articlemessage_readcount");
        }
        UtilLog.d("::wz::onResume");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //友盟统计
        UmengUtil.umengOnActivityResume(this, "articledetailspage");

        getArticleData();
    }

    @Override
    protected void onPause() {
        // Clearing the flag makes the next onResume reload mLoadUrl. The WebView is also reloaded
        // here, on every pause.
        isLoadFlag = false;
        super.onPause();
        webVideoView.reload();
        //友盟统计
        UmengUtil.umengOnActivityPause(this, "articledetailspage");

    }

    // 跳转方法
    public static void startArticleDetailActivity(Activity activity, String articleId, String title) {
        // This start method sends no taskId, so init stores "" and getArticleData leaves taskId
        // out of the request.
        Intent intent = new Intent();
        intent.setClass(activity, ArticleDetailActivity.class);
        intent.putExtra(ArticleDetailActivity.mArticleId, articleId);
        intent.putExtra("title", title);
        activity.startActivity(intent);

    }

    /**
     * 带taskId的跳转方法
     *
     * @param activity
     * @param articleId
     * @param taskId
     * @param title
     */
    public static void startArticleDetailActivity(Activity activity, String articleId, String taskId, String title) {
        // Same as the method above, but it also sends taskId, which getArticleData then passes
        // with the request.
        Intent intent = new Intent();
        intent.setClass(activity, ArticleDetailActivity.class);
        intent.putExtra(ArticleDetailActivity.mArticleId, articleId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("title", title);
        activity.startActivity(intent);

    }

    @Override
    public void finish() {
        // Cancels any PDF download so the listener does not keep updating this page. When the home
        // activity is not active, or the page was opened from a URI, the home screen's knowledge
        // tab is started before this activity closes.
        if (mPdfLoader != null) {
            mPdfLoader.cancel(true);
        }

        boolean isActive = SelvotecApplication.getInstance().isHomeActivityBase();
        if (!isActive || isFromXiaomiCall) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("target_activity", HomeActivity.TARGET_ACTIVITY_KNOWLEDGE);
            startActivity(intent);
        }

        super.finish();
    }

    /**
     * Steps are tried in order. First the telephone dialog, at most once. Next a vote prompt when
     * the vote bar is showing, the article is paid and voting is allowed; a paid article shows the
     * dialog and a free one finishes. Finally the video client's back handling. When
     * webChromeClient.onBackPressed() returns true, nothing else happens.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBackPressed() {
        //需要展示电话问诊弹窗时先展示弹窗，否则执行后退流程
        if (isShowTelcaseEnterDialog()) {
            showTelcaseEnterDialog();
        } else if (mVoteHolder.isShow() && mVoteHolder.isPaid() && mVoteHolder.getIsCanVote()) {  // 点赞栏目可以出现的时候。
            if (!isFree) {
                mVoteHolder.showDialog(ArticleDetailActivity.this, true);
            } else {
                finish();
            }
        } else if (webChromeClient != null && !webChromeClient.onBackPressed()) {
            // Only a WebView that can go back and is in full screen steps back once, and
            // isFullScree is cleared. Every other case finishes the page.
            if (webVideoView.canGoBack()) {
                if (isFullScree) {
                    webVideoView.goBack();
                    isFullScree = false;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (webChromeClient == null) {
            // Reached when the article has not been loaded yet, since the chrome client is created
            // only in webviewLoadHtmlData.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The article WebView is removed from its parent before destroy. The unregister pairs with
        // the register in init.
        super.onDestroy();

        if (null != webVideoView) {
            mVideoWebviewParent.removeView(webVideoView);
            webVideoView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private class MyGesture implements GestureDetector.OnGestureListener {

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onSingleTapUp(MotionEvent e) {
            linOther.setVisibility(View.GONE);
            return false;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    }

    /**
     * 文章详情页是否要展示电话问诊弹窗
     *
     * @return
     */
    private boolean isShowTelcaseEnterDialog() {
        // True only when the tips reply says isShow "1" and the dialog has not been created yet.
        return mTipsEntity != null
                && mTipsEntity.content != null
                && mTipsEntity.content.getTipsInfo() != null
                && "1".equals(mTipsEntity.content.getTipsInfo().getIsShow()) && mTelcaseEnterDialog == null;
    }

    /**
     * 显示电话问诊引导弹窗
     */
    private void showTelcaseEnterDialog() {
        // The positive button opens telephone booking when next is "telcase", and the hotline list
        // otherwise. The negative button scrolls the article to the bottom.
        mTelcaseEnterDialog = new TelcaseEnterDialog(this, mTipsEntity, new TelcaseEnterDialog.OnButtonClickListener() {

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onPositiveClick() {
                if ("telcase".equals(mTipsEntity.content.getTipsInfo().getNext())) {
                    UmengUtil.umengClick(ArticleDetailActivity.this, "UMengEventArticleTelephonecounselingpageButtonClick");

                    TelOrderBookActivity.startActivity(ArticleDetailActivity.this,
                            mSpaceId,
                            null, "");
                } else {
                    UmengUtil.umengClick(ArticleDetailActivity.this, "UMengEventArticleHotlinePhonelistpageButtonClick");
                    QuicknessPhoneIndexOneActivity.startActivity(ArticleDetailActivity.this);
                }
            }

            @Override
            public void onNegativeClick() {
                ScrollView scrollView = (ScrollView) findViewById(R.id.sv_top);
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

        //监听返回按钮事件
        mTelcaseEnterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog with back leaves the page.
                UmengUtil.umengClick(ArticleDetailActivity.this, "UMengEventArticleRefusedpageButtonClick");
                finish();
            }
        });

        mTelcaseEnterDialog.show();
    }

    /**
     * 获取电话咨询弹窗数据
     */
    private void getDialogData() {
        // Both dates are "yyyy-MM-dd" strings compared as text. The request is skipped when the
        // stored date equals today.
        String curDate = DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");// 取出当前日期
        String shownDate = SharedPreferencesHelper.getInstace().getValue(
                "tel_artical_dialog_shown_date");// 取出记录日期

        if (!TextUtils.equals(curDate, shownDate)) {// 日期相同则不请求弹窗数据
            HelperFactory.getInstance().getAPIHelper().putAPI(new AbsAPIRequest() {
                @Override
                public String getApi() {
                    return "user_getArticleLeaveTipsInfo";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("spaceId", mSpaceId);
                    return map;
                }
            }, new AbsAPIResponse<ArticleLeaveTipsEntity>() {
                @Override
                public void onSuccess(ArticleLeaveTipsEntity entity) {
                    // Only a success replaces mTipsEntity; an error leaves the previous value.
                    mTipsEntity = entity;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }

                @Override
                public Class getClazz() {
                    return ArticleLeaveTipsEntity.class;
                }
            });
        }
    }

    /**
     * 初始化PDF View
     *
     * @param pdfName
     * @param pdfUrl
     * @param pdfTotalSize
     */
    private void initPdfView(String pdfName, final String pdfUrl, final long pdfTotalSize) {
        // The PDF URL is stored as the block's tag, because refreshPdfState reads it there to find
        // the local file. An empty URL hides the block.
        if (mFlPdf != null) {
            if (TextUtils.isEmpty(pdfUrl)) {
                mFlPdf.setVisibility(View.GONE);
            } else {
                mFlPdf.setVisibility(View.VISIBLE);
                mFlPdf.setTag(pdfUrl);
                // Pdf名称设置
                mTvPdfName.setText(pdfName);
                // Pdf图片设置
                mIvPdfImage.setImageResource(R.drawable.icon_article_detail_pdf);
                // Pdf大小显示设置
                long KB = 1024;
                long MB = KB * 1024;
                long GB = MB * 1024;
                // For example, 800 shows "800 B" and a negative size shows "0 B". 1536 shows "1.5
                // KB", 204800 shows "200 KB" (100 or more drops the decimal), and 5242880 shows
                // "5.0 MB".
                if (pdfTotalSize < KB) {
                    mTvPdfSize.setText(String.format(Locale.getDefault(), "%d B", pdfTotalSize < 0 ? 0 : pdfTotalSize));
                } else if (pdfTotalSize < MB) {
                    float show = (float) pdfTotalSize / KB;
                    mTvPdfSize.setText(String.format(show >= 100 ? "%.0f KB" : "%.1f KB", show));
                } else if (pdfTotalSize < GB) {
                    float show = (float) pdfTotalSize / MB;
                    mTvPdfSize.setText(String.format(show >= 100 ? "%.0f MB" : "%.1f MB", show));
                } else {
                    float show = (float) pdfTotalSize / GB;
                    mTvPdfSize.setText(String.format(Locale.getDefault(), "%.1f GB", show));
                }
                // PDF文件状态更新
                refreshPdfState();
                // PDF按钮点击响应
                mTvPdfButton.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/knowledge/detail/ArticleDetailActivity$17", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // The button's current text, set by refreshPdfState, decides the action.
                        // Download texts cancel any previous loader and start a new one. "取消"
                        // cancels and refreshes. "查看" opens the viewer with the page title.
                        CharSequence text = ((TextView) v).getText();
                        if ("下载".equals(text) || "重新下载".equals(text)) {
                            // 取消原来的下载动作
                            if (mPdfLoader != null) {
                                mPdfLoader.cancel(true);
                                mPdfLoader = null;
                            }
                            // 开始下载
                            mPdfLoader = PdfLoader.download(getContext(), pdfUrl, pdfTotalSize, mPdfDownloadListener);
                        } else if ("取消".equals(text)) {
                            // 取消原来的下载动作
                            if (mPdfLoader != null) {
                                mPdfLoader.cancel(true);
                                mPdfLoader = null;
                            }
                            // 刷新状态
                            refreshPdfState();
                        } else if ("查看".equals(text)) {
                            // 显示Pdf
                            PdfActivity.startActivity(ArticleDetailActivity.this, title, pdfUrl, pdfTotalSize);
                        }
                    }
                });
            }
        }
    }

    /**
     * PDF下载动作监听器
     */
    private final PdfLoader.PdfDownloadListener mPdfDownloadListener = new PdfLoader.PdfDownloadListener() {
        // The downloader reports through these callbacks. Each one that ends a download sets
        // mPdfLoader to null before refreshing, so refreshPdfState then checks the file on disk.
        @Override
        public void onPdfDownloadStart(String pdfUrl) {
            // 刷新状态
            refreshPdfState();
            if (mProgressBarPdf != null) {
                // 开始显示为0
                mProgressBarPdf.setProgress(0);
                mProgressBarPdf.setMax(100);
                mProgressBarPdf.setVisibility(View.VISIBLE);
                mTvPdfStatus.setText("0%");
            }
        }

        @Override
        public void onPdfDownloadProgress(String pdfUrl, long current, long total) {
            if (total > 0 && mProgressBarPdf != null) {
                // For example, 512 of 2048 bytes gives 25. A total of 0 or less leaves the bar and
                // text unchanged.
                int progress = (int) (100 * current / total);
                mProgressBarPdf.setProgress(progress);
                mTvPdfStatus.setText(progress + "%");
            }
        }

        @Override
        public void onPdfDownloadEnd(String pdfUrl, File file, boolean isSuccess, String failMessage) {
            // 清空Task
            mPdfLoader = null;
            // 刷新文件状态
            refreshPdfState();
            // 下载失败提示
            if (!TextUtils.isEmpty(failMessage))
                ToastUtil.longShow(failMessage);
        }

        @Override
        public void onPdfDownloadCancel(String pdfUrl) {
            // 清空Task
            mPdfLoader = null;
            // 刷新状态
            refreshPdfState();
        }
    };

    /**
     * PDF状态和界面更新至正确状态
     */
    private void refreshPdfState() {
        // While a loader exists, the bar is shown and the button reads "取消". Otherwise the bar is
        // hidden, and the file for the tagged URL decides between downloaded with "查看" and not
        // downloaded with "下载".
        if (mFlPdf != null) {
            if (mPdfLoader != null) {
                mProgressBarPdf.setVisibility(View.VISIBLE);
                mTvPdfButton.setText("取消");
            } else {
                mProgressBarPdf.setVisibility(View.INVISIBLE);
                File pdfFile = PdfLoader.convertToFileName(getContext(), (String) mFlPdf.getTag());
                if (PdfLoader.checkFile(pdfFile) == 0) {
                    mTvPdfStatus.setText("已下载");
                    mTvPdfButton.setText("查看");
                } else {
                    mTvPdfStatus.setText("未下载");
                    mTvPdfButton.setText("下载");
                }
            }
        }
    }


    private boolean initComment(List<ArticleDetailResponseEntity.CommentInfo> commentList) {

        // Hides the empty-comment view and parses lookCommentCount while discarding the result,
        // including any parse error. It always returns true, and commentList is not read.
        mViewCommentEmpty.setVisibility(View.GONE);
        try {
            Long.parseLong(lookCommentCount);
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * 根据数值设置评论项的心形图标
     *
     * @param imgDexter
     * @param commentCount
     */
    private void initCommentItemHeart(ImageView imgDexter, Object commentCount) {
        // Only the exact counts 2, 5, 10, 30, 50 and 100 show a heart icon. Any other number, or
        // text that does not parse (treated as 0), hides the image; for example, "7" hides it.
        int num = 0;
        try {
            num = Integer.parseInt((String) commentCount);
        } catch (Exception e) {
        }
        switch (num) {
            case 2:
                imgDexter.setVisibility(View.VISIBLE);
                imgDexter.setImageResource(R.drawable.icon_article_detail_comment_heart_2);
                break;
            case 5:
                imgDexter.setVisibility(View.VISIBLE);
                imgDexter.setImageResource(R.drawable.icon_article_detail_comment_heart_5);
                break;
            case 10:
                imgDexter.setVisibility(View.VISIBLE);
                imgDexter.setImageResource(R.drawable.icon_article_detail_comment_heart_10);
                break;
            case 30:
                imgDexter.setVisibility(View.VISIBLE);
                imgDexter.setImageResource(R.drawable.icon_article_detail_comment_heart_30);
                break;
            case 50:
                imgDexter.setVisibility(View.VISIBLE);
                imgDexter.setImageResource(R.drawable.icon_article_detail_comment_heart_50);
                break;
            case 100:
                imgDexter.setVisibility(View.VISIBLE);
                imgDexter.setImageResource(R.drawable.icon_article_detail_comment_heart_100);
                break;
            default:
                imgDexter.setVisibility(View.GONE);
        }
    }

}
