/*
 * Shows one patient sign-in entry as a list row. getItemLayout names the row layout, init binds
 * the views through ButterKnife, and bindData fills them from a ContentEntity each time the row
 * receives data. Blank fields render as empty text, except status, which hides its view instead.
 */
package com.selvotec.ptt.catamnesticregister;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.catamnesticregister.entity.PatientSignInEntity;

import org.apache.commons.lang.StringUtils;

public class CataRegisterListItem extends AbsAdapterItem<PatientSignInEntity.ContentEntity>
{
	@InjectView(R.id.iv_doctor_head_temp)
	RoundImageView iv_doctorHeadTemp;
	@InjectView(R.id.iv_doctor_head)
	RoundImageView iv_doctorHead;
	@InjectView(R.id.tv_doctor_name)
	TextView tv_doctorName;
	@InjectView(R.id.tv_hospital_name)
	TextView tv_hospitalName;
	@InjectView(R.id.tv_status)
	TextView tv_status;
	@InjectView(R.id.tv_patient_name)
	TextView tv_patientName;
	@InjectView(R.id.tv_commit_time)
	TextView tv_commitTime;

	@Override
	public int getItemLayout()
	{
		return R.layout.ptt_item_cata_register;
	}

	@Override
	public void init(View contentView)
	{
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(PatientSignInEntity.ContentEntity registerInfo)
	{
		// A null entry returns without touching any view, so the row keeps whatever it showed
		// before.
		if(registerInfo!=null){
			iv_doctorHeadTemp.setRectAdius(9);
			iv_doctorHead.setRectAdius(9);
			// The image helper loads the doctor picture into iv_doctorHead, with the default
			// doctor head drawable passed as the fallback resource.
			HelperFactory.getInstance().getImaghelper().load(registerInfo.getDoctorImage(),iv_doctorHead,R.drawable.icon_default_doctor_head);
			if(StringUtils.isNotBlank(registerInfo.getDoctorName())){
				tv_doctorName.setText(registerInfo.getDoctorName());
			}else {
				tv_doctorName.setText("");
			}
			if(StringUtils.isNotBlank(registerInfo.getHospital())){
				// Only the hospital is checked for blank; the faculty is appended after a space as
				// it stands.
				tv_hospitalName.setText(registerInfo.getHospital()+" "+registerInfo.getFaculty());
			}else {
				tv_hospitalName.setText("");
			}
			if(StringUtils.isNotBlank(registerInfo.getStatus())){
				tv_status.setText(registerInfo.getStatus());
				// Visibility is set back explicitly because the else branch may have hidden this
				// view on an earlier bind of the same item.
				tv_status.setVisibility(View.VISIBLE);
			}else {
				tv_status.setVisibility(View.GONE);
			}
			if(StringUtils.isNotBlank(registerInfo.getPatientName())){
				tv_patientName.setText("患者："+registerInfo.getPatientName());
			}else {
				// The patient label prefix is kept even when the name is blank, unlike the commit
				// time below, which is cleared entirely.
				tv_patientName.setText("患者："+"");
			}
			if(StringUtils.isNotBlank(registerInfo.getCtime())){
				tv_commitTime.setText("提交时间:"+registerInfo.getCtime());
			}else {
				tv_commitTime.setText("");
			}
		}
	}
}
