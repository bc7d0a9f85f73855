/*
 * Plain data holder for the action a page's custom right title-bar button triggers; only the share
 * type has a named constant, and the other fields carry share parameters.
 */
package com.selvotec.libs.webview.entity;

import java.util.ArrayList;

public class RightBtnActionInfo {

    /**
     * 操作的类型，暂支持一种share
     */
    public String type;

    /**
     * 分享操作参数
     */
    public String shareTitle;
    public String shareDesc;
    public String shareLink;
    public String shareImgUrl;
    public ArrayList<String> imgUrlsForSina;
    public String tag4Sina;

    public String weiboShareFlag;


    public static final String RIGHT_ACTION_TYPE_SHARE = "share";
}
