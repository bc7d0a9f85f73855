/*
 * ListView that measures to its full content height and filters touches so that a release only
 * reaches the list on the row where the press began. onMeasure passes a very large AT_MOST height,
 * so ListView measures every row. dispatchTouchEvent records the pressed row on down and compares
 * it on up or cancel.
 */
package com.selvotec.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class XListView extends ListView {
	private int mPosition;
	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public XListView(Context context) {
		super(context);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
        // MeasureSpec, because the top two bits hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// getActionMasked already strips the pointer-index bits, so the extra mask changes
		// nothing.
		int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
		boolean dispatch = true;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// pointToPosition returns INVALID_POSITION when the touch is not over a row.
			mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			dispatch = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// move events are consumed without being dispatched
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int itemnum = pointToPosition(x, y);
			// The up or cancel is only passed on when it lands on the same row as the down.
			if (itemnum == mPosition) {
				dispatch = super.dispatchTouchEvent(ev);
			} else {
				// On release over another row, the event is swallowed and the pressed state
				// cleared, so no click fires. dispatch is still true here, so the event is
				// reported as handled.
				setPressed(false);
				invalidate();
				return dispatch;
			}
			break;
		default:
			dispatch = super.dispatchTouchEvent(ev);
			break;
		}
		return dispatch;

	}
}
