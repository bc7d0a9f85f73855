/*
 * A ListView adapter for a hospital's latest consultations. Callers append LatestComment items
 * with addContent; getView inflates a row only when none is recycled, keeps its ViewHolder in the
 * row's tag, and dealContent fills title and date from the item at that position. The adapter owns
 * its list and never removes items.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMessageNewEntity;

import java.util.ArrayList;
import java.util.List;

public class HospitalLastestConsultAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 until addContent is called.
     */
    private List<HospitalMessageNewEntity.LatestComment> latestComments = new ArrayList<>();

    public HospitalLastestConsultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the items already held rather than replacing them, and does not notify observers
     * itself.
     */
    public void addContent(List<HospitalMessageNewEntity.LatestComment> content) {
        latestComments.addAll(content);
    }

    @Override
    public int getCount() {
        return latestComments.size();
    }

    @Override
    public Object getItem(int position) {

        return latestComments.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Positions double as ids, so ids are not stable across additions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its ViewHolder stored as the tag; a recycled row reuses that tag, which
        // is why every row must come from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_item_hospital_home_consult, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        dealContent(viewHolder, position);
        return convertView;
    }

    private void dealContent(ViewHolder viewHolder, int position) {
        HospitalMessageNewEntity.LatestComment content = latestComments.get(position);
        // Strips every whitespace character from the title, so "Heart  clinic\n" shows as
        // "Heartclinic"; a null title would throw here.
        viewHolder.getConsultTitle().setText(content.getTitle().replaceAll("\\s", ""));
        viewHolder.getConsultDate().setText(content.getLastPostTime());
    }



    /**
     * Holds the two TextViews of one row so a recycled row skips the lookups; ButterKnife fills
     * them in the constructor.
     */
    public static class ViewHolder {
        @InjectView(R.id.consult_title)
        TextView consultTitle;
        @InjectView(R.id.consult_date)
        TextView consultDate;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public TextView getConsultTitle() {
            return consultTitle;
        }

        public TextView getConsultDate() {
            return consultDate;
        }
    }

}
