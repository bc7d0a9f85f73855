/*
 * Shows an array of selectable entries as CheckedTextView rows and keeps each row's checked state
 * on the entry itself, not in the adapter. The array is stored by reference, so the caller sees
 * every change made here. A screen forwards row clicks to onItemClick, which redraws the list
 * after changing the entries. Depending on the flag set through setSingleSelection, it either
 * makes the clicked entry the only checked one or toggles it. getCheckedIdList and hasCheckedItem
 * read the same entry flags afterwards.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class CheckTextAdapter<T extends ChooseItemEntity> extends BaseAdapter {

    private LayoutInflater mInflater;

    private final T[] mEntities;

    /**
     * False until setSingleSelection(true) is called, so by default each click toggles its own
     * entry and several entries can be checked.
     */
    private boolean mIsSingleSelection;

    /**
     * Layout inflated for each new row; its root view has to be a CheckedTextView.
     */
    private int mResource;

    public CheckTextAdapter(Context context, T[] list) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mEntities = list;
        mResource = getDefaultResourceId();
    }

    private int getDefaultResourceId(){
        return R.layout.biz_item_choose_tag;
    }

    public CheckTextAdapter(Context context, int resId, T[] list) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mEntities = list;
        mResource = resId;
    }

    @Override
    public int getCount() {
        return mEntities.length;
    }

    @Override
    public T getItem(int position) {
        return mEntities[position];
    }

    @Override
    public long getItemId(int position) {
        // The entry id string is parsed as a long: an id of "12" gives 12, and a non-numeric id
        // throws NumberFormatException.
        return Long.parseLong(getItem(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        int resource
    ) {
        View view;
        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        }else {
            view = convertView;
        }
        CheckedTextView text;
        try {
            // If the root is of another type, this cast fails and the error is rethrown as an
            // IllegalStateException carrying the cause.
            text = (CheckedTextView) view;
        } catch (ClassCastException e) {
            Log.e("CheckTextAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "CheckTextAdapter requires the resource ID to be a TextView", e);
        }
        text.setText(getItem(position).getText());

        // The check mark is set on every bind, so a reused row does not keep the previous entry's
        // state.
        text.setChecked(mEntities[position].isChecked());

        return view;
    }

    public void onItemClick(int position) {
        // In single mode every entry is cleared before the clicked one is checked, so clicking an
        // already checked entry leaves it checked.
        if (mIsSingleSelection) {
            for (T mEntity : mEntities) {
                mEntity.setChecked(false);
            }
            mEntities[position].setChecked(true);
        }else{
            mEntities[position].changeChecked();
        }
        notifyDataSetChanged();
    }

    /**
     * Ids come back in array order; with nothing checked the list is empty.
     */
    public List<String> getCheckedIdList() {
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < mEntities.length; i++) {
            if (mEntities[i].isChecked()) {
                idList.add(mEntities[i].getId());
            }
        }
        return idList;
    }

    public boolean hasCheckedItem() {
        boolean hasChecked = false;
        for (T mEntity : mEntities) {
            if (mEntity.isChecked()) {
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }

    public void setSingleSelection(boolean isSingleSelection) {
        this.mIsSingleSelection = isSingleSelection;
    }
}
