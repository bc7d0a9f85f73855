/*
 * Adapts a list of DoctorServiceEntity into rows that show a service label and its explanation,
 * reusing each row's views through a ViewHolder kept in the view's tag. A null list yields zero
 * rows. Both texts pass through StrUtils.isBlank before display, and the explanation view is
 * hidden when that result is the empty string.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.doctor.entity.DoctorServiceEntity;

import java.util.List;

/**
 * 气血增值服务上面的布局
 */
public class DoctorServiceNorAdapter extends BaseAdapter {

    private Context context;//上下文对象
    private List<DoctorServiceEntity> mServiceList;

    public DoctorServiceNorAdapter(Context context, List<DoctorServiceEntity> mServiceList){
        this.context = context;
        this.mServiceList = mServiceList;
    }


    @Override
    public int getCount() {
        // A null list reports 0 rows, so getView is never asked for a position in it.
        return mServiceList == null?0:mServiceList.size();
    }

    @Override
    public Object getItem(int i) {
        return mServiceList == null?null:mServiceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(view == null){
            // The row is inflated without a parent. The holder is stored as the tag, so a reused
            // view skips the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_service,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        holder.mTitle.setText(StrUtils.isBlank(mServiceList.get(position).spaceLabel));
        holder.mContent.setText(StrUtils.isBlank(mServiceList.get(position).labelExplain));
        // Visibility is set in both branches because reused rows would otherwise keep the previous
        // item's state. An explanation for which StrUtils.isBlank returns "" leaves only the title
        // visible.
        if(!"".equals(StrUtils.isBlank(mServiceList.get(position).labelExplain))){
            holder.mContent.setVisibility(View.VISIBLE);
        }else {
            holder.mContent.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the title and content TextViews found once per inflated row.
     */
    static class ViewHolder{
        public TextView   mTitle;
        public TextView   mContent;


        public ViewHolder(View convertView) {
            mTitle = (TextView)convertView.findViewById(R.id.doctor_service_item_title);
            mContent = (TextView)convertView.findViewById(R.id.doctor_service_item_content);
        }
    }
}
