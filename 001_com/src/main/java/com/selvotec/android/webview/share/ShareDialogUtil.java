/*
 * Builds the share dialog from the share layout and attaches one listener to its four targets. The
 * dialog uses the action-sheet style, sits at the bottom of the screen and spans the display's
 * full width. The caller must still show it, and a ShareClickListener needs it passed to
 * setDialog.
 */
package com.selvotec.android.webview.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.selvotec.android.R;

public class ShareDialogUtil {
    public static Dialog getShareDialog(Context ctx, View.OnClickListener onClickListener){
        // 初始化流程
        View share = View.inflate(ctx, R.layout.biz_vip_detail_share_dialog, null);
        LinearLayout mLlShareToWechat = (LinearLayout) share.findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) share.findViewById(R.id.ll_share_to_friends_circle);
        LinearLayout mLlShareToQQFriends = (LinearLayout) share.findViewById(R.id.ll_share_to_qq_friends);
        LinearLayout mLlShareToQzone = (LinearLayout) share.findViewById(R.id.ll_share_to_qzone);

        // 设置监听
        mLlShareToFriendsCircle.setOnClickListener(onClickListener);
        // One listener serves all four targets, and it tells them apart by view id.
        mLlShareToQQFriends.setOnClickListener(onClickListener);
        mLlShareToQzone.setOnClickListener(onClickListener);
        mLlShareToWechat.setOnClickListener(onClickListener);

        // Dialog创建
        // 实例化Dialog
        Dialog shareDialog = new Dialog(ctx, R.style.ActionSheetDialogStyle);
        // Window gravity and attributes are changed only after the content view is set.
        shareDialog.setContentView(share);
        // dialog参数设置
        Window dialogWindow = shareDialog.getWindow();

        // 控制dialog在bottom出现
        dialogWindow.setGravity(Gravity.BOTTOM);

        // 控制dialog占满屏幕宽度
        // 获取WindowManager
        WindowManager m = dialogWindow.getWindowManager();
        // 获取屏幕解析器
        Display d = m.getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 宽度充满屏幕
        p.width = d.getWidth();
        // 修改后的参数赋予给dialog
        dialogWindow.setAttributes(p);
    // Width comes from the default display in pixels, so on a 1080-pixel-wide screen the dialog
    // window is 1080 pixels wide.
    return shareDialog;
    }
}
