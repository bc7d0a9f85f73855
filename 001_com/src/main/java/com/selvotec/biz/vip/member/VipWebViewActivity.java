package com.selvotec.biz.vip.member;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.member.event.CloseOpenVipEvent;
import com.selvotec.biz.vip.member.event.CloseVipAreaEvent;
import com.selvotec.biz.vip.order.BuyHaoDouActivity;
import com.selvotec.common.paramutils.EncodeParasUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 开通vip服务界面
 */
public class VipWebViewActivity extends AbsBaseActivity {
    public static final String TAG = "VipWebViewActivity";
    /**
     * Prefixes matched with startsWith in shouldOverrideUrlLoading; a link that begins with one of
     * these is handled natively instead of being loaded in the WebView.
     */
    private final String JS_OPEN_VIP = "interface://openVip";
    private final String JS_OPEN_VIP_YIZHEN = "interface://openMember";
    private final String JS_EARN_HAODOU = "interface://earnHaoDou";
    private final String JS_BUY_HAODOU = "interface://buyHaoDou";
    private final String JS_BUY_SERVICE_PACKAGE = "interface://buyServicePackage";
    /**
     * BuyHaoDouActivity returning this result for BUY_HAODOU_REQUEST makes onActivityResult close
     * this page as well.
     */
    public static final int BUY_HAODOU_RESULT = 1;
    public static final int BUY_HAODOU_REQUEST = 16;
    /**
     * Intent extra keys, read in init and copied onward to the activities started from page links.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String FROM = "from";
    public static final String ACTION = "action";
    public static final String DOCTOR_INFO = "doctorInfo";
    public static final String ORDER_ID = "orderId";

    private String mFrom;
    private String mAction;
    private String mOrderId;
    private String mTitle;
    private String mLoadUrl;
    /**
     * Checked first in shouldOverrideUrlLoading: while true, the next navigation loads in place
     * and the flag is cleared.
     */
    private boolean mRedirect = false;
    private boolean mSuccess = false;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.rl_reload)
    RelativeLayout rlReload;
    @InjectView(R.id.ll_loading)
    LinearLayout llLoading;
    @InjectView(R.id.pb_loading)
    GifImageView gifImageView;

    /**
     * Optional; it is forwarded to OpenVipActivity only when non-null.
     */
    private DoctorListEntity.DoctorInfo mDoctorInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_webview;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        // Injection must run before any of the view fields are touched, or they are still null.
        ButterKnife.inject(this);
        mFrom = getIntent().getStringExtra(FROM);
        mAction = getIntent().getStringExtra(ACTION);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mTitle = getIntent().getStringExtra(TITLE);
        mLoadUrl = getIntent().getStringExtra(URL);
        mDoctorInfo = getIntent().getParcelableExtra(DOCTOR_INFO);
        // Start in the loading state: page hidden, reload panel hidden, GIF area shown, until
        // onPageFinished switches them.
        webView.setVisibility(View.INVISIBLE);
        rlReload.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        tvTitle.setText(mTitle);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webView.setWebChromeClient(new DefaultChromeClient());
        webView.setWebViewClient(new DefaultWebViewClient());
        webView.loadUrl(EncodeParasUtils.generateWebViewUrl(mLoadUrl));
        // WebView callbacks for this load arrive later on the main thread, so raising mSuccess
        // right after loadUrl still comes before any onReceivedError.
        mSuccess = true;
        // Registration enables the two onEvent handlers; onDestroy removes it.
        EventBus.getDefault().register(this);
        try {
            // A missing or unreadable asset only logs the IOException, and the loading area then
            // shows without the animation.
            GifDrawable gifDrawable = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_reload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_reload:
                // checkNetWork(true) gates the retry; when it returns false, the reload panel
                // stays as it is.
                if (checkNetWork(true)) {
                    // Retry repeats init's sequence: back to the loading state, reload the encoded
                    // URL, then raise mSuccess.
                    webView.setVisibility(View.INVISIBLE);
                    rlReload.setVisibility(View.GONE);
                    llLoading.setVisibility(View.VISIBLE);
                    webView.loadUrl(EncodeParasUtils.generateWebViewUrl(mLoadUrl));
                    mSuccess = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. For example, requestCode 16 with resultCode 1 finishes this page,
        // while any other resultCode leaves it open.
        if (requestCode == BUY_HAODOU_REQUEST && resultCode == BUY_HAODOU_RESULT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, mirroring the registration in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static void startActivity(Activity from, String title, String url) {
        // Does nothing when the activity is null or the title or url is empty; the WebView client
        // uses this variant to open ordinary links.
        if (from == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(from, VipWebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        from.startActivity(intent);
    }

    public static void startActivity(Activity activity, String title, String url, String from) {
        // Uses the same checks as the variant above; from may be empty and is still stored, but it
        // is forwarded later only when non-empty.
        if (activity == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, VipWebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    /**
     * Either close event finishes this page.
     */
    public void onEvent(CloseOpenVipEvent event) {
        finish();
    }

    public void onEvent(CloseVipAreaEvent event) {
        finish();
    }

    private class DefaultChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class DefaultWebViewClient extends CWWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A true mRedirect lets exactly one navigation load in this WebView.
            if (mRedirect) {
                mRedirect = false;
                return false;
            }

            // Empty URLs are left to the WebView.
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            // openVip and openMember both lead to OpenVipActivity with action openVip; only
            // openMember first requires network and records an analytics click.
            if (url.startsWith(JS_OPEN_VIP)) {
                Intent intent = new Intent(VipWebViewActivity.this, OpenVipActivity.class);
                if (!TextUtils.isEmpty(mFrom)) {
                    intent.putExtra(FROM, mFrom);
                }
                if (mDoctorInfo != null) {
                    intent.putExtra(DOCTOR_INFO, mDoctorInfo);
                }
                intent.putExtra(ACTION, "openVip");
                startActivity(intent);
                return true;
            } else if (url.startsWith(JS_OPEN_VIP_YIZHEN)) {
                if (!checkNetWork(true)) {
                    return true;
                }
                UmengUtil.umengClick(VipWebViewActivity.this, "UmengEventApplyforVIPofFreeTel");
                Intent intent = new Intent(VipWebViewActivity.this, OpenVipActivity.class);
                if (!TextUtils.isEmpty(mFrom)) {
                    intent.putExtra(FROM, mFrom);
                }
                if (mDoctorInfo != null) {
                    intent.putExtra(DOCTOR_INFO, mDoctorInfo);
                }
                intent.putExtra(ACTION, "openVip");
                startActivity(intent);
                return true;
            } else if (url.startsWith(JS_EARN_HAODOU)) {
                //赚取好豆
                startActivity(VipWebViewActivity.this, getString(R.string.earn_haodou), "https://m.selvotec.com/touch/consultation/vipexchangeingotforfree");
                return true;
            } else if (url.startsWith(JS_BUY_HAODOU)) {
                Intent intent = new Intent(VipWebViewActivity.this, BuyHaoDouActivity.class);
                if (!TextUtils.isEmpty(mFrom)) {
                    intent.putExtra(FROM, mFrom);
                }
                if (!TextUtils.isEmpty(mOrderId)) {
                    intent.putExtra(ORDER_ID, mOrderId);
                }
                intent.putExtra(ACTION, TextUtils.isEmpty(mAction) ? "buyHaoDou" : mAction);
                startActivityForResult(intent, BUY_HAODOU_REQUEST);
                return true;
            }
            // Any other URL opens in a new VipWebViewActivity titled with the current title
            // instead of loading here, and that instance gets no from, action, order id or doctor
            // info. If the current title is empty, startActivity returns early and the link is
            // dropped, since true still blocks the load.
            VipWebViewActivity.startActivity(VipWebViewActivity.this, tvTitle.getText().toString(), url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only marks the failure; the panels switch later, in onPageFinished.
            mSuccess = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For example, a load that hit onReceivedError shows the reload panel and hides the
            // page, while a clean load reveals the page and hides both overlays.
            if (mSuccess) {
                rlReload.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.INVISIBLE);
                rlReload.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
            }
        }
    }
}
