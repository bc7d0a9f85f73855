/*
 * TextView that checks after each layout whether its text runs past a line limit, which is 3
 * unless setAlowLines changes it. Overflowing text is then capped with an ellipsis and a trailing
 * drawable. The drawable comes from a callback whose default returns null, so no drawable shows
 * until setAlowTextViewDrawableCallBack supplies one. Clickability follows whether the text
 * overflows or is already truncated.
 */
package com.selvotec.reservation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlowTextView extends TextView {
	private static final int DEFAULT_LINES = 3;
	
	/**
	 * A new limit is only applied on the next onLayout, so it takes effect after a new layout
	 * pass.
	 */
	private int alowLines = DEFAULT_LINES;
	private OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack = new OnAlowTextViewDrawableCallBack() {
		@Override
		public Drawable getAlowDrawable() {
			return null;
		}
	};

	public AlowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlowTextView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable arrowImage = null;
		int lines = getLineCount();

		// Clickable is re-evaluated on every layout, so text that shrinks back under the limit
		// turns non-clickable; truncated text, whose last line is ellipsized, stays clickable.
		setClickable(lines > alowLines || (lines > 0 && getLayout() != null
				&& getLayout().getEllipsisCount(lines - 1) > 0));
		// setMaxLines triggers a new layout, after which getLineCount reports at most alowLines,
		// so this branch does not run again. For example, 5 lines with a limit of 3 enter once and
		// then show 3.
		if(lines > alowLines){
			setMaxLines(alowLines);
			// The overflow is decided by the count read before setMaxLines.
			arrowImage = alowTextViewDrawableCallBack.getAlowDrawable();
			// Padding and the drawable are set only in this branch, so a view that once overflowed
			// keeps them even after shorter text is set.
			setCompoundDrawablePadding(5);
			setPadding(5, 0, 0, 0);
			setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImage, null);
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	public void setAlowLines(int alowLines) {
		this.alowLines = alowLines;
	}
	
	public void setAlowTextViewDrawableCallBack(OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack) {
		this.alowTextViewDrawableCallBack = alowTextViewDrawableCallBack;
	}

	public interface OnAlowTextViewDrawableCallBack{
		public Drawable getAlowDrawable();
	}
}
