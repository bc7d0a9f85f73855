package com.selvotec.android.base.components.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * ListView with a header that is pulled down to refresh and a footer that loads the next page
 * when it is reached or clicked; both directions start disabled.
 */
public class PadListView extends ListView implements AbsListView.OnScrollListener {

    public interface IPadListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * An OnScrollListener that is also told when the list is dragged.
     */
    public interface OnPadScrollListener extends AbsListView.OnScrollListener {
        void onScrolling(View view);
    }

    private static final float DRAG_RATE = 1.8f;

    private IPadListViewListener mListener;
    private OnScrollListener mScrollListener;

    private LinearLayout mHeader;
    private TextView mHeaderText;
    private TextView mFooter;
    private int mRefreshHeight;

    private boolean mPullRefreshEnable;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mFooterAdded;
    private float mLastY = -1;

    public PadListView(Context context) {
        super(context);
        init(context);
    }

    public PadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setText(R.string.pad_list_pull_to_refresh);
        mHeader.addView(mHeaderText);
        mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setMinHeight(mRefreshHeight);
        mFooter.setText(R.string.pad_list_load_more);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in before the adapter so that the list wraps the adapter once.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooter, null, false);
            mFooter.setVisibility(mPullLoadEnable ? VISIBLE : GONE);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPadListViewListener(IPadListViewListener listener) {
        mListener = listener;
    }

    public void setHeaderBackgroundColor(int color) {
        mHeader.setBackgroundColor(color);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeaderText.setText(R.string.pad_list_pull_to_refresh);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText(R.string.pad_list_load_more);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
    }

    private void startLoadMore() {
        if (mPullLoadEnable && !mLoading && !mRefreshing) {
            mLoading = true;
            mFooter.setText(R.string.pad_list_loading);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeader.getHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (mHeader.getHeight() + deltaY / DRAG_RATE));
                    mHeaderText.setText(mHeader.getHeight() > mRefreshHeight
                            ? R.string.pad_list_release_to_refresh : R.string.pad_list_pull_to_refresh);
                    if (mScrollListener instanceof OnPadScrollListener) {
                        ((OnPadScrollListener) mScrollListener).onScrolling(this);
                    }
                }
                break;
            default:
                mLastY = -1;
                if (mPullRefreshEnable && !mRefreshing && mHeader.getHeight() > 0) {
                    if (mHeader.getHeight() > mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderText.setText(R.string.pad_list_refreshing);
                        setHeaderHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the footer loads the next page.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && getAdapter() != null && getAdapter().getCount() > 2) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
