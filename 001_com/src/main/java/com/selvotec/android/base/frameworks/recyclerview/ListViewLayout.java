/*
 * Pull-to-refresh list built on PullToRefreshBase around a vertical RecyclerView. A caller's
 * ListViewAdapter is wrapped in DefaultRecyclerAdapter, which adds header and footer rows, puts
 * each data row inside a WrappedFrameLayout and tracks multiple-choice check state. The pull mode
 * starts disabled, and setCanPullDown and setCanPullUp switch it while storing the listeners that
 * onPullDownRefresh and onPullUpRefresh call. Readiness to pull is judged from the layout
 * manager's first and last visible rows. setAdapter must run before any header, footer or choice
 * method, since those all use the wrapper, which starts null.
 */
package com.selvotec.android.base.frameworks.recyclerview;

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
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.utils.ViewIdGenerator;
import com.selvotec.android.utils.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListViewLayout extends PullToRefreshBase<RecyclerView> implements
        PullToRefreshBase.OnRefreshListener {

    /**
     * Direction of the refresh in progress; onRefreshComplete reads it to decide whether checked
     * rows are cleared.
     */
    private static final int STATE_REFRESHING_PULL_DOWN = 0;
    private static final int STATE_REFRESHING_PULL_UP = 1;
    private static final int STATE_REFRESHING_FINISH = 2;

    /**
     * Values for setChooseMode; touch interception needs exactly CHOICE_MODE_MULTIPLE, while check
     * bookkeeping runs for any value other than CHOICE_MODE_NONE.
     */
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_MULTIPLE = 1;

    private DefaultRecyclerAdapter mAdapter = null;
    private LinearLayoutManager layoutManager;       // 列表的布局管理器
    private PullDownListener mPullDownListener = null;
    private PullUpListener mPullUpListener = null;
    private RecyclerView.OnScrollListener onScrollListener;
    private RecyclerView.ItemDecoration mDivider = null;

    private int mCurrentRefreshState = STATE_REFRESHING_FINISH; // 当前是否在刷新（下拉或上推）
    private OnListLoadMoreFinishListener onListLoadMoreFinishListener;

    public ListViewLayout(Context context) {
        super(context);
        init(context);
    }

    public ListViewLayout(Context context, int mode) {
        super(context, mode);
        init(context);
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Only pull-up refreshes forward their finish to this listener; a pull-down refresh removes
     * the forwarding hook.
     */
    public final void setOnListLoadMoreFinishListener(OnListLoadMoreFinishListener listener) {
        this.onListLoadMoreFinishListener = listener;
    }

    public interface OnListLoadMoreFinishListener {
        void onFinish();
    }

    // 增加header footer
    public void addHeaderView(View headerView) {
        // mAdapter is null until setAdapter runs, so headers and footers can only be added after
        // it; each new view is appended after the earlier ones of its kind.
        mAdapter.addHeader(headerView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        mAdapter.addFooter(footerView);
        notifyDataSetChanged();
    }

    /**
     * 是否允许下拉更新：更新接口的实例
     * mode：1 仅下拉，2 仅上推，3 两者皆可，4 禁用
     *
     * @param pullDownListener
     */
    public void setCanPullDown(PullDownListener pullDownListener) {
        // Mode codes are those in the javadoc. A null listener removes pull-down from the current
        // mode (3 becomes 2, 1 becomes 4); a listener adds it (4 becomes 1, 2 becomes 3); a mode
        // that already matches is left unchanged.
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

    /**
     * 是否允许上推更新：更新接口的实例
     *
     * @param pullUpListener
     */
    public void setCanPullUp(PullUpListener pullUpListener) {
        // Mirror of setCanPullDown for the up direction: null turns 3 into 1 and 2 into 4, and a
        // listener turns 4 into 2 and 1 into 3.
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

    /**
     * 设置 Adapter
     *
     * @param adapter
     */
    public void setAdapter(ListViewAdapter adapter) {
        // Each call builds a new wrapper, so header and footer views and check states held by the
        // previous one are not carried over.
        if (refreshableView != null) {
            mAdapter = new DefaultRecyclerAdapter(adapter);
            refreshableView.setAdapter(mAdapter);
        }
        RecyclerView.ItemDecoration divider = adapter.getListViewItemDivider();
        // Each call replaces the decoration added by the previous call.
        if (mDivider != null) refreshableView.removeItemDecoration(mDivider);
        mDivider = divider;
        if (divider != null) refreshableView.addItemDecoration(divider);
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        refreshableView.addOnScrollListener(onScrollListener);
    }

    /**
     * The choice methods below all delegate to the wrapper and so need setAdapter to have been
     * called.
     */
    public void setChooseMode(int mode) {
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

    /**
     * 自定义下拉监听接口
     */
    public interface PullDownListener {
        void onPullDown();
    }

    /**
     * 自定义上推监听接口
     */
    public interface PullUpListener {
        void onPullUp();
    }

    /**
     * Starts with pulling disabled (mode 4) and this object as its own refresh listener, so no
     * pull works until setCanPullDown or setCanPullUp supplies a listener.
     */
    private void init(Context context) {
        setMode(4);
        setOnRefreshListener(this);
        setDisableScrollingWhileRefreshing(false);
    }

    /**
     * 判断当前List是否在最顶端
     *
     * @return
     */
    private boolean isFirstItemVisible() {
        // An empty list counts as being at the top. Otherwise row 0 must be the first visible row
        // and its view's top must not be above the list's top, so a partly scrolled first row is
        // not ready.
        boolean result = false;
        if (layoutManager.getItemCount() == 0) {
            result = true;
        } else if (layoutManager.findFirstVisibleItemPosition() == 0) {
            final View firstVisibleChild = refreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                result = firstVisibleChild.getTop() >= refreshableView.getTop();
            }
        }

        return result;
    }

    /**
     * 判断当前List是否在底端
     *
     * @return
     */
    private boolean isLastItemVisible() {
        boolean result = false;
        int count = layoutManager.getItemCount();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // An empty list counts as being at the bottom, so both pull directions are ready when
        // there are no rows.
        if (count == 0) {
            result = true;
        } else if (lastVisiblePosition == count - 1) {
            // Child views are indexed from the first visible row, so the last row's child index is
            // last minus first; for example, with rows 3 to 9 visible it is child 6.
            int givenPosition = lastVisiblePosition
                    - layoutManager.findFirstVisibleItemPosition();
            final View lastVisibleChild = refreshableView.getChildAt(givenPosition);
            if (lastVisibleChild != null) {
                result = lastVisibleChild.getBottom() <= refreshableView.getBottom();
            }
        }
        return result;
    }

    @Override
    public void onPullDownRefresh() {
        // The direction is recorded before the listener runs, so a completion called from inside
        // the listener already sees it.
        mCurrentRefreshState = STATE_REFRESHING_PULL_DOWN;
        if (mPullDownListener != null) mPullDownListener.onPullDown();
        //下拉时不结束上推事件的监听
        setOnLoadMoreFinishListener(null);
    }

    @Override
    public void onPullUpRefresh() {
        // Same order as the pull-down path: the state is set first, then the listener is called,
        // then the finish hook is installed.
        mCurrentRefreshState = STATE_REFRESHING_PULL_UP;
        if (mPullUpListener != null) {
            mPullUpListener.onPullUp();
        }
        //上拉时监听上推事件结束
        setOnLoadMoreFinishListener(new OnLoadMoreFinishListener() {

            @Override
            public void onFinish() {
                if (onListLoadMoreFinishListener != null) {
                    onListLoadMoreFinishListener.onFinish();
                }
            }
        });
    }

    @Override
    public void onRefreshComplete() {
        // Checked rows are cleared after a pull-down refresh but kept after a pull-up one, and the
        // state returns to finished before the base class completes its own work.
        if (mCurrentRefreshState == STATE_REFRESHING_PULL_DOWN) clearChoices();
        mCurrentRefreshState = STATE_REFRESHING_FINISH;
        super.onRefreshComplete();
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {

        // The layoutManager field is set here because isFirstItemVisible and isLastItemVisible
        // read it.
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        layoutManager = getDefaultLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setId(ViewIdGenerator.generateViewId());


        return recyclerView;
    }

    private LinearLayoutManager getDefaultLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Keeps the field and the view in step; a manager set directly on the RecyclerView would leave
     * the visibility checks reading the old one.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.getRefreshableView().setLayoutManager(layoutManager);
    }

    /**
     * The base class asks these two methods whether a pull may start; both answer true on an empty
     * list.
     */
    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    /**
     * 自定义设置“下拉刷新”的文字
     *
     * @param pullDownLabel
     */
    public void setPullDownLabel(String pullDownLabel) {
        // When the header or footer layout is absent, this label setter and the ones below do
        // nothing.
        if (getHeaderLayout() != null) {
            getHeaderLayout().setPullLabel(pullDownLabel);
        }
    }

    /**
     * 自定义设置“上推加载更多”的文字
     *
     * @param pullUpLabel
     */
    /**
     * Scrolls the list smoothly until the row at position shows.
     */
    public void smoothScrollTo(int position) {
        getRefreshableView().smoothScrollToPosition(position);
    }

    /**
     * The height of the pull-up loading footer.
     */
    public int getFooterHeight() {
        // Returns 0 when there is no footer layout, and the view's current height otherwise, which
        // is also 0 before it has been laid out.
        return getFooterLayout() == null ? 0 : getFooterLayout().getHeight();
    }

    public void setPullUpLabel(String pullUpLabel) {
        if (getFooterLayout() != null) {
            getFooterLayout().setPullLabel(pullUpLabel);
        }
    }

    /**
     * 自定义设置“下拉刷新中”的文字
     *
     * @param downRefreshingLabel
     */
    public void setDownRefreshingLabel(String downRefreshingLabel) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setRefreshingLabel(downRefreshingLabel);
        }
    }

    /**
     * 自定义设置“上推加载更多中”的文字
     *
     * @param upRefreshingLabel
     */
    public void setUpRefreshingLabel(String upRefreshingLabel) {
        if (getFooterLayout() != null) {
            getFooterLayout().setRefreshingLabel(upRefreshingLabel);
        }
    }

    /**
     * 自定义设置“松开刷新”的文字
     *
     * @param downReleaseLabel
     */
    public void setDownReleaseLabel(String downReleaseLabel) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setReleaseLabel(downReleaseLabel);
        }
    }

    /**
     * 自定义设置“松开加载”的文字
     *
     * @param upReleaseLabel
     */
    public void setUpReleaseLabel(String upReleaseLabel) {
        if (getFooterLayout() != null) {
            getFooterLayout().setReleaseLabel(upReleaseLabel);
        }
    }

    /**
     * Holder for every row; item is set only for data rows and stays null for header and footer
     * rows, which onBindViewHolder never binds.
     */
    private static class DefaultViewHolder extends RecyclerView.ViewHolder {

        public DefaultViewHolder(View itemView) {
            super(itemView);
        }

        public ListViewItem item = null;
    }


    /**
     * Adapter that places header views first, the caller's data rows next and footer views last.
     * Header and footer view types are their list index plus a flag bit, so the caller's own view
     * types must not have the 256 or 512 bit set, or they would be taken for headers or footers.
     */
    private static class DefaultRecyclerAdapter extends RecyclerView.Adapter<DefaultViewHolder> {
        private static final int ITEM_VIEW_TYPE_HEADER_BEGIN = 256;
        private static final int ITEM_VIEW_TYPE_FOOTER_BEGIN = 512;
        private static final int NOT_LAYOUT_ID = 0;


        private ListViewAdapter mAdapter = null;  // itemView 只是负责显示，具体的绑定还是要它的Adapter去设置啊
        /**
         * Keyed by data position with headers excluded; a missing key reads as unchecked.
         */
        private SparseBooleanArray mCheckStates;

        private int mCurrentChooseMode;
        /**
         * Kept in step with mCheckStates by tap toggles and setItemChecked, and reset to 0 by
         * clearChoices.
         */
        private int mCheckedItemCount = 0;

        private List<View> mHeaderViews = new ArrayList<>();
        private List<View> mFooterViews = new ArrayList<>();

        public DefaultRecyclerAdapter(ListViewAdapter adpater) {
            super();
            mAdapter = adpater;
            mCheckStates = new SparseBooleanArray();
        }


        public void addHeader(View view) {
            mHeaderViews.add(view);
        }

        public void addFooter(View view) {
            mFooterViews.add(view);
        }


        /**
         * Tests the flag bit only; for example, type 257 is a header type.
         */
        private boolean isHeaderType(int viewType) {
            return (viewType & ITEM_VIEW_TYPE_HEADER_BEGIN) > 0;
        }

        private boolean isFooterType(int viewType) {
            return (viewType & ITEM_VIEW_TYPE_FOOTER_BEGIN) > 0;
        }

        /**
         * @param parent
         * @param viewType 这里的 viewType 使用不当可能被加了Header类型的，需要进行处理
         * @return
         */
        @Override
        public DefaultViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // use Header?
            if (isHeaderType(viewType)) {
                // Clearing the flag bit gives the list index: 257 & ~256 = 1, the second header.
                int realIndex = viewType & (~ITEM_VIEW_TYPE_HEADER_BEGIN);
                View child = mHeaderViews.get(realIndex);
                return new DefaultViewHolder(child);
            } else if (isFooterType(viewType)) {
                // Same decoding for footers: 513 & ~512 = 1, the second footer.
                int realIndex = viewType & (~ITEM_VIEW_TYPE_FOOTER_BEGIN);
                View child = mFooterViews.get(realIndex);
                return new DefaultViewHolder(child);
            } else {
                // 由adapter 提供 item 视图对象
                ListViewItem item = mAdapter.getAdapterItem(viewType);
                // A null item from the caller falls through to the null return at the end.
                if (item != null) {
                    // A layout id of 0 or less ends in a RuntimeException naming the item class.
                    int layoutId = item.getLayoutId();
                    // 目前任何都需要制定 ListViewItem 的 Layout，否者无法布局
                    if (layoutId > 0) {
                        // attachToRoot 为 false 时，保留 xml 中的布局参数
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

                        // 这是用另一个布局包装一下 ,主要 提供点击的高亮视图
                        Context context = parent.getContext();
                        // The wrapper, not the inflated row, becomes the holder's itemView: it
                        // carries the click-highlight background, receives the click listeners and
                        // can block touches to the row's own children.
                        WrappedFrameLayout viewParent = new WrappedFrameLayout(context);
                        // 这一步设置是有意义的,会影响item 的高，尤其是不设置高低的高度只有内容的高才是item 的高
                        viewParent.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        viewParent.addView(itemView);

                        // post  on View Created
                        item.onViewCreated(viewParent);

                        // base 组件实体
                        DefaultViewHolder holder = new DefaultViewHolder(viewParent);
                        // Kept so onBindViewHolder can call this same item's onDataBind each time
                        // the holder is reused.
                        holder.item = item;
                        return holder;
                    } else {
                        throw new RuntimeException("getLayoutId() return " + layoutId + " on  " + item.getClass().getCanonicalName());
                    }
                }
            }
            // Reached only when the caller's factory returned no item for this view type.
            return null;
        }


        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            // Header and footer rows have no item and need no binding.
            if (position < mHeaderViews.size() || position >= getItemCount() - mFooterViews.size())
                return;

            // Data index without headers; for example, with two headers, position 5 is data index
            // 3.
            final int adjPosition = position - mHeaderViews.size();

            // 点击操作
            List data = mAdapter.getData();
            // Fetched at bind time and captured by the listeners below, so a click reports the
            // object bound at that time.
            final Object o = data != null ? data.get(adjPosition) : new Object();

            // In multiple choice the wrapper intercepts every touch, so taps reach its click
            // listener instead of any clickable views inside the row.
            if (mCurrentChooseMode == CHOICE_MODE_MULTIPLE) {
                ((WrappedFrameLayout) holder.itemView).setIntercepted(true);
            } else {
                ((WrappedFrameLayout) holder.itemView).setIntercepted(false);
            }

            holder.item.onDataBind(o, adjPosition);

            // The listeners capture position and adjPosition from this bind; notifyDataSetChanged
            // rebinds every visible row, which replaces them with fresh values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Hands the tapped view and a descriptor of this listener to
                    // MobileDispatcher.monitorListener before the click itself is handled.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/base/frameworks/recyclerview/ListViewLayout$DefaultRecyclerAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    if (mCurrentChooseMode == CHOICE_MODE_MULTIPLE) {
                        // Toggle: the stored state is flipped, with an absent key read as false,
                        // and the count then moves one step to match the new state.
                        mCheckStates.put(adjPosition,
                                !mCheckStates.get(adjPosition, false));
                        if (mCheckStates.get(adjPosition, false)) {
                            mCheckedItemCount += 1;
                        } else {
                            mCheckedItemCount -= 1;
                        }
                        // Every row is rebound so checked state can be redrawn, and only then does
                        // the caller hear the data index.
                        notifyDataSetChanged();
                        mAdapter.onItemChecked(adjPosition);
                    } else {
                        // Outside multiple choice the click passes the raw adapter position, which
                        // still counts header rows, together with the bound object.
                        mAdapter.onItemClickListener(position, o);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/base/frameworks/recyclerview/ListViewLayout$DefaultRecyclerAdapter$2",
                            "onLongClick", "onLongClick(Landroid/view/View;)Z");
                    // The caller's return value is the long-click result, which tells the view
                    // whether the long press was consumed.
                    return mAdapter.onItemLongClickListener(position, o);
                }
            });

        }

        /**
         * Entering multiple choice starts with nothing checked, and the full rebind applies the
         * new interception setting to the visible rows.
         */
        private void setChooseMode(int mode) {
            mCurrentChooseMode = mode;
            if (mCurrentChooseMode == CHOICE_MODE_MULTIPLE) {
                clearChoices();
            }
            notifyDataSetChanged();
        }

        /**
         * In CHOICE_MODE_NONE every row reads as unchecked, whatever mCheckStates holds.
         */
        private boolean isItemChecked(int position) {
            if (mCurrentChooseMode != CHOICE_MODE_NONE) {
                return mCheckStates.get(position, false);
            }
            return false;
        }

        /**
         * Ignored in CHOICE_MODE_NONE. The count changes only when the value actually changes, so
         * checking an already checked row leaves it as it was. Unlike a tap, this does not rebind
         * rows or notify the caller.
         */
        private void setItemChecked(int position, boolean value) {
            if (mCurrentChooseMode != CHOICE_MODE_NONE) {
                boolean oldValue = mCheckStates.get(position, false);
                mCheckStates.put(position, value);
                if (oldValue != value) {
                    if (value) {
                        mCheckedItemCount += 1;
                    } else {
                        mCheckedItemCount -= 1;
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

        /**
         * Returns the checked keys in the map's ascending key order; for example, states {0:true,
         * 2:false, 5:true} give [0, 5]. Entries set to false stay in the map, so the array is
         * sized for all entries and then trimmed to trueSize.
         */
        private int[] getCheckItemPositions() {
            final int size = mCheckStates.size();
            int[] allValues = new int[size];
            int trueSize = 0;
            for (int i = 0; i < size; ++i) {
                if (mCheckStates.valueAt(i)) {
                    allValues[trueSize++] = mCheckStates.keyAt(i);
                }
            }
            int[] items = Arrays.copyOfRange(allValues, 0, trueSize);
            return items;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with two headers, three data rows and one footer: positions 0 and 1 give 256
            // and 257, positions 2 to 4 ask the caller, and position 5 has adjPosition 3, giving
            // 512 + 3 - 3 = 512.
            if (position < mHeaderViews.size()) {
                return position + ITEM_VIEW_TYPE_HEADER_BEGIN;
            } else {
                int adjPosition = position - mHeaderViews.size();
                List data = mAdapter.getData();
                int count = data == null ? 0 : data.size();

                if (adjPosition < count) {
                    return mAdapter.getItemViewType(adjPosition);
                } else {
                    return adjPosition + ITEM_VIEW_TYPE_FOOTER_BEGIN - count;
                }
            }
        }


        @Override
        public int getItemCount() {
            // A null data list counts as no rows, leaving only the headers and footers.
            int count = mAdapter.getData() == null ? 0 : mAdapter.getData().size();

            return mHeaderViews.size() + count + mFooterViews.size();
        }
    }

    /**
     * Row wrapper whose intercept flag, set on every bind, decides whether touches stop at the
     * wrapper or reach the row's children.
     */
    private static class WrappedFrameLayout extends FrameLayout {
        private boolean isIntercepted;

        public WrappedFrameLayout(Context context) {
            super(context);

            // Each constructor sets the same highlight background, so wrappers show it however
            // they are created.
            setBackgroundResource(R.drawable.base_libs_default_list_view_item_click_background);
        }

        public WrappedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            setBackgroundResource(R.drawable.base_libs_default_list_view_item_click_background);
        }

        public WrappedFrameLayout(Context context, AttributeSet attrs) {
            super(context, attrs);

            setBackgroundResource(R.drawable.base_libs_default_list_view_item_click_background);
        }

        public void setIntercepted(boolean intercepted) {
            isIntercepted = intercepted;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isIntercepted;
        }
    }
}
