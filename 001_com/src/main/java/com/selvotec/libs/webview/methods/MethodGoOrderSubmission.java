/*
 * Opens the order submission screen for a recipe: parseJson stores recipeId and recipeDetailId
 * from the request, and onCall passes both, with null as the last argument, to
 * PayOrderActivity.startActivity.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;

import com.selvotec.biz.medicine.PayOrderActivity;
import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入到提交订单页
 */
public class MethodGoOrderSubmission extends AbsMethod{

    /**
     * 传入 PayOrderActivity 中的参数
     */
    private String mRecipeId;
    private String mRecipeDetailId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCall() {
        // The web activity is not finished, so it stays below the new screen.
        PayOrderActivity.startActivity(mActivity,mRecipeId,mRecipeDetailId,null);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        mRecipeId = getStringFromJson(json,"recipeId");
        mRecipeDetailId = getStringFromJson(json,"recipeDetailId");
    }
}
