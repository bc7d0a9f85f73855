/*
 * Feeds a list of CaseCountInfo records into a list widget, one row per record with a ProgressItem
 * bar and a "name(count)" label. getView inflates a row only when no recycled view is given, keeps
 * its two child views in a ViewHolder stored as the view's tag, and then rebinds every field for
 * the requested position. Bar colours come from a fixed palette cycled by position.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.entity.CaseCountInfo;
import com.selvotec.reservation.vip.doctor.widget.ProgressItem;

import java.util.List;

public class CaseCountAdapter extends BaseAdapter {

    private List<CaseCountInfo> caseCountInfos;
    private Context context;
    /**
     * Eleven colour resource ids; getColor wraps the row position over this array, so rows 0 and
     * 11 share the first colour.
     */
    private static int[] mColors = new int[]{R.color.biz_progress_item_1, R.color.biz_progress_item_2,
            R.color.biz_progress_item_3, R.color.biz_progress_item_4, R.color.biz_progress_item_5,
            R.color.biz_progress_item_6, R.color.biz_progress_item_7, R.color.biz_progress_item_8,
            R.color.biz_progress_item_9, R.color.biz_progress_item_10, R.color.biz_progress_item_11};

    public CaseCountAdapter(Context context, List<CaseCountInfo> dataList) {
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
        return caseCountInfos == null ? 0 : caseCountInfos.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_vip_casecount_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Progress, colour and label are set on every call, recycled or not, so nothing from the
        // row this view showed before survives.
        viewHolder.progressItem.setProgress(caseCountInfos.get(position).progeress);
        viewHolder.progressItem.setColor(getColor(position));
        // Example: a record with name "A" and count 3 shows "A(3)".
        viewHolder.tvName.setText(caseCountInfos.get(position).name + "(" + caseCountInfos.get(position).count + ")");

        return convertView;
    }

    static class ViewHolder {
        public ProgressItem progressItem;
        public TextView tvName;

        public ViewHolder(View v) {
            progressItem = (ProgressItem) v.findViewById(R.id.progress_num);
            tvName = (TextView) v.findViewById(R.id.tv_case_name);

        }
    }

    /**
     * 按位置循环获取进度条的颜色
     */
    private int getColor(int pos) {
        // The modulo keeps the index in range: position 13 gives 13 % 11 = 2, the third colour.
        pos = pos % mColors.length;
        return mColors[pos];
    }

}
