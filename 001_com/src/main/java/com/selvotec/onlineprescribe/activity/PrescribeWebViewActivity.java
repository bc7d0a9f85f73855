/*
 * Shows a prescription page in a WebView, with a row of action buttons below it whose content
 * depends on an order status fetched from the server. init reads the page URL and recipe id from
 * the intent and derives whichever is missing, either from the URL's query or from
 * GetRecipeUrlApi. It then loads the page under a 30-second timer that hides the wait dialog. Each
 * onResume hides the row and asks GetShowOperateInfoApi for the ids and flags that
 * dealBottomButton, shouldOverrideUrlLoading and onClick read later. Clicks open order, chat,
 * doctor or mDurl screens, and statuses 20, 21 and 22 go through a tip dialog first.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.onlineprescribe.api.GetRecipeUrlApi;
import com.selvotec.onlineprescribe.api.GetShowOperateInfoApi;
import com.selvotec.onlineprescribe.entity.GetRecipeUrlEntity;
import com.selvotec.onlineprescribe.entity.GetShowOperateInfoEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class PrescribeWebViewActivity extends AbsBaseActivity {
    /**
     * Intent extra key for the recipe id; the URL travels under the literal key "url".
     */
    public static final String KEY_RECIPE_ID = "recipeId";
    @InjectView(R.id.wb_article_detail)
    SecurityWebView webView;
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.activity_webview_detail)
    LinearLayout fLArticledetail;
    @InjectView(R.id.ll_operate)
    LinearLayout llOperate;
    @InjectView(R.id.rl_btn_case_1)
    RelativeLayout rlBtnCase1;
    @InjectView(R.id.rl_btn_case_2)
    RelativeLayout rlBtnCase2;
    @InjectView(R.id.ll_btn_case_3)
    LinearLayout llBtnCase3;
    @InjectView(R.id.ll_btn_case_4)
    LinearLayout llBtnCase4;
    @InjectView(R.id.tv_buy_medicine_online)
    TextView tvBuyMedicineOnline;

    private Dialog progressDialog;
    private Timer timer;
    /**
     * Milliseconds each page start waits before posting the timeout message to mHandler: 30000 ms
     * is 30 s.
     */
    private long timeout = 30000L;
    /**
     * Current page URL. It is set from the intent or built from the API response, then overwritten
     * with each link the page opens in shouldOverrideUrlLoading.
     */
    private String mUrl;
    /**
     * Route handed to Router.go by goRouterByDurl; a blank value makes that method do nothing.
     */
    private String mDurl;
    /**
     * These ids come from the latest GetShowOperateInfoApi response and stay null until it
     * arrives; onClick passes them on as they are.
     */
    private String doctorId;
    private String doctorName;
    /**
     * Key for both server calls. It comes from the intent, or else from the URL's recipedetailId
     * or recipeId query parameter.
     */
    private String recipeDetailId;
    private String orderId;
    private String medicineOrderId;
    private String flowId;
    /**
     * 默认不显示底部操作按钮
     */
    private boolean isShowOperateOnPrescribe = false;
    private String mIsPutGray;
    /**
     * Status code that picks which button group dealBottomButton shows. For "20", "21" and "22" it
     * also sends the buy click through the tip dialog.
     */
    private String orderStatusType;
    /**
     * btnContent is the label for the page's buy button and btnTextForWeshop the label for the
     * dialog's confirm buttons. Both are set only in the 20 to 22 cases of dealBottomButton.
     */
    private String btnContent;
    private String btnTextForWeshop;
    /**
     * Lines shown in the tip dialog. When this is null or empty, no dialog is shown and the click
     * routes straight to mDurl.
     */
    private ArrayList<String> boxContentStrs;
    private Dialog weShopDialog;
    /**
     * When this is non-empty, statuses 21 and 22 show it as a toast instead of opening the dialog
     * or routing.
     */
    private String drugStockMsg;

    /**
     * Opens the page with only a URL, so init derives the recipe id from the URL's query. An
     * analytics click is logged first.
     */
    public static void startActivity(Activity activity, String url) {
        UmengUtil.umengClick(activity, "prescriptiondetail_visit");
        Intent intent = new Intent(activity, PrescribeWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * recipeId 处方ID 使用该ID获取url地址
     * 若url地址为空，则使用该ID
     *
     * @param activity
     * @param url
     * @param recipeId
     */
    public static void startActivity(Activity activity, String url, String recipeId) {
        // Either argument may be empty: init fetches the URL by recipe id when url is empty, and
        // parses the id from url when recipeId is empty.
        UmengUtil.umengClick(activity, "prescriptiondetail_visit");
        Intent intent = new Intent(activity, PrescribeWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(KEY_RECIPE_ID, recipeId);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.biz_prescribe_webview_show_activity;
    }

    @Override
    protected void init() {
        // Injection must run before the fields below are used, since back and the button views are
        // null until then.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Intent intent = getIntent();
        // A null intent leaves the page blank and the back button unwired; the back key still
        // closes the page through onKeyDown.
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            recipeDetailId = intent.getStringExtra(KEY_RECIPE_ID);
            // Example: url "…/recipedetail?recipedetailId=77" with no id extra gives
            // recipeDetailId "77".
            if (TextUtils.isEmpty(recipeDetailId)) {
                getRecipeDetailIdFromURL();
            }
            if (TextUtils.isEmpty(mUrl)) {
                // This branch skips the connectivity check; a failed request shows its message
                // through onError.
                getUrlByRecipeId();
            } else {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    // Without a network the page is not loaded, but the back button is still
                    // wired below.
                } else {
                    loadURL(mUrl);
                }
            }


            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }

    /**
     * Shows the wait dialog, then configures the WebView and installs a new client on every call.
     * The dialog is hidden by onPageFinished or by the timeout message, whichever comes first.
     */
    private void loadURL(String url) {
        showProgress();
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes each load go to the network, so the page reflects current server
        // state rather than a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new CWWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                UtilLog.d("URL:" + url);
                mUrl = url;
                // Example: a link containing "usedrugsuggest" hides the button row. A link with
                // "recipedetail?" shows it again only if the last response set isShowOperate to
                // "1". Any other link leaves the row as it is.
                if (url.contains("usedrugsuggest")) {//推荐用药页面
                    llOperate.setVisibility(View.GONE);
                } else if (url.contains("recipedetail?") && isShowOperateOnPrescribe) {
                    llOperate.setVisibility(View.VISIBLE);
                }
                // Returning the superclass result leaves the decision on whether to load the link
                // to CWWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cancelling the current timer here keeps its timeout message from being posted
                // after the page has finished.
                removeProgress();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start cancels the previous Timer and creates a new one.
                // onPageFinished and onPause cancel only the most recent timer.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // The task captures pageTimer, not the field, so it cancels its own timer even
                // after timer points at a newer one.
                final Timer pageTimer = new Timer();
                timer = pageTimer;
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        // Posting through mHandler moves the work from the Timer thread to the
                        // main thread, where the dialog may be touched.
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        pageTimer.cancel();
                        pageTimer.purge();
                    }
                };
                // Fires once, 30 s after the page starts, unless onPageFinished or onPause cancels
                // it first.
                timer.schedule(tt, timeout);
            }
        });
        // The WebView loads the URL as rewritten by EncodeParasUtils.generateWebViewUrl, while
        // mUrl keeps the form before rewriting.
        String weburl = EncodeParasUtils.generateWebViewUrl(url);
        webView.loadUrl(weburl);
    }

    private void getRecipeDetailIdFromURL() {
        // getQueryParameter returns null for an absent key, so the recipeId fallback runs when
        // recipedetailId is missing or empty.
        Uri uri = Uri.parse(mUrl);
        recipeDetailId = uri.getQueryParameter("recipedetailId");
        if (TextUtils.isEmpty(recipeDetailId)) {
            recipeDetailId = uri.getQueryParameter("recipeId");
        }
    }

    private void getUrlByRecipeId() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetRecipeUrlApi(recipeDetailId, new GetRecipeUrlApi.GetRecipeUrlApiResponse() {
            @Override
            public void onSuccess(GetRecipeUrlEntity entity) {
                if (entity == null || entity.content == null) {
                    ToastUtil.longShow("数据异常");
                    return;
                }
                // The id is appended to the server's base as it is, with no separator: a base
                // ending in "=" and id "77" give base + "77".
                mUrl = entity.content.recipeURL + recipeDetailId;
                loadURL(mUrl);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }
        }));
    }

    /**
     * Handles only the timeout message (what == 1). It hides the wait dialog and logs a timeout if
     * progress is below 100; the page itself keeps loading.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 1) {
                    removeProgress();
                    if (webView != null && webView.getProgress() < 100) {
                        UtilLog.e("bx", "WebViewActivity================加载页面超时");
                    }
                }
            }
        }
    };

    /**
     * One dialog is created on first use and reused for every later load.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.getWaitDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Dismiss is skipped once the activity is finishing, so a late timeout message does not act on
     * a closing window.
     */
    protected void removeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (this != null && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // WebView.onPause exists from API level 11 on, hence the version check; it pauses the
            // page while the activity is hidden.
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onPause();
            }

        }
        // Cancelling here stops a pending timeout while paused; onResume does not restart the
        // timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Hiding first keeps the row hidden when offline or when the request fails, until a
        // response says otherwise.
        llOperate.setVisibility(View.GONE);
        if (NetWorkUtils.isNetworkConnected()) {
            // Runs on every resume, so returning from a screen opened here fetches the order
            // status again.
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetShowOperateInfoApi(new GetShowOperateInfoApi.GetShowOperateInfoApiRequest() {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("recipeDetailId", recipeDetailId);
                    return map;
                }
            }, new GetShowOperateInfoApi.GetShowOperateInfoApiResponse() {
                @Override
                public void onSuccess(GetShowOperateInfoEntity getShowOperateInfoEntity) {
                    if (getShowOperateInfoEntity == null || getShowOperateInfoEntity.content == null) {
                        return;
                    }
                    // orderId keeps its earlier value when the response has none, while the fields
                    // below are overwritten even with null.
                    if (!TextUtils.isEmpty(getShowOperateInfoEntity.content.recipeOrderId)) {
                        orderId = getShowOperateInfoEntity.content.recipeOrderId;
                    }
                    mDurl = getShowOperateInfoEntity.content.dUrl;
                    doctorId = getShowOperateInfoEntity.content.doctorId;
                    medicineOrderId = getShowOperateInfoEntity.content.medicineOrderId;
                    flowId = getShowOperateInfoEntity.content.flowId;
                    doctorName = getShowOperateInfoEntity.content.doctorName;
                    mIsPutGray = getShowOperateInfoEntity.content.isPutGray;
                    orderStatusType = getShowOperateInfoEntity.content.orderStatusType;
                    drugStockMsg = getShowOperateInfoEntity.content.drugStockMsg;
                    boxContentStrs = getShowOperateInfoEntity.content.boxContentArray;
                    UtilLog.e("mUrl0:" + mUrl);
                    // An isShowOperate of "1" shows the row and sets the flag that
                    // shouldOverrideUrlLoading checks when the page returns to a recipedetail
                    // link; any other value hides the row.
                    if ("1".equals(getShowOperateInfoEntity.content.isShowOperate)) {
                        isShowOperateOnPrescribe = true;
                        UtilLog.e("mUrl:" + mUrl);
                        llOperate.setVisibility(View.VISIBLE);
                        dealBottomButton(getShowOperateInfoEntity.content.orderStatusType);
                    } else {
                        isShowOperateOnPrescribe = false;
                        llOperate.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(msg);
                }
            }));
        }

    }

    /**
     * 根据订单状态决定底部按钮的显示和点击效果
     *
     * @param orderStatusType
     */
    private void dealBottomButton(String orderStatusType) {
        // All four groups are hidden first, so at most one is visible after a status change.
        rlBtnCase1.setVisibility(View.GONE);
        rlBtnCase2.setVisibility(View.GONE);
        llBtnCase3.setVisibility(View.GONE);
        llBtnCase4.setVisibility(View.GONE);
        // The empty check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if ("2".equalsIgnoreCase(orderStatusType) || TextUtils.isEmpty(orderStatusType)) {
            //隐藏按钮
            return;
        } else {

            // Mapping: 4, 5, 8 and 20 to 22 show group 1 with the buy button; 9 shows group 3; 0,
            // 1, 3, 6 and 7 show group 2; any other value leaves all groups hidden. Cases 4, 5 and
            // 8 keep whatever label the buy button already has.
            switch (orderStatusType) {
                case "4":
                case "5":
                case "8":
                    rlBtnCase1.setVisibility(View.VISIBLE);
                    // isPutGray "0" greys out the buy button and disables it. The other branch
                    // enables it again.
                    if (!Str.isEmpty(mIsPutGray) && "0".equals(mIsPutGray)) {
                        tvBuyMedicineOnline.setBackgroundResource(R.drawable.shape_gray_dcdc_btn);
                        tvBuyMedicineOnline.setEnabled(false);
                    } else {
                        tvBuyMedicineOnline.setBackgroundResource(R.drawable.common_selector_btn_blue);
                        tvBuyMedicineOnline.setEnabled(true);
                    }
                    break;
                case "9":
                    llBtnCase3.setVisibility(View.VISIBLE);
                    break;
                case "0":
                case "1":
                case "6":
                case "7":
                case "3":
                    rlBtnCase2.setVisibility(View.VISIBLE);
                    break;
                case "20"://知道了，查看订单
                    // For 20 to 22, btnContent becomes the page button's label and
                    // btnTextForWeshop the dialog's. Statuses 21 and 22 share the page label and
                    // differ only in the dialog label.
                    btnContent = "查看订单";
                    btnTextForWeshop = "知道了，查看订单";
                    rlBtnCase1.setVisibility(View.VISIBLE);
                    dealBtnTextInWeShop();
                    break;
                case "21"://我要委托
                    btnContent = "立即购买";
                    btnTextForWeshop = "我要委托";
                    rlBtnCase1.setVisibility(View.VISIBLE);
                    dealBtnTextInWeShop();
                    break;
                case "22"://知道了，立即购买
                    btnContent = "立即购买";
                    btnTextForWeshop = "知道了，立即购买";
                    rlBtnCase1.setVisibility(View.VISIBLE);
                    dealBtnTextInWeShop();
                    break;
            }
        }
    }

    /**
     * Sets the label, then applies the same grey-out rule as the 4, 5, 8 branch. btnContent must
     * be assigned just before this is called.
     */
    private void dealBtnTextInWeShop() {
        tvBuyMedicineOnline.setText(btnContent);
        if (!Str.isEmpty(mIsPutGray) && "0".equals(mIsPutGray)) {
            tvBuyMedicineOnline.setBackgroundResource(R.drawable.shape_gray_dcdc_btn);
            tvBuyMedicineOnline.setEnabled(false);
        } else {
            tvBuyMedicineOnline.setBackgroundResource(R.drawable.common_selector_btn_blue);
            tvBuyMedicineOnline.setEnabled(true);
        }
    }

    /**
     * True for status 20, 21 or 22, which onClick sends through the tip dialog path.
     */
    private boolean isWeShopOrder() {
        return "20".equalsIgnoreCase(orderStatusType) || "21".equalsIgnoreCase(orderStatusType) || "22".equalsIgnoreCase(orderStatusType);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page at once instead of stepping back through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The listed ids match the listeners attached in PrescribeWebViewActivity$$ViewInjector, which
     * all call this method.
     */
    @OnClick({R.id.tv_buy_medicine_online, R.id.tv_look_order, R.id.tv_consult_doctor, R.id.tv_fuzhen, R.id.tv_consult_doctor_in_4, R.id.tv_look_order_in_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_medicine_online:
                UmengUtil.umengClick(this, "prescriptiondetail_onlinepharmacy_click");
                // Example: status "21" with empty drugStockMsg and two box lines shows the dialog,
                // and routing waits for its confirm button. With no lines, it routes straight to
                // mDurl. With a stock message, it only shows that message as a toast. Status "20"
                // ignores drugStockMsg.
                if (isWeShopOrder()) {
                    //微铺订单的逻辑
                    if ("20".equalsIgnoreCase(orderStatusType)) {
                        if (!showWeShopDialog(boxContentStrs)) {
                            goRouterByDurl();
                        }
                    } else if ("21".equalsIgnoreCase(orderStatusType) || "22".equalsIgnoreCase(orderStatusType)) {
                        if (TextUtils.isEmpty(drugStockMsg)) {
                            if (!showWeShopDialog(boxContentStrs)) {
                                goRouterByDurl();
                            }
                        } else {
                            ToastUtil.shortShow(drugStockMsg);
                        }
                    }
                } else {
                    goRouterByDurl();
                }
                break;
            case R.id.tv_look_order://查看订单
                UmengUtil.umengClick(this, "prescriptiondetail_checkorder_click");
                MedicineOrderDetailV2Activity.Companion.startActivity(this, medicineOrderId, -1);
                break;
            case R.id.tv_consult_doctor://咨询医生
                UmengUtil.umengClick(this, "prescriptiondetail_toflow_click");
                FlowDetailActivity.startActivity(this, flowId, "flow");
                break;
            case R.id.tv_fuzhen://复诊
                UmengUtil.umengClick(this, "prescriptiondetail_seedoctor_click");
                DoctorHomeActivity.startActivity(this, doctorId, doctorName, "buyDrug");
                break;
            case R.id.tv_consult_doctor_in_4://咨询医生
                UmengUtil.umengClick(this, "prescriptiondetail_toflow_click");
                FlowDetailActivity.startActivity(this, flowId, "flow");
                break;
            case R.id.tv_look_order_in_4://查看订单
                UmengUtil.umengClick(this, "prescriptiondetail_checkorder_click");
                MedicineOrderDetailV2Activity.Companion.startActivity(this, medicineOrderId, -1);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转 mDurl
     */
    private void goRouterByDurl() {
        // isNotBlank rejects null, empty and whitespace-only values, so without mDurl the click
        // does nothing.
        if (StringUtils.isNotBlank(mDurl)) {
            Router.go(this, null, mDurl, -1);
        }
    }

    /**
     * 处理视图显示
     *
     * @param contentStrs
     */
    private boolean showWeShopDialog(ArrayList<String> contentStrs) {
        // Returns true only when it showed the dialog; false tells the caller to route directly.
        boolean status = false;
        if (contentStrs != null && contentStrs.size() != 0) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.weshop_tip_dialog, null);
            LinearLayout llForWeiTuo = ((LinearLayout) inflate.findViewById(R.id.ll_for_weituo));
            TextView tvGo = ((TextView) inflate.findViewById(R.id.btn_ok));
            TextView tvGoNormal = ((TextView) inflate.findViewById(R.id.btn_ok_normal));
            tvGo.setText(btnTextForWeshop);
            tvGoNormal.setText(btnTextForWeshop);
            // Status 21 shows the block holding tvGo, and other statuses show the plain tvGoNormal
            // button; both run dealBtnGo.
            if ("21".equalsIgnoreCase(orderStatusType)) {
                tvGoNormal.setVisibility(View.GONE);
                llForWeiTuo.setVisibility(View.VISIBLE);
            } else {
                llForWeiTuo.setVisibility(View.GONE);
                tvGoNormal.setVisibility(View.VISIBLE);
            }
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealBtnGo();
                }
            });
            tvGoNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealBtnGo();
                }
            });
            LinearLayout llContent = ((LinearLayout) inflate.findViewById(R.id.ll_msg));
            // Clears the message area, then adds one TextView per string in list order.
            llContent.removeAllViews();
            for (int i = 0; i < contentStrs.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_weshop_dialog_content, null);
                textView.setText(contentStrs.get(i));
                llContent.addView(textView);
            }
            // btn_ok_in_black and btn_cancel only close the dialog, without routing.
            inflate.findViewById(R.id.btn_ok_in_black).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (weShopDialog != null) {
                        weShopDialog.dismiss();
                    }
                }
            });
            inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (weShopDialog != null) {
                        weShopDialog.dismiss();
                    }
                }
            });
            // The field is replaced on every call, and the close handlers read the field, so they
            // act on the newest dialog.
            weShopDialog = new Dialog(this, R.style.health_confirm_dialog);
            weShopDialog.setContentView(inflate);
            // Not cancelable, so the back key and outside taps leave it open; only its buttons
            // close it.
            weShopDialog.setCancelable(false);
            weShopDialog.show();
            // The size is set after show(), so the dialog window fills the whole screen.
            WindowManager.LayoutParams params = weShopDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            weShopDialog.getWindow().setAttributes(params);
            status = true;
        }
        return status;
    }

    /**
     * Closes the dialog before routing, so it does not remain over this activity.
     */
    private void dealBtnGo() {
        if (weShopDialog != null) {
            weShopDialog.dismiss();
        }
        goRouterByDurl();
    }
}
