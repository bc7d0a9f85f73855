/*
 * Plain holder for a title-bar right-button action; a type of "share" uses the four share fields.
 */
package com.selvotec.android.webview.entity;

public class RightBtnActionInfo {

    public static final String RIGHT_ACTION_TYPE_SHARE = "share";

    public String type;
    public String shareTitle;
    public String shareDesc;
    public String shareImgUrl;
    public String shareLink;

}
