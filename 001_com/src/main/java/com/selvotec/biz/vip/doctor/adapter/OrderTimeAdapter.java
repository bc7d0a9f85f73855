/*
 * An adapter for time-slot cells, where each cell is a TextView. Each cell's color and its enabled
 * and selected state depend on whether the slot can be ordered and whether its position equals
 * selectPosition. selectPosition starts at -1, which matches no row. The caller changes it through
 * setSelectPosition, and visible cells only change after the adapter is told its data changed,
 * because the setter does not notify it. Rows are reused through a ViewHolder stored as the view
 * tag.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.entity.SelectTimeInfo;

import java.util.List;

public class OrderTimeAdapter extends BaseAdapter {
    private Context context;
    private List<SelectTimeInfo> timeList;
    private int selectPosition = -1;
    private TextView tv_address;

    public OrderTimeAdapter(Context context, List<SelectTimeInfo> data) {
        this.context = context;
        timeList = data;
    }

    public void setTextView(TextView textView) {
        tv_address = textView;
    }

    /**
     * Stores the value only, with no range or orderability check and no notifyDataSetChanged call.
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

    public List<SelectTimeInfo> getData() {
        return timeList;
    }

    /**
     * May return -1 when nothing is selected, or any value the caller set, including a position of
     * a slot that cannot be ordered.
     */
    public int getSelectedPosition() {
        return selectPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_ordertime_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An orderable slot is enabled and shows white selected text when it is at selectPosition,
        // or blue unselected text otherwise. A slot that cannot be ordered is disabled and
        // unselected even if it matches selectPosition. For example, selectPosition 2 with slot 2
        // orderable shows it selected, while the same position on a non-orderable slot does not.
        if (timeList.get(position).getIsCanOreder()) {
            viewHolder.btnTime.setEnabled(true);
            if (selectPosition == position) {
                viewHolder.btnTime.setTextColor(context.getResources().getColor(com.fenratia.zhumu.R.color.white));
                viewHolder.btnTime.setSelected(true);
            } else {
                viewHolder.btnTime.setTextColor(context.getResources().getColor(R.color.blue_title));
                viewHolder.btnTime.setSelected(false);
            }
        } else {
            viewHolder.btnTime.setTextColor(context.getResources().getColor(R.color.pop_grid_bg));
            // setSelected is reset here so a recycled view does not keep its previous selected state.
            viewHolder.btnTime.setSelected(false);
            // Disabling the cell here, and re-enabling it in the orderable branch, keeps a reused
            // row from carrying over the previous slot's state.
            viewHolder.btnTime.setEnabled(false);
        }
        // The time text is set after either branch, so every row shows its slot's time whether or
        // not it can be ordered.
        viewHolder.btnTime.setText(timeList.get(position).time);
        return convertView;
    }


    static class ViewHolder {
        private TextView btnTime;

        public ViewHolder(View v) {
            btnTime = (TextView) v.findViewById(R.id.biz_tv_time);
        }
    }
}
