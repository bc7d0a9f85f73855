package com.selvotec.knowledge.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvotec.knowledge.adapterItem.DoctorVideoArticleAdapter;

/**
 * A RecyclerView whose adapter is wrapped with a refresh header (position 0), two header views
 * (positions 1 and 2) and a load-more footer after the rows. Pulling down at the top starts a
 * refresh; reaching the footer starts a load-more.
 */
public class RefreshRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = -1001;
    private static final int TYPE_HEADER1 = -1002;
    private static final int TYPE_HEADER2 = -1003;
    private static final int TYPE_FOOTER = -1004;
    private static final int PULL_DISTANCE_DP = 60;

    private TextView mRefreshHeader;
    private TextView mFooter;
    private View mHeader1;
    private View mHeader2;
    private boolean mHeaderHide;
    private boolean mFooterHide;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mNormalType;
    private float mDownY = -1;
    private WrapAdapter mWrapAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnRefreshListener {
        void onStartRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMoreStart();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setHeaderView(Context context) {
        mRefreshHeader = makeLabel(context, "下拉刷新");
    }

    public void setFooterView(Context context) {
        mFooter = makeLabel(context, "加载中...");
    }

    public void addHeaderView1(View header) {
        mHeader1 = header;
    }

    public void addHeaderView2(View header) {
        mHeader2 = header;
    }

    /**
     * Hiding the refresh header also turns pull-down refresh off.
     */
    public void setHeaderHide(boolean hide) {
        mHeaderHide = hide;
        if (mRefreshHeader != null) {
            mRefreshHeader.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    /**
     * Hiding the footer also turns load-more off.
     */
    public void setFooterHide(boolean hide) {
        mFooterHide = hide;
        if (mFooter != null) {
            mFooter.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    /**
     * The view type of the rows now shown, handed to the rows' adapter; a change re-binds every row.
     */
    public void setNormalType(int type) {
        if (mNormalType != type) {
            mNormalType = type;
            if (mWrapAdapter != null) {
                if (mWrapAdapter.mAdapter instanceof DoctorVideoArticleAdapter) {
                    ((DoctorVideoArticleAdapter) mWrapAdapter.mAdapter).setType(type);
                }
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        if (mRefreshHeader != null) {
            mRefreshHeader.setText("下拉刷新");
            mRefreshHeader.setVisibility(mHeaderHide ? GONE : VISIBLE);
        }
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return mWrapAdapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !mLoadingMore && !mRefreshing && !mFooterHide
                && mOnLoadMoreListener != null && mFooter != null && !canScrollVertically(1)) {
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMoreStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = mDownY < 0 ? 0 : e.getRawY() - mDownY;
                mDownY = -1;
                float pull = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (distance > pull && !canScrollVertically(-1) && !mRefreshing && mRefreshHeader != null
                        && mOnRefreshListener != null) {
                    mRefreshing = true;
                    mRefreshHeader.setText("正在刷新...");
                    mRefreshHeader.setVisibility(VISIBLE);
                    mOnRefreshListener.onStartRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private TextView makeLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return label;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return 3 + mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER1;
            } else if (position == 2) {
                return TYPE_HEADER2;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - 3);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_REFRESH_HEADER:
                    return new SimpleHolder(holderView(parent.getContext(), mRefreshHeader));
                case TYPE_HEADER1:
                    return new SimpleHolder(holderView(parent.getContext(), mHeader1));
                case TYPE_HEADER2:
                    return new SimpleHolder(holderView(parent.getContext(), mHeader2));
                case TYPE_FOOTER:
                    return new SimpleHolder(holderView(parent.getContext(), mFooter));
                default:
                    return mAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof SimpleHolder)) {
                mAdapter.onBindViewHolder(holder, position - 3);
            }
        }

        /**
         * A missing header or footer is an empty cell, so the positions stay as the callers count
         * them.
         */
        private View holderView(Context context, View view) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.addView(view);
            }
            return frame;
        }
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
