/*
 * Builds a share dialog but does not show it: the dialog sits at the bottom of the screen, spans
 * its full width, and routes the five share entries and the cancel text to one listener supplied
 * by the caller. The caller shows it and, when using ShareClickListener, passes it back through
 * setDialog.
 */
package com.selvotec.libs.webview.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

public class ShareDialogUtil {

	/**
	 * 获取分享弹出框
	 */
	public static Dialog getShareDialog(Context ctx,
			View.OnClickListener onClickListener, boolean isShowSina) {
		LinearLayout mLlShareToWechat, mLlShareToFriendsCircle, mLlShareToQQFriends, mLlShareToQzone, mLlShareToSina, mLlBottom;
		TextView mTvCancel;
		View popup = View.inflate(ctx,
				R.layout.biz_web_detail_share_dialog, null);
		mLlShareToWechat = (LinearLayout) popup
				.findViewById(R.id.ll_share_to_wechat);
		mLlShareToFriendsCircle = (LinearLayout) popup
				.findViewById(R.id.ll_share_to_friends_circle);
		mLlShareToQQFriends = (LinearLayout) popup
				.findViewById(R.id.ll_share_to_qq_friends);
		mLlShareToQzone = (LinearLayout) popup
				.findViewById(R.id.ll_share_to_qzone);
		mLlShareToSina = (LinearLayout) popup
				.findViewById(R.id.ll_share_to_sina);
		mLlBottom = (LinearLayout) popup.findViewById(R.id.ll_bottom_layout);

		mTvCancel = (TextView) popup.findViewById(R.id.tv_cancel);
		// One listener receives every tap, so it has to tell the entries apart by view id.
		mLlShareToFriendsCircle.setOnClickListener(onClickListener);
		mLlShareToQQFriends.setOnClickListener(onClickListener);
		mLlShareToQzone.setOnClickListener(onClickListener);
		mLlShareToWechat.setOnClickListener(onClickListener);
		mLlShareToSina.setOnClickListener(onClickListener);
		mTvCancel.setOnClickListener(onClickListener);
		// isShowSina toggles the whole ll_bottom_layout container. It uses GONE rather than
		// INVISIBLE so the hidden part takes no space.
		if (isShowSina) {
			mLlBottom.setVisibility(View.VISIBLE);
		} else {
			mLlBottom.setVisibility(View.GONE);
		}
		Dialog shareDialog = new Dialog(ctx, R.style.ActionSheetDialogStyle);
		shareDialog.setContentView(popup);
		Window dialogWindow = shareDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// Width comes from the default display, so on a 1080-pixel-wide screen the window width is
		// set to 1080 and spans edge to edge. Writing the params back with setAttributes is what
		// applies the change.
		WindowManager m = dialogWindow.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		dialogWindow.setAttributes(p);
		return shareDialog;
	}
}
