package com.selvotec.knowledge.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.utils.ViewIdGenerator;

/**
 * A RecyclerView with pull-down refresh and pull-up load-more that takes a plain
 * RecyclerView.Adapter. Modes: 1 down only, 2 up only, 3 both, 4 none.
 */
public class RecyclerViewLayout extends PullToRefreshBase<RecyclerView> implements
        PullToRefreshBase.OnRefreshListener {

    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager layoutManager;
    private PullDownListener mPullDownListener;
    private PullUpListener mPullUpListener;

    public RecyclerViewLayout(Context context) {
        super(context);
        init();
    }

    public RecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMode(4);
        setOnRefreshListener(this);
        setDisableScrollingWhileRefreshing(false);
    }

    public void setCanPullDown(PullDownListener pullDownListener) {
        if (pullDownListener == null) {
            if (mode == 3) {
                setMode(2);
            } else if (mode == 1) {
                setMode(4);
            }
        } else {
            if (mode == 4) {
                setMode(1);
            } else if (mode == 2) {
                setMode(3);
            }
        }
        mPullDownListener = pullDownListener;
    }

    public void setCanPullUp(PullUpListener pullUpListener) {
        if (pullUpListener == null) {
            if (mode == 3) {
                setMode(1);
            } else if (mode == 2) {
                setMode(4);
            }
        } else {
            if (mode == 4) {
                setMode(2);
            } else if (mode == 1) {
                setMode(3);
            }
        }
        mPullUpListener = pullUpListener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        refreshableView.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        refreshableView.addOnScrollListener(onScrollListener);
    }

    public interface PullDownListener {
        void onPullDown();
    }

    public interface PullUpListener {
        void onPullUp();
    }

    @Override
    public void onPullDownRefresh() {
        if (mPullDownListener != null) {
            mPullDownListener.onPullDown();
        }
    }

    @Override
    public void onPullUpRefresh() {
        if (mPullUpListener != null) {
            mPullUpListener.onPullUp();
        }
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setId(ViewIdGenerator.generateViewId());
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        if (layoutManager.getItemCount() == 0) {
            return true;
        }
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            View first = refreshableView.getChildAt(0);
            return first != null && first.getTop() >= refreshableView.getTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = layoutManager.getItemCount();
        if (count == 0) {
            return true;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        if (last == count - 1) {
            View lastChild = refreshableView.getChildAt(last - layoutManager.findFirstVisibleItemPosition());
            return lastChild != null && lastChild.getBottom() <= refreshableView.getBottom();
        }
        return false;
    }
}
