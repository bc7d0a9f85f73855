package com.selvotec.android.base.frameworks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.divider.RecycleViewDivider;
import com.selvotec.android.base.frameworks.recyclerview.ListViewAdapter;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

import java.util.List;

/**
 * A BaseActivity whose page is a list: the ListViewLayout with id base_libs_list_view shows
 * getData(), each row made by getAdapterItem(viewType).
 */
public abstract class BaseListActivity extends BaseActivity implements ListViewAdapter {

    protected ListViewLayout mListView = null;

    @Override
    final protected void onViewCreated(View rootView) {
        mListView = (ListViewLayout) findViewById(R.id.base_libs_list_view);
        if (mListView == null) {
            throw new RuntimeException("No ListViewLayout with id @+id/base_libs_list_view" + " on " + getClass().getCanonicalName());
        }
        mListView.setAdapter(this);
        onRecyclerViewCreated(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_libs_activity_list_view;
    }

    /**
     * List pages bind their own views in onRecyclerViewCreated, some against their list header,
     * which is not in the page's layout until the list lays it out.
     */
    @Override
    protected void injectViews() {
    }

    public final void notifyDataSetChanged() {
        if (mListView != null) {
            mListView.notifyDataSetChanged();
        }
    }

    /**
     * All rows are of type 0 unless overridden.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean onItemLongClickListener(int position, Object data) {
        return false;
    }

    @Override
    public void onItemChecked(int position) {
    }

    /**
     * Call when the data of a pull-down or pull-up has come.
     */
    protected void refreshComplete() {
        mListView.onRefreshComplete();
    }

    protected void setCanPullDown(ListViewLayout.PullDownListener listener) {
        mListView.setCanPullDown(listener);
    }

    protected void setCanPullUp(ListViewLayout.PullUpListener listener) {
        mListView.setCanPullUp(listener);
    }

    /**
     * Inflates a header or footer layout against the list, without attaching it unless asked.
     */
    protected View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        return getLayoutInflater().inflate(layoutId, parent, attachToRoot);
    }

    /**
     * The list's layout manager; a LinearLayoutManager (GridLayoutManager is one) also drives the
     * list's pull checks.
     */
    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            mListView.setLayoutManager((LinearLayoutManager) layoutManager);
        } else {
            mListView.getRefreshableView().setLayoutManager(layoutManager);
        }
    }

    /**
     * The text shown while the pull-up load runs.
     */
    protected void setUpRefreshingLabel(String upRefreshingLabel) {
        mListView.setUpRefreshingLabel(upRefreshingLabel);
    }

    public void addHeaderView(View header) {
        mListView.addHeaderView(header);
    }

    public void addFooterView(View footer) {
        mListView.addFooterView(footer);
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        RecycleViewDivider divider = RecycleViewDivider.newDivider(this);
        divider.setDividerSize(1);
        divider.setPadding(0, 0, 0, 0);
        divider.setDividerColorRecource(R.color.color_ffe7e7e7);
        divider.setHorizontal();
        return divider;
    }

    @Override
    abstract public ListViewItem getAdapterItem(int viewType);

    @Override
    abstract public List getData();

    @Override
    abstract public void onItemClickListener(final int position, final Object data);

    @Override
    abstract protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar);

    abstract protected void onRecyclerViewCreated(View rootView);
}
