/*
 * Sets up the social sharing SDK so that a doctor's profile can be shared to WeChat, WeChat
 * Moments, QQ and QZone, and fills in the content to send. The constructor registers the platform
 * handlers on this instance's UMSocialService, removes TENCENT and SINA from its config and fixes
 * the order of the four remaining platforms. Each shareContentTo method builds one platform's
 * content from the entity's share info, adds the doctor's head image or a default drawable, and
 * hands it to the same controller. openShare then shows the share panel, so content should be set
 * before it is called.
 */
package com.selvotec.prehospital.doctorhome;

import android.app.Activity;

import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.apache.commons.lang.StringUtils;

public class DoctorHomeShareUtils {

    /**
     * Used as the context for every handler and image, and held for the life of this object.
     */
    private Activity activity;

    /**
     * QQ_APP_ID and QQ_APP_KEY go to both the QQ and the QZone handler; the WX pair goes to both
     * WeChat handlers.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String APP_ID_WX = "YOUR_WX_APP_ID";
    private static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";

    /**
     * mController is assigned by its field initializer before this constructor body runs, even
     * though it is declared below, so initSharePlatform can already use it.
     */
    public DoctorHomeShareUtils(Activity activity) {
        this.activity = activity;
        initSharePlatform();
    }

    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * 打开分享界面
     */
    public void openShare() {
        // Any exception from the SDK is caught and only logged, so the caller gets no error and no
        // share panel.
        try {
            mController.openShare(activity, false);
        } catch (Exception e) {
            UtilLog.e("ShareContentUtil share", "Exception: ", e);
        }
    }

