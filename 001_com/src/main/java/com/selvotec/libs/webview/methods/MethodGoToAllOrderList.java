/*
 * Sends the user to the full order list: onCall opens HomeActivity with target_activity 22 and
 * isOrderList true, starts MyOrderIntegrateV2Activity with an empty argument right after it, then
 * finishes the web activity. The request carries no parameters.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 去全部订单列表页
 */
public class MethodGoToAllOrderList extends AbsMethod{

    @Override
    protected void onCall() {
        Intent intent = new Intent();

        intent.setClass(mActivity, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList",true);
        mActivity.startActivity(intent);

        MyOrderIntegrateV2Activity.startActivity(mActivity,"");

        mActivity.finish();
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
