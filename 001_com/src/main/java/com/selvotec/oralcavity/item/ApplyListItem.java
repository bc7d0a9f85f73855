/*
 * Binds one application entry (ApplyListEntity.Content) to a list row: onViewCreated looks up the
 * four text views once, and onDataBind fills them from the entry on each bind, so it relies on
 * onViewCreated having run first.
 */
package com.selvotec.oralcavity.item;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.oralcavity.entity.ApplyListEntity;

import org.apache.commons.lang.StringUtils;

/**
 * 口腔面诊列表 item
 */

public class ApplyListItem extends ListViewItem {

    private TextView mTvState;
    private TextView mTvHospital;
    private TextView mTvDoctors;
    private TextView mTvApplyDate;

    @Override
    protected int getLayoutId() {
        return R.layout.item_oral_cavity_apply_list;
    }

    @Override
    protected void onViewCreated(View rootView) {
        mTvState = (TextView) rootView.findViewById(R.id.tv_state);
        mTvHospital = (TextView) rootView.findViewById(R.id.tv_hospital_name);
        mTvDoctors = (TextView) rootView.findViewById(R.id.tv_doctors);
        mTvApplyDate = (TextView) rootView.findViewById(R.id.tv_apply_date);
    }

    @Override
    protected void onDataBind(Object data, int pos) {
        // A null item leaves the views as they are; any other object is cast to
        // ApplyListEntity.Content, so the list must hold only that type.
        if (data != null) {
            ApplyListEntity.Content application = (ApplyListEntity.Content) data;
            // 申请状态
            mTvState.setText(application.statusDesc);
            // 医院
            mTvHospital.setText(application.hospitalName);
            // 医生姓名
            String joinDoctorName = StringUtils.join(application.doctorName, "、");
            mTvDoctors.setText(joinDoctorName);
            // 申请时间
            mTvApplyDate.setText(application.ctime);
        }

    }
}
