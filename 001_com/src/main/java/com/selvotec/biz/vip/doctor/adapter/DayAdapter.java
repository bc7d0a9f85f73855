/*
 * Shows a strip of days from a DateInfo list, each with a weekday, a date and a marker that only
 * the first item shows. The adapter tracks one selected index. The constructor sets it to the
 * first day whose isCanOrederToday is true, and callers may change it through setSelectPosition.
 * getView recolours each day from its bookability and the selection. setSelectPosition does not
 * redraw anything, so the caller must refresh the views for a new highlight to appear.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.entity.DateInfo;

import java.util.List;

public class DayAdapter extends BaseAdapter {

    private List<DateInfo> dateList;
    private Context context;
    /**
     * -1 means no day is selected. It stays -1 for a null or empty list and when no day is
     * bookable.
     */
    private int selectPosition = -1;

    public DayAdapter(Context context, List<DateInfo> data) {
        this.dateList = data;
        this.context = context;
        initSeclectPosition(data);
    }

    private void initSeclectPosition(List<DateInfo> data) {
        // Example: for bookability [false, true, true] the loop stops at index 1, the first
        // bookable day.
        if(null!=data &&data.size()>0){
            for(int i=0;i<data.size();i++){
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
        this.selectPosition = position;
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        return (dateList == null) ? 0 : dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return (dateList == null) ? null : dateList.get(position);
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
        // The marker's visibility is set in both cases, because a recycled row may carry the other
        // state.
        if (position != 0) viewHolder.iv_today.setVisibility(View.GONE);
        else viewHolder.iv_today.setVisibility(View.VISIBLE);

        /**
         * 设置默认显示
         */
        if (dateList.get(position).isCanOrederToday())
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
        else
            viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));

        /**
         * 设置点击哪一天，哪一天显示点击事件
         */
        if (position == selectPosition) {
            // Selected and bookable: white text and the view's selected state, which its selector
            // drawable can show.
            if (dateList.get(position).isCanOrederToday()) {
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv_day.setSelected(true);
            } else {
                // Selected but not bookable: the date stays grey and gets the pressed background
                // instead of the selected state.
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));
                viewHolder.tv_day.setBackgroundResource(R.drawable.biz_vip_day_pressed);
            }

        } else {
            // The not-selected branch resets colour, background and selected flag, which clears
            // any highlight a recycled view kept from another position.
            if (dateList.get(position).isCanOrederToday())
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
            else
                viewHolder.tv_day.setTextColor(context.getResources().getColor(R.color.common_g4));

            viewHolder.tv_day.setBackgroundResource(R.drawable.biz_vip_selecter_btn_day);
            viewHolder.tv_day.setSelected(false);
        }
        return convertView;
    }


    static class ViewHolder {
        private TextView tv_vipweek, tv_day;
        private ImageView iv_today;

        public ViewHolder(View v) {
            tv_vipweek = (TextView) v.findViewById(R.id.tv_vipweek);
            tv_day = (TextView) v.findViewById(R.id.tv_day);
            iv_today = (ImageView) v.findViewById(R.id.iv_today);
        }
    }
}
