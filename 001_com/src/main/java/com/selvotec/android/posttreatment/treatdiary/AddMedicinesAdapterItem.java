/*
 * List row that shows one doctor from a FindDoctorEntityInfo: name, grades, hospital, faculty,
 * specialty, the service types offered and a head image. init looks up every view once from the
 * row layout and keeps it in a field. bindData then fills those fields for each item, so init has
 * to run on a row before bindData. Every check sets visibility in both branches, so a row bound a
 * second time never keeps visibility from the item it showed before.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.activity.home.finddoctor.FindDoctorEntity;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import org.apache.commons.lang.StringUtils;

public class AddMedicinesAdapterItem extends
		AbsAdapterItem<FindDoctorEntity.FindDoctorEntityInfo> {

	private Context mContext;
	private ImageView im_docImaUrl;           //头像
	private TextView tv_docName;              //医生姓名
	private TextView tv_docProfessional;      //医生职称
	private TextView tv_docHospitalAndOffice; //医院，科室
	private TextView tv_docServiceCase;       //服务方式:病例
	private TextView tv_docServicePhone;      //服务方式:电话
	private TextView tv_docServiceBookingOrder;//服务方式:预约
	private TextView tv_doctor_category;      //医生类别
	private TextView tv_docContent;           //医生描述
	private TextView tv_tag_title;            //服务标签

	@Override
	public int getItemLayout() {
		// Every id looked up in init must exist in this layout, or the matching field stays null
		// and bindData fails on it.
		return R.layout.a_activity_find_doctor_list_item;
	}

	@Override
	public void init(View contentView) {
		// The context comes from the shared HelperFactory instance, not from the row view.
		mContext = HelperFactory.getInstance().getContext();
		tv_docName = (TextView) ButterKnife.findById(contentView,
				R.id.tv_search_doctor_name);
		tv_docProfessional = (TextView) ButterKnife.findById(contentView,
				R.id.tv_search_doctor_professional);
		tv_docHospitalAndOffice = (TextView) ButterKnife.findById(contentView,
				R.id.tv_search_doctor_hospital);
		tv_docContent = (TextView) ButterKnife.findById(contentView,
				R.id.tv_search_doctor_content);
		tv_docServiceCase = (TextView) ButterKnife.findById(contentView,
				R.id.tv_tag_case);
		tv_docServicePhone = (TextView) ButterKnife.findById(contentView,
				R.id.tv_tag_phone);
		tv_docServiceBookingOrder = (TextView) ButterKnife.findById(
				contentView, R.id.tv_tag_booking);
		im_docImaUrl = (ImageView) ButterKnife.findById(contentView,
				R.id.im_search_doctor);
		tv_tag_title = (TextView) ButterKnife.findById(contentView,
				R.id.tv_tag_title);
		tv_doctor_category = (TextView) ButterKnife.findById(contentView,
				R.id.tv_doctor_category);
	}

	@Override
	public void bindData(
			final FindDoctorEntity.FindDoctorEntityInfo findDoctorEntityInfo) {

		// 上半部分

		tv_docName.setText(findDoctorEntityInfo.doctorName);
		// Both grades are joined with four spaces between them; through string concatenation a
		// null field shows as the text "null".
		tv_docProfessional.setText(findDoctorEntityInfo.doctorGrade + "    "
				+ findDoctorEntityInfo.doctorEducateGrade);
		tv_docHospitalAndOffice.setText(findDoctorEntityInfo.hospitalName);

		// A missing or empty specialty hides the row.
		if (StringUtils.isEmpty(findDoctorEntityInfo.doctorSpecialize)) {
			tv_docContent.setVisibility(View.GONE);
		} else {
			tv_docContent.setVisibility(View.VISIBLE);
			tv_docContent.setText("擅长: "+findDoctorEntityInfo.doctorSpecialize);
		}
		//医生类别
		tv_doctor_category.setText(findDoctorEntityInfo.hospitalFacultyName);

		// 下半部分 服务方式
		if (!"0".equals(findDoctorEntityInfo.isFlowValid)
				|| !"0".equals(findDoctorEntityInfo.isTelValid)
				|| !"0".equals(findDoctorEntityInfo.isBookingValid)) {
			// The title shows when at least one flag is not "0". A null flag also counts as not
			// "0", so with isTelValid null and the other two "0" the title is shown while no tag
			// below it is.
			tv_tag_title.setVisibility(View.VISIBLE);
		} else {
			tv_tag_title.setVisibility(View.GONE);
		}

		// Each tag needs exactly "1". For example, isFlowValid "1" with the other two "0" shows
		// the title and only the case tag.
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

		// isBlank treats null, empty and whitespace-only URLs alike, and the bundled default image
		// is set without any load.
		if (StringUtils.isBlank(findDoctorEntityInfo.headImageForMobile)) {
			im_docImaUrl
					.setImageResource(com.selvotec.android.R.drawable.default_doc);
		} else {
			// Otherwise the image helper loads the URL into the view and is also given the default
			// drawable.
			HelperFactory
					.getInstance()
					.getImaghelper()
					.load(findDoctorEntityInfo.headImageForMobile,
							im_docImaUrl,
							com.selvotec.android.R.drawable.default_doc);
		}

	}
}
