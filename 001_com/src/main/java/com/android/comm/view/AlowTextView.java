/*
 * A TextView that, once laid out with more lines than alowLines (3 by default), cuts itself to
 * that many lines, ends with an ellipsis and shows a drawable on the right taken from a callback.
 */
package com.android.comm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <em>type</em>AlowTextView <em>descript</em> 超出行数自动收起的textView
 */
public class AlowTextView extends TextView
{

	private static final int DEFAULT_LINES = 3;
	private int alowLines = DEFAULT_LINES;

	public interface OnAlowTextViewDrawableCallBack
	{
		Drawable getAlowDrawable();
	}

	public AlowTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public AlowTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AlowTextView(Context context)
	{
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		int lines = getLineCount();
		// Clickable when the text overflows the limit or its last line is already ellipsized, e.g.
		// with a limit of 3 a five-line text becomes clickable.
		setClickable(lines > alowLines || (lines > 0 && getLayout() != null
				&& getLayout().getEllipsisCount(lines - 1) > 0));
		Drawable drawable = null;
		if (lines > alowLines)
		{
			setMaxLines(alowLines);
			// The overflow is decided by the count read before setMaxLines.
			drawable = alowTextViewDrawableCallBack.getAlowDrawable();
			setCompoundDrawablePadding(5);
			setPadding(5, 0, 0, 0);
			setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null); // 绘制textView的drawableRight
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * Takes effect on the next layout pass; it does not trigger a layout by itself.
	 */
	public void setAlowLines(int alowLines)
	{
		this.alowLines = alowLines;
	}

	public void setAlowTextViewDrawableCallBack(
			OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack)
	{
		this.alowTextViewDrawableCallBack = alowTextViewDrawableCallBack;
	}

	/**
	 * The default callback returns null, so no right drawable appears until a caller supplies one.
	 */
	private OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack = new OnAlowTextViewDrawableCallBack()
	{
		@Override
		public Drawable getAlowDrawable()
		{
			return null;
		}
	};
}
