/*
 * Shows sort options as single-text rows, using the showName of each doctorSort entry. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.selvotec.biz.privatehospital.adapter;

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
     * The field is public and is replaced by the constructor's list, so outside code can read or
     * change the list directly. After such a change, notifyDataSetChanged is needed before the
     * list view shows it.
     */
    public List<GetSortListEntity.doctorSort> sortInfo = new ArrayList<>();

    public SortListAdapter(Context context, List<GetSortListEntity.doctorSort> list) {
        mContext = context;
        sortInfo = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size is called on it without checking.
        return sortInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return sortInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            // Inflating with a null parent and attachToRoot set to false gives a detached row,
            // which the list view then attaches itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bas_item_sort_doctor, null, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_sort = (TextView) getViewById(convertView, R.id.tv_sort);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // showName is set on every call, including on reused rows, so each row's text always
        // matches its position.
        viewHolder.tv_sort.setText(sortInfo.get(position).showName);

        return convertView;
    }

    /**
     * The return type is inferred from the call site, so callers get a typed view without an
     * explicit cast. A wrong type fails with a ClassCastException at the point of assignment.
     */
    public <T extends View> T getViewById(View view, int id) {
        return view.findViewById(id);
    }

    static class ViewHolder {
        TextView tv_sort;
    }
}
