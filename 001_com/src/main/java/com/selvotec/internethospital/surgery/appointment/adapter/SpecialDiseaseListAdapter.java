/*
 * Fills one row of the special disease list with the disease name, its team count and up to two
 * doctors taken from the start of the item's doctor list. After init binds the annotated fields to
 * the view inflated from getItemLayout, bindData sets the texts. It then decides from the size of
 * the list how many doctor slots to show.
 */
package com.selvotec.internethospital.surgery.appointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.internethospital.surgery.appointment.entity.SpecialDiseaseListEntity;

public class SpecialDiseaseListAdapter extends AbsAdapterItem<SpecialDiseaseListEntity.ContentBean.SpecialDiseaseListBean> {
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.tv_dcotor_num)
    TextView tvDcotorNum;
    @InjectView(R.id.ll_disease_view)
    LinearLayout llDiseaseView;
    @InjectView(R.id.iv_doctor_head1)
    CircleImageView ivDoctorHead1;
    @InjectView(R.id.tv_doctor_name1)
    TextView tvDoctorName1;
    @InjectView(R.id.tv_doctor_hospital1)
    TextView tvDoctorHospital1;
    @InjectView(R.id.ll_doctor_info1)
    LinearLayout llDoctorInfo1;
    @InjectView(R.id.iv_doctor_head2)
    CircleImageView ivDoctorHead2;
    @InjectView(R.id.tv_doctor_name2)
    TextView tvDoctorName2;
    @InjectView(R.id.tv_doctor_hospital2)
    TextView tvDoctorHospital2;
    @InjectView(R.id.ll_doctor_info2)
    LinearLayout llDoctorInfo2;

    @Override
    public int getItemLayout() {
        return R.layout.surgery_adapter_special_disease_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SpecialDiseaseListEntity.ContentBean.SpecialDiseaseListBean specialDiseaseListBean) {
        tvDiseaseName.setText(specialDiseaseListBean.getDiseaseName());
        // The count is shown as the number followed by a fixed suffix, so a count of 3 reads
        // "3个团队".
        tvDcotorNum.setText(specialDiseaseListBean.getDoctorCnt() + "个团队");
        // A null or empty doctor list hides both slots with INVISIBLE rather than GONE, so the row
        // keeps its height. The method returns before any list index is read.
        if (specialDiseaseListBean.getDoctorList() == null || specialDiseaseListBean.getDoctorList().size() <= 0) {
            llDoctorInfo1.setVisibility(View.INVISIBLE);
            llDoctorInfo2.setVisibility(View.INVISIBLE);
            return;
        }
        // With one doctor, index 0 fills the first slot and the second slot is hidden, so a reused
        // row that showed two doctors drops the old second one.
        if (specialDiseaseListBean.getDoctorList().size() == 1) {
            llDoctorInfo1.setVisibility(View.VISIBLE);
            llDoctorInfo2.setVisibility(View.INVISIBLE);
            HelperFactory.getInstance().getImaghelper()
                    .load(specialDiseaseListBean.getDoctorList().get(0).getDoctorImg(), ivDoctorHead1, R.drawable
                            .icon_default_doctor_head);
            tvDoctorName1.setText(specialDiseaseListBean.getDoctorList().get(0).getDoctorName());
            tvDoctorHospital1.setText(specialDiseaseListBean.getDoctorList().get(0).getHospitalName());
        }

        // With two doctors, index 0 fills the first slot and index 1 the second, and both photo
        // loads pass the same default doctor head drawable as the single case.
        if (specialDiseaseListBean.getDoctorList().size() == 2) {
            llDoctorInfo1.setVisibility(View.VISIBLE);
            llDoctorInfo2.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper()
                    .load(specialDiseaseListBean.getDoctorList().get(0).getDoctorImg(), ivDoctorHead1, R.drawable
                            .icon_default_doctor_head);
            tvDoctorName1.setText(specialDiseaseListBean.getDoctorList().get(0).getDoctorName());
            tvDoctorHospital1.setText(specialDiseaseListBean.getDoctorList().get(0).getHospitalName());
            HelperFactory.getInstance().getImaghelper()
                    .load(specialDiseaseListBean.getDoctorList().get(1).getDoctorImg(), ivDoctorHead2, R.drawable
                            .icon_default_doctor_head);
            tvDoctorName2.setText(specialDiseaseListBean.getDoctorList().get(1).getDoctorName());
            tvDoctorHospital2.setText(specialDiseaseListBean.getDoctorList().get(1).getHospitalName());
        }
    }
}
