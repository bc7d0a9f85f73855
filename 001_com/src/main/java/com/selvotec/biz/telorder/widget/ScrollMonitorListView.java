/*
 * ListView that watches touches and scrolling for three optional listeners: scroll-offset reports,
 * load-more requests near the end, and pulls past the top. Load more fires either from an upward
 * drag at the last item in onTouchEvent or from onScrollChanged reaching a set distance from the
 * end. Both paths add a loading footer and set isLoadingMore, which blocks further requests until
 * the caller calls setLoadingMoreFinished; setIsNoMoreData(true) blocks both paths. Once a
 * downward move finds the first item fully visible, move events go to OnOverScrollTopListener
 * instead of the list until the finger lifts.
 */
package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvotec.android.R;

/**处理滚动加载及滚动监听的ListView
 *
 */
public class ScrollMonitorListView extends ListView {

    private OnScrollChangedListener onScrollChangedListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnOverScrollTopListener onOverScrollTopListener;

    private View footerLoadingView;
    /**
     * Distance from the adapter's end at which onScrollChanged asks for more. The default of 1
     * fires when the last visible position is count - 1.
     */
    private int settingLoadMorePosition = 1;

    public ScrollMonitorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public ScrollMonitorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollMonitorListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Offset from the previous onScrollChanged, used to detect downward scrolling.
     */
    private int lastScrollY;
    private boolean isLoadingMore;
    private boolean isNoMoreData;

    private void init(Context context) {
        footerLoadingView = View.inflate(context, R.layout.biz_footer_loading_more, null);
    }


    /**
     * Raw coordinates of the previous event; 0 means no previous event, so deltas start from the
     * second event after a reset.
     */
    private float lastX;
    private float lastY;
    /**
     * Running total of consecutive downward moves; any move that is not downward resets it to 0.
     */
    private float moveDownY = 0;
    private boolean isOverScrollTopEnable;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen coordinates keep the deltas stable while the list's own content moves.
        float curX = ev.getRawX();
        float curY = ev.getRawY();
        float differX = 0;
        float differY = 0;
        if (lastX != 0 && lastY != 0) {
            differX = curX - lastX;
            differY = curY - lastY;
        }

