/*
 * Activity that hosts a fixed ListView, optional top, bottom and overlay views, and a backing list
 * of rows. During onFindViews it attaches the extra views, then configures the ListView from
 * subclass hooks (header, divider, background, margins, selector, padding) and finally sets the
 * adapter from getListAdapter. One click listener sends a next-page row to requestListViewNextPage
 * and other clickable rows to onListViewItemClick. mList holds the rows: adding data first strips
 * a placeholder or page row at either end, and the invalidate methods toggle the adapter's
 * fetching state and redraw.
 */
package com.selvotec.android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 1.这是一个有固定ListView的Activity。
 * 2.由于该类暴露了Top和Botoom方法名，所以如有顶部与底部的视图，应该在子类中加上
 * 3.要在ListActivity中获取ListView请使用getListView方法
 * 4.该Activity提供 自带分割线，自带padding，设置分割线，设置灰色背景，MarginLayoutParams方法，在子类中可以使用
 */
public abstract class ListActivity extends ProfileActivity {
    /**
     * View id that marks a row as the next-page row; clicking it requests the next page.
     */
    public static final int LISTVIEW_NEXTPAGE_ITEM_ID_ = -1;
    /**
     * View id for rows whose clicks are dropped entirely.
     */
    public static final int LISTVIEW_NOCLICK_ITEM_ID = -2;
    private ListView listView;
    /**
     * Rows for the list, indexed without header views; besides data objects it may hold BareItem
     * or PageItem rows at its ends.
     */
    private List<Object> mList = new ArrayList<Object>();

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(final AdapterView<?> parent, View view,
                                final int position, final long id) {
            List<Object> args = new ArrayList<Object>();
            args.add(parent);
            args.add(view);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(id));
            // Every click is first reported to MobileDispatcher with the raw arguments and the
            // listener's class, method name and JVM signature, before any filtering.
            MobileDispatcher.monitorListener(args, "com/selvotec/android/activity/ListActivity$1", "onItemClick",
                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

            // Routing goes by the clicked row's view id, not its position: the next-page id wins,
            // the no-click id drops the click, and any other row must still pass the header and
            // placeholder checks.
            if (view.getId() == LISTVIEW_NEXTPAGE_ITEM_ID_) {
                requestListViewNextPage();
            } else if (view.getId() != LISTVIEW_NOCLICK_ITEM_ID) {
                // position counts any header view added in addHeader, so header rows are skipped
                // and the header count is taken off before isItemUnClick indexes mList.
                int headerCount = listView.getHeaderViewsCount();
                // Example: with one header, position 0 is the header and is skipped, and position
                // 3 checks mList index 2.
                if (position >= headerCount && !isItemUnClick(position - headerCount)) {
                    onListViewItemClick(parent, view, position, id);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView(null);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        loadingTopAndBottom();
        initView();
    }

    /**
     * The header is added before setAdapter, which ListView needs on older platform versions, so
     * the adapter is set last, after all visual settings.
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.layout_listView);

        // 设置自适应高度
        setListViewWrapHeight();
        // 添加头部
        addHeader();
        // 分割线/分割线高度
        setListViewDivider();
        // 设置背景
        setListViewBackground();
        // 设置MarginLayoutParams
        setListViewMargin();
        // 初始化适配器
        onInitAdapter();

        // 设置点击监听
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnTouchListener(getToucheEventListenner());
        // 设置分割线
        Drawable divider = getListViewDivider();
        if (divider != null) {
            listView.setDivider(divider);
        }
        listView.setDividerHeight(getDividerHeight());
        // 设置item按下的颜色
        if (getListSelectorDrawableRes() == 0) {
            // A selector resource id of 0 means none, so the drawable from getListSelector is
            // used, and only if not null; any nonzero resource id takes precedence.
            if (getListSelector() != null) {
                listView.setSelector(getListSelector());
            }
        } else {
            listView.setSelector(getListSelectorDrawableRes());
        }

        // 设置padding
        int padding = getListViewPadding();
        // The default -1 keeps the layout's own padding; 0 or more is applied equally to all four
        // sides.
        if (padding > -1) {
            listView.setPadding(padding, padding, padding, padding);
        }

        listView.setAdapter(getListAdapter());
    }

    /**
     * onListViewMatch非0时，ListView宽度match_parent，高度wrap_content
     */
    private void setListViewWrapHeight() {
        // Any nonzero value replaces the layout params with match_parent width and wrap_content
        // height; this runs before setListViewMargin, which then adds margins to these new params.
        if (onListViewMatch() != 0) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(param);
        }
    }

    private void setListViewDivider() {
        Drawable divider = getListViewDivider();
        if (divider != null) {
            listView.setDivider(divider);
        }
        listView.setDividerHeight(getDividerHeight());
    }

    private void setListViewBackground() {
        int listBackground = getListViewBackgroundResource();
        // A positive resource id takes precedence; otherwise the drawable from
        // getListViewBackground is used, and null leaves the layout's background.
        if (listBackground > 0) {
            listView.setBackgroundResource(listBackground);
        } else {
            Drawable listBackgroundDrawable = getListViewBackground();
            if (listBackgroundDrawable != null) {
                listView.setBackgroundDrawable(listBackgroundDrawable);
            }
        }
    }

    private void addHeader() {
        View header = getHeaderView();
        if (header != null) {
            listView.addHeaderView(header);
        }
    }

    private void setListViewMargin() {
        // Margins apply only when the list sits in a LinearLayout and getListViewMargin returns
        // non-null.
        if (listView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView
                    .getLayoutParams();
            AbstractActivity.Margin margin = getListViewMargin();
            if (margin != null) {
                param.setMargins(margin.left, margin.top, margin.right,
                        margin.bottom);
                listView.setLayoutParams(param);
            }
        }
    }

    /**
     * 0表示保持布局中的高度，非0表示高度改为WrapContent
     */
    protected int onListViewMatch() {
        return 0;
    }

    public ListView getListView() {
        return listView;
    }

    public FrameLayout getFrameTop() {
        return (FrameLayout) findViewById(R.id.frame_top);
    }

    /**
     * Each optional view is added at full width into its container; the frame-top view also makes
     * frame_top visible.
     */
    private void loadingTopAndBottom() {
        View view = getTopView();
        if (view != null) {
            LinearLayout container = (LinearLayout) findViewById(R.id.layout_top);
            container.addView(view, getMatchParentWidthLayoutParams());
        }

        view = getBottomView();
        if (view != null) {
            LinearLayout container = (LinearLayout) findViewById(R.id.layout_bottom);
            container.addView(view, getMatchParentWidthLayoutParams());
        }

        view = getFrameTopView();
        if (view != null) {
            LinearLayout container = (LinearLayout) findViewById(R.id.frame_layout_top);
            container.addView(view, getMatchParentWidthLayoutParams());
            getFrameTop().setVisibility(View.VISIBLE);
        }
    }

    protected int getListViewPadding() {
        return -1;
    }

    protected View getFrameTopView() {
        return null;
    }

    protected Drawable getListViewBackground() {
        return null;
    }

    protected int getListViewBackgroundResource() {
        return 0;
    }

    public void setTopMatchParentHeight() {
        findViewById(R.id.layout_top).setLayoutParams(
                getMatchParentLayoutParams());
    }

    public void setTopWrapContentHeight() {
        findViewById(R.id.layout_top).setLayoutParams(
                getMatchParentWidthLayoutParams());
    }

    /**
     * A missing row (index past the end), a SectionItem or a BareItem counts as not clickable.
     */
    private boolean isItemUnClick(int mPosition) {
        Object obj = getObjectByPosition(mPosition);
        return obj == null || obj instanceof AbaseAdapter.SectionItem
                || obj instanceof AbaseAdapter.BareItem;
    }

    /**
     * When a header exists the ListView wraps the adapter in a HeaderViewListAdapter, so the real
     * ListAdapter is unwrapped before its fetching flag is set to the inverse of isFetched. This
     * method only redraws visible rows.
     */
    protected void invalidateListViewByFetched(boolean isFetched) {
        ListAdapter adapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (ListAdapter) ((HeaderViewListAdapter) listView
                    .getAdapter()).getWrappedAdapter();
        } else {
            adapter = (ListAdapter) listView.getAdapter();
        }
        adapter.setFetching(!isFetched);
        listView.invalidateViews();
    }

