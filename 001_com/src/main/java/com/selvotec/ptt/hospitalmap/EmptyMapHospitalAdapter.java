/*
 * Binds a list of hospital entries to rows that show a name, a grade, a doctor count and a vote
 * count, with two separator lines between them. getView reuses rows through a ViewHolder kept in
 * the row's tag, so it sets every field's visibility again on each bind instead of leaving the
 * state from a previous entry. getItem returns null, so callers must read entries from the list
 * given to the constructor.
 */
package com.selvotec.ptt.hospitalmap;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.CityOrProvinceHospitalEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EmptyMapHospitalAdapter extends BaseAdapter {

    /**
     * The caller's list itself is stored, not a copy, and getCount reads its size on each call; a
     * null list makes getCount throw.
     */
    private List<CityOrProvinceHospitalEntity.ContentEntity.HospitalInfoEntity> mMapHospitalItems;
    private Activity context;

    public EmptyMapHospitalAdapter(Activity context, List<CityOrProvinceHospitalEntity.ContentEntity.HospitalInfoEntity> mMapHospitalItems) {
        this.context = context;
        this.mMapHospitalItems = mMapHospitalItems;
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
        // The position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_item_empty_map_hospital_list, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.doctor_count = (TextView) convertView.findViewById(R.id.tv_doctor_count);
            holder.vote_count = (TextView) convertView.findViewById(R.id.tv_good_vote_count);
            holder.line_grade = convertView.findViewById(R.id.view_line_grade);
            holder.line_count = convertView.findViewById(R.id.view_line_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both separators are hidden when any two of the three fields are blank, because then at
        // most one field shows and nothing needs separating; for example, grade "A" with blank
        // doctor and vote counts hides both lines.
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorCount()) && StringUtils.isBlank(mMapHospitalItems.get(position).getGrade())
                || StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorCount()) && StringUtils.isBlank(mMapHospitalItems.get(position).getVoteCount())
                || StringUtils.isBlank(mMapHospitalItems.get(position).getVoteCount()) && StringUtils.isBlank(mMapHospitalItems.get(position).getGrade())) {
            holder.line_count.setVisibility(View.GONE);
            holder.line_grade.setVisibility(View.GONE);
        } else {
            holder.line_count.setVisibility(View.VISIBLE);
            holder.line_grade.setVisibility(View.VISIBLE);
        }
        // These blocks run after the check above and only hide the separator next to a blank field.
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getGrade())) {
            holder.grade.setVisibility(View.GONE);
            holder.line_grade.setVisibility(View.GONE);
        } else {
            holder.grade.setText(mMapHospitalItems.get(position).getGrade());
            holder.grade.setVisibility(View.VISIBLE);
        }
        // Trace with grade "A", doctor count "12" and a blank vote count: the check above shows
        // both lines, then the vote block hides line_count, which leaves only the line beside the
        // grade. A blank in either count hides line_count.
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorCount())) {
            holder.doctor_count.setVisibility(View.GONE);
            holder.line_count.setVisibility(View.GONE);
        } else {
            holder.doctor_count.setVisibility(View.VISIBLE);
            // The label is joined straight to the raw string, so "12" appears right after the
            // label with no space or formatting.
            holder.doctor_count.setText("好评大夫" + mMapHospitalItems.get(position).getDoctorCount());
        }
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getVoteCount())) {
            holder.vote_count.setVisibility(View.GONE);
            holder.line_count.setVisibility(View.GONE);
        } else {
            holder.vote_count.setVisibility(View.VISIBLE);
            holder.vote_count.setText("总得票" + mMapHospitalItems.get(position).getVoteCount());
        }
        // The name is set without a blank check, so an empty name gives an empty row title.
        holder.name.setText(mMapHospitalItems.get(position).getName());
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView name;
        TextView grade;
        TextView doctor_count;
        TextView vote_count;
        View line_grade;
        View line_count;
    }
}
