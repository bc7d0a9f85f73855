/*
 * Fills a hospital list whose rows show a name, grade, good-doctor count, vote count and distance.
 * getView inflates a new row on every call instead of reusing convertView. It then applies the
 * same separator rules as EmptyMapHospitalAdapter and formats the distance.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.HospitalEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MapHospitalAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<HospitalEntity.HospitalInfo.HospitalInfoEntity> mMapHospitalItems;

    public MapHospitalAdapter(Activity mMapHospitalActivity, List<HospitalEntity.HospitalInfo.HospitalInfoEntity> mapHospitalItems) {
        this.context = mMapHospitalActivity;
        mMapHospitalItems = mapHospitalItems;
    }

    @Override
    public int getCount() {
        return mMapHospitalItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row on every call means no visibility state carries over from another hospital.
        View view = context.getLayoutInflater().inflate(R.layout.item_map_list,null);

        //获取控件对象
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        TextView grade = (TextView) view.findViewById(R.id.tv_grade);
        TextView doctor_count = (TextView) view.findViewById(R.id.tv_doctor_count);
        TextView vote_count = (TextView) view.findViewById(R.id.tv_good_vote_count);
        View line_grade = view.findViewById(R.id.view_line_grade);
        View line_count = view.findViewById(R.id.view_line_count);


        //---------给控件设置属性

        // 控制有无竖线
        if((StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorcount())
            &&StringUtils.isBlank(mMapHospitalItems.get(position).getGrade()))
            || (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorcount())
            && StringUtils.isBlank(mMapHospitalItems.get(position).getVote()))
            || (StringUtils.isBlank(mMapHospitalItems.get(position).getVote())
            && StringUtils.isBlank(mMapHospitalItems.get(position).getGrade()))){
                line_count.setVisibility(View.GONE);
                line_grade.setVisibility(View.GONE);
            }else{

                line_count.setVisibility(View.VISIBLE);
                line_grade.setVisibility(View.VISIBLE);
            }

        //判断等级
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getGrade()))
        {
            grade.setVisibility(View.GONE);
            line_grade.setVisibility(View.GONE);
        }else{
            grade.setText(mMapHospitalItems.get(position).getGrade());
            grade.setVisibility(View.VISIBLE);
        }

        // 判断好评数
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getDoctorcount()))
        {
            doctor_count.setVisibility(View.GONE);
            line_count.setVisibility(View.GONE);
        }else{
            doctor_count.setVisibility(View.VISIBLE);
            doctor_count.setText("好评大夫"+mMapHospitalItems.get(position).getDoctorcount());
        }

        //判断总得票数
        if (StringUtils.isBlank(mMapHospitalItems.get(position).getVote()))
        {
            vote_count.setVisibility(View.GONE);
            line_count.setVisibility(View.GONE);
        }else{
            vote_count.setVisibility(View.VISIBLE);
            vote_count.setText("总得票"+mMapHospitalItems.get(position).getVote());
        }

        //设置医院名字

        name.setText(mMapHospitalItems.get(position).getName());

        //---------end

        TextView tv = (TextView)view.findViewById(R.id.tv_distance);
        // The distance string must parse as a number and is treated as metres; a null or
        // non-numeric value throws here.
        double distance = Double.parseDouble(mMapHospitalItems.get(position).getDistance());
        // Worked values: 30 gives "<50m" and 456.6 rounds to "457m". 1234 becomes round(12.34)=12,
        // divided by 10.0, giving "1.2km". Exactly 2000 prints "2.0km" because the division yields
        // a double.
        if (distance<50)
        {
            tv.setText("<50m");
        }else if (distance < 1000){
            tv.setText(Math.round(distance)+"m");
        } else {
            tv.setText(Math.round(distance/1000 * 10)/10.0+"km");
        }
        return view;
    }
}
