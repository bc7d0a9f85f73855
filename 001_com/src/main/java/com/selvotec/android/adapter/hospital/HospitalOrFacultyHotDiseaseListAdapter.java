/*
 * Adapts a plain list of maps to disease rows without a paging base class, showing disease name
 * and recommended doctor count. It caches the two TextViews in a ViewHolder kept as the row view's
 * tag. A null field shows an empty string and not "null".
 */
package com.selvotec.android.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class HospitalOrFacultyHotDiseaseListAdapter extends BaseAdapter {

    /**
     * Held by reference and read on each getCount and getView call; it must not be null.
     */
    private List<Map<String, Object>> listMaps;
    private Context mContext;
    
    public HospitalOrFacultyHotDiseaseListAdapter(List<Map<String, Object>> listMaps, Context context) {
        this.mContext = context;
        this.listMaps = listMaps;
    }
    
    @Override
    public int getCount() {
        return listMaps.size();
    }

    @Override
    public Object getItem(int position) {
        return listMaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view gets its holder stored as its tag; a recycled one yields its holder back,
        // which relies on every row having been made here.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hospital_hot_disease, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDiseaseName = (TextView) convertView.findViewById(R.id.tv_disease_name);
            viewHolder.tvDoctorCount = (TextView) convertView.findViewById(R.id.tv_doctor_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        viewHolder.tvDiseaseName.setText(listMaps.get(position).get("diseaseName")!=null ? listMaps.get(position).get("diseaseName").toString() :"");
        // The "人" suffix is added only when a count is present, so a missing count leaves the
        // field fully empty.
        viewHolder.tvDoctorCount.setText(listMaps.get(position).get("recommendDoctorCount")!= null ? listMaps.get(position).get("recommendDoctorCount").toString() + "人" :"");
        
        return convertView;
    }
    
    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView tvDiseaseName, tvDoctorCount;
    }
}
