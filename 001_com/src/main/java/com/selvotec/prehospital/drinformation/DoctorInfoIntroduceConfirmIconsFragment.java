/*
 * Fragment that lists icon image URLs. init reads the "iconUrls" string list from the fragment
 * arguments and shows it in the confirm_list ListView through a DoctorConfirmIconAdapter.
 */
package com.selvotec.prehospital.drinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

import java.util.ArrayList;

public class DoctorInfoIntroduceConfirmIconsFragment extends AbsPreBaseFragment {
	public ListView iconList;
	public  ArrayList<String> imgUrls;
	@Override
	protected int getContentLayout() {
		return  R.layout.pre_confirmicons_layout;
	}

	@Override
	public void setFragmentType(int type) {

	}

	@Override
	protected void init(Bundle savedInstanceState, View rootView) {
		iconList=(ListView)rootView.findViewById(R.id.confirm_list);
		// Without arguments the ListView gets no adapter and stays empty, yet the fragment is
		// still marked successful below.
		if(getArguments()!=null)
		{
			imgUrls=getArguments().getStringArrayList("iconUrls");
			DoctorConfirmIconAdapter doctorConfirmIconAdapter=new DoctorConfirmIconAdapter(getActivity(),imgUrls);
			iconList.setAdapter(doctorConfirmIconAdapter);
			doctorConfirmIconAdapter.notifyDataSetChanged();
		}
		// Marked successful whether or not arguments were present.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
