/*
 * Handles taps inside the share dialog: each tap is first reported to MobileDispatcher, then the
 * platform entries check connectivity, dismiss the dialog and pass the RightBtnActionInfo fields
 * to a WebShareBuilder. The dialog is attached after construction through setDialog and must be
 * set before any tap arrives, because every handled id calls dismiss on it. The ids switched on
 * are the ones ShareDialogUtil wires to its listener.
 */
package com.selvotec.libs.webview.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.webview.entity.RightBtnActionInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击分享弹出框触发Listener
 */

public class ShareClickListener implements View.OnClickListener {
    /**
     * Source of the title, description, link, thumbnail, Sina tag and Sina image list used for
     * every share.
     */
    private RightBtnActionInfo rightBtnActionInfo;
    private Dialog shareDialog;
    private Activity mActivity;

    public ShareClickListener(Activity activity, RightBtnActionInfo rightBtnActionInfo) {
        this.rightBtnActionInfo = rightBtnActionInfo;
        this.mActivity = activity;
    }

    /**
     * Lets the dialog be built with this listener first and attached afterwards; until this is
     * called the field is null.
     */
    public void setDialog(Dialog dialog) {
        this.shareDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/libs/webview/share/ShareClickListener", "onClick",
                "onClick(Landroid/view/View;)V");
        // For the four platforms checked here, a missing connection shows a toast and leaves the
        // dialog open so the user can retry. The SHARE_MEDIA.SINA entry goes straight to sharing
        // without that check. Cancel only dismisses, and unknown ids are ignored.
        switch (v.getId()) {
            case R.id.ll_share_to_wechat:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                shareDialog.dismiss();
                gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.WEIXIN, rightBtnActionInfo);
                break;
            case R.id.ll_share_to_friends_circle:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                shareDialog.dismiss();
                gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.WEIXIN_CIRCLE, rightBtnActionInfo);
                break;
            case R.id.ll_share_to_qq_friends:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                shareDialog.dismiss();
                gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.QQ, rightBtnActionInfo);

                break;
            case R.id.ll_share_to_qzone:
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                shareDialog.dismiss();
                gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.QZONE, rightBtnActionInfo);

                break;
            case R.id.ll_share_to_sina:
                shareDialog.dismiss();
                gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA.SINA, rightBtnActionInfo);
                break;
            case R.id.tv_cancel:
                shareDialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 调用分享，sina分享时分享文本和多张图片
     *
     * @param shareMeidea         分享平台类型： {@link SHARE_MEDIA}
     */
    private void gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA shareMeidea,
                                                   RightBtnActionInfo rightBtnActionInfo) {

        // Sina gets a single text built as description, link, a space, then the tag, so "desc",
        // "link" and "tag" become "desclink tag", plus the image URL list. Every other medium gets
        // separate title, text, URL and thumbnail for the chosen platform.
        if (SHARE_MEDIA.SINA == shareMeidea) {
            new WebShareBuilder(mActivity).setText(rightBtnActionInfo.shareDesc
                    + rightBtnActionInfo.shareLink + " " + rightBtnActionInfo.tag4Sina)
                    .shareMultiImageToSina(rightBtnActionInfo.imgUrlsForSina);
        } else {
            new WebShareBuilder(mActivity).setTitle(rightBtnActionInfo.shareTitle).setText(rightBtnActionInfo.shareDesc).setUrl(rightBtnActionInfo.shareLink)
                    .setThumb(rightBtnActionInfo.shareImgUrl).setShareMedias(shareMeidea).doShare();
        }


    }

}
