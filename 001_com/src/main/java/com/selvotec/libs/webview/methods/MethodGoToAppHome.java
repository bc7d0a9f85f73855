/*
 * Returns to the home screen: onCall opens HomeActivity with target_activity 65537, the same value
 * MethodGoBack uses for mainPage and doctorPage, then finishes the web activity. No request fields
 * are read.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回到主Tab
 */
public class MethodGoToAppHome extends AbsMethod{

    private String goBackType;

    @Override
    protected void parseJson(final JSONObject json) throws JSONException
    {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {

    }

    @Override
    protected void onCall()
    {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        intent.putExtra("target_activity", 65537);
        mActivity.startActivity(intent);
        mActivity.finish();
    }
}
