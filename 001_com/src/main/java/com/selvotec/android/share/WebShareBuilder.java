/*
 * Collects web-share content through chained setters and hands it to the UMeng share SDK in one of
 * three ways: a direct share to a single platform, a share board that lists only the installed
 * platforms, or a text-and-images share to SINA. The setters only store values, so they can be
 * called in any order. Each share method reads the fields when it is called. The thumbnail falls
 * back from the thumb string to a caller-supplied default and then to a bundled drawable. When no
 * callback was set, one that only logs errors is used.
 */
package com.selvotec.android.share;

import android.app.Activity;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.List;

public class WebShareBuilder {

    private Activity mActivity;

    private String shareUrl;

    private String shareTitle;

    private String shareText;

    private String shareThumb;

    private UMImage defaultThumb;

    /**
     * Platforms to offer. While this is null, doShare and openShareBoard do nothing.
     */
    private SHARE_MEDIA[] mShareMedias;

    /**
     * When no callback was set, getUmShareCallback stores a SilenceUMShareListener here on first
     * use, and later shares reuse it.
     */
    private UMShareListener umShareCallback;

    // 默认不显示分享栏指示器
    private boolean boardIndicatorVisibility = false;

    public WebShareBuilder(Activity activity) {
        super();
        this.mActivity = activity;
    }

    public WebShareBuilder setTitle(String title) {
        this.shareTitle = title;
        return this;
    }

    public WebShareBuilder setText(String text) {
        this.shareText = text;
        return this;
    }

    public WebShareBuilder setUrl(String url) {
        this.shareUrl = url;
        return this;
    }

    public WebShareBuilder setThumb(String thumb) {
        this.shareThumb = thumb;
        return this;
    }

    public WebShareBuilder setDefaultThumb(UMImage defaultThumb) {
        this.defaultThumb = defaultThumb;
        return this;
    }

    /**
     * Sets four platforms, so a later doShare does nothing, because doShare acts only when exactly
     * one platform is set. Use openShareBoard with this list.
     */
    public WebShareBuilder setDefaultSharemedias() {
        return setShareMedias(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /**
     * Stores the varargs array as given. A call with no arguments stores an empty array, and
     * openShareBoard then shows the not-installed toast.
     */
    public WebShareBuilder setShareMedias(SHARE_MEDIA... mediaArr) {
        this.mShareMedias = mediaArr;
        return this;
    }

    public WebShareBuilder setBoardIndicatorVisibility(
            boolean boardIndicatorVisibility) {
        this.boardIndicatorVisibility = boardIndicatorVisibility;
        return this;
    }

    public WebShareBuilder setCallback(UMShareListener umShareCallback) {
        this.umShareCallback = umShareCallback;
        return this;
    }

    /**
     * Shares straight to the one configured platform, with no board. With zero or several
     * platforms this returns without any toast. The thumbnail is built before the install check,
     * even when the app turns out to be missing.
     */
    public void doShare() {
        if (mShareMedias != null && mShareMedias.length == 1) {
            UMImage umImage = getShareImage();
            // QZONE counts as installed when QQ is; see isInstall.
            if (isInstall(mShareMedias[0])) {
                new ShareAction(mActivity)
                        .setPlatform(mShareMedias[0])
                        .withMedia(
                                new UMWeb(shareUrl, shareTitle, shareText, umImage))
                        .setCallback(getUmShareCallback()).share();
            } else {
                ToastUtil.longShow("未安应用，请安装后再试");
            }
        }
    }

    /**
     * Offers only the configured platforms whose apps are installed. For example, WEIXIN, QQ and
     * QZONE with only QQ installed gives a board showing QQ and QZONE, since QZONE follows QQ.
     */
    public void openShareBoard() {
        if (mShareMedias != null) {
            ArrayList<SHARE_MEDIA> mediaList = new ArrayList<SHARE_MEDIA>();
            for (SHARE_MEDIA sm : mShareMedias) {
                if (isInstall(sm)) {
                    mediaList.add(sm);
                }
            }
            // Nothing installed, so the board is not opened at all.
            if (mediaList.isEmpty()) {
                ToastUtil.longShow("请先安装微信或QQ后再使用分享功能");
                return;
            }
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(shareTitle);
            umWeb.setDescription(shareText);
            umWeb.setThumb(getShareImage());
            // 分享栏设置
            ShareBoardConfig boardConfig = new ShareBoardConfig();
            // 是否显示分享栏指示器
            boardConfig.setIndicatorVisibility(this.boardIndicatorVisibility);
            // The filtered array is passed as the display list, so the board shows only the
            // platforms kept above, in their configured order.
            new ShareAction(mActivity)
                    .withMedia(umWeb)
                    .setCallback(getUmShareCallback())
                    .setDisplayList(mediaList.toArray(new SHARE_MEDIA[]{}))
                    .open(boardConfig);
        }
    }

    /**
     * Shares shareText to SINA together with one UMImage per string, in list order. A null or
     * empty list falls back to a text-only share. Neither mShareMedias nor the install check is
     * used here.
     */
    public void shareMultiImageToSina(List<String> pictures) {
        if (pictures != null && pictures.size() != 0) {
            ShareAction shareAction = new ShareAction(mActivity);
            UMImage[] umiImages = new UMImage[pictures.size()];
            for (int i = 0; i < pictures.size(); ++i) {
                // Each string goes to the UMImage constructor unchanged.
                UMImage curImage = new UMImage(mActivity, pictures.get(i));
                umiImages[i] = curImage;
            }
            shareAction.withMedias(umiImages);
            shareAction.withText(shareText);
            shareAction.setPlatform(SHARE_MEDIA.SINA);
            shareAction.setCallback(getUmShareCallback());
            shareAction.share();
        } else {
            new ShareAction(mActivity)
                    .withText(shareText)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(getUmShareCallback())
                    .share();
        }
    }

    /**
     * Any Throwable from the SDK lookup is swallowed and the method returns false, so a failed
     * check counts as not installed.
     */
    private boolean isInstall(SHARE_MEDIA sm) {
        boolean isInstall = false;

        try {
            UMShareAPI umShareAPI = UMShareAPI.get(mActivity.getBaseContext());
            // QQ空间依赖QQ客户端
            if (sm == SHARE_MEDIA.QZONE) {
                isInstall = umShareAPI.isInstall(mActivity, SHARE_MEDIA.QQ);
            } else {
                isInstall = umShareAPI.isInstall(mActivity, sm);
            }
        } catch (Throwable e) {

        }

        return isInstall;
    }

    /**
     * Chooses the thumbnail: a non-empty shareThumb, else defaultThumb, else the bundled
     * hdficon_share drawable. A new UMImage is built on each call in the string and drawable
     * cases.
     */
    private UMImage getShareImage() {
        UMImage umImage = null;

        if (TextUtils.isEmpty(this.shareThumb)) {
            if (this.defaultThumb != null) {
                umImage = this.defaultThumb;
            } else {
                umImage = new UMImage(mActivity.getBaseContext(),
                        R.drawable.hdficon_share);
            }
        } else {
            umImage = new UMImage(mActivity.getBaseContext(), this.shareThumb);
        }

        return umImage;
    }

    private UMShareListener getUmShareCallback() {
        if (this.umShareCallback == null) {
            this.umShareCallback = new SilenceUMShareListener();
        }
        return this.umShareCallback;
    }

}
