/*
 * Hosts web pages in a WebView and routes requests from their JavaScript bridge to handlers held
 * in a MethodMap. Page loads go out with login and app headers, and each load clears the handlers
 * that do not survive a URL change. Back presses, activity results and destruction are passed to
 * the same map. URL loads are intercepted for a close-window scheme, phone dialing and app routes.
 * Title-bar styles pushed by the page are kept in a list indexed like the parent's title list, so
 * going back can restore the previous style and share button.
 */
package com.selvotec.android.webview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.app.AppConfig;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.router.Router;
import com.selvotec.android.utils.webviewbridge.AbsWebviewActivity;
import com.selvotec.libs.webview.HdfBridge;
import com.selvotec.android.webview.entity.RightBtnActionInfo;
import com.selvotec.android.webview.entity.TitleBarEntity;
import com.selvotec.android.webview.share.ShareClickListener;
import com.selvotec.android.webview.share.ShareDialogUtil;
import com.selvotec.common.paramutils.EncodeParasUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BridgeWebviewActivity extends AbsWebviewActivity {

    private Dialog shareDialog;
	/**
	 * 所有功能方法的Map，功能处理判断
     */
	private final MethodMap mMethodMap = new MethodMap();
    /**
     * The entry at index i holds the style for the page whose title is at index i of mTitles;
     * dealBackBar removes from both lists in step.
     */
    public ArrayList<TitleBarEntity> mTitleEntities = new ArrayList<>();
    /**
     * Only the value "1" (any case) makes dealBackBar restore the title bar style on back
     * navigation; null or any other value leaves the style untouched.
     */
    public String isControlActionBtn = null;

	@Override
	protected void onViewCreated(View view) {
		super.onViewCreated(view);
	}
	
	@Override
	protected final void onWebviewLoadUrl(WebView webview, String url) {
        HashMap<String, String> extraHeaders = new HashMap<>();
        // Concatenating with "" turns the user id into a string header value.
        extraHeaders.put("loginsid", User.newInstance().getUserId() + "");
        extraHeaders.put("loginct", User.newInstance().getCertificateToken());
        extraHeaders.put("loginapp", "patient");
        extraHeaders.put("loginos", "ANDROID");
        extraHeaders.put("loginv", AppConfig.getAppVersionName());
        String finalUrl = EncodeParasUtils.generateWebViewUrl(url);
        webview.loadUrl(finalUrl, extraHeaders);
        // Runs after loadUrl and drops handlers bound to the previous page, so a new request with
        // the same name creates a fresh instance.
        mMethodMap.onUrlChanged(finalUrl);
	}

    /**
     * 设置标志位
     * @param isControlActionBtn
     */
    public void setIsControlActionBtn(String isControlActionBtn) {
        this.isControlActionBtn = isControlActionBtn;
    }

    /**
     * titleBar
     * @param titleBarEntity
     */
    public void addTitleBarEntity(TitleBarEntity titleBarEntity) {
        mTitleEntities.add(titleBarEntity);
    }
	
	@Override
	protected void onRequestFromJs(String methodName, JSONObject json, HdfBridge.WVJBResponseCallback callback) {
		// A null method name is dropped without answering the callback.
		if (methodName == null) {
			return;
		}
		mMethodMap.onMethodCall(this, methodName, json, callback);
	}

    /**
     * webView返回时先判断hashMap中的方法是否拦截返回键, 再判断webView是否需要向后退
     */
	@Override
	protected void onBackKeyPressed() {
		// Order: a live handler may claim the key first, then WebView history is walked back, and
		// the activity's default handling runs only when there is no history.
		if (!mMethodMap.onBackKeyPressed()) {
            if (canWebviewGoback()) {
                if (mWebView != null) {
                    dealBackBar();
                    mWebView.goBack();
                }
            } else {
                super.onBackKeyPressed();
            }
		}
	}

    /**
     * 处理web返回时标题栏的变化
     */
    private void dealBackBar(){
        // Example: with three titles, lastIndex is 2, index 2 is removed and the title at index 1
        // is shown. With one title, lastIndex is 0, the list empties and the fixed default text is
        // shown.
        if (mTitles != null && mTitles.size() != 0) {
            int lastIndex = mTitles.size() - 1;
            mTitles.remove(lastIndex);
            String titleString;
            if (!mTitles.isEmpty() && lastIndex != 0) {
                titleString = mTitles.get(lastIndex - 1);
            } else {
                titleString = "好大夫在线";
            }
            mTvTitle.setText(titleString);

            // The lastIndex > 0 check keeps lastIndex - 1 a valid index; the entity list may be
            // shorter than the title list, so each access is size-checked.
            if ("1".equalsIgnoreCase(isControlActionBtn) && lastIndex > 0) {
                if (mTitleEntities != null && mTitleEntities.size() > lastIndex) {
                    mTitleEntities.remove(lastIndex);
                }
                if (mTitleEntities.size() > lastIndex - 1) {
                    final TitleBarEntity titleBarEntity = mTitleEntities.get(lastIndex - 1);
                    if (titleBarEntity != null) {
                        updateTitleStyle(titleBarEntity.backgroundColor, titleBarEntity.titleColor,titleBarEntity.backImgUrl,titleBarEntity.rightBtnUrl);
                        if (titleBarEntity.rightBtnActionInfo != null && "share".equalsIgnoreCase(titleBarEntity.rightBtnActionInfo.type)) {
                            mIvRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    // Reports the click to MobileDispatcher before opening the
                                    // share dialog.
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/webview/BridgeWebviewActivity$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                    showSharePop(titleBarEntity.rightBtnActionInfo);
                                }
                            });
                        }
                    }
                }
            }

        }
    }

    /**
     * 分享
     * @param rightBtnActionInfo
     */
    public void showSharePop(RightBtnActionInfo rightBtnActionInfo) {
        // The dialog is built once, bound to the info from the first call, and shown again on each
        // later call.
        if (shareDialog != null) {
            shareDialog.show();
        } else {
            ShareClickListener shareClickListener = new ShareClickListener( this, rightBtnActionInfo);
            shareDialog = ShareDialogUtil.getShareDialog( this, shareClickListener);
            shareClickListener.setDialog(shareDialog);
            shareDialog.show();
        }
    }

	@Override
	protected void loadImageIcon(String url, ImageView icon,int defRousourceId) {
		HelperFactory.getInstance().getImaghelper().load(url, icon, defRousourceId);
	}

    /**
     *
     * @param webView
     * @param url
     * @return 如果可以处理了, 就返回true, 表示 webview 不需要处理 url, 否则返回false
     */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url.startsWith("hdf://windowsreturn")) {
			// 关闭窗口
			finish();
			return true;
		} else if (url.startsWith("tel://")){
            if (url.length() < 6){
                return false;
            }
            String phoneNumber = url.substring(6, url.length());
            if(Build.VERSION.SDK_INT>=23){
                if(checkSelfPermission(Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
            return true;
        } else if (url.startsWith("tel:")){
            if (url.length() < 4){
                return false;
            }
            if(Build.VERSION.SDK_INT>=23){
                if(checkSelfPermission(Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            }
            return true;
        } else if (url.startsWith("hdf://")) {
			// A request code of -1 means no result is expected back from the routed screen.
			Router.go(this, -1, url);
			return true;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Live handlers see the result before the parent class does; each handler gets every
		// result and must filter by request code itself.
		mMethodMap.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 页面销毁时, 将 method 都释放
     */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases every handler so none keeps the finished activity or its callback.
		mMethodMap.onDestroy();
	}
}
