package com.selvotec.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to the app's requests: the WeChat app starts this activity by its name. The code
 * of a sign-in answer goes to LoginActivity, which waits for it; the page then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatSDK.createWXAPI(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent(LoginActivity.STRING_ACTION_WX_LOGIN).putExtra("code", ((SendAuth.Resp) resp).code));
        }
    }
}
