package com.selvotec.android.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows a list: the content layout holds a ListView (its root or a view inside it),
 * getHeaderLayout()/getFooterLayout() add a header and a footer when not 0, and each row is an
 * AbsAdapterItem from getAbsAdapterItem(). setData, addData and updata fill it.
 */
public abstract class AbsBaseListFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private ListView mListView;
    private ListAdapter mListAdapter;
    private View mHeaderView;
    private AbsListHeader mListHeader;

    @Override
    protected int getContentLayout() {
        return R.layout.abs_base_list_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mListView = findListView(contentView);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (getHeaderLayout() != 0) {
            mHeaderView = inflater.inflate(getHeaderLayout(), mListView, false);
            onInitHeader(mHeaderView);
            mListView.addHeaderView(mHeaderView);
        }
        mListHeader = getHeader();
        if (mListHeader != null) {
            mListHeader.mContext = getActivity();
            View header = inflater.inflate(mListHeader.getHeaderLayout(), mListView, false);
            mListHeader.init(header);
            mListView.addHeaderView(header);
        }
        if (getFooterLayout() != 0) {
            View footer = inflater.inflate(getFooterLayout(), mListView, false);
            onInitFooter(footer);
            mListView.addFooterView(footer);
        }
        mListAdapter = new ListAdapter();
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        init(savedInstanceState);
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView listView = findListView(group.getChildAt(i));
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getHeaderLayout();

    protected abstract int getFooterLayout();

    protected void onInitHeader(View headerView) {
    }

    /**
     * A header made and filled by its own object, besides getHeaderLayout(); null for none. It is
     * told when the fragment resumes and pauses.
     */
    protected AbsListHeader getHeader() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListHeader != null) {
            mListHeader.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListHeader != null) {
            mListHeader.onPause();
        }
    }

    protected void onInitFooter(View footerView) {
    }

    /**
     * Single row type.
     */
    protected abstract AbsAdapterItem getAbsAdapterItem();

    /**
     * Row for a view type when getAbsViewTypeCount() is above 1.
     */
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        return null;
    }

    protected int getAbsItemViewType(int position) {
        return 0;
    }

    protected int getAbsViewTypeCount() {
        return 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * A long press does nothing unless a list overrides this; true consumes it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    public ListView getListView() {
        return mListView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    protected int getHeaderCount() {
        return mListView.getHeaderViewsCount();
    }

    protected void removeHeader() {
        mListView.removeHeaderView(mHeaderView);
    }

    /**
     * Puts back the header that removeHeader took away.
     */
    protected void reAddHeader() {
        mListView.addHeaderView(mHeaderView);
    }

    protected void toTop() {
        mListView.setSelection(0);
    }

    protected void toTopRequetFocus() {
        mListView.requestFocusFromTouch();
        mListView.setSelection(0);
    }

    protected void smoothScrollToTop() {
        mListView.smoothScrollToPosition(0);
    }

    protected void setBackgroundResource(int resId) {
        mListView.setBackgroundResource(resId);
    }

    protected void setBackgroundColor(int color) {
        mListView.setBackgroundColor(color);
    }

    protected void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mListView.setOnScrollListener(listener);
    }

    protected void setFooterDividersEnabled(boolean enabled) {
        mListView.setFooterDividersEnabled(enabled);
    }

    protected void setDivider(Drawable divider) {
        mListView.setDivider(divider);
    }

    protected void setDividerHeight(int height) {
        mListView.setDividerHeight(height);
    }

    private boolean isAdapterNotNull() {
        if (mListAdapter == null) {
            UtilLog.e("mListAdapter is null!");
            return false;
        }
        return true;
    }

    /**
     * Shows list as the rows (setData, addData and updata each show the rows they leave).
     */
    public void setData(List list) {
        if (isAdapterNotNull()) {
            mListAdapter.mList = list;
            updata();
        }
    }

    public void addData(List list) {
        if (isAdapterNotNull() && list != null) {
            if (mListAdapter.mList == null) {
                mListAdapter.mList = list;
            } else {
                mListAdapter.mList.addAll(list);
            }
            updata();
        }
    }

    /**
     * Puts list into the rows at index, as addData appends it.
     */
    public void addData(int index, List list) {
        if (isAdapterNotNull() && list != null) {
            if (mListAdapter.mList == null) {
                mListAdapter.mList = list;
            } else {
                mListAdapter.mList.addAll(index, list);
            }
            updata();
        }
    }

    public List getData() {
        return isAdapterNotNull() ? mListAdapter.mList : null;
    }

    /**
     * Redraws the rows after their items changed, as updata does.
     */
    protected void invalidated() {
        updata();
    }

    /**
     * Shows the list's rows again, and the empty page when there are none.
     */
    public void updata() {
        if (isAdapterNotNull()) {
            mListAdapter.notifyDataSetChanged();
            List data = getData();
            int size = data == null ? 0 : data.size();
            if (size < 1 && getFragmentStatus() != FRAGMENT_STATUS_EMPTY) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else if (size > 0 && getFragmentStatus() != FRAGMENT_STATUS_SUCCESS) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }

    private class ListAdapter extends BaseAdapter {

        private List mList = new ArrayList();

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null || position >= getCount() ? null : mList.get(position);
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
            if (convertView == null) {
                item = getViewTypeCount() != 1 ? getAbsAdapterItem(getItemViewType(position)) : getAbsAdapterItem();
                convertView = LayoutInflater.from(parent.getContext()).inflate(item.getItemLayout(), parent, false);
                item.init(convertView);
                convertView.setTag(item);
            } else {
                item = (AbsAdapterItem) convertView.getTag();
            }
            item.position = position;
            item.bindData(mList.get(position));
            return convertView;
        }
    }
}
