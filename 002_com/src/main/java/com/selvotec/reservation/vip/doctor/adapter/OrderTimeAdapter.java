/*
 * Shows appointment time slots from a list of SelectTimeInfo and keeps one selected position in
 * the adapter. Each slot is drawn as disabled, selected or selectable. setSelectPosition only
 * stores the index and does not notify the list, so the caller has to refresh it before getView
 * repaints rows with the new selection.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.SelectTimeInfo;

import java.util.List;

/**
 * 预约时间选择列表的adapter
 */
public class OrderTimeAdapter extends BaseAdapter {
    private Context context;
    private TextView tv_address;
    private List<SelectTimeInfo> timeList;//单个分时段的时间
    /**
     * -1 means nothing is selected, since no list position can equal it.
     */
    private int selectPosition = -1;//当前选中的位置

    public OrderTimeAdapter(Context context, List<SelectTimeInfo> timeEntities) {
        super();
        this.context = context;
        this.timeList = timeEntities;
    }

    public void setTextView(TextView textView) {
        this.tv_address = textView;
    }

    /**
     * The index is stored as given, with no range check and no data-change notification.
     */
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


    /**
     * Returns the same list object the adapter reads from, so changes made through it show on the
     * next redraw.
     */
    public List<SelectTimeInfo> getData() {
        return timeList;
    }

    /**
     * @return 当前选中的位置
     */
    public int getSelectedPosition() {
        return selectPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_ordertime_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A slot that cannot be ordered is disabled and greyed even when selectPosition points at
        // it. An orderable slot turns white and selected only at selectPosition and is blue
        // otherwise. For example, with selectPosition 2, an orderable slot 2 is white and
        // selected, and a non-orderable slot 2 is grey and disabled.
        if (timeList.get(position).getIsCanOreder()) {
            holder.btnTime.setEnabled(true);
            if (selectPosition == position) {
                holder.btnTime.setTextColor(context.getResources().getColor(R.color.white));
                holder.btnTime.setSelected(true);
            } else {
                holder.btnTime.setTextColor(context.getResources().getColor(R.color.blue_title));
                holder.btnTime.setSelected(false);
            }
        } else {
            holder.btnTime.setTextColor(context.getResources().getColor(R.color.pop_grid_bg));
            // Enabled and selected are set in every branch because a recycled view keeps its
            // previous state.
            holder.btnTime.setEnabled(false);
            holder.btnTime.setSelected(false);
        }
        // The slot's time text is set whatever its state, after the styling above.
        holder.btnTime.setText(timeList.get(position).time);
        return convertView;
    }

    static class ViewHolder {
        private TextView btnTime;

        public ViewHolder(View convertView) {
            btnTime = (TextView) convertView.findViewById(R.id.biz_tv_time);
        }
    }
}
