/*
 * Base activity for screens that show one pull-to-refresh list. The fixed layout must contain a
 * FlowListViewLayout. onViewCreated finds it, hands this activity to it as its adapter, and only
 * then passes control to the subclass hook onRecyclerViewCreated. Subclasses supply rows through
 * getData, getAdapterItem and the click callback. They drive pulling, choice mode, labels, headers
 * and footers through the thin wrappers here, which all forward to mListView and so need
 * onViewCreated to have run first.
 */
package com.selvotec.android.flow.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.divider.RecycleViewDivider;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

import java.util.List;

/**
 * 基于列表的Activity基类
 */
public abstract class FlowBaseListActivity extends BaseActivity implements FlowListViewAdapter {

    private static final String TAG = FlowBaseListActivity.class.getSimpleName();

    /**
     * Set in onViewCreated and null before then; only notifyDataSetChanged checks for that case.
     */
    protected FlowListViewLayout mListView = null;

    @Override
    final protected void onViewCreated(View rootView) {
        mListView = (FlowListViewLayout) findViewById(R.id.base_libs_list_view);
        if (mListView == null) {
            // A layout from an overridden getLayoutId that lacks this id fails here at once,
            // naming the concrete activity class.
            throw new RuntimeException("No ListViewLayout with id @+id/base_libs_list_view" + " on " + getClass().getCanonicalName());
        }
        mListView.setAdapter(this);
        onRecyclerViewCreated(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_libs_activity_list_view;
    }

    protected final void notifyDataSetChanged() {
        if (mListView != null) {
            mListView.notifyDataSetChanged();
        }
    }

    /**
     * 为Item提供转型时的类型号, 默认全部类型都是 0
     */
    @Override
    public int getItemViewType(int position) {
        // Subclass view types must not set the 0x100 or 0x200 bits, because the list reserves
        // those for header and footer rows.
        return 0;
    }

    /**
     * 长按Item时的回调, 默认返回false
     */
    @Override
    public boolean onItemLongClickListener() {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Called after a row's check state is toggled in multiple choice mode; empty by default.
     */
    @Override
    public void onItemChecked(int position) {
    }

    /**
     * 刷新完成时候需要调用
     */
    protected void refreshComplete() {
        // Ends the header or footer refresh animation; a pull-down refresh also clears every check
        // mark at this point.
        mListView.onRefreshComplete();
    }

    protected void setCanPullDown(FlowListViewLayout.PullDownListener listener) {
        mListView.setCanPullDown(listener);
    }

    protected void setCanPullUp(FlowListViewLayout.PullUpListener listener) {
        mListView.setCanPullUp(listener);
    }

    protected void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mListView.addOnScrollListener(onScrollListener);
    }

    public void setChooseMode(int mode) {
        mListView.setChooseMode(mode);
    }

    public int getCheckedItemCount() {
        return mListView.getCheckItemCount();
    }

    public int[] getCheckItemPositions() {
        return mListView.getCheckItemPositions();
    }

    public boolean isItemChecked(int position) {
        return mListView.getItemChecked(position);
    }

    public void setItemChoosed(int position, boolean choosed) {
        mListView.setItemChecked(position, choosed);
    }

    public void addHeaderView(View header) {
        mListView.addHeaderView(header);
    }

    public void addFooterView(View footer) {
        mListView.addFooterView(footer);
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        // Default divider: size 1, no padding, the color_ffe7e7e7 color resource, laid out
        // horizontally between rows; an override that returns null adds no decoration.
        RecycleViewDivider divider = RecycleViewDivider.newDivider(this);
        divider.setDividerSize(1);
        divider.setPadding(0, 0, 0, 0);
        divider.setDividerColorRecource(R.color.color_ffe7e7e7);
        divider.setHorizontal();
        return divider;
    }

    public void setPullDownLabel(String label) {
        mListView.setPullDownLabel(label);
    }

    public void setPullUpLabel(String label) {
        mListView.setPullUpLabel(label);
    }

    public void setDownRefreshingLabel(String label) {
        mListView.setDownRefreshingLabel(label);
    }

    public void setUpRefreshingLabel(String label) {
        mListView.setUpRefreshingLabel(label);
    }

    public void setDownReleaseLabel(String label) {
        mListView.setDownReleaseLabel(label);
    }

    public void setUpReleaseLabel(String label) {
        mListView.setUpReleaseLabel(label);
    }

    /**
     * Each call builds the binder kept by one new view holder of that type; a null result leaves
     * that holder null.
     */
    abstract public FlowListViewItem getAdapterItem(int viewType);

    abstract public List getData();

    abstract public void onItemClickListener(final int position, final Object data);

    @Override
    abstract protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar);

    abstract protected void onRecyclerViewCreated(View rootView);
}
