/*
 * Opens a workflow screen for the baseFlowId sent by the page, with openType choosing whether the
 * web activity also closes and whether other flow screens are told to refresh. Nothing happens
 * when baseFlowId is empty, and an unknown openType does nothing either.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到目标工作流页面，并根据参数确定是否刷新本页
 */
public class MethodGoFlowAndRefresh extends AbsMethod{

	private String baseFlowId;
	private String openType;


	@Override
	protected void parseJson(final JSONObject json) throws JSONException
	{
		baseFlowId = getStringFromJson(json,"baseFlowId");
		openType = getStringFromJson(json, "openType");
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{

	}

	@Override
	protected void onCall()
	{
		if (!TextUtils.isEmpty(baseFlowId)) {
			// A missing openType behaves like "newAndClose".
			if(TextUtils.isEmpty(openType)) {
				MultiFlowActivity.startActivity(mActivity, baseFlowId);
				mActivity.finish();
			}else {
				switch (openType){
					case "newAndClose":
						MultiFlowActivity.startActivity(mActivity, baseFlowId);
						mActivity.finish();
						break;
					case "closeAndRefresh":
						// A local broadcast whose action is the flow activity's class name goes
						// out first, then the flow reopens with FLAG_ACTIVITY_CLEAR_TOP, which
						// clears activities above an existing instance in the task.
						LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("com.selvotec.android.flow.activity.MultiFlowActivity"));
						MultiFlowActivity.startActivity(mActivity, baseFlowId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mActivity.finish();
						break;
					// "new" opens the flow but keeps the web page underneath.
					case "new":
						MultiFlowActivity.startActivity(mActivity, baseFlowId);
						break;
					default:
						break;
				}
			}
		}
	}
}
