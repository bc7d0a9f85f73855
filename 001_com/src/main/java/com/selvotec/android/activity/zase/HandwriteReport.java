/*
 * Shows an HTML fragment passed in the launching intent inside a web view set up for JavaScript,
 * zoom and a wide viewport. startHandwriteReport() stores the markup under the "innerHtml" extra,
 * and onCreate reads it back, puts a viewport meta tag in front of it and loads the result as the
 * activity content.
 */
package com.selvotec.android.activity.zase;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.delegate.CWWebView;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;

public class HandwriteReport extends ProfileActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Without the required permissions the activity closes before building any views, and the
        // return stops the rest of onCreate from running on a finishing activity.
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        WebView xwvContent = new CWWebView( this);

        //不保存密码
        xwvContent.getSettings().setSavePassword( false);
        WebSettings webSetting = xwvContent.getSettings();
        // Mixed content mode only exists from Lollipop onward, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true); // enable javascript

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        xwvContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Placed before the passed markup so the page scales to the device width while pinch zoom
        // stays allowed.
        String meta="<meta name=\"viewport\" content=\"width=device-width, height=device-height,user-scalable=yes\" />\n";
        // A missing extra is null, and Java string concatenation then appends the text "null"
        // after the meta tag.
        String html= getIntent().getStringExtra("innerHtml");
        xwvContent.loadDataWithBaseURL("",meta+html, "text/html", "UTF-8","");
        xwvContent.setBackgroundColor(getResources().getColor(R.color.white));

        setContainerView(xwvContent);
    }

    @Override
    protected int applyPattern() {
        return 4;
    }

    @Override
    protected String getActivityTitle() {
        return "手写报告";
    }

    public static void startHandwriteReport(Activity context, String innerHtml){
        Intent intent = new Intent(context, HandwriteReport.class);
        intent.putExtra("innerHtml", innerHtml);
        context.startActivity(intent);
    }
}
