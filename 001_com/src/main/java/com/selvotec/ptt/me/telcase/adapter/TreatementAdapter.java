/*
 * Binds the treatment entries of a SubmitDataEntity into list rows, and count, item and row data
 * all read the same entity.getTreatement() list by position. getView inflates the row layout only
 * when no view is offered for reuse, and caches the row's six views in a ViewHolder stored as the
 * view's tag. On every call it shows or hides each of the three label-and-value blocks depending
 * on whether that entry's time, hospital faculty or description is empty.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.me.telcase.entity.SubmitDataEntity;

import org.apache.commons.lang.StringUtils;

public class TreatementAdapter extends BaseAdapter{
    private Context context;
    /**
     * Holds the whole response, and the adapter reads the treatment list through it on each call,
     * so a change to that list appears on the next redraw.
     */
    private SubmitDataEntity entity;

    public TreatementAdapter(Context context, SubmitDataEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return entity.getTreatement().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getTreatement().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps pointing at the same entry only while the
        // list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once. A reused row takes its holder back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from( context ).inflate(
                    R.layout.ptt_treatement_item, null);
            holder.mTreateTime_ll = (LinearLayout) convertView.findViewById(R.id.ll_treate_time);
            holder.mTreateHospital_ll = (LinearLayout) convertView.findViewById(R.id.ll_treate_hospital);
            holder.mTreateDesc_ll = (LinearLayout) convertView.findViewById(R.id.ll_treate_desc);
            holder.mTreateTime_tv = (TextView) convertView.findViewById(R.id.tv_treate_time);
            holder.mTreateHospital_tv = (TextView) convertView.findViewById(R.id.tv_treate_hospital);
            holder.mTreateDesc_tv = (TextView) convertView.findViewById(R.id.tv_treate_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String time = entity.getTreatement().get(position).getTreattime();
        if(StringUtils.isEmpty(time)){
            // Visibility is set in both branches because a reused row still carries the state of
            // the entry it showed before. For example, a row hidden for an entry with an empty
            // time must be made visible again when it shows an entry that has one.
            holder.mTreateTime_ll.setVisibility(View.GONE);
        }else{
            holder.mTreateTime_ll.setVisibility(View.VISIBLE);
            holder.mTreateTime_tv.setText(time);
        }
        String hospital = entity.getTreatement().get(position).getHospitalFaculty();
        if(StringUtils.isEmpty(hospital)){
            holder.mTreateHospital_ll.setVisibility(View.GONE);
        }else{
            holder.mTreateHospital_ll.setVisibility(View.VISIBLE);
            holder.mTreateHospital_tv.setText(hospital);
        }
        String treateDesc = entity.getTreatement().get(position).getTreatDesc();
        if(StringUtils.isEmpty(treateDesc)){
            holder.mTreateDesc_ll.setVisibility(View.GONE);
        }else{
            holder.mTreateDesc_ll.setVisibility(View.VISIBLE);
            holder.mTreateDesc_tv.setText(treateDesc);
        }
        return convertView;
    }

    /**
     * Keeps the container and text view for time, hospital and description, so findViewById runs
     * only when a row is first inflated.
     */
    public final class ViewHolder {
        LinearLayout mTreateTime_ll;
        TextView mTreateTime_tv;
        LinearLayout mTreateHospital_ll;
        TextView mTreateHospital_tv;
        LinearLayout mTreateDesc_ll;
        TextView mTreateDesc_tv;
    }
}