    protected void invalidateListViewWithFetched(boolean isFetched) {
        ListAdapter adapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (ListAdapter) ((HeaderViewListAdapter) listView
                    .getAdapter()).getWrappedAdapter();
        } else {
            adapter = (ListAdapter) listView.getAdapter();
        }
        adapter.setFetching(!isFetched);
        // Unlike invalidateListViewByFetched, this notifies a data change, so the list re-reads
        // the row count.
        adapter.notifyDataSetChanged();
    }

    protected void addObject(Object obj) {
        if (obj != null) {
            // A placeholder or page row at either end is dropped before appending, so a trailing
            // page row does not end up between old and new data.
            removeBareAndPageItem();
            mList.add(obj);
        }
    }

    protected void addAll(List<?> copy) {
        if (copy != null && copy.size() != 0) {
            removeBareAndPageItem();
            mList.addAll(copy);

        }
    }

    /**
     * Index 0 is checked first, then the last index after that removal; for a one-element list
     * holding a BareItem, the first call empties it and the second does nothing because the size
     * check fails.
     */
    private void removeBareAndPageItem() {
        removePosition(0);
        removePosition(mList.size() - 1);
    }

    private void removePosition(int position) {
        if (mList.size() > 0) {
            Object obj = mList.get(position);
            if (obj != null
                    && (obj instanceof AbaseAdapter.BareItem || obj instanceof AbaseAdapter.PageItem)) {
                mList.remove(position);
            }
        }
    }

    protected void clearList() {
        mList.clear();
    }

    protected void remove(int position) {
        if (position >= 0 && mList.size() != 0) {
            mList.remove(position);
        }
    }

    public List<Object> getmList() {
        return mList;
    }

    /**
     * A Map in last place is returned; otherwise the last row is taken as a trailer and the one
     * before it is returned. Example: [m1, m2, pageItem] gives m2, [m1] with m1 a Map gives m1,
     * and one non-Map row gives null.
     */
    protected Object getLastObject() {
        int size = mList.size();
        if (size != 0) {
            Object object = mList.get(size - 1);
            if (object instanceof Map<?, ?>) {
                return mList.get(mList.size() - 1);
            } else {
                if (size > 1) {
                    return mList.get(size - 2);
                }
            }
        }
        return null;
    }

    protected Object getObjectByPosition(int position) {
        // Positions at or past the end give null instead of throwing.
        if (mList.size() != 0 && position < mList.size()) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    /**
     * 点击ListView的item事件
     */
    protected abstract void onListViewItemClick(AdapterView<?> parent,
                                                View view, int position, long id);

    /**
     * 添加ListView的Header，一般可放置点击的一些固定的选择如：热门医生，最新动态
     */
    protected abstract View getHeaderView();

    /**
     * 添加分割线
     */
    protected abstract Drawable getListViewDivider();

    /**
     * 定义分割线高度
     */
    protected abstract int getDividerHeight();

    /**
     * 设置MarginLayoutParams
     */
    protected abstract AbstractActivity.Margin getListViewMargin();

    /**
     * 设置Item按下的颜色
     */
    protected abstract Drawable getListSelector();

    /**
     * 设置Item按下的颜色 用法同Drawable
     */
    protected abstract int getListSelectorDrawableRes();

    protected abstract View.OnTouchListener getToucheEventListenner();

    /**
     * <pre>
     *	若要在子类中添加顶部view则复写此方法返回具体的view即可
     *如：return LayoutInflater.from(this).inflate(R.layout.widget_sortment,null);
     */
    protected abstract View getTopView();

    /**
     * <pre>
     *	若要在子类中添加底部view则复写此方法返回具体的view即可
     *如：return LayoutInflater.from(this).inflate(R.layout.widget_sortment,null);
     */
    protected abstract View getBottomView();

    /**
     * <pre>
     *	点击下一页项时获取下一页
     */
    protected abstract void requestListViewNextPage();

    /**
     * <pre>
     *	初始化该ListView要使用的ListAdapter
     */
    protected abstract AbaseAdapter getListAdapter();

    /**
     * <pre>
     *	初始化该ListView要使用的ListAdapter 该方法可设置ListAdapter中的属性
     */
    protected abstract void onInitAdapter();
}
