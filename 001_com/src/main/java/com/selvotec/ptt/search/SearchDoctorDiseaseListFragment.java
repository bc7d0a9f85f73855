/*
 * Shows disease search results as one tab of the search screen and opens the disease information
 * page when a row is tapped. It gives the base AbsSearchFragment the "disease" target type and the
 * SearchDoctorDiseaseListItem row renderer. Taps follow a fixed order: report the click, call the
 * base handler, record an analytics event, check the network, then navigate.
 */
package com.selvotec.ptt.search;

import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.adapter.SearchDoctorDiseaseListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorDiseaseListFragment extends AbsSearchFragment implements AdapterView.OnItemClickListener
{

	@Override
	protected String getAPIRequestTargetType()
	{
		return "disease";
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{

		return new SearchDoctorDiseaseListItem();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		// The click arguments are forwarded to MobileDispatcher.monitorListener in the order
		// parent, view, position, id, together with this class path and the method descriptor.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorDiseaseListFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		super.onItemClick(parent, view, position, id);
		// 友盟点击
		UmengUtil.umengClick(getActivity(), "searchdiseaseitemlistclick");
		if (!NetWorkUtils.isNetworkConnected())
		{
			// Offline, the no_internet toast is shown and the handler returns without reading the
			// row.
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		else
		{
			SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mData = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(position)).getData();
			// The row at this position must hold an ItemsEntity; its id, key and name identify the
			// disease for the info screen.
			DiseaseMessageInfoActivity.startActivity(getActivity(), mData.getId(), mData.getKey(), mData.getName());
		}
	}
}
