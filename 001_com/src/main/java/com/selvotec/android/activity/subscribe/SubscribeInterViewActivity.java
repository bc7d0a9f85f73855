/*
 * Shows the article at the Intent's "url" extra in a WebView and lets the user share it through
 * the WeChat SDK or add it to favorites. The page is reloaded on every onResume, with a progress
 * display that is removed when loading finishes. A finished load also sets RESULT_OK for the
 * caller. The share path depends on the API object registered in onCreate, and a successful
 * favorite opens a dialog that names the article title.
 */
package com.selvotec.android.activity.subscribe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;
import com.selvotec.android.platform.Favorite;
import com.selvotec.android.utils.UtilLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class SubscribeInterViewActivity extends ProfileLogicActivity {
    private IWXAPI iwxapi;
    private WebView webView;
    /**
     * RESULT_OK is set only after a page has finished loading.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            removeProgress();
            setResult(RESULT_OK);
        }
    };
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_subscribe_interview);
        regToWX();
    }

    /**
     * Must run in onCreate, because shareClick and sendWx use iwxapi without a null check.
     */
    private void regToWX() {
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }

    @Override
    protected String onInitTitle() {
        return "专家观点";
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        webView = (WebView) findViewById(R.id.wb_article);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
    }

    public void shareClick(View v) {
        if (iwxapi.isWXAppInstalled()) {
            sendWx();
        } else {
            Toast.makeText(SubscribeInterViewActivity.this,
                    "很抱歉，您未安装微信客户端，无法进行微信分享", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a webpage message from the "url", "title" and "content" Intent extras, with icon_46
     * as its thumbnail.
     */
    private void sendWx() {
        UtilLog.i("touchUrl", getIntent().getStringExtra("url") + "");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getIntent().getStringExtra("url");
        WXMediaMessage message = new WXMediaMessage(
                webpage);
        message.title = getIntent().getStringExtra("title");
        message.description = getIntent().getStringExtra("content");
        message.setThumbImage(BitmapFactory.decodeResource(
                SubscribeInterViewActivity.this.getResources(),
                R.drawable.icon_46));
        UtilLog.i("title", message.title + "");
        UtilLog.i("description", message.description + "");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each share request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        iwxapi.sendReq(req);
    }

    /**
     * The title falls back to a default when the extra is missing, and it is stored with the
     * suffix "_touchthesis". The dialog appears only when addFavorite returns true.
     */
    public void favoriteClick(View v) {
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "专题文章";
        }
        if (Favorite.newInstance().addFavorite(
                getIntent().getStringExtra("url"), "文章", title + "_touchthesis",
                System.currentTimeMillis())) {
            Bundle data = new Bundle();
            data.putString("favorite", title);
            // The title travels through the Bundle to onCreateDialog, which builds its message
            // from it.
            showDialog(DIALOG_FAVORITE_TIP, data);
        }

    }

    private static final int DIALOG_FAVORITE_TIP = 3983;

    /**
     * Builds the same dialog whatever the id is, reading the "favorite" title from args.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        return new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon_72)
                .setTitle("好大夫在线")
                .setMessage(
                        "添加收藏成功！\n"
                                + " 您可以在[我的收藏]里快速访问"
                                + args.getString("favorite")
                                + "了!")
                .setPositiveButton("确定", null).create();
    }

    /**
     * Reloads the page and shows progress each time the screen comes back to the foreground, not
     * only on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        UtilLog.i("url", getIntent().getStringExtra("url"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}