    /**
     * 初始化分享平台
     */
    public void initSharePlatform() {
        addWXPlatform();
        addQQQZonePlatform();
        // The handlers are registered first, then TENCENT and SINA are removed. The order list
        // names exactly the four platforms added above.
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /**
     * @功能描述 : 添加QQ平台和QQ空间支持
     */
    private void addQQQZonePlatform() {
        String appId = QQ_APP_ID;
        String appKey = QQ_APP_KEY;
        // 添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, appId, appKey);
        qqSsoHandler.addToSocialSDK();
        // 添加QZone支持
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, appId, appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * @功能描述 : 添加微信平台分享
     */
    private void addWXPlatform() {
        String appId = APP_ID_WX;
        String appSecret = APP_SECRET_WX;
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, appId,
                appSecret);
        // This second handler has the same credentials as the first. setToCircle(true) is called
        // before addToSocialSDK, so it registers as the Moments handler rather than a duplicate
        // chat handler.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * 分享到qq
     */
    public void shareContentToQQ(DoctorBasicInfoEntity.ContentEntity data) {
        // A null data throws NullPointerException here. A null share info skips the whole method,
        // so no new content reaches the controller.
        DoctorBasicInfoEntity.ContentEntity.ShareInfoEntity shareInfoEntity = data.getShareInfo();
        if (null != shareInfoEntity) {
            // 设置分享内容
            QQShareContent qqShareContent = new QQShareContent();
            // 设置分享文字
            qqShareContent.setShareContent(shareInfoEntity.getSynopsis());
            // 设置分享标题
            qqShareContent.setTitle(shareInfoEntity.getTitle());
            // 设置分享内容跳转URL
            qqShareContent.setTargetUrl(shareInfoEntity.getUrl());
            // The image is attached only when the handler looked up by key 5658 reports its client
            // installed; otherwise the content is sent without an image.
            if (mController.getConfig().getSsoHandler(5658).isClientInstalled()) {
                String urlString = data.getHeadImgUrl();
                // isBlank is true for null, "" and whitespace such as "  ", and each of these
                // falls back to the default doctor icon.
                if (!StringUtils.isBlank(urlString)) {
                    UMImage umImage = new UMImage(activity, urlString);
                    qqShareContent.setShareImage(umImage);
                } else {
                    UMImage umImage = new UMImage(activity, R.drawable.ptt_doctor_default_icon);
                    qqShareContent.setShareImage(umImage);
                }
            }
            mController.setShareMedia(qqShareContent);
        }
    }

    /**
     * 分享内容到qq空间
     */
    public void shareContentToQQZone(DoctorBasicInfoEntity.ContentEntity data) {
        DoctorBasicInfoEntity.ContentEntity.ShareInfoEntity shareInfoEntity = data.getShareInfo();
        if (null != shareInfoEntity) {
            // 设置qq空间分享内容
            QZoneShareContent qzone = new QZoneShareContent();
            // 设置分享文字
            qzone.setShareContent(shareInfoEntity.getSynopsis());
            // 设置点击消息的跳转URL
            qzone.setTargetUrl(shareInfoEntity.getUrl());
            qzone.setTitle(shareInfoEntity.getTitle());
            // This checks the same key, 5658, as the QQ method does.
            if (mController.getConfig().getSsoHandler(5658).isClientInstalled()) {
                String urlString = data.getHeadImgUrl();
                if (!StringUtils.isBlank(urlString)) {
                    UMImage umImage = new UMImage(activity, urlString);
                    qzone.setShareImage(umImage);
                } else {
                    UMImage umImage = new UMImage(activity, R.drawable.ptt_doctor_default_icon);
                    qzone.setShareImage(umImage);
                }
            }
            mController.setShareMedia(qzone);
        }
    }

    /**
     * 分享内容到微信
     */
    public void shareContentToWeiXin(DoctorBasicInfoEntity.ContentEntity data) {
        DoctorBasicInfoEntity.ContentEntity.ShareInfoEntity shareInfoEntity = data.getShareInfo();

        if (null != shareInfoEntity) {
            // 设置微信分享内容
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            // 设置分享文字
            weixinContent.setShareContent(shareInfoEntity.getSynopsis());
            // 设置title
            weixinContent.setTitle(shareInfoEntity.getTitle());
            // 设置分享内容跳转URL
            weixinContent.setTargetUrl(shareInfoEntity.getUrl());
            // This checks the handler stored under key 10086; toString on the String below returns
            // the same text.
            if (mController.getConfig().getSsoHandler(10086).isClientInstalled()) {
                String urlString = data.getHeadImgUrl();
                if (!(StringUtils.isBlank(urlString))) {
                    UMImage umImage = new UMImage(activity, urlString.toString());
                    weixinContent.setShareImage(umImage);

                } else {
                    UMImage umImage = new UMImage(activity, R.drawable.ptt_doctor_default_icon);
                    weixinContent.setShareImage(umImage);

                }
            }
            mController.setShareMedia(weixinContent);
        }
    }

    /**
     * 分享到朋友圈
     */
    public void shareContentToCircleShare(DoctorBasicInfoEntity.ContentEntity data) {
        DoctorBasicInfoEntity.ContentEntity.ShareInfoEntity shareInfoEntity = data.getShareInfo();
        if (null != shareInfoEntity) {
            // 微信朋友圈分享
            CircleShareContent circleMedia = new CircleShareContent();
            // 设置分享文字
            circleMedia.setShareContent(shareInfoEntity.getSynopsis());
            // 设置朋友圈title
            circleMedia.setTitle(shareInfoEntity.getTitle());
            // 设置分享内容跳转URL
            circleMedia.setTargetUrl(shareInfoEntity.getUrl());
            // This checks the handler stored under key 10085 before attaching an image.
            if (mController.getConfig().getSsoHandler(10085).isClientInstalled()) {
                String urlString = data.getHeadImgUrl();
                if (!(StringUtils.isBlank(urlString))) {
                    UMImage umImage = new UMImage(activity, urlString);
                    circleMedia.setShareImage(umImage);
                } else {
                    UMImage umImage = new UMImage(activity, R.drawable.ptt_doctor_default_icon);
                    circleMedia.setShareImage(umImage);
                }
            }
            // Like the other three methods, this only stores the content on the controller;
            // openShare must still be called to show the panel.
            mController.setShareMedia(circleMedia);
        }
    }
}
