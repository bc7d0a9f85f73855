/*
 * Shows one article in a web view, fetched by the id passed in the launching intent. init binds
 * views, registers for bus events and calls getArticleData, which submits an async request with
 * this activity as callback and shows a progress overlay. onEntityCallback copies the returned map
 * into article and shareInfos, loads the content URL into the web view and sets the share and
 * favourite icons. The overlay is hidden when the page finishes or on an error, and the
 * isCollected flag decides whether a favourite tap adds or cancels. onDestroy destroys the web
 * view and unregisters from the bus.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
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
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SubscribeInterViewDetailActivity extends AbsBaseActivity implements HttpClient.RequestCallBack {

    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_favorite)
    TextView tvFavorite;

    @OnClick({R.id.tv_share, R.id.tv_favorite})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                UmengUtil.umengClick(SubscribeInterViewDetailActivity.this, "touchthesisdetailsshareclick");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                if (shareInfos.size() > 0) {
                    String title = shareInfos.get("title") == null ? null : shareInfos.get("title").toString();
                    String content = shareInfos.get("synopsis") == null ? null : shareInfos.get("synopsis").toString();
                    String linkUrl = shareInfos.get("shareurl") == null ? null : shareInfos.get("shareurl").toString();
                    new WebShareBuilder(SubscribeInterViewDetailActivity.this)
                            .setUrl(linkUrl)
                            .setTitle(title)
                            .setText(content)
                            .setDefaultSharemedias()
                            .openShareBoard();
                }
                break;
            case R.id.tv_favorite:
                UmengUtil.umengClick(SubscribeInterViewDetailActivity.this, "touchthesisdetailscollectionclick");
                collect();
                break;
            default:
                break;
        }
    }

    /**
     * Copy of the last article map returned by the server, replaced wholesale on each successful
     * load.
     */
    private Map<String, Object> article = new HashMap<>();


    private String title;
    /**
     * Holds the same entity for the share button; while it is empty, tapping share has no effect.
     */
    private Map<String, Object> shareInfos = new HashMap<>();
    private HttpClient httpArticleEntityClient;


    @InjectView(R.id.wb_subscribe_detail)
    SecurityWebView webView;                    //  web页面

    @InjectView(R.id.activity_article_detail)
    FrameLayout fLArticledetail;

    public final static String FIT_URL = "https://www.health-portal.example";


    private String articleId;
    /**
     * Current favourite state: set from the server's isCollected value on load and flipped only in
     * collect's success callbacks, it picks add or cancel for the next tap.
     */
    private boolean isCollected = false;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_subscribe_detail_layout;
    }

    @Override
    protected void init() {
        // Views must be injected before anything below touches them, and the bus registration made
        // here is undone in onDestroy.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EventBus.getDefault().register(this);
        // Set by startSubscribeInterViewDetailActivity; this id keys both the article request and
        // the favourite requests.
        articleId = getIntent().getStringExtra("articleId");
        ((TextView) findViewById(R.id.tv_title_bak)).setText("专家观点");
        //请求网络
        getArticleData();
        UmengUtil.umengClick(this, "zhishi_tuwenwenzhang", "click", "图文详情页");
    }


    @Override
    public void onErrorCallBack(String request, int status, String errorMsg) {
        // Hides the overlay started by getArticleData and shows the server's message.
        removeProgress();
        ToastUtil.longShow(errorMsg);
    }


    @Override
    public void onActionCallBack(String request, int status, String errorMsg) {

    }

    @Override
    public void onEntityCallback(String action, int errorCode, String errorMsg, Map<String, Object> entity) {
        // A response can arrive after the user has left; a finishing activity ignores it so no
        // views are touched.
        if (SubscribeInterViewDetailActivity.this == null || isFinishing()) {
            return;
        }
        // Only the article-detail service is handled; any other action or a null entity leaves the
        // screen as it is, with the overlay still shown.
        if (action.equals("article_getArticleIntroByArticleId") && entity != null) {
            article.clear();
            article.putAll(entity);
            if (null != webView) {
                webviewLoadHtmlData(entity);  //获取数据，加载webview
            }
            // The result is set here and again when the page finishes, so the caller sees
            // RESULT_OK once data arrived even if the page never completes.
            setResult(Activity.RESULT_OK);
            shareInfos.clear();
            shareInfos.putAll(entity);
            //设置分享、收藏状态
            showViewAfterLoadSuccess(entity);
        }
    }

    @Override
    public void onEntityListCallback(String request, int errorCode, String errorMsg, List<Map<String, Object>> entity, PageEntity pageEntity) {
        UtilLog.d("::zw::onEntityListCallback:" + entity.toString());
    }


    /**
     * 请求图文详情数据
     */
    private void getArticleData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Anonymous users send an empty userId.
            String userId = User.newInstance().isLogined() ? String.valueOf(User.newInstance().getUserId()) : "";
            httpArticleEntityClient = HttpClientPool.getPoolHttpClient(this);
            httpArticleEntityClient.setCallBack(this);
            httpArticleEntityClient.setGetParam("articleId", articleId);
            httpArticleEntityClient.setGetParam("userId", userId);
            httpArticleEntityClient.setServiceName("article_getArticleIntroByArticleId");
            httpArticleEntityClient.setCacheCycle(0L);
            HttpClientPool.commit(httpArticleEntityClient);
            // Progress is shown only when a request was actually committed; with no network the
            // toast is the only feedback.
            showProgress("");
        }
    }

    private LinearLayout mLayoutProgress;

    /**
     * Runs after a successful load. It expects a non-null content value, turns it into a URL with
     * EncodeParasUtils and installs the client that routes link taps.
     */
    protected void webviewLoadHtmlData(Map<String, Object> articles) {
        if (webView.getSettings() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.setScrollContainer(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setSavePassword(false);
            webView.setScrollBarStyle(ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条在webView外侧
            webView.loadUrl(EncodeParasUtils.generateWebViewUrl(articles.get("content").toString()));
            webView.setWebViewClient(new CWWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    UtilLog.d("::wz::shouldOverrideUrlLoading..." + url);
                    // Doctor links open the native doctor page. The decoded URL is split on
                    // underscores, so for ..._123_Name index 1 gives doctorId 123 and index 2
                    // gives doctorName Name. A URL with one underscore yields only an id, and any
                    // part count other than three leaves the name empty.
                    if (url.contains("toDoctorDetail")) {
                        url = URLDecoder.decode(url);
                        UmengUtil.umengClick(SubscribeInterViewDetailActivity.this,"wenzhangxiangqingye", "click", "图文_医生信息");
                        // 链接形如 ..._医生ID_医生姓名
                        Intent intent=new Intent(SubscribeInterViewDetailActivity.this, DoctorHomeActivity.class);
                        intent.putExtra("doctorId",url.split("_").length > 1 ? url.split("_")[1] : "");
                        intent.putExtra("doctorName",url.split("_").length == 3 ? url.split("_")[2] : "");
                        startActivity(intent);
                        return true;
                    } else {
                        // Every other URL loads in the same web view; returning true tells the
                        // view the app has handled the navigation.
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The overlay shown in getArticleData is hidden only once the page has fully
                    // loaded.
                    removeProgress();
                    setResult(Activity.RESULT_OK);
                }
            });
        }
    }

    private void showViewAfterLoadSuccess(Map<String, Object> articles) {
        tvShare.setVisibility(View.VISIBLE);
        tvFavorite.setVisibility(View.VISIBLE);
        // The helper both returns the flag and stores it in the field, so collect later acts on
        // the server's state.
        boolean isCollected = isCollected(articles);
        if (isCollected) {
            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);// 收藏状态
        } else {
            tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);// 未收藏状态
        }
    }

    private boolean isCollected(Map<String, Object> articles) {
        // Any value other than the string 0 counts as collected; for example 1 gives true and 0
        // gives false.
        isCollected = !articles.get("isCollected").toString().equals("0");
        return isCollected;
    }

    //收藏
    private void collect() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        if (!User.newInstance().isLogined()) {
            // Without a login the login screen opens instead, and the favourite tap is not
            // repeated afterwards.
            LoginActivity.start(this, -1, null, null);
        } else {
            if (isCollected) {
                // Cancel request for this article; on success the icon and flag switch to not
                // collected.
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "9", CollectionNetRequest.CANCLE_API) {
                    @Override
                    public void onRequestSuccess(Fragment request, CollectionEntity result) {
                        tvFavorite.setBackgroundResource(R.drawable.ptt_uncollect);
                        SubscribeInterViewDetailActivity.this.isCollected = false;
                        ToastUtil.longShow("取消收藏");
                    }

                    @Override
                    public void onRequestError(Fragment request, int errCode, String errMsg) {
                        ToastUtil.longShow(errMsg);
                    }
                });
            } else {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetRequest<Fragment>(new Fragment(), articleId, "9", CollectionNetRequest.ADD_API) {
                    @Override
                    public void onRequestSuccess(Fragment request, CollectionEntity result) {
                        // An add counts only when the returned collectionId matches this
                        // articleId; otherwise the icon and flag stay unchanged and no toast
                        // appears.
                        if (result.getContent() != null && articleId.equals(result.getContent().collectionId)) {
                            tvFavorite.setBackgroundResource(R.drawable.ptt_collect);
                            SubscribeInterViewDetailActivity.this.isCollected = true;
                            ToastUtil.longShow("收藏成功");
                        }
                    }

                    @Override
                    public void onRequestError(Fragment request, int errCode, String errMsg) {
                        ToastUtil.longShow(errMsg);
                    }
                });
            }
            // The state changes only when the request succeeds, together with the icon.
        }
    }


    /**
     * 显示加载view
     *
     * @param msg 提示语
     */
    private void showProgress(String msg) {
        UtilLog.d("::zw::showProgress");
        // A null message becomes the default loading text; init passes an empty string, which is
        // kept as is.
        msg = msg == null ? "加载中" : msg;
        // The overlay is built and added, centred, to the root frame only once; later calls just
        // refresh its text and make it visible again.
        if (mLayoutProgress == null) {

            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            fLArticledetail.addView(mLayoutProgress, params);
        }
        ((TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading))
                .setText(msg);
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(
                View.VISIBLE);
    }

    protected void removeProgress() {
        UtilLog.d("::zw::removeProgress");
        // This can run before showProgress, for example on an error with no progress shown; there
        // is then nothing to hide.
        if (mLayoutProgress == null) {
            return;
        }
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(
                View.GONE);
    }

    /**
     * Inflates the overlay on first use and, on every call, loads the loading GIF from assets as
     * the image's background. A failed asset read is only logged, and the overlay is returned
     * without the animation.
     */
    protected LinearLayout getProgressLayout() {

        if (mLayoutProgress == null) {
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.new_layout_progress, null);
        }
        GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.loading_image);
        Drawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mLayoutProgress;
    }

    /**
     * Closes the screen for the view with id lin_tv_left; other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_tv_left:
                finish();
                break;
        }
    }

    /**
     * 返回
     *
     * @param v
     */
    public void onTopLeftClick(View v) {
        finish();

    }


    /**
     * Bus subscriber, reached because init registered this instance; any posted CloseEvent
     * finishes the screen.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        // WebView.onResume and onPause exist only from Honeycomb on, hence the version check; the
        // pair pauses and resumes the page's processing along with the activity.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
        super.onResume();
        // Re-applies an always-hidden keyboard mode each time the screen comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UtilLog.d("::wz::onResume");
        UmengUtil.umengOnActivityResume(this, "touchthesisdetails");
    }

    @Override
    protected void onPause() {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "touchthesisdetails");
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before super.onDestroy, and unregistering stops the bus
            // from delivering events to a finished activity.
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Launch helper; the articleId extra it sets is the one init reads.
     */
    public static void startSubscribeInterViewDetailActivity(Activity activity, String articleId) {
        Intent intent = new Intent();
        intent.setClass(activity, SubscribeInterViewDetailActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web view has back history, Back closes the activity instead of going back in
        // the page; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
