/*
 * Adapter for a row of selectable dates. Each cell shows the weekday and date, marks position 0
 * with a today icon, and draws a date as bookable (black) or not (gray). selectPosition holds the
 * one highlighted cell: the constructor starts it at the first bookable date, and callers move it
 * with setSelectPosition. getView reads selectPosition on every call, so the highlight changes
 * only when the list is redrawn.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.DateInfo;

import java.util.List;

public class DayAdapter extends BaseAdapter {

    private List<DateInfo> dateList;
    private Context context;
    /**
     * -1 means no cell is highlighted; it stays -1 when no date is bookable.
     */
    private int selectPosition = -1;

    public DayAdapter(Context context, List<DateInfo> data) {
          this.dateList = data;
        this.context = context;
         initSeclectPosition(data);
    }
    //初始化默认选中的位置
    private void initSeclectPosition(List<DateInfo> data) {
        // For dates [not bookable, bookable, bookable] the loop stops at index 1.
        if(data!=null&&data.size()>0){
            for(int i =0;i<data.size();i++){
                if(data.get(i).isCanOrederToday()){
                    selectPosition = i;
                    return;
                  }
            }
        }else{
            selectPosition = -1;
        }
    }

    public List<DateInfo> getData() {
        return dateList;
    }

    public void setSelectPosition(int position) {
        // Only stores the index; the caller must call notifyDataSetChanged for the cells to
        // redraw.
        this.selectPosition = position;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_doctordetail_day_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_vipweek.setText(dateList.get(position).week);
        viewHolder.tv_day.setText(dateList.get(position).date);
        // Only the first cell shows the today icon, whatever its date.
        if (position != 0) {
            viewHolder.iv_today.setVisibility(View.GONE);
        } else {
            viewHolder.iv_today.setVisibility(View.VISIBLE);
        }
        if (dateList.get(position).isCanOrederToday()) {
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
        }
        // A selected bookable date gets white text and the selected state but keeps its current
        // background. A selected date that cannot be booked stays gray on the pressed background.
        if (position == selectPosition) {
            if (dateList.get(position).isCanOrederToday()) {
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv_day.setSelected(true);
            } else {
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
                viewHolder.tv_day.setBackgroundResource(R.drawable.biz_vip_day_pressed);
            }
        } else {
            // Unselected cells get the selector background back and lose the selected state,
            // undoing either highlight left from an earlier binding of a recycled view.
            if (dateList.get(position).isCanOrederToday()) {
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
            }
            viewHolder.tv_day.setBackgroundResource(R.drawable.biz_vip_selecter_btn_day);
            viewHolder.tv_day.setSelected(false);
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_vipweek;
        private TextView tv_day;
        private ImageView iv_today;

        public ViewHolder(View v) {
            tv_vipweek = (TextView) v.findViewById(R.id.tv_vipweek);
            tv_day = (TextView) v.findViewById(R.id.tv_day);
            iv_today = (ImageView) v.findViewById(R.id.iv_today);
        }
    }
}
