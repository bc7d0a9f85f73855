/*
 * Lists departments, each row showing a running number of at least two digits, the department name
 * and its second faculty name. The list is held by reference and may be null, in which case the
 * adapter reports no rows. getDataList hands back that same list. Rows reuse a ViewHolder kept in
 * the view's tag.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.bean.DepartmentEntity;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<DepartmentEntity> mDepartmentEntityList = null;

    public DepartmentAdapter(Context context, List<DepartmentEntity> list) {
        this.mContext = context;
        this.mDepartmentEntityList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is never
        // reached with it.
        return mDepartmentEntityList == null ? 0 : mDepartmentEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDepartmentEntityList == null ? null : mDepartmentEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it is not stable if the list is reordered.
        return position;
    }

    public List<DepartmentEntity> getDataList() {
        return mDepartmentEntityList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout parameters of the item's root are not
            // applied from its parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_yizhen_department_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbers start at 1 and get a leading zero below 10: position 0 shows "01", position 8
        // shows "09", position 9 shows "10", and position 99 shows "100".
        if ((position + 1) > 9) {
            holder.tvNum.setText("" + (position + 1));
        } else {
            holder.tvNum.setText("0" + (position + 1));
        }
        holder.tvDepartmentName.setText(mDepartmentEntityList.get(position).facultyName);
        holder.tvDepartmentCase.setText(mDepartmentEntityList.get(position).secondFacultyName);

        return convertView;
    }


    static class ViewHolder {
        public TextView tvNum;
        public TextView tvDepartmentName;
        public TextView tvDepartmentCase;

        public ViewHolder(View view) {
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvDepartmentName = (TextView) view.findViewById(R.id.tv_department_name);
            tvDepartmentCase = (TextView) view.findViewById(R.id.tv_department_case);
        }
    }

}
