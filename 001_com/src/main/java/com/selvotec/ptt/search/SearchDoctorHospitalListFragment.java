/*
 * Shows hospital search results as a tab and opens the hospital home page on tap. It supplies the
 * "hospital" target type and the SearchDoctorHospitalListItem renderer to AbsSearchFragment. A tap
 * reports the click, calls the base handler, records an analytics event, checks the network, and
 * only then reads the row and navigates.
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
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.search.adapter.SearchDoctorHospitalListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorHospitalListFragment extends AbsSearchFragment implements AdapterView.OnItemClickListener
{
	@Override
	protected String getAPIRequestTargetType()
	{
		return "hospital";
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{

		return new SearchDoctorHospitalListItem();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		// The click arguments are forwarded, ordered parent, view, position, id, with this class
		// path and method descriptor to MobileDispatcher.monitorListener.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorHospitalListFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		super.onItemClick(parent, view, position, id);
		// 友盟点击
		UmengUtil.umengClick(getActivity(), "searchhospitalitemlistclick");
		// The event above is recorded even when offline; in that case only the no_internet toast
		// appears and nothing opens.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		else
		{
			// The row at this position must be an ItemsEntity, whose data entity supplies the
			// hospital id and name passed to the home screen.
			SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mData = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(position)).getData();
			HospitalHomeActivity.startActivity(getActivity(), mData.getId(), mData.getName());
		}
	}

}
