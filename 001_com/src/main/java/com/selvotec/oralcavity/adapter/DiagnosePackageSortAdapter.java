/*
 * Shows a list of doctorSort entries, one row per entry holding its showName. Row views are reused
 * through a ViewHolder stored as the view's tag.
 */
package com.selvotec.oralcavity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.bean.SortEntity;

import java.util.List;

public class DiagnosePackageSortAdapter extends BaseAdapter {

    private Context mContext;
    public List<SortEntity.doctorSort> sortInfo;

    public DiagnosePackageSortAdapter(Context context, List<SortEntity.doctorSort> mList) {
        mContext = context;
        sortInfo = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return sortInfo == null ? 0 : sortInfo.size();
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

        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params of the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bas_item_sort_doctor, null, false);
            holder = new ViewHolder();

            holder.tv_sort = getViewById(convertView, R.id.tv_sort);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_sort.setText(sortInfo.get(position).showName);
        return convertView;
    }

    class ViewHolder {
        TextView tv_sort;
    }

    /**
     * The generic cast lets callers assign the result to any View subtype without writing a cast;
     * a wrong type fails at the assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }

}
