/*
 * Shows one thesis article. It fetches the article by id through the pooled HTTP client, renders
 * its HTML body in a WebView, and offers sharing, collecting and related reading. init starts the
 * request. onEntityCallback keeps the entity in article, loads its content and builds the share
 * builder. The main page's onPageFinished then reveals the share and favorite controls and lists
 * related items. Links tapped in the body open in a second WebView inside linOther, which the back
 * key, the left title button or a single tap on a picture closes. The article map, sublink_type,
 * isCollected and the progress layout are shared across these callbacks.
 */
package com.selvotec.knowledge.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Desc：用http获取数据，池中共用client;支持分享;
 */
public class ThesisArticleDetailActivity extends AbsBaseActivity implements HttpClient.RequestCallBack {
    /**
     * Base URL for every loadDataWithBaseURL call; the sub page's onPageStarted also compares
     * against it to skip the spinner.
     */
    public static final String FIT_URL = "https://www.selvotec.com";
    public static final int DIALOG_FAVORITE_TIP = 0x0b;
    /**
     * Values of sublink_type, recording which kind of link the overlay shows so that closing can
     * choose whether to animate.
     */
    private static final int SUBLINK_ARTICLE_LINK = 1;
    private static final int SUBLINK_PIC_LINK = 2;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;
    @InjectView(R.id.lin_other)
    LinearLayout linOther;
    @InjectView(R.id.wv_sublink)
    WebView subWebView;
    @InjectView(R.id.wb_article_detail)
    WebView webView;
    @InjectView(R.id.activity_article_detail)
    FrameLayout fLArticledetail;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    @InjectView(R.id.relate_reading)
    LinearLayout llRelateReading;
    @InjectView(R.id.ll_vote_root)
    LinearLayout ll_vote_root;


    /**
     * Read from the intent extra "articleId" in init. It is used for the fetch, for both collect
     * requests and for the check on an add result.
     */
    private String articleId;

    /**
     * Assigned only in onEntityCallback after a non-empty article arrives; every share case in
     * OnClick calls it.
     */
    private WebShareBuilder mShareBuilder;
    private HttpClient httpArticleEntityClient;
    /**
     * Stays 0 until a link is opened, then holds SUBLINK_ARTICLE_LINK or SUBLINK_PIC_LINK as set
     * by the main page's link handler.
     */
    private int sublink_type = 0;
    /**
     * Last article entity. The link handler reads imgBaseUrl from it, and the delayed setup after
     * the page finishes reads it too.
     */
    private Map<String, Object> article = new HashMap<String, Object>();
    /**
     * Second copy of the same entity, used only to pull title, synopsis and shareurl for the share
     * builder.
     */
    private Map<String, Object> shareInfos = new HashMap<String, Object>();
    private String title;
    /**
     * Mirrors the server's isCollected flag and is set locally by collect() once a collect or
     * cancel request succeeds, so it stays in step with the icon.
     */
    private boolean isCollected = false;
    /**
     * Consulted only while a picture is shown in the overlay; see MyGesture.
     */
    private GestureDetector detector;
    /**
     * Inflated and added to fLArticledetail on the first showProgress call, then reused
     * afterwards.
     */
    private LinearLayout mLayoutProgress;

