/*
 * Pull-to-refresh wrapper around a vertical RecyclerView whose rows come from a
 * FlowListViewAdapter through the inner DefaultRecyclerAdapter. That inner adapter places header
 * views first, data rows next and footer views last, encoding header and footer indexes into
 * reserved view-type bits. It also keeps the multiple-choice state in a sparse boolean map plus a
 * running count, updated by row clicks and by setItemChecked. Pull gestures arrive from the base
 * class through onPullDownRefresh and onPullUpRefresh, which record the direction and call the
 * registered listeners; onRefreshComplete reads that direction. setAdapter must run before any
 * header, footer or choice call.
 */
package com.selvotec.android.flow.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.utils.ViewIdGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlowListViewLayout extends PullToRefreshBase<RecyclerView> implements PullToRefreshBase.OnRefreshListener {

    /**
     * Which pull started the refresh in progress; onRefreshComplete clears choices only after a
     * pull-down.
     */
    private static final int STATE_REFRESHING_PULL_DOWN = 0;
    private static final int STATE_REFRESHING_PULL_UP = 1;
    private static final int STATE_REFRESHING_FINISH = 2;

    /**
     * CHOICE_MODE_MULTIPLE makes every data row toggle its check on click instead of reporting a
     * click; CHOICE_MODE_NONE turns off check reads and writes.
     */
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_MULTIPLE = 1;

    /**
     * Created in createRefreshableView; the first and last visibility checks read item positions
     * from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Inner row adapter created by setAdapter; the choice, header and footer methods below use it
     * without a null check.
     */
    private DefaultRecyclerAdapter mAdapter = null;
    private PullDownListener mPullDownListener = null;
    private PullUpListener mPullUpListener = null;
    private RecyclerView.OnScrollListener onScrollListener;

    public interface PullDownListener {
        /** 当下拉刷新操作被触发时的回调 */
        public void onPullDown();
    }

    public interface PullUpListener {
        /** 当上拉刷新操作被触发时的回调 */
        public void onPullUp();
    }

    /**
     * Starts as finished; it is set by the pull callbacks and reset in onRefreshComplete.
     */
    private int mCurrentRefreshState = STATE_REFRESHING_FINISH;

    /**
     * Wraps each inflated data row so the row gets the click background and, while intercepting,
     * keeps touches from reaching the row's own child views.
     */
    private static class WrappedFrameLayout extends FrameLayout {

        private boolean isIntercepted;

        public WrappedFrameLayout(Context context) {
            super(context);
            setBackgroundResource(R.drawable.base_libs_default_list_view_item_click_background);
        }

        public WrappedFrameLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            setBackgroundResource(R.drawable.base_libs_default_list_view_item_click_background);
        }

        public WrappedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setBackgroundResource(R.drawable.base_libs_default_list_view_item_click_background);
        }

        public void setIntercepted(boolean isIntercepted) {
            this.isIntercepted = isIntercepted;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // True in multiple choice mode, so taps land on this frame, whose click listener
            // toggles the check.
            return isIntercepted;
        }
    }

    private static class DefaultViewHolder extends RecyclerView.ViewHolder {

        public DefaultViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Row binder for data rows; it stays null for header and footer holders.
         */
        public FlowListViewItem item = null;
    }

    private static class DefaultRecyclerAdapter extends RecyclerView.Adapter<DefaultViewHolder> {

        /**
         * Header and footer view types are the index plus one of these bits; for example, header 2
         * becomes 0x102, and the mask in onCreateViewHolder recovers 2.
         */
        private static final int ITEM_VIEW_TYPE_HEADER_BEGIN = 0x100;
        private static final int ITEM_VIEW_TYPE_FOOTER_BEGIN = 0x200;

        /**
         * Layout ids must be greater than this, or holder creation throws.
         */
        private static final int NOT_LAYOUT_ID = 0;

        private FlowListViewAdapter mAdapter = null;

        /**
         * Check state keyed by data index, not counting headers; entries set to false stay in the
         * map.
         */
        private SparseBooleanArray mCheckStates;

        /**
         * Running count of true entries, kept in step by the click toggle and setItemChecked, so
         * reading it needs no scan.
         */
        private int mCheckedItemCount = 0;
        private int mCurrentChooseMode;

        private List<View> mHeaderViews = new ArrayList<>();

        private List<View> mFooterViews = new ArrayList<>();

        public void addHeader(View view) {
            mHeaderViews.add(view);
        }

        public void addFooter(View view) {
            mFooterViews.add(view);
        }

        public DefaultRecyclerAdapter(FlowListViewAdapter adpater) {
            mAdapter = adpater;
            mCheckStates = new SparseBooleanArray();
        }

        private boolean isHeaderType(int viewType) {
            // Any type carrying the 0x100 bit is taken as a header, so data view types from the
            // outer adapter must avoid this bit and 0x200.
            return (viewType & ITEM_VIEW_TYPE_HEADER_BEGIN) > 0;
        }

        private boolean isFooterType(int viewType) {
            return (viewType & ITEM_VIEW_TYPE_FOOTER_BEGIN) > 0;
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            DefaultViewHolder holder;
            if (isHeaderType(viewType)) {
                // Clears the marker bit to get the header index, and the header's own View becomes
                // the holder's item view.
                int position = viewType & ~ITEM_VIEW_TYPE_HEADER_BEGIN;
                View view = mHeaderViews.get(position);
                holder = new DefaultViewHolder(view);
            } else if (isFooterType(viewType)) {
                int position = viewType & ~ITEM_VIEW_TYPE_FOOTER_BEGIN;
                View view = mFooterViews.get(position);
                holder = new DefaultViewHolder(view);
            } else {
                // Data rows get a new binder per holder from the outer adapter; a null binder
                // leaves the holder null.
                FlowListViewItem item = mAdapter.getAdapterItem(viewType);
                if (item == null) {
                    holder = null;
                } else {
                    int layoutId = item.getLayoutId();
                    if (layoutId > NOT_LAYOUT_ID) {
                        // Inflated against the parent for its layout params but not attached, then
                        // placed inside a full-width, wrap-height WrappedFrameLayout.
                        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
                        Context context = viewGroup.getContext();

                        WrappedFrameLayout viewParent = new WrappedFrameLayout(context);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        viewParent.setLayoutParams(params);
                        viewParent.addView(view);

                        // The binder gets the wrapper, not the inflated view, as its anchor, and
                        // the holder keeps the binder for onBindViewHolder.
                        item.onViewCreated(viewParent);
                        holder = new DefaultViewHolder(viewParent);
                        holder.item = item;
                    } else {
                        throw new RuntimeException("getLayoutId() return " + layoutId + " on  " + item.getClass().getCanonicalName());
                    }
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            // Only data rows are bound; with 1 header, 3 data rows and 2 footers, positions 1 to 3
            // pass (below 6 - 2 = 4) and map to data indexes 0 to 2.
            if (position >= mHeaderViews.size() && position < getItemCount() - mFooterViews.size()) {
                final int adjPosition = position - mHeaderViews.size();
                Object object = null;
                List datas = mAdapter.getData();
                if (datas != null) {
                    // A null list gives the binder a placeholder Object instead.
                    object = datas.get(adjPosition);
                } else {
                    object = new Object();
                }

                // Set on every bind so recycled rows follow the current choice mode.
                if (mCurrentChooseMode == CHOICE_MODE_MULTIPLE) {
                    ((WrappedFrameLayout) holder.itemView).setIntercepted(true);
                } else {
                    ((WrappedFrameLayout) holder.itemView).setIntercepted(false);
                }

                holder.item.onDataBind(object, adjPosition);

                final Object entity = object;
                // Listeners are replaced on each bind and capture this row's data index and
                // entity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Passes the clicked view, with fixed class and method signature strings,
                        // to MobileDispatcher.monitorListener before the click is handled.
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/flow/base/FlowListViewLayout$DefaultRecyclerAdapter$1", "onClick",
                                "onClick(Landroid/view/View;)V");

                        if (mCurrentChooseMode == CHOICE_MODE_MULTIPLE) {
                            // Toggles this data index: an unchecked row becomes true and the count
                            // rises by one, and a second click sets it back and lowers the count.
                            boolean checked = !mCheckStates.get(adjPosition, false);
                            mCheckStates.put(adjPosition, checked);
                            if (checked) {
                                mCheckedItemCount++;
                            } else {
                                mCheckedItemCount--;
                            }
                            // Rebinds all rows so the views can show the new check state, then
                            // tells the outer adapter which data index changed.
                            notifyDataSetChanged();
                            mAdapter.onItemChecked(adjPosition);
                        } else {
                            // Passes the adapter position, which counts header rows, together with
                            // the entity found at the header-adjusted index.
                            mAdapter.onItemClickListener(position, entity);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/flow/base/FlowListViewLayout$DefaultRecyclerAdapter$2",
                                "onLongClick", "onLongClick(Landroid/view/View;)Z");
                        // The outer adapter's result decides whether the long press is consumed.
                        return mAdapter.onItemLongClickListener();
                    }
                });
            }
        }

        private void setChooseMode(int mode) {
            // Entering multiple mode starts with no checks; any mode change rebinds rows so their
            // touch interception follows the mode.
            mCurrentChooseMode = mode;
            if (mCurrentChooseMode == CHOICE_MODE_MULTIPLE) {
                clearChoices();
            }
            notifyDataSetChanged();
        }

        private boolean isItemChecked(int position) {
            // Check reads and writes are ignored in CHOICE_MODE_NONE; any other mode value enables
            // them.
            if (mCurrentChooseMode != CHOICE_MODE_NONE) {
                return mCheckStates.get(position, false);
            }
            return false;
        }

        private void setItemChecked(int position, boolean value) {
            if (mCurrentChooseMode != CHOICE_MODE_NONE) {
                // The count changes only when the stored value flips, so setting an already
                // checked row to true leaves it as is; no rebind is requested here.
                boolean oldValue = mCheckStates.get(position, false);
                mCheckStates.put(position, value);
                if (oldValue != value) {
                    if (value) {
                        mCheckedItemCount++;
                    } else {
                        mCheckedItemCount--;
                    }
                }
            }
        }

        RecyclerView.ItemDecoration getListViewItemDivider() {
            return mAdapter.getListViewItemDivider();
        }

        private void clearChoices() {
            mCheckStates.clear();
            mCheckedItemCount = 0;
        }

        private int getCheckItemCount() {
            return mCheckedItemCount;
        }

        private int[] getCheckItemPositions() {
            // Collects the keys whose value is true, in the map's ascending key order; for
            // example, {1:true, 4:false, 7:true} gives [1, 7].
            int size = mCheckStates.size();
            int[] allValues = new int[size];
            int trueSize = 0;
            for (int i = 0; i < size; i++) {
                if (mCheckStates.valueAt(i)) {
                    allValues[trueSize] = mCheckStates.keyAt(i);
                    trueSize = trueSize + 1;
                }
            }
            int[] newData = Arrays.copyOfRange(allValues, 0, trueSize);
            return newData;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions map to headers, then data, then footers; with 3 headers and 5 data rows,
            // position 9 gives adjusted 6 and type 6 + 0x200 - 5 = 0x201, which is footer index 1.
            if (position < mHeaderViews.size()) {
                return position + ITEM_VIEW_TYPE_HEADER_BEGIN;
            }
            int ajdPosition = position - mHeaderViews.size();
            List datas = mAdapter.getData();
            int dataSize = 0;
            if (datas != null) {
                dataSize = datas.size();
            }
            if (ajdPosition < dataSize) {
                return mAdapter.getItemViewType(ajdPosition);
            }
            return ajdPosition + ITEM_VIEW_TYPE_FOOTER_BEGIN - dataSize;
        }

        @Override
        public int getItemCount() {
            int headerCount = mHeaderViews.size();
            // A null data list counts as zero rows.
            int dataCount = mAdapter.getData() == null ? 0 : mAdapter.getData().size();
            int footerCount = mFooterViews.size();
            return headerCount + dataCount + footerCount;
        }
    }

    public FlowListViewLayout(Context context) {
        super(context);
        init(context);
    }

    public FlowListViewLayout(Context context, int mode) {
        super(context, mode);
        init(context);
    }

    public FlowListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlowListViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void addHeaderView(View headView) {
        // Rebinds the whole list; mAdapter exists only after setAdapter.
        mAdapter.addHeader(headView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        mAdapter.addFooter(footerView);
        notifyDataSetChanged();
    }

    /** 是否下拉刷新(动态机制); 模式 1: 下拉, 2: 上拉, 3: 双向, 4: 禁用 */
    public void setCanPullDown(PullDownListener listener) {
        // Changes only the pull-down part of the inherited mode. Removing it turns 3 into 2 and 1
        // into 4; adding it turns 4 into 1 and 2 into 3. Other modes stay as they are, and the
        // listener is stored either way.
        if (listener == null) { // 取消拉动
            if (mode == 3) {
                setMode(2);
            } else if (mode == 1) {
                setMode(4);
            }
        } else { // 允许拉动
            if (mode == 4) {
                setMode(1);
            } else if (mode == 2) {
                setMode(3);
            }
        }
        mPullDownListener = listener;
    }

    /** 是否上拉刷新 */
    public void setCanPullUp(PullUpListener listener) {
        // Mirror of setCanPullDown for the pull-up part: removing it turns 3 into 1 and 2 into 4,
        // and adding it turns 4 into 2 and 1 into 3.
        if (listener == null) { // 取消拉动
            if (mode == 3) {
                setMode(1);
            } else if (mode == 2) {
                setMode(4);
            }
        } else { // 允许拉动
            if (mode == 4) {
                setMode(2);
            } else if (mode == 1) {
                setMode(3);
            }
        }
        mPullUpListener = listener;
    }

    public void setAdapter(FlowListViewAdapter adapter) {
        if (refreshableView != null) {
            // Builds a fresh inner adapter, so headers, footers and check state from an earlier
            // call are dropped.
            mAdapter = new DefaultRecyclerAdapter(adapter);
            refreshableView.setAdapter(mAdapter);
        }
        // The decoration comes from the outer adapter; null adds none, and each call adds another
        // decoration to the RecyclerView.
        RecyclerView.ItemDecoration itemDecoration = adapter.getListViewItemDivider();
        if (itemDecoration != null) {
            refreshableView.addItemDecoration(itemDecoration);
        }
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        refreshableView.addOnScrollListener(onScrollListener);
    }

    public void setChooseMode(int mode) {
        // Like the other choice methods, this calls straight through to mAdapter and needs
        // setAdapter first.
        mAdapter.setChooseMode(mode);
    }

    public void setItemChecked(int position, boolean value) {
        mAdapter.setItemChecked(position, value);
    }

    public void clearChoices() {
        mAdapter.clearChoices();
    }

    public int getCheckItemCount() {
        return mAdapter.getCheckItemCount();
    }

    public int[] getCheckItemPositions() {
        return mAdapter.getCheckItemPositions();
    }

    public boolean getItemChecked(int position) {
        return mAdapter.isItemChecked(position);
    }

    private void init(Context context) {
        // Starts with no pulling; setCanPullDown and setCanPullUp open directions later, and this
        // layout receives the base class refresh callbacks itself.
        setMode(4); // 默认不可拉动
        setOnRefreshListener(this);
        setDisableScrollingWhileRefreshing(false);
    }

    /** 第一项已经完全可见 */
    private boolean isFirstItemVisible() {
        boolean result = false;
        // An empty list counts as at the top, so pulling down is still possible; otherwise the
        // first adapter position must be on screen with its top not above the RecyclerView's top.
        if (layoutManager.getItemCount() == 0) {
            result = true;
        } else if (layoutManager.findFirstVisibleItemPosition() == 0) {
            final View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }
        return result;
    }

    /** 最后一项已经完全可见 */
    private boolean isLastItemVisible() {
        boolean result = false;
        final int itemCount = layoutManager.getItemCount();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // An empty list also counts as at the bottom.
        if (itemCount == 0) {
            result = true;
        } else if (lastVisiblePosition == itemCount - 1) {
            // Converts the adapter position to a child index; for example, first visible 4 and
            // last visible 9 of 10 items gives child 5.
            int childIndex = lastVisiblePosition - layoutManager.findFirstVisibleItemPosition();
            final View lastVisibleChild = refreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= refreshableView.getBottom();
            }
        }
        return result;
    }

    @Override
    public void onPullDownRefresh() {
        // The direction is recorded before the listener runs, so a listener that completes at once
        // still sees it in onRefreshComplete.
        mCurrentRefreshState = STATE_REFRESHING_PULL_DOWN;
        if (mPullDownListener != null) {
            mPullDownListener.onPullDown();
        }
    }

    @Override
    public void onPullUpRefresh() {
        mCurrentRefreshState = STATE_REFRESHING_PULL_UP;
        if (mPullUpListener != null) {
            mPullUpListener.onPullUp();
        }
    }

    @Override
    public void onRefreshComplete() {
        // A pull-down refresh drops all check marks without rebinding rows; a pull-up refresh
        // keeps them.
        if (mCurrentRefreshState == STATE_REFRESHING_PULL_DOWN) {
            clearChoices();
        }
        mCurrentRefreshState = STATE_REFRESHING_FINISH;
        super.onRefreshComplete();
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Vertical linear layout with a generated id; the layout manager is kept for the
        // visibility checks.
        RecyclerView result = new RecyclerView(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        result.setLayoutManager(layoutManager);
        result.setId(ViewIdGenerator.generateViewId());
        return result;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    /** Scrolls the list smoothly to the given adapter position. */
    public void smoothScrollTo(int position) {
        refreshableView.smoothScrollToPosition(position);
    }

    /** Shows the loading layout below the list, the one a pull up reveals. */
    public void makeBottomLoadingLayoutVisible() {
        // Does nothing when the base class has no footer loading layout.
        if (getFooterLayout() != null) {
            getFooterLayout().setVisibility(View.VISIBLE);
        }
    }

    public void makeBottomLoadingLayoutGone() {
        if (getFooterLayout() != null) {
            getFooterLayout().setVisibility(View.GONE);
        }
    }

    public void setPullDownLabel(String pullDownLabel) {
        // The label setters change the header loading layout for pull-down and the footer loading
        // layout for pull-up, and do nothing when that layout is absent.
        if (getHeaderLayout() != null) {
            getHeaderLayout().setPullLabel(pullDownLabel);
        }
    }

    public void setPullUpLabel(String pullUpLabel) {
        if (getFooterLayout() != null) {
            getFooterLayout().setPullLabel(pullUpLabel);
        }
    }

    public void setDownRefreshingLabel(String downRefreshingLabel) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setRefreshingLabel(downRefreshingLabel);
        }
    }

    public void setUpRefreshingLabel(String upRefreshingLabel) {
        if (getFooterLayout() != null) {
            getFooterLayout().setRefreshingLabel(upRefreshingLabel);
        }
    }

    public void setDownReleaseLabel(String downReleaseLabel) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setReleaseLabel(downReleaseLabel);
        }
    }

    public void setUpReleaseLabel(String upReleaseLabel) {
        if (getFooterLayout() != null) {
            getFooterLayout().setReleaseLabel(upReleaseLabel);
        }
    }
}
