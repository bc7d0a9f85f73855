/*
 * ListView adapter with one row per case count. Each row has a ProgressItem bar, filled from the
 * item's progress value and tinted by position, and a label of the name with the count in
 * brackets. It keeps the caller's list by reference, so changes to that list appear on the next
 * getView.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.CaseCountInfo;
import com.selvotec.reservation.vip.doctor.widget.ProgressItem;

import java.util.List;

public class CaseCountAdapter extends BaseAdapter {
    /**
     * Eleven color resource ids, handed to rows in turn by getColor.
     */
    private static int[] mColors;

    static {
        mColors = new int[]{R.color.biz_progress_item_1,R.color.biz_progress_item_2,R.color.biz_progress_item_3,
                R.color.biz_progress_item_4,R.color.biz_progress_item_5,R.color.biz_progress_item_6,
                R.color.biz_progress_item_7,R.color.biz_progress_item_8,R.color.biz_progress_item_9,
                R.color.biz_progress_item_10,R.color.biz_progress_item_11};
    }
    private Context context;
    private List<CaseCountInfo> caseCountInfos;

    public CaseCountAdapter(Context context, List<CaseCountInfo> dataList){
        this.context = context;
        this.caseCountInfos = dataList;
    }

    @Override
    public int getCount() {
        return caseCountInfos == null ? 0 : caseCountInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0, not null.
        return caseCountInfos == null ? 0 : caseCountInfos.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating without a parent means the layout params of the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_casecount_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.progressItem.setProgress(caseCountInfos.get(position).progeress);
        viewHolder.progressItem.setColor(getColor(position));
        // Name followed by count in brackets, e.g. name A with count 3 gives A(3).
        viewHolder.tvName.setText(caseCountInfos.get(position).name + "(" + caseCountInfos.get(position).count + ")");
        return convertView;
    }

    private int getColor(int position) {
        // Colors repeat every eleven rows: position 12 gives index 1, the second color. The value
        // passed on is a resource id, not a resolved color.
        int c = position % mColors.length;
        return mColors[c];
    }

    static class ViewHolder {
        public ProgressItem progressItem;
        public TextView tvName;
        public ViewHolder(View v) {
            progressItem  = (ProgressItem) v.findViewById(R.id.progress_num);
            tvName = (TextView) v.findViewById(R.id.tv_case_name);
        }
    }
}
