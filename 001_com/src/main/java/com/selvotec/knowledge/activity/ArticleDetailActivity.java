/*
 * Shows one article: it fetches the article's detail, renders its HTML in a video-capable WebView,
 * and wraps that page with doctor info, voting, comments, a PDF attachment, sharing, collecting
 * and paying. init reads the intent and calls getArticleData. The response returns through
 * onReceived, which matches it by request id and hands it to onEntityCallback. That method fills
 * the fields and views, starts webviewLoadHtmlData, and requests the doctor card when the article
 * counts as free or sold. After the page finishes, a delayed task reveals the PDF box, the action
 * bar and the recommendation list. Links tapped inside the article open in a second WebView
 * overlay (linOther), which the back key and the left title button close before the activity
 * itself. The flags isFree, isSold, isRealPaid, isFlowView and flowDoctorId are shared across
 * methods and together decide what an unpaid reader sees.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.drcooperation.expertteam.DoctorHomeTeamListActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonAdapter;
import com.selvotec.knowledge.adapterItem.MyRecyclerAdapter;
import com.selvotec.ptt.knowledge.dialog.TelcaseEnterDialog;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleCommonPayInfoEntity;
import com.selvotec.ptt.knowledge.entity.ArticleDetailDoctorInfoEntity;
import com.selvotec.knowledge.entity.ArticleDetailResponseEntity;
import com.selvotec.ptt.knowledge.entity.ArticleLeaveTipsEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.knowledge.view.ObservableScrollView;
import com.selvotec.knowledge.view.ScrollViewListener;
import com.selvotec.knowledge.view.VoteViewHolder;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.selvotec.ptt.knowledge.view.VideoEnabledWebChromeClient;
import com.selvotec.ptt.knowledge.view.VideoEnabledWebView;
import com.selvotec.ptt.video.TXVideoActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements RequestCallback so that BaseRequest builders given this activity route their
 * responses to onReceived. onReceived tells the article request from the doctor-info request by
 * the ids stored when each request was sent.
 */
