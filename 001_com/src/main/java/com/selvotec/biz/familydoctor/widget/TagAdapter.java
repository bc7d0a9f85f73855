package com.selvotec.biz.familydoctor.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from mTagDatas and keeps which positions are checked.
 */
public abstract class TagAdapter<T> {

    public List<T> mTagDatas;
    public List<Integer> mCheckedPosList = new ArrayList<>();
    private TagFlowLayout mTagFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    void attach(TagFlowLayout tagFlowLayout) {
        mTagFlowLayout = tagFlowLayout;
    }

    public void notifyDataChanged() {
        if (mTagFlowLayout != null) {
            mTagFlowLayout.changeAdapter();
        }
    }

    /**
     * Checks only this position; with reverse selection, checking the checked one unchecks it.
     */
    public void setSelectedPos(int position) {
        boolean uncheck = mCheckedPosList.contains(position) && mTagFlowLayout != null && mTagFlowLayout.isReverseSelected();
        mCheckedPosList.clear();
        if (!uncheck) {
            mCheckedPosList.add(position);
        }
        notifyDataChanged();
    }

    /**
     * Adds this position to the checked ones, dropping the oldest beyond the layout's maximum.
     */
    public void setSelectedList(int position) {
        if (!mCheckedPosList.contains(position)) {
            mCheckedPosList.add(position);
        }
        int max = mTagFlowLayout == null ? -1 : mTagFlowLayout.getMaxSelectCount();
        while (max > 0 && mCheckedPosList.size() > max) {
            mCheckedPosList.remove(0);
        }
        notifyDataChanged();
    }

    public void removeSelectedList(int position) {
        mCheckedPosList.remove(Integer.valueOf(position));
        notifyDataChanged();
    }
}
