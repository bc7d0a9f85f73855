package com.selvotec.android.utils.ShareContentUtils;

import android.app.Activity;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.share.WebShareBuilder;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a page (title, text, link) of a screen: on the share board of the usual platforms, or
 * straight to one platform.
 */
public class ShareContentUtil {

    private final Activity mActivity;
    private String mTitle;
    private String mContent;
    private String mUrl;

    public ShareContentUtil(Activity activity) {
        mActivity = activity;
    }

    public void setShareContent(String title, String content, String url) {
        mTitle = title;
        mContent = content;
        mUrl = url;
    }

    private WebShareBuilder builder() {
        return new WebShareBuilder(mActivity).setTitle(mTitle).setText(mContent).setUrl(mUrl);
    }

    public void openShare() {
        builder().setDefaultSharemedias().openShareBoard();
    }

    /**
     * Shares to media at once; from names the place of the share in the count of shares.
     */
    public void shareByCostomUmeng(SHARE_MEDIA media, String from) {
        UmengUtil.umengClick(mActivity, from);
        builder().setShareMedias(media).doShare();
    }
}
