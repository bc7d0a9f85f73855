/*
 * Renders one patient in a list row. init binds the name and sex views, and bindData fills them
 * from a patient entry each time the row is bound.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.item;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.PatientInfoEntity;

import org.apache.commons.lang.StringUtils;

public class PatientsManagementItem extends AbsAdapterItem<PatientInfoEntity.ContentEntity> {

	@InjectView(R.id.tv_patient_name)
	TextView mTvPatientName;
	@InjectView(R.id.tv_patient_sex)
	TextView mTvPatientSex;
	@Override public int getItemLayout() {
		return R.layout.ptt_item_patient_info;
	}

	@Override public void init(View view) {
		ButterKnife.inject(this,view);
	}
	@Override public void bindData(PatientInfoEntity.ContentEntity data)
	{
		String strPatientName = data.getPatientName();
		// A blank name shows as empty text. Otherwise the name is parsed as HTML, so any markup in
		// it is rendered rather than shown literally.
		mTvPatientName.setText(StringUtils.isBlank(strPatientName) ? "" : Html.fromHtml(strPatientName));
		// Codes "0" and "1" map to female and male labels, and "2" clears the label. Any other
		// value, or null, also leaves the label empty.
		String sex = data.getSex();
		// Clearing first keeps a reused row from showing the previous patient's label.
		mTvPatientSex.setText("");
		if ("0".equals(sex)){
			mTvPatientSex.setText("（女）");
		}
		if ("1".equals(sex)){
			mTvPatientSex.setText("（男）");
		}
		if ("2".equals(sex)){
			mTvPatientSex.setText("");
		}
	}
}
