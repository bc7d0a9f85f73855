/*
 * Leaves the web page for VIP details: a non-blank vipWapUrl from the request opens in a new web
 * page; otherwise the native VipInfoActivity opens.
 */
package com.selvotec.android.webview.methods;

import android.content.Intent;
import android.text.TextUtils;

import com.selvotec.android.vip.VipInfoActivity;
import com.selvotec.android.webview.AbsMethod;
import com.selvotec.android.webview.WebPageRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodGoVipDetail extends AbsMethod {

    private String vipWapurl=null;
    @Override
    protected void onCall() {
        // A URL made only of whitespace counts as missing, so it falls back to the native screen.
        if(vipWapurl!=null&& !TextUtils.isEmpty(vipWapurl.trim())){
            WebPageRouter.go(mActivity,vipWapurl,-1);
        }else{
            Intent intent=new Intent(mActivity, VipInfoActivity.class);
            // CLEAR_TOP reuses an existing VipInfoActivity in the task and removes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(intent);
        }
        // The web page is finished in both cases.
        mActivity.finish();
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        vipWapurl=getStringFromJson(mJson,"vipWapUrl");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
