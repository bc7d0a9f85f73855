/*
 * Renders one patient row for LocalConsultPatientListFragment. init looks up the three text views,
 * and bindData then fills the name line from sex and age, the relation line from type, mobile and
 * province, and the selection marker. Selection state is shared with the fragment: bindData reads
 * its mPatientId and writes hasSelectPatient = true when it binds the matching row. That lets the
 * fragment learn after binding whether the chosen patient is in the list. init must run before
 * bindData, because bindData uses the views it sets.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.LocalConsultPatientListFragment;

public class PatientAdapter extends AbsAdapterItem<PatientInfoEntity.PatientList>
{

	private TextView left_select;
	private TextView item_name;
	private TextView item_relation;
	/**
	 * Owning fragment; it supplies string resources and holds the shared selection state.
	 */
	private LocalConsultPatientListFragment fragment;

	public PatientAdapter(LocalConsultPatientListFragment newfragment)
	{
		fragment = newfragment;
	}
	@Override
	public int getItemLayout()
	{
		return R.layout.biz_private_hospital_patient_item;
	}

	@Override
	public void init(View contentView)
	{
		left_select = (TextView) contentView.findViewById(R.id.left_select);
		item_name = (TextView) contentView.findViewById(R.id.item_name);
		item_relation = (TextView) contentView.findViewById(R.id.item_relation);
	}

	@Override
	public void bindData(PatientInfoEntity.PatientList e)
	{
		String realname = "";
		if (e.realName == null || e.realName.equals("")) {
			realname = "姓名无";
		}
		else {
			realname = e.name;
		}
		// Sex codes "0" and "1" add the woman or man label in brackets, e.g. code "1" with age
		// "30" gives realname + "(" + rb_man + "、30)". e.sex must not be null. Any other code
		// leaves item_name as it was, so a reused view keeps the previous row's text.
		if (e.sex.equals("0")) {
			if (!TextUtils.isEmpty(e.age)) {
				item_name.setText(realname + "(" + fragment.getResources().getString(R.string.rb_woman) + "、" + e.age + ")");
			}
			else {
				item_name.setText(realname + "(" + fragment.getResources().getString(R.string.rb_woman)+ ")");
			}
		} else if (e.sex.equals("1")) {
			if (!TextUtils.isEmpty(e.age)) {
				item_name.setText(realname + "(" + fragment.getResources().getString(R.string.rb_man) + "、" + e.age + ")");
			}
			else {
				item_name.setText(realname + "(" + fragment.getResources().getString(R.string.rb_man )+ ")");
			}
		} else if (e.sex.equals("2")) {
			if (!TextUtils.isEmpty(e.age)) {
				// With code "2" there is no label, and the age is appended directly with no
				// separator.
				item_name.setText(realname + e.age);
			}
			else
			{
				item_name.setText(realname);
			}
		}
		// The relation line is filled only when type is set and both province and city are present;
		// otherwise it is cleared.
		if (TextUtils.isEmpty(e.type)) {
			item_relation.setText("");
		} else if (!TextUtils.isEmpty(e.province) && !TextUtils.isEmpty(e.city)) {
			// City is required for this branch but is not displayed; only the relation text,
			// mobile and province are shown, separated by spaces.
			item_relation.setText(e.getTypeRelation().trim() + " " + e.mobile + " " + e.province);
		} else {
			item_relation.setText("");
		}

		// A row is selected when its trimmed id equals mPatientId, and e.id must not be null.
		// Nothing here resets hasSelectPatient to false.
		if (e.id.trim().equals(fragment.mPatientId)) {
			fragment.hasSelectPatient = true;
			left_select.setSelected(true);
		} else {
			left_select.setSelected(false);
		}
	}

}
