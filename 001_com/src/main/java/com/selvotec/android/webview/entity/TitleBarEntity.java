/*
 * Plain snapshot of title-bar settings from a page request, filled field by field in
 * MethodSetTitleBar.
 */
package com.selvotec.android.webview.entity;

public class TitleBarEntity{
    public String backImgUrl;
    public String rightBtnUrl;
    public String backgroundColor;
    public String customNavigation;
    public String rightBtnTitle;
    public String titleColor;
    public RightBtnActionInfo rightBtnActionInfo;
}
