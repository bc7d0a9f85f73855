/*
 * Fragment over the simpleclinic_fragment_select_department layout that binds its two list views
 * in init and unbinds them in onDestroyView; it sets no adapters or listeners on them.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class SelectDepartmentFragment extends AbsBaseFragment
{
	@Override
	protected int getContentLayout()
	{
		return R.layout.simpleclinic_fragment_select_department;
	}

	@InjectView(R.id.expand_list_view)
	ExpandableListView expandListView;
	@InjectView(R.id.listview)
	ListView listview;

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		// Binding uses contentView as the source, so ids are looked up inside this fragment's own
		// layout.
		ButterKnife.inject(this, contentView);

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Reset after the view is destroyed so the fields no longer point at destroyed views.
		ButterKnife.reset(this);
	}
}
