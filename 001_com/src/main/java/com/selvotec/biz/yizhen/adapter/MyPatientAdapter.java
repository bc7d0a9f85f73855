/*
 * Supplies one freshly inflated row per patient and never reuses convertView. The row whose
 * patientId matches the shared TelConsultationDto's temporarily selected id is drawn selected in
 * blue, and while it is bound it copies that patient's mobile phone into the dto. All other rows
 * are drawn unselected in gray.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;

import java.util.List;

public class MyPatientAdapter extends BaseAdapter {
    private List<PatientEntity.PatientEntityInfo> list;
    private Context context;
    private TelConsultationDto telConsultationDto;

    /**
     * The list is taken as a raw List, so its elements must be PatientEntityInfo or getView fails
     * when it reads them.
     */
    public MyPatientAdapter(List list, Context context, TelConsultationDto telConsultationDto) {
        this.list = list;
        this.context = context;
        this.telConsultationDto = telConsultationDto;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientEntity.PatientEntityInfo datas = list.get(position);
        View view = View.inflate(context, R.layout.biz_item_my_patient, null);
        ButterKnife.inject(this, view);
        TextView tv_patient = (TextView) view.findViewById(R.id.tv_patient_name);
        tv_patient.setText(datas.patientName);
        // equals is called on patientId, so each patient needs a non-null id, while a null
        // selected id simply matches no row.
        if (datas.patientId.equals(telConsultationDto.getTmpSelectedPatientId())) {
            tv_patient.setSelected(true);
            telConsultationDto.setPhoneNum(datas.mobilePhone);
            view.setBackgroundResource(R.drawable.common_btn_selected_arrow);
            tv_patient.setTextColor(context.getResources().getColor(R.color.blue_4ba0f0));
        } else {
            tv_patient.setSelected(false);
            tv_patient.setTextColor(context.getResources().getColor(R.color.gray_ninesix));
            view.setBackgroundResource(R.drawable.common_btn_unselected_arrow);
        }
        return view;
    }
}