public class ArticleDetailActivity extends AbsBaseActivity implements RequestCallback {
    /**
     * Base URL for every loadDataWithBaseURL call on both web views, so relative links in the
     * article HTML resolve against it. The sub-view's onPageStarted also compares against it so
     * that loading the blank reset page shows no spinner.
     */
    public final static String FIT_URL = "https://www.selvotec.com";
    /**
     * Despite its name, this holds the key used for the intent extra and the Uri query parameter,
     * not an article id; the id itself lives in the articleId field.
     */
    public final static String mArticleId = "articleId";
    /**
     * Text shown instead of the number once the comment count reaches MAX_COMMENT_COUNT; for
     * example 12345 is shown as this text, while 9999 is shown as is.
     */
    public static final String MAX_COMMENT_COUNT_DEFAULT = "9999+";
    public static final int MAX_COMMENT_COUNT = 10000;
    /**
     * Values for sublink_type. An article link slides the overlay up from the bottom and gets the
     * slide-out animation when closed; a picture link fades in and is simply hidden.
     */
    private static final int SUBLINK_ARTICLE_LINK = 1;
    private static final int SUBLINK_PIC_LINK = 2;
    /**
     * Request codes passed to startActivityForResult and to the login screen, then matched in
     * onActivityResult; all three lead to a reload of the article.
     */
    private static final int REQUEST_PAY = 101;
    private static final int REQUEST_REFRESH = 102;
    private static final int REQUEST_PRESENT = 103;
    /**
     * Set to true only when the chrome client reports fullscreen video; onBackPressed reads it to
     * step the web view back instead of finishing, then resets it.
     */
    public boolean isFullScree = false;
    @InjectView(R.id.ll_praise)
    LinearLayout llPraiseArticle;
    @InjectView(R.id.view_line_divider_send_warm)
    View lineDividerSendwarm;
    @InjectView(R.id.pre_look_doctorinfo)
    LinearLayout pre_look_doctorinfo;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;
    @InjectView(R.id.pre_doctor_name_toinfo)
    TextView pre_doctor_name_toinfo;
    @InjectView(R.id.activity_article_detail)
    FrameLayout fLArticledetail;
    @InjectView(R.id.ll_comment)
    LinearLayout llComment;
    @InjectView(R.id.rl_look_comment)
    RelativeLayout rlLookComment;
    @InjectView(R.id.look_comment_count)
    TextView tvLookCommentCount;
    @InjectView(R.id.view_line4_comment)
    View view_line4_comment;
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @InjectView(R.id.tv_enter_all)
    TextView tvEnterCommentAll;
    @InjectView(R.id.iv_pdf_image)
    ImageView mIvPdfImage;
    @InjectView(R.id.fl_pdf)
    FrameLayout mFlPdf;
    @InjectView(R.id.tv_pdf_name)
    TextView mTvPdfName;
    @InjectView(R.id.tv_pdf_size)
    TextView mTvPdfSize;
    @InjectView(R.id.tv_pdf_status)
    TextView mTvPdfStatus;
    @InjectView(R.id.tv_pdf_button)
    TextView mTvPdfButton;
    @InjectView(R.id.progress_bar_pdf)
    ProgressBar mProgressBarPdf;
    @InjectView(R.id.view_comment_empty)
    View mViewCommentEmpty;
    @InjectView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @InjectView(R.id.ll_doctor_detail)
    LinearLayout llDoctorDetail;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.wb_article_detail)
    VideoEnabledWebView webVideoView;
    @InjectView(R.id.ll_biz_videoWwebview_parent)
    LinearLayout mVideoWebviewParent;
    @InjectView(R.id.sv_top)
    ObservableScrollView webviewParent;
    @InjectView(R.id.layout_title)
    LinearLayout mLlTitleview;
    @InjectView(R.id.view_video_bottom_line)
    View mViewVideoBottomLine;
    @InjectView(R.id.wv_sublink)
    WebView subWebView;
    @InjectView(R.id.view_home_bottom_line)
    View view_home_bottom_line;
    @InjectView(R.id.rv_recyclerview_horizontal)
    RecyclerView rv_recyclerview_horizontal;
    @InjectView(R.id.view_line)
    View view_line;
    @InjectView(R.id.rl_docinfo)
    RelativeLayout rl_docinfo;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.rl_article_blue_service)
    RelativeLayout rl_article_blue_service;
    @InjectView(R.id.iv_doctor_head3)
    RoundImageView iv_doctor_head3;
    @InjectView(R.id.lin_other)
    LinearLayout linOther;
    //加载动画
    @InjectView(R.id.gif_icon_holder)
    GifImageView gifImageView;
    @InjectView(R.id.pre_doctor_article_docphoto)
    ImageView mDotorPhoto;
    @InjectView(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tv_doctor_hospital;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.rl_recyclerview)
    RelativeLayout rl_recyclerview;
    @InjectView(R.id.ll_more_article)
    LinearLayout llMoreArticle;
    @InjectView(R.id.lv_more_article)
    XListView mareArticleList;
    VideoEnabledWebChromeClient webChromeClient;
    @InjectView(R.id.iv_sanjia)
    ImageView iv_sanjia;
    @InjectView(R.id.iv_sanjia_tag_V1)
    ImageView iv_sanjia_tag_V1;
    @InjectView(R.id.ll_comment_status)
    LinearLayout llCommtentStatus;
    @InjectView(R.id.tv_comment_status)
    TextView tvCommetnStatus;
    /**
     * 是否是小米电话跳转过来的
     */
    private boolean isFromXiaomiCall;
    /**
     * Fed only by touches on subWebView while a picture link is shown; MyGesture closes the
     * overlay on a single tap.
     */
    private GestureDetector detector;
    /**
     * Holds SUBLINK_ARTICLE_LINK or SUBLINK_PIC_LINK for the overlay last opened (0 before any);
     * it decides whether closing the overlay plays the slide-down animation.
     */
    private int sublink_type = 0;
    private String title;
    private String articleId;
    private String taskId;
    public String doctorId;
    public String doctorName;
    String doctorPhoto;
    private String lookCommentCount;
    /**
     * Starts false. It is set from the server flag in isCollected(entity) and flipped by the
     * collect callbacks; collect() picks the cancel or the add request by its current value.
     */
    private boolean isCollected = false;
    /**
     * True from the moment getArticleData sends its request until the response or the error
     * arrives; hiddenLinOther reads it so that closing the overlay does not hide the spinner of a
     * reload still in flight.
     */
    private boolean mIsLoadingArticleData;
    private boolean isLoadFlag = false;
    private TelcaseEnterDialog mTelcaseEnterDialog;
    public static final int DIALOG_FAVORITE_TIP = 11;
    private boolean isFree;
    private boolean isShowPraise;
    //是否是流量图文，默认不为流量图文
    private boolean isFlowView;
    //是否真正被购买了
    private boolean isRealPaid;
    private String mLoadUrl;
    /**
     * Filled asynchronously by getDialogData. It stays null when today's request was skipped or
     * failed, and in that case isShowTelcaseEnterDialog returns false.
     */
    private ArticleLeaveTipsEntity mTipsEntity;
    private VoteViewHolder mVoteHolder;
    private int positiveCnt = 0;
    private int negativeCnt = 0;
    /**
     * Holds "1" when the article is treated as paid. onEntityCallback forces it to "1" for free
     * articles and for flow views of flowDoctorId's own articles, so it can differ from
     * isRealPaid, which keeps only the server's value.
     */
    private String isSold = "0";
    private Dialog noticeDia;
    private String price;
    /**
     * Read from the intent only when a non-empty flowToken extra is present; it is then sent with
     * both the article request and the doctor-info request.
     */
    private String flowToken;
    private String flowDoctorId;
    private HttpClient httpArticleEntityClient;
    /**
     * Id returned by the last article request. A reload overwrites it, so onReceived ignores
     * responses to earlier article requests.
     */
    private long getArticleDataRequestId;
    private ArticleCommentUtil mCommentUtil;
    private long getArticleDoctorInfoRequestId;
    private MyRecyclerAdapter myrecycleradapter;
    private String mSpaceId;
    /**
     * Set true by init and by the refreshing results, and cleared only after a successful
     * recommendation fetch, so the list loads once per article reload and is retried after a
     * failure.
     */
    private boolean isCanLoadMoreList;
    /**
     * Built in onEntityCallback from the article title, synopsis, share URL and head image; the
     * share buttons use it afterwards.
     */
    private WebShareBuilder mShareBuilder;
    private String mPdfName;
    private String mPdfUrl;
    /**
     * Size of the PDF in bytes as parsed from the response; it falls back to 0 when the text is
     * missing or not a number.
     */
    private long mPdfTotalSize;
    /**
     * Non-null exactly while a download this screen started is running; refreshPdfState reads it
     * to show the cancel label and the progress bar.
     */
    private PdfLoader mPdfLoader;
    /**
     * Receives download events and keeps the PDF row in step with them. The end and cancel
     * callbacks clear mPdfLoader before calling refreshPdfState, so the row then re-checks the
     * cached file to choose between the view and download labels.
     */
    private final PdfLoader.PdfDownloadListener mPdfDownloadListener = new PdfLoader.PdfDownloadListener() {
        @Override
        public void onPdfDownloadStart(String url) {
            refreshPdfState();
            if (mProgressBarPdf != null) {
                mProgressBarPdf.setProgress(0);
                mProgressBarPdf.setMax(100);
                mProgressBarPdf.setVisibility(View.VISIBLE);
                mTvPdfStatus.setText("0%");
            }
        }

        @Override
        public void onPdfDownloadProgress(String url, long progress, long totalSize) {
            if (totalSize > 0 && mProgressBarPdf != null) {
                // Multiplying before dividing keeps the percentage exact in long arithmetic; for
                // example 512 bytes of 2048 gives 100*512/2048 = 25, shown as "25%". A totalSize
                // of 0 is skipped above, which avoids dividing by zero.
                int value = (int) (100 * progress / totalSize);
                mProgressBarPdf.setProgress(value);
                mTvPdfStatus.setText(value + "%");
            }
        }

        @Override
        public void onPdfDownloadEnd(String url, File file, boolean isSuccess, String errorMessage) {
            mPdfLoader = null;
            refreshPdfState();
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.longShow(errorMessage);
            }
        }

        @Override
        public void onPdfDownloadCancel(String url) {
            mPdfLoader = null;
            refreshPdfState();
        }
    };

    /**
     * Starts the screen with taskId, articleId and title extras; init adds the doctor-article
     * suffix to the title and sends taskId only when it is non-empty.
     */
    public static void startActivity(Activity activity, String taskId, String articleId, String title) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Single handler for all the views ButterKnife binds here; each branch first logs an analytics
     * click and then acts.
     */
    @OnClick({R.id.ll_doctor_detail, R.id.ll_praise, R.id.pre_look_doctorinfo, R.id.tv_share, R.id.tv_favorite, R.id.write_comment, R.id.ll_share_to_wechat,
            R.id.ll_share_to_friends_circle, R.id.ll_share_to_qzone, R.id.ll_share_to_qq_friends, R.id.rl_look_comment})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_doctor_detail:
                UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "图文_医生信息");
                DoctorHomeActivity.startActivity(this, doctorId, doctorName);
                break;
            case R.id.rl_look_comment:
                UtilLog.d("::wz::OnClick->look_comment");
                UmengUtil.umengClick(this, "articledetailscommentclick");
                ArticleCommentActivity.startArticleComment(this, articleId, lookCommentCount);
                break;
            case R.id.write_comment:
                UmengUtil.umengClick(this, "articledetailswritecommentclick");
                mCommentUtil.showEditCommentPop(this, v);
                break;
            case R.id.ll_praise:
                UmengUtil.umengClick(this, "giftarticlepage");
                // The gift screen gets the spaceId and doctor data taken from the last article
                // response; a RESULT_OK from it reloads the article and re-enables the
                // recommendation list.
                if (checkNetWork(true)) {
                    PresentParam presentParam = new PresentParam();
                    presentParam.spaceId = mSpaceId;
                    presentParam.sourceId = articleId;
                    presentParam.doctorId = doctorId;
                    presentParam.doctorName = doctorName;
                    PresentActivity.startActivityForResult(this, presentParam, "appreciate", REQUEST_PRESENT);
                }
                break;
            case R.id.tv_share:
                UmengUtil.umengClick(this, "thesisdetailsshareclick");
                if (NetWorkUtils.isNetworkConnected()) {
                    // The share board offers the default media list, while the four dedicated
                    // buttons below each share to a single media; all of them toast instead of
                    // sharing when offline.
                    mShareBuilder.setDefaultSharemedias().openShareBoard();
                } else {
                    ToastUtil.longShow(R.string.no_internet);
                }
                break;
            case R.id.ll_share_to_qq_friends:
                UmengUtil.umengClick(this, "articledetailsqqclick");
                UtilLog.d("::wz::OnClick->QQ");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                }
                break;
            case R.id.ll_share_to_qzone:
                UmengUtil.umengClick(this, "articledetailsqzoneclick");
                UtilLog.d("::wz::OnClick->QZONE");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                }
                break;
            case R.id.ll_share_to_wechat:
                UtilLog.d("::wz::OnClick->WEIXIN");
                UmengUtil.umengClick(this, "articledetailsweixinclick");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                }
                break;
            case R.id.ll_share_to_friends_circle:
                UtilLog.d("::wz::OnClick->WEIXIN_CIRCLE");
                UmengUtil.umengClick(this, "articledetailspengyouquanclick");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    mShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                }
                break;
            case R.id.pre_look_doctorinfo:
                UmengUtil.umengClick(this, "articledetailspagebottomdoctorinfoareaclick");
                DoctorHomeActivity.startActivity(this, doctorId, doctorName);
                break;
            case R.id.tv_favorite:
                UmengUtil.umengClick(this, "articledetailscollectionclick");
                collect();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the review status of the reader's evaluation onto the status row: "0" shows the
     * under-review text, "1" hides the row and "2" shows the failure text. An empty code, any
     * other code or unbound views leave the row unchanged.
     */
    public void setCommentStatus(String code) {
        if (TextUtils.isEmpty(code)) return;
        if (llCommtentStatus != null && tvCommetnStatus != null) {
            switch (code) {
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
    }

    /**
     * Picks the toast for the status returned by a vote screen, using the same codes as
     * setCommentStatus; other values show nothing.
     */
    private void showToastAlterVote(String commentStatus) {
        if (TextUtils.isEmpty(commentStatus)) return;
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
     * Every handled result reloads the article through getArticleData so that the paid, vote and
     * comment state are refreshed from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PRESENT:
                if (resultCode == RESULT_OK) {
                    getArticleData();
                    isCanLoadMoreList = true;
                }
                break;
            // Request code 8 is handled like a RESULT_OK from the all-comments screen: reload and
            // show the vote toast.
            case 8: {
                if (resultCode == RESULT_OK) {
                    dealVoteCallBack(data);
                }
            }
            break;
            case REQUEST_PAY:
                // The pay screen's success is matched on result code 1, which is not RESULT_OK
                // (-1); any other code leaves the page as it is.
                if (1 == resultCode) {
                    ToastUtil.longShow("支付成功！");
                    getArticleData();
                }
                break;
            case REQUEST_REFRESH:
                if (resultCode == RESULT_OK) {
                    getArticleData();
                    isCanLoadMoreList = true;
                }
                break;
            // 128 is the code passed when dealComment opens the all-comments screen. RESULT_OK
            // reloads and shows the vote toast, while result 2 only reloads.
            case 128: {
                if (resultCode == RESULT_OK) {
                    dealVoteCallBack(data);
                } else if (resultCode == 2) {
                    getArticleData();
                }
            }
            break;
        }
    }

    /**
     * Reloads and allows the recommendation list to load again. The toast is shown only when the
     * result carries a "vote_callback" parcelable, read as VoteViewHolder.VoteResponse.
     */
    private void dealVoteCallBack(Intent data) {
        getArticleData();
        isCanLoadMoreList = true;
        if (data != null && data.getParcelableExtra("vote_callback") != null) {
            VoteViewHolder.VoteResponse voteRespons = data.getParcelableExtra("vote_callback");
            showToastAlterVote(voteRespons.content.commentStatus);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_article_detail_layout;
    }

    /**
     * ButterKnife.inject must run before any bound view is used. EventBus.register here is paired
     * with unregister in onDestroy.
     */
    @Override
    protected void init() {
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        EventBus.getDefault().register(this);
        detector = new GestureDetector(this, new MyGesture());
        // The article id comes from the extra first and is replaced below when the intent carries
        // a data Uri.
        articleId = getIntent().getStringExtra(mArticleId);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flowToken"))) {
            flowToken = getIntent().getStringExtra("flowToken");
            flowDoctorId = getIntent().getStringExtra("flowDoctorId");
        }
        // An intent with a data Uri takes the id and title from its query parameters, each falling
        // back to an empty string, and sends no taskId. It also sets isFromXiaomiCall, which makes
        // finish() reopen HomeActivity.
        if (null != getIntent().getData()) {//小米系统
            isFromXiaomiCall = true;
            Uri uri = getIntent().getData();
            taskId = "";
            articleId = uri.getQueryParameter(mArticleId) == null ? "" : uri.getQueryParameter(mArticleId);
            title = uri.getQueryParameter("doctorName") == null ? "" : uri.getQueryParameter("doctorName");
        } else {//普通
            taskId = getIntent().getStringExtra("taskId") == null ? "" : getIntent().getStringExtra("taskId");
            // A missing title falls back to a fixed default text; a given title gets the
            // doctor-article suffix appended, so "X" is shown as "X" followed by that suffix.
            title = getIntent().getStringExtra("title") == null ? "好大夫在线" : getIntent().getStringExtra("title") + "医生的文章";
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recyclerview_horizontal.setLayoutManager(layoutManager);
        ((TextView) findViewById(R.id.tv_title_bak)).setText(title);
        isLoadFlag = true;
        // Both helpers are created before getArticleData, because onEntityCallback calls
        // mVoteHolder as soon as the response arrives.
        mCommentUtil = new ArticleCommentUtil(articleId);
        mVoteHolder = new VoteViewHolder(this, findViewById(R.id.ll_vote_root), articleId);
        rl_recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(ArticleDetailActivity.this, "wenzhang_fucengyishengxinxi");
                DoctorHomeActivity.startActivity(ArticleDetailActivity.this, doctorId, doctorName);
            }
        });


        isCanLoadMoreList = true;
        getArticleData();
        UmengUtil.umengClick(this, "wenzhangxiangqingye", "click", "图文详情页");
        //加载动画
        try {
            // The loading GIF is read from the assets; if reading it fails the exception is only
            // printed and the holder keeps no background.
            Drawable giftDrawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(giftDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        webviewParent.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Shows the floating doctor bar once the scroll view is more than 395 pixels from
                // the top and hides it again above that.
                if (y > 395) {
                    llDoctorDetail.setVisibility(View.VISIBLE);
                } else {
                    llDoctorDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Clears the loading flag only for the article action, while the spinner is hidden and the
     * message toasted for every action, including the doctor-info request.
     */
    public void onErrorCallBack(String actionName, String errorMessage) {
        if (actionName.equals("article_getArticleIntroByArticleId")) {
            mIsLoadingArticleData = false;
        }
        removeProgress();
        ToastUtil.longShow(errorMessage);
    }

    /**
     * Copies the article response into fields and views. A null entity skips all of that, but
     * getDialogData and the doctor-info request still run, using the paid flags left from the
     * previous load.
     */
    public void onEntityCallback(String actionName, ArticleDetailResponseEntity entity) {
        if (this == null || isFinishing()) {//当页面已经销毁了，就不要在去请求数据了
            return;
        }

        if (actionName.equals("article_getArticleIntroByArticleId")) {
            mIsLoadingArticleData = false;
            if (entity != null) {
                // isFlowView and doctorId must be set before the isSold override further down and
                // before initArticleDoctorInfo, which compare doctorId with flowDoctorId.
                isFlowView = entity.content.isFlowView();
                doctorId = entity.content.doctorId;
                doctorName = entity.content.doctorName;
                doctorPhoto = entity.content.headImgUrl;
                pre_doctor_name_toinfo.setText(doctorName + "医生的个人主页");
                tvDoctorInfo.setText(entity.content.doctorName + " " + entity.content.doctorGrade);
                tvHospital.setText(entity.content.hospital);
                if ("1".equals(entity.content.isSanJia))
                    iv_sanjia.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(doctorPhoto)) {
                    HelperFactory.getInstance().getImaghelper().load(doctorPhoto, ivDoctorHead, R.drawable.icon_default_doctor_head);
                }

                //评论区医生头像
                if (TextUtils.isEmpty(doctorPhoto)) {
                    mDotorPhoto.setImageResource(R.drawable.icon_biz_default_patient_head);
                } else {
                    HelperFactory.getInstance().getImaghelper().load(doctorPhoto, mDotorPhoto, R.drawable.icon_biz_default_patient_head);
                }
                // mSpaceId is read later by the gift, tips, team and service screens, so those
                // work only after a successful load.
                mSpaceId = entity.content.spaceId;
                findViewById(R.id.sv_top).setVisibility(View.VISIBLE);
                // RESULT_OK tells the caller that the article loaded; collect() may later replace
                // it with a collection result code.
                setResult(Activity.RESULT_OK);

                mShareBuilder = new WebShareBuilder(this)
                        .setTitle(entity.content.title)
                        .setText(entity.content.synopsis)
                        .setUrl(entity.content.shareurl)
                        .setDefaultThumb(new UMImage(getContext(), R.drawable.icon_default_doctor_head))
                        .setThumb(entity.content.headImgUrl);
                // Without pdfInfo the name, URL and size are reset, so initPdfView hides the PDF
                // box after a reload that drops the attachment.
                if (entity.content.pdfInfo != null) {
                    mPdfName = entity.content.pdfInfo.file;
                    mPdfUrl = entity.content.pdfInfo.url;
                    try {
                        mPdfTotalSize = Long.parseLong(entity.content.pdfInfo.size);
                    } catch (Exception ex) {
                        mPdfTotalSize = 0;
                    }
                } else {
                    mPdfName = "";
                    mPdfUrl = "";
                    mPdfTotalSize = 0;
                }
                // Loading the HTML here leads, through onPageFinished, to
                // showViewAfterLoadSuccess, which reads lookCommentCount, isShowPraise, isFree and
                // isRealPaid. Those values are assigned after this call, and the page callbacks
                // run later on the main thread.
                if (webVideoView != null && subWebView != null) {
                    webviewLoadHtmlData(entity);
                }
                lookCommentCount = entity.content.commentCnt;
                price = entity.content.price;
                if (entity.content.getIsFree()) {
                    isFree = true;
                } else {
                    isFree = false;
                }
                isShowPraise = TextUtils.equals("1", entity.content.showSendWarmHeart);
                isSold = entity.content.isSold;
                // Example: for a flow view whose doctorId equals flowDoctorId and whose server
                // isSold is "0", isRealPaid stays false while isSold becomes "1", so the doctor
                // card request below still goes out.
                isRealPaid = "1".equals(entity.content.isSold);
                if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && doctorId.equals(flowDoctorId)) {//或者是这个医生的文章
                    isSold = "1";
                }
                // A free article counts as paid for voting and gets no right-hand title on the
                // vote box.
                if (isFree) {
                    isSold = "1";
                    mVoteHolder.setRightTitle("");
                }
                mVoteHolder.setIsFree(isFree);
                mVoteHolder.setPaid(isSold);
                dealComment(entity.content.commentListForPay, entity.content.isShowAllCommentEnter);
                mVoteHolder.setHostId(articleId);
                mVoteHolder.setVote(entity.content.vote);
                mVoteHolder.setHostType("Article");
                mVoteHolder.setLabel(entity.content.positiveLabelList, entity.content.negativeLabelList);
                mVoteHolder.setIsCanVote("1".equalsIgnoreCase(entity.content.isCanVote));
                // An empty count counts as 0.
                int pCnt = 0, nCnt = 0;
                if (!TextUtils.isEmpty(entity.content.positiveCnt)) {
                    pCnt = Integer.parseInt(entity.content.positiveCnt);
                }
                if (!TextUtils.isEmpty(entity.content.negativeCnt)) {
                    nCnt = Integer.parseInt(entity.content.negativeCnt);
                }
                mVoteHolder.setNumbers(pCnt, nCnt);
                mVoteHolder.setCommentNum(entity.content.evaluateCount);
            }
        }
        // The tips request runs after every article response, whether or not it succeeded. The
        // doctor card is requested only when the article is free or isSold is "1", which includes
        // the flow override above.
        getDialogData();
        if (isFree) {
            getArticleDoctorInfo(doctorId);
        } else if ("1".equals(isSold)) {
            getArticleDoctorInfo(doctorId);//付费文章
        }
    }

    /**
     * Clears the container and adds at most the first two comments, with a divider under the first
     * only when a second follows; for example a list of 3 adds two views, the first with a
     * divider. An empty or null list hides the container and shows the empty-state line instead.
     */
    private void dealComment(List<ArticleDetailResponseEntity.CommeentInfoForPay> commentList, String isShowAllEnter) {
        llCommentContainer.removeAllViews();
        if ("1".equalsIgnoreCase(isShowAllEnter)) {
            tvEnterCommentAll.setVisibility(View.VISIBLE);
            // The listener is set again on every load, replacing the previous one; the
            // all-comments screen returns with code 128.
            tvEnterCommentAll.setOnClickListener(new View.OnClickListener() {//查看全部评论入口
                @Override
                public void onClick(View v) {
                    ArticleAllComentActivity.startActivityForResult(ArticleDetailActivity.this, articleId, 128);
                }
            });
        } else {
            tvEnterCommentAll.setVisibility(View.GONE);
        }

        if (commentList != null && commentList.size() > 0) {
            view_line4_comment.setVisibility(View.GONE);
            //评论内容下的分割线
            findViewById(R.id.view_comment_status_line).setVisibility(View.VISIBLE);
            llCommentContainer.setVisibility(View.VISIBLE);
            if (commentList.size() < 2) {
                addCommentView(commentList.get(0), false);
            } else if (commentList.size() >= 2) {
                addCommentView(commentList.get(0), true);
                addCommentView(commentList.get(1), false);
            }
        } else {
            view_line4_comment.setVisibility(View.VISIBLE);
            llCommentContainer.setVisibility(View.GONE);
            //评论内容下的分割线
            findViewById(R.id.view_comment_status_line).setVisibility(View.GONE);
        }
    }

    private void addCommentView(ArticleDetailResponseEntity.CommeentInfoForPay cInfo, boolean needDivider) {
        View commentView = LayoutInflater.from(this).inflate(R.layout.article_comment_item, null);
        ((TextView) commentView.findViewById(R.id.tv_user_name)).setText(cInfo.userName);
        ((TextView) commentView.findViewById(R.id.tv_comment_time)).setText(cInfo.time);
        ((TextView) commentView.findViewById(R.id.tv_comment_content)).setText(cInfo.content);
        // The divider inside the item is shown only for a comment that has another one below it.
        commentView.findViewById(R.id.view_line).setVisibility(needDivider ? View.VISIBLE : View.GONE);
        llCommentContainer.addView(commentView);
    }

    /**
     * When offline it only toasts: no request is sent, the loading flag stays as it was and no
     * spinner is shown. The userId parameter is empty for a guest, and the flow pair is sent as
     * flowToken plus doctorId set to flowDoctorId.
     */
    private void getArticleData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("article_getArticleIntroByArticleId");
            builder.clazz(ArticleDetailResponseEntity.class);
            builder.callback(this);
            builder.put("userId",User.newInstance().isLogined() ? String.valueOf(User.newInstance().getUserId()) : "");
            builder.put("articleId", articleId);
            if (!TextUtils.isEmpty(flowToken)) {
                builder.put("flowToken", flowToken);
                builder.put("doctorId", flowDoctorId);
            }
            if (!TextUtils.isEmpty(taskId)) {
                builder.put("taskId", taskId);
            }
            // The flag is set before the request is sent, and the returned id is kept so that
            // onReceived can match the response to this call.
            mIsLoadingArticleData = true;
            getArticleDataRequestId = builder.request();
            showProgress();
        }
    }


    /**
     * 医生信息接口
     *
     * @param doctorId
     */
    public void getArticleDoctorInfo(String doctorId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("article_getFloatDoctorInfo");
            builder.clazz(ArticleDetailDoctorInfoEntity.class);
            builder.callback(this);
            if (!TextUtils.isEmpty(flowToken)) {
                builder.put("flowToken", flowToken);
            }
            builder.put("doctorId", doctorId);
            getArticleDoctorInfoRequestId = builder.request();
            showProgress();
        }
    }

    /**
     * Always hides the old doctor row and its two divider lines. It then hides the blue service
     * card for an unpaid flow view of flowDoctorId's own article; otherwise it fills the card and
     * a horizontal list of service modules.
     */
    public void initArticleDoctorInfo(final ArticleDetailDoctorInfoEntity entity) {//医生信息列表
        rl_docinfo.setVisibility(View.GONE);
        view_home_bottom_line.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        // The tag is shown only for the value "1"; an empty or any other value hides it.
        if (StringUtils.isNotEmpty(entity.content.doctorInfo.isSanjia) && "1".equals(entity.content.doctorInfo.isSanjia)) {
            iv_sanjia_tag_V1.setVisibility(View.VISIBLE);
        } else {
            iv_sanjia_tag_V1.setVisibility(View.GONE);
        }
        if (isFlowView && !TextUtils.isEmpty(flowDoctorId) && !isFree && !isRealPaid && doctorId.equals(flowDoctorId)) {//处理流量文章的问题
            rl_article_blue_service.setVisibility(View.GONE);
        } else {
            rl_article_blue_service.setVisibility(View.VISIBLE);

            HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.doctorHeadImg, iv_doctor_head3, R.drawable.icon_default_doctor_head);
            tv_doctor_name.setText(entity.content.doctorInfo.doctorName);
            tv_doctor_hospital.setText(entity.content.doctorInfo.grade + " " + entity.content.doctorInfo.hospitalName + " " + entity.content.doctorInfo.hospitalFacultyName);
            myrecycleradapter = new MyRecyclerAdapter(this, entity.content.modules);
            rv_recyclerview_horizontal.setAdapter(myrecycleradapter);

            myrecycleradapter.setOnItemClickListener(new MyRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int Position) {
                    UmengUtil.umengClick(ArticleDetailActivity.this, "wenzhang_fucengyewuanniu");

                    // Position indexes the same modules list the adapter was built from. bizType
                    // "1" to "5" each open a different service screen, and any other value does
                    // nothing.
                    String bizType = entity.content.modules.get(Position).bizType;
                    if ("1".equals(bizType)) {//门诊病例问诊
                        ServiceSelectActivity.startActivity(ArticleDetailActivity.this, mSpaceId, null, "service_case");
                    } else if ("2".equals(bizType)) {//门诊预约挂号
                        DoctorOutpatientInfoActivity.start(ArticleDetailActivity.this, doctorId);
                    } else if ("3".equals(bizType)) {
                        DoctorServiceDetailActivity.startActivity(ArticleDetailActivity.this, doctorId, mSpaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
                    } else if ("4".equals(bizType)) {
                        onTeamConsultClick(entity.content.doctorInfo.teamList);
                    } else if ("5".equals(bizType)) {
                        RemoteClinicsWebViewActivity.startActivity(ArticleDetailActivity.this, "远程门诊", doctorId, mSpaceId);
                    }

                }
            });

        }

    }

    /**
     * One team opens that team's detail directly, two or more open the doctor's team list, and an
     * empty list does nothing.
     */
    private void onTeamConsultClick(ArrayList<ArticleDetailDoctorInfoEntity.TeamList> basicContent) {
        int size = basicContent.size();
        if (size > 0) {
            if (size == 1) {
                TeamDetailActivity.startTeamDetailActivity(this, basicContent.get(0).teamId);
            } else {
                DoctorHomeTeamListActivity.startTeamListActivity(this, doctorName, "", "", mSpaceId,
                        "", "",
                        "", "1");
            }
        }
    }

    /**
     * errorCode 0 is success and is cast to the entity class set on the matching builder.
     * Responses whose id matches neither stored id are dropped; gotoPay uses its own callback and
     * never reaches this method.
     */
    @Override
    public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
        if (requestId == getArticleDataRequestId) {
            if (entity.errorCode == 0) {
                onEntityCallback("article_getArticleIntroByArticleId", (ArticleDetailResponseEntity) entity);
            } else {
                onErrorCallBack("article_getArticleIntroByArticleId", entity.msg);
            }
        } else if (requestId == getArticleDoctorInfoRequestId) {
            if (entity.errorCode == 0) {
                initArticleDoctorInfo((ArticleDetailDoctorInfoEntity) entity);
            } else {
                onErrorCallBack("article_getFloatDoctorInfo", entity.msg);
            }
        }
    }

    /**
     * Configures the article WebView, attaches a chrome client that handles fullscreen video, and
     * attaches a client that takes over every link click. The article HTML is then loaded as data
     * under FIT_URL. Settings are applied only when getSettings returns non-null, and in that case
     * nothing is loaded.
     */
    @SuppressWarnings("deprecation")
    protected void webviewLoadHtmlData(final ArticleDetailResponseEntity entity) {
        if (webVideoView.getSettings() != null) {
            //手机h5跨域问题
            if (Build.VERSION.SDK_INT >= 21) {
                webVideoView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                webVideoView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            webVideoView.getSettings().setJavaScriptEnabled(true);// 设置js可用
            webVideoView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webVideoView.setScrollContainer(false);
            webVideoView.getSettings().setSupportZoom(false);
            webVideoView.getSettings().setSavePassword(false);// 不保存密码
            webVideoView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            if (Build.VERSION.SDK_INT >= 21) {
                webVideoView.setTransitionGroup(true);
            }

            // Initialize the VideoEnabledWebChromeClient and set event handlers
            View loadingView = getLayoutInflater().inflate(R.layout.a_loading, null);
            GifImageView gifImageView = (GifImageView) loadingView.findViewById(R.id.gif_icon_holder);
            try {
                Drawable giftDrawable = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
                if (gifImageView != null) {
                    gifImageView.setBackground(giftDrawable);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The progress callback is overridden with an empty body, so page progress drives no
            // view here; the spinner follows onPageStarted and onPageFinished instead.
            webChromeClient = new VideoEnabledWebChromeClient(webviewParent, videoLayout, loadingView, webVideoView, mViewVideoBottomLine, mLlTitleview) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };

            // Entering fullscreen ORs the fullscreen and keep-screen-on bits into the window
            // flags, and leaving clears them with AND NOT, so the other flags are kept.
            // isFullScree is set here only on entry; onBackPressed resets it.
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    if (fullscreen) {
                        isFullScree = true;
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getWindow().setAttributes(attrs);
                        if (Build.VERSION.SDK_INT >= 14) {
                            //noinspection all
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        }
                    } else {
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getWindow().setAttributes(attrs);
                        if (Build.VERSION.SDK_INT >= 14) {
                            //noinspection all
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                    }
                }
            });
            webVideoView.setWebChromeClient(webChromeClient);
            // The branches are tried in order, and returning true means the article view never
            // follows a link itself; every tap is routed to an overlay, another screen or nowhere.
            webVideoView.setWebViewClient(new CWWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else if (url.startsWith(entity.content.imgBaseUrl)) {
                        findViewById(R.id.lin_top_bar).setVisibility(View.GONE);
                        sublink_type = SUBLINK_PIC_LINK;
                        showSubLink(url, SUBLINK_PIC_LINK);
                        subWebView.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return detector.onTouchEvent(event);
                            }
                        });
                    } else if (url.contains("toDoctorDetail")) {
                        if (!isFlowView || TextUtils.isEmpty(flowDoctorId) || isFree || isRealPaid || !doctorId.equals(flowDoctorId)) {
                            UtilLog.d("::wz::detail->toDoctorDetail");
                            UmengUtil.umengClick(ArticleDetailActivity.this, "wenzhangxiangqingye", "click", "图文_医生信息");
                            String htmlDecode = URLDecoder.decode(url);
                            Intent intent = new Intent(ArticleDetailActivity.this, DoctorHomeActivity.class);
                            intent.putExtra("doctorId", htmlDecode.split("_").length > 1 ? htmlDecode.split("_")[1] : "");
                            intent.putExtra("doctorName", htmlDecode.split("_").length == 3 ? htmlDecode.split("_")[2] : "");
                            startActivity(intent);
                        }
                    } else if (url.contains("interface://expandToios")) {//点击参与讨论
                    } else if (url.contains("interface://selvotecArticlePay")) {//底部购买文字链
                        if (!Utils.isFastClick()) {
                            if (!User.newInstance().isLogined()) {
                                LoginActivity.start(ArticleDetailActivity.this, REQUEST_REFRESH, null, null);
                            } else {
                                gotoPay();
                            }
                        }
                    } else if (url.contains("hdf://knowledge/selvotecWebVideoPlay")) {
                        // The video and cover addresses come from the link's videoURL and coverURL
                        // query parameters.
                        Uri touch = Uri.parse(url);
                        TXVideoActivity.startActivity(ArticleDetailActivity.this, touch.getQueryParameter("videoURL"),
                                touch.getQueryParameter("coverURL"));
                    } else {
                        // Any other link opens as an article overlay. The touch listener is
                        // removed so the gesture detector no longer closes it, and the clkfrom
                        // marker is appended: "a/b" becomes "a/b?clkfrom=and", while "a/b?x=1"
                        // becomes "a/b?x=1&clkfrom=and".
                        subWebView.setOnTouchListener(null);
                        findViewById(R.id.lin_top_bar).setVisibility(View.VISIBLE);
                        sublink_type = SUBLINK_ARTICLE_LINK;
                        String subLinkUrl = url + (url.indexOf("?") > 0 ? "&clkfrom=and" : "?clkfrom=and");
                        showSubLink(subLinkUrl, SUBLINK_ARTICLE_LINK);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The spinner shown here is hidden by the delayed task in onPageFinished.
                    showProgress();
                }

                @Override
                public void onPageFinished(WebView view, String s) {
                    super.onPageFinished(view, s);
                    UtilLog.d("::wz::onPageFinished...");
                    // The delayed task reads mPdfName, mPdfUrl and mPdfTotalSize at run time, 300
                    // ms after the page finishes, so it sees the values of the latest response. It
                    // reveals the post-load views and scrolls the page back to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            initPdfView(mPdfName, mPdfUrl, mPdfTotalSize);
                            showViewAfterLoadSuccess(entity);
                            webviewParent.fullScroll(ScrollView.FOCUS_UP);
                            removeProgress();
                            MobileDispatcher.IxnodorThreadEnd(Runnable.class.getName(), "run");
                        }
                    }, 300);

                }
            });
            // The article body arrives as HTML text in content, not as a URL, which is why it is
            // loaded as data.
            mLoadUrl = entity.content.content;
            webVideoView.loadDataWithBaseURL(FIT_URL, mLoadUrl, "text/html", "utf-8", null);
        }
    }

    /**
     * 去购买
     */
    private void gotoPay() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_createArticleOrder");
        builder.clazz(ArticleCommonPayInfoEntity.class);
        builder.put("articleId", articleId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                if (entity != null) {
                    switch (entity.errorCode) {
                        case 0:
                            ArticleCommonPayInfoEntity articleCommonPayInfoEntity = (ArticleCommonPayInfoEntity) entity;
                            ArticleCommonPayInfoEntity.ContentBean payInfoEntity = articleCommonPayInfoEntity.getContent();
                            Intent intent = new Intent(ArticleDetailActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", payInfoEntity.getOrderId());
                            intent.putExtra("OrderName", payInfoEntity.getOrderName());
                            intent.putExtra("ServiceType", payInfoEntity.getOrderType());
                            intent.putExtra("DrName", payInfoEntity.getDoctorName());
                            intent.putExtra("PayTime", Long.valueOf(payInfoEntity.getMaxPayTime()));
                            intent.putExtra("ClassName", payInfoEntity.getClassName());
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

    /**
     * Picks the entry animation, resets the overlay with a blank page, makes the overlay visible
     * and then loads the URL after passing it through EncodeParasUtils.generateWebViewUrl. For any
     * subLinkType other than the two constants the overlay appears without animation.
     */
    @SuppressWarnings("deprecation")
    protected void showSubLink(String url, int subLinkType) {
        Animation animation = null;
        switch (subLinkType) {
            case SUBLINK_ARTICLE_LINK:
                // The Y offset moves from 1.0 to 0.0 of the view's own height, so the overlay
                // slides up from the bottom into place.
                animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                break;
            case SUBLINK_PIC_LINK:
                animation = new AlphaAnimation(0.0f, 1.0f);
                break;
        }

        // Loading an empty page first keeps the previous sub-link from showing while the new one
        // loads.
        subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
        linOther.setAnimation(animation);
        linOther.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.setDuration(500);
            animation.startNow();
        }
        if (subWebView.getSettings() != null) {
            subWebView.getSettings().setJavaScriptEnabled(true);// 设置js可用
            subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            subWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            subWebView.setScrollContainer(true);
            subWebView.getSettings().setBuiltInZoomControls(true);
            subWebView.getSettings().setSupportZoom(true);
            subWebView.getSettings().setSavePassword(false);// 不保存密码
            subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            subWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            subWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(url));
            UtilLog.e("sublink_url---->", url);
            // Inside the overlay, http and https links are loaded in the same view after the same
            // URL processing; every other scheme is consumed and dropped.
            subWebView.setWebViewClient(new CWWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (Str.isEquals("http", scheme) || Str.isEquals("https", scheme)) {
                        view.loadUrl(EncodeParasUtils.generateWebViewUrl(url));
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String s) {
                    super.onPageFinished(view, s);
                    removeProgress();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    UtilLog.d("::wz::onPageStarted..." + url);
                    // The blank reset page loads under FIT_URL, so it does not show the spinner.
                    if (!url.equals(FIT_URL)) {
                        showProgress();
                    }
                }
            });
        }
    }

    /**
     * While the overlay is visible the back key only closes it and blanks its page, and the event
     * is not passed on to super; otherwise the key goes through the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK && linOther != null && linOther.getVisibility() == View.VISIBLE) {
            if (sublink_type == SUBLINK_ARTICLE_LINK) {
                hiddenLinOther();
            }
            linOther.setVisibility(View.GONE);
            subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Leaves the spinner in place while an article load is still running. It plays a 400 ms
     * slide-down that keeps its end state and hides the overlay at once. At the animation's end
     * the overlay's layout is set to zero size. onResume calls it too, even when the overlay is
     * already hidden.
     */
    private void hiddenLinOther() {
        if (!mIsLoadingArticleData) removeProgress();
        TranslateAnimation transAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        linOther.setAnimation(transAnimation);
        transAnimation.setDuration(400);
        transAnimation.setRepeatCount(0);
        transAnimation.setFillAfter(true);
        transAnimation.startNow();
        linOther.setVisibility(View.GONE);
        transAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                linOther.layout(0, 0, 0, 0);
            }
        });
    }

    /**
     * Only a single tap acts, hiding the overlay; every callback returns false, so the touches
     * still reach the sub web view.
     */
    private class MyGesture implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            linOther.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }
    }

    /**
     * Runs once the article page has rendered and reveals the actions that depend on the response.
     * The vote box is hidden for an unpaid flow view of flowDoctorId's own article. A null
     * flowDoctorId makes the equals check false, so the box is shown.
     */
    private void showViewAfterLoadSuccess(ArticleDetailResponseEntity entity) {
        tvShare.setVisibility(View.VISIBLE);
        tvFavorite.setVisibility(View.VISIBLE);
        llPraiseArticle.setVisibility(isShowPraise ? View.VISIBLE : View.GONE);
        lineDividerSendwarm.setVisibility(isShowPraise ? View.VISIBLE : View.GONE);
        if (isFlowView && !isFree && !isRealPaid && doctorId.equals(flowDoctorId)) {
            mVoteHolder.hide();
        } else {
            mVoteHolder.show();
        }
        setCommentStatus(entity.content.commentStatus);
        // isCollected(entity) also stores the server value into the field that collect() relies
        // on.
        if (isCollected(entity)) {
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
        } else {
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
        }
        // The count text is parsed as a long: 42 is shown as "42", and 10000 or more is shown as
        // MAX_COMMENT_COUNT_DEFAULT.
        if (Long.parseLong(lookCommentCount) < MAX_COMMENT_COUNT) {
            tvLookCommentCount.setText(lookCommentCount);
        } else {
            tvLookCommentCount.setText(MAX_COMMENT_COUNT_DEFAULT);
        }
        if (isCanLoadMoreList) {
            getMoreList();
        }
    }

    /**
     * 获取更多推荐列表
     */
    private void getMoreList() {
        // isCanLoadMoreList is cleared only in the success callback, so after a failure the next
        // reload asks again; a failure also hides the whole section.
        GetArticleCommonAPI.getList("14", "1006", articleId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(final ArrayList<ArticleCommonEntity> mlist, ArticleListEntity.PageInfo pageInfo) {
                initMoreListInfo(mlist);
                isCanLoadMoreList = false;
            }

            @Override
            public void dataError(int code, String msg) {
                llMoreArticle.setVisibility(View.GONE);
            }
        }, "1", "20");
    }

    /**
     * A null or empty list hides the section. Otherwise a new adapter is created and attached on
     * each call before its data is set.
     */
    private void initMoreListInfo(ArrayList<ArticleCommonEntity> mlist) {
        if (mlist != null && mlist.size() > 0) {
            llMoreArticle.setVisibility(View.VISIBLE);
            ArticleCommonAdapter articleAdapter = new ArticleCommonAdapter(ArticleDetailActivity.this);
            mareArticleList.setAdapter(articleAdapter);
            articleAdapter.setData(mlist);
        } else {
            llMoreArticle.setVisibility(View.GONE);
        }
    }

    /**
     * 此函数专门在api数据回来的时候执行
     */
    private boolean isCollected(ArticleDetailResponseEntity entity) {
        isCollected = !"0".equalsIgnoreCase(entity.content.isCollected);
        return isCollected;
    }

    /**
     * 被收藏
     */
    private void collect() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else if (!User.newInstance().isLogined()) {
            LoginActivity.start(ArticleDetailActivity.this, REQUEST_REFRESH, null, null);
        } else {
            if (isCollected) {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId,
                        "6", CollectionNetRequest.CANCLE_API) {
                    @Override
                    public void onRequestSuccess(Fragment fragment, CollectionEntity collectionIdEntity) {
                        tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
                        ToastUtil.longShow("取消收藏");
                        // The result code lets the caller know the article was removed from or
                        // added to the collection.
                        setResult(PttContants.COLLECTION_ARTICAL_RESULT_CANCLE);
                        isCollected = false;
                    }

                    @Override
                    public void onRequestError(Fragment fragment, int errorCode, String msg) {
                        ToastUtil.longShow(msg);
                    }
                });
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId,
                        "6", CollectionNetRequest.ADD_API) {
                    @Override
                    public void onRequestSuccess(Fragment fragment, CollectionEntity collectionIdEntity) {
                        // The add counts as done only when the server echoes this article's id as
                        // collectionId; otherwise the icon and flag stay unchanged and no toast is
                        // shown.
                        if (collectionIdEntity.getContent() != null && articleId.equals(collectionIdEntity.getContent().collectionId)) {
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
     * Builds a two-button prompt whose message embeds the description and whose right button shows
     * the price from the last response. The right button dismisses the prompt and starts gotoPay
     * unless Utils.isFastClick reports a repeat tap; the left button only dismisses.
     */
    public void gotoBuy(String description) {
        noticeDia = DialogUtils.get2BtnDialog(this,
                "购买后才能" + description + "哦",
                "", "取消", price + "元购买", true, new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        noticeDia.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        if (!Utils.isFastClick()) {
                            noticeDia.dismiss();
                            gotoPay();
                        }
                    }
                });
        noticeDia.show();
    }

    private void showProgress() {
        mLayoutProgress.setVisibility(View.VISIBLE);
    }

    protected void removeProgress() {
        mLayoutProgress.setVisibility(View.GONE);
    }

    /**
     * For the left title button it closes the overlay the same way the back key does, and finishes
     * the activity when no overlay is open.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_tv_left:
                if (linOther != null && linOther.getVisibility() == View.VISIBLE) {
                    if (sublink_type == SUBLINK_ARTICLE_LINK) {
                        hiddenLinOther();
                    }
                    linOther.setVisibility(View.GONE);
                    subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void onTopLeftClick(View view) {
        if (!isFinishing()) {
            onBackPressed();
        }
    }


    /**
     * Posted through the EventBus that init registers; any CloseEvent finishes this screen.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    /**
     * hiddenLinOther runs on every resume, so returning from another screen leaves no overlay
     * open; the push extra only adds an analytics count.
     */
    protected void onResume() {
        hiddenLinOther();
        super.onResume();
        boolean isFramPush = getIntent().getBooleanExtra("is_frompush", false);
        if (isFramPush) {
            UmengUtil.umengClick(getApplicationContext(), "articlemessage_readcount");
        }
        UtilLog.d("::wz::onResume");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UmengUtil.umengOnActivityResume(this, "articledetailspage");
    }

    protected void onPause() {
        isLoadFlag = false;
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "articledetailspage");
    }


    public static void startArticleDetailActivity(Activity activity, String articleId, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, ArticleDetailActivity.class);
        intent.putExtra(mArticleId, articleId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void startArticleDetailActivity(Activity activity, String articleId, String taskId, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, ArticleDetailActivity.class);
        intent.putExtra(mArticleId, articleId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Cancels a running PDF download first. When the home screen is not underneath, or the screen
     * was opened from a data Uri, it starts HomeActivity with target_activity 18 before closing.
     */
    @Override
    public void finish() {
        if (mPdfLoader != null) {
            mPdfLoader.cancel(true);
        }
        boolean isActive = SelvotecApplication.getInstance()
                .isHomeActivityBase();
        if (!isActive || isFromXiaomiCall) {
            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
            i.putExtra("target_activity", 18);
            startActivity(i);
        }
        super.finish();
    }

    /**
     * Back is handled in priority order. First comes the one-time tips dialog, then the vote
     * prompt for a shown, paid, voteable and non-free vote box (a free one just finishes). Then
     * the chrome client gets the chance to leave fullscreen video. If the client consumes the
     * event nothing else happens; otherwise a fullscreen page steps back in the web view and every
     * other case finishes.
     */
    @Override
    public void onBackPressed() {
        if (isShowTelcaseEnterDialog()) {
            showTelcaseEnterDialog();
        } else {
            if (mVoteHolder.isShow() && mVoteHolder.isPaid()
                    && mVoteHolder.getIsCanVote()) {
                if (!isFree) {
                    mVoteHolder.showDialog(this, true);
                } else {
                    finish();
                }
            } else {
                if (webChromeClient != null && !webChromeClient.onBackPressed()) {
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
                    finish();
                }
            }
        }
    }

    /**
     * The web view is removed from its parent before destroy; EventBus.unregister matches the
     * register call in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webVideoView != null) {
            mVideoWebviewParent.removeView(webVideoView);
            webVideoView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 是否显示电话问诊入口弹窗
     *
     * @return
     */
    private boolean isShowTelcaseEnterDialog() {
        return null != mTipsEntity && mTipsEntity.content != null && mTipsEntity.content.getTipsInfo() != null
                && "1".equals(mTipsEntity.content.getTipsInfo().getIsShow())
                && mTelcaseEnterDialog == null;
    }

    /**
     * 显示电话问诊入口弹窗
     */
    private void showTelcaseEnterDialog() {
        mTelcaseEnterDialog = new TelcaseEnterDialog(this, mTipsEntity, new TelcaseEnterDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                if ("telcase".equals(mTipsEntity.content.getTipsInfo().getNext())) {
                    UmengUtil.umengClick(ArticleDetailActivity.this, "UMengEventArticleTelephonecounselingpageButtonClick");
                    TelOrderBookActivity.startActivity(ArticleDetailActivity.this, mSpaceId, null, "");
                } else {
                    UmengUtil.umengClick(ArticleDetailActivity.this, "UMengEventArticleHotlinePhonelistpageButtonClick");
                    QuicknessPhoneIndexOneActivity.startActivity(ArticleDetailActivity.this);
                }
            }

            @Override
            public void onNegativeClick() {
                ScrollView sv = (ScrollView) findViewById(R.id.sv_top);
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        mTelcaseEnterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                UmengUtil.umengClick(ArticleDetailActivity.this, "UMengEventArticleRefusedpageButtonClick");
                finish();
            }
        });
        mTelcaseEnterDialog.show();

    }

    //电话问诊入口弹窗提示
    private void getDialogData() {
        String cDate = DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd");
        String lastDate = SharedPreferencesHelper.getInstace().getValue("tel_artical_dialog_shown_date");
        if (!TextUtils.equals(cDate, lastDate)) {
            HelperFactory.getInstance().getAPIHelper().putAPI(new AbsAPIRequest() {

                @Override
                public String getApi() {
                    return "user_getArticleLeaveTipsInfo";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("spaceId", mSpaceId);
                    return params;
                }
            }, new AbsAPIResponse<ArticleLeaveTipsEntity>() {
                @Override
                public void onSuccess(ArticleLeaveTipsEntity entity) {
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
     * Hides the box when there is no URL. Otherwise the URL is stored as the box's tag for
     * refreshPdfState, the size is formatted, and the button is wired to act on its current label
     * text.
     */
    private void initPdfView(String fileName, final String url, final long totalSize) {
        if (mFlPdf == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            mFlPdf.setVisibility(View.GONE);
            return;
        }

        mFlPdf.setVisibility(View.VISIBLE);
        mFlPdf.setTag(url);
        mTvPdfName.setText(fileName);
        mIvPdfImage.setImageResource(R.drawable.icon_article_detail_pdf);

        final long KB = 1024;
        final long MB = KB * 1024;
        final long GB = MB * 1024;
        // Examples with 1024-based units: 500 gives "500 B", a negative size gives "0 B", 2048
        // gives "2.0 KB" and 153600 gives "150 KB", since whole numbers are used from 100 up. GB
        // always keeps one decimal.
        if (totalSize < KB) {
            mTvPdfSize.setText(String.format(Locale.getDefault(), "%d B", totalSize < 0 ? 0 : totalSize));
        } else if (totalSize < MB) {
            float fileSize = (float) totalSize / KB;
            mTvPdfSize.setText(Str.format(fileSize >= 100 ? "%.0f KB" : "%.1f KB", fileSize));
        } else if (totalSize < GB) {
            float fileSize = (float) totalSize / MB;
            mTvPdfSize.setText(Str.format(fileSize >= 100 ? "%.0f MB" : "%.1f MB", fileSize));
        } else {
            float fileSize = (float) totalSize / GB;
            mTvPdfSize.setText(Str.format("%.1f GB", fileSize));
        }

        refreshPdfState();

        mTvPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set by refreshPdfState decides the action: download or re-download
                // replaces any running loader with a new one, cancel stops it and refreshes the
                // row, and view opens the PDF screen.
                final String value = ((TextView) v).getText().toString();
                if ("下载".equals(value) || "重新下载".equals(value)) {
                    if (mPdfLoader != null) {
                        mPdfLoader.cancel(true);
                        mPdfLoader = null;
                    }
                    mPdfLoader = PdfLoader.download(getContext(), url, totalSize, mPdfDownloadListener);
                } else if ("取消".equals(value)) {
                    if (mPdfLoader != null) {
                        mPdfLoader.cancel(true);
                        mPdfLoader = null;
                    }
                    refreshPdfState();
                } else if ("查看".equals(value)) {
                    PdfActivity.startActivity(ArticleDetailActivity.this, title, url, totalSize);
                }
            }
        });
    }

    /**
     * While a loader exists it shows the progress bar and the cancel label. Otherwise it hides the
     * bar and checks the cached file derived from the tagged URL; a checkFile result of 0 marks
     * the PDF as downloaded with the view label, and anything else offers download.
     */
    private void refreshPdfState() {
        if (mFlPdf == null) {
            return;
        }

        if (mPdfLoader != null) {
            mProgressBarPdf.setVisibility(View.VISIBLE);
            mTvPdfButton.setText("取消");
        } else {
            mProgressBarPdf.setVisibility(View.INVISIBLE);
            String url = (String) mFlPdf.getTag();
            File cacheFile = PdfLoader.convertToFileName(getContext(), url);
            if (PdfLoader.checkFile(cacheFile) == 0) {
                mTvPdfStatus.setText("已下载");
                mTvPdfButton.setText("查看");
            } else {
                mTvPdfStatus.setText("未下载");
                mTvPdfButton.setText("下载");
            }
        }
    }
}
