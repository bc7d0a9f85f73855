/*
 * Shows doctor search results as a tab and opens a doctor's home page on tap. It gives the base
 * AbsSearchFragment the "doctor" target type and the SearchDoctorDoctorListItem renderer, and
 * clears the list divider during init. A tap reports the click, runs the base handler, records
 * analytics, checks the network, and then navigates.
 */
package com.selvotec.ptt.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.search.adapter.SearchDoctorDoctorListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorDoctorListFragment extends AbsSearchFragment implements AdapterView.OnItemClickListener
{
	@Override
	protected String getAPIRequestTargetType()
	{
		return "doctor";
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{

		return new SearchDoctorDoctorListItem();
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// The divider is cleared before super.init, so the setting is already in place when the
		// base class initializes the list.
		setDivider(null);
		super.init(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		// Forwards parent, view, position and id, in that order, to
		// MobileDispatcher.monitorListener with this class path and the method descriptor.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorDoctorListFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		super.onItemClick(parent, view, position, id);
		// 友盟点击
		UmengUtil.umengClick(getActivity(), "searchdoctoritemlistclick");
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		else
		{
			// The element at this position in getData() must be an ItemsEntity.
			SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mData = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(position)).getData();
			//点击记录服务之星
			if(mData.isServiceStar == 1)
			{
				// When isServiceStar is 1, a second event is recorded on top of
				// searchdoctoritemlistclick; any other value records only the general one.
				UmengUtil.umengClick(getActivity(), "doctor_servicestar_listclick");
			}
			// The doctor's id and name are passed to the doctor home screen.
			DoctorHomeActivity.startActivity(getActivity(), mData.getId(), mData.getName());
		}
	}
}
