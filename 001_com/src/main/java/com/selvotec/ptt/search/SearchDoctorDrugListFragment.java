/*
 * Shows medicine search results as a tab and opens the medicine home page on tap. It supplies the
 * "ypmedicine" target type and the SearchDoctorMedicineListItem renderer to AbsSearchFragment.
 * Unlike the sibling result tabs, its click handler records no analytics event: it reports the
 * click, calls the base handler, checks the network and navigates.
 */
package com.selvotec.ptt.search;

import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.MedicineHomePageActivity;
import com.selvotec.ptt.search.adapter.SearchDoctorMedicineListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorDrugListFragment extends AbsSearchFragment implements AdapterView.OnItemClickListener
{
	@Override
	protected String getAPIRequestTargetType()
	{
		return "ypmedicine";
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new SearchDoctorMedicineListItem();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		// The click arguments go to MobileDispatcher.monitorListener in declaration order, with
		// this class path and method descriptor.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorDrugListFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		super.onItemClick(parent, view, position, id);
		if (!NetWorkUtils.isNetworkConnected())
		{
			// Offline, only the no_internet toast appears and the row is never read.
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		else
		{
			SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mData = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(position)).getData();
			// The display name comes from getMedicinename rather than getName, which the other
			// result tabs use.
			MedicineHomePageActivity.startActivity(getActivity(), mData.getId(), mData.getMedicinename());
		}
	}
}
