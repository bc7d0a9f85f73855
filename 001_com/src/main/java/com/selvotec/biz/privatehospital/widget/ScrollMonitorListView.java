/*
 * Extends ListView with three features. It reports an estimated vertical scroll offset to a
 * listener. It calls loadMore once, with a footer shown, when the last item is visible while
 * scrolling down, and does not call it again until setLoadingMoreFinished(). It also hands move
 * events to an over-scroll listener once a downward drag begins with the list at its top.
 * onTouchEvent keeps the previous raw touch point and the accumulated downward distance between
 * calls and clears them on up or cancel. onScrollChanged keeps the previous offset to tell the
 * scroll direction.
 */
package com.selvotec.biz.privatehospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvotec.android.R;

public class ScrollMonitorListView extends ListView {

    private int lastScrollY;
    private OnScrollChangedListener onScrollChangedListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Blocks repeated loadMore calls until setLoadingMoreFinished() clears it.
     */
    private boolean isLoadingMore;
    private int lastLoadMorePosition;
    private View footerLoadingView;
    private OnOverScrolTopListener onOverScrollTopListener;

    public ScrollMonitorListView(Context context) {
        super(context);
        init(context);
    }

    public ScrollMonitorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollMonitorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footerLoadingView = View.inflate(context, R.layout.biz_footer_loading_more, null);
    }

    /**
     * Once true, move events go to onOverScrollTopListener instead of the list, until up or
     * cancel.
     */
    private boolean isOverScrollTopEnable;

    /**
     * Raw screen coordinates of the previous event; zero in either one means no point is saved.
     */
    private float lastX, lastY;

    private float moveDownY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //当前触摸位置
        float eventX = ev.getRawX();
        float eventY = ev.getRawY();

        //与上次的偏移量
        float offsetX = 0;
        float offsetY = 0;

        // The first event after a reset gets zero offsets. A real coordinate of 0 is also treated
        // as unset.
        if (lastX != 0 && lastY != 0) {
            offsetX = eventX - lastX;
            offsetY = eventY - lastY;
        }

        lastX = eventX;
        lastY = eventY;

        // Downward steps add up and any other step resets the total; steps of +4 and +5 give 9,
        // then a -1 step gives 0.
        moveDownY = offsetY > 0 ? moveDownY + offsetY : 0;
        long downTime = System.currentTimeMillis();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // To engage, one step must be over 10 px, or the total over 50 px, while the list
                // is at its top; the engaging move still scrolls the list. Later moves return the
                // listener's result.
                if (((offsetY > 10) || (moveDownY > 50)) && !isOverScrollTopEnable) {
                    isOverScrollTopEnable = isOverScrollTop();
                } else if (isOverScrollTopEnable && onOverScrollTopListener != null) {
                    return onOverScrollTopListener.onOverScrollTop(ev, offsetX, offsetY);
                } else {
                    break;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the mode is engaged, the listener's release result is returned. Without a
                // listener, the code falls through and calls super.
                if (isOverScrollTopEnable) {
                    isOverScrollTopEnable = false;
                    //重置最后一次触摸位置
                    resetSavedTouchInfo();
                    if (onOverScrollTopListener != null) {
                        return onOverScrollTopListener.onOverScrollRelease();
                    }
                }
                isOverScrollTopEnable = false;
                resetSavedTouchInfo();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 重置最后一次触摸位置
     */
    private void resetSavedTouchInfo() {
        lastX = 0;
        lastY = 0;
        moveDownY = 0;
    }

    /**
     * Returns true only when adapter position 0 is visible and its view's top is at or below the
     * list's top edge. When position 0 is first, child index 0 is that view.
     */
    private boolean isOverScrollTop() {
        boolean isOverScrollEnable = false;
        int firstVisibleItem = getFirstVisiblePosition();
        if (firstVisibleItem == 0) {
            View firstVisibleView = getChildAt(firstVisibleItem);
            // 列表为空时没有子View
            if (firstVisibleView != null) {
                int distanceToTop = firstVisibleView.getTop();
                if (distanceToTop >= 0) {
                    isOverScrollEnable = true;
                }
            }
        }
        return isOverScrollEnable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOverScrollTopListener(OnOverScrolTopListener listener) {
        onOverScrollTopListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int currentScrollY = getScrollV();
        if (null != onScrollChangedListener) {
            onScrollChangedListener.onScroll(currentScrollY);
        }
        if (null != onLoadMoreListener) {
            // Scrolling counts as downward when the estimated offset has grown since the last
            // callback.
            boolean isScrollDown = currentScrollY - lastScrollY > 0;
            int lastPosition = getLastVisiblePosition();
            ListAdapter listAdapter = getAdapter();
            if (listAdapter == null) {
                // This return skips the lastScrollY update below.
                return;
            }
            int lastPositionIndex = listAdapter.getCount() - 1;
            // The last visible position must equal the adapter's last index.
            if (lastPosition == lastPositionIndex && isScrollDown && !isLoadingMore) {
                showLoadMoreView();
                onLoadMoreListener.loadMore();
            }
        }
        lastScrollY = currentScrollY;
    }

    /**
     * The footer is added on every load and removed in setLoadingMoreFinished(), so the two calls
     * must alternate.
     */
    private void showLoadMoreView() {
        isLoadingMore = true;
        footerLoadingView.setVisibility(View.VISIBLE);
        addFooterView(footerLoadingView);
    }

    public void setLoadingMoreFinished() {
        isLoadingMore = false;
        footerLoadingView.setVisibility(View.GONE);
        removeFooterView(footerLoadingView);
    }

    private int headerHeight;
    /**
     * Estimates the offset by assuming every row after position 0 is as tall as the current first
     * child, with position 0's height cached while it was visible. For example, position 3 with
     * top -20, height 100 and a cached 150 gives 20 + 2*100 + 150 = 370.
     */
    public int getScrollV() {
        int result = 0;
        View c = getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstPos = getFirstVisiblePosition();
        int y = c.getTop();
        int h = c.getHeight();
        if (firstPos == 0) {
            // headerHeight only changes while position 0 is visible, so it stays 0 until then.
            headerHeight = h;
            result = -y;
        } else {
            result = -y + (firstPos - 1) * h + headerHeight;
        }
        return result;
    }


    public interface OnScrollChangedListener {
        void onScroll(int paramInt);
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    /**
     * The callbacks' return values become onTouchEvent's result for engaged moves and for the
     * release.
     */
    public interface OnOverScrolTopListener {
        boolean onOverScrollTop(MotionEvent event, float offsetX, float offsetY);

        boolean onOverScrollRelease();
    }
}
