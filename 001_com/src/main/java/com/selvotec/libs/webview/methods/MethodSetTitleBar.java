/*
 * Applies title bar settings, sent as JSON by a web page, to the hosting activity. parseJson
 * copies each setting into a field, and onCall later reads those fields. A customNavigation of "1"
 * restyles the bar and stores a snapshot entity. A right-button action of type "share" makes the
 * right icon open a share popup. The two checks are independent, so either, both or neither branch
 * may run.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.libs.webview.entity.RightBtnActionInfo;
import com.selvotec.libs.webview.entity.TitleBarEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持给 titlebar 设置颜色，文字颜色等
 */
public class MethodSetTitleBar extends AbsMethod {

    private String customNavigation = null;
    private String titleColor = null;
    private String backgroundColor = null;
    private String backImgUrl = null;
    private String rightBtnTitle = null;
    private String rightBtnUrl = null;
    private RightBtnActionInfo rightBtnActionInfo;
    private String isControlActionBtn = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCall() {
        // The match ignores case, so "1" is the only value that turns on custom styling. For null
        // or any other value, all three activity calls are skipped.
        if("1".equalsIgnoreCase(customNavigation)){
            mActivity.updateTitleStyle(backgroundColor,titleColor,backImgUrl,rightBtnUrl);
            // The flag goes to the activity on its own because getTitleBarEntity does not copy
            // isControlActionBtn into the entity.
            mActivity.setIsControlActionBtn(isControlActionBtn);
            mActivity.addTitleBarEntity(getTitleBarEntity());
        }
        if (rightBtnActionInfo != null && "share".equalsIgnoreCase(rightBtnActionInfo.type)) {
            // The listener reads the rightBtnActionInfo field when the icon is clicked, not when
            // the listener is installed. A later parseJson on this instance therefore changes what
            // gets shared.
            mActivity.mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/libs/webview/methods/MethodSetTitleBar$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // A click can arrive after the page has closed, so the popup is shown only
                    // while the activity reference is set and not finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.showSharePop(rightBtnActionInfo);
                    }
                }
            });
        }

    }

    /**
     * Copies seven of the parsed fields into a new entity, each as a separate snapshot for
     * addTitleBarEntity.
     */
    private TitleBarEntity getTitleBarEntity(){
        TitleBarEntity titleBarEntity = new TitleBarEntity();
        titleBarEntity.backImgUrl = backImgUrl;
        titleBarEntity.backgroundColor = backgroundColor;
        titleBarEntity.rightBtnActionInfo = rightBtnActionInfo;
        titleBarEntity.customNavigation = customNavigation;
        titleBarEntity.rightBtnTitle = rightBtnTitle;
        titleBarEntity.rightBtnUrl = rightBtnUrl;
        titleBarEntity.titleColor = titleColor;

        return titleBarEntity;

    }


    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        titleColor = getStringFromJson(mJson, "titleColor");
        backgroundColor = getStringFromJson(mJson, "backgroundColor");
        backImgUrl = getStringFromJson(mJson, "backImgUrl");
        customNavigation = getStringFromJson(mJson, "customNavigation") ;
        rightBtnTitle = getStringFromJson(mJson, "rightBtnTitle") ;
        rightBtnUrl = getStringFromJson(mJson, "rightBtnUrl") ;
        rightBtnActionInfo = getRightBtnInfoObjectFromJson(mJson, "rightBtnAction");

        isControlActionBtn = getStringFromJson(mJson , "isControlActionBtn");
    }

}
