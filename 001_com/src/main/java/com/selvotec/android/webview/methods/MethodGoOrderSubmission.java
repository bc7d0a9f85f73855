/*
 * Opens the pay-order screen for a prescription: parseJson reads recipeId and recipeDetailId from
 * the page request, and onCall passes both to PayOrderActivity with a null last argument.
 */
package com.selvotec.android.webview.methods;

import android.content.Intent;

import com.selvotec.android.webview.AbsMethod;
import com.selvotec.biz.medicine.PayOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodGoOrderSubmission extends AbsMethod {
    private String mRecipeId;
    private String mRecipeDetailId;


    @Override
    protected void onCall() {
        PayOrderActivity.startActivity(mActivity,mRecipeId,mRecipeDetailId,null);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        mRecipeId=getStringFromJson(json,"recipeId");
        mRecipeDetailId=getStringFromJson(json,"recipeDetailId");
    }

    /**
     * No result is handled here, so activity results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
