/*
 * Sends the user to the full order list. It starts HomeActivity on the FORME tab with an
 * isOrderList flag, opens MyOrderIntegrateActivity with 0 on top of it, then finishes the web
 * page. The request carries no parameters, so parseJson reads nothing.
 */
package com.selvotec.android.webview.methods;

import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.webview.AbsMethod;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodGoToAllOrderList extends AbsMethod {
    @Override
    protected void onCall() {
        Intent intent = new Intent();
        intent.setClass( mActivity,HomeActivity.class );
        intent.putExtra( "target_activity",HomeActivity.TARGET_ACTIVITY_FORME );
        intent.putExtra( "isOrderList",true );
        mActivity.startActivity( intent );
        MyOrderIntegrateActivity.startActivity( mActivity,0 );
        mActivity.finish();
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
