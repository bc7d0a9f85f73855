/*
 * Lists the hospitals carried in the launching intent's VisitHospitalEntity and lets one be
 * chosen. init reads the entity and either fills the list or shows the empty state. A tap marks
 * that row alone as selected, copies its fields into a new TelConsultationDto.HospitalInfo and
 * passes it to the host VisitHospitalListActivity, then redraws the rows. hospitalInfoList
 * receives the same items passed to setData, so the isSelect flags set here are on the items the
 * rows display.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.biz.yizhen.adapter.VisitHospitalItemAdapter;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.bean.VisitHospitalEntity;

import java.util.ArrayList;
import java.util.List;

public class VisitHospitalListFragment extends AbsBaseListFragment {

	/**
	 * Stays empty when the entity has no hospitals, so taps then change nothing.
	 */
	private List<VisitHospitalEntity.HospitalInfo> hospitalInfoList;
	private VisitHospitalEntity visitHospitalEntity;
	private VisitHospitalListActivity visitHospitalActivity;

	@Override
	protected int getHeaderLayout() {
		return 0;

	}

	@Override
	protected int getFooterLayout() {
		return R.layout.biz_yizhen_visit_hospital_footer_layout;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new VisitHospitalItemAdapter();
	}

	@Override
	protected void init(Bundle savedState) {
		hospitalInfoList = new ArrayList<>();
		visitHospitalEntity = (VisitHospitalEntity) getActivity().getIntent().getSerializableExtra("visitHospitalEntity");
		setVisitHospitalListData(visitHospitalEntity);
		setBackgroundResource(R.color.common_g6);
		setDivider(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Positions outside the list, such as the footer row, change no selection, but the rows
		// are still redrawn.
		if (hospitalInfoList != null && position >= 0 && position < hospitalInfoList.size()) {
			hospitalInfoList.get(position).isSelect = true;
			// Clears every other row's flag so at most one hospital is marked.
			for (int i = 0; i < hospitalInfoList.size(); i++) {
				if (i != position) {
					hospitalInfoList.get(i).isSelect = false;
				}
			}
			// Assumes the host activity is a VisitHospitalListActivity.
			visitHospitalActivity = (VisitHospitalListActivity) getActivity();
			TelConsultationDto.HospitalInfo hospitalInfo = new TelConsultationDto.HospitalInfo();
			// The record's bingliId becomes the HospitalInfo id.
			hospitalInfo.setId(hospitalInfoList.get(position).bingliId);
			hospitalInfo.setHosName(hospitalInfoList.get(position).hospitalName);
			hospitalInfo.setFacName(hospitalInfoList.get(position).hospitalFacultyName);
			visitHospitalActivity.setHospitalInfo(hospitalInfo);
		}
		updata();
	}

	public void setVisitHospitalListData(VisitHospitalEntity visitHospital) {
		// A null entity, null content, null list or empty list all give the empty state and leave
		// hospitalInfoList empty.
		if (isDataEmpty(visitHospital)) {
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		} else {
			setData(visitHospital.content.hospitalList);
			hospitalInfoList.addAll(visitHospital.content.hospitalList);
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	private boolean isDataEmpty(VisitHospitalEntity visitHospital) {
		return visitHospital == null || visitHospital.content == null || visitHospital.content.hospitalList == null
				|| visitHospital.content.hospitalList.size() == 0;
	}
}
