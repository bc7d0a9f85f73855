package com.selvotec.ptt.frontproduct.doctorbusiness.item;

import android.view.View;
import android.widget.TextView;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultPatientListEntity;

/**
 * A patient of the doctor's local consults, as the consult page lists them: name and address
 * (highlighted), then status and date.
 */
public class ConsultPatientListItem extends AbsAdapterItem<ConsultPatientListEntity.PatientListItem> {
    private TextView mTvPatientInfo;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_local_consult_patient_list_item;
    }

    @Override
    public void init(View itemView) {
        mTvPatientInfo = (TextView) itemView.findViewById(R.id.tv_patient_info);
    }

    @Override
    public void bindData(ConsultPatientListEntity.PatientListItem patient) {
        String headInfo = patient.getName() + "  " + patient.getAddress();
        String time = patient.getTime() == null ? "" : patient.getTime().replaceAll("-", ".");
        mTvPatientInfo.setText(headInfo + "   " + patient.getStatus() + "  " + time);
        TextUtil.setHeighLightTextView(mTvPatientInfo, 0, headInfo.length(),
                mTvPatientInfo.getResources().getColor(R.color.common_g2));
    }
}
