/*
 * Adapter that shows a list of patient entities, one freshly inflated row per position, with each
 * row's views bound through a ButterKnife ViewHolder. getView fills in the name and picks between
 * two label states based on patientType. The list passed to the constructor is held by reference,
 * so the count and items always reflect its current contents.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;

import java.util.List;

/**
 * 家庭医生选择患者列表
 */
public class PatientListAdapter extends BaseAdapter {

	private Context mContext;
	private List<GetPatientListEntity.PatientEntity>  patientEntity;

	public PatientListAdapter(Context context, List<GetPatientListEntity.PatientEntity> patientEntity) {
		this.mContext = context;
		this.patientEntity = patientEntity;
	}

	@Override
	public int getCount() {
		return patientEntity.size();
	}

	@Override
	public Object getItem(int i) {
		return patientEntity.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View contentView, ViewGroup viewGroup) {
		// Inflates a new row on every call and ignores contentView, so each row starts from the
		// layout's default text and visibility.
		contentView = LayoutInflater.from(mContext).inflate(R.layout.biz_adapter_family_doctor_select_patient_list, null);
		ViewHolder viewHolder = new ViewHolder(contentView);
		String patientName = patientEntity.get(i).patientName;
		if(!TextUtils.isEmpty(patientName)){
			// Names longer than 8 characters are cut to their first 8 plus "...", so a
			// 10-character name shows as 11 characters; an empty or null name leaves the layout's
			// own text.
			if(patientName.length()>8){
				patientName = patientName.substring(0,8)+"...";
			}
			viewHolder.tvPatientName.setText(patientName);
		}
		// Only patientType "1" shows familyDoctorTip and the goto-flow label; any other value,
		// including null, shows tvPatientNoDoctor instead.
		if ("1".equals(patientEntity.get(i).patientType)) {
			viewHolder.tvPatientHasDoctor.setText(patientEntity.get(i).familyDoctorTip);
			viewHolder.tvPatientHasDoctor.setVisibility(View.VISIBLE);
			viewHolder.tvPaitentGotoFlow.setVisibility(View.VISIBLE);
			viewHolder.tvPatientNoDoctor.setVisibility(View.GONE);
		} else {
			viewHolder.tvPaitentGotoFlow.setVisibility(View.GONE);
			viewHolder.tvPatientHasDoctor.setVisibility(View.GONE);
			viewHolder.tvPatientNoDoctor.setVisibility(View.VISIBLE);
		}
		contentView.setTag(viewHolder);
		return contentView;
	}
	static class ViewHolder {
		@InjectView(R.id.tv_patient_name)
		TextView tvPatientName;
		@InjectView(R.id.tv_patient_has_doctor)
		TextView tvPatientHasDoctor;
		@InjectView(R.id.iv_btn_right)
		ImageView ivBtnRight;
		@InjectView(R.id.tv_patient_no_doctor)
		TextView tvPatientNoDoctor;
		@InjectView(R.id.tv_patient_goto_flow)
		TextView tvPaitentGotoFlow;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
