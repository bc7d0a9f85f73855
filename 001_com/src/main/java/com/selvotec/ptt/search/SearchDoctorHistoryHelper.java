/*
 * Shows the saved search keywords in a ListView and turns taps into EventBus events.
 * historyLayoutInit loads the stored list and either hides the view or adds a header, a footer and
 * an adapter. Row taps are handled by historyItemClick: the header does nothing, the footer clears
 * the history and posts a SearchHistoryClearCallBack, and a keyword row posts a
 * SearchHistoryCallBack. Because each setup adds another header and footer, the position
 * arithmetic holds only if historyLayoutInit runs once per ListView.
 */
package com.selvotec.ptt.search;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.ptt.search.adapter.SearchDoctorHistoryAdapter;
import com.selvotec.ptt.search.entity.SearchHistoryCallBack;
import com.selvotec.ptt.search.entity.SearchHistoryClearCallBack;
import com.selvotec.ptt.search.util.SearchDoctorHistoryUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorHistoryHelper
{

	/**
	 * Needed for the inflater service and for analytics calls.
	 */
	private FragmentActivity mContext;
	ListView mLvHistory;

	public SearchDoctorHistoryHelper(ListView view, FragmentActivity activity)
	{
		mContext = activity;
		mLvHistory = view;
	}
	public void historyLayoutInit()
	{
		// An empty history hides the list entirely, and no adapter or listener is attached.
		final ArrayList<String> mData = SearchDoctorHistoryUtil.getHistory();
		if(mData.isEmpty()){
			mLvHistory.setVisibility(View.GONE);
		}else{
			setHistoryViewVisiable(mLvHistory, mData);
		}
	}

	private void setHistoryViewVisiable(final ListView mLvHistory, final ArrayList<String> mData)
	{
		final LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header and footer are inflated without a parent; adding them places keyword rows at
		// positions 1 to n.
		View headerView = inflater.inflate(R.layout.ptt_fragment_search_doctor_history_header, null);
		View footerView = inflater.inflate(R.layout.ptt_fragment_search_doctor_history_footer, null);
		mLvHistory.addHeaderView(headerView);
		mLvHistory.addFooterView(footerView);
		// The adapter and the click handler share the same mData list, so clearing it in
		// historyItemClick affects the list the adapter was given.
		mLvHistory.setAdapter(new SearchDoctorHistoryAdapter(mData));
		mLvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				List<Object> list = new ArrayList<Object>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				// Click arguments are sent to MobileDispatcher.monitorListener in declaration
				// order with the anonymous class path and method descriptor.
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorHistoryHelper$1",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				historyItemClick(mLvHistory, mData, view, position);
			}
		});
	}

	private void historyItemClick(ListView mLvHistory, ArrayList<String> mData, View view, int position)
	{
		// Example with three keywords: 0 is the header, 1 to 3 are keywords, and 4 is the footer,
		// which clears the history.
		if (position == 0)
		{
			// header row: nothing to do
		}
		else if (position == mData.size() + 1)
		{
			// Clears both the stored history and the in-memory list, then notifies subscribers
			// through the default EventBus.
			SearchDoctorHistoryUtil.clearHistory();
			mData.clear();
			EventBus.getDefault().post(new SearchHistoryClearCallBack());
		}
		else
		{
			UmengUtil.umengClick(mContext, "searchpage_keywordhistorylist_click");
			// Subtracting one removes the header offset; position 1 posts the first saved keyword.
			EventBus.getDefault().post(new SearchHistoryCallBack(mData.get(position - 1)));
		}
	}
}
