/*
 * Shows a list in a horizontal list view, feeding rows through a private adapter. The base init
 * requires the content layout root to be an HListView, installs the adapter and then calls the
 * subclass init. Subclasses pass data with setData or addData and then call updata, which
 * refreshes the rows and switches the fragment status between empty and success. Each row view is
 * built from an AbsAdapterItem that the subclass supplies, and that item is kept in the view's tag
 * so a recycled row can bind new data to it.
 */
package com.selvotec.android.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvotec.android.base.components.horizontallistview.library.widget.HListView;
import com.selvotec.android.utils.UtilLog;

import java.util.List;

/**
 * 水平ListView展示list的Fragment抽象基类
 * 需要实现getAbsAdapterItem()方法
 * updata()可以刷新界面
 */
public abstract class AbsBaseHorizontalListFragment<T> extends
        AbsBaseFragment {

    private static final String TAG = AbsBaseHorizontalListFragment.class.getSimpleName();
    /**
     * Created in init, so before that setData, addData, getData, invalidated and updata only log
     * an error and do nothing (getData returns null).
     */
    private ListAdapter<T> mListAdapter;

    /**
     * 初始化方法
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The root view of getContentLayout must be an HListView, or this cast throws
        // ClassCastException.
        HListView contentView2 = (HListView) contentView;
        contentView2.setLongClickable(false);

        mListAdapter = new ListAdapter<>();
        contentView2.setAdapter(mListAdapter);

        // Runs after the adapter is attached, so the subclass init can already call setData.
        init(savedInstanceState, contentView2);
    }

    /**
     * listview的初始化
     */
    protected abstract void init(Bundle savedInstanceState,
                                 HListView contentView);

    /**
     * 获取内容布局
     */
    @Override
    protected abstract int getContentLayout();

    /**
     * 单一类型实现
     *
     * @return
     */
    protected abstract AbsAdapterItem getAbsAdapterItem();

    /**
     * 多类型实现
     *
     * @return
     */
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // Must be overridden whenever getAbsViewTypeCount returns something other than 1, because
        // getView then calls this and uses the returned item right away.
        return null;
    }


    /**
     * 获取每一组item实现view的type,单一类型returns 0
     *
     * @param position listview的itme
     * @return 类型
     */
    protected int getAbsItemViewType(int position) {
        return 0;
    }

    /**
     * 获取item实现view的type数量
     *
     * @return type数量
     */
    protected int getAbsViewTypeCount() {
        return 1;
    }

    /**
     * 检测adapter是否为空
     *
     * @return boolean
     */
    private boolean isAdapterNotNull() {
        if (mListAdapter == null) {
            UtilLog.e("mListAdapter is null!");
            return false;
        }
        return true;
    }

    /**
     * 设置List集合数据
     *
     * @param list
     */
    protected void setData(List<T> list) {
        if (isAdapterNotNull()) {
            // The list is stored as given, not copied, so later changes to it appear after updata;
            // the view is not refreshed until updata or invalidated is called.
            mListAdapter.setList(list);
        }
    }

    /**
     * 添加List集合数据
     *
     * @param list
     */
    protected void addData(List<T> list) {
        if (isAdapterNotNull()) {
            // Appends to the list set by setData; if setData has not given a list yet, this does
            // nothing.
            mListAdapter.addList(list);
        }
    }

    public List<T> getData() {
        // Returns the adapter's own list, so editing it changes what the rows show after the next
        // updata.
        return isAdapterNotNull() ? mListAdapter.mList : null;
    }

    protected void invalidated() {
        if (isAdapterNotNull()) {
            mListAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * 数据更新
     *
     */
    protected void updata() {
        if (isAdapterNotNull()) {
            mListAdapter.notifyDataSetChanged();

            // FRAGMENT_STATUS_EMPTY: 空数据状态, FRAGMENT_STATUS_SUCCESS: 正常显示状态
            int contentState = getFragmentStatus();
            // getCount is 0 before setData is called or after setData with null.
            int size = mListAdapter.getCount();
            // With 0 rows and status SUCCESS the status becomes EMPTY; with 3 rows and status
            // EMPTY it becomes SUCCESS; when the status already matches, setFragmentStatus is not
            // called.
            if (size < 1 && contentState != FRAGMENT_STATUS_EMPTY) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else if (size > 0 && contentState != FRAGMENT_STATUS_SUCCESS) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }

    /**
     * ListAdapter
     *
     * @param <T>
     * @see android.widget.BaseAdapter
     */
    private class ListAdapter<T> extends BaseAdapter {

        private List<T> mList;

        /**
         * 设置List集合数据
         *
         * @param list
         */
        private void setList(List<T> list) {
            mList = list;
        }

        /**
         * 添加List集合数据
         *
         * @param list
         */
        private void addList(List<T> list) {
            if (mList != null)
                mList.addAll(list);
        }

        /**
         * 添加数据
         *
         * @param t
         */
        private void add(T t) {
            if (mList != null)
                mList.add(t);
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public T getItem(int position) {
            // Returns null when no list is set or the position is at or past the end, for example
            // position 5 in a list of 5.
            return mList == null ? null : (position > (getCount() - 1)) ? null
                    : mList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return getAbsItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getAbsViewTypeCount();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsAdapterItem item;
            // A new row gets its item from the single-type or the per-type hook, inflates that
            // item's layout and keeps the item in the tag; a recycled row reuses the tagged item,
            // which the list view only hands back for the same view type.
            if (convertView == null) {
                // 获取类型type
                if (getViewTypeCount() != 1) {
                    // 多布局
                    int type = getItemViewType(position);
                    item = getAbsAdapterItem(type);
                } else {
                    // 单布局
                    item = getAbsAdapterItem();
                }
                // 初始化view
                convertView = LayoutInflater.from(getContext()).inflate(
                        item.getItemLayout(), null, false);
                item.init(convertView);
                convertView.setTag(item);
            } else {
                // 复用与convertView关联的item
                item = (AbsAdapterItem) convertView.getTag();
            }
            // Binds the current element on every call, so a reused row never shows stale data.
            item.bindData(mList.get(position));

            return convertView;
        }
    }
}
