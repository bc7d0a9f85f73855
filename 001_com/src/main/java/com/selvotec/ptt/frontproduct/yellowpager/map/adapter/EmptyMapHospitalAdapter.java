/*
 * Fills a list of hospital rows, each showing a name, a grade, a good-doctor count and a vote
 * count, with two separator lines between the middle fields. getView recycles rows through a
 * ViewHolder stored as the row's tag. It recomputes every visibility on each call, so a reused row
 * never keeps the state of the hospital it showed before.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.adapter;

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
     * Must be non-null, because getCount reads its size directly. The list is held by reference,
     * so changes to it appear after notifyDataSetChanged.
     */
    private List<CityOrProvinceHospitalEntity.ContentEntity.HospitalInfoEntity> mMapHospitalItems;
    private Activity context;

    public EmptyMapHospitalAdapter(Activity context, List<CityOrProvinceHospitalEntity.ContentEntity.HospitalInfoEntity> mapHospitalItems) {
        this.context = context;
        this.mMapHospitalItems = mapHospitalItems;
    }

    @Override
    public int getCount() {

        return mMapHospitalItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no item object; only the position is used, and the id equals it.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView)
        {
            // Inflated only when no row is offered for reuse; the six child lookups are cached in
            // the holder, so later calls skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_item_empty_map_hospital_list,null);
            holder = new ViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.grade = (TextView)convertView.findViewById(R.id.tv_grade);
            holder.doctor_count = (TextView)convertView.findViewById(R.id.tv_doctor_count);
            holder.vote_count = (TextView)convertView.findViewById(R.id.tv_good_vote_count);
            holder.line_grade = convertView.findViewById(R.id.view_line_grade);
            holder.line_count = convertView.findViewById(R.id.view_line_count);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        //---------给控件设置属性

        // 控制有无竖线
        if((StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorCount())
                &&StringUtils.isBlank(mMapHospitalItems.get(position).getGrade()))
                || (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorCount())
                && StringUtils.isBlank(mMapHospitalItems.get(position).getVoteCount()))
                || (StringUtils.isBlank(mMapHospitalItems.get(position).getVoteCount())
                && StringUtils.isBlank(mMapHospitalItems.get(position).getGrade()))){
            holder.line_count.setVisibility(View.GONE);
            holder.line_grade.setVisibility(View.GONE);
        }else{

            holder.line_count.setVisibility(View.VISIBLE);
            holder.line_grade.setVisibility(View.VISIBLE);
        }

        //判断等级
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getGrade()))
        {
            holder.grade.setVisibility(View.GONE);
            holder.line_grade.setVisibility(View.GONE);
        }else{
            holder.grade.setText(mMapHospitalItems.get(position).getGrade());
            holder.grade.setVisibility(View.VISIBLE);
        }

        // 判断好评数
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorCount()))
        {
            holder.doctor_count.setVisibility(View.GONE);
            holder.line_count.setVisibility(View.GONE);
        }else{
            holder.doctor_count.setVisibility(View.VISIBLE);
            holder.doctor_count.setText("好评大夫"+mMapHospitalItems.get(position).getDoctorCount());
        }

        //判断总得票数
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getVoteCount()))
        {
            holder.vote_count.setVisibility(View.GONE);
            holder.line_count.setVisibility(View.GONE);
        }else{
            holder.vote_count.setVisibility(View.VISIBLE);
            holder.vote_count.setText("总得票"+mMapHospitalItems.get(position).getVoteCount());
        }

        //设置医院名字
        holder.name.setText(mMapHospitalItems.get(position).getName());

        return convertView;
    }
    private static class ViewHolder
    {
        TextView name;
        TextView grade;
        TextView doctor_count;
        TextView vote_count;
        View line_grade;
        View line_count;
    }
}
