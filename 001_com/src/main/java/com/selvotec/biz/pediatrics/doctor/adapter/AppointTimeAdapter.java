/*
 * Adapter for a grid of appointment time slots for one date. A bookable slot is enabled and drawn
 * as selected or plain according to selectPosition. A slot that can't be booked is disabled,
 * greyed and never shown as selected, even at the selected position.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;

import java.util.List;

/**
 * 时间
 */
public class AppointTimeAdapter extends BaseAdapter {
    private Context                        context;
    private List<AppointDoctorData.SelectTime>  timeList;
    /**
     * -1 means no slot selected; nothing here picks an initial slot.
     */
    private int selectPosition = -1;
    public AppointTimeAdapter(Context context, List<AppointDoctorData.SelectTime> timeList) {
        this.context = context;
        this.timeList = timeList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return timeList == null ? 0 : timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeList == null ? null : timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public  List<AppointDoctorData.SelectTime> getData(){
        return  timeList;
    }

    public int getSelectedPosition() {
        return selectPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_ordertime_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Enabled state is set on every bind because cells are recycled between bookable and
        // unbookable slots.
        if(timeList.get(position).isCanOreder()){
            viewHolder.btnTime.setEnabled(true);
            if(selectPosition == position){
                viewHolder.btnTime.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.btnTime.setSelected(true);
            }else{
                viewHolder.btnTime.setTextColor(context.getResources().getColor(R.color.blue_title));
                viewHolder.btnTime.setSelected(false);
            }
        }else{
            // Disabled and unselected, so a recycled cell keeps no earlier highlight.
            viewHolder.btnTime.setTextColor(context.getResources().getColor(R.color.pop_grid_bg));
            viewHolder.btnTime.setEnabled(false);
            viewHolder.btnTime.setSelected(false);
        }

        // The time text is set last and applies to every slot.
        viewHolder.btnTime.setText(timeList.get(position).time);
        return convertView;
    }
    static class ViewHolder {
        private TextView btnTime;
        public ViewHolder(View view) {
            this.btnTime = (TextView) view.findViewById(R.id.biz_tv_time);
        }
    }
}
