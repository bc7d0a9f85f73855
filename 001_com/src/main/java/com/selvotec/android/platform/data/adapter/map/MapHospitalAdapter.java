/*
 * Shows one row per HospitalMapEntity with the hospital name and a distance label formatted from
 * getDistance(), treated as metres. The list is kept by reference, and
 * notifyDataSetChangedByFetched redraws from its current contents.
 */
package com.selvotec.android.platform.data.adapter.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.platform.data.entity.HospitalMapEntity;

import java.util.List;

public class MapHospitalAdapter extends BaseAdapter {
    private Activity context;
    private List<HospitalMapEntity> mMapHospitalItems;

    public MapHospitalAdapter(Activity context, List<HospitalMapEntity> items) {
        this.context = context;
        mMapHospitalItems = items;
    }

    @Override
    public int getCount() {
        return mMapHospitalItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = context.getLayoutInflater().inflate(R.layout.item_map_list,
                null);
        TextView tvHospital = (TextView) v.findViewById(R.id.map_plan);
        TextView tvDistance = (TextView) v
                .findViewById(R.id.map_plan_distance);
        tvHospital.setText(mMapHospitalItems.get(position).getHospitalName());
        String tips = "";
        // Distance bands: below 50 shows "<50m"; below 1000 rounds to whole metres (432.6 gives
        // "433m"); otherwise it rounds to one decimal kilometre (2345 gives 23.45, rounded to 23,
        // divided by 10, so "2.3km"; 1000 gives "1.0km").
        double distance =mMapHospitalItems.get(position).getDistance();
        if (distance < 50) {
            tips = "<50m";
        } else if (distance < 1000) {
            tips = Math.round(mMapHospitalItems.get(position).getDistance()) + "m";
        } else {
            tips = ((double) (Math.round(distance / 1000 * 10)) / 10) + "km";
        }
        tvDistance.setText(tips);
        return v;
    }

    /**
     * The fetched flag is ignored; this only calls notifyDataSetChanged.
     */
    public void notifyDataSetChangedByFetched(boolean fetched) {
        notifyDataSetChanged();

    }

}
