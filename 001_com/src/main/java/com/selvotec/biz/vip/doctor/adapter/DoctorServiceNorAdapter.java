/*
 * A ListView adapter that shows a title and an explanation for each service entry, reusing rows
 * through a ViewHolder stored as the view tag. The explanation line is hidden when the value
 * StrUtils.isBlank returns for labelExplain equals "".
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.reservation.vip.doctor.entity.DoctorServiceEntity;

import java.util.List;

public class DoctorServiceNorAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorServiceEntity> mServiceList;

    public DoctorServiceNorAdapter(Context context, List<DoctorServiceEntity> mServiceList) {
        this.context = context;
        this.mServiceList = mServiceList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem then returns null.
        return mServiceList == null ? 0 : mServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceList == null ? null : mServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the row layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_doctor_service, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTitle.setText(StrUtils.isBlank(mServiceList.get(position).spaceLabel));
        viewHolder.mContent.setText(StrUtils.isBlank(mServiceList.get(position).labelExplain));
        // The same StrUtils.isBlank result is used both as the text and for this check, so the
        // content line is hidden exactly when its text is "".
        if (!"".equals(StrUtils.isBlank(mServiceList.get(position).labelExplain))) {
            viewHolder.mContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mContent.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Static so the holder does not keep a reference to the adapter; it is stored on the row
     * through setTag.
     */
    static class ViewHolder {
        public TextView mTitle;
        public TextView mContent;

        public ViewHolder(View v) {
            mTitle = (TextView) v.findViewById(R.id.doctor_service_item_title);
            mContent = (TextView) v.findViewById(R.id.doctor_service_item_content);
        }
    }
}
