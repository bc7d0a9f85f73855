/*
 * Fills one hospital choice row with the hospital and faculty names and a selected or unselected
 * icon from the entry's isSelect flag. init looks the three views up by id and must run before
 * bindData.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.yizhen.bean.VisitHospitalEntity;

public class VisitHospitalItemAdapter extends AbsAdapterItem<VisitHospitalEntity.HospitalInfo> {

    ImageView ivIsSelect;
    TextView tvHospitalName;
    TextView tvHospitalFactoryName;

    @Override
    public int getItemLayout() {
        return R.layout.biz_yizhen_visit_hospital_item;
    }

    @Override
    public void init(View contentView) {
        // Plain findViewById lookups; an id missing from the layout leaves the field null and
        // bindData then fails.
        ivIsSelect = (ImageView) contentView.findViewById(R.id.is_select);
        tvHospitalName = (TextView) contentView.findViewById(R.id.hospital_name);
        tvHospitalFactoryName = (TextView) contentView.findViewById(R.id.hospital_factory);
    }

    @Override
    public void bindData(VisitHospitalEntity.HospitalInfo hospitalInfo) {
        tvHospitalName.setText(hospitalInfo.hospitalName);
        tvHospitalFactoryName.setText(hospitalInfo.hospitalFacultyName);
        // Both branches set an icon, so a reused row always shows the current entry's selection
        // state.
        if (hospitalInfo.isSelect){
            ivIsSelect.setImageResource(R.drawable.biz_selected_icon);
        }else {
            ivIsSelect.setImageResource(R.drawable.biz_unselected_icon);
        }
    }
}
