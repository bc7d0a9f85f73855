/*
 * Turns the base fragment's content into a pull-to-refresh list: the default layout holds a
 * ListViewLayout, which onViewCreateInit finds, makes this fragment its adapter and gives a
 * load-more listener. Subclasses supply the items, data and click handling, and adjust pulling,
 * headers and footers through thin wrappers around mListView.
 */
package com.selvotec.libs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.divider.RecycleViewDivider;
import com.selvotec.android.base.frameworks.recyclerview.ListViewAdapter;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;

import java.util.List;

/**
 * 抽象的列表基类Fragment,继承该类，提供ListView布局，可以
 * 提供方便的操作。
 *
 */
public abstract class BaseListFragmentV2 extends BaseFragmentV2
        implements ListViewAdapter {

    /**
     * 主要的实现为ListView
     */
    public ListViewLayout mListView = null;

    /**
     * The content layout must contain mo_base_list_view_list_view, even when a subclass overrides
     * getLayoutId, or setAdapter fails on null. onRecyclerViewCreated runs after the adapter is
     * set and before the load-more listener is added.
     */
    @Override
    protected void onViewCreateInit(View view, @Nullable Bundle savedInstanceState) {
        mListView = (ListViewLayout) view.findViewById(R.id.mo_base_list_view_list_view);
        //设置Adapter
        mListView.setAdapter(this);
        onRecyclerViewCreated(view);
        mListView.setOnListLoadMoreFinishListener(new ListViewLayout.OnListLoadMoreFinishListener() {
            @Override
            public void onFinish() {
                // When a pull-up load finishes, the inner list is scrolled by the footer's height.
                onPullUpRefreshFinishScroll();
            }
        });
    }

    /**
     * The only wrapper that checks for null, so it may be called before the view exists; the
     * others need onCreateView to have run.
     */
    public final void notifyDataSetChanged() {
        if (null != mListView) {
            mListView.notifyDataSetChanged();
        }
    }

    protected void setLayoutManager(LinearLayoutManager layoutManager) {
        mListView.setLayoutManager(layoutManager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_libs_default_fragment_list_view;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so a subclass with several item layouts must override
        // this.
        return 0;
    }

    @Override
    public boolean onItemLongClickListener(final int position, Object t) {
        return false;
    }

    @Override
    public void onItemChecked(final int position) {

    }

    /**
     * 刷新
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    protected void refreshComplete() {
        mListView.onRefreshComplete();
    }

    protected void setCanPullDown(ListViewLayout.PullDownListener pullDownListener) {
        mListView.setCanPullDown(pullDownListener);
    }

    protected void setCanPullUp(ListViewLayout.PullUpListener pullUpListener) {
        mListView.setCanPullUp(pullUpListener);
    }

    protected void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        mListView.addOnScrollListener(scrollListener);
    }

    /**
     * A positive distance scrolls the inner RecyclerView toward later items.
     */
    protected void onPullUpRefreshFinishScroll(int distance) {
        mListView.getRefreshableView().scrollBy(0, distance);
    }

    protected void onPullUpRefreshFinishScroll() {
        onPullUpRefreshFinishScroll(mListView.getFooterHeight());
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mListView.addFooterView(view);
    }

    protected abstract void onRecyclerViewCreated(View contentView);

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        // A new divider is built on each call: a horizontal line of size 1 with no padding;
        // override this for a different separator.
        RecycleViewDivider divider = RecycleViewDivider.newDivider(getActivity());
        divider.setDividerSize(1);
        divider.setPadding(0, 0, 0, 0);
        divider.setDividerColorRecource(R.color.color_ffe7e7e7);
        divider.setHorizontal();
        return divider;
    }

    /**
     * 通过viewType创建具体的RecyclerView的一个ViewLayout
     * 用来填充Item
     *
     * @param viewType 一般从0开始，如果有多个类型的layout的时候，可以通过viewType和position
     *                 来定位是那个position，那个ViewType
     * @return ListViewItem
     */
    @Override
    public abstract ListViewItem getAdapterItem(int viewType);

    /**
     * 绑定View的具体数据，这个数据的类型，需要控制
     * viewType,position来决定
     *
     * @return 该数据源的集合
     */
    @Override
    public abstract List getData();

    /**
     * 点击某个条目，根据具体的ViewType,position来决定
     *
     * @param position 点击的位置
     * @param t        点击的数据
     */
    @Override
    public abstract void onItemClickListener(int position, Object t);
}
