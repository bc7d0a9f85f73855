/*
 * Handles a page's back-key request. parseJson stores a go-back type, a target URL and an optional
 * dialog title, and onBackKeyPressed later either acts at once or asks for confirmation first.
 * dispathEvent picks the action from the go-back type: replace the page through Router, load the
 * URL in the same page, open a home tab and then the URL, close the page, or do nothing.
 * getHomeTarget turns an appHomeTab query value into a HomeActivity tab constant.
 */
package com.selvotec.android.webview.methods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.router.Router;
import com.selvotec.android.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodGoBack extends AbsMethod
{
    private String mDirectUrl = null;

    private String mGobackType = null;

    private String mShowDialog = null;

    @Override
    public boolean onBackKeyPressed()
    {
        // An empty or absent showDialog value means no confirmation; any other text becomes the
        // dialog title.
        if (TextUtils.isEmpty( mShowDialog ))
        {
            dispathEvent(mGobackType, mDirectUrl);
        }
        else
        {

            AlertDialog.Builder builder = new AlertDialog.Builder( mActivity );
            builder.setTitle( mShowDialog );
            // Cancel only dismisses the dialog, so the page stays and nothing is dispatched.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton( "确定", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dispathEvent(mGobackType, mDirectUrl);
                }
            });
            builder.create().show();
        }
        // Returns true on every path, including when the dialog is cancelled or the go-back type
        // is unknown.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    protected void onCall()
    {

    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException
    {
        mDirectUrl = getStringFromJson(mJson, "directUrl");
        mGobackType = getStringFromJson(mJson, "goBackType");
        mShowDialog = getStringFromJson(mJson, "showDialog");
    }


    /**
     * Runs the action named by blank; a null, empty or unrecognised type matches no case and has
     * no effect.
     */
    private void dispathEvent(String blank, String url)
    {
        if(!TextUtils.isEmpty(blank))
        {
            switch (blank)
            {
                // Finishes this page before routing to url and turns off the transition animation,
                // so the new page appears in place of the old one.
                case "blank":
                    mActivity.finish();
                    Router.go(mActivity, -1, url);
                    mActivity.overridePendingTransition(0,0);
                    break;
                case "open":
                    mActivity.loadUrl(url);
                    break;
                // Example: a url with appHomeTab=mePage opens HomeActivity on the FORME tab and
                // then routes to url on top of it; with no known tab it only routes to url.
                case "appNative":
                    Uri uriurl = Uri.parse(url);
                    int target = getHomeTarget(uriurl.getQueryParameter("appHomeTab"));
                    if(target == -1)
                    {
                        Router.go( mActivity,-1, url );
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass( mActivity, HomeActivity.class );
                    // Parses the query again instead of reusing target; both calls give the same
                    // value.
                    intent.putExtra( "target_activity", getHomeTarget(uriurl.getQueryParameter("appHomeTab")) );
                    mActivity.startActivity( intent );
                    Router.go( mActivity,-1, url );
                    break;
                case "close":
                    mActivity.finish();
                    break;
                case "nothing":
                    break;
            }
        }
    }

    /**
     * Returns -1 for a null, empty or unknown name; mainPage and doctorPage both map to the
     * hospital tab constant.
     */
    private int getHomeTarget(String appHomeTab)
    {
        int target = -1;
        if(!TextUtils.isEmpty(appHomeTab))
        {
            switch (appHomeTab)
            {
                case "mainPage":
                    target = HomeActivity.TARGET_ACTIVITY_HOSPITAL;
                    break;
                case "knowledgePage":
                    target = HomeActivity.TARGET_ACTIVITY_KNOWLEDGE;
                    break;
                case "mePage":
                    target = HomeActivity.TARGET_ACTIVITY_FORME;
                    break;
                case "doctorPage":
                    target = HomeActivity.TARGET_ACTIVITY_HOSPITAL;
                    break;
            }
        }
        return target;
    }
}
