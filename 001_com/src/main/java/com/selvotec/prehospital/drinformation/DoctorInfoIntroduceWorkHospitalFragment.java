/*
 * List fragment that shows WorkHospitalItemEntity rows, rendered by
 * DoctorInfoIntroduceWorkHospitalItem, with no header or footer layout. Callers push rows through
 * dogetList, which hands them to setData and marks the fragment successful. The two-argument init
 * only adds a gray background after the base setup.
 */
package com.selvotec.prehospital.drinformation;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;

import java.util.ArrayList;

public class DoctorInfoIntroduceWorkHospitalFragment extends AbsPreBaseListFragment {


	@Override
	protected int getHeaderLayout() {
		return 0;
	}
	@Override
	protected int getFooterLayout() {
		return 0;
	}
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new DoctorInfoIntroduceWorkHospitalItem();
	}
	/**
	 * Left empty; the setup happens in the two-argument init below.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void init(Bundle savedInstanceState, View rootView) {
		super.init(savedInstanceState, rootView);
		// A missing color resource is only logged, so the fragment still starts without the gray
		// background.
		try {
			rootView.setBackgroundColor(  getResources().getColor(R.color.G6_bg_gray_f0f0f0));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setFragmentType(int type) {

	}

	/**
	 * mdata goes straight to setData, and the status is set to success even for an empty list.
	 */
	public void dogetList(ArrayList<WorkHospitalItemEntity> mdata)
	{
		setData(mdata);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}
}
