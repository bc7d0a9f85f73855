/*
 * Joins a video meeting room named by a routed URI and reports the outcome through dialogs and
 * toasts. Routing first builds a waiting dialog and a two-button error dialog, shows the waiting
 * dialog, then asks the meeting SDK singleton to join with the URI's meeting id and nickname. The
 * ready, init-error, network-error and not-exist callbacks each hide the waiting dialog first, and
 * a missing room then opens the error dialog, whose right button dials the assistant phone number
 * from the same URI.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.PhoneUtil;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.patient.libs.zhumu.HDFZhuMuSDK;

/**
 * @后台跳转路由
 * @说明 进入视频诊室，房间不存在时提示联系管理员
 */
public class BeautyRnterRoom extends BaseRouter {
    /**
     * Rebuilt by initDialog on every route call; shown only from the not-exist callback.
     */
    Dialog numErrorDialog;
    Dialog mLoadingDialog;

    @Override
    protected void onStartActivity(final Activity activity, Uri uri, int requestCode) {
        // The key is meetingID, with a capital ID.
        String meetingId = uri.getQueryParameter("meetingID");
        String nickName = uri.getQueryParameter("nickName");
        final String assistantPhone = uri.getQueryParameter("assistantPhone");
        // Must run before show and before joining, because both dialog fields are read inside the
        // listener callbacks.
        initDialog(activity, assistantPhone);
        mLoadingDialog.show();
        HDFZhuMuSDK.getInstance().joinMeetingRoom(activity, meetingId, nickName, new HDFZhuMuSDK.StatusListener() {
            @Override
            public void onInitializeError(int errorCode, int internalErrorCode) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.hide();
                }
                ToastUtil.longShow("加载失败，请重试");
            }

            @Override
            public void onMeetingConnected(int errorCode, int internalErrorCode) {
            }

            @Override
            public void onMeetingReadyToJoin(int errorCode, int internalErrorCode) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.hide();
                }
            }

            @Override
            public void onNetworkError(int meetingEvent, int errorCode, int internalErrorCode) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.hide();
                }
                ToastUtil.longShow("连接失败，请检查网络");

            }

            @Override
            public void onMeetingNotExist(int meetingEvent, int errorCode, int internalErrorCode) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.hide();
                }
                numErrorDialog.show();
            }
        });


    }

    /**
     * Recreates both dialogs for this activity; the right-button handler captures the phone number
     * and uses it only when that button is pressed.
     */
    private void initDialog(final Activity activity, final String assistantPhone) {

        mLoadingDialog = DialogUtils.getWaitDialog(activity);
        numErrorDialog = DialogUtils.get2BtnDialog(activity, "视频诊室号码有误", "请联系管理员，更正房间号码", "关闭", "联系管理员", false, new DialogUtils.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                if (numErrorDialog.isShowing()) {
                    numErrorDialog.dismiss();
                }
                PhoneUtil.callPhone(activity, assistantPhone);
            }

            @Override
            public void onLeftClick() {
                if (numErrorDialog.isShowing()) {
                    numErrorDialog.dismiss();
                }
            }
        });
    }
}