    /**
     * Every share target first logs an analytics click, then returns early with a no-internet
     * toast when offline. Only when connected does it set the single platform on mShareBuilder and
     * share. tv_share instead opens the share board with the default platforms. tv_favorite goes
     * to collect(), which does its own network and login checks.
     */
    @OnClick(
            {R.id.tv_share, R.id.tv_favorite, R.id.ll_share_to_wechat, R.id.ll_share_to_friends_circle, R
                    .id.ll_share_to_qq_friends, R.id.ll_share_to_qzone})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_to_wechat:
                UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailsweixinclick");//加入统计：点分享至微信好友
                UtilLog.d("::wz::OnClick->WEIXIN");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                mShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                break;
            case R.id.ll_share_to_friends_circle:
                UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailspengyouquanclick");//加入统计：点分享至微信朋友圈
                UtilLog.d("::wz::OnClick->WEIXIN_CIRCLE");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                mShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                break;
            case R.id.ll_share_to_qq_friends:
                UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailsqqclick");//加入统计：点分享至QQ好友
                UtilLog.d("::wz::OnClick->QQ");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                mShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                break;
            case R.id.ll_share_to_qzone:
                UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailsqzoneclick");//加入统计：点分享至QQ空间
                UtilLog.d("::wz::OnClick->QZONE");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                mShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                break;
            case R.id.tv_share:
                UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailsshareclick");//加入统计：（图文详情页面）分享按钮打开页面的点击
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                mShareBuilder.setDefaultSharemedias().openShareBoard();
                break;
            case R.id.tv_favorite://所谓的收藏即关注
                UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailscollectionclick");//加入统计：（图文详情页面）收藏按钮点击
                collect();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_article_detail_layout;
    }

    @Override
    protected void init() {
        // Must come first: it fills the @InjectView fields that the rest of init and every
        // callback use.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registers so that CloseEvent is delivered to onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        detector = new GestureDetector(this, new MyGesture());
        articleId = getIntent().getStringExtra("articleId");
        title = "好大夫在线";
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title_bak);
        tvTitle.setText(title);
        // Hidden here, and nothing else in this class shows it again.
        ll_vote_root.setVisibility(View.GONE);
        // Starts the asynchronous fetch; the result arrives in onEntityCallback or
        // onErrorCallBack.
        getArticleData();
        UmengUtil.umengClick(ThesisArticleDetailActivity.this, "wenzhangxiangqingye", "click", "图文详情页");
    }

    /**
     * 网络连接失败
     */
    @Override
    public void onErrorCallBack(String actionName, int errorCode, String errMsg) {
        // Hides the spinner shown by getArticleData and shows the server or network message.
        removeProgress();
        ToastUtil.longShow(errMsg);
    }

    @Override
    public void onActionCallBack(String actionName, int errorCode, String errMsg) {
    }

    /**
     * 回调接收
     * 1.返回的是返回码和data,若成功，回调取出data字段实体类；
     */
    @Override
    public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
        if (this == null) {
            return;
        }
        if (this.isFinishing()) {
            return;
        }
        // Only the article fetch is handled; results for any other action name are ignored.
        if (actionName.equals("article_getArticleIntroByArticleId")) {//logic 返回的entity即可
            if (entity != null) {
                article.clear();
                article.putAll(entity);//部分字段可能为null，取用时单独判断
                // The top scroll area becomes visible only once data has arrived.
                this.findViewById(R.id.sv_top).setVisibility(View.VISIBLE);
                if (webView != null && subWebView != null) {
                    webviewLoadHtmlData(entity);
                }

                // Marks a successful load for the calling activity.
                setResult(Activity.RESULT_OK);
                shareInfos.clear();
                shareInfos.putAll(entity);
                // A missing title, synopsis or shareurl stays null and is passed as null to the
                // builder. An empty entity leaves mShareBuilder unassigned.
                if (shareInfos.size() > 0) {
                    String sharedTitle = null;
                    String sharedContent = null;
                    String sharedHttpUrl = null;
                    if (shareInfos.get("title") != null) {
                        sharedTitle = shareInfos.get("title").toString();
                    }
                    if (shareInfos.get("synopsis") != null) {
                        sharedContent = shareInfos.get("synopsis").toString();
                    }
                    if (shareInfos.get("shareurl") != null) {
                        sharedHttpUrl = shareInfos.get("shareurl").toString();
                    }
                    mShareBuilder = new WebShareBuilder(this).setTitle(sharedTitle).setText(sharedContent).setUrl
                            (sharedHttpUrl);
                }
            }
        }
    }

    @Override
    public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>>
            entitys, PageEntity pageEntity) {
        // List results are only logged.
        UtilLog.d("::zw::onEntityListCallback:" + entitys.toString());
        //logic nothing
    }

    /**
     * Needs a connection. When offline it only shows a toast, and neither the request nor the
     * spinner starts.
     */
    private void getArticleData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        //未登录时userId传空串
        String userIdStr = User.newInstance().isLogined() ? String.valueOf(User.newInstance().getUserId()) : "";
        // Takes a client from the shared pool, points its callback at this activity and commits
        // it. The service name set here is the string that onEntityCallback matches on.
        httpArticleEntityClient = HttpClientPool.getPoolHttpClient(this);
        httpArticleEntityClient.setCallBack(this);
        httpArticleEntityClient.setGetParam("articleId", articleId);
        httpArticleEntityClient.setGetParam("userId", userIdStr);
        httpArticleEntityClient.setServiceName("article_getArticleIntroByArticleId");
        httpArticleEntityClient.setCacheCycle(0);
        HttpClientPool.commit(httpArticleEntityClient);
        // The spinner started here is hidden by removeProgress, either in onErrorCallBack or in
        // the main page's onPageFinished.
        showProgress("");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void webviewLoadHtmlData(Map<String, Object> entity) {
        if (webView.getSettings() != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                //Android 5.x以下默认支持http + https混合模式;5.x以上需主动设置;
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSavePassword(false);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.setScrollContainer(false);
            webView.getSettings().setSupportZoom(false);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // content is loaded as given; relative links and images resolve against FIT_URL.
            webView.loadDataWithBaseURL(FIT_URL, entity.get("content").toString(), "text/html", "utf-8", null);
            webView.setWebViewClient(new CWWebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every branch returns true, so the main WebView always stays on the article
                    // and tapped links never navigate it.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                        return true;
                    }
                    // Links starting with the article's imgBaseUrl are pictures. The top bar is
                    // hidden, the overlay fades in, and touches on the overlay pass through the
                    // gesture detector so that a single tap closes it.
                    if (url.startsWith(article.get("imgBaseUrl").toString())) {
                        ThesisArticleDetailActivity.this.findViewById(R.id.lin_top_bar).setVisibility(View.GONE);
                        sublink_type = SUBLINK_PIC_LINK;
                        showSubLink(url, SUBLINK_PIC_LINK);
                        subWebView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                list.add(event);
                                MobileDispatcher.monitorListener(list,
                                        "com/selvotec/knowledge/activity/ThesisArticleDetailActivity$1$1", "onTouch",
                                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                                // Every MyGesture callback returns false, so this returns false
                                // and the WebView still receives the touches for zooming and
                                // scrolling.
                                return detector.onTouchEvent(event);
                            }
                        });
                    } else if (url.contains("toDoctorDetail")) {
                        UtilLog.d("::wz::detail->toDoctorDetail");
                        UmengUtil.umengClick(ThesisArticleDetailActivity.this, "wenzhangxiangqingye", "click", "图文_医生信息");
                        url = URLDecoder.decode(url);
                        Intent i = new Intent(ThesisArticleDetailActivity.this, DoctorHomeActivity.class);
                        i.putExtra("doctorId", url.split("_").length > 1 ? url.split("_")[1] : "");
                        i.putExtra("doctorName", url.split("_").length == 3 ? url.split("_")[2]
                                : "");
                        ThesisArticleDetailActivity.this.startActivity(i);
                    } else//子链接页
                    {
                        // Any other link is an article page. The picture gesture listener is
                        // removed, the top bar is shown again and the overlay slides up.
                        subWebView.setOnTouchListener(null);
                        ThesisArticleDetailActivity.this.findViewById(R.id.lin_top_bar).setVisibility(View.VISIBLE);
                        sublink_type = SUBLINK_ARTICLE_LINK;
                        // Adds the source parameter with the right separator. "a/b?x=1" becomes
                        // "a/b?x=1&clkfrom=and", while "a/b" becomes "a/b?clkfrom=and".
                        url = url + (url.indexOf("?") > 0 ? "&clkfrom=and" : "?clkfrom=and");//追加来源参数
                        showSubLink(url, SUBLINK_ARTICLE_LINK);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    UtilLog.d("::wz::onPageFinished...");
                    // The article is inline HTML, so this marks the end of the article load and
                    // closes the spinner from getArticleData.
                    removeProgress();
                    //直接嵌html，onPageFinished暂未判断阶段
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            ThesisArticleDetailActivity.this.showViewAfterLoadSuccess(article);
                            ThesisArticleDetailActivity.this.initRelateReading(article);
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Opens url in the overlay. It picks a slide-up for article links or a fade-in for pictures,
     * and null for any other type, which leaves the overlay unanimated. It blanks the sub WebView
     * so the previous page does not show, then loads the url through
     * EncodeParasUtils.generateWebViewUrl. Unlike the main view, the sub view has zooming on and
     * no cache.
     */
    protected void showSubLink(String url, int type) {
        Animation anim = null;
        switch (type) {
            case SUBLINK_ARTICLE_LINK:
                // Moves from one full own height below its place (y 1f) up to its place (y 0f)
                // over 500 ms.
                anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation
                        .RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case SUBLINK_PIC_LINK:
                anim = new AlphaAnimation(0f, 1f);
                break;
        }
        //重新loadData清空子页面
        subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null);
        linOther.setAnimation(anim);
        linOther.setVisibility(View.VISIBLE);
        if (anim != null) {
            anim.setDuration(500);
            anim.startNow();
        }
        if (subWebView.getSettings() != null) {
            subWebView.getSettings().setJavaScriptEnabled(true);
            subWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            subWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            subWebView.setScrollContainer(true);
            subWebView.getSettings().setBuiltInZoomControls(true);
            subWebView.getSettings().setSupportZoom(true);
            subWebView.getSettings().setSavePassword(false);
            subWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            subWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(url));
            UtilLog.e("sublink_url---->", url);
            // Each call installs a fresh client, whose onPageStarted and onPageFinished show and
            // hide the shared spinner.
            subWebView.setWebViewClient(new CWWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    // Only http and https links are reloaded through generateWebViewUrl. Other
                    // schemes return false, so the WebView handles those itself.
                    if (Str.isEquals("http", scheme) || Str.isEquals("https", scheme)) {
                        view.loadUrl(EncodeParasUtils.generateWebViewUrl(url));
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    removeProgress();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    UtilLog.d("::wz::onPageStarted..." + url);
                    // Skips the spinner only when the started URL is exactly FIT_URL, the base
                    // used for the blanking loads.
                    if (!url.equals(FIT_URL)) {
                        showProgress("");
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && linOther != null && linOther.getVisibility() == View.VISIBLE) {
            if (sublink_type == SUBLINK_ARTICLE_LINK) {
                hiddenLinOther();
            }
            linOther.setVisibility(View.GONE);
            subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null); //回退时清空子页面
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Slides the overlay down by its own height over 400 ms, once, keeping the end position.
     * Visibility is set to GONE right away while the animation still draws. When the animation
     * ends, the overlay is laid out to zero size.
     */
    private void hiddenLinOther() {
        removeProgress();
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        linOther.setAnimation(anim);
        anim.setDuration(400);
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        anim.startNow();
        linOther.setVisibility(View.GONE);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
     * Handles touches on the overlay while a picture is shown. Only a single tap does anything: it
     * hides the overlay without animation. Every callback returns false, so no touch is consumed.
     */
    private class MyGesture implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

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
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * 【init展示相关交互与文章ui结束后进行】
     */
    private void initRelateReading(Map<String, Object> article) {
        // Builds the related reading list under llRelateReading: a header, then one row per entry
        // with a divider between rows, then a footer line. With a null or empty list nothing is
        // added, not even the header. New views are appended after whatever is already there.
        final List<Map<String, Object>> relateReading = (List<Map<String, Object>>) article.get("relateReading");
        UtilLog.d("::wz::initRelateReading:" + relateReading);
        if (relateReading == null || relateReading.size() == 0) {

            return;
        }
        View headerView = View.inflate(this, R.layout.ptt_activity_article_detail_relate_reading, null);
        llRelateReading.addView(headerView);
        for (int i = 0; i < relateReading.size(); i++) {
            // For 3 entries this adds header, row, line, row, line, row, footer, because a divider
            // goes only before rows after the first.
            if (i != 0) {
                View lineView = View.inflate(this, R.layout.ptt_line_left_margin, null);
                llRelateReading.addView(lineView);
            }
            View itemView = View.inflate(this, R.layout.ptt_activity_article_detail_relate_reading_item, null);
            TextView title = (TextView) itemView.findViewById(R.id.article_detail_relate_reading_item_title);
            title.setText(relateReading.get(i).get("title").toString());
            // The row's map is stored on the title view, so the click handler reads type and
            // articleId from the tapped view.
            title.setTag(relateReading.get(i));//传递条目数据
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/activity/ThesisArticleDetailActivity$4", "onClick",
                            "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(ThesisArticleDetailActivity.this, "thesisdetailsrelatedreadinglistclick");//加入统计：文章详情页面点相关阅读列表
                    TextView tv = (TextView) v;
                    String type = ((Map) tv.getTag()).get("type").toString();
                    UtilLog.d("::wz::llRelateReading->type" + type);
                    String articleId = ((Map) tv.getTag()).get("articleId").toString();
                    // Type "article" opens ArticleDetailActivity, "thesis" opens another instance
                    // of this activity, and any other type opens SubscribeInterViewDetailActivity,
                    // each with the same articleId.
                    if (type.equals("article")) {
                        Intent i = new Intent();
                        i.setClass(ThesisArticleDetailActivity.this, ArticleDetailActivity.class);
                        i.putExtra("articleId", articleId);
                        startActivity(i);
                    } else if (type.equals("thesis")) {
                        startThesisArticleDetailActivity(ThesisArticleDetailActivity.this, articleId);
                    } else {
                        SubscribeInterViewDetailActivity.startSubscribeInterViewDetailActivity
                                (ThesisArticleDetailActivity.this, articleId);
                    }
                }
            });
            llRelateReading.addView(itemView);
        }
        View footerView = View.inflate(this, R.layout.ptt_diary_line, null);
        llRelateReading.addView(footerView);
    }

    /**
     * Shows the share and favorite controls and picks the favorite icon from the article's
     * isCollected value.
     */
    private void showViewAfterLoadSuccess(Map<String, Object> article) {
        tvShare.setVisibility(View.VISIBLE);
        tvFavorite.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.VISIBLE);
        if (isCollected(article)) {
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
        } else {
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
        }
    }

    private boolean isCollected(Map<String, Object> article) {
        // Any value other than the string "0" counts as collected; for example "1" gives true. It
        // also writes the field that collect() reads to choose between add and cancel.
        isCollected = !article.get("isCollected").toString().equals("0");
        return isCollected;
    }

    /**
     * 收藏或取消收藏
     */
    private void collect() {
        // Requires a connection and a logged-in user. Without a login it opens LoginActivity and
        // returns, so no request is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(this, -1, null, null);
            return;
        }
        // The field isCollected picks the request: cancel when collected, add otherwise. The field
        // and the icon change only in the success callbacks, so a failed request leaves both as
        // they were and just shows the message.
        if (isCollected) {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>
                    (new Fragment(), articleId
                            , "8",
                            CollectionNetRequest.CANCLE_API) {

                @Override
                public void onRequestSuccess(Fragment handler, CollectionEntity data) {
                    isCollected = false;
                    tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
                    ToastUtil.longShow("取消收藏");
                }

                @Override
                public void onRequestError(Fragment handler, int code, String errorMsg) {
                    ToastUtil.longShow(errorMsg);
                }
            });
        } else {//增加收藏
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>
                    (new Fragment(), articleId
                            , "8",
                            CollectionNetRequest.ADD_API) {

                @Override
                public void onRequestSuccess(Fragment handler, CollectionEntity data) {
                    // An add succeeds only when the returned collectionId equals this articleId;
                    // otherwise nothing changes and no toast appears.
                    if (data.getContent() != null && ThesisArticleDetailActivity.this.articleId.equals(data.getContent().collectionId)) {
                        isCollected = true;
                        tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
                        ToastUtil.longShow("收藏成功");
                    }
                }

                @Override
                public void onRequestError(Fragment handler, int code, String errorMsg) {
                    ToastUtil.longShow(errorMsg);
                }
            });
        }

    }

    /**
     * 显示自定义ProgressDialog
     */
    private void showProgress(String msg) {
        // A null msg becomes "加载中". The calls in this class pass an empty string, so the shown
        // text is blank.
        UtilLog.d("::zw::showProgress");
        if (msg == null) {
            msg = "加载中";
        }
        // The layout is added to fLArticledetail once, centered. Later calls only reset the text
        // and show the inner layout_progress view.
        if (mLayoutProgress == null) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;// 居中显示
            fLArticledetail.addView(mLayoutProgress, params);
        }
        TextView progressTv = (TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading);
        progressTv.setText(msg);
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    /**
     * 移除自定义ProgressDialog
     */
    protected void removeProgress() {
        UtilLog.d("::zw::removeProgress");
        if (mLayoutProgress == null) {
            // Never shown, so there is nothing to hide.
            return;
        }
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }

    /**
     * 得到ProgressLayout
     */
    protected LinearLayout getProgressLayout() {
        // Inflates the progress layout once, but reloads the GIF from assets on every call. If the
        // asset cannot be read, the error is printed and the layout is returned without the
        // animation.
        if (mLayoutProgress == null) {
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress, null);
        }
        GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.gif_image_view);
        AssetManager assetManager = getResources().getAssets();
        try {
            Drawable drawable = new GifDrawable(assetManager, "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mLayoutProgress;
    }

    /**
     * Left title button. When the overlay is visible it closes the overlay the same way as the
     * back key; otherwise it finishes the activity. Any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_tv_left:
                if (linOther != null && linOther.getVisibility() == View.VISIBLE) {
                    if (sublink_type == SUBLINK_ARTICLE_LINK) {
                        hiddenLinOther();
                    }

                    linOther.setVisibility(View.GONE);
                    subWebView.loadDataWithBaseURL(FIT_URL, "", "text/html", "utf-8", null); //回退时清空子页面
                    return;
                }
                finish();
                break;
        }
    }

    public void onTopLeftClick(View v) {
        finish();
    }

    /**
     * Any CloseEvent posted on the default EventBus while this activity is registered finishes
     * this screen.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    /**
     * 页面展示
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        // Both WebViews are resumed here before super, and paused before super in onPause, on API
        // 11 and up.
        if (webView != null && Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
        if (subWebView != null && Build.VERSION.SDK_INT >= 11) {
            subWebView.onResume();
        }
        super.onResume();
        // On each resume, replaces the soft input mode set in init with always hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏软键盘
        UmengUtil.umengOnActivityResume(this, "thesisdetailspage");
    }

    /**
     * 页面不可见
     */
    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        if (webView != null && Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
        if (subWebView != null && Build.VERSION.SDK_INT >= 11) {
            subWebView.onPause();
        }
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "thesisdetailspage");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Starts this screen with the given articleId extra, which is the only extra init reads.
     */
    public static void startThesisArticleDetailActivity(Activity activity, String articleId) {
        Intent i = new Intent();
        i.setClass(activity, ThesisArticleDetailActivity.class);
        i.putExtra("articleId", articleId);
        activity.startActivity(i);
    }


}
