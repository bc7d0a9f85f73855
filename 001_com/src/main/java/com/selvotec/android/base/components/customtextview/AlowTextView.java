/*
 * A TextView that caps its text at alowLines lines, three by default, on each layout. When the
 * laid-out line count exceeds the cap, it sets maxLines, ends the text with an ellipsis and shows
 * a right drawable supplied by the callback. It marks itself clickable only when text overflows
 * the cap or its last line is ellipsized.
 */
package com.selvotec.android.base.components.customtextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * 超过指定行数时收窄显示的控件 默认行数是三行
 */
public class AlowTextView extends TextView {
	private static final int DEFAULT_LINES = 3;
	private int alowLines = DEFAULT_LINES;
	/**
	 * The default callback returns null, so no right drawable appears until
	 * setAlowTextViewDrawableCallBack supplies one.
	 */
	private OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack = new OnAlowTextViewDrawableCallBack() {

		@Override
		public Drawable getAlowDrawable() {
			return null;
		}
	};

	public AlowTextView(Context context) {
		super(context);
	}

	public AlowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int lines = this.getLineCount();
		// The second test also counts text as cut off when it fits within the line count but its
		// last line is ellipsized. For example, with a cap of 3, five lines of text pass the first
		// test.
		this.setClickable(lines > alowLines || (lines > 0 && this.getLayout() != null
				&& this.getLayout().getEllipsisCount(lines - 1) > 0));
		if (lines > alowLines) {
			this.setMaxLines(alowLines);
			// The overflow is decided by the count read before setMaxLines.
			Drawable drawableRight = alowTextViewDrawableCallBack.getAlowDrawable();
			this.setCompoundDrawablePadding(5);
			this.setPadding(5, 0, 0, 0);
			this.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawableRight, null);
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * The new value is only read in onLayout, so it applies from the next layout pass.
	 */
	public void setAlowLines(int alowLines) {
		this.alowLines = alowLines;
	}

	public void setAlowTextViewDrawableCallBack(
			OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack) {
		this.alowTextViewDrawableCallBack = alowTextViewDrawableCallBack;
	}

	public interface OnAlowTextViewDrawableCallBack {
		Drawable getAlowDrawable();
	}

}
