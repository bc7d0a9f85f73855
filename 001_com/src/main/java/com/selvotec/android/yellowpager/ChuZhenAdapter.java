package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

/**
 * 医生出诊时间列表：每行一个出诊时间，点击打开该出诊的门诊详情
 */
public class ChuZhenAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorOutPatientInfoEntity.Schedule> scheduleList;
    private DoctorOutPatientInfoEntity.RegistrPopUpText registrPopUpText;
    private String doctorId;
    private String doctorName;

    public ChuZhenAdapter(Context context, List<DoctorOutPatientInfoEntity.Schedule> scheduleList,
            DoctorOutPatientInfoEntity.RegistrPopUpText registrPopUpText) {
        this.context = context;
        this.scheduleList = scheduleList;
        this.registrPopUpText = registrPopUpText;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    @Override
    public int getCount() {
        return scheduleList == null ? 0 : scheduleList.size();
    }

    @Override
    public DoctorOutPatientInfoEntity.Schedule getItem(int position) {
        return scheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chuzhen_time, parent, false);
        }
        final DoctorOutPatientInfoEntity.Schedule schedule = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_chuzhen_date)).setText(schedule.date);
        ((TextView) convertView.findViewById(R.id.tv_chuzhen_time)).setText(schedule.time);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    OutpatientDetailActivity.startActivity((Activity) context, schedule, doctorId, false);
                }
            }
        });
        return convertView;
    }
}
