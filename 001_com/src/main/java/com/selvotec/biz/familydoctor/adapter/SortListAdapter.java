/*
 * Feeds a list widget with sort options, one row per GetSortListEntity.doctorSort, and each row
 * shows that entry's showName. Rows are inflated once and then recycled: getView stores a
 * ViewHolder in each row's tag, so a recycled row skips the view lookup. The adapter keeps the
 * caller's own list rather than a copy, so changes to that list appear after notifyDataSetChanged.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.GetSortListEntity;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor always overwrites this default with the caller's list, and a null list there
     * makes getCount throw.
     */
    public List<GetSortListEntity.doctorSort> sortInfo = new ArrayList<>();

    public SortListAdapter(Context context, List<GetSortListEntity.doctorSort> sortList) {
        mContext = context;
        sortInfo = sortList;
    }

    @Override
    public int getCount() {
        return sortInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return sortInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than the item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored in the tag; otherwise the holder saved at the earlier inflation is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bas_item_sort_doctor, null, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_sort = getViewById(convertView, R.id.tv_sort);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_sort.setText(sortInfo.get(position).showName);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_sort;
    }


    /**
     * 该方法能够传入任何类型的参数，减少强转
     *
     * @param viewGroup
     * @param viewId
     * @param <T>
     * @return 父类引用强转类型
     */
    public <T extends View> T getViewById(View viewGroup, int viewId) {
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the result
        // is assigned, and an id missing from the layout gives null.
        return (T) viewGroup.findViewById(viewId);
    }

}
