/*
 * Lets a page restyle its title bar and attach a share action to the right button. parseJson reads
 * colours, image URLs, the button title and URL, a control flag and a right-button action object.
 * onCall applies the style and records a TitleBarEntity on the activity only when customNavigation
 * is "1". Separately, when the action type is share, the right image button is set to open the
 * share popup.
 */
package com.selvotec.android.webview.methods;

import android.content.Intent;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.webview.AbsMethod;
import com.selvotec.android.webview.entity.RightBtnActionInfo;
import com.selvotec.android.webview.entity.TitleBarEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页控制titile
 */
public class MethodSetTitleBar extends AbsMethod {

    private String customNavigation = null;
    private String titleColor = null;
    private String backgroundColor = null;
    private String backImgUrl = null;
    private String rightBtnTitle = null;
    private String rightBtnUrl = null;
    /**
     * Passed to the activity as a raw string.
     */
    private String isControlActionBtn = null;
    private RightBtnActionInfo rightBtnActionInfo;

    @Override
    protected void onCall() {
        if ("1".equalsIgnoreCase(customNavigation)) {
            mActivity.updateTitleStyle(backgroundColor, titleColor, backImgUrl, rightBtnUrl);
            mActivity.setIsControlActionBtn(isControlActionBtn);
            mActivity.addTitleBarEntity(getTitleBarEntity());
        }

        // This check sits outside the customNavigation branch, so the share listener is set even
        // when no style change is applied; a null action or another type leaves the current
        // listener in place.
        if (rightBtnActionInfo != null && RightBtnActionInfo.RIGHT_ACTION_TYPE_SHARE.equalsIgnoreCase(rightBtnActionInfo.type)) {
            mActivity.mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the click to MobileDispatcher with the view and the listener's
                    // class, method name and signature before showing the popup.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/webview/methods/MethodSetTitleBar$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    mActivity.showSharePop(rightBtnActionInfo);
                }
            });
        }
    }

    /**
     * Copies every parsed field except isControlActionBtn, which goes to the activity separately.
     */
    private TitleBarEntity getTitleBarEntity() {

        TitleBarEntity mTitleBarEntity = new TitleBarEntity();
        mTitleBarEntity.backImgUrl = backImgUrl;
        mTitleBarEntity.backgroundColor = backgroundColor;
        mTitleBarEntity.rightBtnActionInfo = rightBtnActionInfo;
        mTitleBarEntity.customNavigation = customNavigation;
        mTitleBarEntity.rightBtnTitle = rightBtnTitle;
        mTitleBarEntity.rightBtnUrl = rightBtnUrl;
        mTitleBarEntity.titleColor = titleColor;

        return mTitleBarEntity;
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        titleColor = getStringFromJson(mJson, "titleColor");
        backgroundColor = getStringFromJson(mJson, "backgroundColor");
        backImgUrl = getStringFromJson(mJson, "backImgUrl");
        customNavigation = getStringFromJson(mJson, "customNavigation");
        rightBtnTitle = getStringFromJson(mJson, "rightBtnTitle");
        rightBtnUrl = getStringFromJson(mJson, "rightBtnUrl");
        // Built into a RightBtnActionInfo by a base-class helper; a null result skips the share
        // setup in onCall.
        rightBtnActionInfo = getRightBtnInfoObjectFromJson(mJson, "rightBtnAction");
        isControlActionBtn = getStringFromJson(mJson, "isControlActionBtn");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
