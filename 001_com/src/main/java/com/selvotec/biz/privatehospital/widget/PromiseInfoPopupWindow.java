/*
 * Shows a full-screen popup over a translucent backdrop, with a WebView that renders the HTML
 * string passed to the constructor. The constructor builds everything through initView(). The
 * transparent area, the close icon and the confirm button each report the event to
 * MobileDispatcher and then dismiss the popup. No button does anything besides closing it.
 */
package com.selvotec.biz.privatehospital.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.delegate.CWWebViewUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class PromiseInfoPopupWindow extends PopupWindow {
	private Context mContext;
	private View mMenuView;
	private ImageView mIvClose;
	private Button mBtnConfirm;

	/**
	 * The value is an ARGB colour: black with alpha 0x80 (128 of 255), so the backdrop is about
	 * half opaque.
	 */
	public static final int BACKGROUND_COLOR = 0x80000000;
	private String mData;
	private WebView mWebView;
	private View vAlphaArea;

	public PromiseInfoPopupWindow(Context context, String data) {
		this.mContext = context;
		this.mData = data;
		initView();
	}

	public void initView() {
		// With a null context nothing is inflated, so the popup has no content view and every view
		// field stays null.
		if (mContext == null) {
			return;
		}
		mMenuView = View.inflate(mContext, R.layout.layout_dialog_public_fund, null);
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		this.setFocusable(true);
		/*
		 * 点击外面的控件也可以使得PopUpWindow dimis 设置弹出的透明度 不影响后面背景的刷新 必须设置
		 */
		this.setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(BACKGROUND_COLOR);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(true);
		// The WebView id comes from a different R class than the other ids, so the inflated layout
		// must contain that id or the cast target will be null.
		mWebView = (WebView) mMenuView.findViewById(com.fenratia.zhumu.R.id.webview);
		CWWebViewUtil.addJavascriptInterface(mWebView,"com/selvotec/biz/privatehospital/widget/PromiseInfoPopupWindow");
		// 不保存密码
		mWebView.getSettings().setSavePassword(false);

		mIvClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
		mBtnConfirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
		vAlphaArea = mMenuView.findViewById(R.id.view_transparent);


		// The base URL is null and mData is treated as UTF-8 HTML, so the page has no base address
		// for resolving relative references.
		mWebView.loadDataWithBaseURL(null, mData, "text/html", "utf-8", null);

		vAlphaArea.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				list.add(event);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/biz/privatehospital/widget/PromiseInfoPopupWindow$1", "onTouch",
						"onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				// Any touch event on the transparent area closes the popup, normally the first
				// ACTION_DOWN, not a completed tap.
				dismiss();
				// Returning false leaves the event unconsumed.
				return false;
			}
		});

		mIvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/biz/privatehospital/widget/PromiseInfoPopupWindow$2", "onClick",
						"onClick(Landroid/view/View;)V");
				dismiss();
			}
		});

		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/biz/privatehospital/widget/PromiseInfoPopupWindow$3", "onClick",
						"onClick(Landroid/view/View;)V");
				dismiss();
			}
		});
	}
}
