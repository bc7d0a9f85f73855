/*
 * Builds a custom alert dialog from an inflated layout, with an optional title, an optional
 * message and up to two buttons, through chained setters. The constructor only keeps the context
 * and the default display. builder() must be called next, because it inflates the views and
 * creates the Dialog that every setter and show() use. The setters fill in text and set four flags
 * that record which parts were asked for. show() then runs setLayout, which turns those flags into
 * visibility and button backgrounds before the dialog appears.
 */
package com.selvotec.android.base.components.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.base.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class GeneralDialog {

	private Context context;
	private android.app.Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_pos;
	private Button btn_neg;
	private ImageView img_line;
	private Display display;

	/**
	 * Each flag becomes true when its setter is called, and is never reset to false. setLayout
	 * reads the flags on every show().
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public GeneralDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Creates a new view tree and a new Dialog on each call, which replaces anything configured by
	 * earlier calls, so the setters must come after it.
	 */
	public GeneralDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.base_view_alertdialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// Every part starts hidden. setLayout makes a part visible again only when its flag is
		// set.
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new android.app.Dialog(context, R.style.AlertDialogStyle);
		// The background width is then set to 85% of the display width, truncated to an int, for
		// example 1080 px gives 918 px. The height wraps the content.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	/***
	 * @param title
	 *            标题（若为空则使用默认）
	 */
	public GeneralDialog setTitle(String title) {
		showTitle = true;
		// An empty string is replaced with a default label. A null title does not equal "" and is
		// passed to setText unchanged.
		if ("".equals(title)) {
			txt_title.setText("标题");
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	/***
	 * @param msg
	 *            具体内容（若为空则使用默认）
	 */
	public GeneralDialog setMsg(String msg) {
		showMsg = true;
		if ("".equals(msg)) {
			txt_msg.setText("内容");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	/** The message from HTML text. */
	public GeneralDialog setHtmlMsg(String html) {
		showMsg = true;
		// A null argument is turned into "" before the HTML is parsed, so this never passes null
		// to Html.fromHtml.
		txt_msg.setText(Html.fromHtml(html == null ? "" : html));
		return this;
	}

	public GeneralDialog setMsg(String msg, int color) {
		showMsg = true;
		// The color is set before the text and stays on the view, so later calls to setMsg(String)
		// keep it.
		txt_msg.setTextColor(color);
		if ("".equals(msg)) {
			txt_msg.setText("内容");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	public GeneralDialog setMsgGravity(int gravity) {
		txt_msg.setGravity(gravity);
		return this;
	}

	/** Text size of the message in sp. */
	public GeneralDialog setMsgSize(int size) {
		txt_msg.setTextSize(size);
		return this;
	}

	/** Lets a long message scroll inside its view. */
	public GeneralDialog setMsgScrollable(boolean scrollable) {
		// Passing false sets the movement method to null, which removes scrolling that an earlier
		// call turned on.
		txt_msg.setMovementMethod(scrollable ? new ScrollingMovementMethod() : null);
		return this;
	}

	/***
	 * @param cancel
	 *            是否可以关闭
	 */
	public GeneralDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/***
	 * @param cancel
	 *            是否点击外部关闭
	 */
	public GeneralDialog setCancelableOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/***
	 * @param text
	 *            确认按钮显示的文字（若为空则使用默认）
	 * @param listener
	 *            事件监听
	 */
	public GeneralDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
public void onClick(View v) {
			 // The click is first reported to the event trace. The caller's listener runs next,
			 // and the dialog is dismissed last.
			 NBSEventTrace.onClickEvent(v);
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/***
	 * @param text
	 *            取消按钮显示的文字（若为空则使用默认）
	 * @param listener
	 *            事件监听
	 */
	public GeneralDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
public void onClick(View v) {
			 NBSEventTrace.onClickEvent(v);
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	private void setLayout() {
		// With neither a title nor a message, a fixed default title is shown so the dialog is not
		// empty.
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		// When no button was asked for, the positive button gets default text and a handler that
		// only dismisses the dialog.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("确定");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.base_selector_dialog_item_bottom_bg);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
public void onClick(View v) {
			 NBSEventTrace.onClickEvent(v);
					dialog.dismiss();
				}
			});
		}

		// With both buttons, each button gets a left or right background and the divider image is
		// shown between them.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.base_selector_dialog_btn_right);
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.base_selector_dialog_btn_left);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.base_selector_dialog_item_bottom_bg);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.base_selector_dialog_item_bottom_bg);
		}
	}

	/**
	 * setLayout runs on every call, so flags set since an earlier show() take effect the next time
	 * the dialog is shown.
	 */
	public void show() {
		setLayout();
		dialog.show();
	}

	/**
	 * The null check covers the case where builder() was never called.
	 */
	public void dissmiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public GeneralDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
		return this;
	}

	/**
	 * Returns false when builder() was never called.
	 */
	public boolean isShowing() {
		if (dialog != null)
			return dialog.isShowing();
		else
			return false;
	}
}
