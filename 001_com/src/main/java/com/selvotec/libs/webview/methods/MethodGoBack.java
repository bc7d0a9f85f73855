/*
 * Lets the page decide what the back key does. parseJson stores a target type, an optional URL and
 * optional dialog text; onCall does nothing, so the values only take effect when onBackKeyPressed
 * is later invoked. The back handler dispatches at once, or, when dialog text is present, shows a
 * confirm dialog and dispatches only from its positive button. dispathEvent maps the type to
 * finishing the activity, loading a URL in place, routing elsewhere, or opening the home screen on
 * a tab picked by getHomeTarget.
 */
package com.selvotec.libs.webview.methods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回键交互
 */
public class MethodGoBack extends AbsMethod{

    private String mDirectUrl = null;
    private String mGobackType = null;
    private String mShowDialog = null;

    /*
    *
    * directUrl	String	当关闭当前页面后需要跳转其他页面的具体地址信息其他页面的具体地址信息	否
    * goBackType	String	返回类型	是
    * 当前 WebView 执行自己返回操作（比如关闭自己）：close
    * 当前 WebView 直接跳转返回：open
    * 跳转原生：appNative
    * 关闭自己并跳转到directUrl：blank / backHome
    * showDialog	String	需要弹窗的显示内容	否
    * 当传递的字段有值时弹出对话框，内容为showDialog内容。否则直接跳转。
    *
    */


    @Override
    protected void onCall() {
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        mDirectUrl = getStringFromJson(mJson,"directUrl");
        mGobackType = getStringFromJson(mJson,"goBackType");
        mShowDialog = getStringFromJson(mJson,"showDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onBackKeyPressed() {
        if(TextUtils.isEmpty(mShowDialog)) {
            dispathEvent(mGobackType, mDirectUrl);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(mShowDialog);
            // The negative button only dismisses the dialog, so the page stays where it is.
            builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dispathEvent(mGobackType, mDirectUrl);
                }
            });
            builder.create().show();
        }

        // Returns true on every path, including while the dialog is showing and when the type is
        // empty and nothing happens.
        return true;
    }

    /**
     * 分发goBackType
     */
    private void dispathEvent(String goBackType, String directUrl) {

        // An empty or missing type makes the back key do nothing at all, since onBackKeyPressed
        // still returns true.
        if(TextUtils.isEmpty(goBackType)) return;

        switch (goBackType) {
            case "close":
                mActivity.finish();
                break;
            case "open":
                mActivity.loadUrl(directUrl);
                break;
            case "blank":
            case "backHome":
                // Finish first so the routed page replaces this one; overridePendingTransition(0,
                // 0) turns off the transition animation.
                mActivity.finish();
                routerGo(directUrl);
                mActivity.overridePendingTransition(0, 0);
                break;
            case "appNative":
                Uri uri = Uri.parse(directUrl);
                // A known appHomeTab query value, e.g. mePage giving 22, opens HomeActivity with
                // that target and then routes to the same URL; a missing or unknown tab gives -1
                // and only routes.
                int target = getHomeTarget(uri.getQueryParameter("appHomeTab"));
                if (target == -1) {
                    routerGo(directUrl);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, HomeActivity.class);
                    intent.putExtra("target_activity", getHomeTarget(uri.getQueryParameter("appHomeTab")));
                    mActivity.startActivity(intent);
                    routerGo(directUrl);
                }
                break;

            // "nothing" and any unlisted type leave the page as it is.
            case "nothing":
                break;
        }
    }

    private void routerGo(String directUrl){
        Router.go(mActivity, null, directUrl, -1);
    }

    private int getHomeTarget(String target){
        // -1 means no home tab; doctorPage and mainPage both map to 65537.
        int targetPage = -1;
        if(TextUtils.isEmpty(target)) return targetPage;

        switch (target){
            case "doctorPage":
                targetPage = 65537;
                break;
            case "mainPage":
                targetPage = 65537;
                break;
            case "knowledgePage":
                targetPage = 18;
                break;
            case "mePage":
                targetPage = 22;
                break;
            default:
                break;
        }

        return targetPage;
    }





}
