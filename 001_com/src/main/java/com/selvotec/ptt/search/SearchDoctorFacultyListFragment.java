/*
 * Shows hospital-department search results as a tab and opens the department detail page on tap.
 * It supplies the "hospitalfaculty" target type and the SearchDoctorFacultyListItem renderer to
 * AbsSearchFragment. A tap reports the click, runs the base handler, records an analytics event,
 * checks the network, and only then navigates.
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
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.ptt.search.adapter.SearchDoctorFacultyListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorFacultyListFragment extends AbsSearchFragment implements AdapterView.OnItemClickListener
{
	@Override
	protected String getAPIRequestTargetType()
	{
		return "hospitalfaculty";
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{

		return new SearchDoctorFacultyListItem();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		// Sends parent, view, position and id, in that order, with this class path and the method
		// descriptor to MobileDispatcher.monitorListener.
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorFacultyListFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		super.onItemClick(parent, view, position, id);
		// 友盟点击
		UmengUtil.umengClick(getActivity(), "searchdepartmentitemlistclick");
		if (!NetWorkUtils.isNetworkConnected())
		{
			// Without a connection, the no_internet toast is shown and nothing opens.
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		else
		{
			SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity mData = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(position)).getData();
			// This launcher takes the name before the id, the reverse of the order used by the
			// other tabs' launchers.
			SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(), mData.getName(), mData.getId());
		}
	}

}
