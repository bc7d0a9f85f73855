/*
 * Binds one recommended doctor to a list row. init looks up the row's views once, then bindData
 * fills the name, title, hospital and department, hides an empty specialty, switches the service
 * tags on their flags and loads the avatar. Every branch sets visibility both ways, so a reused
 * row keeps none of the previous doctor's visibility state.
 */
package com.selvotec.android.activity.home.finddoctor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import org.apache.commons.lang.StringUtils;

public class FindDoctorListAdapterItem extends AbsAdapterItem<FindDoctorEntity.FindDoctorEntityInfo> {

    private TextView tv_docName, tv_docHospitalAndOffice, tv_docContent, tv_docServiceCase, tv_docServicePhone, tv_docServiceBookingOrder;
    private ImageView im_docImaUrl;
    private Context mContext;
    private TextView tv_tag_title;
    private TextView tv_docProfessional;
    private TextView tv_doctor_category;

    @Override
    public int getItemLayout() {
        return R.layout.a_activity_find_doctor_list_item;
    }

    @Override
    public void init(View contentView) {
        // The context comes from HelperFactory and not from the row view.
        mContext = HelperFactory.getInstance().getContext();
        tv_docName = ButterKnife.findById(contentView, R.id.tv_search_doctor_name);
        tv_docProfessional = ButterKnife.findById(contentView, R.id.tv_search_doctor_professional);
        tv_docHospitalAndOffice = ButterKnife.findById(contentView, R.id.tv_search_doctor_hospital);
        tv_docContent = ButterKnife.findById(contentView, R.id.tv_search_doctor_content);
        tv_docServiceCase = ButterKnife.findById(contentView, R.id.tv_tag_case);
        tv_docServicePhone = ButterKnife.findById(contentView, R.id.tv_tag_phone);
        tv_docServiceBookingOrder = ButterKnife.findById(contentView, R.id.tv_tag_booking);
        im_docImaUrl = ButterKnife.findById(contentView, R.id.im_search_doctor);
        tv_tag_title = ButterKnife.findById(contentView, R.id.tv_tag_title);
        tv_doctor_category = ButterKnife.findById(contentView, R.id.tv_doctor_category);
    }

    @Override
    public void bindData(FindDoctorEntity.FindDoctorEntityInfo findDoctorEntityInfo) {
        //姓名
        tv_docName.setText(findDoctorEntityInfo.doctorName);
        //职称
        tv_docProfessional.setText(findDoctorEntityInfo.doctorGrade + "    " + findDoctorEntityInfo.doctorEducateGrade);
        //医院
        tv_docHospitalAndOffice.setText(findDoctorEntityInfo.hospitalName);
        // A missing or empty doctorSpecialize hides the specialty line.
        if (StringUtils.isEmpty(findDoctorEntityInfo.doctorSpecialize)) {
            tv_docContent.setVisibility(View.GONE);
        } else {
            tv_docContent.setVisibility(View.VISIBLE);
            tv_docContent.setText("擅长: " + findDoctorEntityInfo.doctorSpecialize);
        }


        // hospitalFacultyName is set without a check, so a null value clears the text.
        tv_doctor_category.setText(findDoctorEntityInfo.hospitalFacultyName);
        // 当isFlowValid、isTelValid、isBookingValid字段全部为0时，服务类型title不显示
        if ("0".equals(findDoctorEntityInfo.isFlowValid) && "0".equals(findDoctorEntityInfo.isTelValid) && "0".equals(findDoctorEntityInfo.isBookingValid)) {
            tv_tag_title.setVisibility(View.GONE);
        } else {
            tv_tag_title.setVisibility(View.VISIBLE);
        }
        //服务项目
        if ("1".equals(findDoctorEntityInfo.isFlowValid)) {
            tv_docServiceCase.setVisibility(View.VISIBLE);
        } else {
            tv_docServiceCase.setVisibility(View.GONE);
        }
        if ("1".equals(findDoctorEntityInfo.isTelValid)) {
            tv_docServicePhone.setVisibility(View.VISIBLE);
        } else {
            tv_docServicePhone.setVisibility(View.GONE);
        }
        if ("1".equals(findDoctorEntityInfo.isBookingValid)) {
            tv_docServiceBookingOrder.setVisibility(View.VISIBLE);
        } else {
            tv_docServiceBookingOrder.setVisibility(View.GONE);
        }
        // A null, empty or whitespace-only address sets the default drawable directly; any other
        // address is passed to the image loader with the same default drawable.
        if (StringUtils.isBlank(findDoctorEntityInfo.headImageForMobile)) {
            im_docImaUrl.setImageResource(R.drawable.default_doc);
        } else {
            HelperFactory.getInstance().getImaghelper().load(findDoctorEntityInfo.headImageForMobile, im_docImaUrl, R.drawable.default_doc);
        }
    }
}
