/*
 * Lists a fixed array of choosable entities as checked text rows and keeps selection state inside
 * the entities themselves rather than in the adapter. getView inflates or reuses a row, requires
 * it to be a CheckedTextView, and mirrors the entity's text and checked flag. onItemClick changes
 * the flags according to the mode chosen through setSingleSelection, then refreshes the views.
 * getCheckedIdList and hasCheckedItem read those same flags back from the array.
 */
package com.selvotec.biz.remoteconsultation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.adapter.ChooseItemEntity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCheckTextAdapter<T extends ChooseItemEntity> extends BaseAdapter{


    private LayoutInflater mInflater;
    //数据源
    private final T[] mEntities;

    //item的布局
    private int mResource;

    //是否单选模式
    private boolean mIsSingleSelection;

    /**
     * Uses the default item_evaluate_choose_tag row layout; the other constructor takes any layout
     * whose root is a CheckedTextView.
     */
    public EvaluateCheckTextAdapter(Context context, T[] l){
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mEntities = l;
        mResource = getDefaultResourceId();
    }
    private int getDefaultResourceId(){
        return R.layout.item_evaluate_choose_tag;
    }
    public EvaluateCheckTextAdapter(Context context, int resource, T[] entities) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mEntities = entities;
        mResource = resource;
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
        // The entity id must be a numeric string; anything else makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(getItem(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }
    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        int resource) {
        View view;

        // A recycled row can be reused as is, since the code below resets both its text and its
        // checked state.
        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);

        } else {
            view = convertView;
        }

        CheckedTextView checkedTextView;

        try {
            // Casting the row root turns a wrong layout into an IllegalStateException that names
            // the cause.
            checkedTextView = (CheckedTextView) view;
        } catch (ClassCastException e) {
            //防止判断的类型不对
            Log.e("EvaluateCheckTextAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "EvaluateCheckTextAdapter requires the resource ID to be a TextView", e);
        }

        checkedTextView.setText(getItem(position).getText());
        checkedTextView.setChecked(mEntities[position].isChecked());

        return view;
    }

    /**
     * 用于设置每个选项是否被选中
     * toggle
     */
    public void onItemClick(int position){
        // Single mode clears every entity and then checks the tapped one, so tapping an already
        // checked row keeps it checked; multiple mode flips only the tapped entity.
        if (mIsSingleSelection){
            //如果是单选模式，则设置其他条目未选中，只有一个选中
            for (T entity : mEntities){
                entity.setChecked(false);
            }
            mEntities[position].setChecked(true);
        }else {
            mEntities[position].changeChecked();
        }
        notifyDataSetChanged();
    }

    /**
     * 返回选中的id
     * */
    public List<String> getCheckedIdList(){
        // Ids come back in array order; an empty list means nothing is checked.
        List<String> selectedList = new ArrayList<>();
        for (int i = 0; i < mEntities.length; i ++){
            if (mEntities[i].isChecked()){
                selectedList.add(mEntities[i].getId());
            }
        }
        return selectedList;
    }
    public boolean hasCheckedItem(){
        boolean hasChecked = false;
        for (T e : mEntities){
            if (e.isChecked()){
                hasChecked = true;
                break;
            }
        }
        return hasChecked;
    }
    /**
     * 设置是否是单选模式
     * */
    public void setSingleSelection(boolean isSingleSelection){
        this.mIsSingleSelection = isSingleSelection;
    }

    /**
     * 清空所用选中的状态
     * */
    public void clearAllSelected(){
        for (T entity : mEntities){
            entity.setChecked(false);
        }
        notifyDataSetChanged();
    }

}
