/*
 * Plain data holder for a page's title-bar styling and optional right button; every field is a
 * public string except the nested RightBtnActionInfo describing the button's click action.
 */
package com.selvotec.libs.webview.entity;

public class TitleBarEntity {

    /**
     * 背景颜色色值
     */
    public String backgroundColor;
    /**
     * 背景图片地址
     */
    public String backImgUrl;
    /**
     * 标题颜色色值
     */
    public String titleColor;
    /**
     * 	是否展示自定义导航
     */
    public String customNavigation;
    /**
     * 自定义按钮文案
     */
    public String rightBtnTitle;
    /**
     * 		右按钮的跳转路由
     */
    public String rightBtnUrl;
    /**
     * 右按钮点击后操作
     */
    public RightBtnActionInfo rightBtnActionInfo;
}
