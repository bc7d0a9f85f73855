/*
 * Handles taps on the four share targets of the share dialog built by ShareDialogUtil. Each target
 * first checks connectivity, then dismisses the dialog. It then starts a web share for one
 * SHARE_MEDIA value, using the title, description, link and thumbnail URL held in
 * RightBtnActionInfo. The dialog comes in later through setDialog, so it must be set before the
 * first tap.
 */
package com.selvotec.android.webview.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.webview.entity.RightBtnActionInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareClickListener implements View.OnClickListener {
    private Dialog shareDialog;
    private RightBtnActionInfo rightBtnActionInfo;
    private Activity mActivity;

    public ShareClickListener(Activity activity, RightBtnActionInfo rightBtnActionInfo) {
        this.rightBtnActionInfo = rightBtnActionInfo;
        this.mActivity = activity;
    }

    /**
     * onClick calls dismiss on this dialog with no null check, so call this before the dialog is
     * shown.
     */
    public void setDialog(Dialog dialog) {
        shareDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the click to MobileDispatcher with the view, this class path and the method
        // signature before any share logic runs.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/webview/share/ShareClickListener", "onClick",
                "onClick(Landroid/view/View;)V");
        // Views with other ids match no case and do nothing.
        switch (v.getId()) {
            case R.id.ll_share_to_wechat:
                // With no network the dialog stays open and a toast is shown, so the user can pick
                // a target again once connected.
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
        }
    }

    /**
     * Builds a fresh share from the action info fields for the single chosen platform and starts
     * it at once.
     */
    private void gotoSelvotecShareWithHeadimgActivity(SHARE_MEDIA shareMeidea, RightBtnActionInfo rightBtnActionInfo) {
        new WebShareBuilder(mActivity)
                .setTitle(rightBtnActionInfo.shareTitle)
                .setText(rightBtnActionInfo.shareDesc)
                .setUrl(rightBtnActionInfo.shareLink)
                .setThumb(rightBtnActionInfo.shareImgUrl)
                .setShareMedias(shareMeidea).doShare();
    }
}