        lastX = curX;
        lastY = curY;
        moveDownY = differY > 0 ? moveDownY + differY : 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A single step of more than 10 px down, or more than 50 px down in total, checks
                // whether the list is at the top. This event still goes to the list.
                if ((differY > 10 || moveDownY > 50) && !isOverScrollTopEnable) {
                    isOverScrollTopEnable = isOverScrollTop();//列表是否处于顶部
                    return super.onTouchEvent(ev);
                }
                if (isOverScrollTopEnable && onOverScrollTopListener != null) {
                    return onOverScrollTopListener.onOverScrollTop(ev, differX, differY);//处理过顶事件
                }
                int lastVisiblePostion = getLastVisiblePosition();
                ListAdapter adapter = getAdapter();
                // When headers or footers are added, getAdapter returns ListView's wrapping
                // adapter, so this count includes them.
                int count = adapter == null ? 0 : (adapter.getCount() - 1);
                boolean isBottom = lastVisiblePostion == count;
                // differY below -10 means the finger moved up by more than 10 px.
                if (isBottom && differY < -10 && !isNoMoreData &&
                        !isLoadingMore && onLoadMoreListener != null) {
                    showLoadMoreView();//手机向上滑动时，ListView滚动到底部没有数据时，显示为加载更多
                    onLoadMoreListener.loadMore();//触发加载更多
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a pull hands the up or cancel event to the listener's release result
                // instead of the list.
                if (isOverScrollTopEnable) {
                    isOverScrollTopEnable = false;
                    resetSavedTouchInfo();//重置缓存的事件数据

                    if (onOverScrollTopListener != null) {
                        return onOverScrollTopListener.onOverScrollRelease();//处理超过顶部回弹事件
                    }
                }
                isOverScrollTopEnable = false;
                resetSavedTouchInfo();//重置缓存的事件数据
                break;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * 重置缓存的事件数据
     */
    private void resetSavedTouchInfo() {
        lastX = 0;
        lastY = 0;
        moveDownY = 0;
    }

    /**
     * True only when position 0 is visible with its top at or below the list's top edge.
     */
    private boolean isOverScrollTop() {
        boolean isTop = false;
        int firstVisPos = getFirstVisiblePosition();
        if (firstVisPos == 0) {
            View firstView = getChildAt(0);
            if (firstView != null) {
                int top = firstView.getTop();
                if (top >= 0) {
                    isTop = true;
                }
            }
        }
        return isTop;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOverScrollTopListener(OnOverScrollTopListener listener) {
        this.onOverScrollTopListener = listener;
    }

    public void setLoadMorePosition(int settingLoadMorePosition) {
        this.settingLoadMorePosition = settingLoadMorePosition;
    }

    /**
     * Headers and footers added through these one-argument calls carry no data and cannot be
     * selected.
     */
    public void addHeaderView(View view) {
        addHeaderView(view, null, false);
    }

    @Override
    public void addFooterView(View v) {
        addFooterView(v, null, false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int curScrollY = getScrollV();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScroll(curScrollY);
        }
        if (onLoadMoreListener != null) {
            boolean isScrollDown = (curScrollY - lastScrollY) > 0;
            int lastVisPos = getLastVisiblePosition();
            ListAdapter adapter = getAdapter();
            if (adapter == null || isNoMoreData) {
                return;
            }
            // For example, with 20 items and a setting of 1, this fires when position 19 is the
            // last visible one.
            int loadMorePosition = adapter.getCount() - settingLoadMorePosition;
            if (lastVisPos == loadMorePosition && isScrollDown && !isLoadingMore) {
                showLoadMoreView();
                onLoadMoreListener.loadMore();
            }
        }
        lastScrollY = curScrollY;
    }

    /**
     * 如果开启加载更多，则显示加载更多用户反馈
     */
    private void showLoadMoreView() {
        isLoadingMore = true;
        footerLoadingView.setVisibility(VISIBLE);
        // isLoadingMore stops a second call from adding the footer again until
        // setLoadingMoreFinished removes it.
        addFooterView(footerLoadingView);
    }

    /**
     * 加载完一次数据后需要调用此方法
     */
    public void setLoadingMoreFinished() {
        isLoadingMore = false;
        footerLoadingView.setVisibility(GONE);
        removeFooterView(footerLoadingView);
    }

    public void setIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * Height of position 0, saved from the last getScrollV call that saw it; it stays 0 until
     * then.
     */
    private int headerHeight;

    /**
     * Estimates the offset by assuming every row after position 0 is as tall as the current first
     * visible row. For example, with firstVisPos 3, top -20, row height 100 and headerHeight 150,
     * the result is 20 + 2*100 + 150 = 370.
     */
    public int getScrollV() {
        View c = getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisPos = getFirstVisiblePosition();//获得此时屏幕中第一个可见的item的position
        int top = c.getTop();//第一个可见的item距离上面的距离
        int listheight = c.getHeight();//第一个可见的item的高度
        int offset;
        if (firstVisPos == 0) {
            headerHeight = listheight; //获取HeaderView的高度
            offset = -top;   //获取Offset
        } else {
            offset = -top + (firstVisPos - 1) * listheight + headerHeight; //算出Offset
        }
        return offset;
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    public interface OnScrollChangedListener {
        void onScroll(int scrollY);
    }

    public interface OnOverScrollTopListener {
        /**
         * 拉动超过顶部
         */
        boolean onOverScrollTop(MotionEvent ev, float differX, float differY);
        /**
         * 回弹释放
         */
        boolean onOverScrollRelease();
    }
}
