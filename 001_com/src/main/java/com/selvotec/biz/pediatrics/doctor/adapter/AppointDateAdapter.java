/*
 * Adapter for a horizontal row of appointment dates. Each cell shows week and date, marks position
 * 0 with the today icon, colours the date by whether it can be booked, and highlights the selected
 * position. The selection starts at the first bookable date, or -1 if there is none; callers
 * change it with setSelectPosition, and the new state is drawn on the next getView.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;

import java.util.List;

/**
 * 日期
 */
public class AppointDateAdapter extends BaseAdapter {
    private Context                        context;
    private List<AppointDoctorData.Date>   dateList;
    /**
     * -1 means no date is selected.
     */
    private int selectPosition ;

    public AppointDateAdapter(Context context, List<AppointDoctorData.Date> dateList) {
        this.selectPosition = -1;
        this.dateList = dateList;
        this.context = context;
        initSeclectPosition(dateList);
    }

    /**
     * Picks the first date that can be booked, e.g. flags [false, true, true] give 1; with no
     * bookable date it stays at -1 from the constructor.
     */
    private void initSeclectPosition(List<AppointDoctorData.Date> dateList) {
        if(dateList !=null && dateList.size()>0){
            for(int i=0;i<dateList.size();i++){
                if(dateList.get(i).isCanOrederToday()){
                    selectPosition = i;
                    break;
                }
            }
        }else{
            selectPosition = -1;
        }
    }

    public List<AppointDoctorData.Date> getData() {
        return dateList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        return dateList == null ? 0 : dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList == null ? null : dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_doctordetail_day_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_vipweek.setText(dateList.get(position).week);
        viewHolder.tv_day.setText(dateList.get(position).date);

        // Only the first date carries the today icon, whatever its booking state.
        if (position != 0) {
            viewHolder.iv_today.setVisibility(View.GONE);
        } else {
            viewHolder.iv_today.setVisibility(View.VISIBLE);
        }

        if(dateList.get(position).isCanOrederToday()){
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
        }

        // A selected bookable date gets white text and the selected state; a selected unbookable
        // date stays grey and gets the pressed background without the selected state.
        if (position == selectPosition) {
            if(dateList.get(position).isCanOrederToday()){
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv_day.setSelected(true);
            }else{
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
                viewHolder.tv_day.setBackgroundResource(R.drawable.biz_vip_day_pressed);
            }
        } else {
            if(dateList.get(position).isCanOrederToday()){
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
            }else{
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
            }
            // Recycled cells may carry an earlier highlight, so unselected cells reset both
            // background and selected state.
            viewHolder.tv_day.setBackgroundResource(R.drawable.biz_vip_selecter_btn_day);
            viewHolder.tv_day.setSelected(false);
        }
        return convertView;
    }
    static class ViewHolder {
        private TextView   tv_vipweek;
        private TextView   tv_day;
        private ImageView   iv_today;
        public ViewHolder(View view) {
            this.tv_vipweek = (TextView) view.findViewById(R.id.tv_vipweek);
            this.tv_day = (TextView) view.findViewById(R.id.tv_day);
            this.iv_today = (ImageView) view.findViewById(R.id.iv_today);
        }
    }
}
