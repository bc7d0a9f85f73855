/*
 * Backs the consultation tab of the search results: it tells the base AbsSearchFragment to search
 * the "flow" target type and to render rows with SearchDoctorCaseListItem. A tap first reports the
 * click, runs the base handler, records an analytics event and checks the network. Only then does
 * it hand the row's data to startConsultActivity. That static method decides whether a toast
 * appears or which detail screen opens, based on the case type, its privacy flag and the current
 * user.
 */
package com.selvotec.ptt.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.search.adapter.SearchDoctorCaseListItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorConsultListFragment extends AbsSearchFragment implements
		AdapterView.OnItemClickListener
{
	@Override
	protected String getAPIRequestTargetType()
	{
		return "flow";
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new SearchDoctorCaseListItem();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The four click arguments are packed in declaration order and sent to
		// MobileDispatcher.monitorListener along with this class path and the JVM method
		// descriptor, before any other handling.
		List<Object> list = new ArrayList<Object>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorConsultListFragment", "onItemClick",
				"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		super.onItemClick(parent, view, position, id);
		// 友盟点击
		UmengUtil.umengClick(getActivity(), "searchpage_consultationlist_click");
		// The analytics event above fires before this check, so a tap made offline is still
		// counted, but nothing opens.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		else
		{
			// The position indexes getData() directly, and that element must be an ItemsEntity or
			// the cast throws.
			startConsultActivity(getActivity(),
					((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(position)).getData());
		}
	}

	public static void startConsultActivity(Activity context,
			SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity consultInfos)
	{
		// A case of type "Proposal" opens nothing and shows a "doctor has not replied yet" toast.
		if (consultInfos.getCaseType().equals("Proposal"))
		{
			ToastUtil.customRectangleShow("医生暂未回复");
		}
		else
		{
			// userId must parse as a long, or parseLong throws NumberFormatException; a
			// consultation flagged "1" opens only for the user whose id matches.
			if (consultInfos.getIsPrivated().equals("1")
					&& Long.parseLong(consultInfos.getUserId()) != User.newInstance().getUserId())
			{
				ToastUtil.customRectangleShow("该咨询已设为隐私");
				return;
			}
			Intent intent;
			// Example: userId "42" with a logged-in user whose id is 42 opens FlowDetailActivity;
			// any other user gets OtherFlowDetailActivity with from=other.
			if (User.newInstance().isLogined() &&
					Long.parseLong(consultInfos.getUserId()) == User.newInstance().getUserId())
			{
				intent = new Intent(context, FlowDetailActivity.class);
			}
			else
			{
				intent = new Intent(context, OtherFlowDetailActivity.class);
				intent.putExtra("from", "other");
			}
			// Both detail screens receive the same doctorId and caseId extras.
			intent.putExtra("doctorId", consultInfos.getDoctorId());
			intent.putExtra("caseId", consultInfos.getCaseId());
			context.startActivity(intent);
		}
	}
}
