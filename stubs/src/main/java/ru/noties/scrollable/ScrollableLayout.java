// Stand-in for Scrollable (ru.noties.scrollable, not served): a layout whose header scrolls away
// before its content scrolls. Its children stand one under another: the first (the header) at its
// whole height, the others (the content) filling the layout's own height, the last taking what the
// ones before it leave, so with the header scrolled away the content fills the layout. A vertical
// drag moves the layout itself between 0 and its largest scroll (the first child's height, with
// setAutoMaxScroll(true)); a downward drag returns to 0 only once the content (asked through the
// delegate) can't scroll up any more.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollableLayout extends FrameLayout {
	private final List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();
	private final int touchSlop;
	private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
	private boolean autoMaxScroll;
	private boolean selfUpdateScroll;
	private int maxScrollY;
	private float lastY;
	private boolean dragging;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
		this.canScrollVerticallyDelegate = delegate;
	}

	public void setAutoMaxScroll(boolean autoMaxScroll) {
		this.autoMaxScroll = autoMaxScroll;
		requestLayout();
	}

	/** Whether the layout is now taking scroll gestures for itself rather than for its content. */
	public void setSelfUpdateScroll(boolean selfUpdateScroll) {
		this.selfUpdateScroll = selfUpdateScroll;
	}

	public void addOnScrollChangedListener(OnScrollChangedListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0) {
			// the header keeps its whole height, even one taller than the layout: it scrolls away
			getChildAt(0).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		int rest = getMeasuredHeight();
		for (int i = 1; i < getChildCount() - 1; i++) {
			rest -= getChildAt(i).getMeasuredHeight();
		}
		if (getChildCount() > 1) {
			getChildAt(getChildCount() - 1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, rest), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int y = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
			y += child.getMeasuredHeight();
		}
		if (autoMaxScroll && getChildCount() > 0) {
			maxScrollY = getChildAt(0).getMeasuredHeight();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollChangedListener listener : new ArrayList<OnScrollChangedListener>(listeners)) {
			listener.onScrollChanged(t, oldt, maxScrollY);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = lastY - event.getY();
				if (Math.abs(dy) > touchSlop && takes(dy)) {
					dragging = true;
					lastY = event.getY();
				}
				break;
			default:
				dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = lastY - event.getY();
				lastY = event.getY();
				if (takes(dy)) {
					scrollTo(0, Math.max(0, Math.min(maxScrollY, getScrollY() + Math.round(dy))));
				}
				return true;
			default:
				dragging = false;
				return true;
		}
	}

	/** A drag of dy pixels (positive: the finger moves up) moves the layout itself. */
	private boolean takes(float dy) {
		if (dy > 0) {
			return getScrollY() < maxScrollY;
		}
		return getScrollY() > 0
				&& (canScrollVerticallyDelegate == null || !canScrollVerticallyDelegate.canScrollVertically(-1));
	}
}
